/*
 * Shared listener for Volley JSON requests that turns each reply into a BaseAnalysis and routes it
 * to onSuccess or onFailure. It also manages a loading dialog, a blocked view and error toasts.
 * Callers chain showLoading, setPreventView and showRemoteError, and call start before sending.
 * Both result paths end in finish, which undoes what start did.
 */
package com.ixsavo;

import android.content.Context;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.widget.dialog.LoadingDialog;

import org.json.JSONObject;

public abstract class RemoteCallBack implements Response.Listener<JSONObject>,
        Response.ErrorListener {
    public abstract void onSuccess(BaseAnalysis result);

    public abstract void onFailure(VolleyError volleyError);

    public abstract void onFailure(BaseAnalysis result);

    protected LoadingDialog mLoadingDialog;
    protected String mErrorToast = "前方网路拥堵，稍后再试吧~";
    protected Context mContext;
    protected boolean mIsShowError = true;
    protected boolean mShowRemoteError = false;
    protected View mPreventView;
    private String mTag = "Default";

    /**
     * The tag is the caller's class name, or "Default" for a null context, in which case mContext
     * stays null.
     */
    public RemoteCallBack(Context context) {
        if (context != null) {
            mTag = context.getClass().getName();
            mContext = context.getApplicationContext();
        }
    }

    public String getRequestTag() {
        return mTag;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Network and parse errors show the generic toast regardless of mIsShowError.
        onFailure(volleyError);
        ToastUtil.showToastLong(mContext, mErrorToast);
        finish();
    }

    @Override
    public void onResponse(JSONObject response) {
        BaseAnalysis baseAnalysis = new BaseAnalysis(response);
        if (baseAnalysis.isSuccess()) {
            onSuccess(baseAnalysis);
        } else {
            // Failure toasts work like this: none without a context or when mIsShowError is false;
            // the server's message when mShowRemoteError is set; otherwise the generic text,
            // unless BaseAnalysis reports error code one.
            if (mContext != null && mIsShowError) {
                if (mShowRemoteError) {
                    ToastUtil.showToastLong(mContext, baseAnalysis.getMsg());
                } else {
                    if (!baseAnalysis.isErrorCodeOne()) {
                        ToastUtil.showToastLong(mContext, mErrorToast);
                    }
                }
            }

            onFailure(baseAnalysis);
        }
        finish();
    }

    public RemoteCallBack showRemoteError(boolean isShowError, boolean showRemoteError) {
        this.mShowRemoteError = showRemoteError;
        this.mIsShowError = isShowError;
        return this;
    }

    public RemoteCallBack setPreventView(View view) {
        this.mPreventView = view;
        return this;
    }

    public void start() {
        if (mPreventView != null) {
            mPreventView.setEnabled(false);
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    public void finish() {
        if (mPreventView != null) {
            mPreventView.setEnabled(true);
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // The dialog is cleared after dismissal, so showLoading must be called again before
            // the next start for a dialog to appear.
            mLoadingDialog = null;
        }
    }

    public RemoteCallBack showLoading(Context context) {
        mLoadingDialog = new LoadingDialog(context);
        return this;
    }
}
