/*
 * Turns two paged account queries, consumption records and recharge records, into cold Observables
 * of AccountDetailBean, and each subscription sends one request through RequestApi. The two
 * methods differ only in the RequestApi call; parsing and error handling are identical, so a
 * change to one usually belongs in both. Success parses the result, emits it and completes the
 * stream. Failures end the stream with an Exception.
 */
package app.zalletix.presenter.customer;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.customer.AccountDetailBean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class AccountDetailModel implements AccountDetailContract.Model {

    @Override
    public Observable<AccountDetailBean> getAccountConsumptionList(final BaseActivity activity, String customerId, final int pageIndex, final int pageSize, String starttime, String endtime) {
        return Observable.create(new Observable.OnSubscribe<AccountDetailBean>() {
            @Override
            public void call(final Subscriber<? super AccountDetailBean> subscriber) {
                // The customer id is converted to an int with BaseParser.parseInt before the call,
                // whereas the other models pass their customer id as a string.
                RequestApi.getInstance().getAccountConsumptionList(BaseParser.parseInt(customerId), pageIndex, pageSize, starttime, endtime, new StandardCallback(activity,true,false) {
                    @Override
                    public void onError(int type) {
                        if (type == TYPE_VOLLEY_ERROR) {
                            // A network failure ends the stream with getErrorToast() text, so the
                            // presenter's toast shows the callback's own error text rather than a
                            // type code.
                            subscriber.onError(new Exception(getErrorToast()));
                        }
                    }

                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        JsonAnalysis<AccountDetailBean> jsonAnalysis = new JsonAnalysis<>();
                        AccountDetailBean model = jsonAnalysis.fromJson(analysis.getResult(), AccountDetailBean.class);
                        // onNext is followed by onCompleted, so the presenter sees exactly one
                        // item per successful request.
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // super.onError runs the StandardCallback handling of the failed answer
                        // first; only then does the stream end with the server message.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Exception(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<AccountDetailBean> getRechargeAccountList(final BaseActivity activity, String customerId, final int pageIndex, final int pageSize, String starttime, String endtime) {
        return Observable.create(new Observable.OnSubscribe<AccountDetailBean>() {
            @Override
            public void call(final Subscriber<? super AccountDetailBean> subscriber) {
                // Same call shape as the consumption query, but it goes to
                // RequestApi.getRechargeAccountList instead.
                RequestApi.getInstance().getRechargeAccountList(BaseParser.parseInt(customerId), pageIndex, pageSize, starttime, endtime, new StandardCallback(activity,true,false) {
                    @Override
                    public void onError(int type) {
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Exception(getErrorToast()));
                        }
                    }

                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        JsonAnalysis<AccountDetailBean> jsonAnalysis = new JsonAnalysis<>();
                        AccountDetailBean model = jsonAnalysis.fromJson(analysis.getResult(), AccountDetailBean.class);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // As in the consumption query, the base handling runs before the stream is
                        // ended.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Exception(baseAnalysis.msg()));
                    }
                });
            }
        });
    }
}
