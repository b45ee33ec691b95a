/*
 * Declares the MVP pieces for the discovery page: one view, a presenter with three page requests,
 * and a model that returns each request as an Observable of an already parsed page bean.
 */
package app.zalletix.presenter.found;

import app.zalletix.model.javabean.found.CustomPageBean;
import app.zalletix.model.javabean.found.NewFoundPageBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface NewFoundContract {
    interface View {

        BaseActivity getAppContext();

        /**
         * Filled by getUpdateCustomerFound, while setCustomPageData is filled by both of the other
         * requests.
         */
        void setDefaultPageData(NewFoundPageBean newFoundPageBean);

        void setCustomPageData(CustomPageBean data);

        /**
         * Receives the message of any error the model raises.
         */
        void toast(String msg);

    }

    interface Presenter {

        void getUpdateCustomerFound(String CustomerId,String Longitude,String Latitude,String CurrentCity, int PageIndex, int PageSize);

        void getCustomFoundList(String customerId, String longitude, String latitude,int pageIndex, int pageSize);

        /**
         * Unlike getCustomFoundList, this request takes its version from the caller.
         */
        void getCustomerHome(String customerId, String longitude, String latitude,String version, int pageIndex, int pageSize);


    }

    interface Model {

        Observable<NewFoundPageBean> getUpdateCustomerFound(BaseActivity activity, String customerId, String longitude, String latitude, String currentCity, int pageIndex, int pageSize);

        Observable<CustomPageBean> getCustomFoundList(BaseActivity activity, String customerId, String longitude, String latitude, int pageIndex, int pageSize);

        Observable<CustomPageBean> getCustomerHome(BaseActivity activity, String customerId, String longitude, String latitude,String version, int pageIndex, int pageSize);


    }
}
