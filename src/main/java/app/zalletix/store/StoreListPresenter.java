/*
 * Presenter for store lists. It forwards each call to a StoreRepository built over a
 * StoreRemoteData, so every call here becomes a remote request whose result arrives later through
 * the callback passed in. The Context given at construction is used both for the remote layer and
 * for the login check.
 */
package app.zalletix.store;

import android.content.Context;

import app.zalletix.store.data.StoreData;
import app.zalletix.store.data.StoreRepository;
import app.zalletix.store.data.remote.StoreRemoteData;
import app.zalletix.utils.LoginedUtil;

import com.base.mvp.BaseCallBack;
import com.ixsavo.RequestParams;
import com.sylarix.module.base.BaseActivity;

/**
 * package:app.zalletix.store
 */

public class StoreListPresenter implements StoreContract.StoreListPresenter {

    private StoreData mData;
    private Context mContext;

    public StoreListPresenter(Context context) {
        mContext = context;
        // Each presenter builds its own repository and remote source, so presenters share no
        // data-layer state.
        mData = new StoreRepository(new StoreRemoteData(mContext));
    }

    @Override
    public void getData(RequestParams params, BaseCallBack.LoadListCallback callback) {
        // The generic list load from PresenterForList maps to the plain store list service.
        mData.getStoreListData(params, callback);
    }

    /**
     * 获取优惠门店数据
     *
     * @param params
     * @param callback
     */
    @Override
    public void getPreferentialData(RequestParams params, BaseCallBack.LoadListCallback callback) {
        mData.getStorePreferentialListData(params, callback);
    }

    /**
     * 设置门店的关注状态
     * @param params
     * @param callback
     */
    @Override
    public void setIsAttentionStoreAction(RequestParams params, BaseCallBack.SubmitCallback callback) {
        // The follow status is sent only when checkLoginState passes. mContext must be a
        // BaseActivity or this cast throws ClassCastException. When the check fails, the callback
        // is never invoked.
        if (LoginedUtil.checkLoginState((BaseActivity) mContext)){
            mData.setIsAttentionStoreData(params,callback);
        }
    }

    @Override
    public void getApplyStoreData(RequestParams params, BaseCallBack.LoadListCallback callback) {
        mData.getApplyStoreData(params, callback);

    }
}
