/*
 * Builds an explicit multi-item send intent aimed at one fixed activity component. It attaches
 * every image path as a file Uri and the text in the Kdescription extra, then starts the intent.
 * When no activity matches, a short toast is shown instead.
 */
package com.sylarix.androidframe.common.system;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.sylarix.androidframe.common.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多图分享到微信朋友圈（调起微信的分享页）
 */
public class WeChatMultiImageShareUtil {

    private Activity activity;

    public WeChatMultiImageShareUtil(Activity activity) {
        this.activity = activity;
    }

    public void shareToWeChatCircle(String text, List<String> imagePaths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : imagePaths) {
            // Paths are wrapped as file Uris without checking whether the files exist.
            uris.add(Uri.fromFile(new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // Setting the component makes the intent explicit, so no app chooser is shown.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra("Kdescription", text);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(activity, "未安装微信");
        }
    }
}
