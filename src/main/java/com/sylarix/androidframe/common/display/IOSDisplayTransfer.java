/*
 * Scales sizes from a 750-wide design to a real Android width.
 */
package com.sylarix.androidframe.common.display;

import android.content.Context;

public class IOSDisplayTransfer {

    public static int caculateHeightFromApple(Context activity, int appleHeight) {
        // 按750宽度的设计稿等比换算
        int realWidth = appleHeight * DimensUtil.getDisplayWidth(activity) / 750;
        return realWidth;
    }

    public static int caculateHeightFromApple(int realAndroidWidth, int appleHeight) {
        // 按750宽度的设计稿等比换算
        int realWidth = appleHeight * realAndroidWidth / 750;
        return realWidth;
    }
}
