/*
 * Bridges Volley's listener interfaces to a screen. start() runs before a request, showing the
 * dialog and disabling the safe button. Each response or error is passed to onSuccess or
 * onFailure, and then finish() restores the UI. Every entry point is skipped while the host
 * activity is finishing; a callback built from a fragment or dialog has no activity, so that check
 * always passes. mTag comes from an overridden getTag(), or from the host's toString() when that
 * is empty, and is read through getRequestTag().
 */
package com.sylarix.module.common;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * 网络请求回调
 * 
 * 
 */
@Deprecated
public abstract class HttpCallBack implements Response.Listener<JSONObject>, Response.ErrorListener {
    protected Activity context;
    protected Fragment fragment;
    private View safeBtn;
    protected Dialog dialog;

    /**
     * Stays "default" when the constructor gets a null host.
     */
    protected String mTag = "default";

    public HttpCallBack(Activity context) {
        if (null != context) {
            mTag = getTag();
            if (StringUtils.isEmpty(mTag)) {
                mTag = context.toString();
            }
            this.context = context;
        }
    }

    public HttpCallBack(Dialog dialog) {
        if (null != dialog) {
            mTag = getTag();
            if (StringUtils.isEmpty(mTag)) {
                mTag = dialog.getContext().toString();
            }
            this.dialog = dialog;
        }
    }

    public HttpCallBack(Fragment fragment) {
        if (null != fragment) {
            mTag = getTag();
            if (StringUtils.isEmpty(mTag)) {
                mTag = fragment.toString();
            }
            this.fragment = fragment;
        }
    }

    public View getSafeBtn() {
        return safeBtn;
    }

    public HttpCallBack setSafeBtn(View safeBtn) {
        this.safeBtn = safeBtn;
        return this;
    }

    /**
     * Unlike the constructors, this recomputes mTag from the dialog even when a host was given,
     * replacing an activity- or fragment-based tag whenever getTag() is empty.
     */
    public HttpCallBack setDialog(Dialog dialog) {
        this.dialog = dialog;
        mTag = getTag();
        if (StringUtils.isEmpty(mTag)) {
            mTag = dialog.getContext().toString();
        }
        return this;
    }

    /**
     * onFailure runs before finish(), so the button and dialog are restored only after subclass
     * handling returns.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (context == null || !context.isFinishing()) {
            onFailure(error);
            finish();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        if (context == null || !context.isFinishing()) {
            onSuccess(response);
            finish();
        }
    }

    public void start() {
        if (context == null || !context.isFinishing()) {
            if (null != dialog && !dialog.isShowing()) {
                dialog.show();
            }

            if (safeBtn != null) {
                safeBtn.setEnabled(false);
            }
        }
    }

    public void finish() {
        if (context == null || !context.isFinishing()) {
            if (safeBtn != null) {
                safeBtn.setEnabled(true);
            }
            // The chain is exclusive: when a showing dialog is dismissed, the fragment or activity
            // loading state is left alone, and the fragment is tried before the activity.
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            } else if (null != fragment && fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).stopLoading();
            } else if (null != context && context instanceof BaseActivity) {
                ((BaseActivity) context).stopLoading();
            }
        }
    }

    public abstract void onSuccess(JSONObject response);

    public abstract void onFailure(VolleyError error);

    protected String getTag() {
        return "";
    }

    public String getRequestTag() {
        return mTag;
    }

}
