/*
 * Bottom dialog that lists the regions with free shipping, one text row per region, under a
 * settable title. The constructor pins the window to the bottom at full display width and a third
 * of the display height. It then calls init to wire the close button and find the list and title
 * views, so setData and setTitle work only after construction finishes. Example: a 1920-pixel-tall
 * display gives a 640-pixel-tall dialog.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.module.widget.BaseDialog;

public class ProFreeShippingRegionDiaolog extends BaseDialog implements View.OnClickListener {
    private LinearLayout llytFreeshippingRegionList;
    private TextView tvTitle;

    public ProFreeShippingRegionDiaolog(Activity context) {
        super(context, R.layout.dialog_pro_freeshippingregion, R.style.dialog_bottom);
        getWindow().setGravity(Gravity.BOTTOM);
        // context is the inherited field that setData uses to build each row.
        this.context = context;
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        layoutParams.height = display.getHeight() * 1 / 3;
        getWindow().setAttributes(layoutParams);


        init();
    }

    @Override
    public void init() {
        super.init();
        findViewById(R.id.iv_close).setOnClickListener(this);
        llytFreeshippingRegionList = (LinearLayout) findViewById(R.id.llytFreeshippingRegionList);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
    }

    /**
     * regionList must not be null. Earlier rows are removed first, so repeated calls replace the
     * list rather than append to it; an empty array leaves the list empty.
     */
    public void setData(String[] regionList) {

        llytFreeshippingRegionList.removeAllViews();
        for (int i = 0; i < regionList.length; i++) {
            TextView tv = new TextView(context);
            tv.setText(regionList[i]);
            tv.setTextColor(context.getResources().getColor(R.color.light_text_color));
            tv.setTextSize(14);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margin is in pixels, so the 15-pixel gap between rows changes in physical size
            // with screen density, while setTextSize(14) is in scaled pixels.
            params.setMargins(0, 15, 0, 0);
            tv.setLayoutParams(params);
            llytFreeshippingRegionList.addView(tv);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is handled, and it dismisses the dialog.
        switch (v.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            default:
        }
    }
}
