/*
 * Holder for two request parameter maps, one of which is stamped with the client version.
 */
package com.ixsavo;

import java.util.Map;

public class RequestParams {
    public static final String VERSION = "1.2.3";

    private Map<String, String> mTokenParams;
    private Map<String, String> mUnTokenParams;

    public Map<String, String> getTokenParams() {
        return mTokenParams;
    }

    public void setTokenParams(Map<String, String> tokenParams) {
        // Writes the Version entry into the caller's own map, so that map must be non-null and
        // mutable.
        tokenParams.put("Version", VERSION);
        this.mTokenParams = tokenParams;
    }

    public Map<String, String> getUnTokenParams() {
        return mUnTokenParams;
    }

    public void setUnTokenParams(Map<String, String> unTokenParams) {
        this.mUnTokenParams = unTokenParams;
    }

}
