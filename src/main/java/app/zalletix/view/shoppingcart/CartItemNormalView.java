/*
 * Renders one normal cart group: a title row with a checkbox, the group's activity items, and a
 * footer with the goods total, tax, grand total, a settle button and a free-delivery tip.
 * setTempBean must be called before setData. setData reads the delivery settings, edit mode and
 * cross-border flag from the TempBean and passes that TempBean on to CartItemNormalViewAdapter. It
 * then sets visibility, texts and the button state from the bean's amounts and the current
 * delivery business type. User actions do not change the cart here: toggling the title, deleting
 * and settling each post a sticky ShoppingCartEvent whose eventType (1, 2 or 12) tells a
 * subscriber what to do.
 */
package app.zalletix.view.shoppingcart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.utils.Kv;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.util.ListUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @Description 购物车-购物车item条目
 */
public class CartItemNormalView extends FrameLayout {
    private RecyclerView mCartItemRv;
    private CustomCheckBoxView mItemTitleCcbv;
    private TextView mTotalGoodsAmountTv, mTaxAmountTv, mTotalAmountTv;
    private CheckedTextView mSettleBtn;
    private TextView mFreeDeliveryFeeTipsTv;

    /**
     * Page-level settings shared with the item adapter. setData dereferences it without a null
     * check.
     */
    private TempBean mTempBean;

    public CartItemNormalView(Context context) {
        super(context);
        init(context);
    }

    public CartItemNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private CartItemNormalViewAdapter mCartItemNormalViewAdapter;

    private LinearLayout mCartItemFooterLl;

    private String rmb;

    public void init(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_cart_item_normal_view, null);

        mCartItemRv = (RecyclerView) view.findViewById(R.id.cart_item_rv);

        mItemTitleCcbv = (CustomCheckBoxView) view.findViewById(R.id.item_title_ccbv);
        mTotalGoodsAmountTv = (TextView) view.findViewById(R.id.total_goods_amount_tv);
        mTaxAmountTv = (TextView) view.findViewById(R.id.tax_amount_tv);
        mSettleBtn = (CheckedTextView) view.findViewById(R.id.settle_btn);
        mTotalAmountTv = (TextView) view.findViewById(R.id.total_amount_tv);
        mCartItemFooterLl = (LinearLayout) view.findViewById(R.id.cart_item_footer_ll);
        mFreeDeliveryFeeTipsTv = (TextView) view.findViewById(R.id.free_delivery_fee_tips_tv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mCartItemRv.setLayoutManager(layoutManager);

        // Created without data; setData supplies the activity groups.
        mCartItemNormalViewAdapter = new CartItemNormalViewAdapter(R.layout.item_cart_item_normal, null);
        mCartItemRv.setAdapter(mCartItemNormalViewAdapter);
        mCartItemRv.setHasFixedSize(true);


        // Currency symbol placed before each amount in the footer texts.
        rmb = getContext().getResources().getString(R.string.RMB);

        addView(view);
        bindEvent();
    }

    private void bindEvent() {
    }

    /**
     * 税费提示
     *
     * @param taxTips
     */
    private void showTaxAmountTipsDialog(String taxTips) {
        // Shows the tax tip in a dialog with one acknowledge button reading 知道了.
        new MaterialDialog.Builder(getContext())
                .content(taxTips)
                .positiveText("知道了")
                .show();
    }

