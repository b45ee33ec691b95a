/*
 * Reads the app's own version name from the package manager.
 */
package com.sylarix.androidframe.common.system;

import android.content.Context;

public class SystemUtil {

    /**
     * 取不到时返回空串
     */
    public String getVersionName(Context context) {
        // Flags 0 asks only for the basic package info, which is enough for versionName.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
