/*
 * Shares a bean to QQ through UMShareAction once UMShareAPI reports QQ as installed; otherwise
 * only a toast is shown. Before sharing, a non-empty target URL is tagged with platformId=1, and
 * the tagged URL is written into the caller's bean.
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
 * desc: qq分享
 */
public class QQShareEngine implements IShareEngine {
    private static final String TAG = "QQShareEngine";

    @Override
    public void share(Context context, ShareBean content, ShareCallback callback) {
        // Both UMShareAPI.isInstall and UMShareAction.share take an Activity, so any other context
        // is rejected before anything else runs.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("QQShareEngine中context必须是activity");
        }

        if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
            ToastUtil.showToast(context, "未安装QQ");
        } else {
            String url = content.getTargetUrl();
            if (!StringUtils.isEmpty(url)) {
                // The tag joins with & when a query exists and with ? otherwise: u becomes
                // u?platformId=1.
                if (url.contains("?")) {
                    content.setTargetUrl(url + "&platformId=1");
                } else {
                    content.setTargetUrl(url + "?platformId=1");
                }
            }
            UMShareAction.share((Activity) context, content, SHARE_MEDIA.QQ, callback);
        }
    }
}