    public void setData(final NewShoppingCartBean.ShoppingCartBean bean) {
        mCartItemNormalViewAdapter.setNewData(bean.getCartActivityItemList());
        // The adapter gets the same TempBean instance, so it reads the same delivery and edit
        // settings as this view.
        mCartItemNormalViewAdapter.setTempBean(mTempBean);

        // Throws NullPointerException here if setTempBean was not called first. The max and min
        // amounts are local copies that the next-day branch below may replace.
        double maxFreeDeliveryAmount = mTempBean.getMaxFreeDeliveryAmount();
        DeliveryTypeBean deliveryTypeBean = mTempBean.getDeliveryTypeBean();
        double minDeliveryAmount = mTempBean.getMinDeliveryAmount();
        int currentDeliveryTypePosition = mTempBean.getDeliveryTypePosition();
        boolean isCrossBorderBusiness = mTempBean.isCrossBorderBusiness();
        final boolean isEditStatus = mTempBean.isEditStatus();
        boolean isHasAddressContains = mTempBean.isHasAddressContains();
        mTempBean.isHasChangeAddress();

        // The footer shows only for cross-border groups outside edit mode.
        if (isCrossBorderBusiness) {
            mItemTitleCcbv.setVisibility(VISIBLE);
            mCartItemFooterLl.setVisibility(isEditStatus ? GONE : VISIBLE);
        } else {
            mItemTitleCcbv.setVisibility(GONE);
            mCartItemFooterLl.setVisibility(GONE);
        }

        // Runs after the cross-border check, so the title's final visibility depends only on
        // whether a delivery type list exists.
        if (deliveryTypeBean == null || ListUtils.isEmpty(deliveryTypeBean.getDeliveryTypeList())) {
            mItemTitleCcbv.setVisibility(GONE);
        } else {
            mItemTitleCcbv.setVisibility(VISIBLE);
        }

        if (!StringUtils.isEmpty(bean.getCartItemTradeTypeTitle())) {
            mItemTitleCcbv.setText(bean.getCartItemTradeTypeTitle());

            // Applies 15dp of horizontal and 10dp of vertical padding, converted to pixels for the
            // current screen.
            mItemTitleCcbv.setLayoutPadding(DimensUtil.dpToPixels(getContext(), 15), DimensUtil.dpToPixels(getContext(), 10), DimensUtil.dpToPixels(getContext(), 15), DimensUtil.dpToPixels(getContext(), 10));
        }

        // The title is checked when every item in the group is selected. Trade types '4' and '5'
        // always count as fully checked.
        mItemTitleCcbv.setCheck(hasItemFullCheck(bean));

        if (!StringUtils.isEmpty(bean.getTotalAmount()))
            mTotalGoodsAmountTv.setText("商品总额：" + rmb + StringUtils.formatPrice(BaseParser.parseDouble(bean.getItemTotalAmount())));
        if (!StringUtils.isEmpty(bean.getTaxAmount()))
            mTaxAmountTv.setText("税费：" + rmb + StringUtils.formatPrice(BaseParser.parseDouble(bean.getTaxAmount())));
        if (!StringUtils.isEmpty(bean.getTotalAmount())) {
            mTotalAmountTv.setText(SpannableStringUtil.getColoredText("合计（不含运费）" + "：" + rmb + StringUtils.formatPrice(BaseParser.parseDouble(bean.getTotalAmount())), getResources().getColor(R.color.main_color), 9));
        }

        // Baseline state: the button is checked and enabled only when at least one item is
        // selected. The delivery branches below may override this.
        mSettleBtn.setChecked(hasSelectItem(bean));
        mSettleBtn.setEnabled(hasSelectItem(bean));

        if (deliveryTypeBean != null) {
            List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = deliveryTypeBean.getDeliveryTypeList();
            if (!ListUtils.isEmpty(deliveryTypeList)) {
                // currentDeliveryTypePosition must lie inside the list, or get throws
                // IndexOutOfBoundsException.
                DeliveryTypeBean.DeliveryTypeItemBean currentItemBean = deliveryTypeList.get(currentDeliveryTypePosition);
                String currentBusinessType = currentItemBean.getDeliveryBusinessType();
                // Types '1' and '3' check no amount. Their text follows edit mode and the
                // selection-based button state stays as it is.
                if (currentBusinessType.equals("1") || (currentBusinessType.equals("3"))) {
                    mSettleBtn.setText(isEditStatus ? "删除" : "去结算");
                    // This hide is overwritten below, where the tip's visibility follows whether
                    // maxFreeDeliveryAmount is positive.
                    mFreeDeliveryFeeTipsTv.setVisibility(GONE);

                } else if (currentBusinessType.equals("2")) {
                    // Type '2' compares the group total with the TempBean minimum. Below the
                    // minimum, a group with a matching address gets a button naming that minimum
                    // with 元起送. Without a matching address the button is disabled and keeps its
                    // earlier text. For example, a minimum of 20 and a total of 15 with an address
                    // shows the formatted 20 followed by 元起送.
                    if (BaseParser.parseDouble(bean.getTotalAmount()) >= minDeliveryAmount) {
                        mSettleBtn.setText(isEditStatus ? "删除" : "去结算");
                    } else {
                        if (isHasAddressContains) {
                            mSettleBtn.setText(isEditStatus ? "删除" : StringUtils.formatPrice(minDeliveryAmount) + "元起送");
                        } else {
                            mSettleBtn.setChecked(false);
                            mSettleBtn.setEnabled(false);
                        }
                    }

                    // For example, with a threshold of 99, a total of 120 shows 免配送费, while a
                    // total of 80 shows 满¥, the formatted 99, then 元即免配送费.
                    if (BaseParser.parseDouble(bean.getTotalAmount()) >= maxFreeDeliveryAmount) {
                        mFreeDeliveryFeeTipsTv.setText("免配送费");
                    } else {
                        mFreeDeliveryFeeTipsTv.setText("满¥" + StringUtils.formatPrice(maxFreeDeliveryAmount) + "元即免配送费");

                    }

                } else if (currentBusinessType.equals("4")) {

                    // Type '4' replaces both thresholds with the next-day values from
                    // deliveryTypeBean. The replaced maximum also decides the tip's visibility
                    // after this branch.
                    maxFreeDeliveryAmount = BaseParser.parseDouble(deliveryTypeBean.getNextDayMaxFreeDeliveryAmount());

                    if (BaseParser.parseDouble(bean.getTotalAmount()) >= maxFreeDeliveryAmount) {
                        mFreeDeliveryFeeTipsTv.setText("免配送费");
                    } else {
                        mFreeDeliveryFeeTipsTv.setText("满¥" + StringUtils.formatPrice(maxFreeDeliveryAmount) + "元即免配送费");
                    }

                    minDeliveryAmount = BaseParser.parseDouble(deliveryTypeBean.getNextDayMinDeliveryAmount());

                    if (BaseParser.parseDouble(bean.getTotalAmount()) >= minDeliveryAmount) {
                        mSettleBtn.setText(isEditStatus ? "删除" : "去结算");
                    } else {
                        mSettleBtn.setText(isEditStatus ? "删除" : StringUtils.formatPrice(minDeliveryAmount) + "元起送");
                    }

                    // Overrides the selection-based state set above: the button is enabled only
                    // when the total reaches the next-day minimum. For example, a minimum of 49
                    // and a total of 30 leave it disabled, even in edit mode where its text reads
                    // 删除.
                    mSettleBtn.setChecked(BaseParser.parseDouble(bean.getTotalAmount()) >= minDeliveryAmount);
                    mSettleBtn.setEnabled(BaseParser.parseDouble(bean.getTotalAmount()) >= minDeliveryAmount);
                }

                // A non-positive threshold hides the tip, for types '1' and '3' as well. Other
                // business types keep whatever tip text the view already had.
                if (maxFreeDeliveryAmount > 0) {
                    mFreeDeliveryFeeTipsTv.setVisibility(VISIBLE);
                } else {
                    mFreeDeliveryFeeTipsTv.setVisibility(GONE);
                }
            }
        }

        // Trade type '0' hides the goods-total and tax lines. For other types this call leaves
        // their visibility as it was.
        if (bean.getCartItemTradeType().equals("0")) {
            mTotalGoodsAmountTv.setVisibility(GONE);
            mTaxAmountTv.setVisibility(GONE);
        }

        // Toggling the title selects or clears every item in the group. It then posts eventType 1
        // so a subscriber can react to the new selection.
        mItemTitleCcbv.setOnCheckChangeListener(new CustomCheckBoxView.OnCheckChangeListener() {
            @Override
            public void checkChange(boolean isCheckChange) {
                //选中商品
                setListItmeCheckStatus(bean, isCheckChange);

                EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create("eventType", 1)));
            }
        });

        //去结算
        RxView.clicks(mSettleBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Clicks are throttled to one per second. In edit mode the button deletes:
                        // eventType 2 carries the selected cart ids joined by commas. Otherwise
                        // eventType 12 hands the whole bean to a subscriber.
                        if (isEditStatus) {
                            EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create("eventType", 2).set("goodsId", generateDeleteItemCartIds(bean))));
                        } else {
                            EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create("eventType", 12).set("shoppingCartBean", bean)));
                        }
                    }
                });

        //税费提示
        RxView.clicks(mTaxAmountTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The dialog uses the tax tips of the bean captured by this setData call.
                        showTaxAmountTipsDialog(bean.getTaxTips());
                    }
                });
    }

    private String generateDeleteItemCartIds(NewShoppingCartBean.ShoppingCartBean item) {
        StringBuilder sb = new StringBuilder();

        // A null bean or an empty group list returns ''. Otherwise only selected items count; for
        // example, selected ids 11 and 17 give '11,17' once the trailing comma is cut.
        if (item != null && !ListUtils.isEmpty(item.getCartActivityItemList())) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBeen : item.getCartActivityItemList()) {
                for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBeen.getCartItemList()) {
                    if (cartItemBean.getIsSelectedNew()) {
                        sb.append(cartItemBean.getItemCartId() + ",");
                    }
                }
            }
        }

        return StringUtils.isEmpty(sb.toString()) ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }


    private void setListItmeCheckStatus(NewShoppingCartBean.ShoppingCartBean item, boolean isChecked) {
        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : item.getCartActivityItemList()) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                // Writes '1' or '0' to each item and mirrors the flag on its activity group. The
                // bean is changed in place and no view is refreshed here.
                cartItemBean.setIsSelected(isChecked ? "1" : "0");
            }
            cartActivityItemBean.setItemSelected(isChecked);
        }

    }

    private boolean hasSelectItem(NewShoppingCartBean.ShoppingCartBean item) {
        // Becomes true as soon as any item is selected. break leaves only the inner loop, but the
        // outer loop never resets the flag.
        boolean hasSelectedItem = false;
        for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : item.getCartActivityItemList()) {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                if (cartItemBean.getIsSelectedNew()) {
                    hasSelectedItem = true;
                    break;
                }
            }
        }
        return hasSelectedItem;
    }

    /**
     * Must be called before setData, which reads these settings without a null check.
     */
    public void setTempBean(TempBean tempBean) {
        mTempBean = tempBean;
    }

    /**
     * 获取item的全选状态
     *
     * @param item
     * @return
     */
    private boolean hasItemFullCheck(NewShoppingCartBean.ShoppingCartBean item) {
        // Starts true, so a group with no items, or one of trade type '4' or '5', counts as fully
        // checked. One unselected item makes it false.
        boolean isFullCheck = true;
        String itemType = item.getCartItemTradeType();
        if (itemType.equals("4") || itemType.equals("5")) {
        } else {
            for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemBean : item.getCartActivityItemList()) {
                for (NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean : cartActivityItemBean.getCartItemList()) {
                    if (!cartItemBean.getIsSelectedNew()) {
                        isFullCheck = false;
                        break;
                    }
                }
            }
        }
        return isFullCheck;
    }
}
