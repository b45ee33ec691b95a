/*
 * Shares a bean to SHARE_MEDIA.QZONE through UMShareAction; the install check is made against
 * SHARE_MEDIA.QQ, and without QQ only a toast is shown. Before sharing, a non-empty target URL is
 * tagged with platformId=2, and the tagged URL is written into the caller's bean.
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
 * desc: qq空间分享
 */
public class QZoneShareEngine implements IShareEngine {
    @Override
    public void share(Context context, ShareBean content, ShareCallback callback) {
        // The install check and UMShareAction.share both take an Activity, so other contexts throw
        // at once.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("QZoneShareEngine中context必须是activity");
        }
        if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
            ToastUtil.showToast(context, "未安装QQ");
        } else {
            Activity activity = (Activity) context;
            String url = content.getTargetUrl();
            if (!StringUtils.isEmpty(url)) {
                // u?a=1 becomes u?a=1&platformId=2, and u becomes u?platformId=2.
                if (url.contains("?")) {
                    content.setTargetUrl(url + "&platformId=2");
                } else {
                    content.setTargetUrl(url + "?platformId=2");
                }
            }
            UMShareAction.share(activity, content, SHARE_MEDIA.QZONE, callback);
        }
    }
}
