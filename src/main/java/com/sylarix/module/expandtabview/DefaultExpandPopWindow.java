/*
 * Full-screen transparent drop-down window with a first-level list, an optional second-level list
 * beside it, and a shade below that closes the window when tapped. Subclasses supply each row's
 * text by index and, when the second level is enabled, the sub-items of a first-level item.
 * Tapping a final row writes its text onto the owning toggle tab, dismisses the window and then
 * calls refresh(). The two inner adapters share the window's context, tab and lists.
 */
package com.sylarix.module.expandtabview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级（可选二级）菜单弹窗：选中后把文字写到按钮上、关闭并回调 refresh()
 */
public abstract class DefaultExpandPopWindow extends PopupWindow {
	private Context context;
	private ToggleButton tab;
	private MenuAdapter firstMenuAdapter = new MenuAdapter(true);
	private MenuAdapter secondMenuAdapter = new MenuAdapter(false);
	private ListView firstList, secondList;
	private View footer;
	private boolean secondMenuEnable;

	public DefaultExpandPopWindow(Context context, ToggleButton tab) {
		this(context, tab, null);
	}

	/**
	 * @param style "open" 时没有下方阴影区
	 */
	public DefaultExpandPopWindow(Context context, ToggleButton tab, String style) {
		super(context);
		this.context = context;
		this.tab = tab;
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout lists = new LinearLayout(context);
		firstList = newList(firstMenuAdapter);
		secondList = newList(secondMenuAdapter);
		secondList.setVisibility(View.GONE);
		// Both lists have weight 1 and zero width; while the second list is GONE its weight is
		// ignored, so the first list takes the full width.
		lists.addView(firstList, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		lists.addView(secondList, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(lists);
		footer = new View(context);
		footer.setVisibility("open".equals(style) ? View.GONE : View.VISIBLE);
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Weight 1 with zero height lets the footer take all the height left below the lists, so a
		// tap anywhere under the menu closes it.
		root.addView(footer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setFocusable(true);
	}

	private ListView newList(MenuAdapter adapter) {
		ListView list = new ListView(context);
		list.setBackgroundColor(Color.WHITE);
		list.setAdapter(adapter);
		list.setOnItemClickListener(adapter);
		return list;
	}

	public abstract String onGetFirstMenuItemText(int position);

	public String onGetSecondMenuItemText(int position) {
		return "";
	}

	public List getSecondMenuItems(Object firstMenuItem) {
		return null;
	}

	/**
	 * 选择完成
	 */
	public abstract void refresh();

	public MenuAdapter getFirstMenuAdapter() {
		return firstMenuAdapter;
	}

	public MenuAdapter getSecondMenuAdapter() {
		return secondMenuAdapter;
	}

	/**
	 * @param selectName 与之同名的一项设为选中
	 */
	public void setFirstMenuItems(List items, String selectName) {
		// Stored before the loop, since the loop asks onGetFirstMenuItemText for each index of the
		// new list.
		firstMenuAdapter.items = new ArrayList(items);
		for (int i = 0; i < items.size(); i++) {
			// The loop does not stop at a match, so with duplicate names the last one wins; a null
			// or empty name keeps the previous selectedId.
			if (selectName != null && selectName.length() > 0 && selectName.equals(onGetFirstMenuItemText(i))) {
				firstMenuAdapter.selectedId = i;
			}
		}
		// 未给名称的页签显示选中项（无选中时为第一项）
		if (tab.getText().length() == 0 && !items.isEmpty()) {
			// Math.max turns a selectedId of -1 into 0, so the first row's text is shown.
			String text = onGetFirstMenuItemText(Math.max(firstMenuAdapter.selectedId, 0));
			tab.setTextOn(text);
			tab.setTextOff(text);
			tab.setText(text);
		}
		firstMenuAdapter.notifyDataSetChanged();
	}

	public void setSecondMenuEnable(boolean secondMenuEnable) {
		this.secondMenuEnable = secondMenuEnable;
	}

	public void setFooterBackgroundRes1(int resId) {
		footer.setBackgroundResource(resId);
	}

	public void setLeftRightPopWindowBG(int leftColorRes, int rightColorRes) {
		firstList.setBackgroundColor(context.getResources().getColor(leftColorRes));
		secondList.setBackgroundColor(context.getResources().getColor(rightColorRes));
	}

	private void select(String text) {
		tab.setTextOn(text);
		tab.setTextOff(text);
		tab.setText(text);
		// dismiss() comes first, so OnDismissListener handlers, such as the one ExpandTabView adds
		// to uncheck the tab, run before refresh().
		dismiss();
		refresh();
	}

	public class MenuAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		private final boolean first;
		private List items = new ArrayList();
		/**
		 * Index of the highlighted row, which getView paints red; -1 means none. It starts at 0,
		 * so the first row is highlighted until another is chosen.
		 */
		private int selectedId;
		/**
		 * Set on every row tap and never cleared here; callers read and reset it through the
		 * accessors.
		 */
		private boolean isItemOnClick;

		MenuAdapter(boolean first) {
			this.first = first;
		}

		public int getSelectedId() {
			return selectedId;
		}

		public void setSelectedId(int selectedId) {
			this.selectedId = selectedId;
			notifyDataSetChanged();
		}

		public void setSelection(int position) {
			setSelectedId(position);
		}

		public Object getSelectedItem() {
			// Out-of-range ids, such as -1, give null instead of throwing.
			return selectedId >= 0 && selectedId < items.size() ? items.get(selectedId) : null;
		}

		public boolean getIsItemOnClick() {
			return isItemOnClick;
		}

		public void setIsItemOnClick(boolean isItemOnClick) {
			this.isItemOnClick = isItemOnClick;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
			// 12 dp converted to pixels, e.g. 24 px at density 2.
			int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
			tv.setPadding(pad, pad, pad, pad);
			tv.setText(first ? onGetFirstMenuItemText(position) : onGetSecondMenuItemText(position));
			tv.setTextColor(position == selectedId ? Color.RED : Color.DKGRAY);
			return tv;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			setSelectedId(position);
			isItemOnClick = true;
			if (!first) {
				select(onGetSecondMenuItemText(position));
				return;
			}
			// The second level is asked for only when it is enabled, and getSecondMenuItems
			// returns null unless overridden, so by default every first-level tap completes the
			// choice.
			List second = secondMenuEnable ? getSecondMenuItems(items.get(position)) : null;
			if (second == null || second.isEmpty()) {
				secondList.setVisibility(View.GONE);
				select(onGetFirstMenuItemText(position));
			} else {
				secondMenuAdapter.items = new ArrayList(second);
				// -1 clears the highlight so no sub-item looks chosen; the window stays open until
				// a second-level row is tapped.
				secondMenuAdapter.setSelectedId(-1);
				secondList.setVisibility(View.VISIBLE);
			}
		}
	}
}
