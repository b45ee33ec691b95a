/*
 * Shows a large barcode image and its digits split into groups. The content comes from the
 * launching intent's "imageBar" and "code" extras and from BarImageEvent posts delivered on the
 * main thread. initUI and onEvent do the same work from different sources and each overwrites the
 * shared fields, so whichever ran last decides what is shown. onNewIntent stores the new intent
 * before reusing initUI, and a tap on the top area closes the page. EventBus registration spans
 * onCreate to onDestroy, matching the view binding.
 */
package app.zalletix.view.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.event.BarImageEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 条形码大图
 */

public class ScanPayForBarImageActivity extends Activity {


    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.rl_top)
    RelativeLayout rl_top;

    /**
     * Copies of the last code shown; the intent and the sticky event overwrite them.
     */
    private String imageUrl;
    private String payCode;
    private String showPayCode1;
    private String showPayCode2;
    private String showPayCode3;
    private String showPayCode4;
    private String showPayCode5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        App.insertActivity(this);
        setContentView(R.layout.activity_to_pay_for_bar_image);
        ButterKnife.bind(this);

        bindEvent();
        EventBus.getDefault().register(this);
        // Read once after registering, so the intent's code wins over an older sticky event and
        // a code refreshed later stays shown when the page resumes.
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, since initUI reads getIntent() and would otherwise reuse the
        // extras of the first launch.
        setIntent(intent);
        initUI();
    }

    public void initUI() {
        imageUrl = this.getIntent().getExtras().getString("imageBar");
        payCode = this.getIntent().getExtras().getString("code");
        WelreVioImageLoader.getInstance().loadImage(imageUrl, ivImage);

        // Splits the code into 4, 4, 4, 4 and 2 characters, so "123456789012345678" gives 1234,
        // 5678, 9012, 3456 and 78. Characters past the 18th are not shown, and a shorter code
        // leaves the segments from the previous call.
        if(payCode.length()>=18){
            showPayCode1 = payCode.substring(0, 4);
            showPayCode2 = payCode.substring(4, 8);
            showPayCode3 = payCode.substring(8, 12);
            showPayCode4 = payCode.substring(12, 16);
            showPayCode5 = payCode.substring(16, 18);
        }
        // The groups are joined with seven, four, four and seven spaces.
        tvCode.setText(showPayCode1+"       "+showPayCode2+"    "+showPayCode3+"    "+ showPayCode4+"       "+ showPayCode5);
    }

    private void bindEvent() {
        rl_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanPayForBarImageActivity.this.finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        App.clearActivity(this);
    }

    /**
     * Sticky, so the latest event posted before this page registered is delivered as soon as
     * register runs in onCreate.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BarImageEvent event) {
        if (event != null) {
            imageUrl = event.getImageUrl();
            payCode = event.getPayCode();
            WelreVioImageLoader.getInstance().loadImage(imageUrl, ivImage);
            if(payCode.length()>=18){
                showPayCode1 = payCode.substring(0, 4);
                showPayCode2 = payCode.substring(4, 8);
                showPayCode3 = payCode.substring(8, 12);
                showPayCode4 = payCode.substring(12, 16);
                showPayCode5 = payCode.substring(16, 18);
            }
            tvCode.setText(showPayCode1+"       "+showPayCode2+"    "+showPayCode3+"    "+ showPayCode4+"       "+ showPayCode5);
        }
    }

}
