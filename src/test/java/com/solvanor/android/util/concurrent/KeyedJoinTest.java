/*
 * Checks that removeExpired on a KeyedJoin drops only the pending halves its predicate accepts:
 * two first halves are stored, the one holding 1 is removed, and when second halves then arrive
 * for both keys only "new" reaches onJoin.
 */
package com.solvanor.android.util.concurrent;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyedJoinTest {
    @Test
    public void removeExpiredDropsOnlyTheHalvesTheCheckNames() {
        final StringBuilder joined = new StringBuilder();
        KeyedJoin<String, Long, String> join = new KeyedJoin<String, Long, String>() {
            @Override
            protected void onJoin(String key, Long first, String second) {
                joined.append(key);
            }
        };
        join.putFirst("old", 1L);
        join.putFirst("new", 9L);
        join.removeExpired((key, first, second) -> first < 5);
        join.putSecond("old", "x");
        join.putSecond("new", "y");
        assertEquals("new", joined.toString());
    }
}
