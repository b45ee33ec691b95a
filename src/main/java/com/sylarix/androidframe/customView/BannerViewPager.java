/*
 * One Runnable drives auto-paging: it moves ahead one page and reposts itself. Attaching to the
 * window starts this chain, while detaching or a finger down removes it. Lifting or cancelling the
 * touch restarts it with a full interval.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动翻页的 ViewPager：显示在窗口上且多于一页时每3秒翻到下一页（最后一页回到第一页），手指按住时暂停。
 */
public class BannerViewPager extends ViewPager {

    private static final long INTERVAL = 3000;
    private int mHeight;

    /**
     * It keeps reposting even with one page, and since it reads the count on each run, paging
     * resumes if the adapter later grows.
     */
    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                // Example: with 3 pages and current item 2, (2 + 1) % 3 wraps to 0.
                setCurrentItem((getCurrentItem() + 1) % count);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 固定高度(dp)，0 为按布局参数
     */
    public void setHeight(int heightDp) {
        // Rounds dp to pixels; for example, 150dp at density 3 gives 450.
        mHeight = (int) (heightDp * getResources().getDisplayMetrics().density + 0.5f);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void startTurning() {
        // Removing first stops two chains from running at once and doubling the paging speed.
        removeCallbacks(mTurnPage);
        postDelayed(mTurnPage, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mTurnPage);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            startTurning();
        }
        return super.dispatchTouchEvent(ev);
    }
}
