/*
 * SwipeRefreshLayout that paints its progress spinner in the app's main colour and forwards
 * pull-to-refresh gestures to a RefreshListener of its own.
 */
package com.sylarix.androidframe.customView.loading;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.sylarix.androidframe.R;

public class WelreVioSwipeRefreshLayout extends SwipeRefreshLayout{
	
	private RefreshListener mRefreshListener;
	
	public WelreVioSwipeRefreshLayout(Context context) {
		super(context);
		init();
	}
	
	private void init()
	{
		// All four scheme slots use the same colour, so the spinner does not cycle through
		// colours.
		setColorSchemeColors(getResources().getColor(R.color.main_color), getResources().getColor(R.color.main_color),
				getResources().getColor(R.color.main_color), getResources().getColor(R.color.main_color));
	}
	
	public interface RefreshListener
	{
		public void onRefresh();
	}

	public WelreVioSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public void finishRefresh(boolean complete){
		setRefreshing(false);
	}
	
	public void setmRefreshListener(RefreshListener refreshListener)
	{
		this.mRefreshListener = refreshListener;
		// Captured in a final local for the anonymous class; passing null still installs a
		// wrapper, which then does nothing on refresh.
		final RefreshListener listener = refreshListener;
		setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				if(listener != null)
				{
					listener.onRefresh();
				}
			}
		});
	}
}
