/*
 * Null-tolerant list helpers: null counts as empty, a null array turns into an empty list, and
 * removing from a null list does nothing.
 */
package com.sylarix.module.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 数组转 List，null 得到空 List
     */
    public static <T> List<T> fromArray(T[] array) {
        // The copy makes the list growable, unlike the fixed-size view that Arrays.asList returns.
        return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
    }

    public static <T> void removeIfExist(List<T> list, T item) {
        if (list != null) {
            // Removes only the first element equal to item.
            list.remove(item);
        }
    }
}
