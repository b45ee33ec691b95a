/*
 * Adds no behavior; it only binds the presenter to a non-paged loading, content and error view
 * that shows M.
 */
package com.sylarix.androidframe.framework.presenter;

import android.content.Context;

import com.sylarix.androidframe.framework.view.BaseMvpLceView;

/**
 * 加载-内容-错误 Presenter，不翻页
 */
public abstract class BaseMvpLcePresenter<M, V extends BaseMvpLceView<M>> extends BaseMvpPresenter<V> {

    public BaseMvpLcePresenter(Context context) {
        super(context);
    }
}
