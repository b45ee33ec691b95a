/*
 * Wraps one server reply and reads its Code, Message and Result strings up front; success()
 * compares Code with "000". Result is itself JSON text, parsed on first use and cached, and the
 * Result getters read fields from that cached object.
 */
package com.sylarix.module.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析服务器返回的 {Code, Message, Result}；Code 为 "000" 表示成功。
 */
public class BaseAnalysis {
	public static final String SUCCESS = "000";

	private JSONObject json;
	private String status = "";
	private String message = "";
	private String result = "";
	private JSONObject resultJson;

	public BaseAnalysis(JSONObject json) {
		// A null reply becomes an empty object, so all three fields read as empty strings.
		this.json = json == null ? new JSONObject() : json;
		status = getValue("Code");
		message = getValue("Message");
		result = getValue("Result");
	}

	public boolean success() {
		return SUCCESS.equals(status);
	}

	/**
	 * 错误码 "001"
	 */
	public boolean isErrorCodeOne() {
		return "001".equals(status);
	}

	public String getStatus() {
		return status;
	}

	public String msg() {
		return message;
	}

	public String getResult() {
		return result;
	}

	public JSONObject getJson() {
		return json;
	}

	public String getValue(String key) {
		return json.optString(key);
	}

	public JSONObject getJsonObjectResult() throws JSONException {
		if (resultJson == null) {
			// Throws JSONException when Result is not object text, for example when it is empty;
			// the failure leaves resultJson null, so the next call tries the parse again.
			resultJson = new JSONObject(result);
		}
		return resultJson;
	}

	public JSONArray getJsonArray(String key) throws JSONException {
		// Unlike the opt getters below, this throws when the key is missing or is not an array.
		return getJsonObjectResult().getJSONArray(key);
	}

	public String getStringFromResult(String key) throws JSONException {
		return getJsonObjectResult().optString(key);
	}

	public int getIntFromResult(String key) throws JSONException {
		return getJsonObjectResult().optInt(key);
	}

	public double getDoubleFromResult(String key) throws JSONException {
		// Returns NaN when the key is missing or not numeric.
		return getJsonObjectResult().optDouble(key);
	}

	/**
	 * 列表总条数，Result 中的 total；取不到时为 0
	 */
	public int getTotal() {
		try {
			return getIntFromResult("total");
		} catch (JSONException e) {
			return 0;
		}
	}
}
