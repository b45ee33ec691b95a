/*
 * ImageView that clips its drawing to a rounded rectangle the size of the view, with a fixed
 * corner radius of 6 dp.
 */
package com.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片（圆角半径 6dp）
 */
public class RoundedImageView extends ImageView {
    private final Path path = new Path();
    private final float radius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 6 dp to pixels; for example, a density of 3 gives an 18 px radius.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // Rebuilt on every draw so the clip follows the current size of the view.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // save and restore keep the clip from affecting anything drawn after the image.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
