/*
 * Requests a gift trade's detail through SendGiftDeatilModel and hands the parsed model to the
 * view on the Android main thread.
 */
package app.zalletix.presenter.sendgift;

import app.zalletix.model.javabean.sendgift.GiftOrderDetailModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SendGiftDeatilPresenter implements SendGiftDeatilContract.Presenter {
	private SendGiftDeatilContract.View mView;
	private SendGiftDeatilContract.Model mModel;

	public SendGiftDeatilPresenter(SendGiftDeatilContract.View mView) {
		this.mView = mView;
		mModel = new SendGiftDeatilModel();
	}

	@Override
	public void reqDeatilListData(String CustomerId, String GiftType, String TradeId) {
		// The view's activity is both the request context and, through bindToLifecycle, the
		// lifecycle the subscription follows; the request is subscribed on an io thread.
		mModel.realReq(mView.getAppContext(), CustomerId, GiftType, TradeId)
			.compose(mView.getAppContext().<GiftOrderDetailModel>bindToLifecycle())
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				new Action1<GiftOrderDetailModel>() {
					@Override
					public void call(GiftOrderDetailModel newCouponBean) {
						mView.show(newCouponBean);
					}
				},
				new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				}

			);
	}
}
