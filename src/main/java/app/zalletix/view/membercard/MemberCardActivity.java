/*
 * Shows the current member's name, mobile number and card number, taken from Constants.cust. The
 * name is the nickname, or the customer name when the nickname is empty.
 */
package app.zalletix.view.membercard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 会员卡：显示当前会员的昵称、手机号和卡号（会员 id）
 */
public class MemberCardActivity extends RealBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_member_card, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("会员卡");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        // Called before Constants.cust is read below. If the field is still null, the three text
        // views keep their layout text.
        Constants.getCustomer(this);
        CustomerBean cust = Constants.cust;
        if (cust != null) {
            StringUtils.setText((TextView) findViewById(R.id.tv_member_card_name), StringUtils.isEmpty(cust.getUserNick()) ? cust.getCustomerName() : cust.getUserNick());
            StringUtils.setText((TextView) findViewById(R.id.tv_member_card_mobile), cust.getMobile());
            // The card number shown is the customer id with a label in front.
            StringUtils.setText((TextView) findViewById(R.id.tv_member_card_no), "卡号：" + cust.getCustomerId());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button has this listener, so any click closes the page.
        finishAnimation();
    }
}
