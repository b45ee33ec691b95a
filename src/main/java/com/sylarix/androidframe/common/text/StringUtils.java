/*
 * Null-tolerant string helpers for display. They cover emptiness and equality checks, TextView
 * setters that turn null into empty text, and formatting of prices, time strings, distances and
 * image URLs.
 */
package com.sylarix.androidframe.common.text;

import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 空白字符（空格、换行等）也算空
     */
    public static boolean isBlank(String str) {
        // trim removes all leading and trailing characters up to U+0020, so text made only of tabs
        // or newlines counts as blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String nullOrStrToEmpty(Object str) {
        return str == null ? "" : str.toString();
    }

    /**
     * null 及字符串 "null" 都返回空串
     */
    public static String filterNull(String str) {
        return str == null || "null".equals(str) ? "" : str;
    }

    public static void setText(TextView tv, CharSequence text) {
        tv.setText(text == null ? "" : text);
    }

    /**
     * 显示 prefix + text
     */
    public static void setText(TextView tv, String text, String prefix) {
        setText(tv, text, prefix, true);
    }

    /**
     * isPrefix 为 true 时 append 放在 text 前面，否则放在后面
     */
    public static void setText(TextView tv, String text, String append, boolean isPrefix) {
        text = filterNull(text);
        append = filterNull(append);
        // Example: text null and append "¥" with isPrefix true shows "¥".
        tv.setText(isPrefix ? append + text : text + append);
    }

    /**
     * 保留两位小数
     */
    public static String formatPrice(double price) {
        // Example: 3.456 becomes "3.46", and 5 becomes "5.00".
        return new DecimalFormat("0.00").format(price);
    }

    public static String format(String time) {
        // Drops the seconds from the default input layout.
        return formatStrToStr(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
    }

    public static String format(String time, String pattern) {
        return formatStrToStr(time, "yyyy-MM-dd HH:mm:ss", pattern);
    }

    /**
     * 时间字符串换格式，解析失败时原样返回
     */
    public static String formatStrToStr(String time, String fromPattern, String toPattern) {
        if (isEmpty(time)) {
            return "";
        }
        try {
            // New SimpleDateFormat objects are created on every call, so no formatter state is
            // shared between calls.
            return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(time));
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * 距离(米) 1000米以内显示米，否则显示公里
     */
    public static String getDistanceText(String prefix, String distance) {
        double d;
        try {
            // A null or non-numeric distance throws here, and only the prefix is returned.
            d = Double.parseDouble(distance);
        } catch (Exception e) {
            return prefix;
        }
        if (d < 1000) {
            // The cast truncates, so "850.7" shows as 850m.
            return prefix + (int) d + "m";
        }
        // Example: "12345" gives 12.345, shown as "12.3km".
        return prefix + new DecimalFormat("0.0").format(d / 1000) + "km";
    }

    /**
     * 图片地址加上尺寸参数，如 xxx.jpg@400w_400h.png，已带参数的不变
     */
    public static String appendImageParams(String url, int size) {
        // A URL that already contains "@" is taken as already sized and is left alone.
        if (isEmpty(url) || url.contains("@")) {
            return url;
        }
        return url + "@" + size + "w_" + size + "h.png";
    }
}
