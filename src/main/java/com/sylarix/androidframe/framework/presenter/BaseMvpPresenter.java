/*
 * Base presenter holding a Context and offering empty lifecycle hooks that a host has to forward.
 * Only onDestroy acts, cancelling requests through the subclass's cancelRequest. Subclasses also
 * supply broadcast handling and request tagging.
 */
package com.sylarix.androidframe.framework.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.sylarix.androidframe.framework.view.BaseMvpView;

/**
 * Presenter 基类，跟随 View 的生命周期；销毁时取消请求。
 */
public abstract class BaseMvpPresenter<V extends BaseMvpView> extends MvpBasePresenter<V> {

    /**
     * Kept for the presenter's whole life; an Activity passed here stays referenced as long as the
     * presenter does.
     */
    private Context context;

    public BaseMvpPresenter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void onReceiveBroadCast(Context context, Intent intent);

    public abstract void cancelRequest();

    public abstract void addTag(String tag);

    public void onCreate(Bundle savedInstance) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        // A subclass that overrides onDestroy without calling super skips this cancellation.
        cancelRequest();
    }

    public void onSaveInstanceState(Bundle out) {
    }

    public void onRestoreInstanceState(Bundle in) {
    }
}
