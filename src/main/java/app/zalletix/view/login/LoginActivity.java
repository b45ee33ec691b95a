/*
 * Runs a phone-number login screen that uses an SMS verification code, with WeChat sign-in and a
 * store QR-code entry as other routes in. Tapping the code button validates the phone, records it
 * and requests a code; the returned checkCode and that phone are kept in fields. login() then
 * checks the typed phone and code against them before calling the mobile-login API. Both that
 * response and a WeChat lookup of an existing member are passed to TBaoAuthUtil, which decides
 * where to navigate. A visitor-info request made at creation decides whether the WeChat button and
 * the scan entry are shown.
 */
package app.zalletix.view.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.event.RefreshStoreHomeEvent;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.LoginDialog;
import app.zalletix.view.productList.ScannerCameraActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for most buttons and as the CountTimer callback that restyles the
 * code button when the countdown starts and ends.
 */
public class LoginActivity extends RealBaseActivity implements View.OnClickListener, CountTimer.OnBacllkCountTimer {
    public String TAG = LoginActivity.class.getSimpleName();
    /**
     * Shared by the switch-login, register and code-request buttons and by the inner guard in
     * login(), so a tap on one of them can suppress another that follows too soon.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private EditText verificationCodeEt;
    private Button loginBtn;
    private TextView registerTv;
    private TextView verificationTv;
    private ClearEditText phoneEt;
    /**
     * Phone number that the last code request was made for; login() rejects the attempt when the
     * current phone text differs from it.
     */
    private String originalMobile = "";
    /**
     * Holds the checkCode returned by the last successful code request. While it is still empty,
     * login() always fails the code check, because a blank code input is rejected before that
     * comparison.
     */
    private String verifyCode = "";

