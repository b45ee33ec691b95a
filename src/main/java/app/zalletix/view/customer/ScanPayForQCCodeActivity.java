/*
 * Runs the scan-to-pay screen, which shows the current payment code as a barcode, a masked digit
 * string, a QR code and the balance. While visible it raises screen brightness and keeps a
 * PayForServer service running. Sticky EventBus events drive the refresh: a PayForCodeEvent asks
 * the presenter for a code, which showCode renders, and a PayForSelectCodeEvent asks for the
 * status of the shown code, which showCodeStatus handles. Tapping either image opens an enlarged
 * page and sets a flag, so onStop and onResume leave the service alone, and showCode forwards each
 * new code to those pages as sticky events.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.event.BarImageEvent;
import app.zalletix.event.PayForCodeEvent;
import app.zalletix.event.PayForSelectCodeEvent;
import app.zalletix.event.QRImageEvent;
import app.zalletix.model.javabean.customer.PayForCodeBean;
import app.zalletix.model.javabean.customer.PayForCodeStatusBean;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.presenter.customer.PayForContract;
import app.zalletix.presenter.customer.PayForPresenter;
import app.zalletix.view.login.WelcomeActivity;
import app.zalletix.view.order.EncodingHandler;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.system.BrightnessTools;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.Component.ZXingScanner.CreateZxingImage;
import com.sylarix.module.base.BaseActivity;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 扫码付款
 */

