/*
 * Shares a bean to WeChat Moments (SHARE_MEDIA.WEIXIN_CIRCLE) through UMShareAction once
 * UMShareAPI reports SHARE_MEDIA.WEIXIN as installed; otherwise only a toast appears. Before
 * sharing, it tags a non-empty target URL with platformId=4 and may swap title and content,
 * writing both changes into the caller's bean.
 */
package welrevio.umengcenter.share.engine;

import android.app.Activity;
import android.content.Context;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;

/**
 * desc: 微信朋友圈分享
 */
public class WeChatCircleShareEngine implements IShareEngine {
    @Override
    public void share(Context context, ShareBean content, ShareCallback callback) {
        // UMShareAPI.isInstall and UMShareAction.share both take an Activity, so other contexts
        // throw.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("QQShareEngine中context必须是activity");
        }

        if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.showToast(context, "未安装微信");
        } else {
            Activity activity = (Activity) context;
            String url = content.getTargetUrl();
            if (!StringUtils.isEmpty(url)) {
                if (url.contains("?")) {
                    content.setTargetUrl(url + "&platformId=4");
                } else {
                    content.setTargetUrl(url + "?platformId=4");
                }
            }

            // When isReserveCircleText is set, title and content trade places: title A with
            // content B becomes title B with content A. The web title that UMShareAction sets
            // therefore comes from the old content.
            if (content.isReserveCircleText()) {
                String content_temp = content.getTitle();
                String title_temp = content.getContent();
                content.setTitle(title_temp);
                content.setContent(content_temp);
            }

            UMShareAction.share(activity, content, SHARE_MEDIA.WEIXIN_CIRCLE, callback);
        }
    }
}
