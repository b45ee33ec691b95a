/*
 * Pull-to-refresh container around a plain ListView that also lets a caller watch the pull
 * header's movement. The base class reports each header scroll through onHeaderScrol, and this
 * class forwards it, together with whether the list is at its top, to one optional listener.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	/**
	 * 下拉头高度变化监听
	 */
	public interface OnHeaderScrollListener {
		/**
		 * isTop is the base class's isReadyForPullStart result at the moment of the scroll, and
		 * value is the scroll amount the base passed in.
		 */
		void onHeaderScroll(boolean isPullDown, boolean isTop, int value);
	}

	/**
	 * Only one listener is kept, and setting another replaces it.
	 */
	private OnHeaderScrollListener mOnHeaderScrollListener;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshListView(Context context, Mode mode) {
		super(context, mode);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context, attrs);
	}

	public void setOnHeaderScrollListener(OnHeaderScrollListener listener) {
		mOnHeaderScrollListener = listener;
	}

	@Override
	protected void onHeaderScrol(boolean isPullDown, int scrollValue) {
		if (mOnHeaderScrollListener != null) {
			mOnHeaderScrollListener.onHeaderScroll(isPullDown, isReadyForPullStart(), scrollValue);
		}
	}
}
