// Stand-in for ViewPagerIndicator: a row of short lines, one per page of the ViewPager, the current
// page drawn dark. It listens to the pager and redraws when the page changes.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class LinePageIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineWidth;
    private final float mGap;
    private ViewPager mViewPager;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    /**
     * The attributes go unread here, while the library's LinePageIndicator takes line width, gap,
     * stroke width and colours from them.
     */
    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mLineWidth = 12 * density;
        mGap = 4 * density;
        mPaint.setStrokeWidth(2 * density);
    }

    /**
     * There is no adapter check in this stub, whereas the library throws IllegalStateException
     * when the pager has no adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (getPaddingLeft() + getPaddingRight() + getCount() * (mLineWidth + mGap));
        int height = (int) (getPaddingTop() + getPaddingBottom() + mPaint.getStrokeWidth() + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) return;
        float step = mLineWidth + mGap;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - count * step + mGap) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mViewPager.getCurrentItem() ? 0xFF555555 : 0xFFCCCCCC);
            canvas.drawLine(left + i * step, cy, left + i * step + mLineWidth, cy, mPaint);
        }
    }
}
