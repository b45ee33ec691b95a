/*
 * Plain settings for one swipe-menu button, read by the list view when it builds the row's menu.
 * The title size is applied in sp, with a default of 15. The width is used directly as the
 * button's layout width in pixels, and the widths of all items are added up to give the menu's
 * width. The default title colour of 0 is passed to setTextColor unchanged, which is a fully
 * transparent colour.
 */
package com.sylarix.module.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 左滑菜单项
 */
public class SwipeMenuItem {
	private Context mContext;
	private String title;
	private int titleSize = 15;
	private int titleColor;
	private Drawable background;
	private int width;

	public SwipeMenuItem(Context context) {
		mContext = context;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setBackground(int resId) {
		// Resolves the resource with the stored context at call time, so the drawable is fixed
		// when this is called and is not looked up again at bind.
		background = mContext.getResources().getDrawable(resId);
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
