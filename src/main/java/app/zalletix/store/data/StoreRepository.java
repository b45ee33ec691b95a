/*
 * Passes every store data request straight to the StoreData source given to its constructor, with
 * no caching or conversion of its own. getApplyStoreData wraps the caller's callback in a
 * LoadListCallback that relays items and total unchanged. The cache read and write are reached by
 * casting the source to StoreLocalData. The source therefore has to implement that interface as
 * well, or those two calls throw ClassCastException; StoreRemoteData implements it.
 */
package app.zalletix.store.data;

import android.content.Context;
import android.support.annotation.NonNull;

import app.zalletix.model.jsonanalyis.homePage.ArticlesAnalysis;

import com.base.mvp.BaseCallBack;
import com.ixsavo.RequestParams;

import java.util.List;

/**
 * package:app.zalletix.store.data
 */

public class StoreRepository implements StoreData,StoreData.StoreLocalData {

    private static StoreRepository INSTANCE = null;
    private StoreData mRemoteData;

    /**
     * The source is kept for the repository's whole lifetime. StoreListPresenter passes a new
     * StoreRemoteData for each presenter.
     */
    public StoreRepository(@NonNull StoreData remoteDate) {
        mRemoteData = remoteDate;
    }

    @Override
    public void getCategoryListData(RequestParams params, LoadListCallback callback) {
        mRemoteData.getCategoryListData(params, callback);
    }
    @Override
    public void getStoreListData(RequestParams params, LoadListCallback callback) {
        mRemoteData.getStoreListData(params, callback);
    }

    /**
     * 查询优惠门店
     * @param params 请求参数
     * @param callback 回调
     */
    @Override
    public void getStorePreferentialListData(RequestParams params, LoadListCallback callback) {
        mRemoteData.getStorePreferentialListData(params, callback);

    }

    /**
     * 设置门店的关注状态
     * @param params
     * @param callback
     */
    @Override
    public void setIsAttentionStoreData(RequestParams params, SubmitCallback callback) {
        // Forwarded unchanged; the login check happens earlier, in StoreListPresenter, before this
        // is reached.
        mRemoteData.setIsAttentionStoreData(params, callback);
    }

    /**
     * 获取首页数据
     * @param context 上下文
     * @param params 参数
     * @param callback 回调
     */
    @Override
    public void getHomeStoreData(Context context, RequestParams params, HomeStoreDataCallback callback) {
        // The context is passed on for each call instead of being stored, and StoreRemoteData
        // builds this request's callback with it.
        mRemoteData.getHomeStoreData(context, params, callback);

    }

    /**
     * 获取指定门店列表
     * @param params
     * @param callback
     */
    @Override
    public void getApplyStoreData(RequestParams params, final LoadListCallback callback) {

        // The wrapper passes items and totalCount through as they are, so the null list with a
        // count of 0 that the remote source reports on a parse error reaches the caller unchanged.
        mRemoteData.getApplyStoreData(params, new LoadListCallback() {
            @Override
            public void onLoadedList(List items, int totalCount) {
                callback.onLoadedList(items,totalCount);
            }
        });
    }

    /**
     * 获取资讯
     * @param params 参数
     * @param callback 响应
     */
    @Override
    public void getActiveInfomationList(RequestParams params, BaseCallBack.LoadCallback<ArticlesAnalysis> callback) {
        mRemoteData.getActiveInfomationList(params, callback);

    }

    /**
     * 获取缓存
     *
     * @param cacheCallBack
     */
    @Override
    public void getHomeStoreCache(GetHomeStoreCacheCallBack cacheCallBack) {
        ((StoreLocalData) mRemoteData).getHomeStoreCache(cacheCallBack);
    }

    /**
     * 缓存首页数据
     *
     * @param homeDataList
     */
    @Override
    public void cacheHomeStoreData(String homeDataList) {
        ((StoreLocalData) mRemoteData).cacheHomeStoreData(homeDataList);
    }

}
