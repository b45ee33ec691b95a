/*
 * Draws its own viewfinder in place of the library's: a square frame three fifths of the view
 * width, centred horizontally and placed mTopDistance pixels from the top. onDraw fills the four
 * regions around the frame with maskColor, then draws a thin line across the frame's middle in
 * laserColor. Both colors are fields of ViewfinderView.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.ViewfinderView;

/**
 * 扫码取景框：正方形扫描框水平居中，上边距离由 setTopDistance 指定，框外画半透明遮罩，框中间画扫描线
 */
public class ScannerFinderView extends ViewfinderView {
    private int mTopDistance;

    public ScannerFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopDistance(int top) {
        if (top != mTopDistance) {
            // Negative values are stored as 0, and the view is redrawn only when the value
            // changes.
            mTopDistance = Math.max(top, 0);
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        // Example: a width of 1000 gives a 600-pixel frame with its left edge at 200. With a top
        // distance of 150, the frame spans 150 to 750.
        int size = width * 3 / 5;
        int left = (width - size) / 2;
        int bottom = mTopDistance + size;
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, width, mTopDistance, paint);
        canvas.drawRect(0, mTopDistance, left, bottom, paint);
        canvas.drawRect(left + size, mTopDistance, width, bottom, paint);
        canvas.drawRect(0, bottom, width, getHeight(), paint);
        paint.setColor(laserColor);
        int middle = mTopDistance + size / 2;
        // The line is 3 pixels tall and inset 2 pixels from each side of the frame.
        canvas.drawRect(left + 2, middle - 1, left + size - 2, middle + 2, paint);
    }
}
