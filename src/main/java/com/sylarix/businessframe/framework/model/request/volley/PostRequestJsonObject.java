/*
 * A Volley POST request that sends a string map as form parameters and parses the response body
 * into a JSONObject. The same CommonVolleyCallBack receives successes through deliverResponse and
 * errors, parse failures included, as Volley's error listener, which then runs onNetErrorResponse
 * and onRequestEnd.
 */
package com.sylarix.businessframe.framework.model.request.volley;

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

public class PostRequestJsonObject extends Request<JSONObject> {

	private Map<String, String> params;
	
	private Response.Listener<JSONObject> callBack;
	
	public PostRequestJsonObject(String url, Map<String, String> params, CommonVolleyCallBack callback) {
		super(Method.POST, url, callback);
		this.callBack = callback;
		this.params = params;
		
		// Timeout of 50,000,000 ms with 0 retries, so each request is attempted once.
		setRetryPolicy(new DefaultRetryPolicy(50000000, 0, 1.0f));
	}
	
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		Response<JSONObject> parsed;
		try {
			// The body is decoded with the charset named in the response headers; an unsupported
			// charset or a body that is not a JSON object becomes a ParseError for the error
			// listener.
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			parsed = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			parsed = Response.error(new ParseError(e));
		} catch (JSONException je) {
			parsed = Response.error(new ParseError(je));
		}
		return parsed;
	}

	@Override
	protected void deliverResponse(JSONObject responseObj) {
		callBack.onResponse(responseObj);
	}
	
}
