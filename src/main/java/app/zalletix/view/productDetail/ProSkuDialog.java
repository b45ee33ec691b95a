/*
 * Runs a bottom dialog where the shopper picks a product's SKU options and a quantity, then passes
 * the choice to a listener that adds it to the cart or buys it. setProData takes the product bean
 * and joins its path-id entries with item info by sku id. setBtnState then fixes the operation
 * mode, builds one ProSkuItemNewView row per property, and sets the buttons. Each row selection
 * calls back into setSkuState, which filters matching combinations, sums their stock, greys out
 * unavailable values and broadcasts a refresh. The selectValue map, proStockNum, limitNum and the
 * full-selection flag are shared by all these steps, so setProData must run before setBtnState,
 * and show does nothing without data.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.model.javabean.productDetail.ProSkuIdInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.Debug;
import com.sylarix.module.widget.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles its own button clicks, the selection callback from each ProSkuItemNewView row, and
 * layout changes on the root view, which are used to repair an empty or zero quantity field.
 */
public class ProSkuDialog extends BaseDialog implements View.OnClickListener, ProSkuItemNewView.ISelectSkuListener, View.OnLayoutChangeListener {

    /**
     * Operation modes kept in operatottpeType by setBtnState. ZERO and DIRECT_BUY get the same
     * button setup, ONE shows only the add-cart button, and TWO and IMMEDIATE show the count
     * selector with a single confirm button. IMMEDIATE also switches prices and limits to the
     * group values.
     */
    public static final int OPERATOTTPE_ZERO = 0;
    public static final int OPERATOTTPE_ONE = 1;
    public static final int OPERATOTTPE_TWO = 2;
    //立即购买的订单（拼团模块）
    public static final int OPERATOTTPE_IMMEDIATE = 3;
    public static final int OPERATOTTPE_DIRECT_BUY = 4;
    /**
     * Compared with proDetailModel.getProStatus() in setBtnState: STATUS_ZERO leaves the buttons
     * to the operation mode, and the other three disable both buttons and show a fixed status
     * label.
     */
    public static final int STATUS_ZERO = 0;
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;
    /**
     * Keys of the selectValue map handed to the listener: quantity text, chosen sku id, price,
     * joined option names, option id group, store id and the sku's promotion flag as text.
     */
    public static final String PRONNUM = "PRONNUM";
    public static final String SELECTSKUID = "SELECTSKUID";
    public static final String SELECTSKUPRICE = "SELECTSKUPRICE";
    public static final String SELECTSKUNAMEGROUP = "SELECTSKUNAMEGROUP";
    public static final String SELECTSKUIDGROUP = "SELECTSKUIDGROUP";
    public static final String STOREID = "STOREID";
    public static final String SELECTSKUIDGRISPROMOTION = "SELECTSKUIDGRISPROMOTION";
    //sku信息
    private ProPpathIdMapBean[] proPpathIdMapList;
    /**
     * Paired with proPpathIdMapList by equal sku id in getProSkuIdInfo. Path entries that have no
     * item info with the same id are dropped from the joined list.
     */
    private ProSkuItemInfoBean[] proSkuItemInfoList;
    /**
     * Joined combinations scanned by getSelectProSkuIdInfoList on every selection change. Each one
     * carries the ';'-separated option group together with its stock and prices.
     */
    private List<ProSkuIdInfoBean> proSkuIdInfoList;
    //商品详情
    private ProDetailBean proDetailModel;
    //sku选择视图列表
    private List<ProSkuItemNewView> proSkuItemViewList;
    //选择的sku值
    private Map<String, String> selectValue;
    //组合后选择的sku名字
    private StringBuffer selectSkuNameGroup = new StringBuffer();
    //商品数量
    private int proNum;
    //库存
    private int proStockNum;
    /**
     * The Activity given to the constructor; it is used to build rows, read colors, show toasts,
     * send the refresh broadcast and start the preview activity.
     */
    private Context context;
    /**
     * Set only by setBtnState, so it stays 0 until setBtnState runs. Rows receive it through
     * getOperatottpeType when they are built.
     */
    private int operatottpeType;
    /**
     * Starts as the product picture and is switched by showSkuPic to the chosen sku's picture; the
     * image preview opens whatever it holds at that moment.
     */
    public String proImageUrl;
    //限购
    private int limitNum = 0;
    //是否选择了完整的sku组合
    private boolean isSelcetedFullSkuItem = false;

    /**
     * Guards the add-cart and buy-now clicks so a quick repeat tap does not deliver the choice
     * twice.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    private ScrollView mSkuSelectSV;
    private EditText etPronum;
    private IProSkuOperatorListener iProSkuOperatorListener;
    private LinearLayout llSkuList, mProCountSelectLl, llyt_ProSkuPronum, mProCountLimitShowLl;
    private TextView tvProStockNum, tvProName, tvCurrentPrice, tvOriginalPrice, tvExchagePointNum, tvLimitTip, tvActivityLabel, stockTypeNameTv;
    private Button btnAddCart, btnBugNow;
    private ImageView ivProImage;
    /**
     * With 0, the dialog shows prices and the quantity row and updates limits and prices per sku.
     * With 1, it shows the point row and hides the quantity row. Other values leave both rows
     * untouched.
     */
    private int businessType;
    /**
     * Hidden on every selection change; it is shown only when the cross-border total check fails.
     */
    private TextView tvOverLimitAccount;

    /**
     * Anchors the window to the bottom at full width before init creates the list and map. The
     * context is stored first so later calls can use it. A touch outside the dialog does not close
     * it.
     */
    public ProSkuDialog(Activity context) {
        super(context, R.layout.dialog_pro_sku, R.style.dialog_common);
        // 设置宽度为屏宽
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.context = context;
        init();
        setCanceledOnTouchOutside(false);
    }


