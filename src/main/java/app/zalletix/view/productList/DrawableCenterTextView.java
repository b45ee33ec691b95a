/*
 * TextView that centres its text together with its left or right compound drawable as one block,
 * instead of pinning the drawable to the edge. onDraw measures the block, aligns the content to
 * one side and shifts the canvas by half of the free space.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 左右图标与文字一起水平居中的 TextView（排序按钮用）
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // The block width is the text measured as one line, plus each side drawable that is
        // present and its padding. Multi-line text is therefore measured as if it were a single
        // line.
        float width = getPaint().measureText(getText().toString());
        if (drawables[0] != null) {
            width += drawables[0].getIntrinsicWidth() + getCompoundDrawablePadding();
        }
        if (drawables[2] != null) {
            width += drawables[2].getIntrinsicWidth() + getCompoundDrawablePadding();
        }
        float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
        // When the block is as wide as the content area or wider, or there are no side drawables,
        // normal drawing is used.
        if (offset > 0 && (drawables[0] != null || drawables[2] != null)) {
            // With a left drawable, the content is left-aligned and moved right by offset. With
            // only a right drawable, it is right-aligned and moved left. Example: a content width
            // of 300 and a block of 200 give an offset of 50.
            setGravity((drawables[0] != null ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
            canvas.save();
            canvas.translate(drawables[0] != null ? offset : -offset, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
