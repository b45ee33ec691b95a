/*
 * Formats a distance in meters: 523.6 gives "524m", 1500 gives "1.5km" and 1234 gives "1.23km",
 * because # drops trailing zeros.
 */
package com.sylarix.businessframe.common.text;

import java.text.DecimalFormat;

/**
 * 文本处理
 */
public class TextHandleCenter {

    /**
     * 距离（米）显示：不足1公里显示 xxxm，否则显示 x.xxkm
     */
    public static String getDistanceText(double distance) {
        if (distance < 1000) {
            return new DecimalFormat("0").format(distance) + "m";
        }
        return new DecimalFormat("0.##").format(distance / 1000) + "km";
    }
}
