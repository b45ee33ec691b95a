/*
 * ListView that, after drawing its rows, paints over its top edge the header of the section that
 * owns the first visible row. The header comes from a SectionedBaseAdapter, unwrapped from
 * HeaderViewListAdapter when the list has header or footer views.
 */
package com.sylarix.module.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 组头吸顶的列表（配合 SectionedBaseAdapter），下一组头到顶时把当前组头推上去
 */
public class PinnedHeaderListView extends ListView {
	private View mHeader;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		ListAdapter adapter = getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		// Converts a list position to an adapter position by removing the header views that come
		// before the adapter rows.
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		if (!(adapter instanceof SectionedBaseAdapter) || first < 0 || first >= adapter.getCount()) {
			return;
		}
		SectionedBaseAdapter sa = (SectionedBaseAdapter) adapter;
		// mHeader is passed back as convertView, so the same header view is reused on every frame.
		mHeader = sa.getSectionHeaderView(sa.getSectionForPosition(first), mHeader, this);
		mHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeader.layout(0, 0, getWidth(), mHeader.getMeasuredHeight());
		int offset = 0;
		View next = getChildAt(1);
		if (next != null && first + 1 < sa.getCount() && sa.isSectionHeader(first + 1) && next.getTop() < mHeader.getMeasuredHeight()) {
			// Pushes the pinned header up as the next section's header arrives; for example, a
			// header 40 px tall with the next row's top at 25 gives an offset of -15.
			offset = next.getTop() - mHeader.getMeasuredHeight();
		}
		canvas.save();
		canvas.translate(0, offset);
		mHeader.draw(canvas);
		canvas.restore();
	}
}
