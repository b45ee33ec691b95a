/*
 * Turns each row of the caller's adapter into a SwipeRow: the caller's view at full width,
 * followed by a menu strip that sits off screen to the right. onInterceptTouchEvent watches each
 * gesture and claims it when it is mostly horizontal. onTouchEvent then scrolls that row, and on
 * release snaps it fully open or closed at half the menu's width. mOpenRow remembers the one row
 * left open, and a touch on any other row closes it. The SwipeMenuCreator rebuilds a row's menu
 * every time the row is bound, and menu button clicks go to the listener.
 */
package com.sylarix.module.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可左滑出菜单的列表：每行右侧放 SwipeMenuCreator 生成的菜单，左滑超过一半展开
 */
public class SwipeMenuListView extends ListView {

	/**
	 * position is the row's adapter position and index is the item's place in the menu's list;
	 * with no listener, or when the listener returns false, the row closes.
	 */
	public interface OnMenuItemClickListener {
		/**
		 * @return true 保持菜单展开
		 */
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	/**
	 * A horizontal move must be longer than this many pixels before it counts as a swipe.
	 */
	private int mTouchSlop;
	private float mDownX, mDownY;
	/**
	 * The touched row's scrollX at the down event, so dragging a row that is already open starts
	 * from where it is.
	 */
	private int mDownScroll;
	/**
	 * Set by onInterceptTouchEvent once a swipe is claimed; while it is true, onTouchEvent scrolls
	 * the row instead of the list, until up or cancel.
	 */
	private boolean mSwiping;
	/**
	 * mTouchRow is the row under the finger at down, or null on a header, footer or empty space;
	 * mOpenRow is the one row left open, if any.
	 */
	private SwipeRow mTouchRow, mOpenRow;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		mMenuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		// A null adapter is passed on as null; any other adapter is wrapped, with count, item, id
		// and view types forwarded unchanged.
		super.setAdapter(adapter == null ? null : new BaseAdapter() {
			{
				// Runs when the wrapper is built; it forwards the inner adapter's change events to
				// the wrapper so the list redraws when the data changes.
				adapter.registerDataSetObserver(new DataSetObserver() {
					@Override
					public void onChanged() {
						notifyDataSetChanged();
					}
				});
			}

			@Override
			public int getCount() {
				return adapter.getCount();
			}

			@Override
			public Object getItem(int position) {
				return adapter.getItem(position);
			}

			@Override
			public long getItemId(int position) {
				return adapter.getItemId(position);
			}

			@Override
			public int getViewTypeCount() {
				return adapter.getViewTypeCount();
			}

			@Override
			public int getItemViewType(int position) {
				return adapter.getItemViewType(position);
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled views come from this wrapper, so they are SwipeRows, and their content
				// is handed back to the inner adapter as its convertView; a new row has null
				// content, so the inner adapter creates a view.
				SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : new SwipeRow(getContext());
				row.bind(position, adapter.getView(position, row.content, parent));
				return row;
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				mSwiping = false;
				// pointToPosition returns -1 when no row is hit, which makes the child index
				// negative; getChildAt then returns null, and mTouchRow becomes null.
				View child = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
				mTouchRow = child instanceof SwipeRow ? (SwipeRow) child : null;
				// A down on the row that is already open keeps it open so it can be dragged
				// closed; a down anywhere else snaps it shut at once.
				if (mOpenRow != null && mOpenRow != mTouchRow) {
					mOpenRow.scrollTo(0, 0);
					mOpenRow = null;
				}
				mDownScroll = mTouchRow == null ? 0 : mTouchRow.getScrollX();
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - mDownX;
				// Example: with a slop of 24, a move of dx -30 and dy 10 claims the swipe; a move
				// of dx -30 and dy 40 leaves it to the list's vertical scroll. Returning true
				// takes the gesture away from the row's children.
				if (mTouchRow != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
					mSwiping = true;
					return true;
				}
				break;
		}
		// Touches that are not a swipe go through normal list handling, including vertical
		// scrolling.
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mSwiping) {
			return super.onTouchEvent(ev);
		}
		int menuWidth = mTouchRow.menuWidth();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Moving the finger left raises scrollX and reveals the menu; for example, from
				// mDownScroll 0 a move of dx -80 gives 80, clamped to between 0 and menuWidth.
				int x = (int) (mDownScroll - (ev.getX() - mDownX));
				mTouchRow.scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mSwiping = false;
				// Example: with a menu 250 wide, a scrollX of 126 snaps open to 250 and a scrollX
				// of 125 snaps closed to 0.
				boolean open = mTouchRow.getScrollX() > menuWidth / 2;
				mTouchRow.scrollTo(open ? menuWidth : 0, 0);
				mOpenRow = open ? mTouchRow : null;
				break;
		}
		// Every event is consumed while a swipe is in progress, so the list does not scroll at the
		// same time.
		return true;
	}

	/**
	 * Horizontal row made of the adapter's content view at full width and the menu strip after it;
	 * scrolling the whole row moves the strip into view.
	 */
	private class SwipeRow extends LinearLayout {
		View content;
		private LinearLayout menuLayout;
		private SwipeMenu menu;
		/**
		 * Updated on every bind, and click handlers read it when the click happens, so a recycled
		 * row reports its current position.
		 */
		private int position;

		SwipeRow(Context context) {
			super(context);
			menuLayout = new LinearLayout(context);
		}

		int menuWidth() {
			// Reads the width that bind stored in the layout params; it is 0 when the menu has no
			// items, so the row cannot scroll open.
			return menuLayout.getLayoutParams().width;
		}

		void bind(int position, View view) {
			this.position = position;
			// A recycled row may still be scrolled open from its earlier position, so it is reset
			// to closed.
			scrollTo(0, 0);
			// When the inner adapter returns the same view it was given, the children are already
			// in place and stay as they are.
			if (view != content) {
				removeAllViews();
				content = view;
				addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				// The menu is added with width 0; the real width is set at the end of bind, once
				// the items are summed.
				addView(menuLayout, new LayoutParams(0, LayoutParams.MATCH_PARENT));
			}
			// The menu is rebuilt on every bind because the creator receives the position and may
			// give each row different items.
			menuLayout.removeAllViews();
			menu = new SwipeMenu(getContext());
			if (mMenuCreator != null) {
				// With no creator the menu stays empty, its width is 0, and the row cannot open.
				mMenuCreator.create(menu, position);
			}
			int width = 0;
			for (int i = 0; i < menu.getMenuItems().size(); i++) {
				SwipeMenuItem item = menu.getMenuItems().get(i);
				TextView tv = new TextView(getContext());
				tv.setGravity(Gravity.CENTER);
				tv.setText(item.getTitle());
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
				tv.setTextColor(item.getTitleColor());
				tv.setBackground(item.getBackground());
				// Captured per button, because the click handler runs later and needs this item's
				// index.
				final int index = i;
				tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mOnMenuItemClickListener == null
								|| !mOnMenuItemClickListener.onMenuItemClick(SwipeRow.this.position, menu, index)) {
							scrollTo(0, 0);
							mOpenRow = null;
						}
					}
				});
				menuLayout.addView(tv, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
				// Example: items 150 and 100 wide give a menu 250 wide.
				width += item.getWidth();
			}
			// 固定宽度，内容占满整行时菜单在行外右侧，左滑露出
			menuLayout.getLayoutParams().width = width;
		}
	}
}
