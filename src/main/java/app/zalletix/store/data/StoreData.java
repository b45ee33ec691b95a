/*
 * Declares the store data source contract shared by the repository and the remote implementation.
 * Each method starts an asynchronous load or submit and reports back through a callback instead of
 * a return value. StoreLocalData adds reading and writing the home page cache; StoreRepository
 * reaches these by casting its source, so that source must implement both interfaces for those
 * calls to work. The nested callback types narrow BaseCallBack.LoadCallback to the home store
 * model.
 */
package app.zalletix.store.data;

import android.content.Context;

import app.zalletix.model.jsonanalyis.homePage.ArticlesAnalysis;
import app.zalletix.store.model.HomeStoreModel;

import com.base.mvp.BaseCallBack;
import com.ixsavo.RequestParams;

import java.util.List;

/**
 * package:app.zalletix.store.data
 */

public interface StoreData extends BaseCallBack{
    /**
     * Results arrive through onLoadedList as a list plus the server's total count.
     */
    void getCategoryListData(RequestParams params, LoadListCallback callback);

    void getStoreListData(RequestParams params, LoadListCallback callback);

    /**
     * 获取优惠门店
     * @param params 请求参数
     * @param callback 回调
     */
    void getStorePreferentialListData(RequestParams params, LoadListCallback callback);

    /**
     * 设置门店的关注状态
     * @param params
     * @param callback
     */
    void setIsAttentionStoreData(RequestParams params, SubmitCallback callback);

    /**
     * 获取首页数据
     * @param context 上下文
     * @param params 请求参数
     * @param callback 返回
     */
    void getHomeStoreData(Context context, RequestParams params, HomeStoreDataCallback callback);

    /**
     * 获取指定门店列表
     * @param params
     * @param callback
     */
    void getApplyStoreData(RequestParams params, LoadListCallback callback);

    /**
     * 获取资讯
     * @param params 参数
     * @param callback 响应
     */
    void getActiveInfomationList(RequestParams params, BaseCallBack.LoadCallback<ArticlesAnalysis> callback);

    /**
     * 本地数据
     */
    interface StoreLocalData {
        /**
         * Reports the cached home model through the callback, or a failure when nothing is cached.
         */
        void getHomeStoreCache(GetHomeStoreCacheCallBack cacheCallBack);

        /**
         * Takes the raw home data text; the cache read later parses this same text back into a
         * HomeStoreModel.
         */
        void cacheHomeStoreData(String homeDataList);
    }

    interface LoadCallback {
        public void onLoadedList(List<?> items, int totalCount);
    }

    interface SubmitCallBack {
        public void onFail(String errorMsg);

        public void onSuccesss(String message);
    }

    /**
     * Receives the HomeStoreModel parsed from the network home load. The cache read uses
     * GetHomeStoreCacheCallBack, which has the same shape but is a separate type.
     */
    interface HomeStoreDataCallback extends BaseCallBack.LoadCallback<HomeStoreModel>{}

    interface GetHomeStoreCacheCallBack extends BaseCallBack.LoadCallback<HomeStoreModel>{}

}
