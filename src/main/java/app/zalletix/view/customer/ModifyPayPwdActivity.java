/*
 * Lets the current customer set or change a six-digit payment password after SMS verification. The
 * IS_SETTING intent extra, read once into isSetting, picks the title, notice text, success toast
 * and analytics page name for set mode or change mode. A tap on the verify button requests a code
 * for the stored mobile number. The checkCode the server returns is kept and confirm is enabled.
 * On confirm, the typed code is compared with it on the device, and the new password is
 * MD5-hashed, passed through DESUtils.getDES and submitted; success closes the screen.
 * isWaitVerifyCodeReturn and a FastClickAvoider keep at most one code request in flight.
 */
package app.zalletix.view.customer;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.utils.PasswordEditUtil;
import app.zalletix.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.encode.DESUtils;
import com.sylarix.androidframe.common.text.encode.MD5Util;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import org.json.JSONException;

public class ModifyPayPwdActivity extends RealBaseActivity implements View.OnClickListener {
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    //boolean 是否修改成功
    private boolean isChangeSuccess = false;

    private Button verifyBtn;
    private EditText verifyEt;

    private Button confirmBtn;
    private EditText nextPwdEt;

    private TextView notifyTv;
    private String phone;

    /**
     * Stays null until a code request succeeds, so every confirm before that fails the code
     * comparison.
     */
    private String checkCode;

    /**
     * 1 means set mode; any other value, including the default 0 when the extra is absent, means
     * change mode.
     */
    private int isSetting;

    /**
     * True from sending a code request until its onResult or onError runs; while true, further
     * verify taps send nothing.
     */
    private boolean isWaitVerifyCodeReturn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_modify_pay_pwd, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        // Must run before initContentView because it fills isSetting, which chooses the notice
        // wording there.
        initTitle();

        Constants.getCustomer(this);
        // phone is copied only when Constants.cust is non-null; otherwise it stays null and the
        // masked notice is skipped.
        if (Constants.cust != null) {
            phone = Constants.cust.getMobile();
        }

        initContentView();
        setFirstLoading(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        keyBoardHandler(verifyEt);

        if (isSetting == 1){
            StatService.onPageStart(this, "设置支付密码");
        }else {
            StatService.onPageStart(this, "修改支付密码");
        }
    }

    private void keyBoardHandler(View v) {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Runs on every resume so the keyboard comes up for the code field; flag 2 equals
        // InputMethodManager.SHOW_FORCED.
        mInputMethodManager.showSoftInput(v, 2);
    }

    /**
     * 修改输入文本类型 密码可见或不可见
     *
     * @param view
     */
    public void toggleInputType(View view) {
        ImageView inputTypeIv = (ImageView) view;
        // Only the exact numeric-password type counts as hidden, and it switches to a plain number
        // field with the open-eye icon. Any other type, including the visible one, switches back
        // to hidden.
        if (nextPwdEt.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
            nextPwdEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputTypeIv.setImageResource(R.drawable.ic_eyes_on);
        } else {
            nextPwdEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            inputTypeIv.setImageResource(R.drawable.ic_eyes_off);
        }
    }

    private void initContentView() {
        verifyEt = (EditText) findViewById(R.id.activity_modify_pwd_verify_et);

        nextPwdEt = (EditText) findViewById(R.id.activity_modify_pwd_next_et);

        verifyBtn = (Button) findViewById(R.id.activity_modify_pwd_verify_btn);
        confirmBtn = (Button) findViewById(R.id.activity_modify_pwd_confirm_btn);
        notifyTv = (TextView) findViewById(R.id.activity_modify_pwd_tv);

        verifyBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        // Confirm stays off until getVerificationCode stores a code and enables it.
        confirmBtn.setEnabled(false);

        //填充手机号
        if (phone != null && phone.length() > 8) {
            Debug.d(TAG, "sub:" + phone.substring(3, 7));
            // Masks characters 3 to 6, so 12345678901 becomes 123****8901. The length check above
            // keeps both substring ranges valid.
            String phoneText = phone.substring(0, 3) + "****" + phone.substring(7);

            if (isSetting == 1){
                notifyTv.setText("我们会向您的手机号码：" + phoneText + "，发送一条验证短信，验证通过后，可设置支付密码。");
            }else {
                notifyTv.setText("我们会向您的手机号码：" + phoneText + "，发送一条验证短信，验证通过后，可修改支付密码。");
            }

        }

        nextPwdEt.addTextChangedListener(new PasswordEditUtil(nextPwdEt, this));
    }

