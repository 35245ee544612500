// Stand-in for the MVP framework's extras cache (not served): get(key) reads, put(key, value) writes.
package com.jess.arms.integration.cache;

import java.util.HashMap;
import java.util.Map;

public class Cache<K, V> {
    private final Map<K, V> values = new HashMap<>();

    public synchronized V get(K key) {
        return values.get(key);
    }

    /** Stores value under key and returns the value it replaces. */
    public synchronized V put(K key, V value) {
        return values.put(key, value);
    }
}
