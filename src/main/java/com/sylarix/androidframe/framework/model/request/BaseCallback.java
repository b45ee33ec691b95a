package com.sylarix.androidframe.framework.model.request;

import com.sylarix.androidframe.framework.model.analysis.BaseAnalysis;

/**
 * Callback contract for a typed request; M is the parsed payload type inside BaseAnalysis.
 */
public interface BaseCallback<M> {

    /**
     * 存储请求tag
     * @param tag
     */
    void onAddTag(String tag);

    /**
     * 请求开始
     */
    void onRequestStart();

    /**
     * 请求结束
     */
    void onRequestEnd();

    /**
     * 获取请求后结果
     *
     * @param baseAnalysis
     * @throws Exception
     */
    void onGetAnalysisResponse(BaseAnalysis<M> baseAnalysis) throws Exception;

    /**
     * 解析失败
     *
     * @param throwable
     * @param baseAnalysis
     */
    void onDataErrorResponse(Throwable throwable, BaseAnalysis<M> baseAnalysis);

    /**
     * 请求发生异常
     *
     * @param error
     * @param isOnSuccess
     */
    void onNetErrorResponse(Throwable error, boolean isOnSuccess);

    /**
     * 设置错误信息配置
     *
     * @param baseRequestErrorConfig
     */
    void setBaseRequestErrorConfig(BaseRequestErrorConfig baseRequestErrorConfig);

    /**
     * 获取请求错误配置信息
     *
     * @return
     */
    BaseRequestErrorConfig getBaseRequestErrorConfig();
}
