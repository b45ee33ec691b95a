/*
 * Row of equally wide toggle tabs, each tied to a DefaultExpandPopWindow that drops down below the
 * whole row. Opening a tab first dismisses every window, so at most one is shown, and any
 * dismissal unchecks the owning tab.
 */
package com.sylarix.module.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 一排下拉筛选按钮，点击按钮在下方弹出对应的 DefaultExpandPopWindow
 */
public class ExpandTabView extends LinearLayout {

	public interface IRefreshCallBack {
		/**
		 * 弹出时菜单为空，需要重新取数据
		 */
		void refreshData();
	}

	private List<DefaultExpandPopWindow> popWindows = new ArrayList<DefaultExpandPopWindow>();

	public ExpandTabView(Context context) {
		super(context);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param layoutRes 根视图为 ToggleButton 的布局
	 */
	public ToggleButton newTab(int layoutRes, String text) {
		// Inflated against this view for its layout params but not attached; addTab attaches it.
		// The layout's root must be a ToggleButton or the cast fails.
		ToggleButton tab = (ToggleButton) LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
		tab.setTextOn(text);
		tab.setTextOff(text);
		tab.setText(text);
		return tab;
	}

	/**
	 * @param refreshWhenEmpty 弹出时一级菜单为空则回调 callBack.refreshData()
	 */
	public void addTab(final ToggleButton tab, final DefaultExpandPopWindow popWindow, final boolean refreshWhenEmpty, final IRefreshCallBack callBack) {
		popWindows.add(popWindow);
		addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				tab.setChecked(false);
			}
		});
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popWindow.isShowing()) {
					popWindow.dismiss();
					return;
				}
				// Dismissing all of them, this one included, does no harm because this window is
				// not showing at this point.
				for (DefaultExpandPopWindow other : popWindows) {
					other.dismiss();
				}
				// Set explicitly so the tab shows as open whatever state the click's own toggle
				// left.
				tab.setChecked(true);
				if (refreshWhenEmpty && callBack != null && popWindow.getFirstMenuAdapter().getCount() == 0) {
					callBack.refreshData();
				}
				popWindow.showAsDropDown(ExpandTabView.this);
			}
		});
	}

	/**
	 * 点击弹窗外部时关闭弹窗
	 */
	public void windowTouchIntercepte() {
		// Affects only windows already added, so call it after the last addTab.
		for (DefaultExpandPopWindow popWindow : popWindows) {
			popWindow.setOutsideTouchable(true);
		}
	}
}
