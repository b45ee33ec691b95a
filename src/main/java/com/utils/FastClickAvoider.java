/*
 * Treats a call as fast if it comes within 500 ms of the last accepted call. Rejected calls don't
 * move that mark.
 */
package com.utils;

public class FastClickAvoider {
    private long lastClickTime;

    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
