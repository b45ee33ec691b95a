/*
 * Process-wide switch held in one static field; it starts enabled until setEnable(false) is
 * called.
 */
package com.sylarix.androidframe.common.log;

/**
 * 事件日志开关
 */
public class EventLog {

    private static boolean enable = true;

    public static void setEnable(boolean enable) {
        EventLog.enable = enable;
    }

    public static boolean isEnable() {
        return enable;
    }
}
