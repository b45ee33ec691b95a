/*
 * Loads the wallet through MyWalletModel for the view. It starts the request on an io thread,
 * delivers the bean or error on the main thread and binds the subscription to the activity
 * lifecycle.
 */
package app.zalletix.presenter.customer;

import android.util.Log;

import app.zalletix.model.javabean.customer.MyWalletBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Its error path logs the failure and shows its message through the view.
 */
public class MyWalletPresenter implements MyWalletContract.Presenter {

    private MyWalletContract.View mView;
    private MyWalletContract.Model mModel;
    public MyWalletPresenter(MyWalletContract.View view) {
        mView = view;
        mModel = new MyWalletModel();
    }

    @Override
    public void getCustomerWallet(String customerId) {
        mModel.getCustomerWallet(mView.getAppContext(), customerId)
                .compose(mView.getAppContext().<MyWalletBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyWalletBean>() {
                    @Override
                    public void call(MyWalletBean myWalletBean) {
                        mView.showMyWalletData(myWalletBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Prefixing an empty string turns a null message into the text "null", so
                        // Log.e gets a non-null string. The toast below still receives the raw
                        // message, which may be null.
                        Log.e("getCustomerWallet", "" + throwable.getMessage());
                        mView.toast(throwable.getMessage());
                    }
                });
    }
}
