/*
 * Lazily created process-wide singleton that stores the screen width.
 */
package com.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {
    private static ScreenUtil sInstance;
    private int screenWidth;

    public static synchronized ScreenUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ScreenUtil();
        }
        return sInstance;
    }

    public void init(Context context) {
        // getScreenWidth returns 0 until this has been called once.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenWidth() {
        return screenWidth;
    }
}
