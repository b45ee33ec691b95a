/*
 * Encodes a bitmap as a single-line Base64 JPEG string. NO_WRAP leaves out line breaks so the text
 * can be embedded as one value.
 */
package com.sylarix.androidframe.common.file.image;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageTransfer {

    /**
     * Bitmap 压成 JPEG 后转 Base64 字符串
     *
     * @param quality 压缩质量 0-100
     */
    public static String bitmap2String(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
