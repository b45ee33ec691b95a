/*
 * Picks the share platforms for a ShareBean, depending on whether it carries a target URL.
 */
package app.zalletix.center;

import android.text.TextUtils;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.PlatformsCollection;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.SocialShareConfig;

/**
 * 分享平台：有链接时可分享到微信、朋友圈并复制链接，没有链接时只分享到微信
 */
public class SharePlatformCenter {

    public static Platform[] getSharePlatform(ShareBean shareBean) {
        // A null bean counts the same as one with no target URL, and both fall back to the
        // WeChat-only set.
        if (shareBean == null || TextUtils.isEmpty(shareBean.getTargetUrl())) {
            return PlatformsCollection.getFocusWeChat();
        }
        return PlatformsCollection.getMainDefault(new SocialShareConfig());
    }
}
