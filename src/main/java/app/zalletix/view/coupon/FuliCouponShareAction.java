/*
 * Builds and opens a share sheet for one shareable coupon record. share() first refuses when the
 * coupon's increment counts show the limit is reached, showing a message through the CouponDialog
 * made in the constructor. Otherwise it logs an analytics event, assembles a ShareBean with a
 * title, summary, image, landing URL and QR-code label, picks platforms for it, and hands all of
 * it with a styled tips dialog to ShareCenter. The activity and coupon bean are fixed at
 * construction, so each instance shares one coupon.
 */
package app.zalletix.view.coupon;

import android.app.Activity;
import android.text.Html;

import app.zalletix.R;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.NewCouponBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.umeng.analytics.MobclickAgent;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.view.SingleTipsShareDialog;

/**
 * 可分享优惠券的分享操作类
 */

public class FuliCouponShareAction {
    private Activity activity;
    private NewCouponBean.CouponItemBean couponItemBean;
    private CouponDialog couponDialog;

    public FuliCouponShareAction(Activity activity, NewCouponBean.CouponItemBean couponItemBean) {
        this.activity = activity;
        this.couponItemBean = couponItemBean;
        couponDialog=new CouponDialog(activity);
    }


    public void share() {
        if (couponItemBean == null) {
            return;
        }

        // Both counts are parsed with BaseParser.parseInt, and only exact equality blocks sharing:
        // 5 of 5 stops here, while 4 of 5 goes on.
        int alreadyIncrementCoupon = BaseParser.parseInt(couponItemBean.getAlreadyIncrementCoupon());
        int totalIncrementCoupon = BaseParser.parseInt(couponItemBean.getTotalIncrementCoupon());
        if (alreadyIncrementCoupon == totalIncrementCoupon) {
            couponDialog.dialogShow(0,"该券分享领取次数已达上限，不能分享了哦~");
            return;
        }


        MobclickAgent.onEvent(activity, "memberShareWearfareEvent");
        String imageurl = Constants.getDefaultImageUrl();
        // getCustomer is called when the cached customer or its guide bean is absent, because the
        // next lines read the business name from Constants.cust.
        if (Constants.cust == null || Constants.cust.getGuideBean() == null) Constants.getCustomer(activity);
        final String title = "快来领取" + Constants.cust.getGuideBean().getBusinessName() + "的优惠券吧!";
        // The landing page is the H5 base plus the claim path and this record's id, so recordId
        // 123 gives .../coupon/vacToGet?couponDetailId=123. The common share parameters are
        // appended to it before it is set on the bean.
        String targeturl = Constants.getLdyH5Url() + "/coupon/vacToGet?couponDetailId=" + couponItemBean.getRecordId();
        // The terminal string is parsed with -1 passed as the first argument. Any code that
        // getUseTextByType does not map leaves an empty phrase in the summary.
        String summary = "领取" + Constants.cust.getGuideBean().getBusinessName() + "的优惠券，"
                + getUseTextByType(BaseParser.parseInt(-1, couponItemBean.getUseCouponTerminal()))
                + "时直接抵用，赶紧来领取~";
        //构造分享bean
        ShareBean shareData = new ShareBean();
        shareData.setTitle(title);
        shareData.setContent(summary);
        shareData.setImageDesc(imageurl);
        shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));
        QRCodeExtra qrCodeExtra = new QRCodeExtra();
        qrCodeExtra.setQrName("扫码免费领取优惠券");
        shareData.setExtra(qrCodeExtra);

        // Inline font colours put the share add value in red between grey text. Html.fromHtml
        // turns the markup into styled text for the dialog tip.
        String tips = "<font color='#343434'>每个好友成功领取后,该券都将获得</font><font color='#FF0000'>"
                + couponItemBean.getShareAddValue()
                + "元</font><font color='#343434'>增值</font>";

        Platform[] sharePlatform = SharePlatformCenter.getSharePlatform(shareData);

        SingleTipsShareDialog singleTipsShareDialog = new SingleTipsShareDialog(activity) {
            @Override
            public int getBackgroundDrawableResource() {
                return R.drawable.share_dialog_bg;
            }

            @Override
            public int getTipColorResource() {
                return R.color.main_color;
            }

            @Override
            public int getCofirmBtnColor() {
                return R.color.main_color;
            }

            @Override
            public int getCofirmBtnTextColor() {
                return R.color.share_dialog_cancel_btn_text_color;
            }
        };
        singleTipsShareDialog.setTip(Html.fromHtml(tips));
        ShareCenter.getInstance().share(activity, shareData, sharePlatform, singleTipsShareDialog, null);
    }


    /**
     * Maps terminal code 0, 1 or 2 to offline store, online shopping, or either of the two. Any
     * other code returns an empty string.
     */
    private String getUseTextByType(int useCouponTerminal) {
        String useText = "";
        if (useCouponTerminal == 0) {
            //线下
            useText = "线下门店消费";
        } else if (useCouponTerminal == 1) {
            //线上
            useText = "在线购物";
        } else if (useCouponTerminal == 2) {
            //不限线上线下
            useText = "在线购物或线下消费";
        }
        return useText;
    }

}
