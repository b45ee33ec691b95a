/*
 * Interprets Volley replies for a screen: each JSON reply is wrapped in a BaseAnalysis, and
 * successful ones go to onResult. Failed ones may raise a toast before onError is called with
 * TYPE_RESULT_ERROR and then with the analysis. Transport failures toast errorToast when enabled
 * and call onError with TYPE_VOLLEY_ERROR. Two flags steer the toast: enableToastError turns it on
 * at all, and enableMsgToast picks the server message over errorToast. Toasts need the host
 * activity, or a fragment still attached to one; otherwise none is shown.
 */
package com.sylarix.module.common;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.toast.ToastUtil;

import org.json.JSONObject;

/**
 * 网络请求回调
 * 
 * 
 */
public abstract class HomeCallback extends HttpCallBack
{
    /**
     * Codes passed to onError(int): 1 for a reply whose analysis reports failure, 2 for a Volley
     * failure.
     */
    public static final int TYPE_RESULT_ERROR = 1;
    public static final int TYPE_VOLLEY_ERROR = 2;

    private String TAG = "RequestApi";

    /**
     * Generic text shown when enableMsgToast is off or the request itself failed; it can be
     * replaced through setErrorToast.
     */
    private String errorToast = "前方网路拥堵，稍后再试~";
    private boolean enableMsgToast = false;
    private boolean enableToastError = true;

    public HomeCallback(Activity context)
    {
        super(context);
    }

    public HomeCallback(Activity context, boolean enableMsgToast)
    {
        super(context);
        this.enableMsgToast = enableMsgToast;
    }

    public HomeCallback(Activity context, boolean enableMsgToast, boolean enableToastError)
    {
        super(context);
        this.enableMsgToast = enableMsgToast;
        this.enableToastError = enableToastError;
    }

    public HomeCallback(Fragment fragment)
    {
        super(fragment);
    }

    public HomeCallback(Fragment fragment, boolean enableMsgToast)
    {
        super(fragment);
        this.enableMsgToast = enableMsgToast;
    }

    public HomeCallback(Fragment fragment, boolean enableMsgToast, boolean enableToastError)
    {
        super(fragment);
        this.enableMsgToast = enableMsgToast;
        this.enableToastError = enableToastError;
    }

    public boolean isEnableToastError()
    {
        return enableToastError;
    }

    public void setEnableToastError(boolean enableToastError)
    {
        this.enableToastError = enableToastError;
    }

    public boolean isEnableMsgToast()
    {
        return enableMsgToast;
    }

    public String getErrorToast()
    {
        return errorToast;
    }

    public void setEnableMsgToast(boolean enableMsgToast)
    {
        this.enableMsgToast = enableMsgToast;
    }

    public void setErrorToast(String errorToast)
    {
        this.errorToast = errorToast;
    }

    /**
     * Final, so subclasses handle replies only through onResult and onError; it is reached from
     * HttpCallBack.onResponse, which runs finish() afterwards.
     */
    @Override
    public final void onSuccess(JSONObject response)
    {
        Debug.i(TAG, "response:" + response);
        BaseAnalysis analysis = new BaseAnalysis(response);

        if (analysis.success())
        {
        	onResult(analysis);
        }
        else
        {
            if (enableToastError)
            {
                if (enableMsgToast)
                {
                    if (context != null)
                    {
                        // Prefixing an empty string turns msg() into a String; a null message
                        // shows as the text null.
                        ToastUtil.showToastLong(context, "" + analysis.msg());
                    }
                    else if (fragment != null && fragment.getActivity() != null)
                    {
                        ToastUtil.showToastLong(fragment.getActivity(), "" + analysis.msg());
                    }
                }
                else
                {
                    toastError();
                }
            }

            // The int overload runs first, then the BaseAnalysis overload, which does nothing
            // unless overridden.
            onError(TYPE_RESULT_ERROR);
            onError(analysis);
        }
    }

    public void onError(BaseAnalysis baseAnalysis)
    {

    }

    public abstract void onResult(BaseAnalysis analysis);

    /**
     * @param type 1-request_data_error || analysis error; 2-volley error
     */
    public abstract void onError(int type);

    /**
     * Final like onSuccess; the error is logged only when non-null, but onError(TYPE_VOLLEY_ERROR)
     * is called either way.
     */
    @Override
    public final void onFailure(VolleyError error)
    {
        if (enableToastError)
        {
            toastError();
        }

        if (error != null)
            Debug.e(TAG, error);

        onError(TYPE_VOLLEY_ERROR);
    }

    /**
     * Narrows the return type so chained setters keep the HomeCallback type.
     */
    @Override
    public HomeCallback setSafeBtn(View safeBtn)
    {
        super.setSafeBtn(safeBtn);
        return this;
    }

    @Override
    public HomeCallback setDialog(Dialog dialog)
    {
        super.setDialog(dialog);
        return this;
    }
    
    /**
     * Checks the activity before the fragment, so a fragment callback toasts only while
     * getActivity() is non-null.
     */
    private void toastError()
    {
        if (context != null)
        {
            ToastUtil.showToastLong(context, errorToast);
        }
        else if (fragment != null && fragment.getActivity() != null)
        {
            ToastUtil.showToastLong(fragment.getActivity(), errorToast);
        }
    }
}
