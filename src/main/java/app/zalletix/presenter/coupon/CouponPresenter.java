/*
 * Runs the coupon-list request from CouponModel for the view. The request starts on an io thread,
 * results and errors come back on the Android main thread, and the subscription is bound to the
 * activity's lifecycle.
 */
package app.zalletix.presenter.coupon;

import app.zalletix.model.javabean.coupon.NewCouponBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CouponPresenter implements CouponContract.Presenter {

    private CouponContract.View mView;
    private CouponContract.Model mModel;
    public CouponPresenter(CouponContract.View view) {
        this.mView = view;
        mModel = new CouponModel();
    }

    @Override
    public void getCouponList(String CustomerId, String Type, String PageIndex, String PageSize, String CouponType) {
        // getAppContext() is used twice: once as the callback's activity and once for the
        // lifecycle binding. It must not return null, because the second use dereferences it.
        mModel.getCouponList(mView.getAppContext(), CustomerId, Type, PageIndex, PageSize, CouponType)
                .compose(mView.getAppContext().<NewCouponBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewCouponBean>() {
                    @Override
                    public void call(NewCouponBean newCouponBean) {
                        mView.showCouponList(newCouponBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.toast(throwable.getMessage());
                    }
                });
    }
}
