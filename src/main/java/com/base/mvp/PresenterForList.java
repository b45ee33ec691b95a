/*
 * Presenter contract that loads a list page from request parameters.
 */
package com.base.mvp;

import com.ixsavo.RequestParams;

/**
 * 数据连接抽象类
 */
public interface PresenterForList<T> extends BasePresenter {
    void getData(RequestParams param, BaseCallBack.LoadListCallback<T> loadCallback);

}
