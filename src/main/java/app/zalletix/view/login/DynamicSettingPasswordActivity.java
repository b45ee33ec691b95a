/*
 * Lets a user who has just signed in by phone set a login password, or skip that step, before
 * entering the app. initView reads the phone number and a customer JSON passed in by the previous
 * screen. Confirming checks the input, sends an MD5 hash of the password to the server, and on
 * success passes the stored JSON, the phone and the plain password to
 * TBaoAuthUtil.loadCustomerInfo, whose callback chooses the next screen. Skipping takes the same
 * route with an empty password, and both the back key and the back button ask before leaving.
 */
package app.zalletix.view.login;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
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
import com.sylarix.module.common.HttpCallBack;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicSettingPasswordActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * Read from the "phone" extra; it fills the account label and is the account both the update
     * request and loadCustomerInfo act on.
     */
    private String phone;
    /**
     * Parsed from the "cuastomerResponse" extra; if parsing throws a JSONException it stays null
     * and is still passed on as-is to loadCustomerInfo.
     */
    private JSONObject cuastomerResponse;
    private Button confirmBtn;
    private EditText passwordEt;
    /**
     * Throttles onConfirmSetting, which both the confirm button and the keyboard action reach, so
     * a double trigger does not send two update requests.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private TextView txt;
    private ImageView showPasswordIv;//显示密码图标
    private ImageView blankPasswordIv;//隐藏密码图标


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three-argument overload on RealBaseActivity takes the content layout and the
        // title-bar layout.
        super.onCreate(savedInstanceState, R.layout.activity_dynamic_setting_password, R.layout.title_default2);
    }

    @Override
    public void initView() {
        setFirstLoading(false);
        // txt is reused for three views in turn: the title, then tv_add as the skip action, then
        // the phone label, which is the one it keeps.
        txt = (TextView) findViewById(R.id.tv_title);
        txt.setText("设置登录密码");
        txt = (TextView) findViewById(R.id.tv_add);
        txt.setOnClickListener(this);
        txt.setVisibility(View.VISIBLE);
        txt.setText("跳过");
        findViewById(R.id.ibt_back).setOnClickListener(this);

        txt = (TextView) findViewById(R.id.layout_account_phone_tv);
        passwordEt = (EditText) findViewById(R.id.layout_account_pwd_cet);
        passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action id 2 is EditorInfo.IME_ACTION_GO; only that key confirms, and returning
                // false leaves the event unconsumed so the editor still runs its default handling.
                if (actionId != 2) {
                } else {
                    onConfirmSetting();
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

        phone = getIntent().getStringExtra("phone");
        txt.setText("手机账号：" + phone);
        try {
            // A malformed extra is only logged, so the screen still opens and cuastomerResponse
            // stays null.
            cuastomerResponse = new JSONObject(getIntent().getStringExtra("cuastomerResponse"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //密码筛选
        passwordEt.addTextChangedListener(new PasswordEditUtil(passwordEt,this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never finishes the screen directly; it only opens the leave dialog, and
        // super.onKeyDown is not called for any key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showLogoutSettingPassword();
        }
        return false;
    }

    private void showLogoutSettingPassword() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its content is replaced, so the window exists when the custom
        // layout is set and its buttons are looked up in it.
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_setting_password);
        alertDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming leaves the screen with no password set and no sign-in step.
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause so the statistics service pairs start and
        // end.
        StatService.onPageStart(this, "设置登录密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "设置登录密码");
    }

    private void settingPassword(final String password) {
        String businessId = Constants.getBusinessId();
        String moreStoreId = Constants.getMoreStoreId();
        // Only the MD5 hash goes to the server; the plain password is kept in the closure for
        // loadCustomerInfo.
        RequestApi.getInstance().getMobileUpatePwd(phone, MD5Util.encrypt(password), businessId, moreStoreId, new HttpCallBack(DynamicSettingPasswordActivity.this) {
            @Override
            public void onSuccess(JSONObject result) {
                ToastUtil.showToast(DynamicSettingPasswordActivity.this, "账号密码设置成功");
                // Re-enables the button that onConfirmSetting disabled; the failure path does the
                // same.
                confirmBtn.setEnabled(true);
                loadCustomerInfo(cuastomerResponse, phone, password);
            }

            @Override
            public void onFailure(VolleyError error) {
                ToastUtil.showToast(DynamicSettingPasswordActivity.this, "设置密码失败，请重试");
                confirmBtn.setEnabled(true);
            }
        });
    }

    private void showSettingPasswordDone(final String password) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_setting_password_done);
        alertDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCustomerInfo(cuastomerResponse, phone, password);
            }
        });
    }


    /**
     * 发送客户信息到T宝，并登陆-修改密码
     *
     * @param jsonResult
     * @param phone
     * @param password
     */
    private void loadCustomerInfo(JSONObject jsonResult, String phone, String password) {
        // The state from the success callback decides, via loginMainOrLoginGuiderCode, which
        // screen opens; a failure is ignored and the user stays on this screen.
        TBaoAuthUtil.loadCustomerInfo(this,
                new TBaoAuthUtil.TAuthCallBack() {
                    @Override
                    public void onSucess(int state) {
                        TBaoAuthUtil.loginMainOrLoginGuiderCode(state, DynamicSettingPasswordActivity.this, 0);
                    }
                    @Override
                    public void onFailure() { }
                }, " ", jsonResult, phone, password, false, "", "");
    }

    /**
     * 设置密码，完成该操作
     */
    private void onConfirmSetting() {
        // A trigger the avoider reports as a fast click is dropped without any message.
        if (!fastClickAvoider.isFastClick()) {
            // Trimmed before checking and sending, so "  abc123 " is validated and hashed as
            // "abc123".
            String pwd = passwordEt.getText().toString().trim();
            if (StringUtils.isEmpty(pwd)) {
                ToastUtil.showToast(DynamicSettingPasswordActivity.this, "请输入密码");
            }else if(!PasswordEditUtil.verifiedPwdLength(pwd)){
                //密码位数要求6-16
                ToastUtil.showToast(DynamicSettingPasswordActivity.this, "登录密码为6至16位数字或字母");

            } else {
                // The button stays disabled until the request calls back, so a second request
                // cannot start while one is pending.
                startLoading();
                confirmBtn.setEnabled(false);
                settingPassword(pwd);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_password:
                //显示密码
                passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.blank_password:
                //隐藏密码
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.layout_account_confirm_btn:
                onConfirmSetting();
                break;
            case R.id.ibt_back:
                showLogoutSettingPassword();
                break;
            case R.id.tv_add:
                MobclickAgent.onEvent(DynamicSettingPasswordActivity.this, "loginJumpSettingEvent");
                // Skipping records an analytics event and continues with an empty password instead
                // of calling the update request.
                loadCustomerInfo(cuastomerResponse, phone, "");
                break;
            default:
                break;
        }
    }
}
