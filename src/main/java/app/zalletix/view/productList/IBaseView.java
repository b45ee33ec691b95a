/*
 * MVP view contract for paged loading: progress, errors, toasts and one generic result callback.
 */
package app.zalletix.view.productList;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface IBaseView<B> extends MvpView {

    void showProgress(int pageSize);
    void hideProgress(int pageSize);

    void toast(String msg, int toastTime);
    void loadDataError(Throwable e,int pageSize);
    void loadDataCommon(B resultCommon);

}
