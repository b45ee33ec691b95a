/*
 * Wires ProDetailActivity's view fields to its layout through ButterKnife. bind looks up each view
 * by resource id in the given source, casts it to the field's type, stores it on the activity and
 * attaches the refresh click handler. unbind sets the same fields back to null. bind must run
 * before the activity touches any of these fields, and none of them may be used after unbind.
 * Every lookup is required, so the layout has to contain every listed id.
 */
package app.zalletix.view.productDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.menu.MenuView;
import app.zalletix.view.productDetail.widget.ProDetailDeliveryModeUI;
import app.zalletix.view.productDetail.widget.ProDetailMealUI;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailActivity$$ViewBinder<T extends ProDetailActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each pair of lines does one lookup and then one cast. The quoted description is what the
	 * finder reports when the id is missing from source or the view has the wrong type, so a
	 * layout lacking any of these ids makes binding fail instead of leaving a null field.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.get_pro_coupon_rl, "field 'getProCouponRl'");
		target.getProCouponRl = finder.castView(view, R.id.get_pro_coupon_rl, "field 'getProCouponRl'");
		view = finder.findRequiredView(source, R.id.top_pro_coupon_ll, "field 'proCouponLl'");
		target.proCouponLl = finder.castView(view, R.id.top_pro_coupon_ll, "field 'proCouponLl'");
		view = finder.findRequiredView(source, R.id.product_label_info_ll, "field 'productLabelInfoLl'");
		target.productLabelInfoLl = finder.castView(view, R.id.product_label_info_ll, "field 'productLabelInfoLl'");
		view = finder.findRequiredView(source, R.id.multi_line_product_label, "field 'multiLineProductLabel'");
		target.multiLineProductLabel = finder.castView(view, R.id.multi_line_product_label, "field 'multiLineProductLabel'");
		view = finder.findRequiredView(source, R.id.promotion_label_info_view, "field 'promotionLabelInfoView'");
		target.promotionLabelInfoView = finder.castView(view, R.id.promotion_label_info_view, "field 'promotionLabelInfoView'");
		view = finder.findRequiredView(source, R.id.product_provide_tv, "field 'productProvideTv'");
		target.productProvideTv = finder.castView(view, R.id.product_provide_tv, "field 'productProvideTv'");
		view = finder.findRequiredView(source, R.id.product_supplier_rl, "field 'productSupplierRl'");
		target.productSupplierRl = finder.castView(view, R.id.product_supplier_rl, "field 'productSupplierRl'");
		view = finder.findRequiredView(source, R.id.promotion_explain_rl, "field 'promotionExplainRl'");
		target.promotionExplainRl = finder.castView(view, R.id.promotion_explain_rl, "field 'promotionExplainRl'");
		view = finder.findRequiredView(source, R.id.supplier_icon, "field 'supplierIcon'");
		target.supplierIcon = finder.castView(view, R.id.supplier_icon, "field 'supplierIcon'");
		view = finder.findRequiredView(source, R.id.iv_group_border_line, "field 'groupBorderLineIv'");
		target.groupBorderLineIv = finder.castView(view, R.id.iv_group_border_line, "field 'groupBorderLineIv'");
		view = finder.findRequiredView(source, R.id.coupon_label_main_ll, "field 'couponLabelMainLl'");
		target.couponLabelMainLl = finder.castView(view, R.id.coupon_label_main_ll, "field 'couponLabelMainLl'");
		view = finder.findRequiredView(source, R.id.group_limit_tips_tv, "field 'groupLimitTipsTv'");
		target.groupLimitTipsTv = finder.castView(view, R.id.group_limit_tips_tv, "field 'groupLimitTipsTv'");
		view = finder.findRequiredView(source, R.id.pro_detail_live_content_ll, "field 'proDetailLiveContentLl'");
		target.proDetailLiveContentLl = finder.castView(view, R.id.pro_detail_live_content_ll, "field 'proDetailLiveContentLl'");
		view = finder.findRequiredView(source, R.id.pro_detail_live_ui_ll, "field 'proDetailLiveUiLl'");
		target.proDetailLiveUiLl = finder.castView(view, R.id.pro_detail_live_ui_ll, "field 'proDetailLiveUiLl'");
		view = finder.findRequiredView(source, R.id.mLlytMenu, "field 'mLlytMenu'");
		target.mLlytMenu = finder.castView(view, R.id.mLlytMenu, "field 'mLlytMenu'");
		view = finder.findRequiredView(source, R.id.mMenuView, "field 'mMenuView'");
		target.mMenuView = finder.castView(view, R.id.mMenuView, "field 'mMenuView'");
		view = finder.findRequiredView(source, R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'");
		target.proDetailDeliveryModeView = finder.castView(view, R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'");
		view = finder.findRequiredView(source, R.id.meal_view, "field 'mealView'");
		target.mealView = finder.castView(view, R.id.meal_view, "field 'mealView'");
		// The refresh view is the only one here that gets a listener. Its description names both
		// the field and the onClick method, so a missing view reports both.
		view = finder.findRequiredView(source, R.id.mRefresh, "field 'mRefresh' and method 'onClick'");
		target.mRefresh = finder.castView(view, R.id.mRefresh, "field 'mRefresh'");
		// DebouncingOnClickListener ignores further taps that arrive before the first one has been
		// dispatched, so a quick double tap reaches target.onClick once. The view argument is
		// ignored because onClick takes none.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick();
			}
		});
		// proContent is stored as a plain View with no cast, so any view type in the layout fits
		// this field.
		view = finder.findRequiredView(source, R.id.proContent, "field 'mProContent'");
		target.mProContent = view;
	}

	/**
	 * Nulls every field that bind assigned, in the same order, which drops the activity's
	 * references to the view tree. The refresh listener stays set on the view itself.
	 */
	@Override public void unbind(T target) {
		target.getProCouponRl = null;
		target.proCouponLl = null;
		target.productLabelInfoLl = null;
		target.multiLineProductLabel = null;
		target.promotionLabelInfoView = null;
		target.productProvideTv = null;
		target.productSupplierRl = null;
		target.promotionExplainRl = null;
		target.supplierIcon = null;
		target.groupBorderLineIv = null;
		target.couponLabelMainLl = null;
		target.groupLimitTipsTv = null;
		target.proDetailLiveContentLl = null;
		target.proDetailLiveUiLl = null;
		target.mLlytMenu = null;
		target.mMenuView = null;
		target.proDetailDeliveryModeView = null;
		target.mealView = null;
		target.mRefresh = null;
		target.mProContent = null;
	}
}
