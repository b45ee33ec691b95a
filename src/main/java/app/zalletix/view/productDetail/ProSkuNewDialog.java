/*
 * Bottom-sheet dialog in which a shopper picks one value for each SKU property, sets a quantity,
 * and then adds to the cart or buys; the result is reported through SkuOperationListener or an
 * EventBus event. setProDetailBean must run first, because it loads skuInfoBean, pairs path maps
 * with item infos and fills the header. setOperationType then builds one ProSkuItemNewView per
 * property and picks the buttons; both it and show do nothing while skuInfoBean is null. Each
 * change in an item view comes back through selectSkuListener into setSkuState, which matches the
 * chosen ids against proSkuIdInfoList, updates stock, price, limits and the shared selectValue
 * map, and grades the remaining values by stock. Every edit of the quantity field is checked
 * against minimum, limit, stock and a cross-border cap, and the buttons are enabled or disabled to
 * match.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ProDialogSkuModityEvent;
import app.zalletix.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.model.javabean.productDetail.ProSkuIdInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ScrollLayout;
import com.sylarix.module.widget.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 商品主页new规格添加弹窗
 */

public class ProSkuNewDialog extends BaseDialog implements ScrollLayout.OnViewChangeListener, ProSkuItemNewView.ISelectSkuListener {

    /**
     * These fields are filled by ProSkuNewDialog$$ViewBinder when initView calls ButterKnife.bind.
     * They are null until then, and they stay non-private because that binder assigns them
     * directly.
     */
    @Bind(R.id.tvLimitTip)
    TextView tvLimitTip;
    @Bind(R.id.iv_proimage)
    ImageView ivProimage;
    @Bind(R.id.tv_proname)
    TextView tvProname;
    @Bind(R.id.tv_currentprice)
    TextView tvCurrentprice;
    @Bind(R.id.tv_originalprice)
    TextView tvOriginalprice;
    @Bind(R.id.tvActivityLabel)
    TextView tvActivityLabel;
    @Bind(R.id.tv_num_of_gift)
    TextView tv_num_of_gift;
    @Bind(R.id.llyt_ProPrice)
    LinearLayout llytProPrice;

    @Bind(R.id.tv_exchagePointNum)//积分兑申
    TextView tvExchagePointNum;
    @Bind(R.id.llyt_proExchangePoint)
    LinearLayout llytProExchangePoint;

    @Bind(R.id.iv_closeproskudialog)
    ImageView ivCloseproskudialog;

    @Bind(R.id.ll_proskuitemlist)
    LinearLayout llProskuitemlist;
    @Bind(R.id.iv_subtractpronum)
    ImageView ivSubtractpronum;
    @Bind(R.id.etPronum)
    EditText etPronum;
    @Bind(R.id.iv_addpronum)
    ImageView ivAddpronum;
    @Bind(R.id.tv_stock_type_name)
    TextView tvStockTypeName;
    @Bind(R.id.tv_prostocknum)
    TextView tvProstocknum;
    @Bind(R.id.tvOverLimitAccount)
    TextView tvOverLimitAccount;
    @Bind(R.id.mini_buy_item_tip_tv)
    TextView miniBuyItemTipTv;
    @Bind(R.id.btn_addcart)
    Button btnAddcart;
    @Bind(R.id.btn_bugnow)
    Button btnBugnow;

    @Bind(R.id.llytRoot)
    LinearLayout llytRoot;
    @Bind(R.id.llyt_ProSkuPronum)
    LinearLayout llytProSkuPronum;
    @Bind(R.id.pro_num_operation_ll)
    LinearLayout proNumOperationLl;

    @Bind(R.id.package_num_info_tv)
    TextView packageNumInfoTv;
    @Bind(R.id.tv_limit_quatity_tip)
    TextView tvLImitQuatityTip;

    /**
     * Holds the product data set in setProDetailBean. Most methods dereference it without
     * checking, which is why show and setOperationType return early while it is null.
     */
    private ProSkuInfoBean skuInfoBean;

    /**
     * Holds one item view per SKU property, in the order of skuPropsList. Index i here matches
     * getSkuProps()[i] in setSkuItemState and the i-th part of the name group in
     * setSelectSkuNameGroup.
     */
    private List<ProSkuItemNewView> proSkuItemViewList = new ArrayList<>();
    private String proImageUrl;
    /**
     * These keys into selectValue carry, in order: the chosen sku group, the image url, the price,
     * the stock of the match, and the promotion flag as a string.
     */
    public static final String KEY_SELECT_SKU = "KEY_SELECT_SKU";
    public static final String KEY_SELECT_IMG = "KEY_SELECT_IMG";
    public static final String KEY_SELECT_PRICE = "KEY_SELECT_PRICE";
    public static final String KEY_SELECT_TOTAL_PRO = "KEY_SELECT_TOTAL_PRO";
    public static final String KEY_SELECT_PROMOTION = "IS_PROMOTION_KEY";

    public static final int STATUS_ZERO = 0;
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;

    /**
     * Both purchase buttons consult this, so a tap that isFastClick reports as fast does nothing.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    //option list return
    private Map<String, Object> selectValue = new HashMap<>();
    /**
     * Holds the chosen values' name groups joined by ";", each a name:value pair, as the
     * split(":") in checkSelect expects. validate rebuilds it from empty; getSelectValue appends
     * to whatever it already holds.
     */
    private StringBuffer selectSkuNameGroup = new StringBuffer();

    /**
     * These are the raw arrays from skuInfoBean. proSkuIdInfoList pairs each path-map entry with
     * its item info by skuId and is built once in setProDetailBean.
     */
    private ProSkuPropsBean[] skuPropsList;
    private ProPpathIdMapBean[] proPpathIdMapList;
    private ProSkuItemInfoBean[] proSkuItemInfoList;
    private List<ProSkuIdInfoBean> proSkuIdInfoList;

    /**
     * Stock for the current selection. setSkuState resets it to 0, and each match in
     * getSelectProSkuIdInfoList overwrites it. A partial selection therefore shows the quantity of
     * the last matching SKU, not a sum.
     */
    private int proStockNum;
    private String proStockName;
    /**
     * Scratch copy of the parsed quantity, shared by the plus, minus and cross-border checks.
     */
    private int proNum;

    /**
     * A value of 0 is the normal flow with prices, labels and per-SKU limits. A value of 1 only
     * relabels the buy button in setProDetailBean.
     */
    private int businessType;
    /**
     * These are the values of operationType. They decide which buttons show and whether cart or
     * bought counts are subtracted from limits and minimums; OPEN_GROUP also switches to group
     * prices and group limits.
     */
    public static final int OPERATION_TYPE_ADD_CART = 0;
    public static final int OPERATION_TYPE_TO_BUY = 1;
    public static final int OPERATION_TYPE_DIRECT_BUY = 2;
    /**
     * 拼团
     */

    public static final int OPERATION_TYPE_OPEN_GROUP = 3;
    private int operationType;

    /**
     * True once every property has a value, or when there are no properties.
     * validateMaxCrossBorderProductAmount only acts while it is true.
     */
    private boolean isSelectedFullSkuItem = false;
    /**
     * Minimum purchase count for the current SKU. It is taken from the product when there are no
     * properties, and from the fully matched SKU when businessType is 0.
     */
    private int selectSkuMiniBuyItemNum = 0;

    /**
     * Purchase limit for the current SKU, loaded from the same sources. A value of 0 means no
     * limit in validateProNum and in the plus button.
     */
    private int selectSkuLimitNum = 0;

    /**
     * False when the product has no properties. Only then does setOperationType show the
     * product-level limit tip.
     */
    private boolean hasSKU = true;

    /**
     * Items already in the cart and already bought. Limits and minimums subtract one or both
     * depending on operationType.
     */
    private int selectSkuCartNum = 0;
    private int selectSkuBuyNum = 0;
    /**
     * The last limit passed to setLimitTip; it is reset to 0 when setSkuState starts a new
     * selection.
     */
    private int limitNum;
    private SkuOperationListener skuOperationListener;
    /**
     * Package size from setProDetailBean. When it is positive, validate refuses if stock is below
     * it, and a full match writes it into the package info text.
     */
    private int packageNum = 0;

