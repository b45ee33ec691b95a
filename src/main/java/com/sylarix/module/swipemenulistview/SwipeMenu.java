/*
 * Holds the ordered menu items for one swipe row. The list view creates a fresh instance on every
 * row bind and hands it to the menu creator to fill. getMenuItems returns the live list, and an
 * item's index in it is the index passed to the click listener.
 */
package com.sylarix.module.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的左滑菜单
 */
public class SwipeMenu {
	private Context mContext;
	private List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

	public SwipeMenu(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public void addMenuItem(SwipeMenuItem item) {
		mItems.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return mItems;
	}
}
