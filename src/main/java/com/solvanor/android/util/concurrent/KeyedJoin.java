/*
 * Pairs a first and a second value that arrive separately under the same key, and calls onJoin
 * once both are present. The first arrival parks a half-filled Pair in the concurrent map, and the
 * matching arrival finds it through putIfAbsent and removes it. Unmatched halves stay until
 * clear() or removeExpired().
 */
package com.solvanor.android.util.concurrent;

import android.util.Pair;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public abstract class KeyedJoin<K, F, S> {

    private final ConcurrentMap<K, Pair<F, S>> map;

    public KeyedJoin() {
        // Uses capacity 16 and load factor 0.75 with concurrency level 1.
        this(new ConcurrentHashMap<K, Pair<F, S>>(16, 0.75F, 1));
    }

    public KeyedJoin(ConcurrentMap<K, Pair<F, S>> map) {
        this.map = map;
    }

    public void putFirst(K key, F first) {
        Pair<F, S> newPair = new Pair<>(first, null);

        Pair<F, S> pair = map.putIfAbsent(key, newPair);

        // If the parked pair holds only a first, a repeated putFirst has no effect: the newer
        // first value is dropped and the older one keeps waiting.
        if (pair != null && pair.second != null) {
            join(key, pair, first, pair.second);
        }
    }

    public void putSecond(K key, S second) {
        Pair<F, S> newPair = new Pair<>(null, second);

        Pair<F, S> pair = map.putIfAbsent(key, newPair);

        if (pair != null && pair.first != null) {
            join(key, pair, pair.first, second);
        }
    }

    public void clear() {
        map.clear();
    }

    public void removeExpired(ExpirationCheck<K, F, S> expiration) {
        Iterator<Map.Entry<K, Pair<F, S>>> iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<K, Pair<F, S>> entry = iterator.next();
            K key = entry.getKey();
            F first = entry.getValue().first;
            S second = entry.getValue().second;

            // The check is asked once per entry, with its key and parked values.
            if (expiration.isExpired(key, first, second)) {
                iterator.remove();
            }
        }
    }

    private void join(K key, Pair<F, S> pair, F first, S second) {
        // Conditional removal lets only one caller take a given parked pair, so onJoin runs at
        // most once per pair even when arrivals race.
        if (map.remove(key, pair)) {
            onJoin(key, first, second);
        }
    }

    protected abstract void onJoin(K key, F first, S second);

    public interface ExpirationCheck<K, F, S> {
        boolean isExpired(K key, F first, S second);
    }
}
