/*
 * Loads, shows and saves images through one process-wide instance that routes each request by the
 * options' file type. Type 9 goes to a network image center obtained from
 * NetWorkImageCenterFactory. Every other type is handled here by an AsyncTask run on a shared
 * cached thread pool. Reads locate the file through StorageFileManager, decode it, then apply
 * optional rounding, rotation and blur. Writes apply the same steps before writing the bitmap to
 * the located file. Listeners get onStarted before the work, then onGetComplete or onFailed for
 * reads, or onPutComplete with the path (null if no file was found) for writes, and these result
 * callbacks run on the main thread.
 */
package com.sylarix.businessframe.framework.model.file.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.sylarix.androidframe.common.file.StorageFileManager;
import com.sylarix.androidframe.common.file.image.ImageIO;
import com.sylarix.androidframe.common.file.image.ImageOperator;
import com.sylarix.androidframe.framework.model.file.image.BaseImageCenter;
import com.sylarix.androidframe.framework.model.file.image.BaseImageCenterListener;
import com.sylarix.androidframe.framework.model.file.image.ImageOptions;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *  图片加载管理类，网络图片交给网络图片框架处理，
 *  本地图片在线程池中读写.
 */

public class CommonImageCenter extends BaseImageCenter {

    /**
     * Static, so one instance with its pool and network center serves the whole process.
     */
    private static CommonImageCenter sCommonImageCenter;
    private static final String TAG = CommonImageCenter.class.getSimpleName();
    /**
     * Resolved once per instance; every network-type request is delegated to whatever center the
     * factory returns for the UIL type.
     */
    private BaseImageCenter netImageCenter = NetWorkImageCenterFactory.getInstance().getNewWorkImageCenter(NetWorkImageCenterFactory.TYPE_UIL);
    /**
     * A cached pool adds threads for concurrent tasks and reuses idle ones, so local loads run in
     * parallel instead of queuing on AsyncTask's default serial executor.
     */
    private ExecutorService executorService = Executors.newCachedThreadPool();

    //单例
    public static CommonImageCenter getInstance() {
        // The lock is taken on every call, not only the first, so two threads can never create
        // separate instances.
        synchronized (CommonImageCenter.class) {
            if (sCommonImageCenter == null) {
                sCommonImageCenter = new CommonImageCenter();
            }
        }
        return sCommonImageCenter;
    }

    @Override
    public void init(Context context) {
        // Only the network center is initialised; local reads and writes need no setup.
        netImageCenter.init(context);
    }

    @Override
    public void display(final ImageView imageView, final ImageOptions imageOptions) {
        // 9 为网络图片类型
        if (imageOptions.getFileType() == 9) {
            netImageCenter.display(imageView, imageOptions);
        } else {
            // On failure the view changes only when a default resource is set, since -1 means
            // none, so otherwise the previous image stays.
            ImageGetTask imageGetTask = new ImageGetTask(imageView.getContext(), new BaseImageCenterListener() {
                @Override
                public void onGetComplete(Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                }

                @Override
                public void onFailed() {
                    if (imageOptions.getDefaultImageResId() != -1) {
                        imageView.setImageResource(imageOptions.getDefaultImageResId());
                    }
                }
            });
            imageGetTask.executeOnExecutor(executorService, imageOptions);
        }
    }

    @Override
    public void get(Context context, ImageOptions imageOptions, BaseImageCenterListener baseImageCenterListener) {
        if (imageOptions.getFileType() == 9) {
            netImageCenter.get(context, imageOptions, baseImageCenterListener);
        } else {
            ImageGetTask imageGetTask = new ImageGetTask(context, baseImageCenterListener);
            imageGetTask.executeOnExecutor(executorService, imageOptions);
        }
    }

    @Override
    public void put(Context context, Bitmap bitmap, ImageOptions imageOptions, BaseImageCenterListener baseImageCenterListener) {
        if (imageOptions.getFileType() == 9) {
            netImageCenter.put(context, bitmap, imageOptions, baseImageCenterListener);
        } else {
            ImagePutTask task = new ImagePutTask(context, bitmap, baseImageCenterListener);
            task.executeOnExecutor(executorService, imageOptions);
        }
    }

    /**
     * Each step runs only when its option is not -1, in the fixed order round, rotate, blur, with
     * each output feeding the next; for example, rotation acts on the already rounded bitmap.
     */
    private Bitmap operatorBitmap(Bitmap bitmap, ImageOptions imageOptions) {
        if (imageOptions.getRoundRadius() != -1) {
            bitmap = ImageOperator.getRoundedCornerBitmap(bitmap, imageOptions.getRoundRadius());
        }
        if (imageOptions.getRotationDegree() != -1) {
            bitmap = ImageOperator.rorationBitmap(bitmap, imageOptions.getRotationDegree());
        }
        if (imageOptions.getFastBlurQuality() != -1) {
            bitmap = ImageOperator.fastblur(bitmap, imageOptions.getFastBlurQuality());
        }
        return bitmap;
    }

    /**
     * Writes the bitmap on a pool thread and reports its absolute path, or null when
     * StorageFileManager returns no file for the options.
     */
    private class ImagePutTask extends AsyncTask<ImageOptions, Void, String> {

        private BaseImageCenterListener baseImageCenterListener;
        private Context context;
        private Bitmap bitmap;

        public ImagePutTask(@NonNull Context context, @NonNull Bitmap bitmap, BaseImageCenterListener baseImageCenterListener) {
            this.baseImageCenterListener = baseImageCenterListener;
            this.context = context;
            this.bitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (baseImageCenterListener != null) {
                baseImageCenterListener.onStarted();
            }
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            if (baseImageCenterListener != null) {
                baseImageCenterListener.onPutComplete(path);
            }
        }

        @Override
        protected String doInBackground(ImageOptions... params) {
            ImageOptions imageOptions = params[0];
            // 对图片做一些需要处理的操作
            bitmap = CommonImageCenter.this.operatorBitmap(bitmap, imageOptions);
            String path = null;
            File resultFile = StorageFileManager.findFile(context, imageOptions);
            if (resultFile != null) {
                ImageIO.writeImage2File(bitmap, resultFile);
                path = resultFile.getAbsolutePath();
            }
            return path;
        }
    }

    /**
     * Reads and transforms the image off the main thread; a null result, from no file or a failed
     * decode, is reported through onFailed.
     */
    private class ImageGetTask extends AsyncTask<ImageOptions, Void, Bitmap> {

        private BaseImageCenterListener baseImageCenterListener;
        private Context context;

        public ImageGetTask(@NonNull Context context, BaseImageCenterListener baseImageCenterListener) {
            this.baseImageCenterListener = baseImageCenterListener;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (baseImageCenterListener != null) {
                baseImageCenterListener.onStarted();
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (baseImageCenterListener != null) {
                if (bitmap != null) {
                    baseImageCenterListener.onGetComplete(bitmap);
                } else {
                    baseImageCenterListener.onFailed();
                }
            }
        }

        @Override
        protected Bitmap doInBackground(ImageOptions... params) {
            ImageOptions imageOptions = params[0];
            Bitmap bitmap = null;
            // The flag is set on the caller's own options object, so it stays set after this task
            // finishes.
            imageOptions.setCreateIfNoExist(true);
            File file = StorageFileManager.findFile(context, imageOptions);
            if (file != null) {
                bitmap = ImageIO.readBitmap(file);
                if (bitmap != null) {
                    bitmap = CommonImageCenter.this.operatorBitmap(bitmap, imageOptions);
                }
            }
            return bitmap;
        }
    }
}
