/*
 * Builds a string HashMap from arguments given as alternating keys and values.
 */
package com.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Map 工具
 */
public class MapUtil {

    /**
     * 按 key, value, key, value... 的顺序组成 Map
     */
    public static Map<String, String> mapOf(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        // An odd last argument has no value and is dropped; a repeated key keeps its last value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
