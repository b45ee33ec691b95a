/*
 * Contract for one gift trade's detail: the Model wraps a request keyed by customer, gift type and
 * trade id as an Observable, the Presenter starts it, and the View shows the result.
 */
package app.zalletix.presenter.sendgift;

import app.zalletix.model.javabean.sendgift.GiftOrderDetailModel;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface SendGiftDeatilContract {

	interface Model {
		Observable<GiftOrderDetailModel> realReq(BaseActivity baseFragment, String customerId, String giftType, String tradeId);
	}

	interface View {
		void show(GiftOrderDetailModel giftDeatilBean);

		BaseActivity getAppContext();
	}

	interface Presenter {
		void reqDeatilListData(String customerId, String giftType, String tradeId);
	}

}
