/*
 * A balance-payment dialog whose window is sized from one width value, with the height fixed at a
 * 370:322 ratio. Its annotated view fields are filled by the companion ViewBinder, which also
 * routes five clicks into onClick. onClick closes the dialog or switches between the password
 * panel and the verification-code panel by swapping their visibility. setPayButtonListener lets
 * the caller take over the pay button.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.module.widget.BaseDialog;

/**
 * 余额支付
 */
public class BalancePayDialog extends BaseDialog {

    /**
     * These fields are null until the ViewBinder's bind has run on this dialog, and they are null
     * again after unbind. Calling setPayButtonListener or onClick outside that window throws
     * NullPointerException.
     */
    @Bind(R.id.close_iv)
    ImageView closeIv;
    @Bind(R.id.balance_pay_use_password_tv)
    TextView balancePayUsePasswordTv;
    @Bind(R.id.balance_pay_verfiycode_tv)
    TextView balancePayVerfiycodeTv;
    @Bind(R.id.balance_pay_title_rl)
    RelativeLayout balancePayTitleRl;
    @Bind(R.id.balance_payment_tv)
    TextView balancePaymentTv;
    @Bind(R.id.activity_modify_pwd_verify_et)
    ClearEditText activityModifyPwdVerifyEt;
    @Bind(R.id.balance_pay_verfiycode_ll)
    LinearLayout balancePayVerfiycodeLl;
    @Bind(R.id.balance_pay_verfiycode_tip_tv)
    TextView balancePayVerfiycodeTipTv;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.balance_pay_verfiycode_rl)
    RelativeLayout balancePayVerfiycodeRl;
    @Bind(R.id.balance_pay_password_view)
    PasswordView balancePayPasswordView;
    @Bind(R.id.balance_pay_forget_password_tv)
    TextView balancePayForgetPasswordTv;
    @Bind(R.id.balance_pay_use_password_rl)
    RelativeLayout balancePayUsePasswordRl;

    private View customView;

    /**
     * The default width of 570 pixels gives a height of 570 * 322 / 370 = 496 after integer
     * division.
     */
    public BalancePayDialog(Activity context) {
        this(context, 570);
    }

    public BalancePayDialog(Activity context, int w) {
        super(context);
        // 获取自定义Dialog布局中的控件
        this.setCancelable(true);
        // The layout is inflated with a null parent, so its root layout size attributes have no
        // effect. The window size set below decides the dialog size.
        customView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_balance_pay, null);
        setContentView(customView);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = w;
        // Integer division truncates, and the multiply happens first so small widths do not
        // collapse to zero. For example w = 370 gives exactly 322.
        layoutParams.height = w * 322 / 370;
        this.getWindow().setAttributes(layoutParams);
    }

    public View getCustomView() {
        return customView;
    }

    /**
     * This replaces the bound listener, so once it is called, pay clicks no longer reach onClick.
     */
    public void setPayButtonListener(View.OnClickListener listener) {
        btnPay.setOnClickListener(listener);
    }

    /**
     * Only three ids have cases. The forget-password and pay clicks reach this method but match no
     * case and do nothing here.
     */
    @OnClick({R.id.close_iv, R.id.balance_pay_use_password_tv, R.id.balance_pay_verfiycode_tv, R.id.balance_pay_forget_password_tv, R.id.btn_pay})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                this.dismiss();
                break;
            case R.id.balance_pay_use_password_tv:
                // The two containers are always set to opposite visibility, so exactly one input
                // panel shows after either toggle.
                balancePayVerfiycodeRl.setVisibility(View.GONE);
                balancePayUsePasswordRl.setVisibility(View.VISIBLE);
                break;
            case R.id.balance_pay_verfiycode_tv:
                balancePayVerfiycodeRl.setVisibility(View.VISIBLE);
                balancePayUsePasswordRl.setVisibility(View.GONE);
                break;

        }
    }

}
