// Stand-in for Alibaba OpenIM: entry point. Every kit it gives opens no connection (see YWIMCore).
package com.alibaba.mobileim;

public class YWAPI {
    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        return new YWIMKit();
    }

    /**
     * Ignored in this stub; OpenIM turns its SDK log output on or off.
     */
    public static void enableSDKLogOutput(boolean enable) {
    }
}
