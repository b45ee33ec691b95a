/*
 * Makes a ViewPager turn pages by itself while it is attached to a window. One Runnable re-posts
 * itself every INTERVAL milliseconds, and attach and detach start and cancel it. stop() latches
 * mStopped, so later re-attaches no longer restart the timer.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动翻页的 ViewPager：显示在窗口上时每隔 4 秒前进 autoIncreaseCount 页（到末尾回到开头），stop() 后不再翻页
 */
public class AutoScrollViewPager extends ViewPager {
    private static final int INTERVAL = 4000;
    private int mAutoIncreaseCount = 1;
    private boolean mStopped;

    /**
     * Example: 5 pages, current 4, step 1 gives (4+1)%5=0, which wraps to the first page. It
     * re-posts itself even when it doesn't turn (one page, or step 0 or below), so ticking
     * continues while attached.
     */
    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1 && mAutoIncreaseCount > 0) {
                setCurrentItem((getCurrentItem() + mAutoIncreaseCount) % adapter.getCount(), true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stop() {
        mStopped = true;
        // Cancels any pending tick; mStopped keeps onAttachedToWindow from posting again.
        removeCallbacks(mTurnPage);
    }

    public void setAutoIncreaseCount(int count) {
        mAutoIncreaseCount = count;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mStopped) {
            // Posted after super so the view is attached; the first turn comes one full interval
            // after showing.
            postDelayed(mTurnPage, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the Runnable would keep running and holding the view after it leaves the
        // window.
        removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }
}
