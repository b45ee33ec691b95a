/*
 * Credits points for a completed share. When the share SDK reports a finished share, it asks the
 * server through RequestApi to credit the current customer, sending a numeric platform code, the
 * share type and the share type id, and then shows a toast with the result. setShareType and
 * setShareTypeId must be called before the share completes, because onShareComplete reads those
 * fields only at that moment. If they were never set, 0 and null are sent.
 */
package app.zalletix.sdk.umeng.share;

import android.app.Activity;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;

/**
 * 积分分享回调
 */
public class IntegralShareCallBack implements ShareCallback {

    /**
     * Held so the StandardCallback built for the points request can be created with it; the toasts
     * use that callback's context.
     */
    private Activity activity;
    private int shareType;
    private String shareTypeId;

    public IntegralShareCallBack(Activity activity) {
        this.activity = activity;

    }


    public void setShareType(int type) {
        shareType = type;
    }

    public void setShareTypeId(String typeId) {
        shareTypeId = typeId;
    }

    @Override
    public void onShareComplete(int state, Platform platform) {

        // Only state 0 sends the points request; any other state is ignored and shows no toast.
        if (state == 0) {
            String customerId = String.valueOf(Constants.getCustomerId());
            RequestApi.getInstance().submitSendPointByShare(customerId, getPlatFormIdBy(platform),
                    shareTypeId, shareType, new StandardCallback(activity) {
                        @Override
                        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                            // integralNum is the number of points the server granted. A value of 0
                            // or less gives the plain success toast, while 5, for example, gives
                            // the success text followed by the points line with 5 filled in.
                            int integralNum = baseAnalysis.getIntFromResult("integralNum");
                            if (integralNum > 0) {
                                //上传成功弹出提示框“分享成功，获得**积分”
                                ToastUtil.showSaveImageComplete(context, String.format("分享成功\n获得%s积分", integralNum));
                            } else {
                                ToastUtil.showSaveImageComplete(context, "分享成功");
                            }
                        }

                        @Override
                        public void onError(int type) {

                        }
                    });
        }

    }

    /**
     * Maps the share platform to the numeric code the server expects: WEIXIN 1, WEIXIN_CIRCLE 2,
     * QQ 3, QZONE 4, SINA 5. Any other platform gives -1, and so does null, because each check
     * calls equals on the constant rather than on the argument.
     */
    private int getPlatFormIdBy(Platform platform) {
        if (Platform.WEIXIN.equals(platform))
            return 1;
        else if (Platform.WEIXIN_CIRCLE.equals(platform))
            return 2;
        else if (Platform.QQ.equals(platform))
            return 3;
        else if (Platform.QZONE.equals(platform))
            return 4;
        else if (Platform.SINA.equals(platform))
            return 5;
        return -1;
    }
}
