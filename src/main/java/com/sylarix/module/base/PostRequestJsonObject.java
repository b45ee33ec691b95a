/*
 * A Volley POST that sends form parameters and parses the response body as a JSON object. One
 * HttpCallBack acts as both the error listener (passed to super) and the success listener (stored
 * in the field). Parse failures come back as Volley errors rather than exceptions.
 */
package com.sylarix.module.base;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.sylarix.module.common.HttpCallBack;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需要向服务器Post数据,并返回JsonObject;
 *
 */
class PostRequestJsonObject extends Request<JSONObject> {

    private Response.Listener<JSONObject> callBack;
    private Map<String, String> params;

    public PostRequestJsonObject(String url, Map<String, String> params, HttpCallBack callBack) {
        // The third super argument is Volley's ErrorListener, so the callback gets network and
        // parse errors there and successes through deliverResponse.
        super(Request.Method.POST, url, callBack);
        this.callBack = callBack;
        this.params = params;
        // The initial timeout is in milliseconds and the retry count is 0, so a failed POST is
        // never sent again.
        setRetryPolicy(new DefaultRetryPolicy(50000000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley encodes this map as the form body.
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result;
        try {
            // The charset comes from the response's Content-Type header, or Volley's default when
            // it names none.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            result = Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both failures become a ParseError, which goes to the error listener.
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
