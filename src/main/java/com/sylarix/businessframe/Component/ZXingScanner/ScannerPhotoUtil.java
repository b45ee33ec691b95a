/*
 * Decodes a QR code or barcode from an image picked in the gallery. photoResult decodes on a
 * worker thread, then switches to the UI thread. On failure it shows failTip and reports 0 with an
 * empty string; on success it reports 1 with the text. getInstance replaces the static instance
 * with a new one each time. destroy drops the activity and the listener, so a decode still running
 * delivers nothing.
 */
package com.sylarix.businessframe.Component.ZXingScanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;

/**
 * 从相册选取的图片中识别二维码/条形码，结果回调 getPhotoResult(1 成功 / 0 失败, 内容)
 */
public class ScannerPhotoUtil {
    private static ScannerPhotoUtil sInstance;
    private Activity activity;
    private String failTip;
    private PhotoScanResult photoScanResult;

    private ScannerPhotoUtil(Activity activity, String failTip) {
        this.activity = activity;
        this.failTip = failTip;
    }

    public static ScannerPhotoUtil getInstance(Activity activity, String failTip) {
        sInstance = new ScannerPhotoUtil(activity, failTip);
        return sInstance;
    }

    public static void destroy() {
        if (sInstance != null) {
            sInstance.activity = null;
            sInstance.photoScanResult = null;
        }
        sInstance = null;
    }

    public void setPhotoScanResult(PhotoScanResult photoScanResult) {
        this.photoScanResult = photoScanResult;
    }

    public void photoResult(final Intent data) {
        new Thread() {
            @Override
            public void run() {
                final String text = decode(data);
                final Activity a = activity;
                // Read once after decoding: if destroy ran meanwhile, no toast or callback
                // happens.
                if (a == null) {
                    return;
                }
                a.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (text == null) {
                            Toast.makeText(a, failTip, Toast.LENGTH_SHORT).show();
                        }
                        // Read on the UI thread, so a listener cleared by destroy before this runs
                        // is skipped, though the toast may already show.
                        if (photoScanResult != null) {
                            photoScanResult.getPhotoResult(text == null ? 0 : 1, text == null ? "" : text);
                        }
                    }
                });
            }
        }.start();
    }

    private String decode(Intent data) {
        if (data == null || data.getData() == null || activity == null) {
            return null;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Halves each side to save memory: a 4000x3000 photo decodes as 2000x1500, which is
            // 3,000,000 pixels.
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    public interface PhotoScanResult {
        void getPhotoResult(int type, String recode);
    }
}
