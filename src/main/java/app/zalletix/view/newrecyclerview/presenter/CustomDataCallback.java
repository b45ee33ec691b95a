/*
 * Receives a data request's outcome: a list of module beans on success, or an error.
 */
package app.zalletix.view.newrecyclerview.presenter;

import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import java.util.List;

public interface CustomDataCallback {
    void requestSuccess(List<BaseDataBean> mData);
    void requestError();
}
