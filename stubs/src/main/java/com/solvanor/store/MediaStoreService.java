/*
 * Stand-in for the media store's catalogue service, an outside server that can't be had here. It
 * answers from a JSON catalogue file that the app names ({"tabs": [{..., "packs": [...]}, ...]}):
 * the tab list without the packs, and one tab's packs. Answers arrive on the main thread.
 */
package com.solvanor.store;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MediaStoreService {

    public static final int ERROR_BAD_CATALOGUE = 1;
    public static final int ERROR_NO_SUCH_TAB = 2;

    public interface Callback {
        void onResult(JSONArray result);

        void onError(int errorCode);
    }

    private final Resources resources;
    private final int catalogueResId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MediaStoreService(Resources resources, int catalogueResId) {
        this.resources = resources;
        this.catalogueResId = catalogueResId;
    }

    /** Every tab of the catalogue, without its packs. */
    public void getTabs(final Callback callback) {
        try {
            JSONArray tabs = readTabs();
            JSONArray result = new JSONArray();
            for (int i = 0; i < tabs.length(); i++) {
                JSONObject tab = new JSONObject(tabs.getJSONObject(i).toString());
                tab.remove("packs");
                result.put(tab);
            }
            answer(callback, result, 0);
        } catch (IOException | JSONException e) {
            answer(callback, null, ERROR_BAD_CATALOGUE);
        }
    }

    /** The packs, with their items, of the tab with the given id. */
    public void getPacks(int tabId, final Callback callback) {
        try {
            JSONArray tabs = readTabs();
            for (int i = 0; i < tabs.length(); i++) {
                JSONObject tab = tabs.getJSONObject(i);
                if (tab.getInt("id") == tabId) {
                    answer(callback, tab.optJSONArray("packs") != null ? tab.getJSONArray("packs") : new JSONArray(), 0);
                    return;
                }
            }
            answer(callback, null, ERROR_NO_SUCH_TAB);
        } catch (IOException | JSONException e) {
            answer(callback, null, ERROR_BAD_CATALOGUE);
        }
    }

    private JSONArray readTabs() throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = resources.openRawResource(catalogueResId)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return new JSONObject(out.toString("UTF-8")).getJSONArray("tabs");
    }

    private void answer(final Callback callback, final JSONArray result, final int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callback.onResult(result);
                } else {
                    callback.onError(errorCode);
                }
            }
        });
    }
}
