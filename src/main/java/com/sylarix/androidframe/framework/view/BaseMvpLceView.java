package com.sylarix.androidframe.framework.view;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * 加载-内容-错误 View，不翻页
 */
public interface BaseMvpLceView<M> extends BaseMvpView, MvpLceView<M> {
}
