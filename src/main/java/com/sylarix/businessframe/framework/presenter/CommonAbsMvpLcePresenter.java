/*
 * Base for paging presenters: it builds page requests, decides when the last page is reached and
 * records request tags for cancellation. loadData resets the page index to 0 and calls
 * getNewPage(). That method puts PageIndex and PageSize into a BaseRequest and hands it to the
 * subclass through the abstract getNewPage(BaseRequest). The paging callback then advances the
 * index after each successful response. Lifecycle methods are final: each runs the superclass
 * version first and then an empty followOnX hook that subclasses override.
 */
package com.sylarix.businessframe.framework.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.model.request.BaseRequest;
import com.sylarix.androidframe.framework.model.request.BaseRequestCenter;
import com.sylarix.androidframe.framework.presenter.BaseAbsMvpLcePresenter;
import com.sylarix.androidframe.framework.view.BaseAbsMvpLceView;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;

/**
 * 需要翻页的通用型Presenter基类。
 */
public abstract class CommonAbsMvpLcePresenter<M, V extends BaseAbsMvpLceView<M>> extends BaseAbsMvpLcePresenter<M, V> {

    /**
     * Optional; until it is set, cancelRequest does nothing.
     */
    private BaseRequestCenter baseRequestCenter;

    /**
     * A HashSet, so a repeated tag is stored once. Entries are only added, so each cancel covers
     * every tag collected so far.
     */
    private Set<String> tags = new HashSet<>();

    public CommonAbsMvpLcePresenter(@NonNull Context context) {
        super(context);
    }

    public void setBaseRequestCenter(BaseRequestCenter baseRequestCenter) {
        this.baseRequestCenter = baseRequestCenter;
    }

    @Override
    public final boolean isTheLastPage() {
        // Example with total 45 and page size 20: after two pages 45 <= 40 is false, and after
        // three 45 <= 60 is true. A total of 0 makes this true at index 0.
        return getTotal() <= getIndexPage() * getPageSize();
    }

    @Override
    public final void getNewPage() {
        BaseRequest baseRequest = new BaseRequest();
        try {
            // Values are sent as strings. A JSONException is only printed, and the request still
            // goes out with whatever parameters were already added.
            baseRequest.putEncryptParams("PageIndex", getIndexPage() + "");
            baseRequest.putEncryptParams("PageSize", getPageSize() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //如果是下拉刷新和第一页不需要显示荷载条
        if (getIndexPage() > 0)
            setPullRefresh(false);

        // By this point any page after the first has pull refresh switched off, whatever loadData
        // was given.
        getNewPage(baseRequest);
    }

    @Override
    public final void cancelRequest() {
        if (baseRequestCenter != null)
            baseRequestCenter.cancelTag(tags);
    }

    @Override
    public final void addTag(String tag) {
        // Tags that StringUtils.isEmpty rejects are skipped.
        if (!StringUtils.isEmpty(tag))
            tags.add(tag);
    }

    /**
     * 加载数据
     * 默认重置了indexPage索引值。
     */
    @Override
    public void loadData(boolean isPullRefresh) {
        // Resetting the index to 0 always restarts from the first page; with the paging callback
        // this also shows loading with true.
        setPullRefresh(isPullRefresh);
        setIndexPage(0);
        getNewPage();
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {

    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        // The superclass runs first and then the hook; final stops subclasses from skipping the
        // superclass call.
        super.onCreate(savedInstance);
        followOnCreate(savedInstance);
    }

    public void followOnCreate(Bundle savedInstance) {

    }

    @Override
    public final void onDestroy() {
        // Same order as the other lifecycle methods: superclass first, then followOnDestroy.
        super.onDestroy();
        followOnDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        followOnPause();
    }

    public void followOnPause() {

    }

    @Override
    public final void onResume() {
        super.onResume();
        followOnResume();
    }

    public void followOnResume() {

    }

    @Override
    public final void onStart() {
        super.onStart();
        followOnStart();
    }

    public void followOnStart() {

    }

    @Override
    public final void onStop() {
        super.onStop();
        followOnStop();
    }

    public void followOnStop() {

    }

    @Override
    public final void onRestart() {
        super.onRestart();
        followOnRestart();
    }

    public void followOnRestart() {

    }

    @Override
    public final void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        followOnSaveInstanceState(out);
    }

    public void followOnSaveInstanceState(Bundle out) {

    }

    @Override
    public final void onRestoreInstanceState(Bundle in) {
        super.onRestoreInstanceState(in);
        followOnRestoreInstanceState(in);
    }

    public void followOnRestoreInstanceState(Bundle in) {

    }

    public void followOnDestroy() {

    }

    /**
     * Receives a request that already holds PageIndex and PageSize; subclasses add their own
     * parameters and issue it.
     */
    protected abstract void getNewPage(BaseRequest baseRequest);

}
