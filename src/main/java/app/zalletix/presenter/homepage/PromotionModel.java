/*
 * Wraps the callback-based promotion item list request in an RxJava Observable. Nothing is sent
 * until subscription, and each subscription sends its own request. A successful response is parsed
 * into one PromotionpListGoodsBean, emitted, and followed by completion.
 */
package app.zalletix.presenter.homepage;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.homepage.PromotionpListGoodsBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class PromotionModel implements PromotionContract.Model {


    @Override
    public Observable<PromotionpListGoodsBean> getPromotionItemList(final BaseActivity context, final String customerId, final int pageIndex, final int pageSize, final String promotionId, final String storeId) {
        return Observable.create(new Observable.OnSubscribe<PromotionpListGoodsBean>() {
            @Override
            public void call(final Subscriber<? super PromotionpListGoodsBean> subscriber) {
                // Request arguments are captured as finals when the Observable is built, so every
                // subscription repeats the same page query.
                RequestApi.getInstance().GetPromotionItemList(customerId, pageIndex, pageSize, promotionId, storeId, new StandardCallback(context, true, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        JsonAnalysis<PromotionpListGoodsBean> jsonAnalysis = new JsonAnalysis<PromotionpListGoodsBean>();
                        PromotionpListGoodsBean model = jsonAnalysis.fromJson(baseAnalysis.getResult(), PromotionpListGoodsBean.class);

                        // One item, then completion, so a subscriber never receives more than a
                        // single page.
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    // Only a transport error terminates the subscriber here; a failed server
                    // answer goes on through onError(BaseAnalysis).
                    @Override
                    public void onError(int errorType) {
                        if (errorType == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Exception(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {

                        // The server's message becomes the exception text, so onError subscribers
                        // can show it directly.
                        subscriber.onError(new Exception(baseAnalysis.msg()));

                    }
                });
            }
        });
    }
}
