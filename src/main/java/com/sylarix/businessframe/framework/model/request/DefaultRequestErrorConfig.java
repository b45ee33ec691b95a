/*
 * Default error settings: display type 1, with error messages supplied by the API turned off.
 */
package com.sylarix.businessframe.framework.model.request;

import com.sylarix.androidframe.framework.model.request.BaseRequestErrorConfig;

public class DefaultRequestErrorConfig extends BaseRequestErrorConfig {

    public DefaultRequestErrorConfig() {
        this.setErrorMessageShowType(1);
        this.setUseApiErrorMessage(false);
    }
}
