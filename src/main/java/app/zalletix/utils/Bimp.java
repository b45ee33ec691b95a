package app.zalletix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 评价晒图共用的图片列表：drr 为相册选中的图片路径，bmp 为要显示/上传的图片，
 * bmpCamera 为"添加"时拍的照片，photoBitmap 为直接拍照发布的照片。
 */
public class Bimp {
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();
	public static List<String> drr = new ArrayList<String>();
	public static List<Bitmap> bmpCamera = new ArrayList<Bitmap>();
	public static List<Bitmap> photoBitmap = new ArrayList<Bitmap>();

	/**
	 * 按不超过 1000 像素的边长缩小读取图片
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		InputStream in = new BufferedInputStream(new FileInputStream(path));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int i = 0;
		while ((options.outWidth >> i) > 1000 || (options.outHeight >> i) > 1000) {
			i++;
		}
		in = new BufferedInputStream(new FileInputStream(path));
		options.inSampleSize = 1 << i;
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}
}
