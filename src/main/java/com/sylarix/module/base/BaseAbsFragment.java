/*
 * Base fragment for paged pull-to-refresh lists, which connects the layout's list view to a
 * DataLoader and delegates to it. The loader asks for data through a source registered in
 * initData. That source copies the loader's page into indexPage and calls onDataPrepare. Results
 * return through executeOnLoadDataSuccess or executeOnLoadFinish, which also stop loading in the
 * host. Since BaseFragment calls init from onCreateView, initView creates the loader before any
 * delegating method can run.
 */
package com.sylarix.module.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.sylarix.module.R;
import com.sylarix.module.pulltorefresh.DataLoader;
import com.sylarix.module.pulltorefresh.PullToRefreshAdapterViewBase;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;

import java.util.List;

/**
 * 下拉刷新列表 Fragment：布局中 id 为 pull_to_refresh_adapter_view 的列表（可选 custom_empty_view 为空数据视图），
 * 按 indexPage / getPageSize() 分页，子类在 onDataPrepare 中请求，结果交给 executeOnLoadDataSuccess
 */
public abstract class BaseAbsFragment<T extends PullToRefreshAdapterViewBase> extends BaseFragment implements U1CityAdapter.OnGetViewListener,
		PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {
	protected T pullToRefreshAdapterViewBase;
	protected int indexPage = 1;
	private DataLoader dataLoader;
	protected U1CityAdapter adapter;

	@SuppressWarnings("unchecked")
	@Override
	public void initView() {
		super.initView();
		pullToRefreshAdapterViewBase = (T) findViewById(R.id.pull_to_refresh_adapter_view);
		// The host activity serves as the loader's Context. The fragment is attached when init
		// runs from onCreateView, so getActivity is available here.
		dataLoader = new DataLoader(getActivity(), pullToRefreshAdapterViewBase);
		dataLoader.setViewHandler(new DataLoader.ViewHandler() {
			@Override
			public void handledView() {
				viewHandler();
			}
		});
		pullToRefreshAdapterViewBase.setOnRefreshListener(this);
		View emptyView = findViewById(R.id.custom_empty_view);
		if (emptyView != null) {
			dataLoader.setEmptyView(emptyView);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		dataLoader.getData(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Pull-up goes through the public onLastItemVisible, so other code can trigger the same
		// next-page load as the gesture.
		onLastItemVisible();
	}

	public void onLastItemVisible() {
		dataLoader.onLastItemVisible();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
	}

	@Override
	public void initData() {
		super.initData();
		// Unlike the activity version, the source is registered only here. A subclass that
		// overrides initData must call super, or onDataPrepare is never reached through the
		// loader.
		dataLoader.setDataSource(new DataLoader.DataSource() {
			@Override
			public void onDataPrepare(boolean isDrawDown) {
				// Copies the loader's current page first, so onDataPrepare sees the page to
				// request.
				indexPage = dataLoader.getIndexPage();
				BaseAbsFragment.this.onDataPrepare(isDrawDown);
			}
		});
	}

	/**
	 * 请求第 indexPage 页
	 */
	protected abstract void onDataPrepare(boolean isDrawDown);

	/**
	 * 每页数据处理后调用
	 */
	protected void viewHandler() {
	}

	/**
	 * 使用以 onGetView 出行视图的适配器
	 */
	public void initAdapter() {
		// This local variable shadows the field, and initAdapter(adapter) stores it and hands it
		// to the loader.
		U1CityAdapter adapter = new U1CityAdapter(getActivity());
		adapter.setOnGetViewListener(this);
		initAdapter(adapter);
	}

	public void initAdapter(U1CityAdapter adapter) {
		this.adapter = adapter;
		dataLoader.setAdapter(adapter);
	}

	public U1CityAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Assumes an adapter is already set, whereas getCount returns 0 without one.
	 */
	public List getModels() {
		return adapter.getModels();
	}

	public int getCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	public T getPullToRefreshAdapterViewBase() {
		return pullToRefreshAdapterViewBase;
	}

	public void getData(boolean isDrawDown) {
		dataLoader.getData(isDrawDown);
	}

	public boolean isDrawDown() {
		return dataLoader.isDrawDown();
	}

	public void executeOnLoadDataSuccess(List list, int total, boolean isDrawDown) {
		// The loader takes its page from indexPage before it receives the list.
		dataLoader.setIndexPage(indexPage);
		dataLoader.executeOnLoadDataSuccess(list, total, isDrawDown);
		// Stops the host BaseActivity's dialog, if there is one, and clears this fragment's
		// first-loading flag.
		stopLoading();
	}

	public void executeOnLoadFinish() {
		dataLoader.executeOnLoadFinish();
		stopLoading();
	}

	public int getIndexPage() {
		return indexPage;
	}

	public int getPageSize() {
		return dataLoader.getPageSize();
	}

	public void setPageSize(int pageSize) {
		dataLoader.setPageSize(pageSize);
	}

	public int getTotalCount() {
		return dataLoader.getTotalCount();
	}

	public View getCustomEmptyView() {
		return dataLoader.getEmptyView();
	}

	public void setShowHeadViewOrFootView(boolean show) {
		dataLoader.setShowHeadViewOrFootView(show);
	}

	/**
	 * Clears the footer container first, so it always holds exactly the given view.
	 */
	public void setFooter(View footer) {
		getFooterLl().removeAllViews();
		getFooterLl().addView(footer);
	}

	public LinearLayout getFooterLl() {
		return dataLoader.getFooterLl();
	}

	public void setFooterVisible(int visibility) {
		dataLoader.setFooterVisible(visibility);
	}

	public void setFooterViewBgColor(int colorRes) {
		dataLoader.setFooterViewBgColor(colorRes);
	}
}
