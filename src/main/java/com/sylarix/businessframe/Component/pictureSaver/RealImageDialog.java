/*
 * Shows one remote image full-screen in a zoomable view, with a spinning placeholder until the
 * image loader reports success or error, and opens a bottom sheet on long press that offers to
 * save it. Choosing save starts a background task that downloads the URL last passed to
 * show(String) and writes it as a JPEG under the available storage path joined with the temp
 * directory given at construction. The task also inserts the image into the media store and
 * broadcasts a scan request. Before downloading, the task posts a handler message that shows a
 * loading dialog, and another afterwards that dismisses it; when saving reports success it shows a
 * toast and recycles the bitmap.
 */
package com.sylarix.businessframe.Component.pictureSaver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.sylarix.androidframe.common.file.StorageFileManager;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.listener.ImageLoadingListener;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.dialog.LoadingDialog;
import com.sylarix.businessframe.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import uk.co.senab.photoview.PhotoView;

/**
 * 显示大图的dialog
 * 
 */
public class RealImageDialog extends Dialog implements OnLongClickListener {
    /**
     * Created lazily on the first long press and reused by every later one.
     */
    private ImageSaveDialog imageSaveDialog;

    /**
     * Set by show(String) and read when save is pressed, so a save always targets the image
     * currently shown; save does nothing while it is null or empty.
     */
    private String photoUrl;// 照片的url

    /**
     * Appended to the storage path as-is, with no separator inserted between them.
     */
    private String tempDir;

    public RealImageDialog(Activity context, String tempDir) {
        super(context, R.style.Dialog_reim);
        setContentView(R.layout.dialog_real_image);
        this.tempDir = tempDir;
        // The window takes the full display width and height so the photo view covers the screen.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        LayoutParams lp = this.getWindow().getAttributes();
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        this.getWindow().setAttributes(lp);
        this.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        setCanceledOnTouchOutside(true);

        findViewById(R.id.dialog_real_image_pv).setOnLongClickListener(this);
    }

    /**
     * 开启dialog
     */
    public void show(String url) {
        // Stored before loading starts, so a save pressed before the load finishes still uses this
        // URL.
        this.photoUrl = url;
        final PhotoView photoView = (PhotoView) findViewById(R.id.dialog_real_image_pv);
        final ImageView loadingView = (ImageView) findViewById(R.id.dialog_real_iv);
        // The spinner is shown again on every call because a previous success or error callback
        // hid it.
        loadingView.setVisibility(View.VISIBLE);
        final Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_dialog);// 加载动画效果
        LinearInterpolator lin = new LinearInterpolator();// 匀速旋转
        operatingAnim.setInterpolator(lin);
        loadingView.startAnimation(operatingAnim);// 开始动画

