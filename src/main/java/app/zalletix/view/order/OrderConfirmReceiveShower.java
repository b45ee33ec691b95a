/*
 * Shows a confirm-receipt dialog for one order and reports a positive answer to a listener. show()
 * opens the dialog with a custom layout and stores the order's tid on the positive button. Either
 * button dismisses the dialog, and only the positive one passes that tid to onConfirm.
 */
package app.zalletix.view.order;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderBean;

public class OrderConfirmReceiveShower implements View.OnClickListener {

    private AlertDialog dialog;

    private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public OrderConfirmReceiveShower(Context context) {
        // The dialog is created once and reused for every show call.
        dialog = new AlertDialog.Builder(context).create();
    }

    public void show(OrderBean orderBean) {
        // A null order shows nothing.
        if (orderBean != null) {
            dialog.show();
            // The layout is set after show(), once the dialog has built its window, so the custom
            // content replaces the default one.
            dialog.getWindow().setContentView(R.layout.dialog_confirm_receive);
            Button positiveBtn = (Button) dialog.getWindow().findViewById(R.id.positive_btn);
            // The order id travels in the button's tag and is read back in onClick.
            positiveBtn.setTag(orderBean.getTid());
            positiveBtn.setOnClickListener(this);
            Button negativeBtn = (Button) dialog.getWindow().findViewById(R.id.negative_btn);
            negativeBtn.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses the dialog; only the positive button notifies the listener.
        dialog.dismiss();

        if (v.getId() == R.id.positive_btn) {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm((String)v.getTag());
            }
        }
    }

    public interface OnConfirmListener {
        void onConfirm(String orderId);
    }
}
