/*
 * Wraps two pay-code requests made through RequestApi as cold RxJava Observables: one fetches a
 * pay code, the other queries the status of a given code. Each subscription sends a fresh request
 * whose StandardCallback parses the result JSON into a bean, emits it and completes, or turns an
 * error into an Exception carrying the message text. The presenter subscribes and supplies the
 * activity that each callback is built with.
 */
package app.zalletix.presenter.customer;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.customer.PayForCodeBean;
import app.zalletix.model.javabean.customer.PayForCodeStatusBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class PayForModel implements PayForContract.Model {

    @Override
    public Observable<PayForCodeBean> toGetCodeReq(BaseActivity activity) {
        // Nothing is sent until subscription, and each subscriber sends its own request; call()
        // runs on whatever thread subscribeOn picks.
        return Observable.create(new Observable.OnSubscribe<PayForCodeBean>() {
            @Override
            public void call(final Subscriber<? super PayForCodeBean> subscriber) {

                RequestApi.getInstance().getPayCodeInfo(new StandardCallback(activity) {

                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        final JsonAnalysis<PayForCodeBean> jsonAnalysis = new JsonAnalysis<>();
                        // If parsing throws, the onNext and onCompleted below are skipped.
                        final PayForCodeBean obj = jsonAnalysis.fromJson(analysis.getResult(), PayForCodeBean.class);
                        subscriber.onNext(obj);
                        subscriber.onCompleted();

                    }

                    // Only a network failure ends the stream here; a failed server answer goes
                    // on through onError(BaseAnalysis).
                    @Override
                    public void onError(int type) {
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Exception(getErrorToast()));
                        }
                    }

                    // The exception message is the server's msg text, so a subscriber's
                    // getMessage() returns it; unlike RechargeCardModel, this override does not
                    // call super.onError first.
                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        subscriber.onError(new Exception(baseAnalysis.msg()));

                    }
                });

            }
        });
    }

    @Override
    public Observable<PayForCodeStatusBean> toGetCodeStatusReq(BaseActivity activity, final String payCode) {
        return Observable.create(new Observable.OnSubscribe<PayForCodeStatusBean>() {
            @Override
            public void call(final Subscriber<? super PayForCodeStatusBean> subscriber) {

                // The status query passes payCode as given and builds its callback with two false
                // flags, unlike the plain activity constructor used for the code request.
                RequestApi.getInstance().selectPayCodeInfo(payCode, new StandardCallback(activity, false, false) {

                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        final JsonAnalysis<PayForCodeStatusBean> jsonAnalysis = new JsonAnalysis<>();
                        final PayForCodeStatusBean obj = jsonAnalysis.fromJson(analysis.getResult(), PayForCodeStatusBean.class);
                        // onNext comes before onCompleted so the single bean reaches the
                        // subscriber before the stream ends.
                        subscriber.onNext(obj);
                        subscriber.onCompleted();

                    }

                    // As above, only a network failure ends the stream here.
                    @Override
                    public void onError(int type) {
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Exception(getErrorToast()));
                        }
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
