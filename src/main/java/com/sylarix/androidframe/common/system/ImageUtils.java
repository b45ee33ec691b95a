/*
 * Reads the GL maximum texture size once, when the class loads, and exposes it as an upper bound
 * for image size, never below 2048.
 */
package com.sylarix.androidframe.common.system;

import android.opengl.GLES10;

/**
 * 图片工具类
 *
 */
public class ImageUtils {
	/** 系统默认的最大bitmap的尺寸 */
	private static final int DEFAULT_MAX_BITMAP_DIMENSION = 2048;

	private static int maxHeight = 0;

	// maximum texture height
	static {
		int[] maxSize = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
		// If the query writes nothing, maxSize[0] stays 0 and 2048 is used; a reported 4096 is
		// kept as 4096.
		maxHeight = Math.max(maxSize[0], DEFAULT_MAX_BITMAP_DIMENSION);
	}

	/**
	 * 获取系统中允许设置的图片的最大size
	 */
	public static int getMaxHeight() {
		return maxHeight;
	}

}
