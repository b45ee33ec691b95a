/*
 * Keeps request tags for cancellation and splits each lifecycle callback into a final method and
 * an overridable hook, for a plain BaseMvpView rather than an LCE view. addTag gathers non-empty
 * tags into a set. cancelRequest hands that whole set to the request center once one has been set.
 * Every final lifecycle method runs the superclass version first and then its empty followOnX
 * hook.
 */
package com.sylarix.businessframe.framework.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.model.request.BaseRequestCenter;
import com.sylarix.androidframe.framework.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.framework.view.BaseMvpView;

import java.util.HashSet;
import java.util.Set;

/**
 * 不需要翻页的通用型Presenter基类。
 */
public abstract class CommonMvpPresenter<V extends BaseMvpView> extends BaseMvpPresenter<V> {

    /**
     * Optional; cancelRequest does nothing until this is set.
     */
    private BaseRequestCenter baseRequestCenter;

    /**
     * A HashSet, so a repeated tag is kept once. Nothing removes entries, so each cancel covers
     * every tag added so far.
     */
    private Set<String> tags = new HashSet<>();

    public CommonMvpPresenter(@NonNull Context context) {
        super(context);
    }

    public void setBaseRequestCenter(BaseRequestCenter baseRequestCenter) {
        this.baseRequestCenter = baseRequestCenter;
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {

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

    @Override
    public final void onCreate(Bundle savedInstance) {
        // The superclass runs first and then the hook; final keeps subclasses from skipping the
        // superclass call.
        super.onCreate(savedInstance);
        followOnCreate(savedInstance);
    }

    public void followOnCreate(Bundle savedInstance) {

    }

    @Override
    public final void onDestroy() {
        // On destroy the superclass teardown likewise runs before followOnDestroy.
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

    /**
     * Hook for subclass cleanup, called after the superclass onDestroy.
     */
    public void followOnDestroy() {

    }

}