public class ScanPayForQCCodeActivity extends BaseActivity implements PayForContract.View {

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.iv_bar_code)
    ImageView ivBarCode;
    @Bind(R.id.tv_code_nums)
    TextView tvCodeNums;
    @Bind(R.id.iv_qr_code)
    ImageView ivQrCode;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_rightBtn)
    TextView tv_rightBtn;

    /**
     * Intent of the started service, kept so stopMyService can stop the same service; it is null
     * until startMyService first runs.
     */
    private Intent intent;
    public CreateZxingImage createZxingImage;

    private PayForPresenter presenter;
    private Bitmap qrCode = null;
    /**
     * Set once the write-settings page has been opened, so a user who returns without granting it
     * is not sent there again on every resume.
     */
    private boolean hasSelected = false;
    /**
     * Brightness and auto-brightness state read in onResume and put back in onDestroy.
     */
    private int originBrightness;
    private boolean isAutoBright;

    private String paycodeUrl;
    private String payCodeText;
    private String showPayCode1;
    private String showPayCode5;
    private String payqrUrl;
    private static final String OPTION_IMAGE = "QC_Image_View";

    /**
     * Holds 1 (NOT_CLICK_IMAGE_COMEBACK) normally and 2 (CLICK_IMAGE_COMEBACK) from an image tap
     * until the next onResume. It decides whether the service is stopped or restarted and whether
     * showCode posts image events.
     */
    private int isOnclickScycleImage = 1;
    public static final int NOT_CLICK_IMAGE_COMEBACK = 1;
    public static final int CLICK_IMAGE_COMEBACK = 2;
    private PayForCodeBean payForCodeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_to_pay_for, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Registering delivers any sticky PayForCodeEvent or PayForSelectCodeEvent, so presenter
        // must exist before then.
        presenter = new PayForPresenter(this);
        EventBus.getDefault().register(this);
        initTitlebar();
        bindEvent();

        // 生成二维码的类
        if(createZxingImage == null){
            int bgColor= Color.WHITE;
            createZxingImage =new CreateZxingImage(bgColor);
        }
    }

    private void bindEvent() {

        // throttleFirst passes the first tap and drops any others within one second, so a double
        // tap does not run finishAnimation twice.
        RxView.clicks(findViewById(R.id.ibt_back)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finishAnimation();
            }
        });

        ivBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens until a code has been received, and the flag is set before
                // starting so the coming onStop keeps the service running.
                if(payForCodeBean != null){
                    isOnclickScycleImage  = 2;
                    Intent intent = new Intent(ScanPayForQCCodeActivity.this, ScanPayForBarImageActivity.class);
                    intent.putExtra("imageBar", payForCodeBean.getBarCodeUrl());
                    intent.putExtra("code",payForCodeBean.getPayCode());
                    startActivity(intent);
                }

            }
        });
        ivQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(payForCodeBean != null){
                    isOnclickScycleImage  = 2;
                    Intent intentQR = new Intent(ScanPayForQCCodeActivity.this, ScanPayForQCImageActivity.class);
                    intentQR.putExtra("imageQc",payForCodeBean.getQrCodeUrl());
                    startActivity(intentQR);
                    overridePendingTransition(R.anim.qr_out, R.anim.qr_out_end);
                }
            }
        });
    }

    private void initTitlebar() {
        tvTitle.setText("付款");
        tv_rightBtn.setVisibility(View.VISIBLE);
        tv_rightBtn.setBackgroundResource(R.drawable.icon_payfor_hits);
        tv_rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WebPageHandlePresenter(ScanPayForQCCodeActivity.this).startPayForHitWebPage("扫码支付使用说明");
            }
        });
    }

    @Override
    protected void restartActivity() {
        // Clears the whole task and starts over at WelcomeActivity in a new one.
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On API 23 and later, writing system brightness needs the write-settings grant. Without
        // it, the settings page is opened once, and brightness is changed only while canWrite is
        // true.
        if (Build.VERSION.SDK_INT >= 23) {
            if(!hasSelected && !Settings.System.canWrite(this)){ // 没权限
                hasSelected  =  true;
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + this.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }else{
                if(Settings.System.canWrite(this)){ //6M以上有权限

                    isAutoBright = BrightnessTools.isAutoBrightness(this);
                    originBrightness = BrightnessTools.getScreenBrightness(this);
                    // 255 is the highest Settings.System screen brightness value.
                    BrightnessTools.saveBrightness(this, 255);
                }
            }
        } else {
            isAutoBright = BrightnessTools.isAutoBrightness(this);
            originBrightness = BrightnessTools.getScreenBrightness(this);
            BrightnessTools.saveBrightness(this, 255);
        }

        // A normal resume starts the service; a return from an enlarged image only resets the
        // flag, since onStop left the service running.
        if(isOnclickScycleImage == 1){
            startMyService();
        }else {
            isOnclickScycleImage = 1;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While an enlarged image is on top, the service is left running.
        if(isOnclickScycleImage != 2){
            stopMyService();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Stops the service even when onStop skipped it because an image page was open.
        stopMyService();

        // This is the same condition under which onResume wrote brightness, so values are only
        // restored when they could have been changed.
        if (Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(this)) { //6M以下不做操作 或6M或6M以上有权限
            //恢复亮度
            BrightnessTools.saveBrightness(this, originBrightness);//恢复原来的亮度值
            if(isAutoBright){ //打开自动亮度
                BrightnessTools.startAutoBrightness(this);
            }

            App.clearActivity(this);
        }
    }

    public void startMyService() {
        intent = new Intent(this, PayForServer.class);
        //start开启服务
        startService(intent);
    }

    public void stopMyService() {

        if(intent != null){
            //stop结束服务
            stopService(intent);
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PayForCodeEvent event){
            // Each delivery, including the sticky one replayed at registration, requests a new
            // code from the presenter.
            presenter.getCodeReq();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PayForSelectCodeEvent event){
        // Status is requested only while a non-empty code is on screen; after showCodeStatus
        // clears the bean, these events are ignored.
        if(payForCodeBean != null && !StringUtils.isEmpty(payForCodeBean.getPayCode())){
            presenter.getCodeStatusReq(payForCodeBean.getPayCode());
        }
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    private void createBarCode(String key,ImageView barCodeIv){
        try {
            // The barcode is encoded at 340 by 110 dp converted to pixels; any encoding error is
            // printed and leaves the previous image in place.
            qrCode = EncodingHandler.createBarCode(key,
                    DimensUtil.dpToPixels(this, 340),DimensUtil.dpToPixels(this, 110));
            barCodeIv.setImageBitmap(qrCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCode(PayForCodeBean bean) {
        payForCodeBean = bean;
        paycodeUrl = bean.getPayCode();

        // Everything below runs only for a non-empty pay code. An empty one keeps the previous
        // images and text but still replaces payForCodeBean.
        if(payForCodeBean != null && !StringUtils.isEmpty(paycodeUrl)){
            createBarCode(paycodeUrl, ivBarCode);
            payCodeText = bean.getPayCode();
            try {
                // Masks the middle, keeping the first four characters and characters 14 to 17, so
                // "123456789012345678" shows as 1234**********5678. A code shorter than 18 leaves
                // the old text.
                if(payCodeText.length()>=18){
                    showPayCode1 = payCodeText.substring(0, 4);
                    showPayCode5 = payCodeText.substring(14, 18);
                    tvCodeNums.setText(showPayCode1+"**********"+ showPayCode5);
                }
            } catch (Exception e) {

            }
            createZxingImage.createQRImage(paycodeUrl, ivQrCode, DimensUtil.dpToPixels(this, 150), DimensUtil.dpToPixels(this, 150));
            // An empty balance shows the label with nothing after the ¥ sign.
            tvBalance.setText("零钱 (剩余¥"+ (StringUtils.isEmpty(bean.getAccountBalance()) ? "" : bean.getAccountBalance()) +")");

            // Runs only while an enlarged image page is open. The events are sticky, so that page
            // gets the new code, and a page opened later also receives the last one at
            // registration.
            if(isOnclickScycleImage == 2){
                BarImageEvent event = new BarImageEvent();
                event.setImageUrl(payForCodeBean.getBarCodeUrl());
                event.setPayCode(payForCodeBean.getPayCode());
                EventBus.getDefault().postSticky(event);
                QRImageEvent eventQR = new QRImageEvent();
                eventQR.setImageUrl(payForCodeBean.getQrCodeUrl());
                EventBus.getDefault().postSticky(eventQR);
            }

        }
    }

    @Override
    public void showCodeStatus(PayForCodeStatusBean bean) {

        // Status "2" ends this screen: the bean is cleared so image taps do nothing, and the
        // result page opens with getRealPayOut() as its "payAccount" extra.
        if(bean!=null && bean.getPayCodeStatus().equals("2")){
            payForCodeBean = null;
            Intent resultIntent = new Intent(this, ResultScanPayForQCActivity.class);
            resultIntent.putExtra("payAccount",bean.getRealPayOut());
            startActivity(resultIntent);
            finish();
        }

    }
}
