/*
 * A prompt asking the user to pick a store or continue, tied to scan-and-pay host activities. The
 * constructor fills the title, body and confirm label from its arguments, sends both buttons to
 * onClick and sizes the window. Cancel dismisses the prompt and tells a ScannerCameraActivity or
 * CaptureActivity host to cancel scanning. Confirm either opens the store list or tells the host
 * to start scanning for payment, depending on the confirm label.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.view.productList.ScannerCameraActivity;
import app.zalletix.view.productList.scanerbuy.scannerutils.CaptureActivity;

import com.base.BaseDialog;
import com.sylarix.androidframe.common.display.DimensUtil;

/***
 * 定位选择列表默认的制定门店的弹窗
 * 参照BaseDialog
 */
public class LocationForStoreSelectDialog extends BaseDialog {

    private View customView;
    private TextView titleTv, contentTv, cancelTv, confirmTv;

    public LocationForStoreSelectDialog(Activity context, String title, String content, String comfirmText) {
        super(context);
        this.setCancelable(true);
        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_location_store, null);
        //添加默认的Dialog样式
        setContentView(customView);
        //对Dialog中定义的内容进行初始化配置
        titleTv = (TextView) customView.findViewById(R.id.mTitle);
        titleTv.setText(title);
        contentTv = (TextView) customView.findViewById(R.id.mDialogContent);
        contentTv.setText(content);

        cancelTv = (TextView) customView.findViewById(R.id.dialog_confirm_cancel_tv);
        cancelTv.setOnClickListener(this);
        confirmTv = (TextView) customView.findViewById(R.id.dialog_confirm_tv);
        confirmTv.setText(comfirmText);
        confirmTv.setOnClickListener(this);

        // Outside touches do not close it, but setCancelable(true) above still lets the back key
        // close it.
        this.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        int width = DimensUtil.getDisplayWidth(context);

        // Five sixths of the display width, truncated; a 1080-pixel display gives 900.
        params.width = width * 5 / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm_cancel_tv:
                dismiss();
                // Hosts of any other type get only the dismissal.
                if (context instanceof ScannerCameraActivity) {
                    ((ScannerCameraActivity) context).cancelScanpay();
                }
                if (context instanceof CaptureActivity) {
                    ((CaptureActivity) context).cancelScanpay();
                }
                break;
            case R.id.dialog_confirm_tv:
                // The confirm label decides the action: exactly "选择门店" opens the store list, and
                // any other label resumes scanning in the host.
                if (confirmTv.getText().equals("选择门店")) {
                    UIHelper.startLocationForStoreListActivity(context);
                } else {
                    if (context instanceof ScannerCameraActivity) {
                        ((ScannerCameraActivity) context).changetoStartScanForPay();
                    }
                    if (context instanceof CaptureActivity) {
                        ((CaptureActivity) context).changetoStartScanForPay();
                    }
                }
                // Dismissal follows either branch, so the dialog closes in both cases.
                dismiss();
                break;
        }
    }
}
