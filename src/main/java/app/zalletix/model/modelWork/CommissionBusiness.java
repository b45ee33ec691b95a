/*
 * Asks the server for the shopping-cart count of the current customer in the guide's business and
 * store, and shows it in the given TextView. The callback-based RequestApi call is wrapped in an
 * RxJava Observable, so the result is tied to the activity's lifecycle and goes through the
 * io_main scheduler transformer before it reaches the view. Failures are dropped without changing
 * the view.
 */
package app.zalletix.model.modelWork;

import android.widget.TextView;

import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.utils.RxSchedulers;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class CommissionBusiness {

    /**
     * 获取购物车数量
     */
    public static void setShoppingCartNum(final BaseActivity context, final TextView textView){
        // Observable.create defers the request until subscribe runs at the end of the chain, so no
        // call is made before the lifecycle binding is attached.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                // Requires Constants.cust and its guide bean to be set, because the business and
                // store ids are read from the guide bean at call time.
                RequestApi.getInstance().getShopCartCount("" + Constants.cust.getCustomerId(), Constants.cust.getGuideBean().getBusinessId(), Constants.cust.getGuideBean().getStoreId(), new StandardCallback(context, true, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        subscriber.onNext(baseAnalysis.getIntFromResult("num"));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorType) {
                        // Only TYPE_VOLLEY_ERROR is turned into an Rx error; for other error types
                        // the subscriber gets no terminal event.
                        if (errorType == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Exception(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis analysis) {
                        super.onError(analysis);
                        subscriber.onError(new Throwable(analysis.msg()));
                    }
                });
            }
        }).compose(context.bindToLifecycle()).compose(RxSchedulers.<Integer>io_main()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer o) {
                // The int is turned into a String before it is passed to UIHelper.formatCartNum.
                UIHelper.formatCartNum(textView, o + "");
            }
        }, new Action1<Throwable>() {
            // Errors are swallowed, so the TextView keeps whatever it showed before.
            @Override
            public void call(Throwable throwable) {
            }
        });
    }




}
