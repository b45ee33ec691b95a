/*
 * Turns the callback-style gift detail request into an RxJava 1 Observable. Each subscription
 * sends one request, then either emits the parsed GiftOrderDetailModel once and completes, or ends
 * with an Exception carrying the network or server message.
 */
package app.zalletix.presenter.sendgift;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.sendgift.GiftOrderDetailModel;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class SendGiftDeatilModel implements SendGiftDeatilContract.Model {

	@Override
	public Observable<GiftOrderDetailModel> realReq(BaseActivity activity, String CustomerId, String GiftType, String TradeId) {


		// Observable.create defers the request, so nothing is sent until the presenter subscribes,
		// and each further subscription sends another request.
		return Observable.create(new Observable.OnSubscribe<GiftOrderDetailModel>() {
			@Override
			public void call(final Subscriber<? super GiftOrderDetailModel> subscriber) {
				// Concatenating with "" hands RequestApi the text "null" rather than a null
				// reference when CustomerId is null.
				RequestApi.getInstance().getSendGiftDeatilList("" + CustomerId, GiftType, TradeId, new StandardCallback(activity, true, true) {
					@Override
					public void onResult(BaseAnalysis baseAnalysis) throws Exception {
						JsonAnalysis<GiftOrderDetailModel> jsonAnalysis = new JsonAnalysis<GiftOrderDetailModel>();
						// Parsing runs before onNext, so the subscriber receives only the typed
						// model and never the raw result string.
						GiftOrderDetailModel model = jsonAnalysis.fromJson(baseAnalysis.getResult(), GiftOrderDetailModel.class);
						subscriber.onNext(model);
						subscriber.onCompleted();
					}

					// Only a network failure ends the stream here; a failed server answer goes on
					// through onError(BaseAnalysis).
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
