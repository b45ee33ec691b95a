/*
 * A vertical text wheel drawn on a canvas. The adapter supplies the labels, touch drags move an
 * offset and step currentItem, and onDraw paints the rows around the center with divider lines and
 * edge fades. Every index change goes through setCurrentItem, which clamps the index and notifies
 * listeners, while swapping the adapter resets the index to 0 without notifying anyone.
 */
package com.sylarix.businessframe.Component.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器：上下拖动选择，松手后停在最近的一项
 */
public class WheelView extends View {
    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    /**
     * The row height is fixed at 40dp and converted to pixels once; density 3, for example, gives
     * 120 px.
     */
    private final int itemHeight;
    /**
     * The number of pixels the content is dragged past the current row; a positive value means the
     * finger moved down.
     */
    private float offset;
    private float lastY;
    /**
     * The colors of the top and bottom fades, going from opaque at the edge to transparent one row
     * inward.
     */
    private int[] shadowColors = {0xFFF0F0F0, 0x00F0F0F0};
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return adapter;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setShadowColor(int start, int middle, int end) {
        // Forces start to be fully opaque and end to be fully transparent by masking the alpha
        // byte.
        shadowColors = new int[]{0xFF000000 | start, 0x00FFFFFF & end};
        invalidate();
    }

    public void setWheelBackground(int color) {
        setBackgroundColor(color);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // The call is ignored when there is no adapter or the adapter has no items, so an index
        // set before an adapter is attached is lost.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterating over a copy lets a listener add listeners while it is being notified.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always visibleItems rows and ignores the height spec; the width follows
        // the usual default sizing.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), itemHeight * visibleItems);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Counts the whole rows crossed so far, truncated toward zero. With itemHeight
                // 120, offset 250 and currentItem 5, steps is 2, the target is 3 and the offset
                // becomes 250-240 = 10. At either end the target is clamped and only the rows
                // actually moved are subtracted, so the rest of the offset is kept.
                int steps = (int) (offset / itemHeight);
                if (steps != 0 && adapter != null) {
                    int target = Math.max(0, Math.min(currentItem - steps, adapter.getItemsCount() - 1));
                    offset -= (currentItem - target) * itemHeight;
                    setCurrentItem(target);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, more than half a row of leftover drag snaps one more row in the drag
                // direction; the offset then resets so that the selected row sits centered.
                if (Math.abs(offset) > itemHeight / 2f) {
                    setCurrentItem(currentItem - (int) Math.signum(offset));
                }
                offset = 0;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        float centerY = h / 2f;
        if (adapter != null) {
            // One extra row above and below the visible ones is drawn so that rows sliding in
            // during a drag appear. With 5 visible items, half is 3 and rows currentItem-3 to
            // currentItem+3 are drawn.
            int half = visibleItems / 2 + 1;
            for (int i = currentItem - half; i <= currentItem + half; i++) {
                if (i < 0 || i >= adapter.getItemsCount()) {
                    continue;
                }
                CharSequence text = adapter.getItemText(i);
                if (text == null) {
                    continue;
                }
                float y = centerY + (i - currentItem) * itemHeight + offset;
                textPaint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
                // Subtracting half of descent+ascent centers the text vertically on y, because
                // ascent is negative.
                canvas.drawText(text.toString(), getWidth() / 2f, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            }
        }
        paint.setShader(null);
        paint.setColor(0xFFDDDDDD);
        // The two lines frame the selected band, which is one row high around the center.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        paint.setShader(new LinearGradient(0, 0, 0, itemHeight, shadowColors[0], shadowColors[1], Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), itemHeight, paint);
        paint.setShader(new LinearGradient(0, h, 0, h - itemHeight, shadowColors[0], shadowColors[1], Shader.TileMode.CLAMP));
        canvas.drawRect(0, h - itemHeight, getWidth(), h, paint);
    }
}
