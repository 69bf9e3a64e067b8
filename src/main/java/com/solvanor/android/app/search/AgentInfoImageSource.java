/*
 * Supplies an agent's avatar to the image cache. The avatar URL serves as the cache key, and load
 * streams that URL over HTTP and decodes it into a bitmap.
 */
package com.solvanor.android.app.search;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.solvanor.android.util.HttpUtil;
import com.solvanor.android.util.ImageCache;

import java.io.IOException;
import java.io.InputStream;

/** An agent's avatar, fetched over HTTP from the avatar URL of its provisioning record. */
public class AgentInfoImageSource implements ImageCache.Source {
    private final AgentInfo agentInfo;
    private final HttpUtil httpUtil;

    public AgentInfoImageSource(AgentInfo agentInfo, HttpUtil httpUtil) {
        this.agentInfo = agentInfo;
        this.httpUtil = httpUtil;
    }

    @Override
    public String getKey() {
        String url = agentInfo.getAvatarUrl();
        // An empty URL or the literal text "null" yields a null key rather than the text itself.
        return TextUtils.isEmpty(url) || "null".equals(url) ? null : url;
    }

    @Override
    public Bitmap load() throws IOException {
        try (InputStream in = httpUtil.get(agentInfo.getAvatarUrl())) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
