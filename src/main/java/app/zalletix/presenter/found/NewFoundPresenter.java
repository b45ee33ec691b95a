/*
 * Connects the discovery view to NewFoundModel: each request subscribes on an IO thread, observes
 * on the Android main thread and is bound to the view's activity lifecycle. Parsed beans go
 * straight to the view, and any error is shown as a toast of its message. getUpdateCustomerFound
 * fills the default page, while the other two requests both fill the custom page.
 */
package app.zalletix.presenter.found;

import app.zalletix.model.javabean.found.CustomPageBean;
import app.zalletix.model.javabean.found.NewFoundPageBean;

import com.sylarix.module.common.Debug;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewFoundPresenter implements NewFoundContract.Presenter {

    /**
     * The view supplies both the activity for each request and the lifecycle binding.
     */
    private NewFoundContract.View mView;
    private NewFoundContract.Model mModel;


    public NewFoundPresenter(NewFoundContract.View view) {
        this.mView = view;
        // The model is created here, one per presenter.
        this.mModel = new NewFoundModel();
    }

    @Override
    public void getUpdateCustomerFound(String CustomerId, String Longitude, String Latitude, String CurrentCity, int PageIndex, int PageSize) {
        mModel.getUpdateCustomerFound(mView.getAppContext(),CustomerId,Longitude,Latitude,CurrentCity,PageIndex,PageSize)
                .compose(mView.getAppContext().<NewFoundPageBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewFoundPageBean>() {
                    @Override
                    public void call(NewFoundPageBean newFoundPageBean) {
                        mView.setDefaultPageData(newFoundPageBean);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The message is either the server's msg() or the network error toast text
                        // set in the model.
                        mView.toast(throwable.getMessage());
                    }
                });

    }

    @Override
    public void getCustomFoundList(String customerId, String longitude, String latitude, int pageIndex, int pageSize) {
        mModel.getCustomFoundList(mView.getAppContext(),customerId,longitude,latitude,pageIndex,pageSize)
                .compose(mView.getAppContext().<CustomPageBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CustomPageBean>() {
                    @Override
                    public void call(CustomPageBean customPageBean) {
                        // Both custom requests deliver through this same view method, so the view
                        // cannot tell which request answered.
                        mView.setCustomPageData(customPageBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.toast(throwable.getMessage());
                    }
                });

    }

    @Override
    public void getCustomerHome(String customerId, String longitude, String latitude,String version, int pageIndex, int pageSize) {
        // Passes the caller's version straight to the model.
        mModel.getCustomerHome(mView.getAppContext(),customerId,longitude,latitude,version,pageIndex,pageSize)
                .compose(mView.getAppContext().<CustomPageBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CustomPageBean>() {
                    @Override
                    public void call(CustomPageBean customPageBean) {
                        // Logs the bean's text form at error level before it is shown.
                        Debug.e("---------" + customPageBean.toString());

                        mView.setCustomPageData(customPageBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.toast(throwable.getMessage());
                    }
                });
    }
}
