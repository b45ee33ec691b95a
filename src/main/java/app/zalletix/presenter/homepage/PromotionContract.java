/*
 * Declares the promotion item list contract. The Model returns an Observable of one page of
 * promotion goods, the Presenter starts a paged load, and the View supplies the BaseActivity for
 * the request and receives list data or toast messages.
 */
package app.zalletix.presenter.homepage;

import app.zalletix.model.javabean.homepage.PromotionpListGoodsBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface PromotionContract {

    interface Model {
        Observable<PromotionpListGoodsBean> getPromotionItemList(BaseActivity context, String customerId, int PageIndex, int PageSize, String PromotionId, String StoreId);
    }

    interface Presenter {
        void getPromotionItemList(String customerId, int PageIndex, int PageSize, String PromotionId, String StoreId);
    }

    interface View {
        void setListData(PromotionpListGoodsBean promotionpListGoodsBean);

        BaseActivity getAppContext();

        void toast(String msg);

    }

}
