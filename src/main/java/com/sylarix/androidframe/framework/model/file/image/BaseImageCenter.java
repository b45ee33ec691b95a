package com.sylarix.androidframe.framework.model.file.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

/**
 * Description：abstract image center
 */
public abstract class BaseImageCenter {

    /**
     * init image center,first execute
     *
     * @param context
     */
    public abstract void init(Context context);

    /**
     * display,after init execute,show in image view
     *
     * @param iv
     * @param imageOptions
     */
    public abstract void display(@NonNull ImageView iv, @NonNull ImageOptions imageOptions);

    /**
     * put image,after init execute,put image into sdcard
     *
     * @param context
     * @param bitmap
     * @param imageOptions
     * @param listener
     */
    public abstract void put(@NonNull Context context, @NonNull Bitmap bitmap, @NonNull ImageOptions imageOptions, BaseImageCenterListener listener);

    /**
     * Fire-and-forget save; the listener is always null, so implementations must skip callbacks
     * when it is absent.
     */
    public void put(Context context, Bitmap bitmap, ImageOptions imageOptions) {
        put(context, bitmap, imageOptions, null);
    }

    /**
     * load image bitmap,after init execute,get image into sdcard
     *
     * @param context
     * @param imageOptions
     * @param listener
     */
    public abstract void get(@NonNull Context context, @NonNull ImageOptions imageOptions, BaseImageCenterListener listener);

    /**
     * Loads without a listener, so the caller gets no bitmap back through this overload; only the
     * implementation's own side effects remain.
     */
    public void get(@NonNull Context context, @NonNull ImageOptions imageOptions) {
        get(context, imageOptions, null);
    }

}
