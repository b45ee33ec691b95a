/*
 * Drives the recharge-card screen with two requests: a lookup whose bean opens the confirmation
 * dialog, and a submit whose bean is shown as a success. Both requests run on the io scheduler,
 * deliver on the main thread and are bound to the view's activity lifecycle. Any error reaching
 * the subscriber is toasted with its message, which the model set from getErrorToast() or from the
 * server's msg.
 */
package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.RechargeBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RechargeCardPresenter implements RechargeCardContract.Presenter {

    private RechargeCardContract.View mView;

    private RechargeCardContract.Model mModel;

    public RechargeCardPresenter(RechargeCardContract.View view) {

        this.mView = view;
        this.mModel = new RechargeCardModel();
    }

    @Override
    public void getRechargeableCardInfo(String customerId, String cardNo, String verifyCode) {

        // The two requests are independent here: nothing ties submit to a prior lookup, so that
        // order is up to the view.
        mModel.getRechargeableCardInfo(mView.getAppContext(),customerId,cardNo,verifyCode).compose(mView.getAppContext().<RechargeBean>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RechargeBean>() {
                               @Override
                               public void call(RechargeBean rechargeBean) {

                                   mView.showCheckRechargeDialog(rechargeBean);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {

                                   // For example, a server error whose msg holds some text gives
                                   // an Exception with that text, and getMessage() here returns it
                                   // for the toast.
                                   mView.toast(throwable.getMessage());
                               }
                           }
                );
    }

    @Override
    public void submitRechargeableCardToAccountBalance(String customerId, String cardNo, String verifyCode) {

        mModel.submitRechargeableCardToAccountBalance(mView.getAppContext(),customerId,cardNo,verifyCode).compose(mView.getAppContext().<RechargeBean>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RechargeBean>() {
                               @Override
                               public void call(RechargeBean rechargeBean) {

                                   // Reached only after onResult has parsed the submit's result
                                   // into a bean.
                                   mView.showRechargeResultSuccess(rechargeBean);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {

                                   mView.toast(throwable.getMessage());
                               }
                           }
                );
    }
}
