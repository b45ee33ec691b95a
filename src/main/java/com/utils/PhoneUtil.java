/*
 * Static helpers that read the subscriber and device identifiers from TelephonyManager and hide
 * the soft keyboard for an activity.
 */
package com.utils;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

public class PhoneUtil {

    private PhoneUtil() {

    }

    /**
     * 获取国际移动用户识别码
     *
     * @return
     */
    public static String getImsi(Context context) {
        TelephonyManager mTelephonyMgr = (TelephonyManager) context
                .getSystemService(Service.TELEPHONY_SERVICE);
        // Requires phone-state permission. It can return null, for example when no SIM is present.
        return mTelephonyMgr.getSubscriberId();
    }

    /**
     * 获取唯一识别码
     *
     * @return
     */
    public static String getImei(Context context) {
        TelephonyManager mTelephonyMgr = (TelephonyManager) context
                .getSystemService(Service.TELEPHONY_SERVICE);
        return mTelephonyMgr.getDeviceId();
    }

    /**
     * 收起键盘
     *
     * @param context
     */
    public static void hideSoftInput(Activity context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 没有获得焦点的视图时无需收起
        if (context.getCurrentFocus() == null) {
            return;
        }
        // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
        inputMethodManager.hideSoftInputFromWindow(context.getCurrentFocus()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
