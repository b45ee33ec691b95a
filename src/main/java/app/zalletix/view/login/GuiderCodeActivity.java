/*
 * Takes an invitation code from a custom keypad or a camera scan, asks the server for the guide
 * behind it, and routes on the reply. The from extra selects the flow: at 100 the lookup runs as
 * soon as input completes and success opens RegisterActivity with the code; otherwise the lookup
 * runs only with Constants.cust set, and a reply with a positive business id and guide id opens
 * BrandJoinActivity. Each failed lookup shows msgTv and empties the keypad. A receiver registered
 * in initView and removed in onDestroy lets a broadcast close this screen.
 */
package app.zalletix.view.login;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.productList.ScannerCameraActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.KeyboardUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;

public class GuiderCodeActivity extends RealBaseActivity implements View.OnClickListener {

    private Button loginBtn;
    private ImageButton backIbt;
    // 邀请码显示，隐藏
    private TextView msgTv;
    private KeyboardUtil keyBoard;
    // 标记那个模块跳转而来
    public static final String FROM = "flag";
    private int from;

    /**
     * Forwarded unchanged to BrandJoinActivity under the same "Type" key.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_guider_code, R.layout.title_default);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        from = intent.getIntExtra(FROM, -1);
        type = intent.getIntExtra("Type", 0);
        msgTv = (TextView) findViewById(R.id.tv_msg);

        loginBtn = (Button) findViewById(R.id.btn_login);
        loginBtn.setOnClickListener(this);
        // Stays disabled until the keypad reports complete input, and is disabled again whenever
        // typing resumes.
        loginBtn.setEnabled(false);



        initTitle();

        LinearLayout inputLl = (LinearLayout) findViewById(R.id.llyt_input);

        keyBoard = new KeyboardUtil(this, inputLl, new KeyboardUtil.InputListener() {
            @SuppressLint("NewApi")
            @Override
            public void inputIng(String code) {
                loginBtn.setEnabled(false);
            }

            @SuppressLint("NewApi")
            @Override
            public void inputHasOver(String code) {
                loginBtn.setEnabled(true);
                // Outside the registration flow the lookup needs Constants.cust; with no customer,
                // finishing input only enables the button and sends nothing.
                if (from == 100) {
                    getGuiderInfoByGuiderCode();
                } else {
                    if (Constants.cust != null) {
                        getGuiderInfoByGuiderCode();
                    }
                }
            }
        });

        // 所有条件全都就位后，显示键盘
        keyBoard.showKeyboard();

        // Touching the input row reopens the keypad; returning false leaves normal touch handling
        // in place.
        inputLl.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyBoard.showKeyboard();
                return false;
            }
        });

        // This receiver stays registered until onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_CLOSE_GUIDER_CODE");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Reads from, so it must run after initView has set that field; the scan icon appears only
     * outside the registration flow. The local msgTv finds the same view by id as the field.
     */
    private void initTitle() {
        backIbt = (ImageButton) findViewById(R.id.ibt_back);
        backIbt.setVisibility(View.GONE);

        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setTextSize(20);
        titleTv.setText("邀请码");
        TextView infoTv = (TextView) findViewById(R.id.tv_info);
        TextView msgTv = (TextView) findViewById(R.id.tv_msg);
        StringUtils.setText(infoTv, "请输入邀请码");
        StringUtils.setText(msgTv, "输入的邀请码无效");

        ImageView btnScann = (ImageView) findViewById(R.id.iv_share);
        if (from != 100) {
            btnScann.setImageDrawable(getResources().getDrawable(R.drawable.ic_title_scan));
            btnScann.setVisibility(View.VISIBLE);
            btnScann.setOnClickListener(this);
            setFirstLoading(false);
        } else {
            btnScann.setVisibility(View.GONE);
        }
    }