    /**
     * The exit animation style is applied to the window right after the dismiss call, so the
     * setting stays on the window once it is hidden.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        //切换动画效果
        getWindow().setWindowAnimations(R.style.dialog_exit);
    }

    @Override
    public void init() {
        // Creates the row list and the selection map that every later method reads. It runs from
        // the constructor, so both exist before setProData or setBtnState.
        super.init();
        proSkuItemViewList = new ArrayList<>();
        selectValue = new HashMap<>();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void initView() {
        // Every view the other methods touch is looked up here, so this must run before
        // setProData, setBtnState or setListener use them.
        llSkuList = (LinearLayout) findViewById(R.id.ll_proskuitemlist);
        etPronum = (EditText) findViewById(R.id.etPronum);
        // Moves the cursor to the end of the quantity text from the layout and drops focus from
        // the field.
        etPronum.setSelection(etPronum.getText().length());
        etPronum.clearFocus();
        tvProStockNum = (TextView) findViewById(R.id.tv_prostocknum);
        ivProImage = (ImageView) findViewById(R.id.iv_proimage);
        tvProName = (TextView) findViewById(R.id.tv_proname);
        stockTypeNameTv = findViewById(R.id.tv_stock_type_name);
        tvCurrentPrice = (TextView) findViewById(R.id.tv_currentprice);
        tvOriginalPrice = (TextView) findViewById(R.id.tv_originalprice);
        btnAddCart = (Button) findViewById(R.id.btn_addcart);
        btnBugNow = (Button) findViewById(R.id.btn_bugnow);
        tvExchagePointNum = (TextView) findViewById(R.id.tv_exchagePointNum);
        tvLimitTip = (TextView) findViewById(R.id.tvLimitTip);
        tvActivityLabel = (TextView) findViewById(R.id.tvActivityLabel);
        tvOverLimitAccount = (TextView) findViewById(R.id.tvOverLimitAccount);

        mSkuSelectSV = (ScrollView) findViewById(R.id.mSkuSelectSV);

        mProCountSelectLl = findViewById(R.id.mProCountSelectLl);

        llyt_ProSkuPronum = findViewById(R.id.llyt_ProSkuPronum);

        mProCountLimitShowLl = findViewById(R.id.mProCountLimitShowLl);
        // Assigns the promotion limit tip view whose field is declared after this method.
        tvLImitQuatityTip = findViewById(R.id.tv_limit_quatity_tip);

    }

    /**
     * Starts with the product-level promotion limit and its tip text. Once a full combination is
     * chosen, the chosen sku's values replace them; a positive quantity makes the tip visible.
     */
    private int promotionLimitQuantity;
    private String promotionLimitQuantityTips;
    TextView tvLImitQuatityTip;

