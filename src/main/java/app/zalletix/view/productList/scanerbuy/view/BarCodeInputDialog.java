/*
 * Full-width dialog anchored to the bottom of the screen where the user types a barcode by hand.
 * On confirm, the trimmed text goes either to the host activity's item lookup or to
 * ScanGoodsModelWork's barcode query, depending on the flag set through isScanPay. The host must
 * be a ScannerCameraActivity or a CaptureActivity; any other Activity gets no lookup, and the
 * dialog stays open after confirm. Each show clears the previous input and then runs init.
 */
package app.zalletix.view.productList.scanerbuy.view;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.modelWork.productList.ScanGoodsModelWork;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.productList.ScannerCameraActivity;
import app.zalletix.view.productList.scanerbuy.scannerutils.CaptureActivity;

import com.base.BaseDialog;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;

/**
 * 描述: 手动输入条形码弹窗
 */

public class BarCodeInputDialog extends BaseDialog {

    private EditText mInputEt;
    private TextView mComfirmTv;

    private int mCurrentStoreId;
    private boolean isScanPay;

    public BarCodeInputDialog(Activity context) {
        // The layout and the bottom animation style go to BaseDialog, which builds the window used
        // below.
        super(context, R.layout.barcode_input_layout, R.style.dialog_anim_bottom);

        DisplayMetrics display = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Setting the width to the display width in pixels makes the dialog span the whole screen.
        p.width = display.widthPixels;
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(p);
    }

    public void setCurrentStoreId(int storeId) {
        this.mCurrentStoreId = storeId;
    }

    @Override
    public void show() {
        super.show();
        // The field is null until initView has bound the views, so the first show skips clearing
        // the text.
        if (mInputEt != null) {
            mInputEt.setText("");
        }
        init();
    }

    @Override
    public void initView() {
        mInputEt = (EditText) findViewById(R.id.mInputEt);
        mComfirmTv = (TextView) findViewById(R.id.mComfirmTv);
        mComfirmTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.mComfirmTv:
                // Input such as "  " trims to an empty string, so it shows the toast and sends no
                // request.
                if (!StringUtils.isEmpty(mInputEt.getText().toString().trim())){

                    if (context instanceof ScannerCameraActivity) {

                        // When the flag is false, the query uses the store id from SysHelper,
                        // converted to a string.
                        if (isScanPay){
                            ((ScannerCameraActivity)context).getItemListByBarCode(mInputEt.getText().toString().trim());
                        }else{
                            ScanGoodsModelWork.getInstance(context).getBarCodeData(mInputEt.getText().toString().trim(), SysHelper.getCurrentStoreId(context) + "");
                        }

                        // The dialog closes only inside a matched host branch.
                        dismiss();
                    }

                    if (context instanceof CaptureActivity) {

                        if (isScanPay){
                            ((CaptureActivity)context).getItemListByBarCode(mInputEt.getText().toString().trim());
                        }else{
                            ScanGoodsModelWork.getInstance(context).getBarCodeData(mInputEt.getText().toString().trim(), SysHelper.getCurrentStoreId(context) + "");
                        }

                        dismiss();
                    }
                }else{
                    ToastUtil.showToast(context, "商品条码不能为空!");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Must run before the user confirms, because onClick reads the flag at click time.
     */
    public void isScanPay(boolean isScanPay, int defaultStoreId) {
        this.isScanPay = isScanPay;
        setCurrentStoreId(defaultStoreId);
    }
}
