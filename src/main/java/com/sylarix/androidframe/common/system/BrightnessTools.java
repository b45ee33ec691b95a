/*
 * Reads the system brightness mode and level, but writes only the calling activity's window
 * attributes, so the system setting stays unchanged.
 */
package com.sylarix.androidframe.common.system;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 屏幕亮度：读系统设置，只改当前窗口的亮度
 */
public class BrightnessTools {

    public static boolean isAutoBrightness(Context context) {
        // When the mode setting is absent, it is taken as manual.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    /**
     * 0-255
     */
    public static int getScreenBrightness(Activity activity) {
        // Falls back to 255 when the setting is absent.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * 当前窗口亮度设为 brightness(0-255)
     */
    public static void saveBrightness(Activity activity, int brightness) {
        // Scales to the window's 0 to 1 range; for example, 128 gives about 0.502.
        setWindowBrightness(activity, brightness / 255f);
    }

    /**
     * 窗口亮度重新跟随系统
     */
    public static void startAutoBrightness(Activity activity) {
        setWindowBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    private static void setWindowBrightness(Activity activity, float value) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = value;
        // The changed attributes take effect only after they are passed back through
        // setAttributes.
        activity.getWindow().setAttributes(lp);
    }
}
