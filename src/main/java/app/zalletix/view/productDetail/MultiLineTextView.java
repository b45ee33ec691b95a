/*
 * ViewGroup that places children from left to right and wraps to a new line when the next child
 * would cross the right padding edge. It leaves space pixels between items and between lines.
 * onMeasure and onLayout apply the same wrap rule, so the lines counted for the size match the
 * positions used in layout. addAll fills the group with ProLabelView items, and
 * MultiLineRadioGroup reuses the layout for its CheckBoxes.
 */
package app.zalletix.view.productDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.view.productDetail.widget.ProLabelView;

import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.List;

/**
 * 多行标签：子View从左到右排列，一行放不下时换行；addAll 的每项 0 为图标地址（可为 null），1 为文字
 */
public class MultiLineTextView extends ViewGroup {
    /**
     * 子View之间的横向、纵向间距
     */
    protected int space;

    public MultiLineTextView(Context context) {
        this(context, null);
    }

    public MultiLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp in pixels; a subclass can change it, and the new value applies from the next
        // measure.
        space = DimensUtil.dpToPixels(context, 10);
    }

    /**
     * Appends to the existing children, so call cleanAll first to replace them. Each SparseArray
     * is read at keys 0 and 1, and the values are passed on unchanged.
     */
    public void addAll(List<SparseArray> list) {
        for (SparseArray array : list) {
            ProLabelView labelView = new ProLabelView(getContext());
            labelView.setLabelView(array.get(0), array.get(1));
            addView(labelView);
        }
    }

    public void cleanAll() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width means there is no limit, so all children stay on one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int right = maxWidth - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A wrap happens only when the line already holds a child, that is when x is past the
            // left padding. A single child wider than the line still sits on a line of its own,
            // with no empty line before it.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > right) {
                x = getPaddingLeft();
                // The next line starts below the tallest child of the finished line, plus space.
                y += lineHeight + space;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth();
            // usedWidth is taken before the trailing space is added, so the widest line counts
            // without a trailing gap. Example: with children 50 and 60 wide, left padding 0 and
            // space 10, x goes 50, 60, 120, 130 and usedWidth ends at 120.
            usedWidth = Math.max(usedWidth, x);
            x += space;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The height is the top of the last line, plus that line's tallest child, plus the bottom
        // padding. resolveSize then clamps both width and height to the parent's constraints.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the real width from the layout bounds, which can differ from the width measured
        // under an UNSPECIFIED spec.
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight + space;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + space;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
