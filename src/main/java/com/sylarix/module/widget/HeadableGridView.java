/*
 * ListView that lays out a caller's adapter as a grid by grouping numColumns items into one list
 * row. Headers added to the list are not part of the wrapped adapter, so each takes a whole row.
 * RowAdapter maps row positions to item indexes and builds each row as a horizontal LinearLayout
 * of equal-width cells. Positions past the last item are padded with blank views tagged FILLER.
 */
package com.sylarix.module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可加头部的网格：按 numColumns 把适配器的条目排成行，头部整行显示
 */
public class HeadableGridView extends ListView {
	/**
	 * Tag that marks the blank padding cells in a short last row.
	 */
	private static final Object FILLER = new Object();
	private int numColumns = 2;

	public HeadableGridView(Context context) {
		this(context, null);
	}

	public HeadableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.numColumns});
		// Reads numColumns from the layout with a default of 2; the minimum of 1 keeps getCount
		// from dividing by zero.
		numColumns = Math.max(1, a.getInt(0, 2));
		a.recycle();
		// Rows sit next to each other with no list divider between them.
		setDividerHeight(0);
	}

	public void setNumColumns(int numColumns) {
		this.numColumns = Math.max(1, numColumns);
	}

	public int getNumColumns() {
		return numColumns;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new RowAdapter(adapter));
	}

	private class RowAdapter extends BaseAdapter {
		private final ListAdapter items;

		RowAdapter(ListAdapter items) {
			this.items = items;
			items.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			// Rounds up so a short last row is counted; for example, 5 items in 2 columns give (5
			// + 1) / 2 = 3 rows.
			return (items.getCount() + numColumns - 1) / numColumns;
		}

		@Override
		public Object getItem(int position) {
			// A row's item is the first item in that row.
			return items.getItem(position * numColumns);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are LinearLayouts built here, and their existing cells are reused
			// column by column.
			LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : new LinearLayout(getContext());
			for (int i = 0; i < numColumns; i++) {
				int index = position * numColumns + i;
				View old = i < row.getChildCount() ? row.getChildAt(i) : null;
				// 空位格子不是适配器的行，不交还给适配器复用
				boolean filler = old != null && old.getTag() == FILLER;
				// Three cases: a real item gets the old cell as its convertView unless that cell
				// is a filler; a position past the end keeps an old filler or gets a new blank
				// view.
				View cell = index < items.getCount() ? items.getView(index, filler ? null : old, row) : filler ? old : new View(getContext());
				if (index >= items.getCount()) {
					cell.setTag(FILLER);
				}
				// Example: with 5 items and 2 columns, row 2 shows item 4 and a filler; a cell
				// changes only when the view returned differs from the one already there.
				if (cell != old) {
					if (old != null) {
						row.removeViewAt(i);
					}
					// Width 0 with weight 1 splits the row evenly among the columns.
					row.addView(cell, i, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				}
			}
			return row;
		}
	}
}
