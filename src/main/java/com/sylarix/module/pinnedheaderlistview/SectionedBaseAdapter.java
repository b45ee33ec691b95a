/*
 * Flattens sections into one list in which each section gives its header row followed by its
 * items. Subclasses report the sizes and build the views. locate maps a flat position back to a
 * section and an in-section index, and getItem, getItemId and getView dispatch from that result.
 * Every lookup walks the sections from the start.
 */
package com.sylarix.module.pinnedheaderlistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.module.base.U1CityAdapter;

/**
 * 分组适配器：每组先是组头，再是组内条目
 */
public abstract class SectionedBaseAdapter extends U1CityAdapter {

	public SectionedBaseAdapter() {
	}

	public SectionedBaseAdapter(Context context) {
		super(context);
	}

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	@Override
	public int getCount() {
		int count = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			// The +1 counts each section's header row; e.g. sections of 2 and 3 items give 7 rows.
			count += getCountForSection(i) + 1;
		}
		return count;
	}

	/**
	 * @return {组, 组内位置}，组头的组内位置为 -1
	 */
	private int[] locate(int position) {
		for (int section = 0; section < getSectionCount(); section++) {
			int size = getCountForSection(section) + 1;
			// With sections of 2 and 3, position 4 skips the 3 rows of section 0 and lands at {1,
			// 0}; position 3 gives {1, -1}, the header of section 1.
			if (position < size) {
				return new int[]{section, position - 1};
			}
			position -= size;
		}
		// Positions past the end report the last section's header; with no sections the section is
		// -1.
		return new int[]{getSectionCount() - 1, -1};
	}

	public int getSectionForPosition(int position) {
		return locate(position)[0];
	}

	public int getPositionInSectionForPosition(int position) {
		return locate(position)[1];
	}

	public boolean isSectionHeader(int position) {
		return locate(position)[1] < 0;
	}

	@Override
	public Object getItem(int position) {
		int[] p = locate(position);
		return p[1] < 0 ? null : getItem(p[0], p[1]);
	}

	@Override
	public long getItemId(int position) {
		int[] p = locate(position);
		return p[1] < 0 ? -1 : getItemId(p[0], p[1]);
	}

	@Override
	public int getViewTypeCount() {
		// Two view types, header 0 and item 1, so the recycled view handed to each builder is
		// always one of its own kind.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return isSectionHeader(position) ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] p = locate(position);
		return p[1] < 0 ? getSectionHeaderView(p[0], convertView, parent) : getItemView(p[0], p[1], convertView, parent);
	}
}
