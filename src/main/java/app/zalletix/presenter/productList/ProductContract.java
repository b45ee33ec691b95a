/*
 * Groups the presenter contracts for product screens as nested interfaces: product detail and
 * buy-now, a shared like-status call, search lists, and category loading. Each call takes request
 * parameters and a typed BaseCallBack callback, so results come back through the callback rather
 * than as return values.
 */
package app.zalletix.presenter.productList;

import app.zalletix.product.model.ProDetailModel;
import app.zalletix.product.model.ProModuleModels;
import app.zalletix.product.model.ProNationalModel;
import app.zalletix.product.model.ProPromotionListModel;
import app.zalletix.product.model.ProductListModel;

import com.base.mvp.BaseCallBack;
import com.base.mvp.Presenter;
import com.base.mvp.PresenterForList;
import com.ixsavo.RequestParams;

import java.util.Map;

public class ProductContract {


    //商品详情
    public interface ProDetailPresenter extends ProBasePresenter
    {
        void getProductDetail(RequestParams params, BaseCallBack.LoadCallbackByErrorCode<ProDetailModel> callback);
        /**
         * Unlike getProductDetail, this takes a plain string map and a submit callback that
         * reports failures by message instead of by error code.
         */
        void buyNow(Map<String ,String> params, BaseCallBack.SubmitByErrorMessageCallback callback);
    }

    //商品相关common接口
    public interface ProBasePresenter extends Presenter
    {
        void setProductLikeStatus(RequestParams params,BaseCallBack.SubmitCallback callback);
    }



    //商品搜索
    public interface ProSearchListView
    {

    }

    /**
     * Extends PresenterForList rather than Presenter, so search implementations also carry the
     * list presenter contract; the four item-list calls differ only in the model type each
     * callback delivers.
     */
    public interface  ProSearchPresenter extends PresenterForList
    {
        void  getModularItemList(Map<String ,String> params, BaseCallBack.LoadCallback<ProModuleModels> callback);
        void  getCountryItemList(Map<String ,String> params, BaseCallBack.LoadCallback<ProNationalModel> callback);
        void  getPromotionItemList(Map<String ,String> params, BaseCallBack.LoadCallback<ProPromotionListModel> callback);
        void  getProductListByCouponRecordId(Map<String ,String> params, BaseCallBack.LoadCallback<ProductListModel> callback);
    }

    //商品分类
    public interface CategoryPresenter
    {
        void getProductData(RequestParams map, BaseCallBack.LoadListCallback callback);
        void getProductCategoryData(RequestParams map, BaseCallBack.LoadListCallback callback);
    }
}
