/*
 * Declares model, view and presenter roles for two paged lists that share one result type,
 * AccountDetailBean, and one display method, showDataList. The view therefore cannot tell from the
 * call which list arrived.
 */
package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.AccountDetailBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

/**
 * 消费扣款和充值明细
 */
public interface AccountDetailContract {

    /**
     * Both model methods take the same arguments: an int page index and page size, plus start and
     * end times passed as strings.
     */
    interface Model{
        Observable<AccountDetailBean> getAccountConsumptionList(final BaseActivity activity, String customerId, final int pageIndex, final int pageSize, String starttime, String endtime);
        Observable<AccountDetailBean> getRechargeAccountList(final BaseActivity activity, String customerId, final int pageIndex, final int pageSize, String starttime, String endtime);
    }

    interface View{
        BaseActivity getAppContext();
        void showDataList(AccountDetailBean accountDetailBean);
        void toast(String message);
    }

    interface Presenter{
        void getAccountConsumptionList(String customerId, final int pageIndex, final int pageSize, String starttime, String endtime);
        void getRechargeAccountList(String customerId, final int pageIndex, final int pageSize, String starttime, String endtime);
    }
}
