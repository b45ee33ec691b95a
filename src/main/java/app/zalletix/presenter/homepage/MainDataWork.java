/*
 * Package-private pass-through that forwards each home-page request, with its arguments unchanged,
 * to the RequestApi singleton; results and errors reach only the supplied callback.
 */
package app.zalletix.presenter.homepage;

import app.zalletix.api.RequestApi;

import com.sylarix.module.common.StandardCallback;

class MainDataWork {


    void getIsNewHome(int customerId, StandardCallback callback) {

        RequestApi.getInstance().getIsNewHome(customerId, callback);
    }


    void getUpdateCustomerHome(int customerId, String sign, int guiderId, double lng, double lat, StandardCallback callBack) {

        RequestApi.getInstance().getUpdateCustomerHome(customerId, sign, guiderId, lng, lat, callBack);


    }


    void getUpdateCustomerInfoHome(int customerId, String sign, int guiderId, int pageIndex,int pageSize, StandardCallback callback) {

        RequestApi.getInstance().getUpdateCustomerInfoHome(customerId, sign, guiderId, pageIndex,pageSize, callback);
    }


}
