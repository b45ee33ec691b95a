/*
 * Copies a share's target URL to the system clipboard as plain text and shows a toast. Before
 * copying, a non-empty URL is tagged with platformId=7, and the tagged URL is written back into
 * the caller's bean.
 */
package welrevio.umengcenter.share.engine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;

import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;

/**
 * desc: 复制链接
 */
public class CopyUrlEngine implements IShareEngine {
    @Override
    public void share(Context context, ShareBean content, ShareCallback callback) {
        String url = content.getTargetUrl();
        if (!StringUtils.isEmpty(url)) {
            // A URL that already has a query gets the tag with &, any other with ?: u becomes
            // u?platformId=7, and u?a=1 becomes u?a=1&platformId=7.
            if (url.contains("?")) {
                content.setTargetUrl(url + "&platformId=7");
            } else {
                content.setTargetUrl(url + "?platformId=7");
            }
        }
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("", content.getTargetUrl());
        cmb.setPrimaryClip(clipData);
        ToastUtil.showToast(context, "链接已复制");
    }
}
