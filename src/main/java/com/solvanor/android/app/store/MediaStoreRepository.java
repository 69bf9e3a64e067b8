/*
 * Keeps the tab list, and each tab's pack list, as observable lists with load states that the
 * views follow. loadTabs and loadPacks set LOADING, ask the service, parse the JSON array, then
 * refill the list and set DONE. A parse failure takes the same onError path as a service error: it
 * sets FAILED and reports telemetry with the error code. purchase moves a tab from NOT_PURCHASED
 * through PENDING to PURCHASED, or back to NOT_PURCHASED, through the billing callback.
 */
package com.solvanor.android.app.store;

import android.databinding.ObservableArrayList;

import com.solvanor.android.analytics.Analytics;
import com.solvanor.android.app.store.model.Item;
import com.solvanor.android.app.store.model.ItemType;
import com.solvanor.android.app.store.model.MediaListLoadState;
import com.solvanor.android.app.store.model.Pack;
import com.solvanor.android.app.store.model.PackList;
import com.solvanor.android.app.store.model.PurchaseStatus;
import com.solvanor.android.app.store.model.Tab;
import com.solvanor.android.app.store.model.TabList;
import com.solvanor.android.app.store.telemetry.MediaStoreEvent;
import com.solvanor.android.app.store.telemetry.MediaStoreTelemetry;
import com.solvanor.store.MediaStoreService;
import com.solvanor.store.StoreBilling;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The store's tabs: loads the tab list and a tab's packs from the store's catalogue service, and
 * adds a tab (a free one directly, a paid one once the app store's billing answers paid).
 */
public class MediaStoreRepository {

    private final MediaStoreService service;
    private final StoreBilling billing;
    private final Analytics analytics;
    /**
     * Created once per repository and never replaced. Loads clear and refill this same list, so
     * adapters that registered callbacks on it keep getting its changes.
     */
    private final TabList tabList = new TabList(new ObservableArrayList<Tab>());

    public MediaStoreRepository(MediaStoreService service, StoreBilling billing, Analytics analytics) {
        this.service = service;
        this.billing = billing;
        this.analytics = analytics;
    }

    public TabList getTabList() {
        return tabList;
    }

    /**
     * A linear scan over the loaded tabs. It returns null when no tab has the id, including while
     * the list is still empty.
     */
    public Tab findTab(int id) {
        for (Tab tab : tabList.getTabs()) {
            if (tab.getId() == id) {
                return tab;
            }
        }
        return null;
    }

    public void loadTabs() {
        tabList.setTabListLoadState(MediaListLoadState.LOADING);
        service.getTabs(new MediaStoreService.Callback() {
            @Override
            public void onResult(JSONArray result) {
                try {
                    List<Tab> tabs = new ArrayList<>();
                    for (int i = 0; i < result.length(); i++) {
                        tabs.add(parseTab(result.getJSONObject(i)));
                    }
                    // Puts tabs in the natural order that Tab's compareTo defines, not in
                    // catalogue order.
                    Collections.sort(tabs);
                    // The whole array is parsed first, so a failure partway through leaves the
                    // previous tabs in place. The list changes only once every entry has parsed.
                    tabList.getTabs().clear();
                    tabList.getTabs().addAll(tabs);
                    tabList.setTabListLoadState(MediaListLoadState.DONE);
                } catch (JSONException | IllegalArgumentException e) {
                    // One malformed entry fails the whole list, not just that tab.
                    onError(MediaStoreService.ERROR_BAD_CATALOGUE);
                }
            }

            @Override
            public void onError(int errorCode) {
                tabList.setTabListLoadState(MediaListLoadState.FAILED);
                analytics.report(new MediaStoreTelemetry(MediaStoreEvent.log_media_store_tab_list_load_failed, errorCode));
            }
        });
    }

    public void loadPacks(Tab tab) {
        // The packs are stored on the Tab object itself, so they stay with that tab after the
        // screen that loaded them is gone.
        final PackList packList = tab.getPackList();
        packList.setPackListLoadState(MediaListLoadState.LOADING);
        service.getPacks(tab.getId(), new MediaStoreService.Callback() {
            @Override
            public void onResult(JSONArray result) {
                try {
                    List<Pack> packs = new ArrayList<>();
                    for (int i = 0; i < result.length(); i++) {
                        packs.add(parsePack(result.getJSONObject(i)));
                    }
                    // As with tabs, the previous packs are replaced only after every pack has
                    // parsed.
                    packList.getPacks().clear();
                    packList.getPacks().addAll(packs);
                    packList.setPackListLoadState(MediaListLoadState.DONE);
                } catch (JSONException | IllegalArgumentException e) {
                    onError(MediaStoreService.ERROR_BAD_CATALOGUE);
                }
            }

            @Override
            public void onError(int errorCode) {
                packList.setPackListLoadState(MediaListLoadState.FAILED);
                analytics.report(new MediaStoreTelemetry(MediaStoreEvent.log_media_store_pack_list_load_failed, errorCode));
            }
        });
    }

    /**
     * A free tab is added at once; a paid one waits for the billing's answer, and stays not
     * purchased with the billing's error when it is not paid. A tab already added or on its way is
     * left as it is.
     */
    public void purchase(final Tab tab, final MediaStoreTelemetry.PurchaseSource source) {
        // Stops a second tap from starting another billing request. This call then changes nothing
        // and reports nothing.
        if (tab.getPurchaseStatus() == PurchaseStatus.PURCHASED || tab.getPurchaseStatus() == PurchaseStatus.PENDING) {
            return;
        }
        // Zero means no error, which is the value setDisplayPrice tests. Clearing it here stops an
        // earlier failure's text from showing while this attempt runs.
        tab.setPurchaseError(0);
        if (tab.getIsFree()) {
            tab.setPurchaseStatus(PurchaseStatus.PURCHASED);
            analytics.report(new MediaStoreTelemetry(MediaStoreEvent.log_media_store_purchase, tab.getTitle(), tab.getId(), source, "added"));
            return;
        }
        tab.setPurchaseStatus(PurchaseStatus.PENDING);
        // The product id is the tab id as a decimal string, so tab 12 is bought as "12".
        billing.purchase(String.valueOf(tab.getId()), new StoreBilling.PurchaseCallback() {
            @Override
            public void onPurchaseResult(String productId, int result) {
                // Any result other than RESULT_OK counts as a failure. The result is kept as the
                // purchase error, and NOT_PURCHASED lets the guard above accept a retry.
                if (result == StoreBilling.RESULT_OK) {
                    tab.setPurchaseStatus(PurchaseStatus.PURCHASED);
                    analytics.report(new MediaStoreTelemetry(MediaStoreEvent.log_media_store_purchase, tab.getTitle(), tab.getId(), source, "purchased"));
                } else {
                    tab.setPurchaseError(result);
                    tab.setPurchaseStatus(PurchaseStatus.NOT_PURCHASED);
                    analytics.report(new MediaStoreTelemetry(MediaStoreEvent.log_media_store_purchase, tab.getTitle(), tab.getId(), source, result, "failed"));
                }
            }
        });
    }

    public void reportTabOpened(Tab tab, MediaStoreTelemetry.OpenTabSource source) {
        analytics.report(new MediaStoreTelemetry(MediaStoreEvent.log_media_store_tab_opened, tab.getId(), tab.getTitle(), source));
    }

    /**
     * A catalogue tab: id, title, itemCount, price and free are read as given; description,
     * copyright and keywords may be left out (null, null, no keywords). A new tab is not purchased.
     */
    static Tab parseTab(JSONObject json) throws JSONException {
        List<String> keywords = new ArrayList<>();
        JSONArray words = json.optJSONArray("keywords");
        // The null check in the loop condition turns a missing keywords array into an empty list.
        for (int i = 0; words != null && i < words.length(); i++) {
            keywords.add(words.getString(i));
        }
        // getInt and getString throw JSONException when id, title or itemCount is missing.
        // optBoolean gives false when free is absent, so such a tab is treated as paid, and a
        // missing price becomes null.
        Tab tab = new Tab(json.getInt("id"), json.getString("title"), json.optString("description", null),
                json.optString("copyright", null), json.getInt("itemCount"),
                new PackList(new ObservableArrayList<Pack>()), json.optString("price", null),
                json.optBoolean("free"), keywords);
        // Every parsed tab starts NOT_PURCHASED, whatever state an earlier Tab object with the
        // same id had.
        tab.setPurchaseStatus(PurchaseStatus.NOT_PURCHASED);
        return tab;
    }

    /** A pack and its items; an item's type must name an ItemType. */
    static Pack parsePack(JSONObject json) throws JSONException {
        ObservableArrayList<Item> items = new ObservableArrayList<>();
        JSONArray array = json.getJSONArray("items");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            items.add(new Item(item.getInt("id"), item.getString("title"), item.optString("description", null),
                    ItemType.valueOf(item.getString("type"))));
        }
        // The pack's item count is the number of items parsed, not a catalogue field.
        return new Pack(json.getInt("id"), json.getString("title"), json.optString("description", null),
                json.optString("copyright", null), items.size(), items);
    }
}
