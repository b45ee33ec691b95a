/*
 * Universal Image Loader downloader that only passes the connect and read timeouts given to its
 * constructor on to BaseImageDownloader.
 */
package com.sylarix.module.imageloader;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * 图片下载器（连接、读取超时由构造参数给出）
 */
public class AuthImageDownloader extends BaseImageDownloader {

	public AuthImageDownloader(Context context, int connectTimeout, int readTimeout) {
		super(context, connectTimeout, readTimeout);
	}
}
