/*
 * Wraps one callback-based coupon-list request in a cold Observable, so nothing is sent until a
 * subscriber arrives and each subscription sends a fresh request. On success the callback parses
 * the result into a NewCouponBean, emits it and completes the stream. On failure it ends the
 * stream with an Exception.
 */
package app.zalletix.presenter.coupon;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.NewCouponBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class CouponModel implements CouponContract.Model {

    @Override
    public Observable<NewCouponBean> getCouponList(final BaseActivity activity, String CustomerId, String Type, String PageIndex, String PageSize, String CouponType) {
        return Observable.create(new Observable.OnSubscribe<NewCouponBean>() {
            @Override
            public void call(final Subscriber<? super NewCouponBean> subscriber) {
                // The customer id sent comes from Constants.getCustomerId(), made a string by
                // concatenation. RequestApi takes CouponType ahead of the paging values, which is
                // a different order from this method's parameters.
                RequestApi.getInstance().getCustomerCouponList(Constants.getCustomerId() + "", Type, CouponType, PageIndex, PageSize, new StandardCallback(activity,true,true) {
                    @Override
                    public void onError(int type) {
                        // Only TYPE_VOLLEY_ERROR ends the stream here, and the message carries the
                        // numeric type.
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Exception("Request failed, type " + type));
                        }
                    }

                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        JsonAnalysis<NewCouponBean> jsonAnalysis = new JsonAnalysis<>();
                        NewCouponBean model = jsonAnalysis.fromJson(analysis.getResult(),NewCouponBean.class);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        subscriber.onError(new Exception(baseAnalysis.msg()));
                    }
                });
            }
        });
    }
}
