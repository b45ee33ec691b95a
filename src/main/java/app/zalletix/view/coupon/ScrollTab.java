/*
 * Links each tab index to the fragment class it shows and the string resource for its title, and
 * fragmentId always equals tabIndex.
 */
package app.zalletix.view.coupon;

import android.support.v4.app.Fragment;

import app.zalletix.R;

public enum ScrollTab {
	PAGE_TAB1(0, VouchersListFragment.class, R.string.page_tab1),
	PAGE_TAB2(1, VouchersListHisFragment.class, R.string.page_tab2);
	
	public final int fragmentId;
	public final int tabIndex;
	public final int resId;
	public final Class<? extends Fragment> clazz;

	ScrollTab(int tabIndex, Class<? extends Fragment> clazz, int resId) {
		this.fragmentId = tabIndex;
		this.tabIndex = tabIndex;
		this.clazz = clazz;
		this.resId = resId;
	}

	/**
	 * Scans the values in order and returns null when no tab has the given index.
	 */
	public static ScrollTab fromTabIndex(int tabIndex) {
		for (ScrollTab tab : ScrollTab.values()) {
			if (tab.tabIndex == tabIndex) {
				return tab;
			}
		}
		return null;
	}
}
