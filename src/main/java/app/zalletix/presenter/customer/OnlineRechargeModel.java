/*
 * Wraps three recharge requests (info, payment submission and result) in cold Observables. Each
 * subscription sends one RequestApi call whose callback either emits one parsed bean and
 * completes, or ends the stream with an Exception. The error messages are shaped for
 * OnlineRechargePresenter: submission prefixes status "002" answers with "002&", and the result
 * query uses a fixed network-failure text that the presenter matches. The submission result is
 * also tagged with a show value, based on the second-confirmation flag, before it is emitted.
 */
package app.zalletix.presenter.customer;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.model.javabean.customer.OnlineRechargeDataBean;
import app.zalletix.model.javabean.customer.OnlineRechargeSuccessBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class OnlineRechargeModel implements OnlineRechargeContract.Model {
    @Override
    public Observable<OnlineRechargeBean> getOnlineRechargeInfo(final BaseActivity activity, final String customerId, final String rechargeAmount) {
        return Observable.create(new Observable.OnSubscribe<OnlineRechargeBean>() {
            @Override
            public void call(final Subscriber<? super OnlineRechargeBean> subscriber) {
                RequestApi.getInstance().getOnlineRechargeInfo(customerId, rechargeAmount, new StandardCallback(activity,true,false) {


                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        JsonAnalysis<OnlineRechargeBean> jsonAnalysis = new JsonAnalysis<>();
                        OnlineRechargeBean model = jsonAnalysis.fromJson(analysis.getResult(), OnlineRechargeBean.class);
                        // One item is emitted, then the stream completes, so the presenter's
                        // setData runs once per request.
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        // Only a network failure terminates the stream here, with the type code
                        // in the message; a failed server answer ends it in onError(BaseAnalysis).
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Exception("error:"+type));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // The server message reaches the view through toast(message, false) in the
                        // presenter.
                        subscriber.onError(new Exception(baseAnalysis.msg()));
                    }

                });
            }
        });
    }

    @Override
    public Observable<OnlineRechargeDataBean> submitPayOnlineRecharge(final BaseActivity activity, final String customerId, final String rechargeAmount, final String payMethod, final String isSecondConfirm, final String isFromRechargeGuide, final String guideLevelRuleId, final String guideApplicationInfoId) {
        return Observable.create(new Observable.OnSubscribe<OnlineRechargeDataBean>() {
            @Override
            public void call(final Subscriber<? super OnlineRechargeDataBean> subscriber) {
                RequestApi.getInstance().submitPayOnlineRecharge(customerId, rechargeAmount, payMethod, isSecondConfirm, isFromRechargeGuide, guideLevelRuleId, guideApplicationInfoId, new StandardCallback(activity,true,false) {
                    @Override
                    public void onError(int type) {
                        if (type == TYPE_VOLLEY_ERROR) {
                            // The text is "error:" plus the type code; because it does not start
                            // with "002", the presenter shows it as a toast.
                            subscriber.onError(new Exception("error:"+type));
                        }
                    }

                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        JsonAnalysis<OnlineRechargeDataBean> jsonAnalysis = new JsonAnalysis<>();
                        OnlineRechargeDataBean model = jsonAnalysis.fromJson(analysis.getResult(), OnlineRechargeDataBean.class);
                        // An isSecondConfirm of "0" tags the bean with show "real"; any other
                        // value, say "1", tags it "no". Both branches then emit the bean once and
                        // complete, so the presenter calls startPay either way.
                        if(isSecondConfirm.equals("0")) {
                            model.setShow("real");
                            subscriber.onNext(model);
                            subscriber.onCompleted();
                        }else {
                            model.setShow("no");
                            subscriber.onNext(model);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis analysisdata) {
                        // Status "002" is encoded as a "002&" prefix so the presenter can split
                        // off the message; the presenter splits at the first '&' only, so a
                        // message that itself contains '&' is kept whole.
                        if (analysisdata.getStatus().equals("002")){
                            // For example, status "002" with msg "Please confirm" yields
                            // "002&Please confirm", which the presenter turns into
                            // showCheckRechargeDialog("Please confirm").
                            subscriber.onError(new Exception("002&"+analysisdata.msg()));
                        }else {
                            // Any other status ends the stream with the plain server message,
                            // which the presenter shows as a toast.
                            subscriber.onError(new Exception(analysisdata.msg()));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<OnlineRechargeSuccessBean> getRechargeSuccessInfo(final BaseActivity activity, final String customerId, final String rechargeOrderId) {
        return Observable.create(new Observable.OnSubscribe<OnlineRechargeSuccessBean>() {
            @Override
            public void call(final Subscriber<? super OnlineRechargeSuccessBean> subscriber) {
                RequestApi.getInstance().getRechargeSuccessInfo(customerId, rechargeOrderId, new StandardCallback(activity,true,false) {
                    @Override
                    public void onError(int type) {
                        // This exact text is matched in the presenter to route to payFailure
                        // without a toast; change both together. Only a network failure ends the
                        // stream here; a failed server answer ends it in onError(BaseAnalysis).
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Exception("网络异常!"));
                        }
                    }

                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        JsonAnalysis<OnlineRechargeSuccessBean> jsonAnalysis = new JsonAnalysis<>();
                        OnlineRechargeSuccessBean model = jsonAnalysis.fromJson(analysis.getResult(), OnlineRechargeSuccessBean.class);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // A failed server answer ends the stream with its msg text, which the
                        // presenter compares with the fixed network text.
                        subscriber.onError(new Exception(baseAnalysis.msg()));
                    }
                });
            }
        });
    }
}
