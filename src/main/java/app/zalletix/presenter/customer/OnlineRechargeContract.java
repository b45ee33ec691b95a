/*
 * Declares the roles for an online recharge in three steps: fetch the recharge details for an
 * amount, submit the payment order, then query the result for an order id. Each model step returns
 * an Observable of its own bean type. The view has a handler for each outcome: data, start of
 * payment, success, a confirmation dialog, failure and a message.
 */
package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.model.javabean.customer.OnlineRechargeDataBean;
import app.zalletix.model.javabean.customer.OnlineRechargeSuccessBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface OnlineRechargeContract {

    interface Model{
        Observable<OnlineRechargeBean> getOnlineRechargeInfo(final BaseActivity activity, String customerId, String rechargeAmount);
        /**
         * All submit arguments are strings, including the flags, and the model compares
         * isSecondConfirm with "0".
         */
        Observable<OnlineRechargeDataBean> submitPayOnlineRecharge(final BaseActivity activity, String customerId, String rechargeAmount, String payMethod, String isSecondConfirm, String isFromRechargeGuide, String guideLevelRuleId, String guideApplicationInfoId);
        Observable<OnlineRechargeSuccessBean> getRechargeSuccessInfo(final BaseActivity activity, String customerId, String rechargeOrderId);
    }

    interface View{
        BaseActivity getAppContext();
        void setData(OnlineRechargeBean onlineRechargeBean);
        void startPay(OnlineRechargeDataBean onlineRechargeDataBean);
        void showRechargeResultSuccess(OnlineRechargeSuccessBean onlineRechargeSuccessBean);
        void showCheckRechargeDialog(String message);
        void payFailure();
        void toast(String message, boolean b);
    }

    interface Presenter{
        void getOnlineRechargeInfo(String customerId, String rechargeAmount);
        void submitPayOnlineRecharge(String customerId, String rechargeAmount, String payMethod, String isSecondConfirm, String isFromRechargeGuide, String guideLevelRuleId, String guideApplicationInfoId);
        void getRechargeSuccessInfo(String customerId, String rechargeOrderId);
    }

}
