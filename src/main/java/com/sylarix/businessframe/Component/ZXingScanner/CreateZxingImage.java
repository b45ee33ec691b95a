/*
 * Renders text as a QR code bitmap into an ImageView. The encoder's bit matrix is turned pixel by
 * pixel into black or the chosen background color. The instance keeps the last bitmap so the next
 * render or recycleBitmap can free it.
 */
package com.sylarix.businessframe.Component.ZXingScanner;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片（zxing core）
 */
public class CreateZxingImage {
    /**
     * Width and height in pixels used by the short overload.
     */
    private static final int DEFAULT_SIZE = 400;
    private int bgColor;
    private Bitmap bitmap;

    public CreateZxingImage() {
        this(Color.WHITE);
    }

    public CreateZxingImage(int bgColor) {
        this.bgColor = bgColor;
    }

    public void createQRImage(String content, ImageView imageView) {
        createQRImage(content, imageView, DEFAULT_SIZE, DEFAULT_SIZE);
    }

    public void createQRImage(String content, ImageView imageView, int width, int height) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A margin of one module instead of the encoder's default quiet zone, so the code
            // fills more of the image.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: at width 400, the point x=3, y=2 lands at 2*400+3 = 803.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : bgColor;
                }
            }
            // Encoding runs first, so a WriterException leaves the previous bitmap and the image
            // as they were.
            recycleBitmap();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public void recycleBitmap() {
        // Repeated calls do nothing once the field is null.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
