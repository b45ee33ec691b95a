// Stand-in for Umeng share: platform keys (no platform is reachable, so they are not kept).
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String id, String secret) {
    }
}
