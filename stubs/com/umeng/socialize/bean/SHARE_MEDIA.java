// Stand-in for Umeng share: the share platforms the app names.
package com.umeng.socialize.bean;

/**
 * Only five platforms here, while Umeng's SHARE_MEDIA enum lists many more.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA
}
