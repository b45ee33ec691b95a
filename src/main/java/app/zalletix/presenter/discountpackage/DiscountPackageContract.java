/*
 * Declares the MVP pieces for buying a discount package: the presenter's three requests, a model
 * that turns each request into an Observable of the raw BaseAnalysis answer, and two views, one
 * for the activity and one for a fragment listing package items.
 */
package app.zalletix.presenter.discountpackage;

import app.zalletix.model.javabean.discountpackage.DiscountPackageBean;
import app.zalletix.model.javabean.discountpackage.DiscountPackageTitleBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;

import rx.Observable;

public interface DiscountPackageContract {

    /**
     * The presenter implementation serves the first and last methods from the activity and
     * getPackageItemList from the fragment.
     */
    interface Presenter {

        void getItemPackageList(String customerId,String storeId,String itemId);

        void getPackageItemList(String pageSize, String storeId, String packageId, String presetItemCode, String IsPass);
        void submitBuyPackageItem(String packageId, String storeId, String packageNum, String jsonPackageItemInfo);
    }

    interface Model {

        /**
         * The activity argument is handed to the request callback for each call.
         */
        Observable<BaseAnalysis> getItemPackageList(BaseActivity activity, String customerId, String storeId, String itemId);

        Observable<BaseAnalysis> getPackageItemList(BaseActivity activity, String pageSize, String storeId, String packageId, String presetItemCode, String IsPass);
        Observable<BaseAnalysis> submitBuyPackageItem(BaseActivity activity, String packageId, String storeId, String packageNum, String jsonPackageItemInfo);

    }

    interface ActivityView {
        BaseActivity getAppContext();

        void showTitleData(DiscountPackageTitleBean bean);
        void toast(String msg);
        void goOrderCheck(BaseAnalysis ba);
        void showEmptyView(String errorCode, String msg);
    }

    interface FragmentView {

        BaseActivity getAppContext();

        void showListData(DiscountPackageBean bean);
        void showEmptyView(String errorCode, String msg);
    }
}
