/*
 * Thin wrappers over Toast. Every method creates and shows a new toast at once, and they differ
 * only in duration, fixed message text or gravity.
 */
package com.sylarix.androidframe.common.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Fixed message for a failed network request.
     */
    public static void showErrorToast(Context context) {
        showToast(context, "网络异常，请稍后再试");
    }

    public static void showNotNetToast(Context context) {
        showToast(context, "网络未连接，请检查网络设置");
    }

    /**
     * 居中显示的提示
     */
    public static void showSaveImageComplete(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Zero offsets keep the toast exactly at the center of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
