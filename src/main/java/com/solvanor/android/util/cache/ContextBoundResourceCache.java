/*
 * Reads strings, integers and colors through a ResourceCache and keeps pixel sizes in its own map.
 * Every read goes to the one Resources given at construction, and clear empties both stores.
 */
package com.solvanor.android.util.cache;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;

/**
 * A ResourceCache bound to one Resources object, so callers pass only the resource id.
 */
public class ContextBoundResourceCache {

    private final Resources resources;
    private final ResourceCache cache = new ResourceCache();
    /**
     * Pixel sizes by resource id; every access is guarded by this object's own monitor.
     */
    private final SparseIntArray pixelSizes = new SparseIntArray();

    public ContextBoundResourceCache(@NonNull Resources resources) {
        this.resources = resources;
    }

    @NonNull
    public final String getString(int id) {
        return cache.getString(resources, id);
    }

    public final int getInteger(int id) {
        return cache.getInteger(resources, id);
    }

    public final int getColor(int id) {
        return cache.getColor(resources, id);
    }

    public final int getDimensionPixelSize(int id) {
        // Lookup and store are locked separately, so the resource read runs without the lock. Two
        // threads may both read the same id, and the later put overwrites the earlier one.
        synchronized (pixelSizes) {
            int index = pixelSizes.indexOfKey(id);
            if (index >= 0) {
                return pixelSizes.valueAt(index);
            }
        }
        int value = resources.getDimensionPixelSize(id);
        synchronized (pixelSizes) {
            pixelSizes.put(id, value);
        }
        return value;
    }

    public final void clear() {
        cache.clear();
        synchronized (pixelSizes) {
            pixelSizes.clear();
        }
    }
}
