/*
 * Runs password recovery as two panels on one layout: phone and verification code first, then the
 * new password. Requesting a code remembers the phone and the code the server returns, and the
 * next step compares both on the device before switching panels and setting isNext. Confirming
 * checks the new password, sends its MD5 hash to the update endpoint, then logs in with the same
 * phone and password, saves the returned settings, and hands the response to TBaoAuthUtil to pick
 * the next screen. The back button and onBackPressed step back from the password panel, while the
 * back key always returns to LoginActivity.
 */
package app.zalletix.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.utils.PasswordEditUtil;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.MD5Util;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.StandardCallback;

import org.json.JSONObject;

/**
 * 忘记密码
 */

public class ForgetPwdActivity extends RealBaseActivity implements View.OnClickListener {
    /**
     * Launching intent; its "telNo" extra pre-fills the phone field.
     */
    private Intent intent;

    private TextView titleTv;
    private LinearLayout accountLl;
    private LinearLayout pwdLl;
    private Button confirmBtn;
    private EditText pwdCet;
    private ImageView showPasswordIv;//显示密码图标
    private ImageView blankPasswordIv;//隐藏密码图标

    private ClearEditText phoneCet;
    private ClearEditText verifyCet;
    private Button verifyBtn;
    private Button nextBtn;

    /**
     * True while the password panel is showing; the back button and onBackPressed use it to decide
     * between stepping back and leaving.
     */
    private boolean isNext = false;

