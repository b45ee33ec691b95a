/*
 * Callbacks a goods presenter drives: tagged progress, tagged data, empty state, hosting activity.
 */
package app.zalletix.presenter.productList;

import android.app.Activity;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface GoodsView<T> extends MvpView {
    void showProgress(int tag);
    void hideProgress();
    Activity getActivity();
    void setData(T t, int RequestTag);
    void setEmptyView();
}
