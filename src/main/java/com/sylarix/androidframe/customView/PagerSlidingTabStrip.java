/*
 * A horizontal scroll view holding one LinearLayout of tabs, rebuilt from the pager's adapter. The
 * listener added in setViewPager stores the scroll position and offset, scrolls the strip to keep
 * the current tab centered, and redraws. onDraw reads that shared state to slide the indicator
 * between tabs. Selecting a page restyles the text colors, and every event is also forwarded to an
 * optional delegate. setViewPager must be called after the pager has an adapter, and
 * notifyDataSetChanged must be called again whenever the adapter's pages change.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 跟随 ViewPager 的标签栏：标签取自 adapter（TabProvider 提供的 View 或页标题），
 * 当前标签下画指示线，点击标签切换页面。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface TabProvider {
        View getPageTab(int position);
    }

    private LinearLayout mTabsContainer;
    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegateListener;
    /**
     * Written by onPageScrolled and read by onDraw; the offset runs from 0 toward 1 as the next
     * page slides in.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;
    private boolean mShouldExpand = true;
    /**
     * 0 means unused; it is read only when mShouldExpand is false.
     */
    private int mTabSum;
    private int mTextColor = 0xFF666666;
    private int mCurrentTabTextColor = 0xFFFF5555;
    private int mTextSize;
    private Paint mIndicatorPaint = new Paint();
    private int mIndicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the container stretch to the strip's full width when the tabs are narrower.
        setFillViewport(true);
        // A HorizontalScrollView skips onDraw by default; without this the indicator would never
        // be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // 2dp and 14dp in pixels; for example, 6 and 42 at density 3.
        mIndicatorHeight = (int) (2 * density);
        mTextSize = (int) (14 * density);
        // The indicator starts with the selected-text color; later changes to either color are
        // independent.
        mIndicatorPaint.setColor(mCurrentTabTextColor);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                View tab = mTabsContainer.getChildAt(position);
                if (tab != null) {
                    // Example: tab left 300, width 200, offset 0.5 and strip width 1080 give 300 +
                    // 100 - 440 = -40, and the scroll view clamps that to its valid range.
                    scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
                }
                invalidate();
                if (mDelegateListener != null) {
                    mDelegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles();
                if (mDelegateListener != null) {
                    mDelegateListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mDelegateListener != null) {
                    mDelegateListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Builds the tabs right away, so the adapter must already be set.
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // All tabs are recreated, so TabProvider is asked again for every tab view.
        mTabsContainer.removeAllViews();
        int count = mPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View tab;
            // Adapters that implement TabProvider supply their own tab views; all others get a
            // centered, single-line title.
            if (mPager.getAdapter() instanceof TabProvider) {
                tab = ((TabProvider) mPager.getAdapter()).getPageTab(i);
            } else {
                TextView tv = new TextView(getContext());
                tv.setText(mPager.getAdapter().getPageTitle(i));
                tv.setGravity(Gravity.CENTER);
                tv.setSingleLine();
                tab = tv;
            }
            final int position = i;
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting the page triggers onPageSelected, which restyles the tabs.
                    mPager.setCurrentItem(position);
                }
            });
            LinearLayout.LayoutParams lp;
            if (mShouldExpand) {
                // Equal weights split the width evenly between the tabs.
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            } else if (mTabSum > 0) {
                // A fixed width so that tabSum tabs fill the screen; for example, 1080 px / 4 =
                // 270 px each.
                lp = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / mTabSum, LayoutParams.MATCH_PARENT);
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                // Wrap-content tabs get side padding equal to the text size.
                int padding = mTextSize;
                tab.setPadding(padding, 0, padding, 0);
            }
            mTabsContainer.addView(tab, lp);
        }
        // Syncs the indicator with the pager's current page before the first scroll event arrives.
        mCurrentPosition = mPager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            // Only TextView tabs are restyled, and other TabProvider views keep their own look.
            // The selected tab is read from the pager, because during a swipe mCurrentPosition
            // holds the page to the left.
            if (tab instanceof TextView) {
                ((TextView) tab).setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                ((TextView) tab).setTextColor(i == mPager.getCurrentItem() ? mCurrentTabTextColor : mTextColor);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // Interpolates toward the next tab; for example, current 0 to 200, next 200 to 400 and
        // offset 0.25 give 50 to 250.
        if (next != null && mCurrentOffset > 0f) {
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        // Drawn across the bottom mIndicatorHeight pixels of the strip.
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // The strip registers its own pager listener, so outside code receives pager events
        // through this delegate.
        mDelegateListener = listener;
    }

    /**
     * 为 true 时标签平分宽度
     */
    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        // Before setViewPager there are no tabs to rebuild, so the value is only used on the next
        // build.
        if (mPager != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * 不平分宽度时每屏显示的标签数
     */
    public void setTabSum(int tabSum) {
        mTabSum = tabSum;
        if (mPager != null) {
            notifyDataSetChanged();
        }
    }

    public void setCurrentTabTextColor(int color) {
        mCurrentTabTextColor = color;
        if (mPager != null) {
            updateTabStyles();
        }
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * @param textSize 像素
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
        if (mPager != null) {
            updateTabStyles();
        }
    }
}
