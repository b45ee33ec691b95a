/*
 * Paged list view that also receives a whole list of M items at once.
 */
package com.sylarix.androidframe.framework.view;

import java.util.List;

/**
 * 翻页列表的 View
 */
public interface BaseAbsMvpLceView<M> extends BaseMvpLceView<M> {

    void setDataList(List<M> dataList);
}
