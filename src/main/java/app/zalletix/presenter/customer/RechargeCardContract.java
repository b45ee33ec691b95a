/*
 * Declares the recharge-card view, model and presenter roles. The view supplies the activity and
 * shows a confirmation dialog, toasts or a success result. The model returns one-shot Observables
 * of RechargeBean. The presenter carries the two card requests between them.
 */
package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.RechargeBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface RechargeCardContract {

    interface View {

        /**
         * 上下文
         *
         * @return
         */
        BaseActivity getAppContext();

        /**
         * 弹出充值确认对话框
         *
         * @param bean
         */
        void showCheckRechargeDialog(RechargeBean bean);

        /**
         * 提示充值信息
         *
         * @param msg
         */
        void toast(String msg);

        /**
         * 充值成功
         *
         * @param bean
         */
        void showRechargeResultSuccess(RechargeBean bean);

    }

    /**
     * 业务接口
     */
    interface Model {

        /**
         * Looks up a card by customer, card number and verify code; the bean it emits is what the
         * confirmation dialog shows.
         */
        Observable<RechargeBean> getRechargeableCardInfo(BaseActivity activity, final String customerId, final String cardNo, final String verifyCode);

        /**
         * Sends the same three values as the lookup, this time to the submit request.
         */
        Observable<RechargeBean> submitRechargeableCardToAccountBalance(BaseActivity activity, final String customerId, final String cardNo, final String verifyCode);

    }

    /**
     * 显示逻辑接口
     */
    interface Presenter {
        void getRechargeableCardInfo(final String customerId, final String cardNo, final String verifyCode);

        void submitRechargeableCardToAccountBalance(final String customerId, final String cardNo, final String verifyCode);

    }
}
