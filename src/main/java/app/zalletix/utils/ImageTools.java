package app.zalletix.utils;

import android.text.TextUtils;

/**
 * 图片地址处理
 */
public class ImageTools {

	/**
	 * 给图片地址加上缩放参数（宽 width 像素），已带参数或为空的地址原样返回
	 */
	public static String appendImageParams(String url, int width) {
		if (TextUtils.isEmpty(url) || url.contains("?")) {
			return url;
		}
		return url + "?x-oss-process=image/resize,w_" + width;
	}
}
