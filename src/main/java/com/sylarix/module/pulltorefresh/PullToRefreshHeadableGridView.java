/*
 * Supplies a HeadableGridView as the refreshable view inside the shared pull-to-refresh
 * adapter-view container, so a headered grid gets pull-to-refresh behaviour.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.sylarix.module.widget.HeadableGridView;

public class PullToRefreshHeadableGridView extends PullToRefreshAdapterViewBase<HeadableGridView> {

	public PullToRefreshHeadableGridView(Context context) {
		super(context);
	}

	public PullToRefreshHeadableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected HeadableGridView createRefreshableView(Context context, AttributeSet attrs) {
		return new HeadableGridView(context, attrs);
	}
}
