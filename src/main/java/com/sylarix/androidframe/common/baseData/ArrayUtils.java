/*
 * Emptiness checks for arrays and collections that treat null as empty.
 */
package com.sylarix.androidframe.common.baseData;

import java.util.Collection;

public class ArrayUtils {

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
