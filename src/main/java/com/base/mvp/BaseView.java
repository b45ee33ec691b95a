package com.base.mvp;

/**
 * MVP 中 View 的标记接口，T 为对应的 Presenter
 */
public interface BaseView<T> {
}
