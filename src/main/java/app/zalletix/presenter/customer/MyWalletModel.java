/*
 * Wraps the wallet request in a cold Observable of MyWalletBean, and each subscription sends one
 * getCustomerWallet request with the string customer id unchanged. The parsed result is emitted
 * and the stream completed. A network failure ends the stream with getErrorToast() text, and a
 * failed server answer ends it with the server message.
 */
package app.zalletix.presenter.customer;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.customer.MyWalletBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class MyWalletModel implements MyWalletContract.Model {

    @Override
    public Observable<MyWalletBean> getCustomerWallet(final BaseActivity activity, final String customerId) {
        return Observable.create(new Observable.OnSubscribe<MyWalletBean>() {
            @Override
            public void call(final Subscriber<? super MyWalletBean> subscriber) {
                // Unlike the account models, the failure override here does not call
                // super.onError, so only the stream carries the server message.
                RequestApi.getInstance().getCustomerWallet(customerId, new StandardCallback(activity,true,false) {
                    @Override
                    public void onError(int type) {
                        // Other error types lead to no stream event from this override.
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Exception(getErrorToast()));
                        }
                    }

                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        JsonAnalysis<MyWalletBean> jsonAnalysis = new JsonAnalysis<>();
                        MyWalletBean model = jsonAnalysis.fromJson(analysis.getResult(), MyWalletBean.class);
                        if (model == null)
                            subscriber.onError(new Throwable("null"));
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
