/*
 * Search presenter that forwards each call unchanged to a ProductRemoteData built from the
 * constructor's context. It covers like-status updates, product lists, and country, modular,
 * promotion and coupon-record item lists. Results reach the caller only through the callback it
 * supplies, and the presenter keeps no state beyond the data source.
 */
package app.zalletix.presenter.productList;

import android.content.Context;

import app.zalletix.presenter.productList.data.ProductData;
import app.zalletix.presenter.productList.data.remote.ProductRemoteData;
import app.zalletix.product.model.ProModuleModels;
import app.zalletix.product.model.ProNationalModel;
import app.zalletix.product.model.ProPromotionListModel;
import app.zalletix.product.model.ProductListModel;

import com.base.mvp.BaseCallBack;
import com.ixsavo.RequestParams;

import java.util.Map;

public class ProSearchPresenter implements ProductContract.ProSearchPresenter, ProductContract.ProBasePresenter {

    private Context mContext;

    /**
     * Typed as the ProductData interface, so only the constructor names the remote class.
     */
    private ProductData data;

    public ProSearchPresenter(Context mContext) {
        this.mContext = mContext;
        data = new ProductRemoteData(mContext);
    }

    @Override
    public void setProductLikeStatus(RequestParams params, BaseCallBack.SubmitCallback callaback) {
        data.setProductLikeStatus(params, callaback);
    }

    @Override
    public void getData(RequestParams params, BaseCallBack.LoadListCallback callback) {
        // The one method whose name differs from its data call: getData maps to
        // getProductListData.
        data.getProductListData(params, callback);
    }

    @Override
    public void getCountryItemList(Map<String, String> params, BaseCallBack.LoadCallback<ProNationalModel> callback) {
        data.getCountryItemList(params, callback);
    }

    @Override
    public void getModularItemList(Map<String, String> params, BaseCallBack.LoadCallback<ProModuleModels> callback) {
        data.getModularItemList(params, callback);
    }

    @Override
    public void getPromotionItemList(Map<String, String> params, BaseCallBack.LoadCallback<ProPromotionListModel> callback) {
        data.getPromotionItemList(params, callback);
    }

    @Override
    public void getProductListByCouponRecordId(Map<String, String> params, BaseCallBack.LoadCallback<ProductListModel> callback) {
        data.getProductListByCouponRecordId(params, callback);
    }
}
