/*
 * Shows an enlarged QR code image, loaded from the launching intent's "imageQc" extra and replaced
 * whenever a QRImageEvent arrives on the main thread. initUI and onEvent both write imageUrl and
 * reload the image, so the last one to run wins. A tap on the top area closes the page with an
 * exit animation, and EventBus registration spans onCreate to onDestroy.
 */
package app.zalletix.view.customer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.event.QRImageEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫码付款
 */

public class ScanPayForQCImageActivity extends Activity {


    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;

    private String imageUrl;

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.insertActivity(this);
        setContentView(R.layout.activity_to_pay_for_qr_image);
        ButterKnife.bind(this);

        bindEvent();
        EventBus.getDefault().register(this);
        // Read once after registering, so the intent URL wins over an older sticky event and an
        // image refreshed later stays shown when the page resumes.
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first because initUI reads getIntent(); without it, the first launch's URL would
        // be loaded again.
        setIntent(intent);
        initUI();
    }

    public void initUI() {
        imageUrl = this.getIntent().getExtras().getString("imageQc");

        WelreVioImageLoader.getInstance().loadImage(imageUrl, ivImage);
    }

    private void bindEvent() {
        rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanPayForQCImageActivity.this.finish();
                // Called after finish, so the incoming screen gets no animation and this page
                // leaves with qr_in.
                overridePendingTransition(0, R.anim.qr_in);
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
     * Sticky, so the last posted QR event is replayed during register in onCreate, before initUI
     * reads the intent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(QRImageEvent event) {
        if (event != null) {
            imageUrl = event.getImageUrl();
            WelreVioImageLoader.getInstance().loadImage(imageUrl, ivImage);
        }
    }

}
