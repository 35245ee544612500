// Stand-in for the MVP framework's extras cache (not served): a(key) reads, a(key, value) writes.
package com.jess.arms.integration.cache;

import java.util.HashMap;
import java.util.Map;

public class Cache<K, V> {
    private final Map<K, V> values = new HashMap<>();

    public synchronized V a(K key) {
        return values.get(key);
    }

    /** Stores value under key and returns the value it replaces. */
    public synchronized V a(K key, V value) {
        return values.put(key, value);
    }
}
