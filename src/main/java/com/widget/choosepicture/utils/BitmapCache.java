/*
 * Loads gallery thumbnails off the main thread and keeps decoded bitmaps in a process-wide LRU
 * cache keyed by path. displayBmp uses the thumbnail file if it exists and the source path
 * otherwise. It answers from the cache when it can; if not, it decodes to at most about 256px per
 * side on a two-thread pool and posts the result to the main thread. revitionImageSize decodes
 * larger images with the same sampling, and the static EXIF helpers read and apply rotation.
 */
package com.widget.choosepicture.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 相册缩略图缓存：后台解码（优先用系统缩略图），结果放入内存缓存并回调
 */
public class BitmapCache {
    /**
     * Shared by every instance. Capacity is one eighth of the max heap in bytes, and each entry is
     * weighed by its byte count.
     */
    private static final LruCache<String, Bitmap> sCache = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * Two worker threads shared across instances, so at most two decodes run at once.
     */
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void displayBmp(final ImageView iv, final String thumbPath, final String sourcePath, final ImageCallback callback) {
        if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
            return;
        }
        // The key is the chosen path, so the same picture can be cached twice, once under its
        // thumbnail path and once under its source path.
        final String path = !TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists() ? thumbPath : sourcePath;
        Bitmap cached = sCache.get(path);
        if (cached != null) {
            // On a hit the callback runs synchronously on the calling thread, with no posting.
            callback.imageLoad(iv, cached, sourcePath);
            return;
        }
        // Cleared first so a reused view doesn't show its previous image while the decode runs.
        iv.setImageBitmap(null);
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, 256);
                // A file that can't be decoded caches nothing and never calls back.
                if (bitmap == null) {
                    return;
                }
                sCache.put(path, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.imageLoad(iv, bitmap, sourcePath);
                    }
                });
            }
        });
    }

    /**
     * 解码大图，长宽缩到 1000 以内
     */
    public Bitmap revitionImageSize(String path) throws IOException {
        if (!new File(path).exists()) {
            throw new IOException("file not found: " + path);
        }
        return decode(path, 1000);
    }

    private static Bitmap decode(String path, int max) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halves until both sides fit. E.g. 4000x3000 with max 256 goes 1, 2, 4, 8, 16 and stops
        // at about 250x187; with max 1000 it stops at 4 (1000x750).
        while (options.outWidth / sample > max || options.outHeight / sample > max) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 读取图片 exif 中的旋转角度
     */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public interface ImageCallback {
        void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }
}
