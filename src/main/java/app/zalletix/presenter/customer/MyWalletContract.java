/*
 * Declares the roles for loading one customer's wallet: the model returns an Observable of
 * MyWalletBean, the presenter subscribes with a string customer id, and the view shows the wallet
 * or a message.
 */
package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.MyWalletBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface MyWalletContract {

    interface Model{
        Observable<MyWalletBean> getCustomerWallet(final BaseActivity activity, String customerId);
    }

    interface  View{
        BaseActivity getAppContext();
        void showMyWalletData(MyWalletBean myWalletBean);
        void toast(String message);
    }

    interface Presenter{
        void getCustomerWallet(String customerId);
    }

}
