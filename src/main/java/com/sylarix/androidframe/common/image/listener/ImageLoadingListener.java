/*
 * Callback pair that reports whether loading an image into an ImageView succeeded or failed, along
 * with the image path.
 */
package com.sylarix.androidframe.common.image.listener;

import android.widget.ImageView;

/**
 * 图片显示结果回调
 */
public interface ImageLoadingListener {

    void onSuccess(ImageView imageView, String imagePath);

    void onError(ImageView imageView, String imagePath);
}
