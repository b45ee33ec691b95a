/*
 * Bottom-anchored, full-width dialog that explains a product's services. setProDetailBean shows or
 * hides the full-cut, discount, by-item free-shipping, free-shipping and coupon rows from the
 * flags and texts in a ProDetailBean, and fills in their labels. Clicks arrive through the bound
 * listeners: the free-shipping rows open a reused region dialog, the full-cut row opens the
 * full-cut screen, and the done button dismisses. setProDetailBean must be called before any row
 * is clicked, because both click handlers read proDetailBean, which starts out null.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProDetailCouponBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.widget.BaseDialog;

public class ServiceDescriptionDialog extends BaseDialog {


    /**
     * These fields are package-visible so the binder in this package can assign and clear them;
     * each stays null until ButterKnife.bind runs in the constructor.
     */
    @Bind(R.id.discount_label_description_tv)
    TextView discountLabelDescriptionTv;
    @Bind(R.id.full_free_label_description_tv)
    TextView fullFreeLabelDescriptionTv;
    @Bind(R.id.full_seller_remark_tv)
    TextView fullSellerRemarkTv;
    @Bind(R.id.full_right_iv)
    ImageView fullRightIv;
    @Bind(R.id.sales_free_label_description_tv)
    TextView salesFreeLabelDescriptionTv;
    @Bind(R.id.sales_seller_remark_tv)
    TextView salesSellerRemarkTv;
    @Bind(R.id.sales_right_iv)
    ImageView salesRightIv;
    @Bind(R.id.coupon_label_description_tv)
    TextView couponLabelDescriptionTv;
    @Bind(R.id.pro_dis_label_tv)
    TextView proDisLabelTv;
    @Bind(R.id.full_cut_label_tv)
    TextView fullCutLabelTv;
    @Bind(R.id.full_cut_label_description_tv)
    TextView fullCutLabelDescriptionTv;
    @Bind(R.id.dialog_discount_info_rl)
    RelativeLayout dialogDiscountInfoRl;
    @Bind(R.id.dialog_full_free_info_rl)
    RelativeLayout dialogFullFreeInfoRl;
    @Bind(R.id.dialog_sales_free_info_rl)
    RelativeLayout dialogSalesFreeInfoRl;
    @Bind(R.id.dialog_coupon_info_rl)
    RelativeLayout dialogCouponInfoRl;
    @Bind(R.id.dialog_full_cut_label_rl)
    RelativeLayout dialogFullCutLabelRl;

    /**
     * Set by setProDetailBean and read again on clicks, so the click handlers always use the last
     * bean passed in.
     */
    private ProDetailBean proDetailBean;
    /**
     * Created lazily on the first free-shipping row click and reused on later clicks.
     */
    private ProFreeShippingRegionDiaolog proFreeShippingRegionDiaolog;


    public ServiceDescriptionDialog(Activity context) {
        super(context, R.layout.dialog_product_service_desc, R.style.dialog_common);
        // Bottom gravity with a match-parent width makes the dialog a full-width sheet at the foot
        // of the screen, with its height sized to the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Binding runs after super has received the layout, so the view lookups can find the rows;
        // the row fields are usable from this point on.
        ButterKnife.bind(this);

        // Kept in the inherited context field, which the region dialog and the full-cut screen
        // launch use later.
        this.context = context;

        init();
    }


    /**
     * The bean is dereferenced at once, so a null argument fails here. Each row is driven by its
     * own flag or list, so any combination of rows can be shown.
     */
    public void setProDetailBean(ProDetailBean proDetailBean) {
        this.proDetailBean = proDetailBean;

        // A flag value of 1 shows the row; any other value hides it.
        if (this.proDetailBean.getIsFullReduce() == 1) {
            dialogFullCutLabelRl.setVisibility(View.VISIBLE);
            fullCutLabelTv.setText(proDetailBean.getFullReduceName());
            String[] tips = proDetailBean.getFullReduceTipsList();
            // With an empty tips array, the description keeps its layout text.
            if (tips.length != 0) {
                StringBuilder sb = new StringBuilder();
                for (String tip : tips) {
                    sb.append(tip).append(";");
                }
                // The tips are joined with semicolons and the trailing one is cut off. For
                // example, {"A", "B"} builds "A;B;" and shows "A;B".
                fullCutLabelDescriptionTv.setText(sb.toString().substring(0, sb.length() - 1));
            }
        } else {
            dialogFullCutLabelRl.setVisibility(View.GONE);
        }

        dialogDiscountInfoRl.setVisibility(proDetailBean.getIsPromotion() == 1 ? View.VISIBLE : View.GONE);
        // The discount row follows the promotion flag, while its description is hidden and emptied
        // whenever the tips text is empty, so a promotion can show without a description.
        boolean hasNoDiscountDes = StringUtils.isEmpty(proDetailBean.getPromotionDiscountTips());
        discountLabelDescriptionTv.setVisibility(hasNoDiscountDes ? View.GONE : View.VISIBLE);
        discountLabelDescriptionTv.setText(hasNoDiscountDes ? "" : proDetailBean.getPromotionDiscountTips());

        if (proDetailBean.getIsFreeShippingByItem() == 1) {
            dialogFullFreeInfoRl.setVisibility(View.VISIBLE);
            fullFreeLabelDescriptionTv.setText(proDetailBean.getFreeShippingTips());

            // With no regions there is nothing to list, so the arrow is hidden and the row is made
            // unclickable.
            if (proDetailBean.getFreeShippingRegionList().length == 0) {
                fullRightIv.setVisibility(View.GONE);
                dialogFullFreeInfoRl.setClickable(false);
            } else {
                fullRightIv.setVisibility(View.VISIBLE);
            }

            // An empty memo hides the seller remark instead of showing blank text.
            if (StringUtils.isEmpty(proDetailBean.getFreeShippingMemo())) {
                fullSellerRemarkTv.setVisibility(View.GONE);
            } else {
                fullSellerRemarkTv.setText(proDetailBean.getFreeShippingMemo());
            }

        } else {
            dialogFullFreeInfoRl.setVisibility(View.GONE);
        }

        if (proDetailBean.getIsFreeShipping() == 1) {
            dialogSalesFreeInfoRl.setVisibility(View.VISIBLE);
            // This row uses the same tips, region list and memo as the by-item row above; it
            // differs only in which views it fills.
            salesFreeLabelDescriptionTv.setText(proDetailBean.getFreeShippingTips());
            if (proDetailBean.getFreeShippingRegionList().length == 0) {
                salesRightIv.setVisibility(View.GONE);
                dialogSalesFreeInfoRl.setClickable(false);
            } else {
                salesRightIv.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(proDetailBean.getFreeShippingMemo())) {
                salesSellerRemarkTv.setVisibility(View.GONE);
            } else {
                salesSellerRemarkTv.setText(proDetailBean.getFreeShippingMemo());
            }
        } else {
            dialogSalesFreeInfoRl.setVisibility(View.GONE);
        }


        // The coupon row appears only for a non-null, non-empty coupon list.
        if (proDetailBean.getCouponList() != null && proDetailBean.getCouponList().length > 0) {
            dialogCouponInfoRl.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (ProDetailCouponBean couponBean : proDetailBean.getCouponList()) {
                sb.append(couponBean.getCouponName().trim()).append(",");
            }
            // Each name is trimmed and the names are comma-joined, with the last comma dropped.
            // For example, " Save5 " and "Off10" give "Save5,Off10".
            couponLabelDescriptionTv.setText(sb.toString().substring(0, sb.length() - 1));
        } else {
            dialogCouponInfoRl.setVisibility(View.GONE);
        }


    }


    @OnClick({R.id.dialog_done_tv, R.id.dialog_full_free_info_rl, R.id.dialog_sales_free_info_rl})
    @Override
    public void onClick(View v) {
        // Both free-shipping rows open the same region dialog; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.dialog_done_tv:
                dismiss();
                break;
            case R.id.dialog_full_free_info_rl:
                showPreFreeShipDialog();
                break;
            case R.id.dialog_sales_free_info_rl:
                showPreFreeShipDialog();
                break;
        }
    }

    private void showPreFreeShipDialog() {
        // A null or empty region list makes the click do nothing instead of opening an empty
        // dialog.
        if (proDetailBean.getFreeShippingRegionList() != null && proDetailBean.getFreeShippingRegionList().length > 0) {
            if (proFreeShippingRegionDiaolog == null) {
                proFreeShippingRegionDiaolog = new ProFreeShippingRegionDiaolog(context);
                // The title is set only when the dialog is first built, so it reflects the by-item
                // flag of the bean current at that first click.
                if (proDetailBean.getIsFreeShippingByItem() == 1) {
                    proFreeShippingRegionDiaolog.setTitle("满件包邮指定区域：");
                }
            }
            // The data is refreshed on every show, so a reused dialog lists the current bean's
            // regions.
            proFreeShippingRegionDiaolog.setData(proDetailBean.getFreeShippingRegionList());
            proFreeShippingRegionDiaolog.show();

        }
    }

    @OnClick(R.id.dialog_full_cut_label_rl)
    public void onClick() {
        // Reads proDetailBean, so it relies on setProDetailBean having run. The store id is passed
        // as a string produced by string concatenation.
        UIHelper.startProFullCut(context, proDetailBean.getFullReduceId(), "" + proDetailBean.getStoreId());
    }


}
