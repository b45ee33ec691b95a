/*
 * MVP contract for the shopping cart: the Model exposes each cart request as an Observable, the
 * Presenter chains and subscribes to them, and the View renders results, loading state, errors,
 * dialogs and navigation. The Presenter's cart-list call takes longitude, latitude and sortType
 * beyond the Model's version, because it may first fetch delivery types in order to choose one.
 */
package app.zalletix.presenter.shoppingCart;

import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;

import com.sylarix.module.base.BaseFragment;

import rx.Observable;

public interface ShoppingCartContract {
    interface Model{
        Observable<NewShoppingCartBean> getUpdateCartItemList(BaseFragment fragment,String customerId,String storeId,String jsonItemCartIds,String deliveryTypeId,String pickStoreId);
        /**
         * Emits the server's raw result string; the presenter uses it only as a signal to call
         * refreshList.
         */
        Observable<String> getCartItemCountInfo(BaseFragment fragment,String customerId,String itemCartId,String itemNum,String storeId,String stockType);
        Observable<String> deleteCartItem(BaseFragment fragment,String customerId,String itemCartIds);
        /**
         * On a failed server answer the error message carries the server's raw result, which the
         * presenter parses as DisableGoodsBean.
         */
        Observable<String> submitNewShoppingCartCalc(BaseFragment fragment,String customerId,String jsonItemCartIds,String businessId,String storeId,String deliveryTypeId,String pickStoreId);
        Observable<DeliveryTypeBean> getDeliveryBusinessList(BaseFragment fragment, String customerId,String longitude,String latitude,String sortType);
    }

    interface View{
        void showShoppingCartList(NewShoppingCartBean model);
        BaseFragment getAppContext();
        void showLoading();
        void hideLoading();
        void refreshList();
        void showError(Throwable throwable);
        /**
         * Receives the storeId that was passed to submitNewShoppingCartCalc, once settlement
         * succeeds.
         */
        void toOrderCheckPage(String storeId);
        void showMsgDialog(String msg);
        void toast(String msg);
        void showCheckGoodsStatusDialog(DisableGoodsBean disableGoodsBean);
	    void showDeliveryBusinessList(DeliveryTypeBean bean);
    }

    interface Presenter{
        void getUpdateCartItemList(String customerId,String storeId,String jsonItemCartIds,String deliveryTypeId,String pickStoreId,String longitude,String latitude,String sortType);
        void getCartItemCountInfo(String customerId,String itemCartId,String itemNum,String storeId,String stockType);
        void deleteCartItem(String customerId,String itemCartIds);
        void submitNewShoppingCartCalc(String customerId,String jsonItemCartIds,String businessId,String storeId,String deliveryTypeId,String pickStoreId);
	    void getDeliveryBusinessList(String customerId,String longitude,String latitude,String sortType);
    }
}
