/*
 * Turns the callback-style gift list request into an RxJava 1 Observable. Each subscription sends
 * one paged request, then either emits the parsed SendGiftListBean once and completes, or ends
 * with an Exception carrying the network or server message.
 */
package app.zalletix.presenter.sendgift;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.sendgift.SendGiftListBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class SendGiftModel implements SendGiftContract.Model {

	/**
	 * PageIndex and PageSize go to RequestApi unchanged as strings, so any paging arithmetic stays
	 * with the caller.
	 */
	@Override
	public Observable<SendGiftListBean> realReq(BaseActivity activity, String CustomerId, String GiftType, final String PageIndex, String PageSize) {


		return Observable.create(new Observable.OnSubscribe<SendGiftListBean>() {
			@Override
			public void call(final Subscriber<? super SendGiftListBean> subscriber) {
				// Concatenating with "" hands RequestApi the text "null" rather than a null
				// reference when CustomerId is null.
				RequestApi.getInstance().getSendGiftList("" + CustomerId, GiftType, PageIndex, PageSize, new StandardCallback(activity, true, true) {
					@Override
					public void onResult(BaseAnalysis baseAnalysis) throws Exception {
						JsonAnalysis<SendGiftListBean> jsonAnalysis = new JsonAnalysis<SendGiftListBean>();
						// Parsing runs before onNext, so the subscriber receives only the typed
						// bean.
						SendGiftListBean model = jsonAnalysis.fromJson(baseAnalysis.getResult(), SendGiftListBean.class);
						subscriber.onNext(model);
						subscriber.onCompleted();
					}

					// A network failure ends the stream; a failed server answer goes on through
					// onError(BaseAnalysis).
					@Override
					public void onError(int i) {
						if (i == TYPE_VOLLEY_ERROR) {
							subscriber.onError(new Exception(getErrorToast()));
						}
					}

					@Override
					public void onError(BaseAnalysis baseAnalysis) {
						subscriber.onError(new Exception(baseAnalysis.msg()));

					}

				});
			}
		});




	}

}
