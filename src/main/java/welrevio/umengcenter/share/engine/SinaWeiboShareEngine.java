/*
 * Shares a bean to Sina Weibo through UMShareAction when UMShareAPI reports its app as installed;
 * otherwise it only shows a toast. A non-empty target URL is tagged with platformId=5 in the
 * caller's bean. For this medium, UMShareAction then uses the title when the description is empty.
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
 * desc: 微博分享
 */
public class SinaWeiboShareEngine implements IShareEngine {
    @Override
    public void share(Context context, ShareBean content, ShareCallback callback) {
        // Non-Activity contexts throw, because the install check and UMShareAction.share both take
        // an Activity.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("SinaShareEngine中context必须是activity");
        }

        if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
            ToastUtil.showToast(context, "未安装微博");
        } else {
            Activity activity = (Activity) context;
            String url = content.getTargetUrl();
            if (!StringUtils.isEmpty(url)) {
                // u?a=1 gains &platformId=5, and u gains ?platformId=5.
                if (url.contains("?")) {
                    content.setTargetUrl(url + "&platformId=5");
                } else {
                    content.setTargetUrl(url + "?platformId=5");
                }
            }
            UMShareAction.share(activity, content, SHARE_MEDIA.SINA, callback);
        }
    }
}
