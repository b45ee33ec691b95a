/*
 * Loads the trading-area HomeModel from TradingAreaRepository and turns each result into calls on
 * the fragment view. Network results separate refresh from load-more by isRefresh. A refresh
 * result is serialised back to JSON and cached, so getDynamicViewCacheData can later replay it as
 * a refresh. A null model or a failed request reports refreshFailed or loadFailed and hides the
 * loading indicator. onDestroy passes the fragment's request tag to RemoteApi.cancleAll and drops
 * the view reference.
 */
package app.zalletix.view.homepage.tradeHome;

import android.content.Context;

import app.zalletix.api.RemoteApi;
import app.zalletix.view.homepage.tradeHome.data.ITradingAreaDataSource;
import app.zalletix.view.homepage.tradeHome.data.TradingAreaRepository;
import app.zalletix.view.homepage.tradingAreaModel.HomeModel;

import com.base.mvp.BaseCallBack;
import com.ixsavo.JsonAnalysis;
import com.ixsavo.RequestParams;
import com.utils.FastClickAvoider;

public class TradingAreaPresenter implements TradingAreaContract.Presenter {
	public FastClickAvoider fastClickAvoider = new FastClickAvoider();
	protected Context mContext;
	protected TradingAreaContract.FragmentView mView;
	protected double latitude,lontitude;
	private TradingAreaRepository mDataSource;

	public TradingAreaPresenter(Context context, TradingAreaContract.FragmentView fragmentView) {
		mContext = context;
		mView = fragmentView;
		mDataSource = TradingAreaRepository.getInstance();
	}

	public void getDynamicView(RequestParams requestParams , final boolean isRefresh){

		mDataSource.getTradingAreaDynamicViewData(mContext , requestParams, new ITradingAreaDataSource.GetTradingAreaDataCallBack() {
			@Override
			public void onLoadedSuccess(HomeModel companyThirdInfo) {
				// A successful response with no model counts as a failure, and the empty view is
				// also shown.
				if (companyThirdInfo == null) {
					mView.showEmptyView();
					if (isRefresh) {
						mView.refreshFailed();
					}else {
						mView.loadFailed();
					}
					mView.hideShowLoading();
				}else {
					// Only first-page results are cached, so the cache always holds a page-one
					// list and never an appended page.
					if (isRefresh) {
						//缓存首页配置数据
						JsonAnalysis<HomeModel> jsonAnalysis = new JsonAnalysis<>();
						String json = jsonAnalysis.toJson(companyThirdInfo);
						mDataSource.cachHomeDataList(json);
					}
					mView.excuteLoadComplete(companyThirdInfo, isRefresh);
				}
			}

			@Override
			public void onLoadedFail(HomeModel companyThirdInfo) {
				if (isRefresh) {
					mView.refreshFailed();
				}else {
					mView.loadFailed();
				}
				mView.hideShowLoading();
			}
		});
	}

	@Override
	public void getDynamicViewData(RequestParams requestParams, boolean isRefresh) {
		getDynamicView(requestParams , isRefresh);
	}

	@Override
	public void getDynamicViewCacheData(){
		mDataSource.getHomeDataListCache(new BaseCallBack.LoadCallback<HomeModel>() {
			@Override
			public void onLoadedSuccess(HomeModel tradingAreaData) {
				// The cached model is delivered with isRefresh true, so it replaces the adapter's
				// list instead of appending to it.
				mView.excuteLoadComplete(tradingAreaData, true);
			}

			@Override
			public void onLoadedFail(HomeModel tradingAreaData) {
			}
		});
	}

	@Override
	public void onDestroy() {
		RemoteApi.getInstance().cancleAll(TradingAreaRecycleFragment.TRADINGAREA_FRAGMENT_REQUEST_TAG);
		mView = null;

	}
}
