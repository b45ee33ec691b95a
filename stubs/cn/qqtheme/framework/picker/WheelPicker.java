// Stand-in for AndroidPicker: the dialog shared by the pickers. A bar with cancel and submit on
// top, the picker's wheels (NumberPickers) below; submit calls back with the pick and closes.
// Look-only settings a NumberPicker can't show (shadow, divider ratio; text colour and size
// before Android 10) are accepted and have no effect.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class WheelPicker {
    protected final Activity activity;
    private final Dialog dialog;
    private int gravity = Gravity.BOTTOM;
    private int topBackgroundColor = 0xFFFFFFFF;
    private boolean topLineVisible = true;
    private int cancelTextColor = 0xFF000000;
    private int submitTextColor = 0xFF000000;
    private int dividerColor = 0xFFDDDDDD;
    private int backgroundColor = 0xFFFFFFFF;
    protected int textColor = 0xFF000000;
    protected int textSize;
    protected boolean cycleDisable;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The wheels, built on each show(). */
    protected abstract View makeCenterView();

    /** Called when submit is pressed. */
    protected abstract void onSubmit();

    protected NumberPicker makeWheel(int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setWrapSelectorWheel(!cycleDisable);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColor);
            if (textSize > 0) wheel.setTextSize(textSize * activity.getResources().getDisplayMetrics().scaledDensity);
        }
        return wheel;
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);
        LinearLayout top = new LinearLayout(activity);
        top.setBackgroundColor(topBackgroundColor);
        top.addView(makeButton("取消", cancelTextColor, false), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(makeButton("确定", submitTextColor, true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(top);
        if (topLineVisible) {
            View line = new View(activity);
            line.setBackgroundColor(dividerColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(makeCenterView());
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView makeButton(String text, int color, final boolean submit) {
        TextView button = new TextView(activity);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setGravity(submit ? Gravity.END : Gravity.START);
        button.setText(text);
        button.setTextColor(color);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (submit) onSubmit();
            }
        });
        return button;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    public void setTopLineVisible(boolean visible) {
        topLineVisible = visible;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public void setCycleDisable(boolean disable) {
        cycleDisable = disable;
    }

    /**
     * In this stub the ratio is ignored and every divider is drawn the same, while AndroidPicker
     * uses the ratio to shorten the divider lines on the wheels.
     */
    public void setDividerRatio(float ratio) {
    }

    /**
     * In this stub the colour and alpha are ignored and no shade is drawn, while AndroidPicker
     * paints this colour behind the selected item.
     */
    public void setShadowColor(int color, int alpha) {
    }
}
