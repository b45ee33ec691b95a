/*
 * Describes one request: url, tag, method name, GET or POST type, one-by-one or multiple mode, and
 * two separate JSON parameter sets, one marked for encryption and one not. The class only stores
 * these values; it sends nothing itself.
 */
package com.sylarix.androidframe.framework.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequest {

    /**
     * 请求模式：单个请求
     */
    public static final int REQUEST_MODE_ONE_BY_ONE = 1;

    /**
     * 请求模式：多个请求
     */
    public static final int REQUEST_MODE_MULTIPLUE = 2;

    /**
     * 提交类型：get
     */
    public static final int REQUEST_TYPE_GET = 3;

    /**
     * 提交类型：post
     */
    public static final int REQUEST_TYPE_POST = 4;

    /**
     * 请求url地址
     */
    private String baseUrl;

    /**
     * 请求tag，用于在页面结束时释放请求资源
     */
    private String tag;

    /**
     * 方法
     */
    private String requestMethod;

    /**
     * 提交方式
     */
    private int requestType;

    /**
     * 请求模式
     */
    private int requestMode = REQUEST_MODE_ONE_BY_ONE;

    /**
     * 请求参数(加密)
     */
    private JSONObject encryptParams = new JSONObject();

    /**
     * 请求参数(非加密)
     */
    private JSONObject unEncryptParams = new JSONObject();

    /**
     * Putting a key that already exists replaces its earlier value; JSONException comes from
     * JSONObject.put.
     */
    public void putEncryptParams(String key, String value) throws JSONException {
        encryptParams.put(key, value);
    }

    /**
     * Returns the field itself rather than a copy, so keys added to the result land in this
     * request.
     */
    public JSONObject getEncryptParams() {
        return encryptParams;
    }

    public JSONObject getUnEncryptParams() {
        return unEncryptParams;
    }

    public void putUnEncryptParams(String key, String value) throws JSONException {
        unEncryptParams.put(key, value);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public int getRequestMode() {
        return requestMode;
    }

    /**
     * Any int is stored; only REQUEST_MODE_ONE_BY_ONE and REQUEST_MODE_MULTIPLUE are defined, and
     * one-by-one is the default.
     */
    public void setRequestMode(int requestMode) {
        this.requestMode = requestMode;
    }

    public int getRequestType() {
        return requestType;
    }

    /**
     * requestType has no initializer, so it reads 0 until set, matching neither REQUEST_TYPE_GET
     * (3) nor REQUEST_TYPE_POST (4).
     */
    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }
}
