/*
 * Rewrites image URLs into sized variants. URLs on the hosted image service gain a width and
 * height suffix. Other URLs gain a size and quality suffix after their extension. Known
 * placeholder images pass through unchanged.
 */
package com.sylarix.businessframe.framework.model.file.image;

import android.content.Context;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;

public class PictureSpaceCenter {
    /**
     * 把图片地址处理为阿里空间的图片地址.
     *
     * @param url    图片原地址
     * @param length 图片长度
     */
    public static String getHandledUrl(Context context, String url, int length) {
        return getHandledUrl(context, url, length, true);
    }

    public static String getHandledUrl(Context context, String url, int length, boolean isAutoUnit) {
        // Null becomes an empty string, so the result is never null; URLs not on the hosted
        // service pass through unchanged.
        if (url == null) {
            url = "";
        } else if (url.contains("alimmdn.com")) {
            if (isAutoUnit) {
                int zoom = DimensUtil.dpToPixels(context, 1.0F);
                length = length * zoom / 2;
            }

            // Lengths of 2000 or more map to 1200, and anything under 200, including zero or
            // negative, maps to 100.
            if (length >= 2000) {
                length = 1200;
            } else if (length < 2000 && length >= 960) {
                length = 960;
            } else if (length < 960 && length >= 720) {
                length = 720;
            } else if (length < 720 && length >= 600) {
                length = 600;
            } else if (length < 600 && length >= 400) {
                length = 400;
            } else if (length < 400 && length >= 200) {
                length = 200;
            } else {
                length = 100;
            }
            Debug.d("Url:" + url + "@" + length + "w_" + length + "h.png");
            url = url + "@" + length + "w_" + length + "h.png";
        }

        return url;
    }

    /**
     * 获得带默认参数的图片地址.
     */
    public static String getHandledUrlWithDefault(String imageurl, int dp, int pr) {
        // Empty and placeholder URLs are returned as given, and a hosted URL that already contains
        // "@" is kept as is.
        if (!StringUtils.isEmpty(imageurl) && !isDefaultImage(imageurl)) {
            if (imageurl.contains("alimmdn.com")) {
                if (!imageurl.contains("@")) {
                    // Unlike getHandledUrl, the given width and height are used directly without
                    // bucketing, and the URL is trimmed only on this path.
                    imageurl = imageurl.trim() + "@" + dp + "w_" + pr + "h.png";
                }
            } else {
                imageurl = optimizeOldImage(imageurl, dp, pr, "q90");
            }
        }

        return imageurl;
    }

    /**
     * 优化旧图片地址.
     */
    private static String optimizeOldImage(String imageurl, int dp, int pr, String qulity) {
        // Example: "a/b.png" with dp 200 and pr 300 splits to "a/b" and becomes
        // "a/b.png_200x300q90.jpg".
        boolean isPng = false;
        if (imageurl.contains(".png")) {
            String[] split = imageurl.split(".png");
            if (split.length > 0) {
                isPng = true;
                imageurl = split[0];
            }
        } else if (imageurl.contains(".jpg")) {
            String[] split = imageurl.split(".jpg");
            if (split.length > 0) {
                imageurl = split[0];
            }
        }
        // A URL with neither extension is treated as JPEG, so ".jpg_" and the size suffix are
        // appended to the whole URL.
        if (isPng) {
            imageurl = imageurl + ".png_" + dp + "x" + pr + qulity + ".jpg";
        } else {
            imageurl = imageurl + ".jpg_" + dp + "x" + pr + qulity + ".jpg";
        }
        return imageurl;
    }

    /**
     * True when the URL contains any of the listed placeholder paths; the double negation reduces
     * to an OR of the contains checks.
     */
    public static boolean isDefaultImage(String imageurl) {
        return !(!imageurl.contains("resources/images/logo_144_android.png")
                && !imageurl.contains("resources/images/logo_144.png")
                && !imageurl.contains("resources/images/logoGuide_144.png")
                && !imageurl.contains("resources/images/mylogo.png")
                && !imageurl.contains("wxpubliccode.jpg"));
    }
}
