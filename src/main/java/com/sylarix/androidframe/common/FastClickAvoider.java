/*
 * Debounces clicks by rejecting calls made within timeSpace milliseconds of the last accepted one.
 */
package com.sylarix.androidframe.common;

public class FastClickAvoider {
    private long timeSpace = 500;
    private long lastClickTime;

    public FastClickAvoider() {
    }

    /**
     * @param timeSpace 时间间隔，单位毫秒。默认500毫秒。
     */
    public FastClickAvoider(long timeSpace) {
        this.timeSpace = timeSpace;
    }

    /**
     * 是否是快速点击，如果是，则不做处理
     */
    public synchronized boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // With 500 ms, accepted at 1000, called at 1300: 300 < 500 gives true. Rejected calls
        // leave lastClickTime unchanged.
        if ((curClickTime - lastClickTime) < timeSpace) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }
}
