/*
 * Requests one page of the gift list through SendGiftModel and hands the parsed bean to the view
 * on the Android main thread.
 */
package app.zalletix.presenter.sendgift;

import app.zalletix.model.javabean.sendgift.SendGiftListBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SendGiftPresenter implements SendGiftContract.Presenter {
	private SendGiftContract.View mView;
	private SendGiftContract.Model mModel;

	public SendGiftPresenter(SendGiftContract.View mView) {
		this.mView = mView;
		mModel = new SendGiftModel();
	}

	@Override
	public void reqListData(String CustomerId, String GiftType, String PageIndex, String PageSize) {
		// The view's activity is both the request context and the lifecycle the subscription
		// follows through bindToLifecycle; the request is subscribed on an io thread.
		mModel.realReq(mView.getAppContext(), CustomerId, GiftType, PageIndex, PageSize)
			.compose(mView.getAppContext().<SendGiftListBean>bindToLifecycle())
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				new Action1<SendGiftListBean>() {
					@Override
					public void call(SendGiftListBean newCouponBean) {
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
