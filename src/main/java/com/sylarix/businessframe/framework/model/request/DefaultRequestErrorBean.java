/*
 * Default user-facing error texts: network failure and inactive network share one message, and
 * data parsing and data request errors share another.
 */
package com.sylarix.businessframe.framework.model.request;

import com.sylarix.androidframe.framework.model.request.BaseRequestErrorBean;

public class DefaultRequestErrorBean extends BaseRequestErrorBean {
    public DefaultRequestErrorBean() {
        this.setNetErrorMessage("亲，您的网络不太给力哟，稍后再试吧~");
        this.setNetUnActiveMessage("亲，您的网络不太给力哟，稍后再试吧~");
        this.setDataAnalysisErrorMessage("前方网路拥堵，稍后再试吧~");
        this.setDataRequestErrorMessage("前方网路拥堵，稍后再试吧~");
    }
}
