/*
 * Requests the homepage module layout from the remote service named by
 * GET_TRADING_AREA_DYNAMIC_VIEW_DATA through RemoteApi, and delivers the outcome to the callback.
 * Success is reported only when the result parses to a model whose homeDataList is a non-empty
 * JSON array. An empty result, a failed parse, an empty list and both failure overloads all end in
 * onLoadedFail(null).
 */
package app.zalletix.view.homepage.tradeHome.data.remote;

import android.content.Context;
import android.text.TextUtils;

import app.zalletix.api.RemoteApi;
import app.zalletix.view.homepage.tradeHome.data.ITradingAreaDataSource;
import app.zalletix.view.homepage.tradingAreaModel.HomeModel;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.VolleyError;
import com.ixsavo.BaseAnalysis;
import com.ixsavo.JsonAnalysis;
import com.ixsavo.RemoteCallBack;
import com.ixsavo.RequestParams;
import com.sylarix.androidframe.common.text.StringUtils;

public class TradingAreaDataSource implements ITradingAreaDataSource{

    public static final String GET_TRADING_AREA_DYNAMIC_VIEW_DATA = "EasySupport.GetCustomerHome";

    @Override
    public void getTradingAreaDynamicViewData(Context context, RequestParams requestParams, GetTradingAreaDataCallBack callBack) {
        /** 获取交易专区动态视图数据 */
        RemoteCallBack remoteCallBack = new RemoteCallBack(context){
            @Override
            public void onSuccess(BaseAnalysis baseAnalysis) {
                String result = baseAnalysis.getResult();
                if (!TextUtils.isEmpty(result)){
                    JsonAnalysis<HomeModel> analysis = new JsonAnalysis<>();
                    analysis.setJsonType(1);
                    HomeModel model = analysis.fromJson(result,HomeModel.class);
                    // The checks short-circuit in order: null is ruled out before getHomeDataList
                    // is called, and an empty string before parseArray runs. A list of "[]" parses
                    // to size 0 and so fails.
                    if(model!=null&&!StringUtils.isEmpty(model.getHomeDataList())&&JSONArray.parseArray(model.getHomeDataList()).size()!= 0){
                        callBack.onLoadedSuccess(model);
                    } else {
                        callBack.onLoadedFail(null);
                    }
                }else {
                    callBack.onLoadedFail(null);
                }
            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {
                callBack.onLoadedFail(null);
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                callBack.onLoadedFail(null);
            }
        } ;

        // The callback built above receives the outcome of this request, whether it succeeds or
        // fails.
        RemoteApi.getInstance().requestService(GET_TRADING_AREA_DYNAMIC_VIEW_DATA,requestParams,remoteCallBack);
    }

}
