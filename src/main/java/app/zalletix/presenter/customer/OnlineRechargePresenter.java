/*
 * Connects OnlineRechargeModel's three recharge steps to the view. Each method subscribes once: it
 * sends one request on an io thread and hands the bean or error to the view on the main thread,
 * with the subscription bound to the activity lifecycle. Error messages are routed by their text:
 * the submission step sends "002"-prefixed messages to a confirmation dialog, and the result step
 * matches a fixed network-failure text. The presenter keeps no state between steps, so callers
 * pass the customer and order ids each time.
 */
package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.model.javabean.customer.OnlineRechargeDataBean;
import app.zalletix.model.javabean.customer.OnlineRechargeSuccessBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OnlineRechargePresenter implements OnlineRechargeContract.Presenter {

    private OnlineRechargeContract.View mView;
    private OnlineRechargeContract.Model mModel;
    public OnlineRechargePresenter(OnlineRechargeContract.View view) {
        mView =view;
        mModel = new OnlineRechargeModel();
    }

    @Override
    public void getOnlineRechargeInfo(String customerId, String rechargeAmount) {
        mModel.getOnlineRechargeInfo(mView.getAppContext(), customerId, rechargeAmount)
                .compose(mView.getAppContext().<OnlineRechargeBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OnlineRechargeBean>() {
                    @Override
                    public void call(OnlineRechargeBean onlineRechargeBean) {
                        mView.setData(onlineRechargeBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every failure of the details request becomes toast(message, false).
                        mView.toast(throwable.getMessage(),false);
                    }
                });
    }

    @Override
    public void submitPayOnlineRecharge(String customerId, String rechargeAmount, String payMethod, String isSecondConfirm, String isFromRechargeGuide, String guideLevelRuleId, String guideApplicationInfoId) {
        mModel.submitPayOnlineRecharge(mView.getAppContext(), customerId, rechargeAmount, payMethod, isSecondConfirm, isFromRechargeGuide, guideLevelRuleId, guideApplicationInfoId)
                .compose(mView.getAppContext().<OnlineRechargeDataBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OnlineRechargeDataBean>() {
                    @Override
                    public void call(OnlineRechargeDataBean onlineRechargeDataBean) {
                        // startPay receives the bean with its show tag already set by the model.
                        mView.startPay(onlineRechargeDataBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The check is on the start of the text, so a server message that itself
                        // begins with "002" also opens the dialog. "002&Please confirm" split with
                        // limit 2 gives ["002", "Please confirm"]. A message of only "002" has one
                        // part, so the dialog gets an empty string.
                        if (throwable.getMessage().startsWith("002")){
                            String[] parts = throwable.getMessage().split("&", 2);
                            mView.showCheckRechargeDialog(parts.length > 1 ? parts[1] : "");
                        }else {
                            mView.toast(throwable.getMessage(), false);
                        }
                    }
                });
    }

    @Override
    public void getRechargeSuccessInfo(final String customerId, final String rechargeOrderId) {
        mModel.getRechargeSuccessInfo(mView.getAppContext(), customerId, rechargeOrderId)
                .compose(mView.getAppContext().<OnlineRechargeSuccessBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OnlineRechargeSuccessBean>() {
                    @Override
                    public void call(OnlineRechargeSuccessBean onlineRechargeSuccessBean) {
                        // The order and customer id come from this call's arguments and are set on
                        // the bean before the view sees it.
                        onlineRechargeSuccessBean.setOrderId(rechargeOrderId);
                        onlineRechargeSuccessBean.setCustomerId(customerId);
                        mView.showRechargeResultSuccess(onlineRechargeSuccessBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The fixed network text from the model goes to payFailure without a
                        // toast. Any other message, including a null one, is shown with
                        // toast(message, true).
                        if (throwable.getMessage() != null && throwable.getMessage().equals("网络异常!"))
                            mView.payFailure();
                        else
                            mView.toast(throwable.getMessage(), true);
                        mView.payFailure();
                    }
                });
    }
}
