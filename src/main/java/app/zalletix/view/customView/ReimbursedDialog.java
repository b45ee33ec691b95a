/*
 * Dialog whose only content is an image view: setQRString renders the given text as a QR code
 * bitmap, and a tap on the image dismisses the dialog.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 显示二维码（点击关闭）
 */
public class ReimbursedDialog extends Dialog {
	/**
	 * Side length in pixels of both the encoded matrix and the bitmap, so each bitmap pixel maps
	 * to one matrix cell.
	 */
	private static final int SIZE = 600;
	private ImageView qrIv;

	public ReimbursedDialog(Activity context) {
		super(context);
		qrIv = new ImageView(context);
		setContentView(qrIv);
		qrIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public ReimbursedDialog setQRString(String content) {
		try {
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE);
			Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.RGB_565);
			for (int x = 0; x < SIZE; x++) {
				for (int y = 0; y < SIZE; y++) {
					bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
				}
			}
			qrIv.setImageBitmap(bitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return this;
	}
}
