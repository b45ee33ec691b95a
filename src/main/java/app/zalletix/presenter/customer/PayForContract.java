/*
 * Declares the roles for a code flow: the model requests a code and then the status of a given
 * code, each as an Observable, and the view shows the code and then its status.
 */
package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.PayForCodeBean;
import app.zalletix.model.javabean.customer.PayForCodeStatusBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface PayForContract {
    interface Model{
        Observable<PayForCodeBean> toGetCodeReq(final BaseActivity activity);
        Observable<PayForCodeStatusBean> toGetCodeStatusReq(final BaseActivity activity , String code);
    }


    interface View{
        BaseActivity getAppContext();
        void showCode(PayForCodeBean payForCodeBean);
        void showCodeStatus(PayForCodeStatusBean payForCodeStatusBean);

    }

    interface Presenter{
        void getCodeReq();
        void   getCodeStatusReq(String code);
    
    }
}
