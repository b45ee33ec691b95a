/*
 * Binds the coupon detail activity's view fields to views found by id in a layout source, and
 * clears them again. bind looks up each id through the Finder, casts the view to the field's
 * declared type and stores it on the target. unbind sets the same 26 fields back to null. The
 * activity calls ButterKnife.bind in initView before it reads any of these fields, and calls
 * ButterKnife.unbind in onDestroy.
 */
package app.zalletix.view.coupon;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.widget.MyTextView;

/**
 * Type parameter T lets the binder write package-visible fields on VoucherDetailNewActivity or any
 * subclass of it.
 */
public class VoucherDetailNewActivity$$ViewBinder<T extends VoucherDetailNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Reused for every lookup. Each pair of statements overwrites it before the next field is
        // assigned.
        View view;
        // findRequiredView fails at bind time rather than leaving a null field. A layout that
        // lacks any of these ids therefore stops the activity in initView.
        view = finder.findRequiredView(source, R.id.tv_rightBtn, "field 'rightBtn'");
        target.rightBtn = finder.castView(view, R.id.tv_rightBtn, "field 'rightBtn'");
        view = finder.findRequiredView(source, R.id.sendTv, "field 'sendTv'");
        target.sendTv = finder.castView(view, R.id.sendTv, "field 'sendTv'");
        view = finder.findRequiredView(source, R.id.sendTitle, "field 'sendTitle'");
        target.sendTitle = finder.castView(view, R.id.sendTitle, "field 'sendTitle'");
        view = finder.findRequiredView(source, R.id.voucher_explain, "field 'mVoucherExplain'");
        target.mVoucherExplain = finder.castView(view, R.id.voucher_explain, "field 'mVoucherExplain'");
        view = finder.findRequiredView(source, R.id.coupon_value, "field 'mCouponValueTv'");
        target.mCouponValueTv = finder.castView(view, R.id.coupon_value, "field 'mCouponValueTv'");
        view = finder.findRequiredView(source, R.id.head_image_iv, "field 'mHeadImageIv'");
        target.mHeadImageIv = finder.castView(view, R.id.head_image_iv, "field 'mHeadImageIv'");
        view = finder.findRequiredView(source, R.id.ibt_back, "field 'mBackBtn'");
        target.mBackBtn = finder.castView(view, R.id.ibt_back, "field 'mBackBtn'");
        // mTopBarLine is declared as a plain View, so the found view is stored without a castView
        // call.
        view = finder.findRequiredView(source, R.id.solid_line, "field 'mTopBarLine'");
        target.mTopBarLine = view;
        view = finder.findRequiredView(source, R.id.qr_code_iv, "field 'mQrCodeIv'");
        target.mQrCodeIv = finder.castView(view, R.id.qr_code_iv, "field 'mQrCodeIv'");
        view = finder.findRequiredView(source, R.id.useCouponTerminalTips, "field 'mUseCouponTerminalTipsTv'");
        target.mUseCouponTerminalTipsTv = finder.castView(view, R.id.useCouponTerminalTips, "field 'mUseCouponTerminalTipsTv'");
        view = finder.findRequiredView(source, R.id.coupon_code, "field 'mCouponCodeTv'");
        target.mCouponCodeTv = finder.castView(view, R.id.coupon_code, "field 'mCouponCodeTv'");
        view = finder.findRequiredView(source, R.id.limit_time, "field 'mLimitTimeTv'");
        target.mLimitTimeTv = finder.castView(view, R.id.limit_time, "field 'mLimitTimeTv'");
        view = finder.findRequiredView(source, R.id.coupon_from, "field 'mCouponFromTv'");
        target.mCouponFromTv = finder.castView(view, R.id.coupon_from, "field 'mCouponFromTv'");
        view = finder.findRequiredView(source, R.id.limit_range, "field 'mLimitRangeTv'");
        target.mLimitRangeTv = finder.castView(view, R.id.limit_range, "field 'mLimitRangeTv'");
        view = finder.findRequiredView(source, R.id.mCompactStoreShowMoreIv, "field 'mCompactStoreShowMoreIv'");
        target.mCompactStoreShowMoreIv = finder.castView(view, R.id.mCompactStoreShowMoreIv, "field 'mCompactStoreShowMoreIv'");
        // The layout id is spelled ramark_tv while the field is mRemarkTv. The id is taken as it
        // stands from R.id, and the description uses the field name.
        view = finder.findRequiredView(source, R.id.ramark_tv, "field 'mRemarkTv'");
        target.mRemarkTv = finder.castView(view, R.id.ramark_tv, "field 'mRemarkTv'");
        view = finder.findRequiredView(source, R.id.ramark_label, "field 'mRemarkLabelTv'");
        target.mRemarkLabelTv = finder.castView(view, R.id.ramark_label, "field 'mRemarkLabelTv'");
        view = finder.findRequiredView(source, R.id.receive_info_rl, "field 'mReceiveInfoRl'");
        target.mReceiveInfoRl = finder.castView(view, R.id.receive_info_rl, "field 'mReceiveInfoRl'");
        view = finder.findRequiredView(source, R.id.receive_info, "field 'mReceiveInfoTv'");
        target.mReceiveInfoTv = finder.castView(view, R.id.receive_info, "field 'mReceiveInfoTv'");
        view = finder.findRequiredView(source, R.id.limit_range_right_arrow_iv, "field 'mLimitRangeRightArrow'");
        target.mLimitRangeRightArrow = finder.castView(view, R.id.limit_range_right_arrow_iv, "field 'mLimitRangeRightArrow'");
        view = finder.findRequiredView(source, R.id.receive_info_right_arrow, "field 'mReceiveInfoRightArrow'");
        target.mReceiveInfoRightArrow = finder.castView(view, R.id.receive_info_right_arrow, "field 'mReceiveInfoRightArrow'");
        view = finder.findRequiredView(source, R.id.limit_store_rl, "field 'mLimitStoreRl'");
        target.mLimitStoreRl = finder.castView(view, R.id.limit_store_rl, "field 'mLimitStoreRl'");
        view = finder.findRequiredView(source, R.id.voucher_detail_btn_ll, "field 'mCouponDetailBtnLl'");
        target.mCouponDetailBtnLl = finder.castView(view, R.id.voucher_detail_btn_ll, "field 'mCouponDetailBtnLl'");
        // The id mCouponDetailCompactStore maps to the field mCouponCompactStores, and castView
        // yields a MyTextView here because that is the field's type.
        view = finder.findRequiredView(source, R.id.mCouponDetailCompactStore, "field 'mCouponCompactStores'");
        target.mCouponCompactStores = finder.castView(view, R.id.mCouponDetailCompactStore, "field 'mCouponCompactStores'");
        view = finder.findRequiredView(source, R.id.mWithMoreTv, "field 'mWithMoreTv'");
        target.mWithMoreTv = finder.castView(view, R.id.mWithMoreTv, "field 'mWithMoreTv'");
        // The last binding, mCanUserDepositTipsTv, is the deposit tips text. The activity toggles
        // its visibility and sets its colour and text by coupon type.
        view = finder.findRequiredView(source, R.id.can_use_deposit_tips_tv, "field 'mCanUserDepositTipsTv'");
        target.mCanUserDepositTipsTv = finder.castView(view, R.id.can_use_deposit_tips_tv, "field 'mCanUserDepositTipsTv'");
    }

    @Override
    public void unbind(T target) {
        target.rightBtn = null;
        target.sendTv = null;
        target.sendTitle = null;
        target.mVoucherExplain = null;
        target.mCouponValueTv = null;
        target.mHeadImageIv = null;
        target.mBackBtn = null;
        // mTopBarLine is cleared like the cast fields, even though bind stored it without a cast.
        target.mTopBarLine = null;
        target.mQrCodeIv = null;
        target.mUseCouponTerminalTipsTv = null;
        target.mCouponCodeTv = null;
        target.mLimitTimeTv = null;
        target.mCouponFromTv = null;
        target.mLimitRangeTv = null;
        target.mCompactStoreShowMoreIv = null;
        target.mRemarkTv = null;
        target.mRemarkLabelTv = null;
        target.mReceiveInfoRl = null;
        target.mReceiveInfoTv = null;
        target.mLimitRangeRightArrow = null;
        target.mReceiveInfoRightArrow = null;
        target.mLimitStoreRl = null;
        target.mCouponDetailBtnLl = null;
        target.mCouponCompactStores = null;
        target.mWithMoreTv = null;
        // After this line every bound field is null. The activity's click handlers and
        // setCouponDetailData would fail on these fields if they ran after unbind.
        target.mCanUserDepositTipsTv = null;
    }
}
