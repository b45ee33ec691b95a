/*
 * Account-and-password login screen: it reads a phone number and password, checks them locally,
 * then sends the phone number and an MD5 hash of the password to the login request. A successful
 * response is split up: some fields are stored at once, and the rest are stored after
 * TBaoAuthUtil.loadCustomerInfo reports success, which then chooses the next screen from
 * isExistCustomer. Two FastClickAvoider instances stand between a tap and the network call. A
 * broadcast with action "ACTION_CLOSE_LOGIN_TAOBAO" closes the screen from elsewhere.
 */
package app.zalletix.view.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.MD5Util;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

public class LoginByAccountsActivity extends RealBaseActivity implements View.OnClickListener {

    public String TAG = LoginByAccountsActivity.class.getSimpleName();
    private EditText phoneEt, passwordEt;
    private ImageView showPasswordIv, blankPasswordIv;
    private TextView forgetPasswordTv;
    private Button loginBtn;
    private TextView tipTv;
    /**
     * fastClickAvoider2 is checked first on every login attempt, including invalid ones.
     * fastClickAvoider is checked only after all input passes validation, so it limits only the
     * calls that would reach the network.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private FastClickAvoider fastClickAvoider2 = new FastClickAvoider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_login, R.layout.title_default);
        // The action registered here is the one onReceiveBroadCast matches, so sending it finishes
        // this activity.
        setIntentFilter(new IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));
        // The loading indicator is hidden one second after creation whatever else happens, so the
        // screen never stays blocked on opening.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopLoading();
            }
        }, 1000);
        // An optional "mobeil" extra pre-fills the phone field; if it is missing, getStringExtra
        // yields null and the field shows empty.
        Intent intent = getIntent();
        String mobeil = "";
        if (intent != null) {
            mobeil = intent.getStringExtra("mobeil");
        }
        initTitle();
        loginBtn = (Button) findViewById(R.id.bt_login);
        loginBtn.setOnClickListener(this);
        showPasswordIv = (ImageView) findViewById(R.id.show_password);
        showPasswordIv.setOnClickListener(this);
        blankPasswordIv = (ImageView) findViewById(R.id.blank_password);
        blankPasswordIv.setOnClickListener(this);
        phoneEt = (EditText) findViewById(R.id.et_phone);
        phoneEt.setText(mobeil);
        passwordEt = (EditText) findViewById(R.id.et_password);
        passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing the keyboard's Go action runs the same login path as the button.
                // Returning false lets the keyboard's default handling still take place.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                }
                return false;
            }
        });
        forgetPasswordTv = (TextView) findViewById(R.id.tv_forget_password);
        forgetPasswordTv.setOnClickListener(this);
        tipTv = (TextView) findViewById(R.id.tv_tip);
        // The tip appears only when the "fromRegister" extra equals 1. If the extra is absent it
        // defaults to 0, which hides the tip. The text includes the stored guider alias.
        if (getIntent().getIntExtra("fromRegister", 0) == 1) {
            tipTv.setVisibility(View.VISIBLE);
            tipTv.setText("*如您通过网页或" + SysHelper.getGuiderAlias(this) + "领取过会员身份，您可以收到的短信中查看会员密码");
        } else {
            tipTv.setVisibility(View.GONE);
        }
        passwordEt.addTextChangedListener(new PasswordEditUtil(passwordEt, this));
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("账号密码登录");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This call pairs with onPageEnd in onPause under the same page name, so each visible
        // period is counted once.
        StatService.onPageStart(LoginByAccountsActivity.this, "账号密码登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(LoginByAccountsActivity.this, "账号密码登录");
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();

        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(action)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    @Override
    public void onBackPressed() {
        // System back and the title back button both log the same event and call finishAnimation
        // in place of the default back handling.
        MobclickAgent.onEvent(this, "loginAccountBackEvent");
        finishAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_password:
                // Only one of the two eye icons is visible at a time, and the icons swap on each
                // tap. Changing the input type moves the cursor, so it is placed again afterwards.
                passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                // The cursor goes to the trimmed length, not the full length. For example, with
                // "ab  " the full length is 4 and the trimmed length is 2, so the cursor lands at
                // 2, before the trailing spaces.
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.blank_password:
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.ibt_back:// 返回
                MobclickAgent.onEvent(this, "loginAccountBackEvent");
                finishAnimation();
                break;
            case R.id.tv_forget_password:// 忘记密码
                MobclickAgent.onEvent(this, "loginForgotPwdEvent");
                Intent forgetPwdIntent = new Intent(this, ForgetPwdActivity.class);
                // The trimmed phone number is passed on so the reset screen can start pre-filled,
                // even if the number was never validated.
                forgetPwdIntent.putExtra("telNo", phoneEt.getText().toString().trim());
                startActivity(forgetPwdIntent, true);
                break;
            case R.id.bt_login:// 登陆
                login();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, showing one toast for it:
     * empty phone, then a badly formed mobile number, then empty password. Trimming means input
     * made only of spaces counts as blank.
     */
    private void login() {
        if (fastClickAvoider2.isFastClick()) {
            return;
        }
        String phone = phoneEt.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();

        if (StringUtils.isBlank(phone)) {
            ToastUtil.showToast(this, "请输入手机号码");
        } else if (!PatternUtil.isMobileNO(phone)) {
            ToastUtil.showToast(this, "手机号码不正确");
        } else if (StringUtils.isBlank(password)) {
            ToastUtil.showToast(this, "请输入密码");
        } else if (!fastClickAvoider.isFastClick()) {
            verificationPhone(phone, password);
        }
    }

