package com.base.mvp;

/**
 * MVP 中 Presenter 的标记接口
 */
public interface Presenter {
}
