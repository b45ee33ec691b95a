/*
 * Drives a two-step phone flow that registers a new account, binds a phone to the current
 * customer, or logs in by mobile, chosen from Intent extras. In the first step,
 * getVerificationCode requests a code and verifyCallBack stores it. The next button then compares
 * the typed code with that stored code before revealing the password panel. In the second step,
 * onConfirm hashes the password with MD5 and picks the request. registerCallBack or bindPhone's
 * callback saves the returned customer to SQLite and syncs the in-memory customer before
 * navigating. The isNext flag records which panel is showing, so back navigation can ask before
 * dropping the password step.
 */
package app.zalletix.view.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.jsonanalyis.login.CustomerAnalysis;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.utils.PasswordEditUtil;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.MD5Util;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.businessframe.common.system.DeviceIDFactory;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册 / 绑定手机号界面
 */
public class RegisterActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * 注册来源标志的Intent键
     */
    public static final String FLAG = "flag";
    /**
     * 验证的手机号码
     */
    private String mVeryfyMobileNum = "";
    /**
     * Read from the FLAG extra in onCreate and -1 when the extra is absent; onConfirm takes the
     * mobile-login request only when it equals 100.
     */
    private int flag = -1;
    /**
     * Read from the "guiderId" extra and used only by the mobile-login request; null when the
     * extra is absent.
     */
    private String guiderCode;
    /**
     * Filled once in onCreate and sent with both register requests; the mobile-login and bind
     * requests do not carry it.
     */
    private String deviceId = "";

    private EditText pwdCet;

    /**
     * Their current text is read live at each request and inside the callbacks, so later edits
     * reach the saved customer bean.
     */
    private ClearEditText phoneCet, verifyCet;
    private TextView verifyBtn;
    private Button nextBtn;
    /**
     * The two panels of the flow; the next button hides accountLl and shows pwdLl, and
     * backPreSetting reverses that.
     */
    private LinearLayout pwdLl, accountLl;
    private Button confirmBtn;
    private TextView titleTv, showTipTv;
    private ImageView selectedIv, showPasswordIv, blankPasswordIv;
    private TextView protocolTv;
    /**
     * Starts true, so the next button is usable until the agreement box is unticked.
     */
    private boolean isSelected = true;
    /**
     * True while the password panel is showing; both the back key and the title back button then
     * open the discard dialog instead of leaving.
     */
    private boolean isNext = false;
    /**
     * Holds the code from the last successful code request; it stays empty until then, so the next
     * button rejects any non-empty typed code.
     */
    private String verifyCode = "";
    /**
     * Set in initTitle from the "type" extra; the value "binding" changes titles, button text,
     * toasts, error handling and the onConfirm path.
     */
    private String type;
    /**
     * Non-empty only when launched with a "threeLoginFinish" extra. Together with type and openId
     * it selects the third-party register request, and after a bind it sends the user to the main
     * screen.
     */
    private String threeLoginFinish = "";
    /**
     * Sent with every code request and with the third-party register; stays empty unless the
     * threeLoginFinish extra is present.
     */
    private String openId = "";
    private String sex = "";
    private String nickName = "";
    private String avatarUrl = "";

    /**
     * The code button and onConfirm use separate throttles, so a fast tap on one never blocks the
     * other.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * Set when a code request is sent and cleared in every verifyCallBack outcome, so repeated
     * taps cannot stack overlapping code requests.
     */
    private boolean isWaitVerifyCodeReturn = false;

    private FastClickAvoider fastClickAvoider2 = new FastClickAvoider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.layout_account, R.layout.title_default2);
        flag = getIntent().getIntExtra(FLAG, -1);
        guiderCode = getIntent().getStringExtra("guiderId");

        deviceId = new DeviceIDFactory(this).getDeviceUuid();
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        // initTitle must run before initPwdLl because it sets type, which initPwdLl reads to label
        // the confirm button.
        initTitle();
        initProtocolView();
        initAccountLl();
        initPwdLl();
    }

    private void hideSoftInputFromWindow() {
        InputMethodManager inputMethodManager = (InputMethodManager) verifyCet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument reports whether the input method is serving some view here;
        // the hide call is skipped otherwise.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(verifyCet.getApplicationWindowToken(), 0); //隐藏键盘
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end use the same page name so the analytics library can pair them into one
        // visit.
        StatService.onPageStart(this, "用户注册");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "用户注册");
    }

    private void initProtocolView() {
        protocolTv = (TextView) findViewById(R.id.layout_account_protocol_tv);
        // setFlags replaces every paint flag with only the underline flag, which clears
        // anti-aliasing; that is why the next line turns it back on.
        protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        protocolTv.getPaint().setAntiAlias(true);//抗锯齿
        protocolTv.setOnClickListener(this);
        protocolTv.setText("用户注册协议");

        selectedIv = (ImageView) findViewById(R.id.layout_account_protocol_iv);
        selectedIv.setOnClickListener(this);
    }

    private void initPwdLl() {
        pwdLl = (LinearLayout) findViewById(R.id.layout_account_pwd_ll);
        pwdCet = (EditText) findViewById(R.id.layout_account_pwd_cet);
        pwdCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Go action submits the same way the confirm button does; returning
                // false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onConfirm();
                }
                return false;
            }
        });
        confirmBtn = (Button) findViewById(R.id.layout_account_confirm_btn);
        if ("binding".equals(type)) {
            confirmBtn.setText("完成绑定");
        }
        confirmBtn.setOnClickListener(this);
        showPasswordIv = (ImageView) findViewById(R.id.show_password);
        showPasswordIv.setOnClickListener(this);

        blankPasswordIv = (ImageView) findViewById(R.id.blank_password);
        blankPasswordIv.setOnClickListener(this);

        pwdCet.addTextChangedListener(new PasswordEditUtil(pwdCet, this));
    }

    private void initAccountLl() {
        accountLl = (LinearLayout) findViewById(R.id.layout_account_ll);
        phoneCet = (ClearEditText) findViewById(R.id.layout_account_phone_cet);
        verifyCet = (ClearEditText) findViewById(R.id.layout_account_verify_cet);
        verifyBtn = (TextView) findViewById(R.id.layout_account_verify_btn);
        nextBtn = (Button) findViewById(R.id.layout_account_next_btn);
        verifyBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        showTipTv = (TextView) findViewById(R.id.tv_show_tip);
        // Any edit to the phone number hides the "number already used" tip that verifyCallBack
        // shows while binding.
        phoneCet.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showTipTv.setVisibility(View.GONE);
            }
        });
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);

        titleTv = (TextView) findViewById(R.id.tv_title);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        if ("binding".equals(type)) {
            titleTv.setText("绑定手机号码");
        } else {
            titleTv.setText("注册");
        }

        // The third-party extras are read only when threeLoginFinish is present, so openId, sex,
        // nickName and avatarUrl otherwise keep their empty defaults.
        if (intent.getStringExtra("threeLoginFinish") != null) {
            threeLoginFinish = intent.getStringExtra("threeLoginFinish");
            openId = intent.getStringExtra("openId");
            sex = intent.getStringExtra("sex");
            nickName = intent.getStringExtra("NickName");
            avatarUrl = intent.getStringExtra("AvatarUrl");
        }
    }

    private void onConfirm() {
        // A tap that fastClickAvoider2 reports as fast is dropped silently, with no toast and no
        // request.
        if (!fastClickAvoider2.isFastClick()) {
            // The trimmed password is what gets validated and hashed here, while the callbacks
            // store the raw field text in the customer bean.
            String pwd = pwdCet.getText().toString().trim();
            if (StringUtils.isEmpty(pwd)) {
                ToastUtil.showToast(RegisterActivity.this, "请输入密码");
                return;
            }
            //密码位数验证
            if (!PasswordEditUtil.verifiedPwdLength(pwd)) {
                ToastUtil.showToast(this, "登录密码至少为6至16位");
                return;
            }

            // Loading stays on and the button stays disabled until a callback answers; onError and
            // the unsuccessful-result branch re-enable the button.
            startLoading();
            confirmBtn.setEnabled(false);
            final String businessId = Constants.getBusinessId();
            final String moreStoreId = Constants.getMoreStoreId();
            // Paths are checked in this order. Third-party register runs when type, openId and
            // threeLoginFinish are all non-empty. Otherwise bind runs when type is "binding", then
            // mobile login when flag is 100, and plain register with an empty openId in all other
            // cases. For example, type "binding" with an openId and threeLoginFinish takes the
            // register request, not bindPhone.
            if (!StringUtils.isEmpty(type) && !StringUtils.isEmpty(openId) && !StringUtils.isEmpty(threeLoginFinish)) {

                RequestApi.getInstance().register(openId, nickName, avatarUrl,
                        phoneCet.getText().toString(), 0, MD5Util.encrypt(pwd), businessId, moreStoreId, deviceId, registerCallBack);
            } else {
                if ("binding".equals(type)) {
                    bindPhone();
                } else if (flag == 100) {
                    // The mobile-login path sends guiderCode instead of a device id and reuses
                    // registerCallBack, so its toast and navigation match registration.
                    RequestApi.getInstance().getMobileLogin(guiderCode, phoneCet.getText().toString(), 0, MD5Util.encrypt(pwd), businessId, moreStoreId, registerCallBack);
                } else {
                    RequestApi.getInstance().register("", nickName, avatarUrl,
                            phoneCet.getText().toString(), 0, MD5Util.encrypt(pwd), businessId, moreStoreId, deviceId, registerCallBack);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_account_protocol_tv://用户协议
                new WebPageHandlePresenter(this).startRegisterIntroductionPage("用户注册协议");
                break;
            case R.id.layout_account_protocol_iv:
                // Unticking greys out the next button and makes it unclickable, stopping the flow
                // at the phone step; ticking restores the main-colour background. The confirm
                // button is never affected.
                if (isSelected) {//勾选去掉
                    isSelected = false;
                    nextBtn.setClickable(false);
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_gray);
                    selectedIv.setImageResource(R.drawable.ic_choose_no);
                } else {
                    nextBtn.setClickable(true);
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
                    selectedIv.setImageResource(R.drawable.ic_choose);
                    isSelected = true;
                }
                break;
            case R.id.ibt_back:
                // The keyboard is hidden first; the rest mirrors onKeyDown's back handling.
                hideSoftInputFromWindow();
                if (isNext) {
                    showLogoutSettingPassword();
                } else {
                    MobclickAgent.onEvent(this, "loginRegisterBackEvent");
                    finishAnimation();
                }
                break;
            case R.id.layout_account_next_btn:
                String phoneNum = phoneCet.getText().toString().trim();
                // Checks run in order: empty number, number pattern, blank code, then the
                // stored-code match. The first failure shows its toast and stops.
                if (phoneNum.isEmpty()) {
                    ToastUtil.showToast(RegisterActivity.this, "请输入手机号码");
                    return;
                }
                if (!PatternUtil.isMobileNO(phoneNum)) {
                    ToastUtil.showToast(RegisterActivity.this, "手机号码不正确");
                    return;
                }
                if (StringUtils.isBlank(verifyCet.getText().toString().trim())) {
                    ToastUtil.showToast(RegisterActivity.this, "请输入验证码");
                    return;
                }
                // Passes only if the field still holds the number the code was requested for and
                // the untrimmed typed code equals verifyCode exactly. For example, requesting a
                // code for one number and then editing the field to another shows "验证码错误" even
                // with the right code.
                if (!mVeryfyMobileNum.equals(phoneNum) || !verifyCode.equals(verifyCet.getText().toString())) {
                    ToastUtil.showToast(RegisterActivity.this, "验证码错误");
                    return;
                } else {
                    // isNext is set before the panels swap, so from now on back asks for
                    // confirmation.
                    isNext = true;
                    hideSoftInputFromWindow();
                    accountLl.setVisibility(View.GONE);
                    pwdLl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_account_verify_btn:
                String phoneMobile = phoneCet.getText().toString().trim();
                // The number is validated inside getVerificationCode, after the throttle, so a
                // throttled tap shows no message at all.
                if (!fastClickAvoider.isFastClick()) {
                    getVerificationCode(phoneMobile);
                }
                break;
            case R.id.show_password:
                // Showing sets only the visible-password variation, while hiding sets the text
                // class with the password variation. The two eye icons swap so exactly one is
                // visible.
                pwdCet.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                // The cursor goes to the trimmed text's length, which is the end of the field
                // unless the text has leading or trailing whitespace.
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.blank_password:
                pwdCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.layout_account_confirm_btn:
                onConfirm();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     *
     * @param phoneNum 手机号码
     */
    private void getVerificationCode(String phoneNum) {
        //手机号码
        if (phoneNum.isEmpty()) {
            ToastUtil.showToast(RegisterActivity.this, "请输入手机号码");
            return;
        }
        // PatternUtil.isMobileNO decides format validity; an invalid number stops here before any
        // loading or network call.
        if (!PatternUtil.isMobileNO(phoneNum)) {
            ToastUtil.showToast(RegisterActivity.this, "手机号码不正确");
            return;
        }

        startLoading();
        String businessId = Constants.getBusinessId();
        String moreStoreId = Constants.getMoreStoreId();
        //获取验证码
        mVeryfyMobileNum = phoneNum;
        if (!isWaitVerifyCodeReturn) {
            isWaitVerifyCodeReturn = true;
            // openId is empty for plain registration and holds the third-party id otherwise.
            RequestApi.getInstance().getVerifyCode(openId, phoneNum, 0, businessId, moreStoreId, verifyCallBack);
        }
    }

    private void bindPhone() {
        // Binds to the stored customer id and hashes the untrimmed password field text, unlike the
        // trimmed value onConfirm validated.
        RequestApi.getInstance().bindNickAndMobile(Constants.getCustomerId(), phoneCet.getText().toString(), " ", " ",
                MD5Util.encrypt(pwdCet.getText().toString()), new StandardCallback(this, true) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        CustomerAnalysis analysis = new CustomerAnalysis(baseAnalysis.getJson());
                        //获取用户信息
                        CustomerBean customerBean = analysis.getCustomerBean();
                        // The saved bean takes its mobile and plain password from the fields, not
                        // from the response.
                        customerBean.setMobile(phoneCet.getText().toString());
                        customerBean.setPassword(pwdCet.getText().toString());
                        // The nickname is copied from the in-memory customer, so the existing
                        // nickname survives the bind.
                        customerBean.setUserNick(Constants.cust.getUserNick());
                        //保存数据
                        SqliteUtils.getInstance(RegisterActivity.this).insertCustomerInfo(customerBean);
                        //同步内存中的user信息
                        Constants.getCustomer(RegisterActivity.this);


                        Intent intent = new Intent();
                        // Result code 1 with an empty Intent tells the caller the bind succeeded,
                        // and the activity finishes right after.
                        setResult(1, intent);
                        finish();

                        ToastUtil.showToast(RegisterActivity.this, "绑定成功！");

                        // Only a third-party login flow continues to the main screen; otherwise
                        // control returns to the caller.
                        if (!StringUtils.isEmpty(threeLoginFinish)) {
                            UIHelper.startMainActivity(RegisterActivity.this);
                        }

                    }

                    @Override
                    public void onError(int errorType) {
                        confirmBtn.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 is handled: a close-login broadcast is sent and the main screen
        // opened. Other results are ignored.
        if (requestCode == 101) {
            sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
            UIHelper.startMainActivity(this);
        }
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the password panel opens the discard dialog; back on the phone panel logs an
        // analytics event and finishes with the animation.
        if (isNext && keyCode == KeyEvent.KEYCODE_BACK) {
            showLogoutSettingPassword();
        } else if (!isNext && keyCode == KeyEvent.KEYCODE_BACK) {
            MobclickAgent.onEvent(this, "loginRegisterBackEvent");
            finishAnimation();
        }
        return false;
    }

    /**
     * Returns to the phone panel and clears only the password. The phone, the code and verifyCode
     * are kept, so next can be tapped again without a new code.
     */
    private void backPreSetting() {
        isNext = false;
        accountLl.setVisibility(View.VISIBLE);
        pwdLl.setVisibility(View.GONE);
        pwdCet.setText("");
    }

    private void showLogoutSettingPassword() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // show() runs before the window's content is replaced, since AlertDialog installs its own
        // content when first shown.
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_setting_password);
        // When binding, the layout's title is replaced with a binding-specific warning; otherwise
        // the layout text shows as is.
        if ("binding".equals(type)) {
            ((TextView) alertDialog.getWindow().findViewById(R.id.tv_title)).setText("设置密码即可完成绑定，确定要放弃？");
        }
        alertDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming discards the password step and returns to the phone panel; cancelling
                // only closes the dialog.
                backPreSetting();
                alertDialog.dismiss();
            }
        });
    }

    private void showPhoneAlreadyRegister() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_phone_already_register);
        TextView title = (TextView) alertDialog.getWindow().findViewById(R.id.tv_title);
        String phone = "手机号码" + phoneCet.getText().toString() + "已经是会员账号，您可以直接登录！";
        SpannableString ss = new SpannableString(phone);
        // The span covers indices 4 to 15, the eleven characters after the four-character prefix,
        // which is exactly the phone number when it has 11 digits.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)),
                4, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(ss);
        alertDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity finishes and the login screen opens with the phone number
                // prefilled and fromRegister set to 1.
                finish();
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                intent.putExtra("mobile", phoneCet.getText().toString());
                intent.putExtra("fromRegister", 1);
                startActivity(intent);
            }
        });
    }

    //-----------------------------------------------回调-----------------------------------------------------
    private StandardCallback registerCallBack = new StandardCallback(this, true) {
        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            // is_first_visit is set to true before the success check, so it is stored even when
            // the server reports failure.
            PreferencesUtils.putBooleanPreferences(RegisterActivity.this, "is_first_visit", true);
            CustomerAnalysis analysis = new CustomerAnalysis(baseAnalysis.getJson());
            if (analysis.success()) {
                // On success, server settings are stored before the customer record, so they are
                // in place before the next screen opens.
                Constants.setLdyH5Url(analysis.getStringFromResult("html5Url"));//保存H5域名
                UnifiedCustomerService.getAndSaveParams(analysis);
                SysHelper.saveIsNewHome(analysis.getIntFromResult("isNewHome"));
                IMHelper.getInstance().setGuiderIMParams(analysis);
                SysHelper.saveGuiderAlias(RegisterActivity.this, analysis.getStringFromResult("guiderAlias"));

                SysHelper.saveOpenBrand(analysis);

                SysHelper.saveHomeRefreshMin(RegisterActivity.this, analysis.getIntFromResult("homeRefreshMinutes"));

                //获取用户信息
                CustomerBean customerBean = analysis.getCustomerBean();
                // The mobile and plain password come from the fields, which match what was
                // submitted unless the password had surrounding whitespace.
                customerBean.setMobile(phoneCet.getText().toString());
                customerBean.setPassword(pwdCet.getText().toString());
                //保存数据
                SqliteUtils.getInstance(RegisterActivity.this).insertCustomerInfo(customerBean);
                //同步内存中的user信息
                Constants.getCustomer(RegisterActivity.this);

                if ("binding".equals(type)) {
                    ToastUtil.showToast(RegisterActivity.this, "绑定手机号成功");
                } else {
                    ToastUtil.showToast(RegisterActivity.this, "注册成功");
                }
                // SysHelper.isMabao() picks the next screen: true calls startCreateBabyInfo with 1
                // and "0", and false opens the main screen. This activity is not finished here.
                if (SysHelper.isMabao()) {
                    UIHelper.startCreateBabyInfo(RegisterActivity.this, 1, "0");
                } else {
                    UIHelper.startMainActivity(RegisterActivity.this);
                }
            } else {
                // A failed result re-enables the button so the user can resubmit with the same
                // inputs.
                confirmBtn.setEnabled(true);
                ToastUtil.showToast(RegisterActivity.this, "注册失败，请重试");
            }

        }

        @Override
        public void onError(int errorType) {
            confirmBtn.setEnabled(true);
        }
    };

    private StandardCallback verifyCallBack = new StandardCallback(this, true) {
        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            // Cleared before the isFinishing return, so the in-flight flag resets on every path.
            isWaitVerifyCodeReturn = false;
            if (isFinishing()) return;
            //获取验证码回调
            verifyCode = baseAnalysis.getStringFromResult("checkCode");
            // A countdown starts on verifyBtn only after a successful response, with a new timer
            // each time.
            CountTimer timer = new CountTimer(verifyBtn);
            timer.start();
        }

        @Override
        public void onError(int errorType) {
            isWaitVerifyCodeReturn = false;
        }

        @Override
        public void onError(BaseAnalysis baseAnalysis) {
            isWaitVerifyCodeReturn = false;
            if (isFinishing()) return;
            super.onError(baseAnalysis);
            // Error code one triggers the "already used" handling. Binding shows an inline tip
            // that the next phone edit hides. Registration re-enables the code button and offers
            // the go-to-login dialog.
            if (baseAnalysis.isErrorCodeOne()) {
                if ("binding".equals(type)) {
                    showTipTv.setVisibility(View.VISIBLE);
                    showTipTv.setText("该手机号码已被使用！");
                } else {
                    verifyBtn.setEnabled(true);
                    showPhoneAlreadyRegister();
                }
            }
        }
    };
}