    protected void onResume() {
        super.onResume();
        // Starts page timing under the same label that onPause ends, so the two must stay paired.
        StatService.onPageStart(this, "邀请码");
    }

    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "邀请码");
    }

    private StandardCallback callback = new StandardCallback(this, false) {
        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            if (baseAnalysis.success()) {
                //店员别名
                SysHelper.saveGuiderAlias(GuiderCodeActivity.this, baseAnalysis.getStringFromResult("guiderAlias"));
                JsonAnalysis<GuideBean> guiderModelAnalysis = new JsonAnalysis<>();
                GuideBean guideBean = guiderModelAnalysis.fromJson(baseAnalysis.getResult(), GuideBean.class);
                // Defaults used when parsing yields no bean; guideId 0 then fails the positive-id
                // check outside the registration flow.
                int guideId = 0;
                String code = "", businessid = "";
                if (guideBean != null) {
                    guideId = guideBean.getGuiderId();
                    businessid = guideBean.getBusinessId();
                    code = guideBean.getGuiderCode();
                }

                if (from == 100) {
                    Intent intent = new Intent(GuiderCodeActivity.this,
                            RegisterActivity.class);
                    intent.putExtra(FROM, 100);
                    // The guide code, not the numeric guideId, is sent under the "guiderId" key.
                    intent.putExtra("guiderId", code);
                    startActivity(intent);
                    finishAnimation();
                } else {
                    // Both ids must be positive, e.g. business id "12" with guide id 5 opens brand
                    // join; this activity stays open, so returning lands here again.
                    if (BaseParser.parseInt(businessid) > 0 && guideId > 0) {
                        startBrandJoinActivity(guideBean);
                    } else {
                        msgTv.setVisibility(View.VISIBLE);
                        keyBoard.setTvxTextEmpty();
                    }
                }
            } else {
                msgTv.setVisibility(View.VISIBLE);
                keyBoard.setTvxTextEmpty();
            }
        }

        @Override
        public void onError(int statusCode) {
        }

        public void onError(BaseAnalysis baseAnalysis) {
            super.onError(baseAnalysis);
            // Only a status other than "000" shows the invalid-code message and clears the keypad.
            String code = baseAnalysis.getStatus();

            if (!"000".equals(code)) {
                msgTv.setVisibility(View.VISIBLE);
                keyBoard.setTvxTextEmpty();
            }

        }
    };

    public void getGuiderInfoByGuiderCode() {
        // Sends the trimmed keypad text with the store id; hiding msgTv first means a stale error
        // never stays up during a new lookup.
        String guideCode = this.keyBoard.getInputText().trim().toString();
        String moreStoreId = Constants.getMoreStoreId();
        msgTv.setVisibility(View.GONE);
        // Error toasts are turned off so msgTv is the only failure feedback for this lookup.
        callback.setEnableToastError(false);
        RequestApi.getInstance().getGuiderInfoByGuiderCode(guideCode,
                moreStoreId, callback);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent intent) {

            // Matched without regard to case, so any sender using this action name closes the
            // screen.
            if (intent.getAction().equalsIgnoreCase(
                    "ACTION_CLOSE_GUIDER_CODE")) {
                finishAnimation();
            }
        }
    };

    private void startBrandJoinActivity(GuideBean bean) {
        Intent intent = new Intent(GuiderCodeActivity.this, BrandJoinActivity.class);
        intent.putExtra("Type", type);
        // The parsed bean goes whole under "EXTRA_GUIDE_MESSAGE" alongside the forwarded type.
        intent.putExtra("EXTRA_GUIDE_MESSAGE", bean);
        startActivity(intent);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                // Any shown error is hidden before scanning; the camera opens for a result with
                // request code 0.
                if (msgTv.getVisibility() == View.VISIBLE)
                    msgTv.setVisibility(View.GONE);
                Intent openCameraIntent = new Intent(GuiderCodeActivity.this,
                        ScannerCameraActivity.class);
                openCameraIntent.putExtra("activityTag", "activityTag");
                startActivityForResult(openCameraIntent, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Setting the field to null afterwards keeps a second pass from unregistering again.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so any successful result is read as a scan. Text after the
        // first "code=" is used, e.g. "x?code=AB12CD" gives "AB12CD"; otherwise only a 6-character
        // result is accepted as is, and other lengths show a toast.
        if (resultCode == RESULT_OK) {
            String scanResult = data.getStringExtra("code");
            if (scanResult.contains("code=")) {
                scanResult = scanResult.substring(scanResult.indexOf("code=")
                        + "code=".length());
                MobclickAgent.onEvent(this, "addShopByCode");
                this.keyBoard.setTvsText(scanResult.trim());
                // The same customer gate as the keypad path, but with no exception for the
                // registration flow.
                if (Constants.cust != null) {
                    getGuiderInfoByGuiderCode();
                }
                loginBtn.setEnabled(true);
            } else {
                if (scanResult.length() == 6) {
                    MobclickAgent.onEvent(this, "codeLoginByCode");
                    this.keyBoard.setTvsText(scanResult.trim());
                    if (Constants.cust != null) {
                        getGuiderInfoByGuiderCode();
                    }
                    loginBtn.setEnabled(true);
                } else {
                    ToastUtil.showToastLong(this, "邀请码错误");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Reports a cancelled result with an empty intent before the normal back handling closes
        // the screen.
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
    }
}
