/*
 * Builds Universal Image Loader display options in which one drawable stands in while loading,
 * after a failure and for an empty URI, and decoded images are cached both in memory and on disk.
 */
package com.sylarix.businessframe.framework.model.file.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * UIL 显示参数：加载中/失败/空地址都显示默认图，内存和磁盘缓存
 */
public class SimpleImageOption {

    public static DisplayImageOptions create(int defaultRes) {
        // IN_SAMPLE_POWER_OF_2 lets the decoder shrink an image by factors of 2, 4, 8 and so on
        // toward the target size.
        return create(defaultRes, ImageScaleType.IN_SAMPLE_POWER_OF_2);
    }

    public static DisplayImageOptions create(int defaultRes, ImageScaleType scaleType) {
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, so it halves bitmap
        // memory but has no alpha channel.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes)
                .showImageOnFail(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(scaleType)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
