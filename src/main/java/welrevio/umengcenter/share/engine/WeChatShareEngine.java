/*
 * Shares content to WeChat through UMShareAction, but only from an Activity and only when the
 * UMeng install check passes; otherwise it shows a "not installed" toast. Before sharing it tags
 * any non-empty target URL with a platformId=3 query parameter.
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

public class WeChatShareEngine implements IShareEngine{

    @Override
    public void share(Context context, ShareBean content, ShareCallback callback) {
        // The context is later cast to Activity for both the install check and the share call, so
        // any other context is rejected here.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("QQShareEngine中context必须是activity");
        }

        if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE)) {
            ToastUtil.showToast(context, "未安装微信");
        } else {
            Activity activity = (Activity) context;
            String targetUrl = content.getTargetUrl();
            if (!StringUtils.isEmpty(targetUrl)) {
                if (targetUrl.contains("?")) {
                    content.setTargetUrl(targetUrl + "&platformId=3");
                } else {
                    content.setTargetUrl(targetUrl + "?platformId=3");
                }
            }

            UMShareAction.share(activity, content, SHARE_MEDIA.WEIXIN, callback);
        }
    }
}
