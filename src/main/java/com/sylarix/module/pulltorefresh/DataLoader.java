/*
 * Drives paged loading for a pull-to-refresh list. It listens for a pull-down refresh and for the
 * end of the list, sets the page number, and asks the DataSource to fetch. The caller reports the
 * result with executeOnLoadDataSuccess, which replaces or appends rows in the U1CityAdapter, or on
 * failure with executeOnLoadFinish alone, which rolls the page number back. It also keeps the
 * empty view and the "no more data" footer in step with the adapter's row count.
 */
package com.sylarix.module.pulltorefresh;

import android.support.v4.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sylarix.module.R;
import com.sylarix.module.base.U1CityAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页加载：下拉刷新取第 1 页，滑到底部且 indexPage * pageSize < totalCount 时取下一页
 */
public class DataLoader implements PullToRefreshBase.OnRefreshListener, PullToRefreshBase.OnLastItemVisibleListener {

	public interface DataSource {
		void onDataPrepare(boolean isDrawDown);
	}

	public interface DataCache {
		void cacheData();
	}

	public interface ViewHandler {
		void handledView();
	}

	private Context context;
	private PullToRefreshAdapterViewBase pullToRefreshAdapterViewBase;
	private U1CityAdapter adapter;
	private DataSource dataSource;
	private DataCache dataCache;
	private ViewHandler viewHandler;
	private int indexPage = 1;
	private int pageSize = 10;
	private int totalCount;
	private boolean isDrawDown = true;
	private boolean isLoading;
	private boolean enableAutoLoading = true;
	private LinearLayout footer;
	private TextView footerText;
	private View emptyView;
	private boolean showHeadViewOrFootView;

	public DataLoader(Fragment fragment, PullToRefreshAdapterViewBase view) {
		this(fragment.getActivity(), view);
	}

