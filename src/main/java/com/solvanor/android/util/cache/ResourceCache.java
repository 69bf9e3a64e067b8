/*
 * Memoizes resource lookups keyed only by resource id: strings go in one store, and colors,
 * dimension pixel offsets and integers go in three SparseIntArrays, all behind one read/write
 * lock. Each getter looks in its store under the read lock. On a miss it loads from the Resources
 * passed in while holding no lock, then records the value under the write lock. The Resources
 * argument is not part of the key, so a value cached from one Resources object is returned for any
 * other until clear() runs.
 */
package com.solvanor.android.util.cache;

import android.content.res.Resources;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.util.SparseArrayCompat;
import android.util.SparseIntArray;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ResourceCache {

    /**
     * Each constant loads one int-valued resource kind, and getCached calls load only on a miss.
     */
    private enum ResourceValueType {
        COLOR {
            @Override
            final int load(Resources resources, int resId) {
                return resources.getColor(resId);
            }
        },
        DIM_PIX_OFF {
            @Override
            final int load(Resources resources, int resId) {
                return resources.getDimensionPixelOffset(resId);
            }
        },
        INTEGER {
            @Override
            final int load(Resources resources, int resId) {
                return resources.getInteger(resId);
            }
        };

        abstract int load(Resources resources, int resId);
    }

    private final SparseArrayCompat<String> stringCache = new SparseArrayCompat<>();
    private final SparseIntArray colorCache = new SparseIntArray();
    private final SparseIntArray dimensionCache = new SparseIntArray();
    private final SparseIntArray integerCache = new SparseIntArray();

    /**
     * One lock guards all four stores, so many readers can look up at once while writes and
     * clear() run exclusively.
     */
    private final ReadWriteLock rwLock = new ReentrantReadWriteLock();
    private final Lock readLock = rwLock.readLock();
    private final Lock writeLock = rwLock.writeLock();

    @NonNull
    public final String getString(@NonNull Resources resources, @StringRes int resId) {
        String value;
        try {
            readLock.lock();
            value = stringCache.get(resId);
        } finally {
            readLock.unlock();
        }
        // A null here means a miss. No lock is held during resources.getString, so two threads
        // that miss together may both load and both store the same value.
        if (value == null) {
            value = resources.getString(resId);
            try {
                writeLock.lock();
                stringCache.put(resId, value);
            } finally {
                writeLock.unlock();
            }
        }
        return value;
    }

    public final int getInteger(@NonNull Resources resources, @IntegerRes int resId) {
        return getCached(resources, integerCache, ResourceValueType.INTEGER, resId);
    }

    public final int getColor(@NonNull Resources resources, @ColorRes int resId) {
        return getCached(resources, colorCache, ResourceValueType.COLOR, resId);
    }

    public final int getDimensionPixelOffset(@NonNull Resources resources, @DimenRes int resId) {
        return getCached(resources, dimensionCache, ResourceValueType.DIM_PIX_OFF, resId);
    }

    /**
     * Clears the three int arrays and the string store in one write-locked step, so
     * no reader sees some stores changed and others not.
     */
    public final void clear() {
        try {
            writeLock.lock();
            stringCache.clear();
            colorCache.clear();
            dimensionCache.clear();
            integerCache.clear();
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * indexOfKey is negative when the id is absent. Testing the index rather than calling get()
     * keeps a cached value of 0 from counting as a miss.
     */
    private int getCached(Resources resources, SparseIntArray storage, ResourceValueType valueType, int id) {
        try {
            readLock.lock();
            int index = storage.indexOfKey(id);
            if (index >= 0) {
                return storage.valueAt(index);
            }
        } finally {
            readLock.unlock();
        }
        int value = valueType.load(resources, id);
        try {
            writeLock.lock();
            storage.put(id, value);
        } finally {
            writeLock.unlock();
        }
        return value;
    }

}
