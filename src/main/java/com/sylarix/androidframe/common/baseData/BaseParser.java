/*
 * Parses numeric strings after trimming and returns a default instead of throwing. The
 * one-argument forms default to zero.
 */
package com.sylarix.androidframe.common.baseData;

/**
 * 字符串转数字，null、空串或格式不对时返回默认值
 */
public class BaseParser {

    public static int parseInt(String value) {
        return parseInt(0, value);
    }

    public static int parseInt(int defValue, String value) {
        // Catching Exception covers both NumberFormatException and the NullPointerException that
        // trim throws on null. Example: " 42 " gives 42, while "4.2" gives the default.
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static long parseLong(String value) {
        return parseLong(0L, value);
    }

    public static long parseLong(long defValue, String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Unlike the others, it has no overload that takes a default, so a failure always gives 0.
     */
    public static float parseFloat(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    public static double parseDouble(String value) {
        return parseDouble(0d, value);
    }

    public static double parseDouble(double defValue, String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }
}
