/*
 * Wraps three discovery requests from RequestApi in Observables that parse the result payload into
 * a page bean, emit it once and complete. Failures become onError with a message: the server's
 * msg() for a failed answer, or the getErrorToast() text for a network failure. Unlike the
 * discount package model, this model never emits a failed server answer as an item.
 */
package app.zalletix.presenter.found;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.CustomPageBean;
import app.zalletix.model.javabean.found.NewFoundPageBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class NewFoundModel implements NewFoundContract.Model {
    @Override
    public Observable<NewFoundPageBean> getUpdateCustomerFound(final BaseActivity activity, final String customerId, final String longitude, final String latitude, final String currentCity, final int pageIndex, final int pageSize) {
        // The request is sent only when the returned Observable is subscribed, once per
        // subscription.
        return Observable.create(new Observable.OnSubscribe<NewFoundPageBean>() {

            @Override
            public void call(final Subscriber<? super NewFoundPageBean> subscriber) {

                RequestApi.getInstance().getUpdateCustomerFound(customerId, longitude, latitude, currentCity, pageIndex, pageSize, new StandardCallback(activity, true, false) {

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // Logs the raw result payload at error level before it is parsed.
                        Debug.e(baseAnalysis.getResult().toString());

                        JsonAnalysis<NewFoundPageBean> jsonAnalysis = new JsonAnalysis<>();
                        // The whole result is mapped onto NewFoundPageBean, and the view gets this
                        // object rather than the BaseAnalysis.
                        NewFoundPageBean model = jsonAnalysis.fromJson(baseAnalysis.getResult(), NewFoundPageBean.class);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    // Only a network failure ends the stream here; a failed server answer goes
                    // on through onError(BaseAnalysis).
                    @Override
                    public void onError(int errorCode) {
                        // Other int codes raise nothing from this method.
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            // The exception message is what the presenter later shows as a toast.
                            subscriber.onError(new Exception(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // The server message becomes the exception message, so the view's toast
                        // shows the server's own text.
                        subscriber.onError(new Exception(baseAnalysis.msg()));
                    }
                });

            }
        });
    }

    @Override
    public Observable<CustomPageBean> getCustomFoundList(final BaseActivity activity, final String customerId, final String longitude, final String latitude, final int pageIndex, final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<CustomPageBean>() {

            @Override
            public void call(final Subscriber<? super CustomPageBean> subscriber) {

                // The version sent is the APP_VERSION string resource read from the application
                // context, not a caller argument.
                RequestApi.getInstance().getCustomFoundList(customerId, longitude, latitude, pageIndex, pageSize, App.getContext().getString(R.string.APP_VERSION),new StandardCallback(activity, true, false) {

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        JsonAnalysis<CustomPageBean> jsonAnalysis = new JsonAnalysis<>();
                        // Parsed into CustomPageBean, the same type that getCustomerHome produces,
                        // so both feed setCustomPageData.
                        CustomPageBean model = jsonAnalysis.fromJson(baseAnalysis.getResult(), CustomPageBean.class);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            // Network failure ends the stream with the callback's error toast
                            // text.
                            subscriber.onError(new Exception(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // A failed server answer ends the stream, and no item is emitted before
                        // it.
                        subscriber.onError(new Exception(baseAnalysis.msg()));
                    }
                });

            }
        });
    }

    @Override
    public Observable<CustomPageBean> getCustomerHome(final BaseActivity activity, final String customerId, final String longitude, final String latitude, final String version,final int pageIndex, final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<CustomPageBean>() {

            @Override
            public void call(final Subscriber<? super CustomPageBean> subscriber) {

                // Version comes from the caller here rather than from resources.
                RequestApi.getInstance().getCustomerHome(customerId, 0, longitude, latitude, version,pageIndex, pageSize, new StandardCallback(activity, true, false) {

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        JsonAnalysis<CustomPageBean> jsonAnalysis = new JsonAnalysis<>();
                        // Same parsing as getCustomFoundList, giving one CustomPageBean per
                        // request.
                        CustomPageBean model = jsonAnalysis.fromJson(baseAnalysis.getResult(), CustomPageBean.class);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    // Like the others, only a network failure ends the stream here.
                    @Override
                    public void onError(int errorCode) {
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Exception(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // As elsewhere in this model, the server message becomes the exception
                        // text.
                        subscriber.onError(new Exception(baseAnalysis.msg()));
                    }
                });

            }
        });
    }
}
