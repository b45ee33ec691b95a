/*
 * Draws its text over a rounded box with separate fill and border colours, and reports its width
 * to the layout through getSize. The fill and border colours are resolved from resources once, in
 * the constructor.
 */
package app.zalletix.view.customView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import app.zalletix.core.App;

/**
 * 倒计时数字的圆角底框：填充色、边框色为颜色资源，文字色为颜色值
 */
public class MyImageSpan extends ReplacementSpan {
	private int radius;
	private int padding;
	private int solidColor;
	private int strokeColor;
	private int paintColor;

	public MyImageSpan(int radius, int padding, int solidColorRes, int strokeColorRes, int paintColor) {
		this.radius = radius;
		this.padding = padding;
		this.solidColor = App.getContext().getResources().getColor(solidColorRes);
		this.strokeColor = App.getContext().getResources().getColor(strokeColorRes);
		this.paintColor = paintColor;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		// Text width plus four paddings, one outside and one inside on each side. Example: text 20
		// px wide with padding 2 gives 28. fm is left untouched, so the line height is unchanged.
		return (int) paint.measureText(text, start, end) + padding * 4;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		float width = paint.measureText(text, start, end);
		// The box runs from x+padding to x+width+3·padding and the text starts at x+2·padding,
		// which leaves one padding on each side of the text inside the box.
		RectF rect = new RectF(x + padding, top, x + width + padding * 3, bottom);
		// The paint is shared with the host text, so its colour and style are saved here and
		// restored at the end.
		int color = paint.getColor();
		Paint.Style style = paint.getStyle();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(solidColor);
		canvas.drawRoundRect(rect, radius, radius, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(strokeColor);
		canvas.drawRoundRect(rect, radius, radius, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(paintColor);
		canvas.drawText(text, start, end, x + padding * 2, y, paint);
		paint.setColor(color);
		paint.setStyle(style);
	}
}
