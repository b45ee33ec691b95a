/*
 * Encodes text as a CODE_128 barcode with ZXing's MultiFormatWriter and draws the bit matrix into
 * an ARGB_8888 bitmap. Set bits become black pixels and clear bits white.
 */
package app.zalletix.view.order;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成条形码图片（zxing core，CODE_128）
 */
public class EncodingHandler {

    public static Bitmap createBarCode(String content, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // A margin of 0 stops the writer from adding its own quiet zone, so the bars span the full
        // width.
        hints.put(EncodeHintType.MARGIN, 0);
        // Throws WriterException when the content cannot be encoded. The caller has to handle it.
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, height, hints);
        // The size is read back from the matrix, so the pixel array always matches what was
        // encoded.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Rows are stored one after another. With w = 3, pixel (x = 1, y = 1) goes to
                // index 1 * 3 + 1 = 4.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The stride equals w, matching the row layout of the pixel array.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
