/*
 * Wraps three package requests from RequestApi in Observables that emit the raw BaseAnalysis
 * answer once and then complete. Each Observable sends its request only when subscribed, from
 * inside the OnSubscribe, and the callback relays what comes back to that subscriber. A successful
 * answer and a failed server answer are both emitted as items, so subscribers must check success()
 * themselves.
 */
package app.zalletix.presenter.discountpackage;

import app.zalletix.api.RequestApi;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class DiscountPackageModel implements DiscountPackageContract.Model {


    @Override
    public Observable<BaseAnalysis> getItemPackageList(final BaseActivity activity, final String customerId, final String storeId, final String itemId) {
        // Nothing is sent until the Observable is subscribed, and each subscription fires a new
        // request.
        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {

            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {

                // The callback is built with the activity, and its result and error hooks below
                // are the only way values reach the subscriber.
                RequestApi.getInstance().getItemPackageList(customerId, storeId, itemId, new StandardCallback(activity, true, false) {

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // onNext followed by onCompleted gives one item per request, which the
                        // presenter's single Action1 consumes.
                        subscriber.onNext(baseAnalysis);
                        subscriber.onCompleted();

                    }

                    // Only a network failure is passed on to the subscriber's error action; a
                    // failed server answer goes on through onError(BaseAnalysis).
                    @Override
                    public void onError(int errorCode) {
                        // Any other int code emits nothing from this method.
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Exception("Request failed with error code " + errorCode));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // A failed server answer is emitted as a normal item, so the presenter's
                        // error branch depends on success() rather than on onError.
                        subscriber.onNext(baseAnalysis);
                        subscriber.onCompleted();
                    }
                });

            }
        });
    }

    @Override
    public Observable<BaseAnalysis> getPackageItemList(final BaseActivity activity, final String pageSize, final String storeId, final String packageId, final String presetItemCode, final String IsPass) {
        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {

            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {

                // Same shape as getItemPackageList, passing the page size, package id, preset item
                // code and IsPass through unchanged.
                RequestApi.getInstance().getPackageItemList(pageSize, storeId, packageId, presetItemCode, IsPass, new StandardCallback(activity, true, false) {

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        subscriber.onNext(baseAnalysis);
                        subscriber.onCompleted();

                    }

                    @Override
                    public void onError(int errorCode) {
                        // Only this int code reaches the subscriber's error action for this
                        // request.
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Exception("Request failed with error code " + errorCode));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // Failed answers are emitted as items here too, and the fragment's empty
                        // view is driven from them.
                        subscriber.onNext(baseAnalysis);
                        subscriber.onCompleted();
                    }
                });

            }
        });
    }

    @Override
    public Observable<BaseAnalysis> submitBuyPackageItem(final BaseActivity activity, final String packageId, final String storeId, final String packageNum, final String jsonPackageItemInfo) {
        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {

            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {

                // The package item choices travel as a JSON string built by the caller, and this
                // model sends it as given.
                RequestApi.getInstance().submitBuyPackageItem(packageId, storeId, packageNum, jsonPackageItemInfo, new StandardCallback(activity, true, false) {

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        subscriber.onNext(baseAnalysis);
                        subscriber.onCompleted();

                    }

                    @Override
                    public void onError(int errorCode) {
                        // Network failure is reported as an exception whose message carries the
                        // numeric code.
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Exception("Request failed with error code " + errorCode));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // The failed answer is emitted as an item first, so the presenter's
                        // goOrderCheck receives it.
                        subscriber.onNext(baseAnalysis);
                        subscriber.onCompleted();
                        subscriber.onError(new Exception(baseAnalysis.msg()));
                    }
                });

            }
        });
    }
}
