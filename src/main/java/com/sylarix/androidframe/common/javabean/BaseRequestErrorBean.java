/*
 * Holds the details of one failed request: an error type, one message field per kind of failure,
 * the caught Throwable and the error codes the server returned. It is a plain mutable bean with no
 * checks between fields, so nothing ties errorType to which message field is filled. A reader
 * should choose the field that matches the type. A bean whose errorType was never set reports 0,
 * which matches none of the four ERROR_TYPE constants.
 */
package com.sylarix.androidframe.common.javabean;

/**
 * Each ERROR_TYPE constant below pairs with one message field: NET_ERROR with netErrorMessage,
 * NET_UN_ACTIVE with netUnActiveMessage, DATA_JSONALYSIS_ERROR with dataAnalysisErrorMessage and
 * DATA_REQUEST_ERROR with dataRequestErrorMessage.
 */
public class BaseRequestErrorBean {
    /**
     * 错误类型 ——网络请求错误
     */
    public static final int ERROR_TYPE_NET_ERROR = 1;
    /**
     * 错误类型 ——网络未连接错误
     */
    public static final int ERROR_TYPE_NET_UN_ACTIVE = 2;
    /**
     * @dw   ·   数据解析出错
     */
    public static final int ERROR_TYPE_DATA_JSONALYSIS_ERROR = 3;
    /**
     * @dw   ·   服务器请求错误
     */
    public static final int ERROR_TYPE_DATA_REQUEST_ERROR = 4;

    /**
     * 请求错误类型(一级请求错误{网络...},二级请求错误)
     */
    private int errorType;
    /**
     * 网络请求错误信息
     */
    private String netErrorMessage;
    /**
     * @dw   ·   网络未开启时 回调的字符串
     */
    private String netUnActiveMessage;
    /**
     * 异常捕获 异常信息
     */
    private Throwable exception ;
    /**
     * @dw   ·   数据解析异常
     */
    private String dataAnalysisErrorMessage;
    /**
     * errorCode 数据请求错误码 ,eg:{"errorCode":"0","error":"","result": "1"}
     */
    private String code;
    /**
     * @dw   ·   数据请求错误的返回码 ,eg:{'status': 0, 'msg':'token已删除,不存在','sign':'123131231231'}
     */
    private String responseCode;
    /**
     * @dw   ·   数据请求错误  message
     */
    private String dataRequestErrorMessage;

    public String getNetErrorMessage() {
        return netErrorMessage;
    }

    public void setNetErrorMessage(String netErrorMessage) {
        this.netErrorMessage = netErrorMessage;
    }

    public String getNetUnActiveMessage() {
        return netUnActiveMessage;
    }

    public void setNetUnActiveMessage(String netUnActiveMessage) {
        this.netUnActiveMessage = netUnActiveMessage;
    }

    public String getDataAnalysisErrorMessage() {
        return dataAnalysisErrorMessage;
    }

    /**
     * Stays null unless setException was called; callers should check before calling methods on
     * it.
     */
    public Throwable getException() {
        return exception;
    }

    public void setException(final Throwable exception) {
        this.exception = exception;
    }

    public void setDataAnalysisErrorMessage(String dataAnalysisErrorMessage) {
        this.dataAnalysisErrorMessage = dataAnalysisErrorMessage;
    }

    public String getCode() {
        return code;
    }

    /**
     * code and responseCode are separate fields for the two response formats shown in their field
     * comments, and both are kept as strings even when the server sends a number.
     */
    public void setCode(final String code) {
        this.code = code;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(final String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Returns 0 until setErrorType is called, so a default bean reads as none of the known error
     * types.
     */
    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(final int errorType) {
        this.errorType = errorType;
    }

    public String getDataRequestErrorMessage() {
        return dataRequestErrorMessage;
    }

    public void setDataRequestErrorMessage(final String dataRequestErrorMessage) {
        this.dataRequestErrorMessage = dataRequestErrorMessage;
    }
}
