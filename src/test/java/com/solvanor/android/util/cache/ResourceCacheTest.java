/*
 * Checks that ResourceCache keeps an integer read once from Resources and reads it again only
 * after clear(). The overridden getInteger returns 100 times the id plus a running load count, so
 * id 3 gives 301 on the first load and 302 on the next. A repeated 301 shows the second call was
 * served from the cache.
 */
package com.solvanor.android.util.cache;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceCacheTest {
    private int loads;

    @Test
    public void returnsTheCachedValueAndLoadsAgainAfterClear() {
        Resources app = RuntimeEnvironment.getApplication().getResources();
        Resources resources = new Resources(app.getAssets(), app.getDisplayMetrics(), app.getConfiguration()) {
            @Override
            public int getInteger(int id) {
                return 100 * id + ++loads;
            }
        };
        ResourceCache cache = new ResourceCache();
        assertEquals(301, cache.getInteger(resources, 3));
        assertEquals(301, cache.getInteger(resources, 3));
        cache.clear();
        assertEquals(302, cache.getInteger(resources, 3));
    }
}
