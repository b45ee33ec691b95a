/*
 * JsonObjectRequest variant that wires a RemoteCallBack in as both the success and the error
 * listener and gives every request the same retry policy.
 */
package com.ixsavo;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

public class RequestJsonObject extends JsonObjectRequest {

    private Map<String, String> params;

    public RequestJsonObject(String url, JSONObject jsonRequest,
                             RemoteCallBack callBack) {
        super(url, jsonRequest, callBack, callBack);
        // Uses a 60-second timeout and one retry, with a backoff multiplier of 1.0 so the timeout
        // does not grow on the retry.
        setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
    }

    public RequestJsonObject(int method, String url, JSONObject jsonRequest,
                             RemoteCallBack callBack) {
        super(method, url, jsonRequest, callBack, callBack);
        setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
    }

    public RequestJsonObject(int method, String url,
                             Map<String, String> params, int what, RemoteCallBack callBack) {
        // The map is turned into the JSON body and also kept for getParams. The other two
        // constructors leave params null, so getParams returns null for them.
        super(method, url, new JSONObject(params), callBack, callBack);
        this.params = params;
        setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }
}
