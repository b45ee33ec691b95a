/*
 * Declares the product operations a presenter can ask for: product lists, category lists,
 * favourites, product detail, buying, and item lists grouped by country, module, promotion or
 * coupon. Each method takes request parameters and a callback and returns nothing, so results
 * arrive later through the callback. The first five take RequestParams and the rest take a plain
 * string map.
 */
package app.zalletix.presenter.productList.data;

import app.zalletix.product.model.ProDetailModel;
import app.zalletix.product.model.ProModuleModels;
import app.zalletix.product.model.ProNationalModel;
import app.zalletix.product.model.ProPromotionListModel;
import app.zalletix.product.model.ProductListModel;

import com.base.mvp.BaseCallBack;
import com.ixsavo.RequestParams;

import java.util.Map;

/**
 * Extends BaseCallBack, and its methods take callback types named without imports, such as
 * LoadListCallback and SubmitCallback.
 */
public interface ProductData extends BaseCallBack {

    void getProductListData(RequestParams params, LoadListCallback callback);


    void getProListByCateData(RequestParams params, LoadListCallback callback);


    void getCategoryListData(RequestParams params, LoadListCallback callback);


    void setProductLikeStatus(RequestParams params, SubmitCallback callback);


    /**
     * Uses an error-code callback so a failed load can still hand the caller a model together with
     * the server status.
     */
    void getProDetailData(RequestParams params, LoadCallbackByErrorCode<ProDetailModel> callback);


    /**
     * Reports failure through a callback that can carry an error message as well as a status.
     */
    public void buyNow(Map<String, String> params, SubmitByErrorMessageCallback callback);

    public void getCountryItemList(Map<String, String> params, LoadCallback<ProNationalModel> callback);

    public void getModularItemList(Map<String, String> params, LoadCallback<ProModuleModels> callback);

    /**
     * 获取促销商品列表
     *
     * @param params
     * @param callback
     */
    public void getPromotionItemList(Map<String, String> params, LoadCallback<ProPromotionListModel> callback);

    /**
     * 根据优惠券，获取包含商品列表
     *
     * @param params
     * @param callback
     */
    public void getProductListByCouponRecordId(Map<String, String> params, LoadCallback<ProductListModel> callback);
}
