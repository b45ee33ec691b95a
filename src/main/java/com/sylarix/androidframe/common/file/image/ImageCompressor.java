/*
 * Rescales a bitmap to an exact size with filtering, ignoring aspect ratio.
 */
package com.sylarix.androidframe.common.file.image;

import android.graphics.Bitmap;

public class ImageCompressor {

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