    /**
     * Code returned for the latest request; it stays empty until a request succeeds, and a typed
     * code must equal it exactly to reach the password panel.
     */
    private String verifyCode = "";
    private String telNo;
    /**
     * Two avoiders so throttling the code request and throttling the confirm action do not block
     * each other.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private FastClickAvoider fastClickAvoider2 = new FastClickAvoider();
    /**
     * Phone the latest code was requested for; the next step rejects any other number in the
     * field, even after the code arrived.
     */
    private String veryPhoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.layout_account, R.layout.title_default2);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        intent = getIntent();
        telNo = intent.getStringExtra("telNo");
        // initPwdLl must run before the next step is used, because that step changes confirmBtn
        // and pwdLl, which it looks up.
        initTitle();
        initAccountLl();
        initPwdLl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this,"找回密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"找回密码");
    }

    /**
     * 修改密码布局
     */
    private void initPwdLl() {
        pwdLl = (LinearLayout) findViewById(R.id.layout_account_pwd_ll);
        pwdCet = (EditText) findViewById(R.id.layout_account_pwd_cet);
        //监听软键盘动作键
        pwdCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action id 2 is EditorInfo.IME_ACTION_GO; only that key submits, and returning
                // false leaves the event to the editor's default handling.
                if (actionId != 2) {
                } else {
                    onConfirm();
                }
                return false;
            }
        });
        confirmBtn = (Button) findViewById(R.id.layout_account_confirm_btn);
        confirmBtn.setOnClickListener(this);
        showPasswordIv = (ImageView) findViewById(R.id.show_password);
        showPasswordIv.setOnClickListener(this);
        blankPasswordIv = (ImageView) findViewById(R.id.blank_password);
        blankPasswordIv.setOnClickListener(this);
        //密码筛选
        pwdCet.addTextChangedListener(new PasswordEditUtil(pwdCet,this));
    }

    /**
     * 手机号和验证码布局
     */
    private void initAccountLl() {
        accountLl = (LinearLayout) findViewById(R.id.layout_account_ll);
        phoneCet = (ClearEditText) findViewById(R.id.layout_account_phone_cet);
        phoneCet.setText(telNo);
        verifyCet = (ClearEditText) findViewById(R.id.layout_account_verify_cet);
        verifyBtn = (Button) findViewById(R.id.layout_account_verify_btn);
        nextBtn = (Button) findViewById(R.id.layout_account_next_btn);
        verifyBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }

    /**
     * 标题栏部分
     */
    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("找回密码");
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInputFromWindow() {
        // The token comes from verifyCet's window, which both panels share, so this also closes
        // the keyboard opened by the password field.
        InputMethodManager imm = (InputMethodManager) verifyCet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(verifyCet.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_account_verify_btn:
                String phoneNum = phoneCet.getText().toString().trim();
                if (phoneNum.isEmpty()) {
                    ToastUtil.showToast(this, "请输入手机号码");
                    return;
                }
                // The number is checked with PatternUtil.isMobileNO here but only for length 11 in
                // the next step, and it is stored in veryPhoneNum before the request so the next
                // step can compare against it.
                if (PatternUtil.isMobileNO(phoneNum)) {
                    if (!fastClickAvoider.isFastClick()){
                        startLoading();
                        veryPhoneNum = phoneNum;
                        // Type 1 is passed unchanged to RequestApi.getVerifyCode.
                        getVerifyCode(veryPhoneNum, 1);
                    }
                } else {
                    ToastUtil.showToast(this, "手机号码不正确");
                    return;
                }
                break;
            case R.id.layout_account_next_btn:
                String phoneNum2 = phoneCet.getText().toString().trim();
                if (phoneNum2.isEmpty()) {
                    ToastUtil.showToast(this, "请输入手机号码");
                    return;
                }

                // Only the length is checked here: an 11-digit number passes even if isMobileNO
                // would reject it, but it must still equal veryPhoneNum below.
                if (phoneNum2.length() != 11) {
                    ToastUtil.showToast(this, "手机号码不正确");
                    return;
                }

                if (StringUtils.isBlank(verifyCet.getText().toString())) {
                    ToastUtil.showToast(this, "请输入验证码");
                    return;
                }

                // Requesting a code for one number and then editing the field to another stops
                // here, before the code itself is compared.
                if (!phoneNum2.equals(veryPhoneNum)) {
                    ToastUtil.showToast(this, "验证码与手机号不匹配");
                    return;
                }
                // The typed code is compared untrimmed, so a trailing space makes an otherwise
                // correct code fail.
                if (!verifyCode.equals(verifyCet.getText().toString())) {
                    ToastUtil.showToast(this, "验证码错误");
                    return;
                }
                // Switching panels: the flag, hidden keyboard, swapped visibility and the "完成"
                // label are all undone together when going back.
                isNext = true;
                hideSoftInputFromWindow();
                accountLl.setVisibility(View.GONE);
                pwdLl.setVisibility(View.VISIBLE);
                confirmBtn.setText("完成");
                break;
            case R.id.show_password:
                //显示密码
                pwdCet.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.blank_password:
                //隐藏密码
                pwdCet.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.layout_account_confirm_btn:
                onConfirm();
                break;
            case R.id.ibt_back:
                hideSoftInputFromWindow();
                // On the password panel this only returns to the first panel; on the first panel
                // it closes this screen and opens LoginActivity.
                if (isNext) {
                    accountLl.setVisibility(View.VISIBLE);
                    pwdLl.setVisibility(View.GONE);
                    confirmBtn.setText("下一步");
                    isNext = false;
                } else {
                    //跳转登录页面
                    finishAnimation();
                    startActivity(new Intent(this, LoginActivity.class), true);
                }
                break;
            default:
                break;
        }
    }

    private void onConfirm() {
        if (!fastClickAvoider2.isFastClick()) {
            String pwd = pwdCet.getText().toString().trim();
            // The blank check reads the raw text and the length check the trimmed text, while the
            // request below sends the untrimmed field values.
            if (StringUtils.isBlank(pwdCet.getText().toString())) {
                ToastUtil.showToast(this, "请输入新密码");
            }else if(!PasswordEditUtil.verifiedPwdLength(pwd)){
                //密码位数要求6-16
                ToastUtil.showToast(this, "登录密码为6至16位数字、字母或特殊字符");

            }else {
                // The button is re-enabled only on failure; on success the flow continues into
                // login.
                confirmBtn.setEnabled(false);
                startLoading();
                updatePassword(phoneCet.getText().toString(), pwdCet.getText().toString());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back button, except that leaving from the first panel only runs
        // finishAnimation and does not open LoginActivity.
        if (isNext) {
            accountLl.setVisibility(View.VISIBLE);
            pwdLl.setVisibility(View.GONE);
            confirmBtn.setText("下一步");
            isNext = false;
        }else{
            finishAnimation();
        }
    }


    public void updatePassword(final String phone, final String password) {
        String businessId = Constants.getBusinessId();
        String moreStoreId = Constants.getMoreStoreId();
        // The server gets the MD5 hash; the plain password is forwarded to updatePwdAndLogin,
        // which hashes it again for login.
        RequestApi.getInstance().getMobileUpatePwd(phone, MD5Util.encrypt(password), businessId,moreStoreId, new HttpCallBack(ForgetPwdActivity.this) {
            @Override
            public void onSuccess(JSONObject result) {
                ToastUtil.showToast(ForgetPwdActivity.this, "更改成功");
                updatePwdAndLogin(phone,password);
            }

            @Override
            public void onFailure(VolleyError error) {
                ToastUtil.showToast(ForgetPwdActivity.this, "更改失败");
                confirmBtn.setEnabled(true);
            }
        });
    }

    /**
     * 获取验证码，根据type
     *
     * @param mobileNo 手机号
     * @param type     操作类型
     */
    public void getVerifyCode(final String mobileNo, final int type) {
        String businessId = Constants.getBusinessId();
        String moreStoreId = Constants.getMoreStoreId();
        RequestApi.getInstance().getVerifyCode("", mobileNo, type, businessId, moreStoreId, new StandardCallback(this, true) {
            @Override
            public void onResult(BaseAnalysis result) throws Exception {
                // A countdown starts on verifyBtn only after the server answers, and the returned
                // "checkCode" becomes the code the next step expects.
                CountTimer timer = new CountTimer(verifyBtn);
                timer.start();
                verifyCode = result.getStringFromResult("checkCode");
                verifyBtn.setEnabled(true);
            }

            @Override
            public void onError(int status) {
                // Both outcomes enable the button again; this method never disables it itself.
                verifyBtn.setEnabled(true);
            }
        });
    }

    /**
     * 修改密码成功后直接登录
     */
    private void updatePwdAndLogin(final String phone, final String password) {
        String businessId = Constants.getBusinessId();
        String moreStoreId = Constants.getMoreStoreId();
        // Logs in with type 1 and the hashed new password; onResult first stores the returned
        // settings, then hands the full response JSON to TBaoAuthUtil.
        RequestApi.getInstance().getMobileLogin("", phone, 1, MD5Util.encrypt(password), businessId, moreStoreId, new StandardCallback(this, true) {
            @Override
            public void onResult(BaseAnalysis result) throws Exception {
                Constants.setLdyH5Url(result.getStringFromResult("html5Url"));
                UnifiedCustomerService.getAndSaveParams(result);
                SysHelper.saveIsNewHome(result.getIntFromResult("isNewHome"));
                SysHelper.saveGuiderAlias(ForgetPwdActivity.this, result.getStringFromResult("guiderAlias"));
                SysHelper.saveHomeRefreshMin(ForgetPwdActivity.this, result.getIntFromResult("homeRefreshMinutes"));
                SysHelper.saveOpenBrand(result);
                IMHelper.getInstance().setGuiderIMParams(result);

                TBaoAuthUtil.loadCustomerInfo(ForgetPwdActivity.this, new TBaoAuthUtil.TAuthCallBack() {
                    @Override
                    public void onSucess(int state) {
                        TBaoAuthUtil.loginMainOrLoginGuiderCode(state, ForgetPwdActivity.this, 0);
                        // This screen closes only after the routing call; a failure in
                        // loadCustomerInfo or the login request leaves the user here with the
                        // confirm button still disabled.
                        finishAnimation();
                    }
                    @Override
                    public void onFailure() {
                    }
                }, " ", result.getJson(), phone, password, false, "", "");
            }

            @Override
            public void onError(int status) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key ignores isNext: from either panel it closes this screen and opens
        // LoginActivity, and super.onKeyDown is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAnimation();
            startActivity(new Intent(this, LoginActivity.class), true);
        }
        return false;
    }
}