    //判断是否是买赠中去规格，是就不显示价格
    private String isFromSkuEdit = null;
    private String buySend;
    private String fullSend;
    private String sendGiftNum;
    private String goodId;
    private String goodIdOfShopCart;
    private String goodAppointId;
    private String amountItemId;
    private String parentId;
    private int clickPosition;

    /**
     * Like isFromSkuEdit, the value "yse" switches to a layout without price and quantity
     * controls, and the buy button then only records the amount and closes.
     */
    private String isFromShopCart = null;

    /**
     * The product's promotion limit, replaced by the SKU's own once a full match is found.
     * showPromotionLimitTips shows it only when it is above 0.
     */
    private int promotionLimitQuantity;
    private String promotionLimitQuantityTips;

    /**
     * Anchors the window at the bottom and sets it to the full display width before init runs. The
     * height is set later in createSkuItemList, once the property count is known.
     */
    public ProSkuNewDialog(Activity context) {
        super(context, R.layout.dialog_pro_sku_new, R.style.dialog_bottom);
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DimensUtil.getDisplayWidth(context);
            window.setAttributes(lp);//设置宽度
        }
        init();
    }

    /**
     * Without a listener, the cart button and the normal buy path return before validating.
     */
    public void setSkuOperationListener(SkuOperationListener skuOperationListener) {
        this.skuOperationListener = skuOperationListener;
    }

    /**
     * Finishes the result map. It appends the name groups of the chosen properties and, when no
     * full match has stored a SkuId yet, matches tempSelectList to fill SkuId and related keys. It
     * then records the current text of etPronum as ItemCount. The buffer is not reset first, so
     * the names are appended after whatever it already holds.
     */
    public Map<String, Object> getSelectValue() {
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            ProSkuItemNewView proSkuItemView = proSkuItemViewList.get(i);
            if (!StringUtils.isEmpty(proSkuItemView.getSelectSkuIdGroup())) {
                selectSkuNameGroup.append(proSkuItemViewList.get(i).getSelectSkuNameGroup() + ";");
            }
        }
        // Removes the trailing ";" left by the loop; this is skipped when nothing was appended.
        if (selectSkuNameGroup.length() > 0) {
            selectSkuNameGroup.deleteCharAt(selectSkuNameGroup.length() - 1);
        }
        if (StringUtils.isEmpty((String) selectValue.get("SkuId"))) {
            getSelectProSkuIdInfoList(tempSelectList);
        }
        selectValue.put("ItemCount", etPronum.getText().toString());
        return selectValue;
    }

    /**
     * Restores an earlier selection. It switches to a compact layout with only the package info
     * text, then checks, in each item view, the value whose text matches the i-th "name:value"
     * part. For example, num "5" with a store count of 3 shows "数量：5 (仅剩3)件", while num "2" shows
     * "数量：2 ".
     */
    public void setSelectSkuNameGroup(StringBuffer selectSkuNameGroup, String num) {
        this.selectSkuNameGroup = selectSkuNameGroup;
        llytProPrice.setVisibility(View.GONE);
        tvOriginalprice.setVisibility(View.GONE);
        llytProSkuPronum.setVisibility(View.GONE);
        proNumOperationLl.setVisibility(View.GONE);
        packageNumInfoTv.setVisibility(View.VISIBLE);
        if (BaseParser.parseInt(0, num) > skuInfoBean.getStoreCount()) {
            packageNumInfoTv.setText(String.format("数量：%s (仅剩%s)件", num, skuInfoBean.getStoreCount()));
        } else {
            packageNumInfoTv.setText(String.format("数量：%s ", num));
        }

        // A null or empty buffer leaves nothing to restore, but the layout change above still
        // applies.
        if (selectSkuNameGroup == null || selectSkuNameGroup.length() == 0) return;
        String[] selectName = null;
        // A single pair contains no ";" and is wrapped as a one-element array. For example,
        // "Color:Red;Size:M" gives two parts, and part i belongs to item view i.
        if (selectSkuNameGroup.toString().contains(";")) {
            selectName = selectSkuNameGroup.toString().split(";");
        } else {
            selectName = new String[]{selectSkuNameGroup.toString()};
        }
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            // Takes the text between the first and second ":" and trims it, so "Size: M" yields
            // "M".
            String value = selectName[i].split(":")[1].trim();
            MultiLineRadioGroup skuGroup = proSkuItemViewList.get(i).getSkuRadioGroup();
            // There is no break after a match, so if two children share the text, the later one
            // ends up checked.
            for (int j = 0; j < skuGroup.getChildValues().size(); j++) {
                String childValue = skuGroup.getChildValues().get(j);
                if (childValue.equals(value)) {
                    skuGroup.setItemChecked(j);
                    proSkuItemViewList.get(i).setSelectSkuIdGroup(j);
                }
            }
        }
    }

    /**
     * Loads the product: stores businessType and the package size, builds proSkuIdInfoList, and
     * fills the stock, image, title, price and minimum-purchase views. It reads isFromSkuEdit and
     * isFromShopCart, so those setters must be called first for the gift layout to take effect.
     */
    public void setProDetailBean(ProSkuInfoBean skuInfoBeans, int businessType, int pagageNum) {
        this.businessType = businessType;
        packageNum = pagageNum;
        this.skuInfoBean = skuInfoBeans;
        proPpathIdMapList = skuInfoBean.getPpathIdMap();
        proSkuItemInfoList = skuInfoBean.getItemInfoList();
        proSkuIdInfoList = getProSkuIdInfo();
        skuPropsList = skuInfoBean.getSkuProps();

        promotionLimitQuantity = skuInfoBeans.getPromotionLimitQuantity();
        promotionLimitQuantityTips = skuInfoBeans.getPromotionLimitQuantityTips();
        showPromotionLimitTips();
        // Without properties there is no SKU to match later, so the minimum, bought, cart and
        // limit counts come from the product itself.
        if (skuPropsList.length == 0) {
            hasSKU = false;
            selectSkuMiniBuyItemNum = skuInfoBeans.getMinItemBuyNum();
            selectSkuBuyNum = skuInfoBeans.getBuyItemNum();
            selectSkuCartNum = skuInfoBeans.getShoppingCartNum();
            selectSkuLimitNum = skuInfoBeans.getLimitQuantity();
        }
        String storeCount = String.valueOf(skuInfoBeans.getStoreCount());
        // Shows the stock name when present; otherwise it uses stockNumStr with the product's
        // whole store count.
        StringUtils.setText(tvProstocknum, StringUtils.isEmpty(skuInfoBeans.getStockName()) ? stockNumStr(storeCount) : skuInfoBeans.getStockName());
        // storeCount is the decimal text of an int, so parsing it back cannot fail. proStockNum
        // therefore starts as the whole product's stock.
        proStockNum = Integer.parseInt(storeCount);
        selectValue.put(KEY_SELECT_TOTAL_PRO, proStockNum);
        // Zero stock shows 0 instead of a default amount, but showMiniItemNum below may still
        // overwrite it when a minimum applies.
        if (proStockNum == 0) {
            StringUtils.setText(etPronum, "0");
        }
        showMiniItemNum(skuInfoBeans.getMinItemBuyNum(), skuInfoBeans.getStoreCount());
        selectValue.put(KEY_SELECT_PROMOTION, String.valueOf(skuInfoBeans.getIsPromotion()));

        proImageUrl = skuInfoBeans.getPicUrl();
        WelreVioImageLoader.getInstance().loadImage(proImageUrl, ivProimage);
        StringUtils.setText(tvStockTypeName, skuInfoBeans.getStockTypeName());
        StringUtils.setText(tvProname, skuInfoBeans.getTitle());

        // For businessType 0, the struck-through list price appears unless both the member price
        // and the group price equal it.
        switch (businessType) {
            case 0:
                if (!(StringUtils.isEquals(skuInfoBeans.getMemberPrice(), skuInfoBeans.getPrice()) && StringUtils.isEquals(skuInfoBeans.getGroupPrice(), skuInfoBeans.getPrice()))) {
                    tvOriginalprice.setVisibility(View.VISIBLE);
                    StringUtils.setText(tvOriginalprice, "\u00A5" + skuInfoBeans.getPrice());
                    tvOriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                    if (skuInfoBeans.getIsPromotion() == 1) {
                        StringUtils.setText(tvActivityLabel, skuInfoBeans.getLevelName());
                        tvActivityLabel.setVisibility(View.VISIBLE);
                    }
                }

                findViewById(R.id.llyt_ProPrice).setVisibility(View.VISIBLE);
                // The two "yse" modes hide the price and quantity rows and show the gift count
                // text instead.
                if (isFromSkuEdit != null && isFromSkuEdit.equals("yse")) {
                    findViewById(R.id.llyt_ProSkuPronum).setVisibility(View.GONE);
                    tvOriginalprice.setVisibility(View.GONE);
                    llytProPrice.setVisibility(View.GONE);
                    tv_num_of_gift.setVisibility(View.VISIBLE);
                    tv_num_of_gift.setText("数量:  " + sendGiftNum);
                } else if ((isFromShopCart != null && isFromShopCart.equals("yse"))) {
                    findViewById(R.id.llyt_ProSkuPronum).setVisibility(View.GONE);
                    tvOriginalprice.setVisibility(View.GONE);
                    llytProPrice.setVisibility(View.GONE);
                    tv_num_of_gift.setVisibility(View.VISIBLE);
                    tv_num_of_gift.setText("数量:  " + sendGiftNum);
                } else {
                    findViewById(R.id.llyt_ProSkuPronum).setVisibility(View.VISIBLE);
                }
                if (skuInfoBeans.getIsPromotion() == 1) {
                    showLevelLabel(skuInfoBeans.getLevelName());
                }
                break;
            case 1:
                btnBugnow.setText("确定");
                break;
            default:
                break;
        }

        // Runs after the switch and always clears the original price text. In normal mode the view
        // stays visible but empty until setOperationType or a SKU match fills it.
        if ((isFromSkuEdit != null && isFromSkuEdit.equals("yse")) || (isFromShopCart != null && isFromShopCart.equals("yse"))) {
            tvOriginalprice.setVisibility(View.GONE);
            tvOriginalprice.setText("");
        } else {
            tvOriginalprice.setVisibility(View.VISIBLE);
            tvOriginalprice.setText("");
        }
    }


    /**
     * Shows the cross-border cap note and the minimum-purchase hint, and seeds the quantity from
     * the minimum. In cart and direct-buy modes the amount starts at the minimum less the cart
     * count, at least 1 and at most storeNum. In other modes it is the minimum less the bought
     * count, at least 1. For example, minimum 5, 2 in the cart and stock 10 give 3; with stock 2
     * they give 2.
     */
    private void showMiniItemNum(int minItemNum, int storeNum) {
        final double maxCrossBorderProductAmount = BaseParser.parseDouble(0.0, skuInfoBean.getMaxCrossBorderProductAmount());
        // A cap of 0 hides the note; otherwise only the text is set and the visibility is left as
        // it is.
        if (maxCrossBorderProductAmount != 0) {
            StringUtils.setText(tvOverLimitAccount, String.format("海关规定多件的总计不能超¥%s，请分多次购买。\n", skuInfoBean.getMaxCrossBorderProductAmount()));
        } else {
            tvOverLimitAccount.setVisibility(View.GONE);
        }
        if (minItemNum > 0) {
            /*有起售数量*/
            miniBuyItemTipTv.setVisibility(View.VISIBLE);
            //起售数大于库存
            if (storeNum < minItemNum) {
                // When stock is below the minimum, the field first shows the whole stock, though
                // the mode-specific block below may replace it.
                miniBuyItemTipTv.setText(String.format("商品%s件起售，当前库存不足", "" + minItemNum));
                ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
                etPronum.setText(String.valueOf(storeNum));
            } else {
                miniBuyItemTipTv.setText(String.format("商品%s件起售", "" + minItemNum));
                etPronum.setText(String.valueOf(minItemNum));
                ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);
            }

            // This second step overrides the amount written just above, so it is what the field
            // finally shows.
            if (getOperationType() == OPERATION_TYPE_ADD_CART || getOperationType() == OPERATION_TYPE_DIRECT_BUY) {
                int avaNum = minItemNum - selectSkuCartNum;
                if (avaNum <= 0) {
                    etPronum.setText(String.valueOf(1));
                } else {
                    if (storeNum < avaNum) {
                        etPronum.setText(String.valueOf(storeNum));
                    } else {
                        etPronum.setText(String.valueOf(minItemNum - selectSkuCartNum));
                    }
                }
            } else {
                int avaNum = minItemNum - selectSkuBuyNum;
                if (avaNum <= 0) {
                    etPronum.setText(String.valueOf(1));
                } else {
                    etPronum.setText(String.valueOf(avaNum));
                }
            }
        } else {
            /*无数量设置*/
            miniBuyItemTipTv.setText("");
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);
        }
    }

    /**
     * Opening without product data is ignored, so setProDetailBean must run before show.
     */
    @Override
    public void show() {
        if (skuInfoBean != null) {
            super.show();
        }
    }

    /**
     * Applies a purchase mode. It picks the group or member price, rebuilds the property views for
     * the mode, and chooses the buttons by item status; judging by the button texts, status 0 is
     * on sale, 1 off shelf, 2 sold out and 3 presale ended. It then seeds the quantity from the
     * minimum and the stock.
     */
    public void setOperationType(int operationType) {
        if (skuInfoBean == null) return;
        this.operationType = operationType;
        // Group mode shows the group price and applies the product's group limit. Other modes show
        // the member price; in both cases initPrice compares the shown price with the list price.
        if (operationType == OPERATION_TYPE_OPEN_GROUP) {
            StringUtils.setText(tvCurrentprice, skuInfoBean.getGroupPrice());
            initPrice(skuInfoBean.getPrice(), skuInfoBean.getGroupPrice());
            setLimitTip(skuInfoBean.getGroupLimitQuantity());
        } else {
            StringUtils.setText(tvCurrentprice, skuInfoBean.getMemberPrice());
            initPrice(skuInfoBean.getPrice(), skuInfoBean.getMemberPrice());
        }
        miniBuyItemTipTv.setText("");
        tvLimitTip.setText("");
        // Must follow the assignment of operationType, because each new item view receives
        // getOperationType() when it is created.
        createSkuItemList();
        showLevelLabel(skuInfoBean.getLevelName());
        etPronum.clearFocus();
        switch (skuInfoBean.getItemStatus()) {
            case 0: {
                // Cart mode shows only the cart button, and to-buy and group modes show only the
                // buy button, both labelled as confirm. Direct buy shows both buttons, except for
                // presale products, where only the buy button shows.
                switch (operationType) {
                    case OPERATION_TYPE_ADD_CART: {
                        btnAddcart.setText("确定");
                        btnAddcart.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                        btnBugnow.setVisibility(View.GONE);
                        btnAddcart.setVisibility(View.VISIBLE);
                    }
                    ;
                    break;
                    case OPERATION_TYPE_OPEN_GROUP:
                    case OPERATION_TYPE_TO_BUY: {
                        btnBugnow.setText("确定");
                        btnBugnow.setVisibility(View.VISIBLE);
                        btnAddcart.setVisibility(View.GONE);
                        btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                    }
                    ;
                    break;
                    default: {
                        btnBugnow.setVisibility(View.VISIBLE);
                        if (skuInfoBean.getIsPreSale() == 0) {
                            btnBugnow.setText("立即购买");
                            btnAddcart.setText("加入购物车");
                            btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                            btnAddcart.setVisibility(View.VISIBLE);
                        } else {
                            btnAddcart.setVisibility(View.GONE);
                            btnBugnow.setText("确定");
                            btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                        }
                        break;
                    }
                }
                break;
            }
            case 1: {
                btnBugnow.setVisibility(View.VISIBLE);
                setBuyNowUnEnable();
                btnAddcart.setVisibility(View.GONE);
                btnBugnow.setText("商品已下架");
                break;
            }
            case 2: {
                btnBugnow.setVisibility(View.VISIBLE);
                setBuyNowUnEnable();
                btnAddcart.setVisibility(View.GONE);
                btnBugnow.setText("商品已售罄");
                break;
            }
            case 3: {
                btnBugnow.setVisibility(View.VISIBLE);
                setBuyNowUnEnable();
                btnAddcart.setVisibility(View.GONE);
                btnBugnow.setText("预售结束");
                break;
            }
        }


        // miniBuyItem is whatever setProDetailBean or a one-tap full match in createSkuItemList
        // stored. With stock, a minimum above stock disables buying and shows the whole stock.
        // Otherwise the amount starts at the minimum less the product's cart count, at least 1:
        // minimum 5 gives 2 with 3 in the cart, and 1 with 5 or 7 in the cart. Zero stock skips
        // all of this.
        int miniBuyItem = selectSkuMiniBuyItemNum;
        int storeCount = skuInfoBean.getStoreCount();
        if (storeCount > 0) {
            if (miniBuyItem > storeCount) {
                miniBuyItemTipTv.setVisibility(View.VISIBLE);
                miniBuyItemTipTv.setText(String.format("商品%s件起售，当前库存不足。", "" + miniBuyItem));

                setBuyNowUnEnable();
                etPronum.setText(String.valueOf(skuInfoBean.getStoreCount()));
                ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
            } else {
                if (miniBuyItem > 0) {
                    miniBuyItemTipTv.setVisibility(View.VISIBLE);
                    miniBuyItemTipTv.setText(String.format("商品%s件起售。", "" + miniBuyItem));
                    int avanum;
                    if (miniBuyItem - skuInfoBean.getShoppingCartNum() == 0) {
                        avanum = 1;
                    } else {
                        avanum = miniBuyItem - skuInfoBean.getShoppingCartNum();
                    }
                    if (avanum <= 0) {
                        etPronum.setText(String.valueOf(1));
                    } else {
                        etPronum.setText(String.valueOf(avanum));//你需要购买的数量
                    }
                    ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
                } else {
                    etPronum.setText(String.valueOf(1));
                }
            }
            // The product-level limit tip appears only without properties; with properties, the
            // tip comes from the matched SKU.
            if (!hasSKU && selectSkuLimitNum > 0) {
                tvLimitTip.setVisibility(View.VISIBLE);
                tvLimitTip.setText(String.format("商品限购%s件", "" + selectSkuLimitNum));
            }
        }
    }

    public int getOperationType() {
        return operationType;
    }

    /**
     * Rebuilds one item view per property and records the id groups of single-valued properties in
     * tempSelectList. If every property has exactly one value, everything is already chosen and
     * setSkuState(0) runs the match at once. Without properties the selection counts as complete,
     * with an empty KEY_SELECT_SKU and SkuId "0". Finally it sets the window height from the
     * property count.
     */
    private void createSkuItemList() {
        proSkuItemViewList.clear();
        llProskuitemlist.removeAllViews();
        if (skuPropsList != null && skuPropsList.length > 0) {
            int isAllOnlyOneSkuProps = 0;
            for (int i = 0; i < skuPropsList.length; i++) {
                ProSkuPropsBean skuPropsModel = skuPropsList[i];
                ProSkuItemNewView proSkuItemView = new ProSkuItemNewView(context);
                proSkuItemView.setSelectSkuListener(this);
                proSkuItemView.setOperatottpeType(getOperationType());
                proSkuItemView.setData(skuPropsModel);
                if (skuPropsModel.getValues().length == 1) {
                    // getSelectValue falls back to these recorded ids when no SkuId has been
                    // stored.
                    tempSelectList.add(proSkuItemView.getSelectSkuIdGroup());
                    isAllOnlyOneSkuProps++;
                }
                proSkuItemViewList.add(proSkuItemView);
                llProskuitemlist.addView(proSkuItemView);
            }
            if (isAllOnlyOneSkuProps == skuPropsList.length) {
                //一键选择
                isSelectedFullSkuItem = true;
                setSkuState(0);
            }
        } else {
            isSelectedFullSkuItem = true;
            selectValue.put(KEY_SELECT_SKU, "");
            selectValue.put("SkuId", "0");
            // The amount starts at the minimum only when the cart does not already cover it. For
            // example, minimum 3 with 1 in the cart gives 3, and with 3 in the cart gives 1.
            if (selectSkuMiniBuyItemNum - selectSkuCartNum > 0) {
                etPronum.setText(String.valueOf(selectSkuMiniBuyItemNum));
            } else {
                etPronum.setText(String.valueOf(1));
            }
        }
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();

        // Several properties get two thirds of the display plus DimensUtil.pixelsToDp(context,
        // 100.0F). In normal mode one property gets two thirds and none gets half; in the "yse"
        // modes anything but several gets half. For example, a 1920-pixel display with one
        // property gives 1280 in normal mode and 960 in the "yse" modes.
        if ((isFromSkuEdit != null && isFromSkuEdit.equals("yse")) || (isFromShopCart != null && isFromShopCart.equals("yse"))) {
            if (skuPropsList.length > 1) {
                params.height = display.getHeight() * 2 / 3 + DimensUtil.pixelsToDp(context, 100.0F);
            } else {
                params.height = display.getHeight() / 2;
            }
        } else {
            if (skuPropsList != null) {
                if (skuPropsList.length > 1) {
                    params.height = display.getHeight() * 2 / 3 + DimensUtil.pixelsToDp(context, 100.0F);
                } else if (skuPropsList.length == 1) {
                    params.height = display.getHeight() * 2 / 3;
                } else {
                    params.height = display.getHeight() / 2;
                }
            } else {
                params.height = display.getHeight() / 2;
            }
        }
        getWindow().setAttributes(params);
    }

    /**
     * Recomputes everything after a property changes. An argument of 1 first resets the limit tip,
     * the minimum hint and the amount, while 0, used by the one-tap case, skips that. It then
     * matches the chosen ids, shows the stock, re-enables buying and grades the values of
     * properties by remaining stock. Finally it broadcasts PROSKU_CHANGESKUSTATE.
     */
    private void setSkuState(int curentViewPosition) {
        if (curentViewPosition == 1) {
            if (operationType == OPERATION_TYPE_OPEN_GROUP) {
                setLimitTip(skuInfoBean.getGroupLimitQuantity());
            } else {
                if (operationType == OPERATION_TYPE_ADD_CART) {
                    tvLimitTip.setText("");
                    // In cart mode the minimum is lowered by the cart count. A later full match in
                    // getSelectProSkuIdInfoList loads it again from the SKU.
                    selectSkuMiniBuyItemNum = selectSkuMiniBuyItemNum - selectSkuCartNum;
                } else {
                    tvLimitTip.setText("");
                }
            }
            limitNum = 0;
            miniBuyItemTipTv.setText("");
            if (selectSkuMiniBuyItemNum > 0) {
                etPronum.setText(String.valueOf(selectSkuMiniBuyItemNum));
            } else {
                etPronum.setText(String.valueOf(1));
            }
        }

        // These are cleared before matching. getSelectProSkuIdInfoList sets them again only if
        // some SKU matches, so no match leaves the stock at 0.
        isSelectedFullSkuItem = false;
        proStockNum = 0;
        proStockName = "";
        List<String> selectSkuItemIdGroupList = new ArrayList<>();
        List<Integer> inoperationSkuItemIndexList = new ArrayList<>();
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            if (!StringUtils.isEmpty(proSkuItemViewList.get(i).getSelectSkuIdGroup())) {
                selectSkuItemIdGroupList.add(proSkuItemViewList.get(i).getSelectSkuIdGroup());
                inoperationSkuItemIndexList.add(i);
            }
        }
        int selectNum = selectSkuItemIdGroupList.size();
        List<ProSkuIdInfoBean> selectProSkuIdInfo = getSelectProSkuIdInfoList(selectSkuItemIdGroupList);
        StringUtils.setText(tvProstocknum, StringUtils.isEmpty(proStockName) ? stockNumStr("" + proStockNum) : proStockName);

        etPronum.setSelection(etPronum.getText().length());
        tvOverLimitAccount.setVisibility(View.GONE);

        setBuyNowEnable();
        // With every property chosen, or on the one-tap path, each property is graded against the
        // choices of all the others, so alternatives stay visible after a full pick. For example,
        // with Color=Red and Size=M chosen, Size values are graded by the SKUs matching Red, and
        // Color values by those matching M. These extra matches also overwrite proStockNum and the
        // price key with the last partial match.
        if (selectNum == proSkuItemViewList.size() || curentViewPosition == 0) {
            if (curentViewPosition == 1 && selectNum == proSkuItemViewList.size() - 1 && selectNum != 1) {
                refreshProSkuState();
                return;
            }
            for (int size = 0; size < proSkuItemViewList.size(); size++) {
                inoperationSkuItemIndexList.clear();
                selectSkuItemIdGroupList.clear();
                for (int j = 0; j < proSkuItemViewList.size(); j++) {
                    if (j == size) continue;
                    if (!StringUtils.isEmpty(proSkuItemViewList.get(j).getSelectSkuIdGroup())) {
                        selectSkuItemIdGroupList.add(proSkuItemViewList.get(j).getSelectSkuIdGroup());
                        inoperationSkuItemIndexList.add(j);
                    }
                }
                selectProSkuIdInfo = getSelectProSkuIdInfoList(selectSkuItemIdGroupList);
                setSkuItemState(inoperationSkuItemIndexList, selectProSkuIdInfo);
            }
        } else {
            setSkuItemState(inoperationSkuItemIndexList, selectProSkuIdInfo);
            showSkuPic(skuInfoBean.getPicUrl());
        }
        refreshProSkuState();
    }


    /**
     * Falls back to the product image for an empty url, records the url under KEY_SELECT_IMG and
     * loads it into the header.
     */
    private void showSkuPic(String picUrl) {
        if (!StringUtils.isEmpty(picUrl)) {
            proImageUrl = picUrl;
        } else {
            proImageUrl = skuInfoBean.getPicUrl();
        }
        selectValue.put(KEY_SELECT_IMG, proImageUrl);
        WelreVioImageLoader.getInstance().loadImage(proImageUrl, ivProimage);
    }

    /**
     * Returns every SKU whose path contains all the given ids; an empty list matches every SKU.
     * Each match overwrites the stock, stock name, total and price keys, so the last match wins.
     * When the list is as long as the property count, the first match is applied as the chosen
     * SKU: id, group, promotion, image, limits, minimum, prices and package text, and the loop
     * stops. It ends with setHidePrice for the "yse" modes.
     */
    private List<ProSkuIdInfoBean> getSelectProSkuIdInfoList(List<String> selectSkuItemIdGroupList) {
        List<ProSkuIdInfoBean> result = new ArrayList<>();
        for (int i = 0; i < proSkuIdInfoList.size(); i++) {
            boolean isContains = true;
            for (int j = 0; j < selectSkuItemIdGroupList.size(); j++) {
                ProPpathIdMapBean proPpathIdMap = proSkuIdInfoList.get(i).getProPpathIdMap();
                // Compared with each propId:valueId of the group (joined by ";"), so one id that is
                // a prefix of another does not match.
                if (!Arrays.asList(proPpathIdMap.getSkuPropsGroup().split(";")).contains(selectSkuItemIdGroupList.get(j))) {
                    isContains = false;
                    break;
                }
            }
            if (isContains) {
                ProSkuItemInfoBean skuItemInfoBean = proSkuIdInfoList.get(i).getProSkuItemInfo();
                proStockNum = skuItemInfoBean.getQuantity();
                proStockName = skuItemInfoBean.getStockName();
                selectValue.put(KEY_SELECT_TOTAL_PRO, proStockNum);
                selectValue.put(KEY_SELECT_PRICE, skuItemInfoBean.getMemberPrice());
                result.add(proSkuIdInfoList.get(i));
                if (selectSkuItemIdGroupList.size() == skuInfoBean.getSkuProps().length) {
                    isSelectedFullSkuItem = true;
                    selectValue.put(KEY_SELECT_SKU, proSkuIdInfoList.get(i).getProPpathIdMap().getSkuPropsGroup());
                    selectValue.put(KEY_SELECT_PROMOTION, String.valueOf(proSkuIdInfoList.get(i).getProSkuItemInfo().getIsPromotion()));
                    selectValue.put("SkuId", proSkuIdInfoList.get(i).getSkuId());
                    ProSkuItemInfoBean proSkuItemInfoBean = proSkuIdInfoList.get(i).getProSkuItemInfo();

                    promotionLimitQuantity = proSkuItemInfoBean.getPromotionLimitQuantity();
                    promotionLimitQuantityTips = proSkuItemInfoBean.getPromotionLimitQuantityTips();
                    showPromotionLimitTips();

                    showSkuPic(proSkuIdInfoList.get(i).getProSkuItemInfo().getPicUrl());
                    if (businessType == 0) {
                        String levelName = skuItemInfoBean.getLevelName();
                        int limitQuantity = skuItemInfoBean.getLimitQuantity();
                        selectSkuLimitNum = limitQuantity;
                        selectSkuMiniBuyItemNum = skuItemInfoBean.getMinItemBuyNum();
                        selectSkuBuyNum = skuItemInfoBean.getBuyItemNum();
                        selectSkuCartNum = skuItemInfoBean.getShoppingCartNum();
                        // The SKU minimum replaces the amount only when the SKU's stock can cover
                        // it.
                        if (selectSkuMiniBuyItemNum > 0 && proStockNum >= selectSkuMiniBuyItemNum) {
                            etPronum.setText(String.valueOf(selectSkuMiniBuyItemNum));
                        }
                        // A positive SKU limit takes precedence; otherwise the product-level group
                        // limit or normal limit applies.
                        if (operationType == OPERATION_TYPE_OPEN_GROUP) {
                            if (limitQuantity > 0) {
                                setLimitTip(limitQuantity);
                            } else {
                                setLimitTip(skuInfoBean.getGroupLimitQuantity());
                            }
                            StringUtils.setText(tvCurrentprice, skuItemInfoBean.getGroupPrice());
                            if (!StringUtils.isEquals(skuItemInfoBean.getGroupPrice(), skuItemInfoBean.getPrice())) {
                                StringUtils.setText(tvOriginalprice, "\u00A5" + skuItemInfoBean.getPrice());
                                showLevelLabel(levelName);
                            } else {
                                tvOriginalprice.setVisibility(View.GONE);
                            }
                        } else {
                            if (limitQuantity > 0) {
                                setLimitTip(limitQuantity);
                            } else {
                                setLimitTip(skuInfoBean.getLimitQuantity());
                            }
                            selectValue.put(KEY_SELECT_PRICE, skuItemInfoBean.getMemberPrice());
                            StringUtils.setText(tvCurrentprice, skuItemInfoBean.getMemberPrice());
                            if (!StringUtils.isEquals(skuItemInfoBean.getMemberPrice(), skuItemInfoBean.getPrice())) {
                                StringUtils.setText(tvOriginalprice, "\u00A5" + skuItemInfoBean.getPrice());
                                showLevelLabel(levelName);
                            } else {
                                tvOriginalprice.setVisibility(View.GONE);
                            }
                            // For example, a package of 4 with stock 3 shows "数量：4 (仅剩3件)". A
                            // package of 0 writes nothing.
                            if (packageNum > proStockNum) {
                                packageNumInfoTv.setText(String.format("数量：%s (仅剩%s件)", packageNum, proStockNum));
                            } else if (packageNum > 0) {
                                packageNumInfoTv.setText(String.format("数量：%s", packageNum));
                            }
                        }

                        // Reapplies the minimum hint and amount for the new SKU through
                        // showMiniItemNum.
                        validateMiniBuyItem(BaseParser.parseInt(1, etPronum.getText().toString()));
                    }
                    break;
                }
            }
        }
        setHidePrice();
        return result;
    }

    /**
     * Public so callers can reapply the "yse" layout; it does nothing in normal mode.
     */
    public void setHidePrice() {
        if ((isFromSkuEdit != null && isFromSkuEdit.equals("yse")) || (isFromShopCart != null && isFromShopCart.equals("yse"))) {
            findViewById(R.id.llyt_ProSkuPronum).setVisibility(View.GONE);
            tvOriginalprice.setVisibility(View.GONE);
            llytProPrice.setVisibility(View.GONE);
            tv_num_of_gift.setVisibility(View.VISIBLE);
            tv_num_of_gift.setText("数量:  " + sendGiftNum);
        }
    }

    /**
     * For each property not in the skip list, a value counts as stocked when its id occurs in the
     * group string of some SKU in selectProSkuIdInfo with quantity above 0. Unstocked values get
     * 0, and stocked ones get their own store count. In group mode, stocked values are updated
     * only when getIsGroupActivity equals "1". For example, Red with Red/M at 0 and Red/L at 2
     * counts as stocked.
     */
    private void setSkuItemState(List<Integer> inoperationSkuItemIndexList, List<ProSkuIdInfoBean> selectProSkuIdInfo) {
        for (int i = 0; i < skuInfoBean.getSkuProps().length; i++) {
            if (inoperationSkuItemIndexList.contains(i)) {
                continue;
            }
            ProSkuPropsBean.Value[] value = skuInfoBean.getSkuProps()[i].getValues();
            for (int j = 0; j < value.length; j++) {
                boolean isStoreCountZero = true;
                for (int k = 0; k < selectProSkuIdInfo.size(); k++) {
                    if (selectProSkuIdInfo.get(k).getProPpathIdMap().getSkuPropsGroup().contains(value[j].getValueId())) {
                        int quantity = selectProSkuIdInfo.get(k).getProSkuItemInfo().getQuantity();
                        if (quantity > 0) {
                            isStoreCountZero = false;
                            break;
                        }
                    }
                }
                if (isStoreCountZero) {
                    proSkuItemViewList.get(i).updateGroupItem(j, 0);
                } else {
                    if (operationType == OPERATION_TYPE_OPEN_GROUP) {
                        if (value[j].getIsGroupActivity().equals("1")) {
                            proSkuItemViewList.get(i).updateGroupItem(j, value[j].getStoreCount());
                        }
                    } else {
                        proSkuItemViewList.get(i).updateGroupItem(j, value[j].getStoreCount());
                    }
                }
            }
        }
    }

    /**
     * Sends a broadcast with action PROSKU_CHANGESKUSTATE, which any receiver registered for that
     * action gets.
     */
    private void refreshProSkuState() {
        Intent intent = new Intent("PROSKU_CHANGESKUSTATE");
        context.sendBroadcast(intent);
    }

    /**
     * Id groups of single-valued properties; createSkuItemList fills it and getSelectValue reads
     * it.
     */
    private List<String> tempSelectList = new ArrayList<>();

    /**
     * Pairs each path-map entry with the first item info that has the same skuId, dropping entries
     * with no match. The result follows the order of proPpathIdMapList, and the nested scan costs
     * paths times items.
     */
    private List<ProSkuIdInfoBean> getProSkuIdInfo() {
        List<ProSkuIdInfoBean> proSkuIdInfoList = new ArrayList<>();
        if (proPpathIdMapList != null && proPpathIdMapList.length > 0) {
            for (int i = 0; i < proPpathIdMapList.length; i++) {
                for (int j = 0; j < proSkuItemInfoList.length; j++) {
                    if (StringUtils.isEquals(proPpathIdMapList[i].getSkuId(), proSkuItemInfoList[j].getSkuId())) {
                        ProSkuIdInfoBean proSkuIdInfo = new ProSkuIdInfoBean();
                        proSkuIdInfo.setSkuId(proPpathIdMapList[i].getSkuId());
                        proSkuIdInfo.setProSkuItemInfo(proSkuItemInfoList[j]);
                        proSkuIdInfo.setProPpathIdMap(proPpathIdMapList[i]);
                        proSkuIdInfoList.add(proSkuIdInfo);
                        break;
                    }
                }
            }
        }
        return proSkuIdInfoList;
    }


    /**
     * Shows the limit and, when something already counts against it, how many remain. Cart mode
     * subtracts the cart count, to-buy and direct-buy subtract the bought count, and group mode
     * subtracts both. For example, limit 5 with 2 in the cart in cart mode shows 5 with 3
     * remaining; with nothing counted, only the limit shows. The limit is stored in limitNum even
     * when it is 0.
     */
    private void setLimitTip(int limitNum) {
        if (limitNum > 0) {
            tvLimitTip.setVisibility(View.VISIBLE);
            int avaliableNum = limitNum - selectSkuBuyNum - selectSkuCartNum;
            switch (operationType) {
                case OPERATION_TYPE_ADD_CART: {
                    avaliableNum = limitNum - selectSkuCartNum;
                }
                ;
                break;
                case OPERATION_TYPE_TO_BUY: {
                    avaliableNum = limitNum - selectSkuBuyNum;
                }
                ;
                break;
                case OPERATION_TYPE_DIRECT_BUY: {
                    avaliableNum = limitNum - selectSkuBuyNum;
                }
                ;
                break;
            }
            if (avaliableNum < limitNum) {
                StringUtils.setText(tvLimitTip, String.format("(商品限购%s件,还可购买%s件)", limitNum, avaliableNum));
            } else {
                StringUtils.setText(tvLimitTip, String.format("(商品限购%s件)", limitNum));
            }
        } else {
            tvLimitTip.setVisibility(View.GONE);
        }
        this.limitNum = limitNum;
    }

    /**
     * Group mode always shows the fixed group label. Otherwise any non-empty level name is shown
     * whatever the promotion flag, and an empty one hides the label.
     */
    private void showLevelLabel(String levelName) {
        if (operationType == OPERATION_TYPE_OPEN_GROUP) {
            tvActivityLabel.setVisibility(View.VISIBLE);
            tvActivityLabel.setText("拼团特惠");
        } else {
            if (!StringUtils.isEmpty(levelName) && skuInfoBean.getIsPromotion() == 1) {
                StringUtils.setText(tvActivityLabel, levelName);
                tvActivityLabel.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty(levelName)) {
                StringUtils.setText(tvActivityLabel, levelName);
                tvActivityLabel.setVisibility(View.VISIBLE);
            } else {
                tvActivityLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Re-enables both buttons. The cart button takes the main color in cart mode and a fixed color
     * in the other modes.
     */
    private void setBuyNowEnable() {
        btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        btnBugnow.setEnabled(true);

        if (operationType == OPERATION_TYPE_ADD_CART) {
            btnAddcart.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        } else {
            btnAddcart.setBackgroundColor(Color.parseColor("#ffa72d"));
        }

        btnAddcart.setEnabled(true);
    }

    /**
     * When the shown price differs from the list price, shows the list price struck through and,
     * for promotions, the level label; otherwise it hides the original price. The struck text
     * always uses skuInfoBean.getPrice(), which is also the currentPrice argument in both callers.
     */
    private void initPrice(String currentPrice, String memberPrice) {
        if (!StringUtils.isEquals(memberPrice, currentPrice)) {
            StringUtils.setText(tvOriginalprice, "\u00A5" + skuInfoBean.getPrice());
            tvOriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (skuInfoBean.getIsPromotion() == 1) {
                StringUtils.setText(tvActivityLabel, skuInfoBean.getLevelName());
                tvActivityLabel.setVisibility(View.VISIBLE);
            }
        } else {
            tvOriginalprice.setVisibility(View.GONE);
        }
    }

    /**
     * Greys out and disables both buttons; setBuyNowEnable reverses it.
     */
    private void setBuyNowUnEnable() {
        btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.light_text_color));
        btnBugnow.setEnabled(false);
        btnAddcart.setBackgroundColor(context.getResources().getColor(R.color.light_text_color));
        btnAddcart.setEnabled(false);
    }

    /**
     * Visibility follows the limit while the text follows the tips, so the tips are written even
     * when the view is hidden.
     */
    private void showPromotionLimitTips() {
        tvLImitQuatityTip.setVisibility(promotionLimitQuantity > 0 ? View.VISIBLE : View.GONE);
        StringUtils.setText(tvLImitQuatityTip, promotionLimitQuantityTips);
    }


    /**
     * Binds the views, then watches the quantity field. A positive amount re-enables buying and is
     * checked by validateProNum and the cross-border cap, while an empty field or "0" disables
     * both buttons.
     */
    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this, this);
        etPronum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                final String proNum = String.valueOf(etPronum.getText());
                if (!StringUtils.isEmpty(proNum)) {
                    // Writing the stripped text runs this watcher again with the new value, and
                    // the current pass then continues with the old text. For example, "05" is
                    // checked as 5 in both passes.
                    if (proNum.length() > 1 && proNum.startsWith("0")) {
                        etPronum.setText(proNum.substring(1));
                    }
                    if (!StringUtils.isEquals(proNum, "0")) {
                        setBuyNowEnable();
                        validateProNum(Integer.parseInt(proNum));
                        validateMaxCrossBorderProductAmount();
                    } else {
                        setBuyNowUnEnable();
                    }
                } else {
                    setBuyNowUnEnable();
                }
            }
        });
    }


    /**
     * Required by ScrollLayout.OnViewChangeListener; the dialog takes no action on these
     * callbacks.
     */
    @Override
    public void onViewChange(int view) {

    }

    @Override
    public void onViewScroing() {

    }

    @Override
    public void actionUp() {

    }

    /**
     * The int from the item view goes directly to setSkuState as its curentViewPosition.
     */
    @Override
    public void selectSkuListener(int operationType) {
        setSkuState(operationType);
    }

    /**
     * Clamps the typed amount. With a limit, amounts above it are cut to the limit, and amounts
     * within it are cut to stock when stock is lower; without a limit only stock applies. Each cut
     * rewrites the field, which runs the watcher again, shows a toast and returns false. For
     * example, limit 3, stock 10 and typed 5 become 3. The minus icon takes its enabled look only
     * above the minimum.
     */
    private boolean validateProNum(int proNum) {
        boolean result = false;

        int stockNum = proStockNum;
        if (proNum > selectSkuMiniBuyItemNum) {
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);
        } else {
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
        }
        if (selectSkuLimitNum != 0) {
            // Only the stock is checked while the amount is at most the limit.
            if (selectSkuLimitNum >= proNum) {
                if (proNum > stockNum) {
                    etPronum.setText(String.valueOf(stockNum));
                    etPronum.setSelection(etPronum.getText().length());
                    ToastUtil.showToast(context, "库存不足");
                    return result;
                }
            } else if (selectSkuLimitNum < proNum) {
                etPronum.setText(String.valueOf(selectSkuLimitNum));
                etPronum.setSelection(etPronum.getText().length());
                ToastUtil.showToastLong(context, "亲,该商品限购" + selectSkuLimitNum + "件哦");
                return result;
            }
        } else {
            if (proNum > stockNum) {
                etPronum.setText(String.valueOf(stockNum));
                etPronum.setSelection(etPronum.getText().length());
                ToastUtil.showToastLong(context, "数量超出范围");
                return result;
            }
        }
        return true;
    }

    /**
     * Checks the package against stock, dismisses in group mode when any view isHasNewSku,
     * requires a value in each property, and stores the joined names under KEY_SELECT_SKU.
     */
    public boolean validate() {
        boolean result = true;
        // For example, a package of 4 with proStockNum at 3 is refused with a toast before any
        // other check.
        if (packageNum > 0) {
            if (packageNum > proStockNum) {
                ToastUtil.showToast(context, String.format("该套餐所需%s件，当前库存不足", "" + packageNum));
                result = false;
                return result;
            }
        }
        boolean isAllSkuGroupActivity = false;
        if (operationType == OPERATION_TYPE_OPEN_GROUP) {
            if (proSkuItemViewList != null && proSkuItemViewList.size() > 0) {
                for (int i = 0; i < proSkuItemViewList.size(); i++) {
                    // Any view whose only value is outside the group buy decides.
                    isAllSkuGroupActivity |= proSkuItemViewList.get(i).isHasNewSku();
                }
            }
            if (isAllSkuGroupActivity) {
                dismiss();
                result = false;
                return result;
            }
        }

        // The buffer is rebuilt from empty. The first property without a value stops the loop with
        // a toast naming its category and leaves the result false.
        selectSkuNameGroup.setLength(0);
        if (proSkuItemViewList != null && proSkuItemViewList.size() > 0) {
            for (int i = 0; i < proSkuItemViewList.size(); i++) {
                if (StringUtils.isEmpty(proSkuItemViewList.get(i).getSelectSkuNameGroup())) {
                    ToastUtil.showToastLong(context, "请选择" + proSkuItemViewList.get(i).getSkuCategoryName());
                    result = false;
                    break;
                } else {
                    selectSkuNameGroup.append(proSkuItemViewList.get(i).getSelectSkuNameGroup() + ";");
                }
            }
            if (result) {
                if (selectSkuNameGroup.length() > 0) {
                    selectSkuNameGroup.deleteCharAt(selectSkuNameGroup.length() - 1);
                    selectValue.put(KEY_SELECT_SKU, selectSkuNameGroup.toString());
                }
            }

        }

        return result;
    }

    /**
     * Joins the value part of each chosen "name:value" pair with commas, for example "Red,M", for
     * the image preview.
     */
    private String checkSelect() {
        StringBuilder skuBuilder = new StringBuilder();
        if (proSkuItemViewList != null && proSkuItemViewList.size() > 0) {
            for (int i = 0; i < proSkuItemViewList.size(); i++) {
                if (!StringUtils.isEmpty(proSkuItemViewList.get(i).getSelectSkuNameGroup())) {
                    skuBuilder.append(proSkuItemViewList.get(i).getSelectSkuNameGroup().split(":")[1] + ",");
                }
            }
            if (skuBuilder.length() > 0) {
                skuBuilder.deleteCharAt(skuBuilder.length() - 1);
            }
        }
        return skuBuilder.toString();
    }

    /**
     * Acts only for cross-border products with a positive cap and a full selection. It disables
     * buying when the amount times the shown price exceeds the cap. For example, a cap of 2000 and
     * a price of 899 disable buying at 3 items (2697), and a single item is always allowed. The
     * price is parsed from the text of tvCurrentprice.
     */
    private void validateMaxCrossBorderProductAmount() {
        double maxCrossBorderProductAmounts = BaseParser.parseDouble(skuInfoBean.getMaxCrossBorderProductAmount());
        if (skuInfoBean.getIsCrossBorderProduct() == 1) {
            if (maxCrossBorderProductAmounts > 0) {
                if (isSelectedFullSkuItem) {
                    proNum = Integer.parseInt(String.valueOf(etPronum.getText()));
                    double price = BaseParser.parseDouble(tvCurrentprice.getText().toString());
                    if (proNum > 1) {
                        if (proNum * price > maxCrossBorderProductAmounts) {
                            setBuyNowUnEnable();
                            tvOverLimitAccount.setVisibility(View.VISIBLE);
                        } else {
                            setBuyNowEnable();
                            tvOverLimitAccount.setVisibility(View.GONE);
                        }
                    } else {
                        setBuyNowEnable();
                        tvOverLimitAccount.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    /**
     * 最小购买款式数
     *
     * @param proNum
     */
    private void validateMiniBuyItem(int proNum) {
        // With no minimum, the hint is cleared. Otherwise showMiniItemNum runs with the current
        // stock, which also rewrites the amount.
        if (selectSkuMiniBuyItemNum == 0) {
            miniBuyItemTipTv.setText("");
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);
            return;
        }
        showMiniItemNum(selectSkuMiniBuyItemNum, proStockNum);

    }

    /**
     * The stock type name becomes part of the format string itself; for example, name N and "12"
     * give "N：12件".
     */
    private String stockNumStr(String Stocknum) {
        return String.format(skuInfoBean.getStockTypeName() + "：%s件", Stocknum);
    }

    /**
     * Single handler for the six clickable views, dispatched by id.
     */
    @Override
    @OnClick({R.id.iv_proimage, R.id.iv_closeproskudialog, R.id.iv_subtractpronum, R.id.iv_addpronum, R.id.btn_addcart, R.id.btn_bugnow})
    public void onClick(View view) {
        switch (view.getId()) {
            // ItemCount is stored before the fast-click and listener checks, and validate must
            // then pass. The listener gets the map from getSelectValue before the dialog closes
            // and the field resets to 1.
            case R.id.btn_addcart:
            /*加入购物车*/
                selectValue.put("ItemCount", etPronum.getText().toString().trim());

                if (fastClickAvoider.isFastClick()) return;
                if (skuOperationListener == null) return;
                if (validate()) {
                    skuOperationListener.addCart(getSelectValue(), btnAddcart);
                    dismiss();
                    etPronum.setText("1");
                }
                break;
            case R.id.btn_bugnow:
                // In cart-edit mode a valid tap records ItemCount and closes without calling the
                // listener. If validate fails, control falls through to the branches below.
                if (isFromShopCart != null && isFromShopCart.equals("yse") && validate()) {
                    if (!fastClickAvoider.isFastClick()) {
                        selectValue.put("ItemCount", etPronum.getText().toString().trim());
                        dismiss();
                        etPronum.setText("1");
                    }
                    break;
                }
                // In gift-edit mode the dialog closes and posts on EventBus a
                // ProDialogSkuModityEvent carrying the selection map, the gift id and the clicked
                // position.
                if (isFromSkuEdit != null && isFromSkuEdit.equals("yse") && validate()) {
                    if (!fastClickAvoider.isFastClick()) {
                        selectValue.put("ItemCount", etPronum.getText().toString().trim());
                        dismiss();
                        etPronum.setText("1");
                        ProDialogSkuModityEvent eventRefresh = new ProDialogSkuModityEvent();
                        eventRefresh.setIsDisplay("display");
                        eventRefresh.setNeedRefresh("refresh");
                        eventRefresh.setPrames(getSelectValue());
                        eventRefresh.setZengpinId(getClickSendGiftId());
                        eventRefresh.setPosition(getClickPosition());
                        EventBus.getDefault().post(eventRefresh);
                    }
                    break;
                }
                // In normal mode, unlike the cart button, the dialog is dismissed before buyNow is
                // called.
                selectValue.put("ItemCount", etPronum.getText().toString().trim());
                if (fastClickAvoider.isFastClick()) return;
                if (skuOperationListener == null) return;
                if (validate()) {
                    dismiss();
                    skuOperationListener.buyNow(getSelectValue(), btnBugnow);
                    etPronum.setText("1");
                }

                break;
            // Opens the image preview with the product, the current image url and the chosen
            // values from checkSelect.
            case R.id.iv_proimage:
                //商品规格图片预览
                Intent intent = new Intent(context, ProSkuImagePreviewActivity.class);
                intent.putExtra("proDetailModel", skuInfoBean);
                intent.putExtra("imageUrl", proImageUrl);
                intent.putExtra("skuGroup", checkSelect());
                context.startActivity(intent);
                break;
            // In gift-edit mode, closing posts an event with only the display flag, without the
            // refresh data that the confirm path adds.
            case R.id.iv_closeproskudialog:
                dismiss();
                if (isFromSkuEdit != null && isFromSkuEdit.equals("yse")) {
                    ProDialogSkuModityEvent event = new ProDialogSkuModityEvent();
                    event.setIsDisplay("display");
                    EventBus.getDefault().post(event);
                }
                break;
            // An empty field becomes 1. With a minimum, the amount cannot fall to or below the
            // minimum less the cart count (cart modes) or the bought count (other modes); for
            // example, minimum 5 with 2 in the cart at amount 3 only shows a toast. Amounts of 0
            // or 1 are never lowered.
            case R.id.iv_subtractpronum:
                if (StringUtils.isEmpty(String.valueOf(etPronum.getText()))) {
                    StringUtils.setText(etPronum, "1");
                    etPronum.setSelection(etPronum.getText().length());
                } else {
                    proNum = Integer.parseInt(String.valueOf(etPronum.getText()));
                    if (selectSkuMiniBuyItemNum > 0) {
                        int avaNum;
                        if (getOperationType() == OPERATION_TYPE_ADD_CART || getOperationType() == OPERATION_TYPE_DIRECT_BUY) {
                            avaNum = selectSkuMiniBuyItemNum - selectSkuCartNum;
                        } else {
                            avaNum = selectSkuMiniBuyItemNum - selectSkuBuyNum;
                        }
                        if (proNum < avaNum) {
                            ToastUtil.showToast(context, "该商品" + selectSkuMiniBuyItemNum + "件起售,库存不足");
                            break;
                        } else if (proNum == avaNum) {
                            ToastUtil.showToast(context, "该商品" + selectSkuMiniBuyItemNum + "件起售");
                            break;
                        }
                    }
                    if (proNum == 1 || proNum == 0) {
                        ToastUtil.showToast(context, "不能再减少了哦");
                        break;
                    }
                    proNum--;
                    StringUtils.setText(etPronum, String.valueOf(proNum));
                    etPronum.setSelection(etPronum.getText().length());
                }
                break;

            // Refuses when the limit less the cart count is used up or already reached, or when
            // the amount equals the stock. For example, limit 5 with 2 in the cart at amount 3
            // shows a toast with the cart count. Otherwise the raised amount is written only if
            // validateProNum accepts it.
            case R.id.iv_addpronum:
                if (StringUtils.isEmpty(String.valueOf(etPronum.getText()))) {
                    StringUtils.setText(etPronum, "1");
                    etPronum.setSelection(etPronum.getText().length());
                } else {
                    proNum = Integer.parseInt(String.valueOf(etPronum.getText()));

                    if (selectSkuLimitNum != 0) {
                        int avaliableNum = selectSkuLimitNum - selectSkuCartNum;
                        if (avaliableNum <= 0 || (avaliableNum < selectSkuLimitNum && avaliableNum == proNum)) {
                            ToastUtil.showToastLong(context, "亲,该商品限购" + selectSkuLimitNum + "件,当前购物车已加入" + selectSkuCartNum + " 件");
                            break;
                        } else if (avaliableNum == proNum) {
                            ToastUtil.showToastLong(context, "亲,该商品限购" + selectSkuLimitNum + "件哦");
                            break;
                        }
                    }

                    if (proStockNum == proNum) {
                        ToastUtil.showToast(context, "库存不足");
                        break;
                    }
                    proNum++;
                    if (validateProNum(proNum)) {
                        StringUtils.setText(etPronum, String.valueOf(proNum));
                        etPronum.setSelection(etPronum.getText().length());
                    }
                }
                break;
        }
    }


    /**
     * This is compared with "yse" in setProDetailBean, createSkuItemList, setHidePrice and the
     * button handlers, so it must be set before those run.
     */
    public void setIsFromSku(String str) {
        this.isFromSkuEdit = str;
    }

    /**
     * goodId travels as the gift id in the refresh event sent on the gift-edit confirm.
     */
    public void setClickSendGiftId(String str) {
        this.goodId = str;
    }

    public String getClickSendGiftId() {
        return this.goodId;
    }

    /**
     * The position travels in the same refresh event.
     */
    public void setClickPositon(int position) {
        this.clickPosition = position;
    }

    public int getClickPosition() {
        return this.clickPosition;
    }

    /**
     * Same role as setIsFromSku, for the cart-edit mode.
     */
    public void setIsFromShopCart(String str) {
        this.isFromShopCart = str;
    }

    public void setClickShopCartGoodId(String str) {
        this.goodIdOfShopCart = str;
    }

    public void setClickShopCartGoodAppointId(String str) {
        this.goodAppointId = str;
    }

    public String getClickShopCartGoodAppointId() {
        return this.goodAppointId;
    }

    public void setClickShopAmountItemId(String str) {
        this.amountItemId = str;
    }

    public String getAmountItemId() {
        return this.amountItemId;
    }

    public String getClickShopCartGoodId() {
        return this.goodIdOfShopCart;
    }

    public void setBuySend(String str) {
        this.buySend = str;
    }

    public void setFullSend(String str) {
        this.fullSend = str;
    }

    /**
     * This text follows "数量:" in the gift count view of both "yse" modes.
     */
    public void setSendGiftNum(String str) {
        this.sendGiftNum = str;
    }

    public void setBuySendClickParentId(String str) {
        this.parentId = str;
    }

    /**
     * Receives the selection map, holding the KEY_SELECT_* keys, SkuId and ItemCount, together
     * with the tapped button. addCart is called before the dialog closes and buyNow after.
     */
    public interface SkuOperationListener {
        void addCart(Map<String, Object> selectValue, Button addcartButton);

        void buyNow(Map<String, Object> selectValue, Button bugnowButton);
    }

}
