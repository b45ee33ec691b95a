/*
 * Supplies a PinnedHeaderListView as the refreshable view of the pull-to-refresh adapter-view
 * container, so a list with pinned section headers can be pulled to refresh.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.sylarix.module.pinnedheaderlistview.PinnedHeaderListView;

public class PullToRefreshPinnedHeaderListView extends PullToRefreshAdapterViewBase<PinnedHeaderListView> {

	public PullToRefreshPinnedHeaderListView(Context context) {
		super(context);
	}

	public PullToRefreshPinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected PinnedHeaderListView createRefreshableView(Context context, AttributeSet attrs) {
		return new PinnedHeaderListView(context, attrs);
	}
}
