/*
 * Base for paged list fragments handed out by ScrollTabPagerAdapter, which sets the page's
 * fragmentId and the host's scroll listener on each getItem call.
 */
package app.zalletix.view.coupon;

import android.widget.AbsListView;

import app.zalletix.view.customView.ScrollTabHolder;

import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

/**
 * 共用头部的分页列表 Fragment：滚动时通过 scrollTabHolder 通知宿主 Activity 移动头部，
 * fragmentId 即所在页序号（见 ScrollTab）
 */
public abstract class ScrollTabHolderFragment extends BaseAbsFragment<PullToRefreshListView> implements ScrollTabHolder {

    /**
     * The host to notify of scrolls; it is set on every getItem call and stays null before the
     * first one.
     */
    protected ScrollTabHolder scrollTabHolder;
    private int fragmentId;

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        this.scrollTabHolder = scrollTabHolder;
    }

    public int getFragmentId() {
        return fragmentId;
    }

    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    /**
     * Both scroll callbacks do nothing here; a subclass that needs them overrides them.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
    }

    @Override
    public void onHeaderScroll(boolean isScrollListView, int firstVisibleItem, int visibleItemCount) {
    }
}
