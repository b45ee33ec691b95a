// Stand-in for Umeng share: an image to share, from a URL, a bitmap or a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    /**
     * These constructors have empty bodies and keep no image, unlike Umeng's UMImage, which holds
     * it for the share.
     */
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, int resId) {
    }
}
