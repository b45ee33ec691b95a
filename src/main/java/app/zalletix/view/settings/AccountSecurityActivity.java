/*
 * Shows the account security screen: a masked phone number, a row that opens the password change
 * screen, a row that opens the phone number change screen and a back button. The views are bound
 * by ButterKnife in initView. Page start and end are reported to Baidu Mobile Stats in onResume
 * and onPause.
 */
package app.zalletix.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customer.ModifyPwdActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;

public class AccountSecurityActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * The generated view binder assigns these fields when ButterKnife.bind runs, so they stay null
     * until then.
     */
    @Bind(R.id.my_setting_modify_account)
    TextView mySettingModifyAccount;
    @Bind(R.id.rl_modify_pwd)
    RelativeLayout rlModifyPwd;

    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.ibt_back)
    ImageView backBtn;
    @Bind(R.id.rl_account)
    RelativeLayout rlAccount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_account_security, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // A logged-in customer is required here. A null customer or mobile fails at once, and the
        // masking below needs at least 8 characters.
        String phone = Constants.cust.getMobile();

        // Keeps the first three and the last characters from index 8 on, so "12345678901" becomes
        // "123*****901".
        String phoneText = phone.substring(0, 3) + "*****" + phone.substring(8);
        // Binding happens after the base setup and before any bound field is used.
        ButterKnife.bind(this);
        titleTv.setText("账号安全");
        titleTv.setTextSize(20);
        mySettingModifyAccount.setText(phoneText);
        backBtn.setOnClickListener(this);
        rlModifyPwd.setOnClickListener(this);
        rlAccount.setOnClickListener(this);
        setFirstLoading(false);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_modify_pwd:
                startActivity(new Intent(this, ModifyPwdActivity.class), false);
                break;
            case R.id.rl_account://更换手机号
                // pageType 1 tells the phone number change screen which mode to open in.
                startActivity(new Intent(this, ModifyAccountActivity.class).putExtra("pageType", 1), false);
                break;
            case R.id.ibt_back:// 返回
                finishAnimation();
                break;
            default:
                break;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start and end calls use the same page label, so Baidu Mobile Stats can pair them
        // into one visit.
        StatService.onPageStart(this, "账号安全");
    }


    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "账号安全");
    }

}