        // Loading is asynchronous and the dialog is shown right below without waiting; both
        // callbacks stop the rotation before hiding the spinner, since a hidden view could
        // otherwise keep its animation.
        WelreVioImageLoader.getInstance().loadImage(url, photoView, new ImageLoadingListener() {
            @Override
            public void onSuccess(ImageView imageView, String imagePath) {
                loadingView.clearAnimation();
                loadingView.setVisibility(View.GONE);
            }

            /**
             * 如果加载图片失败,可以在这里设置默认图片显示
             */
            @Override
            public void onError(ImageView imageView, String imagePath) {
                // The fallback drawable replaces whatever the photo view held, so a failed load
                // never leaves an earlier photo on screen.
                photoView.setImageResource(R.drawable.list_loading_goods2);
                loadingView.clearAnimation();
                loadingView.setVisibility(View.GONE);
            }
        });
        this.show();
    }

    @Override
    public boolean onLongClick(View v) {
        if (imageSaveDialog == null) {
            imageSaveDialog = new ImageSaveDialog(getContext());
        }
        imageSaveDialog.show();
        return true;
    }

    /**
     * Bottom sheet at full display width with save and cancel actions; it reads the enclosing
     * photoUrl at click time rather than keeping its own copy.
     */
    private class ImageSaveDialog extends Dialog implements android.view.View.OnClickListener {

        public ImageSaveDialog(Context context) {
            super(context, R.style.Dialog);
            // Transparent window background so only the layout's own drawing shows over the photo.
            this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            setContentView(R.layout.dialog_save_photos);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            LayoutParams lp = this.getWindow().getAttributes();
            lp.width = dm.widthPixels;
            this.setCanceledOnTouchOutside(true);
            this.getWindow().setGravity(Gravity.BOTTOM);
            this.getWindow().setAttributes(lp);
            findViewById(R.id.shopguide_save_tv).setOnClickListener(this);
            findViewById(R.id.shopguide_cancel_tv).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int i = view.getId();
            if (i == R.id.shopguide_save_tv) {
                // Both branches dismiss the sheet at once; save only starts the download and does
                // not wait for it to finish.
                if (!StringUtils.isEmpty(photoUrl)) {
                    DownloadNetworkerImageTask task = new DownloadNetworkerImageTask();
                    task.execute(photoUrl);
                }
                dismiss();
            } else if (i == R.id.shopguide_cancel_tv) {
                dismiss();
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the dialog and runs messages from the worker there; arg1 0 creates and shows a
     * new loading dialog, arg1 1 dismisses the most recently created one.
     */
    Handler handler = new Handler() {
        private LoadingDialog dialog;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
            case 0:
                dialog = new LoadingDialog(getContext());
                dialog.show();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                break;
            }
        }
    };

    private class DownloadNetworkerImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            // The loading dialog is requested by message instead of being shown directly, because
            // doInBackground runs on a worker thread.
            Message msg = handler.obtainMessage();
            msg.arg1 = 0;
            handler.sendMessage(msg);
            // Download and save run one after the other on the worker thread; a null return tells
            // onPostExecute to skip the toast and the recycle.
            Bitmap bitmap = loadImageFromNetwork(params[0]);
            boolean hasSave = saveImageToGallery(getContext(), bitmap);
            if (!hasSave) {
                bitmap = null;
            }
            return bitmap;
        }

        private boolean saveImageToGallery(Context context, Bitmap bmp) {
            // Nothing is written when the download gave no bitmap or no storage path is available.
            String path = StorageFileManager.getAvailableStorage(context);
            if (bmp == null || StringUtils.isEmpty(path)) {
                return false;
            } else {
                File appDir = new File(path + tempDir);
                if (!appDir.exists()) {
                    // mkdir creates only the last element of the path, so the parent directories
                    // must already exist.
                    appDir.mkdir();
                }

                // The current time in milliseconds gives each save its own file name.
                String fileName = System.currentTimeMillis() + ".jpg";

                File file = new File(appDir, fileName);
                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(file);
                    // Quality 100 is the highest JPEG quality setting.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Besides the file written above, the bitmap is inserted into the media store as a
                // separate entry with a fixed title and description.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, "title", "description");
                // 最后通知图库更新
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
                return true;
            }
        }

        @Override
        @SuppressLint("NewApi")
        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread; arg1 1 makes the handler dismiss the loading dialog
            // whatever the outcome.
            Message msg = handler.obtainMessage();
            msg.arg1 = 1;
            handler.sendMessage(msg);
            if (result != null) {
                ToastUtil.showSaveImageComplete(getContext(), "已保存到手机相册");
                // The bitmap is only held by this task, so it is recycled once the toast is shown;
                // System.gc only requests a collection.
                if (!result.isRecycled()) {
                    result.recycle();
                    System.gc();
                }
            }
        }

        /**
         * Returns null when the URL is malformed, the connection fails, or the data cannot be
         * decoded into a bitmap.
         */
        private Bitmap loadImageFromNetwork(String url) {
            Bitmap result = null;
            try {
                URL aURL = new URL(url);
                InputStream inputStream = aURL.openStream();
                result = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
            }
            return result;
        }
    }
}
