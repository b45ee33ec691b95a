/*
 * Default mapping from each supported Platform to a built-in icon resource and a Chinese title,
 * used by BaseShareUi when no other generator is given. Nine platforms get an entry. Any other
 * platform yields null, which BaseShareUi.show() skips, so unsupported platforms never reach the
 * dialog.
 */
package welrevio.umengcenter.share.view;

import welrevio.umengcenter.R;
import welrevio.umengcenter.share.Platform;

public class DefaultItemDataGenerator implements BaseShareUi.ItemDataGenerator{

    @Override
    public BaseShareUi.ItemData generate(Platform platform) {
        BaseShareUi.ItemData itemData = new BaseShareUi.ItemData();
        // Set here as well, though BaseShareUi.show() overwrites it with the requested platform
        // anyway.
        itemData.platform = platform;

        if (platform == Platform.WECHAT_MULTI) {
            itemData.iconRes = R.mipmap.ic_share_wechat_muti;
            itemData.title = "多图分享";

        } else if (platform == Platform.QQ) {
            itemData.iconRes = R.mipmap.ic_share_qq;
            itemData.title = "QQ";

        } else if (platform == Platform.QZONE) {
            itemData.iconRes = R.mipmap.ic_share_qqspace;
            itemData.title = "QQ空间";

        } else if (platform == Platform.WEIXIN) {
            itemData.iconRes = R.mipmap.ic_share_wechat;
            itemData.title = "微信";

        } else if (platform == Platform.WEIXIN_CIRCLE) {
            itemData.title = "朋友圈";
            itemData.iconRes = R.mipmap.ic_share_friendcircle;

        } else if (platform == Platform.SINA) {
            itemData.iconRes = R.mipmap.ic_share_sinamicroblog;
            itemData.title = "新浪微博";
        } else if (platform == Platform.QRCODE) {
            itemData.iconRes = R.mipmap.ic_share_scan;
            itemData.title = "二维码";
        } else if (platform == Platform.SMS) {
            itemData.iconRes = R.mipmap.ic_share_sms;
            itemData.title = "短信";
        } else if (platform == Platform.COPY_URL) {
            itemData.iconRes = R.mipmap.ic_share_copyurl;
            itemData.title = "复制链接";
        } else {
            // Unmapped platforms return null so the caller drops them instead of showing an empty
            // item.
            itemData = null;
        }

        return itemData;
    }
}
