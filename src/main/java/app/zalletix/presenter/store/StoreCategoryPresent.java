/*
 * Wires a store data source for the store category presenter. The constructor wraps a
 * StoreRemoteData built from the given Context in a StoreRepository. Both request methods forward
 * their params and list callback unchanged, so any result reaches the caller only through that
 * callback.
 */
package app.zalletix.presenter.store;

import android.content.Context;
import android.support.annotation.NonNull;

import app.zalletix.store.StoreContract;
import app.zalletix.store.data.StoreData;
import app.zalletix.store.data.StoreRepository;
import app.zalletix.store.data.remote.StoreRemoteData;

import com.base.mvp.BaseCallBack;
import com.ixsavo.RequestParams;

public class StoreCategoryPresent implements StoreContract.StoreCategoryPresenter{
    private StoreData data;


    public StoreCategoryPresent(@NonNull Context content) {
        // Each presenter gets its own repository and remote source, created once here and reused
        // by both request methods.
        this.data = new StoreRepository(new StoreRemoteData(content));
    }

    @Override
    public void getData(RequestParams params, BaseCallBack.LoadListCallback callback) {
         data.getStoreListData(params,callback);
    }

    @Override
    public void getCategoryData(RequestParams params, BaseCallBack.LoadListCallback callback) {
        data.getCategoryListData(params,callback);
    }
}
