/*
 * Binds a phone number and a login password to the current customer in two steps shown on one
 * screen. The first panel takes an 11-character number and requests a verification code, and the
 * server's returned checkCode is kept in verifyCode. The next button compares that code with the
 * typed one, then swaps to the password panel and sets isNext. The password panel checks the
 * length and sends the number and the MD5 of the password through bindNickAndMobile. On success it
 * hands the response to TBaoAuthUtil, which loads the customer and decides where to go next; while
 * isNext is set, back asks for confirmation before leaving.
 */
package app.zalletix.view.login;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.utils.PasswordEditUtil;
import app.zalletix.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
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
 * @Description:绑定登录手机号
 */
public class BindingPhoneActivity extends RealBaseActivity implements View.OnClickListener{
    private TextView titleTv;

    private LinearLayout accountLl;
    private ClearEditText phoneCet,verifyCet;
    private Button verifyBtn,nextBtn;

    private LinearLayout pwdLl;
    private EditText pwdCet;
    private Button confirmBtn;
    private ImageView showPasswordIv,blankPasswordIv;
    private TextView showTipTv;
    /**
     * Set once the code step passes, and only ever set to true here. From then on the title back
     * button and the back key ask for confirmation instead of closing directly.
     */
    private boolean isNext =false;
    /**
     * Holds the checkCode from the last successful code request. It stays empty until then, and
     * each later request replaces it, so only the newest code is accepted.
     */
    private String verifyCode = "";
    /**
     * One avoider is shared by the keyboard Go action and the confirm button through
     * confirmBindPhone, so both are throttled together.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content and title layouts to the base class overload; the ids looked up in
        // the init methods belong to these layouts.
        onCreate(savedInstanceState, R.layout.activity_binding_phone, R.layout.title_default2);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        initTitle();
        initAccountLl();
        initPwdLl();
    }

    private void initPwdLl(){
        pwdLl = (LinearLayout) findViewById(R.id.layout_account_pwd_ll);
        pwdCet = (EditText) findViewById(R.id.layout_account_pwd_cet);
        // The keyboard Go action submits the same way as the confirm button. Returning false
        // leaves the event to the default handling as well.
        pwdCet.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_GO){
                confirmBindPhone();
            }
            
            return false;
        });
        confirmBtn = (Button) findViewById(R.id.layout_account_confirm_btn);
        confirmBtn.setOnClickListener(this);

        showPasswordIv = (ImageView) findViewById(R.id.show_password);
        showPasswordIv.setOnClickListener(this);
        blankPasswordIv = (ImageView) findViewById(R.id.blank_password);
        blankPasswordIv.setOnClickListener(this);

        pwdCet.addTextChangedListener(new PasswordEditUtil(pwdCet,this));
    }

    private void initAccountLl(){
        accountLl = (LinearLayout) findViewById(R.id.layout_account_ll);
        phoneCet = (ClearEditText) findViewById(R.id.layout_account_phone_cet);
        verifyCet = (ClearEditText) findViewById(R.id.layout_account_verify_cet);
        verifyBtn = (Button) findViewById(R.id.layout_account_verify_btn);
        nextBtn = (Button) findViewById(R.id.layout_account_next_btn);
        verifyBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        showTipTv = (TextView) findViewById(R.id.tv_show_tip);
        // Any edit to the number hides the already-registered tip that verifyCallBack can show, so
        // the tip never stays under a different number.
        phoneCet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showTipTv.setVisibility(View.GONE);
            }
        });
    }

    private void initTitle(){
        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("绑定手机号");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end use the same label, so each resume pairs with the following
        // pause for the statistics service.
        StatService.onPageStart(this,"绑定手机号码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"绑定手机号码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_account_verify_btn:
                String phoneNum = phoneCet.getText().toString().trim();
                if(phoneNum.isEmpty()){
                    ToastUtil.showToast(App.getContext(),"请输入手机号码");
                    return;
                }
                // Only the length is checked: an entry of 11 characters after trimming passes,
                // while 10 or 12 shows the incorrect-number toast and sends no request.
                if(phoneNum.length() == 11){
                    // Disabled so that a second request can't start before verifyCallBack answers;
                    // each of its result paths enables the button again.
                    verifyBtn.setEnabled(false);
                    startLoading();
                    String businessId = Constants.getBusinessId();
                    String moreStoreId = Constants.getMoreStoreId();
                    RequestApi.getInstance().getVerifyCode("",phoneNum,0,businessId,moreStoreId,verifyCallBack);
                }else {
                    ToastUtil.showToast(App.getContext(),"手机号码不正确");
                }
                break;
            case R.id.layout_account_next_btn:
                // The number is checked again because it can be edited after a code was requested.
                String phoneNum2 = phoneCet.getText().toString().trim();
                if(phoneNum2.isEmpty()){
                    ToastUtil.showToast(this,"请输入手机号码");
                    return;
                }
                if(phoneNum2.length() !=11){
                    ToastUtil.showToast(this,"手机号码不正确");
                    return ;
                }
                if(StringUtils.isBlank(verifyCet.getText().toString())){
                    ToastUtil.showToast(this,"请输入验证码");
                    return;
                }
                // Compares the typed code, untrimmed, with the stored checkCode. The blank check
                // above stops an empty entry from matching the initial empty verifyCode.
                if(!verifyCode.equals(verifyCet.getText().toString())){
                    ToastUtil.showToast(this,"验证码错误");
                    return;
                }
                // Passing swaps the panels but keeps the phone field's text, which bindPhone reads
                // later.
                isNext = true;
                accountLl.setVisibility(View.GONE);
                pwdLl.setVisibility(View.VISIBLE);
                break;
            case R.id.show_password:
                pwdCet.setInputType(0x90);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                // Changing the input type can move the cursor, so it is placed back after the
                // text.
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.blank_password:
                pwdCet.setInputType(0x81);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.layout_account_confirm_btn:
                confirmBindPhone();
                break;
            case R.id.ibt_back:
                // Before the code step the title back simply closes; after it, the confirmation
                // dialog comes first.
                if(isNext){
                    showLogoutSettingPassword();
                }else {
                    finishAnimation();
                }
                break;
            default:
                break;
        }
    }

    private void confirmBindPhone(){
        // Taps that the avoider judges too fast are dropped without any message.
        if(!fastClickAvoider.isFastClick()){
            String pwd = pwdCet.getText().toString().trim();
            if(pwd.isEmpty()){
                ToastUtil.showToast(this,"请输入密码");
            }else if(! PasswordEditUtil.verifiedPwdLength(pwd)){
                ToastUtil.showToast(this,"登录密码为6至16位数字或字母");
            }else {
                startLoading();
                // The button stays disabled through the request. bindPhone's failure paths enable
                // it again, and so does a failure inside loadCustomerInfo; a successful bind
                // leaves it disabled.
                confirmBtn.setEnabled(false);
                bindPhone();
            }
        }
    }

    private void bindPhone(){
        RequestApi.getInstance().bindNickAndMobile(Constants.getCustomerId()
                , phoneCet.getText().toString(), " ", " ", MD5Util.encrypt(pwdCet.getText().toString()), new HttpCallBack(this){
            @Override
            public void onSuccess(JSONObject response) {
                BaseAnalysis analysis=new BaseAnalysis(response);
                if(analysis.success()){
                    // On success the raw response, the number and the plain password are passed to
                    // loadCustomerInfo. Its reported isExistCustomer value then decides the route
                    // taken in loginMainOrLoginGuiderCode.
                    TBaoAuthUtil.loadCustomerInfo(BindingPhoneActivity.this, new TBaoAuthUtil.TAuthCallBack() {
                        @Override
                        public void onSucess(int isExistCustomer) {
                            TBaoAuthUtil.loginMainOrLoginGuiderCode(isExistCustomer, BindingPhoneActivity.this,0);
                        }

                        @Override
                        public void onFailure() {
                            confirmBtn.setEnabled(true);
                        }
                    },  " ",response,phoneCet.getText().toString(),pwdCet.getText().toString(),false,"","");
                }else {
                    ToastUtil.showToast(BindingPhoneActivity.this,"绑定失败，请重试");
                    confirmBtn.setEnabled(true);
                }
            }

            @Override
            public void onFailure(VolleyError arg0) {
                ToastUtil.showToast(BindingPhoneActivity.this,"绑定失败，请重试");
                confirmBtn.setEnabled(true);
            }
        });
    }

    /**
     * Answers the getVerifyCode request made in onClick; it is created with this activity and
     * true.
     */
    private StandardCallback verifyCallBack = new StandardCallback(this,true) {
        @Override
        public void onResult(BaseAnalysis analysis) throws Exception {
            verifyCode =  analysis.getStringFromResult("checkCode");
            // Each successful request starts a fresh CountTimer on the verify button.
            CountTimer countTimer = new CountTimer(verifyBtn);
            countTimer.start();
            verifyBtn.setEnabled(true);
        }

        @Override
        public void onError(int type) {
            verifyBtn.setEnabled(true);
        }

        @Override
        public void onError(BaseAnalysis baseAnalysis) {
            super.onError(baseAnalysis);
            // Error code one is shown under the number as already registered, and the tip stays
            // until the number is edited. Every other error only enables the button again after
            // the base handling runs.
            if (baseAnalysis.isErrorCodeOne()){
                verifyBtn.setEnabled(true);
                showTipTv.setVisibility(View.VISIBLE);
                showTipTv.setText("该手机号码已注册！");
            }else {
                verifyBtn.setEnabled(true);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The confirmation appears only on the password step; the method returns false in every
        // case.
        if(isNext && keyCode == KeyEvent.KEYCODE_BACK){
            showLogoutSettingPassword();
        }
        return false;
    }

    private void showLogoutSettingPassword(){
        // The dialog is shown first so that its window exists, and then its content is replaced
        // with the custom layout. Ok closes the activity, and cancel only dismisses the dialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_setting_password);
        TextView titleTv = (TextView) alertDialog.getWindow().findViewById(R.id.tv_title);
        titleTv.setText("设置密码后即可使用账号密码登录确定要放弃？");
        alertDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving here drops the password step; no binding request has been sent at this
                // point, since bindPhone runs only on confirm.
                finish();
            }
        });
    }
}
