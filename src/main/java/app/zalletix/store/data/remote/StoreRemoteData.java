/*
 * Implements the store data sources on top of a remote JSON service. Each method builds a
 * RemoteCallBack, sends it to a named service method through RemoteApi, and parses the response in
 * onSuccess. List loads read a JSON array string from a named result field into model objects and
 * pass them on with the server's total. The home page result and the cached home data are both
 * parsed as one HomeStoreModel with JSON type 1. The home cache is read and written through
 * SysHelper. Failure handling differs from method to method, as noted on each one.
 */
package app.zalletix.store.data.remote;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.api.RemoteApi;
import app.zalletix.model.jsonanalyis.homePage.ArticlesAnalysis;
import app.zalletix.store.data.StoreData;
import app.zalletix.store.model.HomeStoreModel;
import app.zalletix.store.model.StoreCategoryModel;
import app.zalletix.store.model.StoreListModel;
import app.zalletix.utils.SysHelper;

import com.android.volley.VolleyError;
import com.base.mvp.BaseCallBack;
import com.ixsavo.BaseAnalysis;
import com.ixsavo.JsonAnalysis;
import com.ixsavo.RemoteCallBack;
import com.ixsavo.RequestParams;

import java.util.List;

import org.json.JSONException;

/**
 * package:app.zalletix.store.data.remote
 */

public class StoreRemoteData implements StoreData, StoreData.StoreLocalData {

    private static StoreRemoteData INSTANCE = null;
    /**
     * Used to build every callback except the one in getHomeStoreData, which uses the context
     * argument instead.
     */
    private Context mContext;

    public StoreRemoteData(Context context) {
        mContext = context;
    }

