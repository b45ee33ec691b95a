/*
 * JSON object requests whose callback serves as both success and error listener. All three
 * constructors set a 20000 ms timeout with Volley's default retry count and backoff 1.0, so the
 * timeout doubles on a retry: 20000 ms, then 40000 ms.
 */
package com.sylarix.businessframe.framework.model.request.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

public class RequestJsonObject extends JsonObjectRequest {

	/**
	 * Set only by the map constructor and null for the other two.
	 */
	private Map<String, String> params;

	public RequestJsonObject(String URL, JSONObject jsonRequest, CommonVolleyCallBack callback) {
		super(URL, jsonRequest, callback, callback);

		setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
	}

	public RequestJsonObject(int method, String url, JSONObject jsonRequest, CommonVolleyCallBack callback) {
		super(method, url, jsonRequest, callback, callback);

		setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
	}

	public RequestJsonObject(int httpMethodType, String url, Map<String, String> params, int what, CommonVolleyCallBack callback) {
		// The map is turned into the JSON request body and also kept for getParams.
		super(httpMethodType, url, new JSONObject(params), callback, callback);

		this.params = params;

		setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params;
	}
}
