/*
 * Defines how the homepage module data is fetched remotely: the caller passes a context and
 * request parameters, and the outcome arrives as a HomeModel through the callback's success or
 * fail method.
 */
package app.zalletix.view.homepage.tradeHome.data;

import android.content.Context;

import app.zalletix.view.homepage.tradingAreaModel.HomeModel;

import com.base.mvp.BaseCallBack;
import com.ixsavo.RequestParams;

/**
 * 提供远程获取数据，包括接口
 */
public interface ITradingAreaDataSource  extends BaseCallBack{

    /**
     * Narrows LoadCallback to HomeModel results.
     */
    interface  GetTradingAreaDataCallBack extends LoadCallback<HomeModel>{
        void onLoadedSuccess(HomeModel homeModel);
        void onLoadedFail(HomeModel homeModel);
    }

    /**
     * 获取动态view的请求
     * @param context PageContext
     * @param requestParams requestParams
     * @param getTradingAreaDataCallBack 获取返回数据的回调
     */
    void getTradingAreaDynamicViewData(Context context, RequestParams requestParams,GetTradingAreaDataCallBack getTradingAreaDataCallBack);

}
