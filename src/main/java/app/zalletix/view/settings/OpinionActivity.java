/*
 * Collects feedback text and optional phone and QQ fields, and submits them to the server along
 * with device details. initView wires the title and the back and submit buttons. A submit tap that
 * isFastClick does not reject runs saveData, which validates the text and posts it. The screen
 * finishes only on a successful reply.
 */
package app.zalletix.view.settings;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.util.NetUtil;

import org.json.JSONObject;

public class OpinionActivity extends RealBaseActivity implements View.OnClickListener {
    /**
     * Found with findViewById in initView. The phone and qq fields are optional and are sent
     * trimmed as typed, even when empty.
     */
    private EditText content, qq, phone;
    private Button submit;

    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_opinion, R.layout.title_default);
    }


    @Override
    public void initView() {
        super.initView();
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("意见反馈");
        title.setTextSize(20.0F);
        ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
        backBtn.setOnClickListener(this);
        submit = (Button) findViewById(R.id.bt_submit);
        submit.setOnClickListener(this);
        content = (EditText) findViewById(R.id.et_opinion_content);
        qq = (EditText) findViewById(R.id.et_qq);
        phone = (EditText) findViewById(R.id.et_phone_num);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back://返回
                finishAnimation();
                break;
            case R.id.bt_submit:
                // Only a tap for which isFastClick returns false calls saveData.
                if (!fastClickAvoider.isFastClick()){
                    saveData();
                }
                break;
            default:
                break;
        }
    }

    private void saveData() {
        String opinionContent = content.getText().toString()
                .trim();
        String phoneNum = phone.getText().toString()
                .trim();
        String qqNum = qq.getText().toString()
                .trim();
        // The customer id is read before validation and sent as the submitter.
        int customerId = Constants.getCustomerId();
        // The trimmed text must be non-empty and at most 200 characters as counted by
        // String.length, which counts UTF-16 units. Exactly 200 passes; 201 shows the over-limit
        // toast and nothing is sent.
        if (StringUtils.isEmpty(opinionContent)) {
            ToastUtil.showToastLong(
                    OpinionActivity.this,
                    "请输入您的宝贵意见");
        } else if (opinionContent.length() > 200) {
            ToastUtil.showToastLong(
                    OpinionActivity.this,
                    "意见描述已超过200字");
        } else {
            //手机型号
            String deviceModel = android.os.Build.MODEL;
            //系统名称
            String deviceSysName = "android";
            //系统版本
            String deviceSysVersion = android.os.Build.VERSION.RELEASE;
            //获取app版本

            String appVesion = (new SystemUtil()).getVersionName(this);
            // The device model, the fixed "android", the OS release and the app version name go
            // with every submission.
            RequestApi.getInstance().submitCustomerAdvise(customerId, opinionContent,
                    phoneNum, qqNum,
                    deviceModel, deviceSysName, deviceSysVersion, appVesion,
                    new HttpCallBack(OpinionActivity.this) {
                        @Override
                        public void onSuccess(JSONObject json) {
                            // The reply is wrapped in BaseAnalysis. Only success() finishes the
                            // screen; otherwise the user stays on it with their text intact.
                            BaseAnalysis baseAnalysis = new BaseAnalysis(json);
                            if (baseAnalysis.success()) {
                                ToastUtil.showToast(OpinionActivity.this, "提交成功！");
                                finishAnimation();
                            } else {
                                ToastUtil.showToast(OpinionActivity.this, "提交失败！");
                            }
                        }

                        @Override
                        public void onFailure(VolleyError error) {
                            // On a transport failure, the toast tells a missing connection apart
                            // from a failed request using the current network state, not the error
                            // itself.
                            if (NetUtil.isNetworkConnected(OpinionActivity.this)) {
                                ToastUtil.showToast(OpinionActivity.this, "提交失败！");
                            } else {
                                ToastUtil.showToast(OpinionActivity.this, "请检查网络");
                            }
                        }
                    });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        StatService.onPageStart(this, "意见反馈");
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "意见反馈");
    }
}
