/*
 * Hosts the gift-sending order list. It sets up the titled page, wires the back button to
 * finishAnimation and places a SendGiftFragmentToSelf into send_gift_content_fl, which loads its
 * own data.
 */
package app.zalletix.view.sendgift;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.RealBaseActivity;

/**
 * 送礼：我的送礼订单列表（SendGiftFragmentToSelf），点击进入派礼详情
 */
public class SendGiftActivity extends RealBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_send_gift, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("送礼");
        // 列表由 fragment 自己加载
        setFirstLoading(false);
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // Skips the add when the container already holds a fragment, as happens when the activity
        // is recreated and the fragment manager restores it. Adding again would stack a second
        // list on top.
        if (getSupportFragmentManager().findFragmentById(R.id.send_gift_content_fl) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.send_gift_content_fl, new SendGiftFragmentToSelf())
                    .commit();
        }
    }
}
