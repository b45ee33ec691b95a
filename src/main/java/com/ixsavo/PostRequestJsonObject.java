/*
 * Volley POST request that sends a string map as form parameters and delivers the reply as a
 * JSONObject. The same RemoteCallBack is passed to the superclass as the error listener and kept
 * here for success delivery, so both outcomes reach it.
 */
package com.ixsavo;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述： 功能说明：可以为post的参数符值为null
 */
class PostRequestJsonObject extends Request<JSONObject> {
    private Response.Listener<JSONObject> callBack;
    private Map<String, String> params;

    public PostRequestJsonObject(String url, Map<String, String> params, RemoteCallBack callBack) {
        super(Method.POST, url, callBack);
        this.callBack = callBack;
        this.params = params;
        // The second argument, 0, turns off retries, and the timeout is very long, so a slow
        // request is never resent.
        setRetryPolicy(new DefaultRetryPolicy(50000000, 0, 1.0f));
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

        Response<JSONObject> result;
        try {
            // Decodes the body with the charset named in the response headers. A bad charset or a
            // non-JSON body becomes a ParseError, which Volley routes to onErrorResponse.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            result = Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }
        return result;
    }

    @Override
    protected void deliverResponse(JSONObject responseObj) {
        callBack.onResponse(responseObj);
    }
}
