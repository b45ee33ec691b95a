/*
 * Turns the two recharge-card requests of RequestApi into cold RxJava Observables of RechargeBean.
 * Both methods share one pattern: on subscription a request is sent, the result JSON is parsed
 * into a RechargeBean and emitted once before completion, and errors become an Exception whose
 * message the presenter shows. Both callbacks use the same StandardCallback flags, and on a server
 * error they let the base class handle it before failing the stream.
 */
package app.zalletix.presenter.customer;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.customer.RechargeBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class RechargeCardModel implements RechargeCardContract.Model {

    @Override
    public Observable<RechargeBean> getRechargeableCardInfo(BaseActivity activity, final String customerId,final String cardNo,final String verifyCode) {
        return Observable.create(new Observable.OnSubscribe<RechargeBean>() {
            @Override
            public void call(final Subscriber<? super RechargeBean> subscriber) {
                // The three strings go to RequestApi in the order they arrive and are not checked
                // here, so empty or null values are passed on unchanged.
                RequestApi.getInstance().getRechargeableCardInfo(customerId,cardNo, verifyCode, new StandardCallback(activity,true,false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        final JsonAnalysis<RechargeBean> jsonAnalysis = new JsonAnalysis<>();
                        final RechargeBean obj = jsonAnalysis.fromJson(analysis.getResult(), RechargeBean.class);
                        subscriber.onNext(obj);
                        subscriber.onCompleted();

                    }

                    // Only a network failure ends the stream here, so the presenter toasts the
                    // error text; a failed server answer goes on through onError(BaseAnalysis).
                    @Override
                    public void onError(int type) {
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Exception(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // super.onError runs first, so whatever the base callback does with the
                        // error happens before the subscriber's error handler toasts the same msg
                        // text.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Exception(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<RechargeBean> submitRechargeableCardToAccountBalance(BaseActivity activity,final String customerId, final String cardNo, final String verifyCode) {
        return Observable.create(new Observable.OnSubscribe<RechargeBean>() {
            @Override
            public void call(final Subscriber<? super RechargeBean> subscriber) {
                // Uses the same flags as the lookup, so both requests share the same base callback
                // behaviour.
                RequestApi.getInstance().submitRechargeableCardToAccountBalance(customerId,cardNo, verifyCode, new StandardCallback(activity,true,false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        final JsonAnalysis<RechargeBean> jsonAnalysis = new JsonAnalysis<>();
                        final RechargeBean obj = jsonAnalysis.fromJson(analysis.getResult(), RechargeBean.class);
                        subscriber.onNext(obj);
                        // The single bean is emitted before completion; if fromJson throws,
                        // neither is sent.
                        subscriber.onCompleted();

                    }

                    @Override
                    public void onError(int type) {
                        // Only a network-type error reaches the subscriber from this overload, and
                        // its text is the callback's getErrorToast().
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Exception(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Exception(baseAnalysis.msg()));
                    }
                });
            }
        });
    }
}