    @Override
    public void setListener() {
        // Wires clicks on close, minus, plus, both action buttons and the picture, plus a watcher
        // on the quantity text.
        findViewById(R.id.iv_closeproskudialog).setOnClickListener(this);
        findViewById(R.id.iv_subtractpronum).setOnClickListener(this);
        findViewById(R.id.iv_addpronum).setOnClickListener(this);
        btnAddCart.setOnClickListener(this);
        btnBugNow.setOnClickListener(this);
        etPronum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including edits made by this dialog's own setText calls.
                // Example: "05" is rewritten to "5", which fires the watcher again with "5", while
                // this pass carries on with "05", which parseInt also reads as 5.
                String proNum = String.valueOf(etPronum.getText());
                if (!StringUtils.isEmpty(proNum)) {
                    if (proNum.length() > 1 && proNum.startsWith("0")) {
                        etPronum.setText(proNum.substring(1));
                    }
                    // "0" disables both buttons. Any other number first enables them, then
                    // validateProNum may clamp the text to the limit or stock, and the
                    // cross-border check last may disable them again, so that check has the final
                    // say.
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
        // Each layout pass of the root calls onLayoutChange, which puts back a quantity of 1 when
        // the field was left empty or at 0.
        findViewById(R.id.llytRoot).addOnLayoutChangeListener(this);
        ivProImage.setOnClickListener(this);
    }

    /**
     * Visibility depends only on the limit being positive; the tip text is set either way.
     */
    private void showPromotionLimitTips() {
        tvLImitQuatityTip.setVisibility(promotionLimitQuantity > 0 ? View.VISIBLE : View.GONE);
        StringUtils.setText(tvLImitQuatityTip, promotionLimitQuantityTips);
    }

    /**
     * 设置商品详情数据来源
     */
    public void setProData(ProDetailBean proDetailModel, int businessType) {

        // Nothing happens for a null bean, and show then refuses to open. With a bean, this stores
        // the combination data and fills the header; the buttons are not touched until
        // setBtnState.
        if (proDetailModel != null) {
            this.businessType = businessType;
            this.proDetailModel = proDetailModel;
            proPpathIdMapList = proDetailModel.getPpathIdMap();
            proSkuItemInfoList = proDetailModel.getItemInfoList();
            // The joined combination list must exist before any row selection, because setSkuState
            // scans it on every change.
            proSkuIdInfoList = getProSkuIdInfo();

            promotionLimitQuantity = proDetailModel.getPromotionLimitQuantity();
            promotionLimitQuantityTips = proDetailModel.getPromotionLimitQuantityTips();

            showPromotionLimitTips();

            proImageUrl = proDetailModel.getPicUrl();
            WelreVioImageLoader.getInstance().loadImage(proImageUrl, ivProImage);
            StringUtils.setText(stockTypeNameTv, proDetailModel.getStockTypeName());
            StringUtils.setText(tvProName, proDetailModel.getTitle());

            // The cap notice text is prepared here but stays hidden until
            // validateMaxCrossBorderProductAmount finds the total over the cap.
            StringUtils.setText(tvOverLimitAccount, String.format("海关规定多件的总计不能超¥%s，请分多次购买。", proDetailModel.getMaxCrossBorderProductAmount()));

            switch (businessType) {
                case 0:
                    //显示不同价格区间
                    if (!StringUtils.isEquals(proDetailModel.getMemberPrice(), proDetailModel.getPrice()) || !StringUtils.isEquals(proDetailModel.getGroupPrice(), proDetailModel.getPrice())) {
                        tvOriginalPrice.setVisibility(View.VISIBLE);
                        StringUtils.setText(tvOriginalPrice, "¥" + proDetailModel.getPrice());
                        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间线
                        if (proDetailModel.getIsPromotion() == 1) {
                            StringUtils
                                    .setText(tvActivityLabel, proDetailModel.getLevelName());
                            tvActivityLabel.setVisibility(View.VISIBLE);
                        }
                    }
                    // The store count is turned into text for the label and parsed back into
                    // proStockNum. With zero stock, the quantity field is set to "0", a value
                    // afterTextChanged treats as disabling both buttons.
                    String storeCount = String.valueOf(proDetailModel.getStoreCount());
                    StringUtils.setText(tvProStockNum, storeCount);
                    proStockNum = Integer.parseInt(storeCount);
                    if (proStockNum == 0) {
                        StringUtils.setText(etPronum, "0");
                    }
                    findViewById(R.id.llyt_ProPrice).setVisibility(View.VISIBLE);
                    findViewById(R.id.llyt_ProSkuPronum).setVisibility(View.VISIBLE);
                    if (proDetailModel.getIsPromotion() == 1) {
                        showLevelLabel(proDetailModel.getLevelName());
                    }
                    break;
                // Point-exchange goods hide the quantity row, show the point cost and relabel the
                // buy button as a confirm action.
                case 1:
                    findViewById(R.id.llyt_proExchangePoint).setVisibility(View.VISIBLE);
                    findViewById(R.id.llyt_ProSkuPronum).setVisibility(View.GONE);
                    StringUtils.setText(tvExchagePointNum, String.valueOf(proDetailModel.getExchangePoint()));
                    btnBugNow.setText("确定");
                    break;
            }
        }

    }

    @Override
    public void show() {
        // Opening the dialog before setProData has supplied a bean is silently ignored.
        if (proDetailModel != null) {
            super.show();
        }
    }

    /**
     * 设置按钮显示状态
     */
    public void setBtnState(int operatorType) {
        // The mode must be stored before createSkuItemList, which passes it to each row and picks
        // the price for products with no properties.
        if (proDetailModel != null) {
            this.operatottpeType = operatorType;
            // Group-buy mode shows the group price and group limit; every other mode uses the
            // member price and the regular limit.
            if (operatottpeType == OPERATOTTPE_IMMEDIATE) {
                StringUtils.setText(tvCurrentPrice, proDetailModel.getGroupPrice());
                initPrice(proDetailModel.getPrice(), proDetailModel.getGroupPrice());
                setLimitTip(proDetailModel.getGroupLimitQuantity());
            } else {
                StringUtils.setText(tvCurrentPrice, proDetailModel.getMemberPrice());
                initPrice(proDetailModel.getPrice(), proDetailModel.getMemberPrice());
                setLimitTip(proDetailModel.getLimitQuantity());
            }
            // Rebuilds the rows after the limit tip is set, because the branch with no properties
            // and a lookup that completes a full combination both set the limit again.
            createSkuItemList();
            showLevelLabel(proDetailModel.getLevelName());

            etPronum.clearFocus();
            // Mode TWO always shows the SKU scroll area; for other modes, only the gift branch
            // below shows it.
            if (operatottpeType == OPERATOTTPE_TWO) {
                mSkuSelectSV.setVisibility(View.VISIBLE);
            }
            switch (proDetailModel.getProStatus()) {
                case STATUS_ZERO:
                    switch (operatorType) {
                        case OPERATOTTPE_ZERO:
                        case OPERATOTTPE_DIRECT_BUY:
                            btnBugNow.setVisibility(View.VISIBLE);
                            // Inside ZERO and DIRECT_BUY, checks run in this order: a group
                            // activity id gives a single confirm button; not pre-sale and not gift
                            // gives buy-now plus add-cart; gift gives a next-step button with the
                            // SKU area; anything else gives confirm.
                            if (!StringUtils.isEmpty(proDetailModel.getGroupActivityId())) {
                                btnBugNow.setText("确定");
                            } else if (proDetailModel.getIsPreSale() == 0 && proDetailModel.getIsGift() == 0) {
                                btnBugNow.setText("立即购买");
                                btnAddCart.setText("加入购物车");
                                btnAddCart.setVisibility(View.VISIBLE);
                            } else if (proDetailModel.getIsGift() == 1) {
                                btnBugNow.setText("下一步");
                                mSkuSelectSV.setVisibility(View.VISIBLE);
                            } else {
                                btnBugNow.setText("确定");
                            }
                            break;
                        case OPERATOTTPE_ONE:
                            //加入购物车
                            btnAddCart.setText("确定");
                            btnBugNow.setVisibility(View.GONE);
                            btnAddCart.setVisibility(View.VISIBLE);
                            break;
                        case OPERATOTTPE_IMMEDIATE:
                        case OPERATOTTPE_TWO:
                            mProCountSelectLl.setVisibility(View.VISIBLE);
                            mProCountLimitShowLl.setVisibility(View.VISIBLE);
                            btnBugNow.setText("确定");
                            btnBugNow.setVisibility(View.VISIBLE);
                            btnAddCart.setVisibility(View.GONE);
                            break;
                    }
                    break;
                // Statuses one to three all show only the buy button, disabled, with a status
                // label in place of the action.
                case STATUS_ONE:
                    btnBugNow.setVisibility(View.VISIBLE);
                    setBuyNowUnEnable();
                    btnAddCart.setVisibility(View.GONE);
                    btnBugNow.setText("商品已下架");
                    break;
                case STATUS_TWO:
                    btnBugNow.setVisibility(View.VISIBLE);
                    setBuyNowUnEnable();
                    btnAddCart.setVisibility(View.GONE);
                    btnBugNow.setText("商品已售罄");
                    break;
                case STATUS_THREE:
                    btnBugNow.setVisibility(View.VISIBLE);
                    setBuyNowUnEnable();
                    btnAddCart.setVisibility(View.GONE);
                    btnBugNow.setText("预售结束");
                    break;
            }
        }
    }

    /**
     * 生成sku选择列表
     */
    private void createSkuItemList() {
        // Clears the old rows and views first so that calling setBtnState again does not stack
        // duplicate rows.
        proSkuItemViewList.clear();
        llSkuList.removeAllViews();
        ProSkuPropsBean[] skuPropsList = proDetailModel.getSkuProps();
        if (skuPropsList != null && skuPropsList.length > 0) {
            // Counts properties that offer a single value. Example: two properties with one value
            // each give a count of 2, equal to the length, so the choice is already complete and
            // setSkuState(0) computes stock, price and availability at once.
            int isAllOnlyOneSkuProps = 0;
            for (int i = 0; i < skuPropsList.length; i++) {
                ProSkuPropsBean skuPropsModel = skuPropsList[i];
                ProSkuItemNewView proSkuItemView = new ProSkuItemNewView(context);
                proSkuItemView.setSelectSkuListener(this);
                proSkuItemView.setOperatottpeType(getOperatottpeType());
                proSkuItemView.setData(skuPropsModel);
                if (skuPropsModel.getValues().length == 1) {
                    // Records that row's current id group in tempSelectList; getSelectValue uses
                    // this list when no sku id has been stored yet.
                    tempSelectList.add(proSkuItemView.getSelectSkuIdGroup());
                    isAllOnlyOneSkuProps++;
                }
                proSkuItemViewList.add(proSkuItemView);
                llSkuList.addView(proSkuItemView);
            }
            if (isAllOnlyOneSkuProps == skuPropsList.length) {
                isSelcetedFullSkuItem = true;
                setSkuState(0);
            }
        } else {
            // A product with no properties is treated as one sku with id "0" and an empty name
            // group, priced by mode, and it is marked complete straight away.
            isSelcetedFullSkuItem = true;
            selectValue.put(SELECTSKUNAMEGROUP, "");
            selectValue.put(SELECTSKUID, "0");
            if (operatottpeType == OPERATOTTPE_IMMEDIATE) {
                selectValue.put(SELECTSKUPRICE, proDetailModel.getGroupPrice());
            } else {
                selectValue.put(SELECTSKUPRICE, proDetailModel.getMemberPrice());
            }

            selectValue.put(SELECTSKUIDGRISPROMOTION, String.valueOf(proDetailModel.getIsPromotion()));
            setLimitTip(operatottpeType == OPERATOTTPE_IMMEDIATE ? proDetailModel.getGroupLimitQuantity() : proDetailModel.getLimitQuantity());
        }

        //动态设置显示高度
        Window window = getWindow();
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams attri = window.getAttributes();
        attri.width = display.getWidth();
        if (skuPropsList != null) {
            if (skuPropsList.length > 1) {
                attri.height = display.getHeight() * 3 / 4;
            } else if (skuPropsList.length == 1) {
                attri.height = display.getHeight() * 2 / 3;
            } else if (skuPropsList.length == 0) {
                attri.height = display.getHeight() / 2;
            }
        } else {
            attri.height = display.getHeight() / 2;
        }
        window.setAttributes(attri);
    }

    /**
     * 设置限购提示文字
     */
    private void setLimitTip(int limitNum) {
        // A positive limit shows the tip; zero or less hides it. The value is stored either way,
        // and 0 is what validateProNum reads as no limit.
        if (limitNum > 0)

        {
            tvLimitTip.setVisibility(View.VISIBLE);
            StringUtils.setText(tvLimitTip, String.format("(商品限购%s件)", limitNum));
        } else

        {
            tvLimitTip.setVisibility(View.GONE);
        }

        this.limitNum = limitNum;
    }

    /**
     * 广播取消注册
     */
    public void unRegisterBroadCast() {
        // Delegates to each row in the current list. This must run before the list is cleared, or
        // the rows are no longer reachable.
        if (proSkuItemViewList.size() > 0) {
            for (int i = 0; i < proSkuItemViewList.size(); i++) {
                proSkuItemViewList.get(i).unRegisterBroadCast();
            }

        }
    }

    // 移除全部sku列表布局
    public void removeAllProSkuView() {
        // Views are removed and the rows unregistered before the list is emptied, since
        // unRegisterBroadCast walks that same list.
        llSkuList.removeAllViews();
        unRegisterBroadCast();
        proSkuItemViewList.clear();
    }

    /**
     * 发送广播通知刷新sku状态
     */
    private void refreshProSkuState() {
        // Sent at the end of setSkuState, after the row states have been written, so any receiver
        // of this action sees the updated states.
        Intent intent = new Intent("PROSKU_CHANGESKUSTATE");
        context.sendBroadcast(intent);
    }

    /**
     * 获取正确的选择值
     */
    private Map<String, String> getSelectValue() {
        // Appends each selected row's name group plus ';' to the shared buffer and trims the last
        // separator. The map's name-group entry keeps the value validate stored just before.
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            ProSkuItemNewView proSkuItemView = proSkuItemViewList.get(i);
            if (!StringUtils.isEmpty(proSkuItemView.getSelectSkuIdGroup())) {
                selectSkuNameGroup.append(proSkuItemView.getSelectSkuNameGroup() + ";");
            }
        }

        if (selectSkuNameGroup.length() > 0) {
            selectSkuNameGroup.deleteCharAt(selectSkuNameGroup.length() - 1);
        }
        // With no sku id stored yet, it runs the combination lookup over tempSelectList. That
        // lookup stores the id and price when the list covers every property, and it adds to
        // proStockNum as a side effect.
        if (StringUtils.isEmpty(selectValue.get(SELECTSKUID))) {
            getSelectProSkuIdInfoList(tempSelectList);
        }
        // The quantity is passed as the raw field text; the store id is turned into text by string
        // concatenation.
        selectValue.put(PRONNUM, etPronum.getText().toString());
        selectValue.put(STOREID, proDetailModel.getStoreId() + "");
        return selectValue;
    }


    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    @Override
    public void onClick(View view) {
        // Add-cart and buy-now both skip fast repeat taps and need a listener and a passing
        // validate. validate runs before getSelectValue because it writes the name group into the
        // map. The quantity is then reset to "1" for the next opening.
        switch (view.getId()) {
            case R.id.btn_addcart://加入购物车
                if (!fastClickAvoider.isFastClick()) {
                    if (iProSkuOperatorListener != null && validate()) {
                        iProSkuOperatorListener.addCart(getSelectValue(), btnAddCart);
                        dismiss();
                        etPronum.setText("1");
                    }
                }
                break;
            case R.id.btn_bugnow://立即下单
                if (!fastClickAvoider.isFastClick()) {
                    if (iProSkuOperatorListener != null && validate()) {
                        iProSkuOperatorListener.buyNow(getSelectValue(), btnBugNow);
                        dismiss();
                        etPronum.setText("1");
                    }
                }
                break;
            // Closing dismisses the dialog and notifies the listener even when nothing was chosen.
            case R.id.iv_closeproskudialog:
                dismiss();
                if (iProSkuOperatorListener != null) {
                    iProSkuOperatorListener.onClose();
                }
                break;
            case R.id.iv_subtractpronum://产品数量减
                // Example: "3" becomes "2". At 1 or below it shows a toast and leaves the text
                // alone, and empty text becomes "1".
                if (!StringUtils.isEmpty(String.valueOf(etPronum.getText()))) {
                    proNum = Integer.parseInt(String.valueOf(etPronum.getText()));
                    if (proNum <= 1) {
                        ToastUtil.showToast(context, "不能再减少了哦");
                        break;
                    }
                    proNum--;
                    StringUtils.setText(etPronum, String.valueOf(proNum));
                    etPronum.setSelection(etPronum.getText().length());
                } else {
                    StringUtils.setText(etPronum, "1");
                    etPronum.setSelection(etPronum.getText().length());
                }

                break;
            case R.id.iv_addpronum://产品数量加
                // The increased value is written only if validateProNum accepts it; on refusal
                // validateProNum has already written the clamped value. Example: limit 2 and text
                // "2" gives 3, so a limit toast appears and the field stays "2".
                if (!StringUtils.isEmpty(String.valueOf(etPronum.getText()))) {
                    proNum = Integer.parseInt(String.valueOf(etPronum.getText()));
                    proNum++;
                    if (validateProNum(proNum)) {
                        StringUtils.setText(etPronum, String.valueOf(proNum));
                        etPronum.setSelection(etPronum.getText().length());
                    }
                } else {
                    StringUtils.setText(etPronum, "1");
                    etPronum.setSelection(etPronum.getText().length());
                }
                break;
            case R.id.iv_proimage:
                // The preview gets the product bean, the image currently shown and the selected
                // value names from checkSelect.
                Intent intent = new Intent(context, ProSkuImagePreviewActivity.class);
                intent.putExtra("proDetailModel", proDetailModel);
                intent.putExtra("imageUrl", proImageUrl);
                intent.putExtra("skuGroup", checkSelect());
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    private boolean validateProNum(int proNum) {
        // Stock is read back from the stock label rather than proStockNum. When a limit is set and
        // the request is within it, the request is clamped to stock; above the limit, it is
        // clamped to the limit. Example: limit 5 and stock 3: a request of 4 writes "3" with an
        // out-of-range toast, and a request of 6 writes "5" with the limit toast. With no limit
        // and stock 3, a request of 4 writes "3". Each write fires the text watcher again.
        int stockNum = BaseParser.parseInt(tvProStockNum.getText().toString());
        if (limitNum != 0) {
            if (limitNum >= proNum) {
                if (proNum > stockNum) {
                    etPronum.setText(String.valueOf(stockNum));
                    etPronum.setSelection(etPronum.getText().length());
                    ToastUtil.showToastLong(context, "数量超出范围");
                    return false;
                }
            } else if (limitNum < proNum) {
                etPronum.setText(String.valueOf(limitNum));
                etPronum.setSelection(etPronum.getText().length());
                ToastUtil.showToastLong(context, "亲,该商品限购" + limitNum + "件哦");
                return false;
            }
        } else {
            if (proNum > stockNum) {
                etPronum.setText(String.valueOf(stockNum));
                etPronum.setSelection(etPronum.getText().length());
                ToastUtil.showToastLong(context, "数量超出范围");
                return false;
            }
        }
        return true;
    }

    @Override
    public void selectSkuListener(int operationType) {
        // Rows report each selection change here; createSkuItemList calls setSkuState directly
        // with 0 instead.
        setSkuState(operationType);
    }

    /**
     * 设置Sku状态
     */
    private void setSkuState(int operationType) {
        // After a change reported with 1, the mode's product-level limit tip is shown again and
        // the stored limit is cleared to 0. A completed combination in the lookup below can then
        // set a per-sku limit.
        if (operationType == 1) {
            if (operatottpeType == OPERATOTTPE_IMMEDIATE) {
                setLimitTip(proDetailModel.getGroupLimitQuantity());
            } else {
                setLimitTip(proDetailModel.getLimitQuantity());
            }
            limitNum = 0;
        }
        // Both values must be reset before the lookup, because getSelectProSkuIdInfoList sets the
        // flag only on a full match and adds each match's quantity to proStockNum with +=.
        isSelcetedFullSkuItem = false;
        proStockNum = 0;
        // Gathers the id groups of rows that have a selection, along with their row indexes;
        // setSkuItemState leaves those rows unchanged.
        List<String> selectSkuItemIdGroupList = new ArrayList<String>();
        List<Integer> inoperationSkuItemIndexList = new ArrayList<Integer>();  //没有操作的ProSkuViewIndex,也就是实际要进行反操作的view
        //将选中的skuIdGroup添加到List中
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            if (!StringUtils.isEmpty(proSkuItemViewList.get(i).getSelectSkuIdGroup())) {
                selectSkuItemIdGroupList.add(proSkuItemViewList.get(i).getSelectSkuIdGroup());
                inoperationSkuItemIndexList.add(i);
            }
        }
        int selectNum = selectSkuItemIdGroupList.size();
        // Sums the stock of every combination holding all current selections. Example: with "red"
        // picked, red;S with quantity 2 and red;M with quantity 0 give stock 2, which is written
        // to the stock label next.
        List<ProSkuIdInfoBean> selectProSkuIdInfo = getSelectProSkuIdInfoList(selectSkuItemIdGroupList);
        StringUtils.setText(tvProStockNum, String.valueOf(proStockNum));
        // Every selection change resets the quantity to 1 and hides the cross-border notice.
        StringUtils.setText(etPronum, "1");
        etPronum.setSelection(etPronum.getText().length());
        tvOverLimitAccount.setVisibility(View.GONE);
        if (!StringUtils.isEquals(String.valueOf(etPronum.getText()), "0")) {
            setBuyNowEnable();
        }
        //显示可选择sku商品最后一个sku是不改变库存状态的
        //刷新其他sku显示状态
        if (selectNum == proSkuItemViewList.size() || operationType == 0) {

            if (operationType == 1 && selectNum == proSkuItemViewList.size() - 1 && selectNum != 1) {
                refreshProSkuState();
                return;
            }
            // For row j, the lookup uses the selections of every other row, and only row j plus
            // any unselected rows are updated. Each of these lookups adds to proStockNum again,
            // but the stock label was already written before the loop.
            for (int j = 0; j < proSkuItemViewList.size(); j++) {
                inoperationSkuItemIndexList.clear();
                selectSkuItemIdGroupList.clear();
                for (int i = 0; i < proSkuItemViewList.size(); i++) {
                    if (i != j) {
                        if (!StringUtils.isEmpty(proSkuItemViewList.get(i).getSelectSkuIdGroup())) {
                            selectSkuItemIdGroupList.add(proSkuItemViewList.get(i).getSelectSkuIdGroup());
                            inoperationSkuItemIndexList.add(i);
                        }
                    }
                }
                selectProSkuIdInfo = getSelectProSkuIdInfoList(selectSkuItemIdGroupList);
                setSkuItemState(inoperationSkuItemIndexList, selectProSkuIdInfo);
            }
        } else {
            setSkuItemState(inoperationSkuItemIndexList, selectProSkuIdInfo);
            showSkuPic(proDetailModel.getPicUrl());
        }

        refreshProSkuState();
    }

    /**
     * 设置sku状态
     */
    private void setSkuItemState(List<Integer> inoperationSkuItemIndexList, List<ProSkuIdInfoBean> selectProSkuIdInfo) {
        // Rows whose index is in the list keep their state. For each value of the other rows, it
        // asks whether any matching combination contains that value id in its group text and has
        // quantity above 0.
        for (int i = 0; i < proDetailModel.getSkuProps().length; i++) {
            if (!inoperationSkuItemIndexList.contains(i)) {
                //不是选中的，选中的单选状态不需要刷新,进行更改状态的sku
                //遍历所有的skuItemValue
                ProSkuPropsBean.Value[] value = proDetailModel.getSkuProps()[i].getValues();
                for (int j = 0; j < value.length; j++) {
                    boolean isStoreCountZero = true;
                    //判断value在选中的skuitemlist里的库存
                    for (int k = 0; k < selectProSkuIdInfo.size(); k++) {
                        if (selectProSkuIdInfo.get(k).getProPpathIdMap().getSkuPropsGroup().contains(value[j].getValueId()) && selectProSkuIdInfo.get(k).getProSkuItemInfo().getQuantity() > 0) {
                            isStoreCountZero = false;
                            break;
                        }
                    }
                    // A value with no stock gets 0. In group-buy mode, only values flagged "1" for
                    // the group activity get their store count; other values keep their previous
                    // state.
                    if (isStoreCountZero) {
                        proSkuItemViewList.get(i).updateGroupItem(j, 0);
                    } else {
                        if (operatottpeType == OPERATOTTPE_IMMEDIATE) {
                            //拼团活动特殊化处理(商品sku选中状态)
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
    }

    /**
     * 根据skuIdGroup获取ProSkuIdInfoBean list
     */
    private List<ProSkuIdInfoBean> getSelectProSkuIdInfoList(List<String> selectSkuItemIdGroupList) {
        // Keeps each combination whose ';'-split group holds every selected id group, so an empty
        // selection matches all of them. Example: the group "c1;s2" splits into ["c1", "s2"] and
        // matches the selection ["s2"]. Every match also adds its quantity to proStockNum.
        List<ProSkuIdInfoBean> result = new ArrayList<ProSkuIdInfoBean>();
        for (int i = 0; i < proSkuIdInfoList.size(); i++) {
            boolean isContains = true;
            for (int j = 0; j < selectSkuItemIdGroupList.size(); j++) {
                ProPpathIdMapBean proPpathIdMap = proSkuIdInfoList.get(i).getProPpathIdMap();
                if (!Arrays.asList(proPpathIdMap.getSkuPropsGroup().split(";")).contains(selectSkuItemIdGroupList.get(j))) {
                    isContains = false;
                    break;
                }
            }
            if (isContains) {
                proStockNum += proSkuIdInfoList.get(i).getProSkuItemInfo().getQuantity();
                Debug.i("库存数量", proStockNum + " ");
                result.add(proSkuIdInfoList.get(i));
                // Only when the selection covers every property is the first match taken as the
                // chosen sku. It stores the id, price, group and promotion flag, switches the
                // picture, and break ends the scan.
                if (selectSkuItemIdGroupList.size() == proDetailModel.getSkuProps().length) {
                    //保存本次选择的sku组合ID
                    isSelcetedFullSkuItem = true;
                    selectValue.put(SELECTSKUID, proSkuIdInfoList.get(i).getSkuId());
                    ProSkuItemInfoBean proSkuItemInfoBean = proSkuIdInfoList.get(i).getProSkuItemInfo();
                    promotionLimitQuantity = proSkuItemInfoBean.getPromotionLimitQuantity();
                    promotionLimitQuantityTips = proSkuItemInfoBean.getPromotionLimitQuantityTips();
                    showPromotionLimitTips();
                    // The stored price follows the mode: the group price for group buy, the member
                    // price otherwise.
                    switch (operatottpeType) {
                        case OPERATOTTPE_IMMEDIATE:
                            selectValue.put(SELECTSKUPRICE, String.valueOf(proSkuIdInfoList.get(i).getProSkuItemInfo().getGroupPrice()));
                            break;
                        default:
                            selectValue.put(SELECTSKUPRICE, String.valueOf(proSkuIdInfoList.get(i).getProSkuItemInfo().getMemberPrice()));
                            break;
                    }
                    //sku主图切换
                    showSkuPic(proSkuIdInfoList.get(i).getProSkuItemInfo().getPicUrl());

                    selectValue.put(SELECTSKUIDGROUP, proSkuIdInfoList.get(i).getProPpathIdMap().getSkuPropsGroup());
                    selectValue.put(SELECTSKUIDGRISPROMOTION, String.valueOf(proSkuIdInfoList.get(i).getProSkuItemInfo().getIsPromotion()));
                    // Limit and price labels are updated per sku only for businessType 0.
                    if (businessType == 0) {
                        String levelName = proSkuIdInfoList.get(i).getProSkuItemInfo().getLevelName();
                        int limitQuantity = proSkuIdInfoList.get(i).getProSkuItemInfo().getLimitQuantity();
                        if (operatottpeType == 3) {
                            // Group-buy limit rules: a positive sku limit below the group limit,
                            // or any positive sku limit when the group limit is 0, wins; a larger
                            // one is capped at the group limit; a sku limit of 0 uses the group
                            // limit. Example: sku 2 and group 5 give 2, sku 8 and group 5 give 5,
                            // and sku 5 and group 5 make no call, keeping the earlier value.
                            if (limitQuantity > 0) {
                                if (limitQuantity < proDetailModel.getGroupLimitQuantity() || proDetailModel.getGroupLimitQuantity() == 0) {
                                    setLimitTip(limitQuantity);
                                } else if (proDetailModel.getGroupLimitQuantity() != 0 && limitQuantity > proDetailModel.getGroupLimitQuantity()) {
                                    setLimitTip(proDetailModel.getGroupLimitQuantity());
                                }
                            } else {
                                setLimitTip(proDetailModel.getGroupLimitQuantity());
                            }
                            StringUtils.setText(tvCurrentPrice, proSkuIdInfoList.get(i).getProSkuItemInfo().getGroupPrice());
                            if (!StringUtils.isEquals(proSkuIdInfoList.get(i).getProSkuItemInfo().getGroupPrice(), proSkuIdInfoList.get(i).getProSkuItemInfo().getPrice())) {
                                tvOriginalPrice.setVisibility(View.VISIBLE);
                                StringUtils.setText(tvOriginalPrice, "¥" + proSkuIdInfoList.get(i).getProSkuItemInfo().getPrice());
                                showLevelLabel(levelName);
                            } else {
                                tvOriginalPrice.setVisibility(View.GONE);
                            }
                        } else {
                            // && binds before ||, so a positive sku limit wins when the product
                            // limit is 0 or larger; otherwise the product limit is used. Example:
                            // sku 3 and product 0 give 3, sku 3 and product 2 give 2, and sku 0
                            // gives the product limit.
                            if (limitQuantity > 0 && proDetailModel.getLimitQuantity() == 0 || (limitQuantity > 0 && limitQuantity < proDetailModel.getLimitQuantity())) {
                                setLimitTip(limitQuantity);
                            } else {
                                setLimitTip(proDetailModel.getLimitQuantity());
                            }
                            // The original price and level label appear only when the sku's member
                            // price differs from its list price.
                            StringUtils.setText(tvCurrentPrice, proSkuIdInfoList.get(i).getProSkuItemInfo().getMemberPrice());
                            if (!StringUtils.isEquals(proSkuIdInfoList.get(i).getProSkuItemInfo().getMemberPrice(), proSkuIdInfoList.get(i).getProSkuItemInfo().getPrice())) {
                                tvOriginalPrice.setVisibility(View.VISIBLE);
                                StringUtils.setText(tvOriginalPrice, "¥" + proSkuIdInfoList.get(i).getProSkuItemInfo().getPrice());
                                showLevelLabel(levelName);
                            } else {
                                tvOriginalPrice.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 获得带操作的ProSkuIdInfo集合
     */
    private List<ProSkuIdInfoBean> getProSkuIdInfo() {
        // For each path entry, the first item info with an equal sku id is paired with it. The
        // result follows the path-map order and is empty when there are no path entries.
        List<ProSkuIdInfoBean> proSkuIdInfoList = new ArrayList<ProSkuIdInfoBean>();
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
     * 设置立即购买按钮UnEnable
     */
    private void setBuyNowUnEnable() {
        // Both buttons are greyed and disabled whether they are visible or not.
        btnBugNow.setBackgroundColor(context.getResources().getColor(R.color.light_text_color));
        btnBugNow.setEnabled(false);
        btnAddCart.setBackgroundColor(context.getResources().getColor(R.color.light_text_color));
        btnAddCart.setEnabled(false);
    }

    /**
     * 设置立即购买按钮Enable
     */
    private void setBuyNowEnable() {
        // The add-cart button uses the main color in mode ONE, where it is the only action, and a
        // fixed literal color in every other mode.
        btnBugNow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        btnBugNow.setEnabled(true);

        if (operatottpeType == OPERATOTTPE_ONE) {
            btnAddCart.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        } else {
            btnAddCart.setBackgroundColor(Color.parseColor("#ffa72d"));
        }
        btnAddCart.setEnabled(true);
    }

    /**
     * 验证是否超出购买额度
     */
    private void validateMaxCrossBorderProductAmount() {
        // Runs only for cross-border goods with a positive cap once a full combination is chosen,
        // and it reads the price from the current price label. A quantity of 1 is always allowed.
        // Example: cap 2000 and price 800: quantity 3 gives 2400, which disables the buttons and
        // shows the notice, while quantity 2 gives 1600 and passes.
        double maxCrossBorderProductAmounts = BaseParser.parseDouble(proDetailModel.getMaxCrossBorderProductAmount());
        if (proDetailModel.getIsCrossBorderProduct() == 1 && maxCrossBorderProductAmounts > 0 && isSelcetedFullSkuItem) {
            proNum = Integer.parseInt(String.valueOf(etPronum.getText()));
            double price = BaseParser.parseDouble(tvCurrentPrice.getText().toString());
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

    public boolean validate() {
        boolean result = true;
        // Starts the name buffer empty, then needs every row to have a value. A toast names the
        // first category that has none. The names are joined with ';' and stored under
        // SELECTSKUNAMEGROUP. With no rows, it passes and leaves the name entry as
        // createSkuItemList set it.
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
            if (result && selectSkuNameGroup.length() > 0) {
                selectSkuNameGroup.deleteCharAt(selectSkuNameGroup.length() - 1);
                selectValue.put(SELECTSKUNAMEGROUP, selectSkuNameGroup.toString());
            }
        }

        // In group-buy mode, the result becomes false as soon as any row's isHasNewSku returns
        // true, and no toast is shown for this case.
        if (operatottpeType == OPERATOTTPE_IMMEDIATE) {
            boolean isAllSkuGroupActivity = false;

            // Any row whose only value is outside the group buy rejects it.
            if (proSkuItemViewList != null && proSkuItemViewList.size() > 0) {
                for (int i = 0; i < proSkuItemViewList.size(); i++) {
                    isAllSkuGroupActivity |= proSkuItemViewList.get(i).isHasNewSku();
                }
            }
            if (isAllSkuGroupActivity) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Both callbacks receive the dialog's own selectValue field, which later selections keep
     * writing into.
     */
    public interface IProSkuOperatorListener {
        void addCart(Map<String, String> selectValue, Button btnAddCart);

        void buyNow(Map<String, String> selectValue, Button btnBuyNow);

        void onClose();
    }

    public void setIProSkuOperatorListener(IProSkuOperatorListener iProSkuOperatorListener) {
        this.iProSkuOperatorListener = iProSkuOperatorListener;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Empty text is silently set to 1 and the buttons are enabled; "0" is set to 1 with an
        // out-of-range toast.
        if (StringUtils.isEmpty(String.valueOf(etPronum.getText()))) {
            etPronum.setText("1");
            etPronum.setSelection(etPronum.getText().length());
            setBuyNowEnable();
        } else if (StringUtils.isEquals(String.valueOf(etPronum.getText()), "0")) {
            etPronum.setText("1");
            etPronum.setSelection(etPronum.getText().length());
            ToastUtil.showToastLong(context, "数量超出范围");
            if (!StringUtils.isEquals(String.valueOf(etPronum.getText()), "0")) {
                setBuyNowEnable();
            }
        }
    }

    /**
     * Read by createSkuItemList to pass the current mode to each new row.
     */
    public int getOperatottpeType() {
        return operatottpeType;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void showLevelLabel(String levelName) {
        // Group-buy mode always shows a fixed group label. Otherwise any non-empty level name is
        // shown whatever the promotion flag, and an empty one hides the label.
        if (operatottpeType == 3) {
            tvActivityLabel.setVisibility(View.VISIBLE);
            tvActivityLabel.setText("拼团特惠");
        } else if (!StringUtils.isEmpty(levelName) && proDetailModel.getIsPromotion() == 1) {
            StringUtils.setText(tvActivityLabel, levelName);
            tvActivityLabel.setVisibility(View.VISIBLE);
        } else if (!StringUtils.isEmpty(levelName)) {
            StringUtils.setText(tvActivityLabel, levelName);
            tvActivityLabel.setVisibility(View.VISIBLE);
        } else
            tvActivityLabel.setVisibility(View.GONE);
    }

    private void showSkuPic(String skuPic) {
        // An empty sku picture falls back to the product picture. The chosen URL is stored so that
        // the preview opens the same image.
        if (!StringUtils.isEmpty(skuPic)) {
            proImageUrl = skuPic;
        } else {
            proImageUrl = proDetailModel.getPicUrl();
        }

        WelreVioImageLoader.getInstance().loadImage(proImageUrl, ivProImage);
    }

    /**
     * 获取已选择的sku值名称，以逗号分隔
     */
    private String checkSelect() {
        // Keeps the part after the first ':' of each selected name group and joins the parts with
        // ','. Example: "Color:Red" and "Size:M" give "Red,M".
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
     * Filled in createSkuItemList with the id groups of single-value rows and read by
     * getSelectValue when no sku id has been stored.
     */
    private List<String> tempSelectList = new ArrayList<>();

    /**
     * 初始化商品价格显示
     */
    private void initPrice(String currentPrice, String memberPrice) {
        // currentPrice receives the list price, and memberPrice the member or group price. When
        // they differ, the label shows the product's list price struck through. Example: list "99"
        // and member "89" show "¥99".
        if (!StringUtils.isEquals(memberPrice, currentPrice)) {
            tvOriginalPrice.setVisibility(View.VISIBLE);
            StringUtils.setText(tvOriginalPrice, "¥" + proDetailModel.getPrice());
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间线
            if (proDetailModel.getIsPromotion() == 1) {
                StringUtils.setText(tvActivityLabel, proDetailModel.getLevelName());
                tvActivityLabel.setVisibility(View.VISIBLE);
            }
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
        }
    }
}
