/*
 * Contract for a paged gift list: the Model wraps the request as an Observable of
 * SendGiftListBean, the Presenter starts it, and the View shows the bean and supplies its
 * BaseActivity.
 */
package app.zalletix.presenter.sendgift;

import app.zalletix.model.javabean.sendgift.SendGiftListBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface SendGiftContract {

	interface Model {
		Observable<SendGiftListBean> realReq(BaseActivity baseFragment, String customerId, String giftType, String pageIndex, String pageSize);
	}

	interface View {
		void show(SendGiftListBean giftBean);

		BaseActivity getAppContext();
	}

	interface Presenter {
		void reqListData(String customerId, String giftType, String pageIndex, String pageSize);
	}

}
