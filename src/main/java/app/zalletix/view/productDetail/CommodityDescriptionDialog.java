/*
 * Bottom-sheet dialog that lists service descriptions. The constructor docks the window at the
 * bottom at full width, sets a fixed title and hooks up the close icon. setTipsData then rebuilds
 * the list, adding one larger title line and one smaller description line for each entry. The
 * content layout and the list container are the freeshippingregion resources, so the container is
 * looked up by that layout's ID.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ItemServiceTipsBean;

import com.sylarix.module.widget.BaseDialog;

import java.util.List;

/**
 * 商品服务说明：底部弹窗，每条服务一个标题和一段说明
 */
public class CommodityDescriptionDialog extends BaseDialog {
    private LinearLayout llytTipsList;

    public CommodityDescriptionDialog(Activity context) {
        super(context, R.layout.dialog_pro_freeshippingregion, R.style.dialog_bottom);
        // Gravity and width are set after super, once the window exists. MATCH_PARENT makes the
        // sheet span the whole screen width instead of the dialog style's width.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        ((TextView) findViewById(R.id.tvTitle)).setText("服务说明");
        // The dialog itself is the click listener, and onClick reacts only to iv_close.
        findViewById(R.id.iv_close).setOnClickListener(this);
        llytTipsList = (LinearLayout) findViewById(R.id.llytFreeshippingRegionList);
    }

    public void setTipsData(List<ItemServiceTipsBean> tipsList) {
        // Old rows are cleared first, so repeated calls replace the list rather than append to it.
        // A null list leaves the container empty.
        llytTipsList.removeAllViews();
        if (tipsList == null) return;
        for (ItemServiceTipsBean tips : tipsList) {
            // A title gets a 20 px top margin and its description 6 px. Each entry is therefore
            // set apart from the previous one, while its own two lines stay close together.
            addText(tips.getItemServiceTtile(), 14, R.color.dark_text_color, 20);
            addText(tips.getItemServiceSubTtile(), 12, R.color.light_text_color, 6);
        }
    }

    private void addText(String text, int size, int color, int marginTop) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(size);
        // color is a resource ID and is resolved to a real color here. The size is in sp, which is
        // setTextSize's default unit.
        tv.setTextColor(context.getResources().getColor(color));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, marginTop, 0, 0);
        llytTipsList.addView(tv, params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }
}
