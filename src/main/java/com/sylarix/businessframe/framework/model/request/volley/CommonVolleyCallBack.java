/*
 * Base callback that serves as both Volley listeners; a network-level error is reported as
 * onNetErrorResponse(error, true) followed by onRequestEnd, while onResponse is left to
 * subclasses.
 */
package com.sylarix.businessframe.framework.model.request.volley;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylarix.androidframe.framework.model.request.BaseCallback;

import org.json.JSONObject;

public abstract class CommonVolleyCallBack<M> implements Response.Listener<JSONObject>, Response.ErrorListener, BaseCallback<M> {

    @Override
    public void onErrorResponse(VolleyError error) {
        this.onNetErrorResponse(error, true);
        this.onRequestEnd();
    }
}