    private LinearLayout registerCodeLayout;
    /**
     * WeChat profile values, filled in onComplete and forwarded to RegisterActivity when the
     * account is not yet bound.
     */
    private String OpenId = "";
    private String sex = "";
    private String NickName = "";
    private String AvatarUrl = "";
    private TextView bt_wx_login;
    /**
     * Set before a code request is sent and cleared in both callbacks, so only one request can be
     * pending at a time.
     */
    private boolean isWaitVerifyCodeReturn = false;
    /**
     * One dialog instance, reused for the WeChat flow and the login request and dismissed in their
     * result and error callbacks.
     */
    private LoginDialog lDialog;
    /**
     * Server flag from visitor info; only the string "1" shows the WeChat button.
     */
    private String isOpenWXLogin;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lDialog = new LoginDialog(this, "");
        // Registers for the close broadcast handled in onReceiveBroadCast, so another screen can
        // close this one when login finishes.
        setIntentFilter(new IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));

        setContentView(R.layout.activity_login_new);

        phoneEt = (ClearEditText) findViewById(R.id.et_phone);
        verificationCodeEt = (EditText) findViewById(R.id.et_verification_code);
        verificationCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Go action on the code field runs the same login() as the button;
                // returning false still lets the default editor action run.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                }
                return false;
            }
        });

        loginBtn = (Button) findViewById(R.id.bt_login);
        loginBtn.setOnClickListener(this);
        registerTv = (TextView) findViewById(R.id.tv_register);
        findViewById(R.id.tv_dynamic_login).setOnClickListener(this);
        registerTv.setOnClickListener(this);

        verificationTv = (TextView) findViewById(R.id.tv_verification);
        // Starts enabled; endTimerTvColor enables it again once a countdown ends.
        verificationTv.setEnabled(true);
        verificationTv.setOnClickListener(this);

        // Pre-fills the phone field when the caller passes a "mobile" extra; an empty or missing
        // value leaves the field as it is.
        String mobileNum = getIntent().getStringExtra("mobile");

        if (!StringUtils.isEmpty(mobileNum)) {
            phoneEt.setText(mobileNum);
        }

        registerCodeLayout = (LinearLayout) findViewById(R.id.llyt_register_enter);
        registerCodeLayout.setOnClickListener(this);

        // Visitor info decides which login entries are visible. On error only the scan entry is
        // hidden, and the WeChat button keeps its layout visibility.
        RequestApi.getInstance().getVisitorInfoByVersion(Constants.getRawAppVersion(), "" + Constants.getBusinessId(), "" + Constants.getMoreStoreId(),
                new StandardCallback(this) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        int isOpenStoreScanCode = analysis.getIntFromResult("isOpenStoreScanCode");
                        isOpenWXLogin = analysis.getStringFromResult("isOpenWXLogin");
                        if (isOpenWXLogin.equals("1")) {
                            bt_wx_login.setVisibility(View.VISIBLE);
                        } else {
                            bt_wx_login.setVisibility(View.GONE);
                        }
                        // Only 1 and 0 change the scan entry; any other value leaves its
                        // visibility unchanged.
                        if (isOpenStoreScanCode == 1) {
                            registerCodeLayout.setVisibility(View.VISIBLE);
                        } else if (isOpenStoreScanCode == 0) {
                            registerCodeLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int type) {
                        registerCodeLayout.setVisibility(View.GONE);
                    }
                });

        bt_wx_login = (TextView) findViewById(R.id.bt_wx_login);
        bt_wx_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareConfig config = new UMShareConfig();
                // Requests the authorization step before user info is fetched, so the profile map
                // below comes from a fresh WeChat authorization.
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(LoginActivity.this).setShareConfig(config);

                UMShareAPI umShareAPI = UMShareAPI.get(LoginActivity.this);
                // The WeChat flow starts only when the WeChat app is installed; otherwise a toast
                // asks the user to install it.
                boolean isInstall = umShareAPI.isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN);
                if (isInstall) {
                    umShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                            lDialog.show();
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                            // Reads the profile keys from the map the platform returns; a key that
                            // is absent leaves the field null.
                            OpenId = data.get("openid");
                            sex = data.get("gender");
                            NickName = data.get("name");
                            AvatarUrl = data.get("iconurl");
                            String CheckType = "1";
                            // Asks the server whether this openid already belongs to a member,
                            // with check type "1".
                            RequestApi.getInstance().getCheckUserThreeLoginInfo(OpenId, CheckType, new StandardCallback(LoginActivity.this) {
                                @Override
                                public void onResult(BaseAnalysis analysis) throws Exception {
                                    lDialog.dismiss();
                                    try {
                                        String checkResult = analysis.getJsonObjectResult().optString("checkResult");
                                        /*3：已注册会员*/
                                        if (checkResult != null && checkResult.equals("3")) {
                                            // For an existing member, customerInfo is wrapped in
                                            // an envelope of Code "000", an empty Message and
                                            // Result holding customerInfo as a string. This gives
                                            // it the same shape as the mobile-login response, so
                                            // loadCustomerInfo handles both the same way, using
                                            // the member's stored mobile.
                                            JSONObject json = analysis.getJsonObjectResult().getJSONObject("customerInfo");
                                            PreferencesUtils.putBooleanPreferences(LoginActivity.this, "is_first_visit", true);
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.accumulate("Code", "000");
                                            jsonObject.accumulate("Message", "");
                                            jsonObject.accumulate("Result", json.toString());
                                            loadCustomerInfo(jsonObject, "" + json.getString("mobile"), "");
                                        } else {
                                            // Any other checkResult, including a missing one that
                                            // optString returns as empty, opens registration in
                                            // "binding" mode with the WeChat profile attached.
                                            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                                            intent.putExtra("type", "binding");
                                            intent.putExtra("threeLoginFinish", "threeLoginFinish");
                                            intent.putExtra("openId", OpenId);
                                            intent.putExtra("sex", sex);
                                            intent.putExtra("NickName", NickName);
                                            intent.putExtra("AvatarUrl", AvatarUrl);
                                            startActivity(intent);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(int type) {
                                    lDialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                            lDialog.dismiss();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform, int action) {
                            lDialog.dismiss();
                        }
                    });
                } else {
                    ToastUtil.showToast(LoginActivity.this, "请先安装微信!");
                }
            }
        });
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);

        String action = intent.getAction();
        // Ignores every other action that reaches the base class receiver.
        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(action)) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check fires the exit animation and the home-refresh event once per
        // press, not for each auto-repeat of a held key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finishAnimation();
            EventBus.getDefault().post(new RefreshStoreHomeEvent());//刷新首页头部布局,
        }

        // Returns false, so the key event is not reported as consumed here.
        return false;
    }

    /**
     * 跳转设置密码页面
     */
    private void showSettingPassword(JSONObject response, String phone, String password) {
        // Hides the keyboard first, then opens DynamicSettingPasswordActivity with the phone and
        // the login response serialized to a string.
        hideSoftInputFromWindow();

        Intent intent = new Intent(LoginActivity.this, DynamicSettingPasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("passw", verifyCode);
        intent.putExtra("cuastomerResponse", response.toString());
        startActivity(intent);
    }

    private void loadCustomerInfo(JSONObject response, String phone, String password) {
        // Delegates to TBaoAuthUtil. On success the route is picked from isExistCustomer with mode
        // 2; on failure the login button is enabled again so the user can retry.
        TBaoAuthUtil.loadCustomerInfo(this, new TBaoAuthUtil.TAuthCallBack() {
            @Override
            public void onSucess(int isExistCustomer) {
                TBaoAuthUtil.loginMainOrLoginGuiderCode(isExistCustomer, LoginActivity.this, 2);
            }

            @Override
            public void onFailure() {
                loginBtn.setEnabled(true);
            }
        }, " ", response, phone, password, false, "", "");
    }

    /**
     * 开始倒计时之后获取验证码按钮颜色改变;
     */
    @Override
    public void startTimerTvColor() {
        // Called when the countdown starts; the button text color is set here.
        verificationTv.setTextColor(getResources().getColor(R.color.order_bg_color));
    }

    /**
     * 结束倒计时之后获取验证码按钮颜色改变并可用
     */
    @Override
    public void endTimerTvColor() {
        // Called when the countdown ends; the button becomes tappable again so another code can be
        // requested.
        verificationTv.setEnabled(true);
        verificationTv.setTextColor(getResources().getColor(R.color.order_bg_color));
    }

    /**
     * 隐藏输入法键盘
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) verificationCodeEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active, using the code field's window
        // token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(verificationCodeEt.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 获取手机验证码
     *
     * @param phone 手机号码
     */
    public void getVerificationCode(String phone) {
        // Shows loading for the request. The phone has already been validated and recorded by the
        // click handler, and login type 2 is sent.
        startLoading();

        String businessId = Constants.getBusinessId();
        String moreStoreId = Constants.getMoreStoreId();
        RequestApi.getInstance().getVerifyCode("", phone, 2, businessId, moreStoreId, new StandardCallback(this, true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // The pending flag is cleared on both success and error so a later tap can request
                // again.
                isWaitVerifyCodeReturn = false;
                // Each successful request starts a new countdown bound to the code button, with
                // this activity receiving its color callbacks.
                CountTimer countTimer = new CountTimer(verificationTv);
                countTimer.setBackgroundColor(true);
                countTimer.setBacllkCountTimer(LoginActivity.this);
                countTimer.start();
                // Stores the code the server returned; login() compares the typed code against
                // this value.
                verifyCode = analysis.getStringFromResult("checkCode");
                loginBtn.setEnabled(true);
            }

            @Override
            public void onError(int type) {
                isWaitVerifyCodeReturn = false;
                loginBtn.setEnabled(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "动态密码登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "动态密码登录");
    }

    /**
     * 动态密码登录
     *
     * @param phone 手机号
     */
    private void dynamicPassWordLogin(final String phone, final String password) {
        startLoading();

        String businessId = Constants.getBusinessId();
        String moreStoreId = Constants.getMoreStoreId();
        RequestApi.getInstance().getMobileLogin("", phone, 2, "", businessId, moreStoreId, new StandardCallback(this, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {

                // Saves config from the login response (H5 URL, customer service, home settings,
                // brand and IM parameters) before customer info is loaded, so later screens can
                // read it.
                Constants.setLdyH5Url(baseAnalysis.getStringFromResult("html5Url"));

                UnifiedCustomerService.getAndSaveParams(baseAnalysis);//客服列表以及对应配置参数

                SysHelper.saveIsNewHome(baseAnalysis.getIntFromResult("isNewHome"));
                SysHelper.saveHomeRefreshMin(LoginActivity.this, baseAnalysis.getIntFromResult("homeRefreshMinutes"));

                SysHelper.saveOpenBrand(baseAnalysis);
                IMHelper.getInstance().setGuiderIMParams(baseAnalysis);

                // Checks the raw JSON text for the key before reading it; the try block still
                // covers a key that appears elsewhere in the text but is missing from Result.
                if (baseAnalysis.getJson().toString().contains("isExistIMAccount")) {
                    try {
                        int isExistIMAccount = baseAnalysis.getIntFromResult("isExistIMAccount");
                        PreferencesUtils.putIntPreferences(LoginActivity.this, "IM_ACCOUNT_HAS_CREATE", isExistIMAccount);//是否创建了IM帐户
                        Debug.e("LoginActivity保存当前用户是否创建了IM帐户" + isExistIMAccount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Result 必须能解析为 JSON，否则抛出异常
                JSONObject responseObj = new JSONObject(baseAnalysis.getJson().getString("Result"));
                // Passes the whole response envelope, not only Result, to the shared customer-info
                // loader.
                loadCustomerInfo(baseAnalysis.getJson(), phone, password);
                lDialog.dismiss();
            }

            @Override
            public void onError(int type) {
                // On a failed request the login button is enabled again and the dialog is closed.
                loginBtn.setEnabled(true);
                lDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //登录
            case R.id.bt_login:
                login();
                break;
            //二维码
            case R.id.llyt_register_enter:

                // Opens the scanner and tags the request with "login" so the scanner can tell
                // where it was opened from.
                Intent intent = new Intent(this, ScannerCameraActivity.class);
                intent.putExtra("activityTag", "login");
                startActivity(intent);
                break;
            //密码登录
            case R.id.tv_dynamic_login:
                if (!fastClickAvoider.isFastClick()) {
                    MobclickAgent.onEvent(LoginActivity.this, "loginAccountEvent");//登录方式——密码登录
                    Intent tlIntent = new Intent(this, LoginByAccountsActivity.class);
                    // Passes the trimmed phone text to the password-login screen under the
                    // "mobeil" key.
                    tlIntent.putExtra("mobeil", phoneEt.getText().toString().trim());
                    startActivity(tlIntent);//切换密码登录
                }
                break;
            //注册
            case R.id.tv_register:
                if (!fastClickAvoider.isFastClick()) {
                    MobclickAgent.onEvent(LoginActivity.this, "loginRegisterEvent");
                    Intent it = new Intent(LoginActivity.this, RegisterActivity.class);
                    startActivity(it);
                }
                break;
            //获取手机验证码
            case R.id.tv_verification:
                // Validation order: blank phone, then format, then the request; each failure shows
                // its own toast and sends nothing.
                String phone = phoneEt.getText().toString().trim();
                if (StringUtils.isBlank(phone)) {
                    ToastUtil.showToast(LoginActivity.this, "请输入手机号码");
                } else if (!PatternUtil.isMobileNO(phone)) {
                    ToastUtil.showToast(LoginActivity.this, "手机号码不正确");
                } else {
                    // The phone is recorded before the fast-click and pending checks, so it is
                    // updated even when no new request is sent.
                    originalMobile = phone;
                    startLoading();
                    if (!fastClickAvoider.isFastClick()) {
                        // Blocks a second request while one is pending, even after the fast-click
                        // window has passed.
                        if (!isWaitVerifyCodeReturn) {
                            isWaitVerifyCodeReturn = true;
                            getVerificationCode(phone);
                        }

                    }
                }
                break;
        }
    }

    /**
     * 防连点
     */
    private FastClickAvoider fastClickAvoider2 = new FastClickAvoider();

    /**
     * 登录
     */
    private void login() {
        // Checks run in order and stop at the first failure. Example: a code is requested for
        // number A, then the field is edited to number B and the correct code is typed; the code
        // check passes, but the last check fails because B differs from originalMobile.
        if (!fastClickAvoider2.isFastClick()) {
            String phone = phoneEt.getText().toString().trim();
            String verificationCode = verificationCodeEt.getText().toString().trim();
            String verification = verificationCodeEt.getText().toString().trim();
            if (StringUtils.isBlank(phone)) {
                ToastUtil.showToast(LoginActivity.this, "请输入手机号码");
            } else if (!PatternUtil.isMobileNO(phone)) {
                ToastUtil.showToast(LoginActivity.this, "手机号码不正确");
            } else if (StringUtils.isBlank(verification)) {
                ToastUtil.showToast(LoginActivity.this, "请输入验证码");
            } else if (!verifyCode.equals(verificationCode)) {
                ToastUtil.showToast(LoginActivity.this, "验证码不正确");
            } else if (!originalMobile.equals(phone)) {
                ToastUtil.showToast(LoginActivity.this, "验证码错误，请重新输入验证码！");
            } else {
                // The dialog is dismissed by dynamicPassWordLogin's result and error callbacks.
                lDialog.show();
                if (!fastClickAvoider.isFastClick()) {
                    // The stored server code is passed as the password argument to the login
                    // request.
                    dynamicPassWordLogin(phone, verifyCode);
                }
            }
        }
    }
}
