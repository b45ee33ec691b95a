/*
 * Pull-to-refresh container around a RecyclerView that also reports when the list has been
 * scrolled to its end. Every constructor calls init after the base constructor, and init attaches
 * a scroll listener to mRefreshableView. The listener clears the reach-end state when a drag
 * starts and calls onReachEnd with the item count on each scroll that leaves the list ready for
 * pulling at its end.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

	public PullToRefreshRecyclerView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PullToRefreshRecyclerView(Context context, Mode mode) {
		super(context, mode);
		init();
	}

	public PullToRefreshRecyclerView(Context context, Mode mode, AnimationStyle animStyle) {
		super(context, mode, animStyle);
		init();
	}

	private void init() {
		mRefreshableView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// A new drag resets the reach-end state, so the next scroll to the end can be
				// reported again.
				if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					resetReachEnd();
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				RecyclerView.Adapter adapter = recyclerView.getAdapter();
				// Without an adapter there is no item count to report, so nothing is sent.
				if (adapter != null && isReadyForPullEnd()) {
					onReachEnd(adapter.getItemCount());
				}
			}
		});
	}

	/**
	 * 适配器中该位置的条目是否在屏幕上
	 */
	public boolean isADBannerVisiable(int position) {
		// findViewHolderForAdapterPosition gives null for a position that has no laid-out row, so
		// this is true only while that adapter position is bound on screen.
		return mRefreshableView.findViewHolderForAdapterPosition(position) != null;
	}

	@Override
	protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
		return new RecyclerView(context, attrs);
	}
}
