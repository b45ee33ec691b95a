/*
 * Connects a ServiceDescriptionDialog to its layout. bind looks up each required view by resource
 * id in the given source, casts it into the matching dialog field, and attaches click listeners
 * that forward to the dialog's onClick methods. unbind later clears the same sixteen view fields
 * so the dialog no longer holds them. The dialog calls ButterKnife.bind(this) in its constructor,
 * after super has been given the layout. The full-cut row goes to the no-argument onClick, while
 * the two free-shipping rows and the done button go to onClick(View).
 */
package app.zalletix.view.productDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets one binder serve ServiceDescriptionDialog and its subclasses, since it
 * only touches the package-visible fields and the onClick methods.
 */
public class ServiceDescriptionDialog$$ViewBinder<T extends ServiceDescriptionDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * One local view variable is reused for every lookup. Each findRequiredView carries the field
     * and method description, so a layout missing any of these ids fails here rather than later
     * with a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.discount_label_description_tv, "field 'discountLabelDescriptionTv'");
        target.discountLabelDescriptionTv = finder.castView(view, R.id.discount_label_description_tv, "field 'discountLabelDescriptionTv'");
        view = finder.findRequiredView(source, R.id.dialog_discount_info_rl, "field 'dialogDiscountInfoRl'");
        target.dialogDiscountInfoRl = finder.castView(view, R.id.dialog_discount_info_rl, "field 'dialogDiscountInfoRl'");
        view = finder.findRequiredView(source, R.id.full_free_label_description_tv, "field 'fullFreeLabelDescriptionTv'");
        target.fullFreeLabelDescriptionTv = finder.castView(view, R.id.full_free_label_description_tv, "field 'fullFreeLabelDescriptionTv'");
        view = finder.findRequiredView(source, R.id.full_seller_remark_tv, "field 'fullSellerRemarkTv'");
        target.fullSellerRemarkTv = finder.castView(view, R.id.full_seller_remark_tv, "field 'fullSellerRemarkTv'");
        view = finder.findRequiredView(source, R.id.full_right_iv, "field 'fullRightIv'");
        target.fullRightIv = finder.castView(view, R.id.full_right_iv, "field 'fullRightIv'");
        // This row is both stored in a field and given a click listener, so its description names
        // both the field and the method.
        view = finder.findRequiredView(source, R.id.dialog_full_free_info_rl, "field 'dialogFullFreeInfoRl' and method 'onClick'");
        target.dialogFullFreeInfoRl = finder.castView(view, R.id.dialog_full_free_info_rl, "field 'dialogFullFreeInfoRl'");
        // The debouncing listener drops rapid repeat taps, so one tap opens the region dialog
        // once. It passes the clicked view so onClick(View) can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sales_free_label_description_tv, "field 'salesFreeLabelDescriptionTv'");
        target.salesFreeLabelDescriptionTv = finder.castView(view, R.id.sales_free_label_description_tv, "field 'salesFreeLabelDescriptionTv'");
        view = finder.findRequiredView(source, R.id.sales_seller_remark_tv, "field 'salesSellerRemarkTv'");
        target.salesSellerRemarkTv = finder.castView(view, R.id.sales_seller_remark_tv, "field 'salesSellerRemarkTv'");
        view = finder.findRequiredView(source, R.id.sales_right_iv, "field 'salesRightIv'");
        target.salesRightIv = finder.castView(view, R.id.sales_right_iv, "field 'salesRightIv'");
        view = finder.findRequiredView(source, R.id.dialog_sales_free_info_rl, "field 'dialogSalesFreeInfoRl' and method 'onClick'");
        target.dialogSalesFreeInfoRl = finder.castView(view, R.id.dialog_sales_free_info_rl, "field 'dialogSalesFreeInfoRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.coupon_label_description_tv, "field 'couponLabelDescriptionTv'");
        target.couponLabelDescriptionTv = finder.castView(view, R.id.coupon_label_description_tv, "field 'couponLabelDescriptionTv'");
        view = finder.findRequiredView(source, R.id.dialog_coupon_info_rl, "field 'dialogCouponInfoRl'");
        target.dialogCouponInfoRl = finder.castView(view, R.id.dialog_coupon_info_rl, "field 'dialogCouponInfoRl'");
        view = finder.findRequiredView(source, R.id.pro_dis_label_tv, "field 'proDisLabelTv'");
        target.proDisLabelTv = finder.castView(view, R.id.pro_dis_label_tv, "field 'proDisLabelTv'");
        view = finder.findRequiredView(source, R.id.full_cut_label_tv, "field 'fullCutLabelTv'");
        target.fullCutLabelTv = finder.castView(view, R.id.full_cut_label_tv, "field 'fullCutLabelTv'");
        view = finder.findRequiredView(source, R.id.full_cut_label_description_tv, "field 'fullCutLabelDescriptionTv'");
        target.fullCutLabelDescriptionTv = finder.castView(view, R.id.full_cut_label_description_tv, "field 'fullCutLabelDescriptionTv'");
        view = finder.findRequiredView(source, R.id.dialog_full_cut_label_rl, "field 'dialogFullCutLabelRl' and method 'onClick'");
        target.dialogFullCutLabelRl = finder.castView(view, R.id.dialog_full_cut_label_rl, "field 'dialogFullCutLabelRl'");
        // Unlike the other rows, the full-cut row calls the no-argument onClick, which opens the
        // full-cut screen without looking at the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        // The done button is looked up only to attach its listener and has no field, which is why
        // unbind does not touch it.
        view = finder.findRequiredView(source, R.id.dialog_done_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners set in bind stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.discountLabelDescriptionTv = null;
        target.dialogDiscountInfoRl = null;
        target.fullFreeLabelDescriptionTv = null;
        target.fullSellerRemarkTv = null;
        target.fullRightIv = null;
        target.dialogFullFreeInfoRl = null;
        target.salesFreeLabelDescriptionTv = null;
        target.salesSellerRemarkTv = null;
        target.salesRightIv = null;
        target.dialogSalesFreeInfoRl = null;
        target.couponLabelDescriptionTv = null;
        target.dialogCouponInfoRl = null;
        target.proDisLabelTv = null;
        target.fullCutLabelTv = null;
        target.fullCutLabelDescriptionTv = null;
        target.dialogFullCutLabelRl = null;
    }
}
