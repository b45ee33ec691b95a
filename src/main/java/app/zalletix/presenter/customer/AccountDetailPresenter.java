/*
 * Drives the two account queries of AccountDetailModel for the view. Each call subscribes once, so
 * each call sends one request. The request runs on an io thread, the result reaches the view on
 * the main thread, and the subscription follows the activity lifecycle. Both queries feed the same
 * showDataList, so the view is given whichever answer arrives last.
 */
package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.AccountDetailBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AccountDetailPresenter implements AccountDetailContract.Presenter {

    private AccountDetailContract.View mView;
    private AccountDetailContract.Model mModel;

    public AccountDetailPresenter(AccountDetailContract.View view) {
        mView = view;
        mModel = new AccountDetailModel();
    }

    @Override
    public void getAccountConsumptionList(String customerId, final int pageIndex, final int pageSize, String starttime, String endtime) {
        // The lifecycle transformer is composed before the scheduler operators, and
        // getAppContext() supplies both the request's activity and that binding.
        mModel.getAccountConsumptionList(mView.getAppContext(), customerId, pageIndex, pageSize, starttime, endtime)
                .compose(mView.getAppContext().<AccountDetailBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AccountDetailBean>() {
                    @Override
                    public void call(AccountDetailBean accountDetailBean) {
                        mView.showDataList(accountDetailBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The message is either the server's msg or the callback's error toast
                        // text, as built in AccountDetailModel.
                        mView.toast(throwable.getMessage());
                    }
                });

    }

    @Override
    public void getRechargeAccountList(String customerId, final int pageIndex, final int pageSize, String starttime, String endtime) {
        // Identical pipeline to the consumption query; only the model method differs.
        mModel.getRechargeAccountList(mView.getAppContext(), customerId, pageIndex, pageSize, starttime, endtime)
                .compose(mView.getAppContext().<AccountDetailBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AccountDetailBean>() {
                    @Override
                    public void call(AccountDetailBean accountDetailBean) {
                        mView.showDataList(accountDetailBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.toast(throwable.getMessage());
                    }
                });
    }
}
