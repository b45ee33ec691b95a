/*
 * Runs a two-step change of the login phone number. The first screen (pageType 1) proves the user
 * owns the current number, and the second (pageType 2) takes the new number. On each screen the
 * verify button asks the server for a code for the typed number and keeps the code it returns in
 * checkCode. The confirm button checks the typed code on the device, then either opens a fresh
 * instance as pageType 2 or, on page 2, asks for confirmation in a dialog. A successful change
 * ends in loginout, which wipes the local session and opens LoginActivity.
 */
package app.zalletix.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.utils.PasswordEditUtil;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.login.LoginActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import welrevio.umengcenter.push.PushCenter;

import org.json.JSONException;

/**
 * 修改账号界面
 */

public class ModifyAccountActivity extends RealBaseActivity implements View.OnClickListener {

    @Bind(R.id.ibt_back)
    ImageView backBtn;

    @Bind(R.id.tv_title)
    TextView titleTv;

    @Bind(R.id.activity_modify_account_tv)
    TextView modifyAccountTv;

    @Bind(R.id.activity_old_account_et)
    ClearEditText oldAccountEt;

    @Bind(R.id.activity_modify_account_verify_btn)
    Button modifyAccountVerifyBtn;

    @Bind(R.id.activity_modify_account_verify_et)
    ClearEditText modifyAccountVerifyEt;

    @Bind(R.id.activity_modify_account_confirm_btn)
    Button modifyAccountConfirmBtn;


    /**
     * Holds the code the server returned for the last successful code request, and stays null
     * until one succeeds. Confirm passes only when the typed code equals it.
     */
    private String checkCode;

    /**
     * Refreshed from the phone field at the start of every click, including the back button.
     */
    private String phoneNum;

