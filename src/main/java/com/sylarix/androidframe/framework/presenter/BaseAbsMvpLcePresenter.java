/*
 * Base for presenters of paged lists. It keeps the page index, total count, page size and two
 * flags as plain fields. Deciding when paging ends and doing the loading are left to subclasses.
 */
package com.sylarix.androidframe.framework.presenter;

import android.content.Context;

import com.sylarix.androidframe.framework.view.BaseAbsMvpLceView;

/**
 * 翻页列表 Presenter：记录页码、总数、每页条数与加载状态
 */
public abstract class BaseAbsMvpLcePresenter<M, V extends BaseAbsMvpLceView<M>> extends BaseMvpPresenter<V> {

    private int indexPage;
    private int total;
    /**
     * Defaults to 20 items per page; the index and the total start at 0.
     */
    private int pageSize = 20;
    /**
     * Stored apart from loadData's argument; nothing here keeps the two in sync.
     */
    private boolean isPullRefresh;
    /**
     * Only stored; any guard against overlapping loads is up to subclasses that read it.
     */
    private boolean isGettingData;

    public BaseAbsMvpLcePresenter(Context context) {
        super(context);
    }

    /**
     * Subclasses decide from their own counters whether more pages remain.
     */
    public abstract boolean isTheLastPage();

    public abstract void getNewPage();

    public abstract void loadData(boolean isPullRefresh);

    public int getIndexPage() {
        return indexPage;
    }

    public void setIndexPage(int indexPage) {
        this.indexPage = indexPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isPullRefresh() {
        return isPullRefresh;
    }

    public void setPullRefresh(boolean pullRefresh) {
        isPullRefresh = pullRefresh;
    }

    public boolean isGettingData() {
        return isGettingData;
    }

    public void setGettingData(boolean gettingData) {
        isGettingData = gettingData;
    }
}