    /**
     * 登陆
     */
    private void verificationPhone(final String phone, final String password) {
        startLoading();
        String businessId = Constants.getBusinessId();
        String moreStoreId = Constants.getMoreStoreId();
        // The password is sent only as its MD5 hash, and the first and third arguments are fixed
        // at "" and 1. The business and store ids come from Constants at the moment of the call.
        RequestApi.getInstance()
                .getMobileLogin("", phone, 1, MD5Util.encrypt(password), businessId, moreStoreId, new StandardCallback(this, true) {
                    @Override
                    public void onResult(final BaseAnalysis baseAnalysis) throws Exception {
                        // These two values are stored as soon as the server answers, before
                        // loadCustomerInfo runs. They are kept even if that step later fails.
                        Constants.setLdyH5Url(baseAnalysis.getStringFromResult("html5Url"));
                        UnifiedCustomerService.getAndSaveParams(baseAnalysis);
                        TBaoAuthUtil.loadCustomerInfo(LoginByAccountsActivity.this, new TBaoAuthUtil.TAuthCallBack() {
                            @Override
                            public void onSucess(int isExistCustomer) {
                                // All of these saves share one try block. A JSONException in an
                                // early read skips the saves after it, but the login still goes
                                // on.
                                try {
                                    SysHelper.saveIsNewHome(baseAnalysis.getIntFromResult("isNewHome"));
                                    SysHelper.saveOpenBrand(baseAnalysis);
                                    SysHelper.saveGuiderAlias(LoginByAccountsActivity.this, baseAnalysis.getStringFromResult("guiderAlias"));
                                    SysHelper.saveHomeRefreshMin(LoginByAccountsActivity.this, baseAnalysis.getIntFromResult("homeRefreshMinutes"));
                                    //IM初始化信息获取
                                    IMHelper.getInstance().setGuiderIMParams(baseAnalysis);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                //是返回们是否有IM账户
                                if (baseAnalysis.getJson().toString().contains("isExistIMAccount")) {
                                    try {
                                        int isExistIMAccount = baseAnalysis.getIntFromResult("isExistIMAccount");
                                        PreferencesUtils.putIntPreferences(LoginByAccountsActivity.this, "IM_ACCOUNT_HAS_CREATE", isExistIMAccount);
                                        Debug.e("AccountsLoginActivity保存当前用户是否创建了IM帐户" + isExistIMAccount);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Navigation is decided by isExistCustomer, which loadCustomerInfo
                                // supplies. The raw password, not the hash, was passed to that
                                // call.
                                TBaoAuthUtil.loginMainOrLoginGuiderCode(isExistCustomer, LoginByAccountsActivity.this, 0);
                            }

                            @Override
                            public void onFailure() {
                                // The button is enabled again here so the user can retry after the
                                // customer-info step fails.
                                loginBtn.setEnabled(true);
                            }
                        }, " ", baseAnalysis.getJson(), phone, password, false, "", "");
                        // The loading indicator is hidden as soon as loadCustomerInfo has been
                        // called; the code does not wait for its callback.
                        stopLoading();
                    }

                    @Override
                    public void onError(int type) {
                        // After a request error the button is enabled again and the loading
                        // indicator is hidden, leaving the entered fields as they were.
                        loginBtn.setEnabled(true);
                        stopLoading();
                    }
                });
    }
}
