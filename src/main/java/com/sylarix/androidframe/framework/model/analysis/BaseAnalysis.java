/*
 * Declares how a parsed server response is read: a success flag, the raw JSON, the message, the
 * result code, the data string and typed lookups. M is the type of both the single data object and
 * the list elements.
 */
package com.sylarix.androidframe.framework.model.analysis;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 接口返回数据解析
 */
public interface BaseAnalysis<M> {

    boolean isResultSuccess();

    JSONObject getResponse();

    String getNoticeMessage();

    String getResultCode();

    String getResultData();

    M getDataObject(Class<M> clazz);

    List<M> getDataList(String listKey, Class<M> clazz) throws JSONException;

    int getIntFromResult(String key) throws JSONException;

    double getDoubleFromResult(String key) throws JSONException;

    long getLongFromResult(String key) throws JSONException;

    String getStringFromResult(String key) throws JSONException;
}
