/*
 * Groups the callback interfaces through which loads and submissions report back to a page: typed
 * success and failure, failure with an error code or message, a list with its total count, and
 * untyped varargs results.
 */
package com.base.mvp;

import java.util.List;

/**
 * Function: 页面和数据连接接口【base】
 */

public interface BaseCallBack {
    /**
     * 页面数据回调接口
     *
     * @param <T>
     */
    interface LoadCallback<T> {
        void onLoadedSuccess(T pBean);

        /**
         * Failure arrives as the same type T as success, so the error payload shares the bean
         * type.
         */
        void onLoadedFail(T pErrorBean);
    }
     /**
     * 页面数据无返回
     */
    interface SubmitCallback {
        void onSuccess();
        void onFail();
    }

    /**
     * 页面数据无返回
     */
    interface SubmitByErrorMessageCallback {
        void onSuccess();
        void onFail(String errorCode,String errorMessage,String detail);
    }

    /**
     * 页面数据回调接口
     *
     * @param <T>
     */
    interface LoadCallbackByErrorCode<T> {
        void onLoadedSuccess(T pBean);

        void onLoadedFail(T pErrorBean, String errorCode);
    }
    
    interface LoadListCallback<T> {
    	void onLoadedList(List<T> beans, int totalCount);
    }
    
    /**
     * 页面数据回调接口
     *
     */
    interface LoadObjectCallback {
    	void onLoadedSuccess(Object... params);
    	void onLoadedFail();
    }
}