    /**
     * Holds the number a code was last requested for. Confirm rejects the form if the field no
     * longer matches it, so editing the number after requesting a code forces a new request.
     */
    private String verifyPhoneNum;

    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    /**
     * 1 means the old-number check and any other value the new-number step. initContentView reads
     * it from the "pageType" extra with a default of 1, and it is sent with every code request.
     */
    private int pageType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This base overload receives the content layout and the shared title bar layout.
        super.onCreate(savedInstanceState, R.layout.activity_modify_account, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before initTitle and initContentView, because both use the @Bind
        // fields.
        ButterKnife.bind(this);
        initTitle();
        initContentView();
        setFirstLoading(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the soft keyboard on the code field each time the screen resumes.
        keyBoardHandler(modifyAccountVerifyEt);
        // Paired with onPageEnd in onPause under the same page name, so each visit counts as one
        // page view.
        StatService.onPageStart(this, "修改登录账号");
    }

    private void keyBoardHandler(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    private void initContentView() {
        // Page 2 is only reached from the confirm button of a page-1 instance, which puts 2 in
        // this extra.
        pageType = getIntent().getIntExtra("pageType", 1);
        if (1 == pageType){
            modifyAccountConfirmBtn.setText("下一步");
            oldAccountEt.setHint("请输入原手机号码");
            modifyAccountTv.setText("为保障您的账号安全，需验证您的旧手机号码");
        }else{
            modifyAccountConfirmBtn.setText("确定");
            oldAccountEt.setHint("请输入新手机号码");
            modifyAccountTv.setText("请输入您的新手机号码，修改成功后将使用新的手机号码登录，原消费记录将保留到新的手机账号。");
        }

        modifyAccountVerifyBtn.setOnClickListener(this);
        modifyAccountConfirmBtn.setOnClickListener(this);

        // Confirm stays disabled until the result handler in getVerificationCode enables it, so no
        // code check can run before a code has arrived.
        modifyAccountConfirmBtn.setEnabled(false);

        oldAccountEt.addTextChangedListener(new PasswordEditUtil(oldAccountEt, this));
    }


    private void initTitle() {
        titleTv.setText("修改登录账号");
        titleTv.setTextSize(20.0F);
        backBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        phoneNum = oldAccountEt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.ibt_back://返回
                finishAnimation();
                break;
            case R.id.activity_modify_account_verify_btn://验证
                // The checks run in order and stop at the first failure: empty field, then not a
                // mobile pattern. On page 1 the number must also equal the logged-in customer's
                // mobile, and on page 2 it must differ from it. For example, typing the current
                // number on page 2 shows the same-number toast and sends nothing.
                if (phoneNum.isEmpty()) {
                    ToastUtil.showToast(this, "请输入手机号码");
                } else if (!PatternUtil.isMobileNO(phoneNum)) {
                    ToastUtil.showToast(this, "请输入正确的手机号码！");
                } else if (pageType==1 && !phoneNum.equals(Constants.cust.getMobile())){
                    ToastUtil.showToast(this, "您的手机号验证有误，无法获取验证码！");
                } else if (pageType==2 && phoneNum.equals(Constants.cust.getMobile())){
                    ToastUtil.showToast(this, "新手机号码不能与旧手机号码相同！");
                } else {
                    // A code request is sent only when isFastClick returns false. The number is
                    // recorded in verifyPhoneNum before the request so confirm can later check it
                    // was not edited.
                    if (!fastClickAvoider.isFastClick()){
                        verifyPhoneNum = phoneNum;
                        getVerificationCode(phoneNum);
                    }
                }

                break;
            case R.id.activity_modify_account_confirm_btn://确定

                String verifyCode = modifyAccountVerifyEt.getText().toString().trim();
                String currentPhone = oldAccountEt.getText().toString().trim();
                // The code is compared on the device against checkCode from the server. The number
                // must still pass the mobile pattern and equal verifyPhoneNum.
                if (verifyCode.isEmpty()) {
                    ToastUtil.showToast(this, "请输入验证码");
                } else if (!verifyCode.equals(checkCode)) {
                    ToastUtil.showToast(this, "验证码输入错误，请重新输入！");
                } else if (StringUtils.isEmpty(currentPhone) || !PatternUtil.isMobileNO(currentPhone) ||
                        !verifyPhoneNum.equals(currentPhone)) {
                    ToastUtil.showToast(this, "手机号码验证有误，请重新输入！");
                } else {
                    if (1 == pageType) {
                        // On page 1, success opens a new instance of this activity with pageType
                        // 2, which runs the same flow for the new number.
                        startActivity(new Intent(this, ModifyAccountActivity.class).putExtra("pageType", 2), false);
                    } else {
                        updateAccount(currentPhone);
                    }
                }
            // The confirm case has no break and falls through to here, where default does nothing.
            default:
                break;
        }
    }

    /**
     * 确认修改帐号
     */
    public void updateAccount(final String phone){
        // The dialog is five sixths of the display width, for example 900 pixels on a
        // 1080-pixel-wide screen.
        int width = DimensUtil.getDisplayWidth(this) * 5 / 6;
        final ConfirmDialog dialog = new ConfirmDialog(this, width);
        String title = "确定将登陆账号修改为"+phone+"\n修改后需新登陆";
        // The colored range starts at 10, the length of the fixed prefix, and ends 7 before the
        // end. With an 11-digit number the title is 29 characters, so the range is 10 to 22,
        // covering the number and the line break before the 7-character suffix.
        SpannableStringBuilder builder = SpannableStringUtil.getColoredText(title,
                getResources().getColor(R.color.main_color), 10, title.length()-7);
        dialog.getTitleView().setText(builder);

        // The left button backs out: it opens AccountSecurityActivity, closes the dialog and
        // finishes this screen without submitting anything.
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyAccountActivity.this.startActivity(new Intent(ModifyAccountActivity.this,
                        AccountSecurityActivity.class));
                dialog.dismiss();
                ModifyAccountActivity.this.finishAnimation();
            }
        });

        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button first sends a code request for the new number with the current
                // pageType, and calls modifyAccount when that request reports a result. The dialog
                // closes as soon as the request is sent, not when it completes.
                StandardCallback standardCallback = new StandardCallback(ModifyAccountActivity.this, true, true) {
                    @Override
                    public void onError(int statusCode) {

                    }

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        modifyAccount(phone);
                    }
                };
                standardCallback.setEnableToastError(false);
                RequestApi.getInstance().getModifyMobileVerifyCode(Constants.getCustomerId(), pageType, phone, standardCallback);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 提交修改帐号信息
     */
    public void modifyAccount(final String phone) {
        // Submits the new number with the customer id as a string, and on a result shows a success
        // toast and logs out. onError is empty and the callback's own error toast is off, so a
        // failed submit leaves the screen unchanged and shows nothing from here.
        StandardCallback standardCallback = new StandardCallback(this, true, true) {
            @Override
            public void onError(int statusCode) {

            }

            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                ToastUtil.showToast(ModifyAccountActivity.this, "修改成功!");
                loginout();
            }
        };
        standardCallback.setEnableToastError(false);
        RequestApi.getInstance().submitModifyMobile(Constants.getCustomerId() + "", phone, standardCallback);
    }
    /**
     * The order matters. The exit broadcast goes out first and the customerinfo rows are deleted.
     * History is cleared only if Constants.cust is non-null and before it is set to null. Then
     * cookies are dropped, push is disabled, the stored member level is reset to 0, and
     * LoginActivity opens before this screen finishes.
     */
    public void loginout() {
        sendBroadCast();
        SqliteUtils.getInstance(getApplication()).getDb()
                .execSQL("delete from customerinfo ");
        if (Constants.cust != null) {
            app.zalletix.core.SqliteUtils.getInstance(getApplication())
                    .clearHistory(Constants.getCustomerId());
        }
        Constants.cust = null;
        clearCookies();
        PushCenter mPushCenter = new PushCenter(this);
        mPushCenter.disablePush();
        PreferencesUtils.putIntPreferences(this,
                "currentMemberLevel", 0);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finishAnimation();
    }

    private void clearCookies() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes every cookie in the WebView cookie store.
        cookieManager.removeAllCookie();
    }

    private void sendBroadCast() {
        Intent intent = new Intent();
        // Any receiver registered for this action gets the exit notice.
        intent.setAction("com.android.u1city.shop.exit.notification");
        sendBroadcast(intent);
    }

    public void getVerificationCode(String phone) {
        StandardCallback standardCallback = new StandardCallback(this) {
            @Override
            public void onError(int statusCode) {
            }

            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                try {
                    // The countdown starts on the verify button before checkCode is read. If
                    // reading checkCode throws JSONException, the timer still runs, but checkCode
                    // and the confirm button keep their previous state.
                    CountTimer countTimer = new CountTimer(modifyAccountVerifyBtn);
                    countTimer.start();
                    checkCode = baseAnalysis.getStringFromResult("checkCode");
                    modifyAccountConfirmBtn.setEnabled(true);
                    modifyAccountConfirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                // The callback's own error toast is switched off, so this server message is the
                // only error feedback shown.
                ToastUtil.showToast(ModifyAccountActivity.this, baseAnalysis.msg());
            }
        };
        standardCallback.setEnableToastError(false);
        // Sends the customer id, the current pageType and the typed number.
        RequestApi.getInstance().getModifyMobileVerifyCode(Constants.getCustomerId(), pageType, phone, standardCallback);
    }


    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "修改登录账号");
    }
}
