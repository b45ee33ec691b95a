/*
 * Builds and launches one Umeng ShareAction from a ShareBean. It picks an image from a remote URL,
 * a local file or a default resource. When a target URL is present it wraps that URL as web media
 * with the image as thumbnail; otherwise it shares the image alone. Umeng's listener results are
 * turned into ShareCallback codes plus a Platform value. The platform engines pass in their
 * already tagged bean.
 */
package welrevio.umengcenter.share.engine;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sylarix.androidframe.common.file.image.ImageIO;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;

/**
 * desc: 友盟分享实现
 */
public class UMShareAction {
    private static final String TAG = "UMShareAction";

    /**
     * 友盟分享
     *
     * @param activity     activity
     * @param content      data
     * @param media        platform
     * @param callback     result
     */
    @SuppressWarnings("ConstantConditions")
    public static void share(final Activity activity, ShareBean content, SHARE_MEDIA media, final ShareCallback callback) {
        ShareAction shareAction = new ShareAction(activity);

        UMImage image = null;
        String imagePath = content.getImageDesc();
        if (!StringUtils.isEmpty(imagePath)) {
            if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
                image = new UMImage(activity, imagePath);
            } else {
                // 添加本地图片
                File imageFile = new File(imagePath);
                // A missing file or a failed decode only logs, leaving image null for the steps
                // below.
                if (!imageFile.exists()) {
                    Debug.e(TAG, "### 要分享的本地图片不存在");
                } else {
                    Debug.d(TAG, "### 要分享的本地图片" + imageFile.getAbsolutePath());
                    Bitmap bit = ImageIO.readImageFromFile(imageFile, null, 600, 600);
                    if (bit == null) {
                        Debug.e(TAG, "### 解析图片失败");
                    } else {
                        image = new UMImage(activity, bit);
                    }
                }
            }
        } else {
            // An empty image path falls back to the bean's default picture resource id, so an
            // image exists even when none was given.
            image = new UMImage(activity, content.getDefaultPicResId());
        }

        shareAction.setPlatform(media);

        UMWeb umWeb = null;

        // With a target URL the share is a web link carrying title, thumbnail and description;
        // without one, umWeb stays null and only the image is shared below.
        if (!StringUtils.isEmpty(content.getTargetUrl())) {
            umWeb = new UMWeb(content.getTargetUrl());

            if (!StringUtils.isEmpty(content.getTitle())) {
                umWeb.setTitle(content.getTitle());
            }

            umWeb.setThumb(image);

            if (!StringUtils.isEmpty(content.getContent())) {
                umWeb.setDescription(content.getContent());
            } else {
                // Empty content becomes an empty description rather than being left unset.
                umWeb.setDescription("");
            }

            // 微博描述为空时用标题代替
            if (media.equals(SHARE_MEDIA.SINA) && StringUtils.isEmpty(umWeb.getDescription())) {
                umWeb.setDescription(content.getTitle());
            }
        }

        if (umWeb != null) {
            shareAction.withMedia(umWeb);
        } else {
            shareAction.withMedia(image);
        }

        // Result codes passed to the callback are 0 for onResult, 1 for onError and 2 for
        // onCancel, while onStart reports nothing. A null callback is allowed and just skips
        // reporting.
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (callback != null) {
                    callback.onShareComplete(0, getPlatFormByShareMedia(share_media));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Debug.e(UMShareAction.class.getSimpleName(), throwable);
                if (callback != null) {
                    callback.onShareComplete(1, getPlatFormByShareMedia(share_media));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (callback != null) {
                    callback.onShareComplete(2, getPlatFormByShareMedia(share_media));
                }
            }
        });
        shareAction.share();
    }

    /**
     * Maps a share media to its platform.
     *
     * @param share_media the share media
     * @return the platform, or null if unknown
     */
    private static Platform getPlatFormByShareMedia(SHARE_MEDIA share_media) {
        // Five media are mapped; any other value, null included, returns null, so callbacks must
        // accept a null platform.
        if (SHARE_MEDIA.QQ.equals(share_media)) {
            return Platform.QQ;

        } else if (SHARE_MEDIA.QZONE.equals(share_media)) {
            return Platform.QZONE;

        } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
            return Platform.WEIXIN;

        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
            return Platform.WEIXIN_CIRCLE;

        } else if (SHARE_MEDIA.SINA.equals(share_media)) {
            return Platform.SINA;

        } else {
            return null;
        }
    }
}
