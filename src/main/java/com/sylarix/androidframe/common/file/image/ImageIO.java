/*
 * Reads and writes image files. readImageFromFile decodes with power-of-two downsampling to stay
 * close to a maximum size.
 */
package com.sylarix.androidframe.common.file.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片文件读写
 */
public class ImageIO {

    /**
     * 按扩展名存为 PNG 或 JPEG
     */
    public static boolean writeImage2File(Bitmap bitmap, File file) {
        // Any name not ending in .png, in any letter case, is written as JPEG at quality 100.
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // try-with-resources closes the stream even when compress throws, and any failure returns
        // false.
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            return false;
        }
    }

    public static Bitmap readBitmap(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * 按最大宽高采样读取
     */
    public static Bitmap readImageFromFile(File file, BitmapFactory.Options options, int maxWidth, int maxHeight) {
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        // The first pass reads only the dimensions into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Doubles the sample while halving once more still meets either limit. Example: 4000x3000
        // with max 1000x1000 stops at sample 4, which decodes to 1000x750.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
