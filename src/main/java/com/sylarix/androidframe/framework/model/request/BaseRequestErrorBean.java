/*
 * Carries the details of one failed request. errorType selects which of the four ERROR_TYPE
 * constants applies, and the message fields tied to that type are the ones meant to hold data
 * while the rest stay null. exception can accompany any type. The class does not check that
 * errorType and the filled fields agree, so callers set both.
 */
package com.sylarix.androidframe.framework.model.request;

/**
 * Description：请求错误
 */

public class BaseRequestErrorBean {

    /**
     * 错误类型
     */
    private int errorType;

    /**
     * errorType = ERROR_TYPE_NET_ERROR时填充
     * <p>
     * 通用网络请求时服务器返回代码
     */
    private String code;

    /**
     * errorType = ERROR_TYPE_NET_ERROR时填充
     * <p>
     * 通用网络请求时服务器返回数据中的code
     */
    private String responseCode;

    /**
     * errorType = ERROR_TYPE_NET_ERROR时填充
     * <p>
     * 通用网络请求时服务器返回信息内容
     */
    private String netErrorMessage;

    /**
     * errorType = ERROR_TYPE_NET_UN_ACTIVE时填充
     * <p>
     * 通用网络请求时服务器返回信息内容
     */
    private String netUnActiveMessage;

    /**
     * errorType = ERROR_TYPE_DATA_JSONALYSIS_ERROR时填充
     * <p>
     * 通用网络请求时服务器返回数据解析出错的错误信息
     */
    private String dataAnalysisErrorMessage;

    /**
     * errorType = ERROR_TYPE_DATA_REQUEST_ERROR时填充
     * <p>
     * 服务器返回json字符串解析后 自定义对象的错误信息
     */
    private String dataRequestErrorMessage;

    /**
     * 请求过程中出现的异常
     */
    private Throwable exception;

    /**
     * 错误类型：请求出现异常，网络错误
     */
    public static final int ERROR_TYPE_NET_ERROR = 1;

    /**
     * 错误类型：网络不可用
     */
    public static final int ERROR_TYPE_NET_UN_ACTIVE = 2;

    /**
     * 错误类型：请求成功，json解析出现异常
     */
    public static final int ERROR_TYPE_DATA_JSONALYSIS_ERROR = 3;

    /**
     * 错误类型：请求成功，json转对象出现异常
     */
    public static final int ERROR_TYPE_DATA_REQUEST_ERROR = 4;

    public String getNetErrorMessage() {
        return netErrorMessage;
    }

    /**
     * Setting a message does not change errorType; a caller sets the type separately.
     */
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

    public Throwable getException() {
        return exception;
    }

    /**
     * exception is independent of errorType and may be set alongside any of the four types.
     */
    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public void setDataAnalysisErrorMessage(String dataAnalysisErrorMessage) {
        this.dataAnalysisErrorMessage = dataAnalysisErrorMessage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public int getErrorType() {
        return errorType;
    }

    /**
     * Any int is stored; unset, errorType is 0, which matches none of the ERROR_TYPE constants (1
     * to 4).
     */
    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public String getDataRequestErrorMessage() {
        return dataRequestErrorMessage;
    }

    public void setDataRequestErrorMessage(String dataRequestErrorMessage) {
        this.dataRequestErrorMessage = dataRequestErrorMessage;
    }
}
