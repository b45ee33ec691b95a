/*
 * Sends API requests as form POSTs with method, data and version fields, and passes the JSON reply
 * to an HttpCallBack. All instances share one static Volley queue, created by the first
 * constructor. Signed paths add a token field computed by MD5 over the method and the sorted
 * fields, before serialising. Every path ends in send, which tags the request with the callback's
 * tag so that cancleAll can drop it.
 */
package com.sylarix.module.base;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口请求：以表单 POST method(服务名)、data(json 请求)、version(版本名)，应答 json 交给回调
 */
public class RemoteClient {
	private static final String TAG = "RemoteClient";
	/**
	 * Shared by every instance and created once, and the class lock keeps concurrent constructors
	 * from building two queues.
	 */
	private static RequestQueue requestQueue;
	private String versionName;

	public RemoteClient(Context context, String versionName) {
		this.versionName = versionName;
		synchronized (RemoteClient.class) {
			if (requestQueue == null) {
				// 接口应答不缓存；不经过 Volley.newRequestQueue，它引用了旧版 HttpClient
				requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
				requestQueue.start();
			}
		}
	}

	/**
	 * 加上 token 后发送
	 */
	public void request(String url, String method, JSONObject json, HttpCallBack callBack) {
		try {
			// A JSON failure is only logged, and the request is still sent.
			encryptToken(json, method);
		} catch (JSONException e) {
			Debug.e(TAG, e);
		}
		requestAfterEncrypt(url, method, json, callBack);
	}

	/**
	 * 直播服务器：服务名已在 url 中
	 */
	public void request(String url, JSONObject json, HttpCallBack callBack) {
		// Passing a null method leaves the method field out of the form.
		requestAfterEncrypt(url, null, json, callBack);
	}

	public void requestAfterEncrypt(String url, String method, JSONObject json, HttpCallBack callBack) {
		send(url, method, json.toString(), callBack);
	}

	public void post(String url, String method, Map<String, String> params, HttpCallBack callBack) {
		// Adds token to the caller's own map, so the map is changed after the call.
		encryptToken(params, method);
		postAfterEncrypt(url, method, params, callBack);
	}

	public void postAfterEncrypt(String url, String method, Map<String, String> params, HttpCallBack callBack) {
		// The map is serialised as JSON and goes out in the data field, not as separate form
		// fields.
		send(url, method, new JSONObject(params).toString(), callBack);
	}

	/**
	 * token = md5(method + 按 key 排序的 key=value 以 & 连接)，取当前已有字段
	 */
	public void encryptToken(JSONObject json, String method) throws JSONException {
		Map<String, String> fields = new HashMap<String, String>();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// optString returns text for every value, so numbers and booleans are signed in their
			// string form.
			fields.put(key, json.optString(key));
		}
		// Any token already present is signed along with the other fields and then replaced.
		json.put("token", token(fields, method));
	}

	public void encryptToken(Map<String, String> params, String method) {
		params.put("token", token(params, method));
	}

	private static String token(Map<String, String> fields, String method) {
		// A null method signs as an empty prefix.
		StringBuilder sb = new StringBuilder(method == null ? "" : method);
		String sep = "";
		// TreeMap sorts by key. For example, method "m" with {b:"2", a:"1"} hashes "ma=1&b=2".
		for (Map.Entry<String, String> e : new TreeMap<String, String>(fields).entrySet()) {
			sb.append(sep).append(e.getKey()).append('=').append(e.getValue());
			sep = "&";
		}
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
				// The Formatter renders a negative byte as its unsigned value, so each byte gives
				// two hex digits.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void send(String url, String method, String data, HttpCallBack callBack) {
		Map<String, String> params = new HashMap<String, String>();
		if (method != null) {
			params.put("method", method);
		}
		params.put("data", data);
		params.put("version", versionName);
		Debug.i(TAG, url + " " + params);
		PostRequestJsonObject request = new PostRequestJsonObject(url, params, callBack);
		request.setTag(callBack.getRequestTag());
		// The callback is notified before the request is queued.
		callBack.start();
		requestQueue.add(request);
	}

	/**
	 * Cancels every queued or running request whose tag equals the given one, for example all
	 * requests started by one callback's owner.
	 */
	public void cancleAll(String tag) {
		requestQueue.cancelAll(tag);
	}
}
