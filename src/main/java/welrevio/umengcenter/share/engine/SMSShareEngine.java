package welrevio.umengcenter.share.engine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sylarix.androidframe.common.text.StringUtils;

import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;

/**
 * desc: 短信分享
 */
public class SMSShareEngine implements IShareEngine {
    @Override
    public void share(Context context, ShareBean content, ShareCallback callback) {
        Uri smsToUri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
        // As in the other engines, an empty target URL gets no suffix, and the text goes without a
        // link. The bean is left unchanged because the suffix is only added to the SMS text.
        String platformId = StringUtils.isEmpty(content.getTargetUrl()) ? "" : content.getTargetUrl().contains("?") ? "&platformId=8" : "?platformId=8";
        String smsHead = "我刚发现一个很棒的东东，你可以看看。链接地址:";
        // A non-empty title replaces the default lead-in text entirely.
        if (!StringUtils.isEmpty(content.getTitle())) {
            smsHead = content.getTitle();
        }
        sendIntent.putExtra("sms_body", smsHead + StringUtils.nullOrStrToEmpty(content.getTargetUrl()) + platformId);
        sendIntent.setType("vnd.android-dir/mms-sms");
        context.startActivity(sendIntent);
    }
}