	@SuppressWarnings("unchecked")
	public DataLoader(Context context, PullToRefreshAdapterViewBase view) {
		this.context = context;
		pullToRefreshAdapterViewBase = view;
		view.setOnRefreshListener(this);
		view.setOnLastItemVisibleListener(this);
		footer = new LinearLayout(context);
		footer.setId(R.id.fl_inner);
		footerText = new TextView(context);
		footerText.setId(R.id.none_data_tv);
		footerText.setGravity(android.view.Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		footerText.setPadding(pad, pad, pad, pad);
		footerText.setText("没有更多数据了");
		footer.addView(footerText);
		footer.setVisibility(View.GONE);
		// Only a ListView takes footer views; the footer is added without data and cannot be
		// selected.
		if (view.getRefreshableView() instanceof ListView) {
			((ListView) view.getRefreshableView()).addFooterView(footer, null, false);
		}
	}

	public PullToRefreshAdapterViewBase getPullToRefreshAdapterViewBase() {
		return pullToRefreshAdapterViewBase;
	}

	public void setAdapter(U1CityAdapter adapter) {
		this.adapter = adapter;
		pullToRefreshAdapterViewBase.setAdapter(adapter);
	}

	public U1CityAdapter getAdapter() {
		return adapter;
	}

	public void setEmptyView(int layoutRes) {
		setEmptyView(LayoutInflater.from(context).inflate(layoutRes, pullToRefreshAdapterViewBase, false));
	}

	/**
	 * 数据为空时显示 emptyView（未在界面中时放进下拉刷新容器）
	 */
	public void setEmptyView(View emptyView) {
		// A view already inside a layout stays where it is; only a detached view is added to the
		// refresh container.
		if (emptyView.getParent() == null) {
			pullToRefreshAdapterViewBase.addView(emptyView);
		}
		emptyView.setVisibility(View.GONE);
		this.emptyView = emptyView;
	}

	public View getEmptyView() {
		return emptyView;
	}

	/**
	 * @param show 数据为空时仍显示列表（头部、尾部）
	 */
	public void setShowHeadViewOrFootView(boolean show) {
		showHeadViewOrFootView = show;
		updateEmptyView();
	}

	private void updateEmptyView() {
		if (adapter == null) {
			return;
		}
		boolean empty = adapter.getCount() == 0;
		if (emptyView != null) {
			emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		}
		// The list stays visible when it has rows, when its heads and footers should still show,
		// or when there is no empty view to take its place.
		pullToRefreshAdapterViewBase.getRefreshableView().setVisibility(!empty || showHeadViewOrFootView || emptyView == null ? View.VISIBLE : View.GONE);
	}

	public void setDataCache(DataCache dataCache) {
		this.dataCache = dataCache;
	}

	/**
	 * 先回放缓存，允许自动加载时立即取第 1 页
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
		if (dataCache != null) {
			// Cached rows are shown before the first fetch starts.
			dataCache.cacheData();
		}
		if (enableAutoLoading) {
			getData(true);
		}
	}

	public void setViewHandler(ViewHandler viewHandler) {
		this.viewHandler = viewHandler;
	}

	public void setEnableAutoLoading(boolean enableAutoLoading) {
		this.enableAutoLoading = enableAutoLoading;
	}

	public void getData(boolean isDrawDown) {
		this.isDrawDown = isDrawDown;
		// A pull-down restarts at page 1, and loading more steps to the next page before the
		// fetch, so getIndexPage already names the page being requested.
		indexPage = isDrawDown ? 1 : indexPage + 1;
		// Stays true until executeOnLoadDataSuccess or executeOnLoadFinish runs, which keeps
		// onLastItemVisible from starting a second fetch.
		isLoading = true;
		if (dataSource != null) {
			dataSource.onDataPrepare(isDrawDown);
		}
	}

	public void refresh() {
		getData(true);
	}

	public boolean hasMore() {
		// With pageSize 10 and totalCount 25, pages 1 and 2 give 10 and 20, below 25, so more
		// remain; page 3 gives 30 and loading stops.
		return indexPage * pageSize < totalCount;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		getData(true);
	}

	@Override
	public void onLastItemVisible() {
		if (!isLoading && hasMore()) {
			getData(false);
		}
	}

	/**
	 * 一页数据返回：下拉时替换，否则追加
	 */
	@SuppressWarnings("unchecked")
	public void executeOnLoadDataSuccess(List list, int total, boolean isDrawDown) {
		// isDrawDown comes from the caller rather than the field, so the caller states which
		// request this result answers.
		totalCount = total;
		if (adapter != null) {
			List data = list == null ? new ArrayList() : new ArrayList(list);
			if (isDrawDown) {
				adapter.setModels(data);
			} else {
				adapter.addData(data);
			}
		}
		// Cleared before executeOnLoadFinish so that a successful page is not rolled back.
		isLoading = false;
		executeOnLoadFinish();
		updateEmptyView();
		// The footer shows only when rows exist and the last page has been loaded.
		setFooterVisible(adapter != null && adapter.getCount() > 0 && !hasMore() ? View.VISIBLE : View.GONE);
		if (viewHandler != null) {
			viewHandler.handledView();
		}
	}

	public void executeOnLoadFinish() {
		// isLoading is still set here only when this is called directly after a failed load-more;
		// stepping back lets the next attempt request the same page again.
		if (isLoading && !isDrawDown && indexPage > 1) {
			indexPage--;
		}
		isLoading = false;
		pullToRefreshAdapterViewBase.onRefreshComplete();
	}

	public void setFooter(int layoutRes) {
		footer.removeAllViews();
		LayoutInflater.from(context).inflate(layoutRes, footer);
	}

	public LinearLayout getFooterLl() {
		return footer;
	}

	public void setFooterText(String text) {
		footerText.setText(text);
	}

	public void setFooterViewBgColor(int colorRes) {
		footer.setBackgroundColor(context.getResources().getColor(colorRes));
	}

	public void setFooterVisible(int visibility) {
		footer.setVisibility(visibility);
	}

	public int getIndexPage() {
		return indexPage;
	}

	public void setIndexPage(int indexPage) {
		this.indexPage = indexPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public boolean isDrawDown() {
		return isDrawDown;
	}
}
