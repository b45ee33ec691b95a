/*
 * Connects the pay-code view to PayForModel. Each request method subscribes to the model's
 * Observable with the activity from the view, runs the request on the io scheduler and hands the
 * bean to the view on the Android main thread. The presenter owns its model, which it creates in
 * the constructor.
 */
package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.PayForCodeBean;
import app.zalletix.model.javabean.customer.PayForCodeStatusBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PayForPresenter implements PayForContract.Presenter {

    private PayForContract.View mView;

    private PayForContract.Model mModel;

    public PayForPresenter(PayForContract.View view) {

        this.mView = view;
        this.mModel = new PayForModel();
    }

    @Override
    public void getCodeReq() {

        // The activity's lifecycle transformer is applied first. Then subscribeOn moves the
        // model's request call onto an io thread, and observeOn brings showCode back to the main
        // thread, where view updates must happen.
        mModel.toGetCodeReq(mView.getAppContext()).compose(mView.getAppContext().<PayForCodeBean>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayForCodeBean>() {
                           @Override
                           public void call(PayForCodeBean bean) {

                               mView.showCode(bean);
                           }
                       }, new Action1<Throwable>() {
                           @Override
                           public void call(Throwable throwable) {

                           }
                       }
                );
    }

    @Override
    public void getCodeStatusReq(String payCode) {
        // Each call starts a separate request, so repeated status checks for the same payCode each
        // send a new query.
        mModel.toGetCodeStatusReq(mView.getAppContext(), payCode).compose(mView.getAppContext().<PayForCodeStatusBean>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayForCodeStatusBean>() {
                               @Override
                               public void call(PayForCodeStatusBean bean) {

                                   mView.showCodeStatus(bean);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {

                               }
                           }
                );
    }
}
