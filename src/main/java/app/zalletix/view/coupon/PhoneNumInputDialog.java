/*
 * Dialog that takes a recipient's mobile number to transfer the coupon whose id it was built with.
 * The constructor sets the window to 80% of screen width, centres it and stops outside touches
 * from cancelling it, then calls init. Confirm checks the input and submits the transfer; on
 * success the dialog closes, a SendCouponEvent is posted on the default EventBus and the host
 * VoucherDetailNewActivity is told, while an error only clears the field.
 */
package app.zalletix.view.coupon;

import android.app.Activity;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.event.SendCouponEvent;

import com.base.BaseDialog;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 转赠代金券时输入受赠人的手机号码
 */

public class PhoneNumInputDialog extends BaseDialog {

    /**
     * Used for the screen metrics and as the context of every toast.
     */
    private Activity mContext;
    private ImageButton close;
    private EditText mInputEt;
    private TextView mConfirmTv;
    private TextView mCancelTv;
    /**
     * Sent with every transfer request.
     */
    private String mCouponId;

    public PhoneNumInputDialog(Activity context,String couponDetailId) {
        super(context, R.layout.dialog_phone_input, R.style.TotalBuildDialog);
        mContext = context;
        mCouponId = couponDetailId;
        DisplayMetrics display = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 80% of the screen width, e.g. 1080 pixels gives 864.
        params.width = (int) ((double) display.widthPixels * 0.8D);
        this.setCanceledOnTouchOutside(false);
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setAttributes(params);
        init();
    }

    @Override
    public void initView() {
        super.initView();
        close = (ImageButton) findViewById(R.id.close);
        close.setOnClickListener(this);
        mInputEt = (EditText) findViewById(R.id.mInputEt);
        // Input is capped at 11 characters.
        mInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        mConfirmTv = (TextView) findViewById(R.id.mComfirmTv);
        mConfirmTv.setOnClickListener(this);
        mCancelTv = (TextView) findViewById(R.id.mCancelTv);
        mCancelTv.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void dismiss() {
        // Clearing here means a reopened dialog starts empty; the null check covers a dismiss
        // before initView has found the field.
        if (mInputEt != null) {
            mInputEt.setText("");
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.mComfirmTv:
                // Trimmed first, so input of spaces only counts as empty.
                String phoneInput = mInputEt.getText().toString().trim();
                if (StringUtils.isEmpty(phoneInput)) {
                    ToastUtil.showToast(mContext, "请输入手机号码");

                } else if (!PatternUtil.isMobileNO(phoneInput)) {
                    // A number that fails the mobile pattern is also cleared so it can be retyped;
                    // empty input only shows a toast.
                    ToastUtil.showToast(mContext, "请输入正确的手机号码");
                    mInputEt.setText("");
                } else {
                    RequestApi.getInstance().submitTransferCoupon(mCouponId, phoneInput, new StandardCallback(context, true, true) {
                        @Override
                        public void onResult(BaseAnalysis simpleAnalysis) throws Exception {

                            // Order on success: close, notify EventBus subscribers, then the host.
                            // The host context must be a VoucherDetailNewActivity, or the cast
                            // throws ClassCastException.
                            PhoneNumInputDialog.this.dismiss();
                            EventBus.getDefault().post(new SendCouponEvent());
                            ((VoucherDetailNewActivity) context).sendCouponSuccess();
                        }
                        @Override
                        public void onError(int type) {
                            // On error only the field is cleared and the dialog stays open for
                            // another try.
                            mInputEt.setText("");

                        }
                    });
                }


                break;
            case R.id.mCancelTv:
                dismiss();
                break;

        }
    }
}
