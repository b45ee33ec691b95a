/*
 * One SKU property row on the product detail page: a property name shown above a
 * MultiLineRadioGroup of check boxes, one for each value. setOperatottpeType should be called
 * before setData, because setData passes it to the radio group and uses it to decide whether a
 * lone value is selected automatically. Checking or unchecking an in-stock value stores the choice
 * as "categoryId:valueId" and "categoryName:valueName" and reports it through ISelectSkuListener;
 * callers read the pair back through the getters. A broadcast receiver for "PROSKU_CHANGESKUSTATE"
 * is registered at construction and unregistered when the view leaves the window.
 */
package app.zalletix.view.productDetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;

/**
 * 商品详情SKU部分，SKU类别View
 */
public class ProSkuItemNewView extends LinearLayout {
    MultiLineRadioGroup skuRadioGroup;
    private ProSkuPropsBean model;
    /**
     * Stays -1 until the first in-stock check change, then becomes 0 after a check and 1 after an
     * uncheck.
     */
    private int operationType = -1;
    /**
     * Selection in "categoryId:valueId" form, for example "12:5". It is empty after an uncheck and
     * null before any selection.
     */
    private String selectSkuIdGroup;
    /**
     * The same selection in "categoryName:valueName" form.
     */
    private String selectSkuNameGroup;
    private String skuCategoryId;
    private String skuCategoryName;
    TextView tvSkuCategoryName;
    private ISelectSkuListener iSelectSkuListener;
    private Context context;
    /**
     * Set by setData when the only value is not selected automatically under operation type 3.
     */
    private boolean hasNewSku = false;
    private ProSkuItemInfoBean itemInfoModel;
    private int operatottpeType;

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    public ProSkuItemNewView(Context context) {
        this(context, null);
    }

    public ProSkuItemNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProSkuItemNewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context);
    }

    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.item_sku, this, true);
        tvSkuCategoryName = (TextView) findViewById(R.id.tv_sku_category_name);
        skuRadioGroup = (MultiLineRadioGroup) findViewById(R.id.sku_radio_group);
        initListener();
        registerBroadCast();
    }

    private void initListener() {
        skuRadioGroup.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckedChangedListener() {
            @Override
            public void onItemChecked(MultiLineRadioGroup group, int checkedId, boolean isChecked) {
                // checkedId is used directly as an index into the property's values, so the
                // group's child order must follow that array. Values with no stock are ignored:
                // the stored selection stays as it was and the listener is not called.
                ProSkuPropsBean.Value value = model.getValues()[checkedId];
                if (value.getStoreCount() > 0) {
                    if (isChecked) {
                        operationType = 0;
                        // Example: category id 12 and value id 5 give "12:5".
                        selectSkuIdGroup = skuCategoryId + ":" + value.getValueId();
                        selectSkuNameGroup = skuCategoryName + ":" + value.getName();
                    } else {
                        selectSkuIdGroup = "";
                        selectSkuNameGroup = "";
                        operationType = 1;
                    }
                    if (iSelectSkuListener != null) {
                        iSelectSkuListener.selectSkuListener(operationType);
                    }
                }
            }
        });
    }

    public void setData(ProSkuPropsBean proSkuPropsBean) {
        if (proSkuPropsBean != null) {
            model = proSkuPropsBean;
            skuCategoryName = proSkuPropsBean.getPropName();
            tvSkuCategoryName.setText(skuCategoryName);

            skuCategoryId = String.valueOf(proSkuPropsBean.getPropId());
            skuRadioGroup.addModel(proSkuPropsBean, operatottpeType);

            skuRadioGroup.setChoiceMode(true);

            // When the group has exactly one child, that value is selected without user input.
            // Under operation type 3 it is selected only if its isGroupActivity is "1"; otherwise
            // hasNewSku is set and nothing is selected. Whenever the value is selected, the
            // selection strings are filled in here directly.
            if (skuRadioGroup.getChildCount() == 1) {//如果只有一个则直接选中
                ProSkuPropsBean.Value item = model.getValues()[0];
                if (operatottpeType != 3) {
                    skuRadioGroup.setItemChecked(0);
                    selectSkuNameGroup = skuCategoryName + ":" + item.getName();
                    selectSkuIdGroup = skuCategoryId + ":" + item.getValueId();
                } else if (item.getIsGroupActivity().equals("1")) {
                    skuRadioGroup.setItemChecked(0);
                    selectSkuNameGroup = skuCategoryName + ":" + item.getName();
                    selectSkuIdGroup = skuCategoryId + ":" + item.getValueId();
                } else {
                    hasNewSku = true;
                }
            }
        }
    }

    /**
     * position indexes the radio group's view list. A stock count of exactly 0 takes the
     * setCbenable path, and any other count, including a negative one, takes setCbNormal.
     */
    public void updateGroupItem(int position, int storeCount) {
        if (storeCount == 0) {
            skuRadioGroup.setCbenable((CheckBox) skuRadioGroup.getViewList().get(position));
        } else {
            skuRadioGroup.setCbNormal((CheckBox) skuRadioGroup.getViewList().get(position));
        }
    }

    public int getOperatottpeType() {
        return operatottpeType;
    }

    public void setOperatottpeType(int operatottpeType) {
        this.operatottpeType = operatottpeType;
    }

    public void setSelectSkuListener(ISelectSkuListener iSelectSkuListener) {
        this.iSelectSkuListener = iSelectSkuListener;
    }

    public String getSkuCategoryId() {
        return skuCategoryId;
    }

    public String getSkuCategoryName() {
        return skuCategoryName;
    }

    public String getSelectSkuIdGroup() {
        return selectSkuIdGroup;
    }

    public String getSelectSkuNameGroup() {
        return selectSkuNameGroup;
    }

    private void registerBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PROSKU_CHANGESKUSTATE");
        // The receiver is registered on the context passed at construction, and
        // unRegisterBroadCast must run to release it; onDetachedFromWindow does this.
        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    public void unRegisterBroadCast() {
        // Nulling the field turns later calls into no-ops, so a manual unregister followed by
        // detaching does not unregister twice.
        if (broadcastReceiver != null) {
            context.unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    public interface ISelectSkuListener {
        void selectSkuListener(int operationType);
    }

    /**
     * Clears only the check boxes; the stored model and the selection strings are kept.
     */
    public void cleanView() {
        skuRadioGroup.removeAllViews();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unRegisterBroadCast();
    }

    public boolean isHasNewSku() {
        return hasNewSku;
    }

    public MultiLineRadioGroup getSkuRadioGroup() {
        return skuRadioGroup;
    }

    /**
     * Sets the selection strings from the value at index id without changing the radio group's
     * checked state or calling the listener.
     */
    public void setSelectSkuIdGroup(int id) {
        ProSkuPropsBean.Value item = model.getValues()[id];
        selectSkuNameGroup = skuCategoryName + ":" + item.getName();
        selectSkuIdGroup = skuCategoryId + ":" + item.getValueId();
    }
}
