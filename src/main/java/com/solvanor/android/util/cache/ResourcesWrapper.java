/*
 * Resources subclass built from another Resources' assets, display metrics and configuration. It
 * routes getString, getInteger, getDimensionPixelSize and getColor to a ContextBoundResourceCache
 * made from the wrapped object, while other lookups use the inherited Resources behaviour.
 */
package com.solvanor.android.util.cache;

import android.content.res.Resources;
import android.support.annotation.NonNull;

public class ResourcesWrapper extends Resources {

    private ContextBoundResourceCache cache;

    public ResourcesWrapper(Resources wrapped) {
        super(wrapped.getAssets(), wrapped.getDisplayMetrics(), wrapped.getConfiguration());
        cache = new ContextBoundResourceCache(wrapped);
    }

    @Override
    @NonNull
    public String getString(int id) throws NotFoundException {
        return cache.getString(id);
    }

    @Override
    public int getInteger(int id) throws NotFoundException {
        return cache.getInteger(id);
    }

    @Override
    public int getDimensionPixelSize(int id) throws NotFoundException {
        return cache.getDimensionPixelSize(id);
    }

    @Override
    public int getColor(int id) throws NotFoundException {
        return cache.getColor(id);
    }

    /**
     * Forwards to the cache, so later calls through this wrapper go back to the cache's own
     * lookup.
     */
    public final void clear() {
        cache.clear();
    }
}
