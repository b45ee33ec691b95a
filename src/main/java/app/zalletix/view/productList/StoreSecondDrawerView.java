/*
 * Builds in code a vertical panel with two radio buttons, all stores and current store, plus a
 * confirm button, and appends it to the given root layout. The choice lives only in the radio
 * buttons, and getAllSelect reads it back. Confirm simply calls allBrandGoods.rightEnter.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

/**
 * 适用门店筛选抽屉：在“全部门店”和“当前门店”中选一个，点“确定”回调 AllBrandGoods.rightEnter
 */
public class StoreSecondDrawerView {
    private final RadioButton mAllRb;

    public StoreSecondDrawerView(Context context, RelativeLayout rootLayout, final GoodsSecondDrawerLayoutView.AllBrandGoods allBrandGoods) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A RadioGroup keeps the two buttons mutually exclusive.
        RadioGroup group = new RadioGroup(context);
        mAllRb = new RadioButton(context);
        mAllRb.setText("全部门店");
        group.addView(mAllRb);
        RadioButton currentRb = new RadioButton(context);
        currentRb.setText("当前门店");
        group.addView(currentRb);
        // Checked after being added to the group, so it starts as the group's selection; all
        // stores is the default.
        mAllRb.setChecked(true);
        layout.addView(group);
        Button confirmBtn = new Button(context);
        confirmBtn.setText("确定");
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allBrandGoods.rightEnter();
            }
        });
        layout.addView(confirmBtn);
        rootLayout.addView(layout);
    }

    /**
     * Returns true for all stores and false for current store. The group starts with one button
     * checked and keeps them exclusive, so false means the other button is checked.
     */
    public boolean getAllSelect() {
        return mAllRb.isChecked();
    }
}
