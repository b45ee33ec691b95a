// Stand-in for Umeng share: sign-in settings handed to UMShareAPI (sign-in is not available, so
// they change nothing).
package com.umeng.socialize;

public class UMShareConfig {
    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
