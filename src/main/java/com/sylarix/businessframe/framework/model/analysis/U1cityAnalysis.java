/*
 * Wraps a JSON server response whose top-level Code, Message and Result fields are read once in
 * the constructor as strings, with success meaning Code equals "000". Result holds nested JSON
 * text that is parsed into a JSONObject the first time a typed getter asks for a key, and that
 * parse is then reused. The object getter hands the whole Result string to JsonAnalysis, while the
 * list getter hands it the string stored under one key, to map into model class M.
 */
package com.sylarix.businessframe.framework.model.analysis;

import android.support.annotation.NonNull;

import com.sylarix.androidframe.framework.model.analysis.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class U1cityAnalysis<M> implements BaseAnalysis<M> {

    private String code = "";
    private String message = "";
    private String result = "";
    private JSONObject json;
    private JSONObject resultJson;

    public U1cityAnalysis(@NonNull JSONObject jsonObject) {
        this.json = jsonObject;
        // optString yields an empty string for a missing key, so these fields are never null.
        this.code = getValue("Code");
        this.message = getValue("Message");
        this.result = getValue("Result");
    }

    @Override
    public boolean isResultSuccess() {
        // Compared as text, so any Code other than exactly "000" counts as failure.
        return "000".equals(code);
    }

    @Override
    public JSONObject getResponse() {
        return this.json;
    }

    public String getValue(String paramName) {
        return this.json.optString(paramName);
    }

    @Override
    public String getNoticeMessage() {
        return message;
    }

    @Override
    public String getResultCode() {
        return code;
    }

    @Override
    public String getResultData() {
        return result;
    }

    @Override
    public M getDataObject(Class<M> clazz) {
        JsonAnalysis<M> commonJsonParser = new JsonAnalysis<>();
        return commonJsonParser.fromJson(result, clazz);
    }

    @Override
    public List<M> getDataList(String listKey, Class<M> clazz) throws JSONException {
        JsonAnalysis<M> commonJsonParser = new JsonAnalysis<>();
        String jsonList = getStringFromResult(listKey);
        return commonJsonParser.listFromJson(jsonList, clazz);
    }

    @Override
    public int getIntFromResult(String key) throws JSONException {
        JSONObject jsonObject = getResultJson();
        return jsonObject.optInt(key);
    }

    @Override
    public double getDoubleFromResult(String key) throws JSONException {
        return getResultJson().optDouble(key);
    }

    @Override
    public long getLongFromResult(String key) throws JSONException {
        return getResultJson().optLong(key);
    }

    @Override
    public String getStringFromResult(String key) throws JSONException {
        return getResultJson().optString(key);
    }

    /**
     * The parse is kept only when it succeeds; if Result is not valid object text the
     * JSONException propagates and each later call tries the parse again.
     */
    private JSONObject getResultJson() throws JSONException {
        if (resultJson == null) {
            resultJson = new JSONObject(result);
        }
        return resultJson;
    }

    /**
     * Returns 0 both when Result cannot be parsed and when it has no "total", since optInt also
     * defaults to 0.
     */
    public int getTotal() {
        try {
            return getIntFromResult("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
