/*
 * A bottom sheet that lets the user choose how a redeemed item is delivered. The constructor pins
 * the window to the bottom at full display width and calls init, which routes three rows to
 * onClick. The close row dismisses the sheet; the express row reports mode 0 and the in-store row
 * reports mode 1 to the listener set through setSelectExchangeModeListener.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.zalletix.R;

import com.sylarix.module.widget.BaseDialog;

public class IntegralExchangeModeDialog extends BaseDialog {

    public IntegralExchangeModeDialog(Activity context) {
        super(context, R.layout.dialog_integralexchangemode, R.style.dialog_bottom);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高

        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Uses the default display's width in pixels so the sheet spans the screen edge to edge.
        p.width = d.getWidth();  //宽度充满屏幕
        getWindow().setAttributes(p);
        this.context = context;
        init();
    }


    @Override
    public void init() {
        findViewById(R.id.ll_CloseExchangeModelDialog).setOnClickListener(this);
        findViewById(R.id.ll_ExpressDelivery).setOnClickListener(this);
        findViewById(R.id.ll_ToShop).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_CloseExchangeModelDialog:
                this.dismiss();
                break;
            case R.id.ll_ExpressDelivery:
                // Without a listener a choice is ignored. Choosing also leaves the dialog open, so
                // the listener must dismiss it if that is wanted.
                if (listener != null) {
                    listener.selectExchangeModeListener(0);
                }

                break;
            case R.id.ll_ToShop:
                if (listener != null) {
                    listener.selectExchangeModeListener(1);
                }
                break;
        }
    }

    public interface iSelectExchangeModeListener {
        void selectExchangeModeListener(int mode);
    }

    private iSelectExchangeModeListener listener;

    /**
     * 设置配送方式的监听
     *
     * @param listener
     */
    public void setSelectExchangeModeListener(iSelectExchangeModeListener listener) {
        this.listener = listener;
    }


}
