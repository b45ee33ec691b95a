/*
 * Pairs the presenter and fragment-view interfaces of the trading-area home page. The presenter
 * fetches the home data from the server or from the cache, and the view receives the HomeModel
 * through excuteLoadComplete or is told of a failure.
 */
package app.zalletix.view.homepage.tradeHome;

import app.zalletix.view.homepage.tradingAreaModel.HomeModel;

import com.base.mvp.BasePresenter;
import com.base.mvp.BaseView;
import com.ixsavo.RequestParams;

public interface TradingAreaContract {

	interface Presenter extends BasePresenter {

		/**
		 * 从服务器获取首页数据
		 * @param isRefresh 是否是下拉刷新请求
		 * @param requestParams
		 */
		void getDynamicViewData(RequestParams requestParams, boolean isRefresh);

		/**
		 * 获取缓存的首页推荐数据
		 */
		void getDynamicViewCacheData();

		/**
		 * 移除网路请求
		 */
		void onDestroy();
	}

	interface FragmentView extends BaseView<Presenter> {

		/***
		 * 显示header
		 */
		void showHeadBar();

		/***
		 * 隐藏header
		 */
		void hideHeadBar();

		void hideShowLoading();

		/**
		 * The presenter uses isRefresh to choose between the two: loadFailed for a failed later
		 * page, refreshFailed for a failed first-page request.
		 */
		void loadFailed();

		void refreshFailed();

		/**
		 *
		 * @param model
		 * @param isRefresh 是否是刷新
		 */
		void excuteLoadComplete(HomeModel model, boolean isRefresh);

		void hideEmptyView();

		void showEmptyView();
	}
}
