/*
 * Splash screen that decides when to leave for the next activity, combining a version check, an
 * optional ad and a countdown. onCreate records the app status, starts stats, checks the IM
 * account and hands control to WelcomePresenter. The presenter calls back through onUpgrade or
 * onNormal with the version result and through onAdShown with the ad. Every route here ends in the
 * presenter's skipToNextActivity, after setVersionReady, setShowVersionUpdate and setHasAd have
 * told it the screen's state. The inner timer counts the ad down and takes the same exit unless
 * the ad was tapped.
 */
package app.zalletix.view.login;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.login.WelcomeAdBean;
import app.zalletix.presenter.VersionUpgradePresenter;
import app.zalletix.presenter.login.WelcomePresenter;
import app.zalletix.sdk.IM.IsExistIMAccount;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.VersionUpdateDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.common.permission.PermissionCenter;
import com.sylarix.businessframe.framework.model.javabean.UpdataInfoModel;
import com.sylarix.module.base.AppStatusManager;

public class WelcomeActivity extends RealBaseActivity implements VersionUpgradePresenter.VersionUpdateListener, WelcomePresenter.AdShownListener {

    @Bind(R.id.welcome_ad_iv)
    ImageView welcomeAdIv;
    @Bind(R.id.ad_count_down_tv)
    TextView adCountDownTv;
    private WelcomePresenter welcomePresenter;
    private SimpleTextTimer simpleTextTimer;
    /**
     * Set when the ad is tapped so a later countdown tick does not also move on to the next
     * activity.
     */
    private boolean skipToAd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppStatusManager.getInstance().setAppStatus(2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Fills welcomeAdIv and adCountDownTv through the generated binder; onAdShown reads them,
        // so binding happens before the presenter is started.
        ButterKnife.bind(this);

        StatService.start(this);

        // 判断im账号
        IsExistIMAccount isExistIMAccount = new IsExistIMAccount(this);
        isExistIMAccount.isExistIMAccount();

        welcomePresenter = new WelcomePresenter(this, this);
        welcomePresenter.setAdShownListener(this);
        welcomePresenter.onCreate();

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "欢迎页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "欢迎页");
    }

    @OnClick(R.id.welcome_ad_iv)
    void onAdClick(View view) {
        // A tap acts only when the presenter reports an ad; the flag is set first so the timer
        // stops competing for navigation.
        if (welcomePresenter.isHasAd()) {
            skipToAd = true;
            welcomePresenter.skipToAd();
        }
    }

    @OnClick(R.id.ad_count_down_tv)
    void onSkipAdClick(View view) {
        // The timer is null when the ad had no positive seconds; cancelling stops further ticks
        // before the ad flag is cleared and the exit is requested.
        if (simpleTextTimer != null) {
            simpleTextTimer.cancel();
        }
        welcomePresenter.setHasAd(false);
        welcomePresenter.skipToNextActivity();
    }

    @Override
    public void onUpgrade(final UpdataInfoModel updataInfoModel) {
        // The version result is marked ready and an update is flagged as showing, so the presenter
        // holds navigation while the dialog is up.
        welcomePresenter.setVersionReady(true);
        welcomePresenter.setShowVersionUpdate(true);
        VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(this, updataInfoModel);
        versionUpdateDialog.setOnUpdateListener(new VersionUpdateDialog.OnUpdateListener() {
            @Override
            public void onUpdate(final UpdataInfoModel updateInfoBean) {
                // Downloading needs WRITE_EXTERNAL_STORAGE; when it is denied, a forced update
                // keeps the user on this screen and an optional one clears the flag and moves on.
                PermissionCenter.getInstance().checkPermission(WelcomeActivity.this, new PermissionCallBack() {
                    @Override
                    public void onSuccess(String permission) {
                        welcomePresenter.downLoadApk(updataInfoModel);
                    }

                    @Override
                    public void onfail(String permission) {
                        if (!updateInfoBean.isForceUpdate()) {
                            // 只有非强制升级的时，允许进入主页
                            welcomePresenter.setShowVersionUpdate(false);
                            welcomePresenter.skipToNextActivity();
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onCancel() {
                // Cancelling an optional update clears the showing flag so navigation can proceed.
                welcomePresenter.setShowVersionUpdate(false);
                welcomePresenter.skipToNextActivity();
            }
        });
        if (!versionUpdateDialog.isShowing()) {
            versionUpdateDialog.show();
        }
    }

    @Override
    public void onNormal(boolean netError) {
        // Reached when no update is needed, including on a network error; the check counts as done
        // with no dialog, then the exit is attempted.
        welcomePresenter.setVersionReady(true);
        welcomePresenter.setShowVersionUpdate(false);
        welcomePresenter.skipToNextActivity();
    }

    @Override
    public void onAdShown(WelcomeAdBean welcomeAdBean) {
        // A missing ad or an empty picture URL counts as no ad: the ad flag is cleared and the
        // exit is attempted at once.
        if (welcomeAdBean == null || StringUtils.isEmpty(welcomeAdBean.getAdvertisementPicUrl())) {
            welcomePresenter.setHasAd(false);
            welcomePresenter.skipToNextActivity();
        } else {
            welcomeAdIv.setVisibility(View.VISIBLE);
            WelreVioImageLoader.getInstance().loadImage(welcomeAdBean.getAdvertisementPicUrl(), welcomeAdIv);
            adCountDownTv.setVisibility(View.VISIBLE);
            if (welcomeAdBean.getSeconds() > 0) {
                // Runs one extra second, with one tick per second. For 3 seconds, 4000 ms gives
                // ticks near 3999, 2999 and 1999 ms that show 3, 2 and 1. When seconds is 0 or
                // less no timer starts, so the ad stays until it is tapped or skipped.
                simpleTextTimer = new SimpleTextTimer((welcomeAdBean.getSeconds() + 1) * 1000, 1000);
                simpleTextTimer.setTextView(adCountDownTv);
                // The seconds value fills %d, followed by a line break and the skip label.
                simpleTextTimer.setFormat("%ds\n\r跳过");
                simpleTextTimer.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener and the presenter makes any tick from a still-running timer skip
        // its exit, because onTick checks for a null presenter.
        welcomePresenter.setAdShownListener(null);
        welcomePresenter = null;
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * An inner, non-static class, so each tick can read the activity's skipToAd flag and
     * presenter.
     */
    private class SimpleTextTimer extends CountDownTimer {

        private TextView textView;
        private String format;

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public SimpleTextTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors, so 1999 ms shows as 1.
            long second = millisUntilFinished / 1000;
            if (textView != null && format != null && second >= 0) {
                textView.setText(String.format(format, second));
            }
            // The exit happens on the tick that shows 1 rather than in the empty onFinish; the
            // extra second added when the timer is built lets the display reach 1 first.
            if (second == 1) {
                if (!skipToAd && welcomePresenter != null) {
                    welcomePresenter.setHasAd(false);
                    welcomePresenter.skipToNextActivity();
                }
            }
        }

        @Override
        public void onFinish() {

        }
    }
}
