/*
 * A click handler that shares a cash add-value coupon by the same steps as FuliCouponShareAction.
 * It runs a limit check with a CouponDialog message, then builds a ShareBean with a title,
 * summary, landing URL and QR label, picks a platform list, and passes a styled tips dialog to
 * ShareCenter. Here the counts and the terminal code come from the bean as ints, and no analytics
 * event is sent. If the bean is null, a click does nothing.
 */
package app.zalletix.view.coupon;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import app.zalletix.R;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.CashAddValueCouponBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.view.SingleTipsShareDialog;

public class FuliCouponShareListener implements View.OnClickListener {
    private Activity activity;
    private CashAddValueCouponBean cashAddValueCouponBean;
    private CouponDialog couponDialog;

    public FuliCouponShareListener(Activity activity, CashAddValueCouponBean cashAddValueCouponBean) {
        this.activity = activity;
        this.cashAddValueCouponBean = cashAddValueCouponBean;
        couponDialog=new CouponDialog(activity);
    }

    @Override
    public void onClick(View v) {
        if (cashAddValueCouponBean == null) {
            return;
        }

        // Sharing stops only when the two counts are equal, so 3 of 3 shows the limit message and
        // 2 of 3 proceeds.
        int alreadyIncrementCoupon = cashAddValueCouponBean.getAlreadyIncrementCoupon();
        int totalIncrementCoupon = cashAddValueCouponBean.getTotalIncrementCoupon();
        if (alreadyIncrementCoupon == totalIncrementCoupon) {
            couponDialog.dialogShow(0,"该券分享领取次数已达上限，不能分享了哦~");
            return;
        }

        String imageurl = Constants.getDefaultImageUrl();
        // The customer is fetched when missing because its guide bean supplies the business name
        // used in both the title and the summary.
        if (Constants.cust == null || Constants.cust.getGuideBean() == null) Constants.getCustomer(activity);
        final String title = "快来领取" + Constants.cust.getGuideBean().getBusinessName() + "的优惠券吧!";
        // The record id becomes the couponDetailId query value, and H5UrlCommonParams adds the
        // shared customer parameters afterwards.
        String targeturl = Constants.getLdyH5Url() + "/coupon/vacToGet?couponDetailId=" + cashAddValueCouponBean.getRecordId();
        String summary = "领取" + Constants.cust.getGuideBean().getBusinessName() + "的优惠券，"
                + getUseTextByType(cashAddValueCouponBean.getUseCouponTerminal())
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

        // The add value is written in red inside grey text and converted by Html.fromHtml when set
        // as the dialog tip.
        String tips = "<font color='#343434'>每个好友成功领取后,该券都将获得</font><font color='#FF0000'>"
                + cashAddValueCouponBean.getShareAddValue()
                + "元</font><font color='#343434'>增值</font>";

        Platform[] sharePlatform = SharePlatformCenter.getSharePlatform(shareData);

        // This anonymous dialog subclass only supplies resource ids for the background, the tip
        // colour and the confirm-button colours.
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
     * Codes 0, 1 and 2 give offline, online, or both places of use. Every other code gives an
     * empty string, which leaves the summary without a place.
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
