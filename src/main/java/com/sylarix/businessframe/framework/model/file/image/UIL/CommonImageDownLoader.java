/*
 * A Universal Image Loader downloader that only forwards the connect and read timeouts, in
 * milliseconds, to BaseImageDownloader.
 */
package com.sylarix.businessframe.framework.model.file.image.UIL;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * UIL 下载器，设置连接和读取超时
 */
public class CommonImageDownLoader extends BaseImageDownloader {

    public CommonImageDownLoader(Context context, int connectTimeout, int readTimeout) {
        super(context, connectTimeout, readTimeout);
    }
}
