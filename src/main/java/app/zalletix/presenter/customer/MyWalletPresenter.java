package app.zalletix.presenter.customer;

import android.util.Log;

import app.zalletix.model.javabean.customer.MyWalletBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Its error path only logs and never notifies the view, so the screen gets no feedback on failure.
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
                        // Log.e does not accept a null message, so an error without text can throw
                        // inside this handler.
                        Log.e("getCustomerWallet",throwable.getMessage());
                    }
                });
    }
}
