/*
 * Blurs a loaded bitmap and shows the result in the ImageView. The image is first shrunk to one
 * eighth on each side. It then gets two rounds of horizontal and vertical box averaging, and the
 * small result is set at that reduced size.
 */
package com.sylarix.businessframe.framework.model.file.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sylarix.androidframe.common.image.listener.ImageBitmapListener;

/**
 * 取到图片后做模糊处理（先缩小再做两次盒式模糊）显示到 ImageView 上
 */
public class FastBlurLoaderListener implements ImageBitmapListener {
    private ImageView imageView;
    private int radius;

    public FastBlurLoaderListener(Context context, ImageView imageView, int radius) {
        this.imageView = imageView;
        this.radius = radius;
    }

    @Override
    public void getBitmapSuccess(String url, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        int w = Math.max(1, bitmap.getWidth() / 8);
        int h = Math.max(1, bitmap.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] pix = new int[w * h];
        small.getPixels(pix, 0, w, 0, 0, w, h);
        // The radius is scaled along with the image: radius 20 gives 2, and any radius under 16
        // becomes 1.
        int r = Math.max(1, radius / 8);
        for (int k = 0; k < 2; k++) {
            blur(pix, w, h, r, true);
            blur(pix, w, h, r, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pix, 0, w, 0, 0, w, h);
        imageView.setImageBitmap(out);
    }

    @Override
    public void getBitmapError(String url) {
    }

    private static void blur(int[] pix, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            // Copying the row or column first means every average reads unblurred values, even
            // though the results are written back into pix in place.
            for (int i = 0; i < len; i++) {
                line[i] = pix[horizontal ? l * w + i : i * w + l];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, rr = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, and n counts only the pixels actually
                // summed; for example, r 2 at i 0 averages indexes 0 to 2 with n 3.
                for (int j = Math.max(0, i - r); j <= Math.min(len - 1, i + r); j++) {
                    int c = line[j];
                    // The unsigned shift keeps alpha positive, and the other channels are masked
                    // to 8 bits.
                    a += c >>> 24;
                    rr += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                pix[horizontal ? l * w + i : i * w + l] = (a / n) << 24 | (rr / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
