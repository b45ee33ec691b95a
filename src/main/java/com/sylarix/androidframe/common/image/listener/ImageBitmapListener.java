/*
 * Callback for fetching an image as a bitmap by URL, reporting success or failure.
 */
package com.sylarix.androidframe.common.image.listener;

import android.graphics.Bitmap;

/**
 * 获取图片 Bitmap 的回调
 */
public interface ImageBitmapListener {

    void getBitmapSuccess(String imageUrl, Bitmap bitmap);

    void getBitmapError(String imageUrl);
}
