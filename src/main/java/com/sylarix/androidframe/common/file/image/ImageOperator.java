/*
 * Bitmap transforms that each return a new bitmap: rounded corners drawn through a clamped shader,
 * rotation through a matrix, and a box blur run as a horizontal pass followed by a vertical pass
 * over the pixel array.
 */
package com.sylarix.androidframe.common.file.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 图片变换：圆角、旋转、模糊
 */
public class ImageOperator {

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
        // ARGB_8888 keeps the area outside the rounded rect transparent.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }

    public static Bitmap rorationBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        // createBitmap with the matrix sizes the result to the rotated bounds, so 90 degrees swaps
        // width and height.
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 横竖两遍均值模糊
     *
     * @param radius 模糊半径(像素)
     */
    public static Bitmap fastblur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        if (radius > 0) {
            // The first pass treats each row as a line, with step 1 and rows w apart. The second
            // treats each column as a line, with step w and columns 1 apart.
            blur(pix, w, h, 1, w, radius);
            blur(pix, h, w, w, 1, radius);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pix, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * 对每一行（len 个像素，步长 step，行距 lineStep）做均值
     */
    private static void blur(int[] pix, int len, int lines, int step, int lineStep, int r) {
        // Copies the line first so the averages read original values, not ones already written in
        // this pass.
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                line[i] = pix[base + i * step];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n counts the actual samples: radius 2
                // averages 3 pixels at i 0 and 5 in mid-line.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
                    int c = line[k];
                    // The unsigned shift keeps alpha in the range 0 to 255 despite the sign bit.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                pix[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }
}
