/*
 * Adapts the parent response parser to isSuccess and getMsg, which delegate to its success and
 * msg.
 */
package com.ixsavo;

import org.json.JSONObject;

/**
 * 服务器应答 {Code, Message, Result} 的解析，同 com.sylarix.module.common.BaseAnalysis
 */
public class BaseAnalysis extends com.sylarix.module.common.BaseAnalysis {

    public BaseAnalysis(JSONObject json) {
        super(json);
    }

    public boolean isSuccess() {
        return success();
    }

    public String getMsg() {
        return msg();
    }
}