    @Override
    public void getCategoryListData(RequestParams params, final LoadListCallback callback) {
        // On a JSON parse error or any failure this callback is never invoked; failures are only
        // logged under the tag StoreRemoteData.
        RemoteCallBack callBack = new RemoteCallBack(mContext) {
            @Override
            public void onSuccess(BaseAnalysis baseAnsis) {
                JsonAnalysis<StoreCategoryModel> resultJsonAnalysis = new JsonAnalysis<>();
                try {
                    // For example, a storeCategoryList field holding a two-element array with a
                    // total of 10 gives two StoreCategoryModel items and totalCount 10. The total
                    // comes from the response, not from the list size.
                    List<StoreCategoryModel> list = resultJsonAnalysis.listFromJson(baseAnsis.getStringFromResult("storeCategoryList"), StoreCategoryModel.class);
                    callback.onLoadedList(list, baseAnsis.getTotal());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {
                Log.i("StoreRemoteData", "baseAnalysis:" + baseAnalysis.toString());
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                Log.i("StoreRemoteData", "volleyError:" + volleyError.toString());

            }
        };
        RemoteApi.getInstance().requestService("EasySupport.GetStoreCategory", params, callBack);
    }

    @Override
    public void getStoreListData(RequestParams params, final LoadListCallback callback) {
        // Parse errors and server-reported failures both report a null list with count 0, so the
        // receiver has to handle null. A Volley network error calls nothing.
        RemoteCallBack callBack = new RemoteCallBack(mContext) {
            @Override
            public void onSuccess(BaseAnalysis baseAnalysis) {
                JsonAnalysis<StoreListModel> resultJsonAnalysis = new JsonAnalysis<>();
                try {
                    List<StoreListModel> list = resultJsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("storeList"), StoreListModel.class);
                    callback.onLoadedList(list, baseAnalysis.getTotal());
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onLoadedList(null, 0);
                }
            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {
                callback.onLoadedList(null, 0);

            }

            @Override
            public void onFailure(VolleyError volleyError) {

            }
        };
        RemoteApi.getInstance().requestService("EasySupport.GetStoreList", params, callBack);
    }

    @Override
    public void getStorePreferentialListData(RequestParams params, final LoadListCallback callback) {
        // Unlike getStoreListData, only a parse error reports null and 0. Server failures and
        // network errors leave the callback uncalled.
        RemoteCallBack callBack = new RemoteCallBack(mContext) {
            @Override
            public void onSuccess(BaseAnalysis baseAnalysis) {
                JsonAnalysis<StoreListModel> resultJsonAnalysis = new JsonAnalysis<>();
                try {
                    List<StoreListModel> list = resultJsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("storeList"), StoreListModel.class);
                    callback.onLoadedList(list, baseAnalysis.getTotal());
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onLoadedList(null, 0);
                }
            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {

            }

            @Override
            public void onFailure(VolleyError volleyError) {

            }
        };

        RemoteApi.getInstance().requestService("EasySupport.GetPreferentialStoreList", params, callBack);
    }

    /**
     * 设置门店的关注状态
     *
     * @param params
     * @param callback
     */
    @Override
    public void setIsAttentionStoreData(RequestParams params, final SubmitCallback callback) {
        // Success, server failure and network error each lead to exactly one call on the
        // SubmitCallback. showRemoteError(true, true) is applied to the callback before sending,
        // and its return value is the callback that gets sent.
        RemoteCallBack callBack = new RemoteCallBack(mContext) {
            @Override
            public void onSuccess(BaseAnalysis baseAnalysis) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {
                callback.onFail();
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                callback.onFail();
            }
        }.showRemoteError(true, true);

        RemoteApi.getInstance().requestService("EasySupport.SubmitStoreAttentionStatus", params, callBack);
    }

    /**
     * 获取首页数据
     *
     * @param context  上下文
     * @param params   请求参数
     * @param callback 返回
     */
    @Override
    public void getHomeStoreData(Context context, RequestParams params, final HomeStoreDataCallback callback) {
        // Built with the context argument rather than mContext.
        RemoteCallBack callBack = new RemoteCallBack(context) {
            @Override
            public void onSuccess(BaseAnalysis baseAnalysis) {
                String result = baseAnalysis.getResult();
                // An empty or null result produces no callback at all, so the caller receives
                // neither onLoadedSuccess nor onLoadedFail. Server and network failures both
                // report onLoadedFail(null).
                if (!TextUtils.isEmpty(result)) {
                    JsonAnalysis<HomeStoreModel> analysis = new JsonAnalysis<>();
                    // JSON type 1 is set before parsing, both here and in getHomeStoreCache, so
                    // network and cached home data are parsed the same way.
                    analysis.setJsonType(1);
                    HomeStoreModel model = analysis.fromJson(result, HomeStoreModel.class);
                    callback.onLoadedSuccess(model);
                }
            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {
                callback.onLoadedFail(null);
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                callback.onLoadedFail(null);
            }
        };
        RemoteApi.getInstance().requestService("EasySupport.GetStoreHome", params, callBack);

    }

    /**
     * 获取指定门店列表
     *
     * @param params
     * @param callback
     */
    @Override
    public void getApplyStoreData(RequestParams params, final LoadListCallback callback) {

        // As with preferential stores, only a parse error reports null and 0; other failures
        // produce no callback.
        RemoteCallBack callBack = new RemoteCallBack(mContext) {
            @Override
            public void onSuccess(BaseAnalysis baseAnalysis) {
                JsonAnalysis<StoreListModel> resultJsonAnalysis = new JsonAnalysis<>();
                try {
                    List<StoreListModel> list = resultJsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("storeList"), StoreListModel.class);
                    callback.onLoadedList(list, baseAnalysis.getTotal());
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onLoadedList(null, 0);
                }
            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {

            }

            @Override
            public void onFailure(VolleyError volleyError) {

            }
        };
        RemoteApi.getInstance().requestService("EasySupport.GetStoreListByCoupon", params, callBack);

    }

    /**
     * 获取资讯
     *
     * @param params   参数
     * @param callback 响应
     */
    @Override
    public void getActiveInfomationList(RequestParams params, final BaseCallBack.LoadCallback<ArticlesAnalysis> callback) {
        RemoteCallBack callBack = new RemoteCallBack(mContext) {
            @Override
            public void onSuccess(BaseAnalysis baseAnalysis) {
                // The whole response JSON is handed to ArticlesAnalysis, with "total" and
                // "itemWikipediaModel" as the keys it reads. Server and network failures produce
                // no callback.
                ArticlesAnalysis articlesAnalysis = new ArticlesAnalysis(baseAnalysis.getJson(), "total", "itemWikipediaModel");
                callback.onLoadedSuccess(articlesAnalysis);
            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {

            }

            @Override
            public void onFailure(VolleyError volleyError) {

            }
        };
        RemoteApi.getInstance().requestService("EasySupport.GetActiveInfomationList", params, callBack);

    }

    /**
     * 获取缓存
     *
     * @param cacheCallBack
     */
    @Override
    public void getHomeStoreCache(GetHomeStoreCacheCallBack cacheCallBack) {
        // A missing or empty cache reports onLoadedFail(null). Otherwise the stored string is
        // parsed with JSON type 1, the same as the network result, and passed to onLoadedSuccess.
        String cache = SysHelper.getNewHomeCache();
        if (TextUtils.isEmpty(cache)) {
            cacheCallBack.onLoadedFail(null);
        } else {
            JsonAnalysis<HomeStoreModel> jsonAnalysis = new JsonAnalysis<>();
            jsonAnalysis.setJsonType(1);
            HomeStoreModel model = jsonAnalysis.fromJson(cache, HomeStoreModel.class);
            cacheCallBack.onLoadedSuccess(model);
        }
    }

    /**
     * 缓存首页数据
     *
     * @param homeDataList
     */
    @Override
    public void cacheHomeStoreData(String homeDataList) {
        // Stores the string as given. getHomeStoreCache later parses it as a HomeStoreModel, so it
        // has to hold home JSON in the form returned by the GetStoreHome service.
        SysHelper.cacheNewHomeData(homeDataList);
    }

}