    private void initTitle() {
        isSetting = getIntent().getIntExtra("IS_SETTING", 0);

        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        if (isSetting == 1){
            titleTv.setText("设置支付密码");
        }else {
            titleTv.setText("修改支付密码");
        }
        titleTv.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.activity_modify_pwd_verify_btn://获取验证码
                // The countdown starts on every tap, before the guard below decides whether a
                // request is actually sent.
                CountTimer countTimer = new CountTimer(verifyBtn);
                countTimer.start();
                if (fastClickAvoider.isFastClick() || isWaitVerifyCodeReturn) {
                    return;
                } else {

                    // Set before the call so that taps during the request are rejected; both
                    // callbacks clear it.
                    isWaitVerifyCodeReturn = true;
                    getVerificationCode(phone);
                }
                break;
            case R.id.activity_modify_pwd_confirm_btn:
                String verifyCode = verifyEt.getText().toString().trim();
                String nextPwd = nextPwdEt.getText().toString().trim();

                if (verifyCode.isEmpty()) {
                    ToastUtil.showToast(this, "请输入验证码");
                    return;
                }

                if (nextPwd.isEmpty()) {
                    ToastUtil.showToast(this, "请输入新密码");
                    return;
                }

                // A null checkCode makes equals return false, so confirm is rejected until a code
                // has arrived.
                if (!verifyCode.equals(checkCode)) {
                    ToastUtil.showToast(this, "验证码错误");
                    return;
                }
                // 密码验证
                if (nextPwd.length() != 6) {
                    ToastUtil.showToast(this, "支付密码为6位数字");
                    return;
                }

                // Disabled before sending so the same password cannot be submitted twice while the
                // request runs.
                confirmBtn.setEnabled(false);
                // The six digits are MD5-hashed first, then passed to DESUtils.getDES with the
                // customer id as a string and 0; customer 42 gives "42".
                updatePassword(DESUtils.getDES(Constants.getCustomerId() + "", MD5Util.encrypt(nextPwd), 0));
                break;
        }
    }

    public void updatePassword(String password) {
        int customerId = Constants.getCustomerId();
        RequestApi.getInstance().submitModifyAccountBalancePwd(customerId, password, new StandardCallback(this, true, true) {

            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // Set before the toast; finishAnimation then closes the screen.
                isChangeSuccess = true;
                if (isSetting == 1){
                    ToastUtil.showToast(ModifyPayPwdActivity.this, "设置成功");
                }else {
                    ToastUtil.showToast(ModifyPayPwdActivity.this, "更改成功");
                }

                finishAnimation();
            }

            @Override
            public void onError(int customError) {

            }
        });
    }

    public void getVerificationCode(String phone) {
        int customerId = Constants.getCustomerId();
        RequestApi.getInstance().getModifyAccountBalancePwdVerifyCode(customerId, phone, new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {

                try {
                    // Cleared first so that a JSONException below still allows a new request,
                    // though confirm then stays disabled.
                    isWaitVerifyCodeReturn = false;

                    checkCode = baseAnalysis.getStringFromResult("checkCode");
                    // Confirm is enabled and its background changed only after a code has been
                    // stored.
                    confirmBtn.setEnabled(true);
                    confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int customError) {
                // Lets the user request another code after a failure; confirm is left as it was.
                isWaitVerifyCodeReturn = false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 与 onResume 中的页面名称保持一致
        if (isSetting == 1){
            StatService.onPageEnd(this, "设置支付密码");
        }else {
            StatService.onPageEnd(this, "修改支付密码");
        }
    }
}
