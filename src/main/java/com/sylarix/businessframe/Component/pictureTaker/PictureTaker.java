/*
 * Starts the camera or the gallery for a result, then turns the returned image into a bitmap. It
 * can crop the bitmap to a centered square, shrinks it to maxWidth, writes it as a JPEG under the
 * cache directory and reports it. The host Activity must forward its results to onActivityResult,
 * and the setters must run before the result arrives. The listener gets exactly one call per
 * handled request code, and that call carries null when nothing could be read or saved.
 */
package com.sylarix.businessframe.Component.pictureTaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 拍照或从相册选图：按最大宽度缩放（可裁成正方形），保存到临时目录，回调 onPictureTaked（取消时为 null）
 */
public class PictureTaker {
    /**
     * The host passes these request codes back; any other code makes onActivityResult return
     * without calling the listener.
     */
    public static final int REQUEST_CAMERA = 0x701;
    public static final int REQUEST_ALBUM = 0x702;
    private Activity activity;
    private String tempDir;
    private int maxWidth = 640;
    private boolean enableCrop;
    private Uri scaledUri;
    private OnTakePictureListener onTakePictureListener;

    public PictureTaker(Activity activity, String tempDir) {
        this.activity = activity;
        this.tempDir = tempDir;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
    }

    public void setOnTakePictureListener(OnTakePictureListener listener) {
        this.onTakePictureListener = listener;
    }

    public Uri getScaledUri() {
        return scaledUri;
    }

    public void takePhoto() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * No result code is taken, so a cancelled request shows up only as data carrying neither
     * extras nor a URI, which leaves the bitmap null.
     */
    public void onActivityResult(Intent data, int requestCode) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) {
            return;
        }
        Bitmap bitmap = null;
        try {
            if (data != null && requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                // The camera branch reads the bitmap in the "data" extra, which is the small
                // preview the capture intent returns when no output URI is given.
                bitmap = (Bitmap) data.getExtras().get("data");
            } else if (data != null && data.getData() != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
            if (bitmap != null) {
                bitmap = scale(bitmap);
                File dir = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), tempDir);
                dir.mkdirs();
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                // scaledUri changes only after a successful write, so after a failure it still
                // points to the previous file.
                scaledUri = Uri.fromFile(file);
            }
        } catch (Exception e) {
            bitmap = null;
        }
        if (onTakePictureListener != null) {
            onTakePictureListener.onPictureTaked(bitmap);
        }
    }

    /**
     * With crop off and maxWidth 640, a 1280x960 bitmap gets height 960*640/1280 = 480, so it
     * becomes 640x480. With crop on, an 800x600 bitmap is cut to 600x600 at x offset 100 and then
     * left unscaled because 600 <= 640.
     */
    private Bitmap scale(Bitmap bitmap) {
        if (enableCrop) {
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        }
        if (bitmap.getWidth() > maxWidth) {
            int h = bitmap.getHeight() * maxWidth / bitmap.getWidth();
            bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, h, true);
        }
        return bitmap;
    }

    public interface OnTakePictureListener {
        void onPictureTaked(Bitmap bitmap);
    }
}
