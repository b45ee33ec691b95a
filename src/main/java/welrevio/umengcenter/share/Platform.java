/*
 * Enumerates the share targets that share dialogs and callbacks identify by value.
 */
package welrevio.umengcenter.share;

/**
 * 分享平台
 */
public enum Platform {
	WEIXIN, WEIXIN_CIRCLE, WECHAT_MULTI, QQ, QZONE, SINA, QRCODE, SMS, COPY_URL
}
