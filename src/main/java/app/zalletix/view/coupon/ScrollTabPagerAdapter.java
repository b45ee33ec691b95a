/*
 * Pager adapter over the ScrollTab values. getItem creates each page's fragment by reflection on
 * the first request, caches it in mScrollTabHolders by position, and rebinds the current scroll
 * listener every time. Page count, titles and fragment classes all come from ScrollTab.
 */
package app.zalletix.view.coupon;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import app.zalletix.view.customView.ScrollTabHolder;

/**
 * ScrollTab 各页的适配器：每页的 Fragment 只建一次并按页序号留存，宿主可用 getItem 取回同一实例
 */
public class ScrollTabPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private ScrollTabHolder mListener;
    /**
     * Maps position to fragment; entries are never removed, so the host can reach every created
     * page through getScrollTabHolders.
     */
    private SparseArrayCompat<ScrollTabHolder> mScrollTabHolders = new SparseArrayCompat<>();

    public ScrollTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    public void setTabHolderScrollingListener(ScrollTabHolder listener) {
        mListener = listener;
    }

    public SparseArrayCompat<ScrollTabHolder> getScrollTabHolders() {
        return mScrollTabHolders;
    }

    public int getCacheCount() {
        return ScrollTab.values().length;
    }

    @Override
    public Fragment getItem(int position) {
        ScrollTabHolderFragment fragment = (ScrollTabHolderFragment) mScrollTabHolders.get(position);
        if (fragment == null) {
            ScrollTab tab = ScrollTab.fromTabIndex(position);
            try {
                // Needs a public no-argument constructor on the tab's class; any reflection
                // failure is rethrown unchecked.
                fragment = (ScrollTabHolderFragment) tab.clazz.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            fragment.setFragmentId(tab.fragmentId);
            mScrollTabHolders.put(position, fragment);
        }
        // Rebinding on every call lets a listener set after creation reach cached pages too.
        fragment.setScrollTabHolder(mListener);
        return fragment;
    }

    @Override
    public int getCount() {
        return ScrollTab.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(ScrollTab.fromTabIndex(position).resId);
    }
}
