/*
 * Drives the welcome screen's startup. onCreate starts a version check and, for logged-in users
 * only, an ad request; skipToNextActivity then waits on a background thread until both are marked
 * ready before it routes onward. The ad callback sets its own ready flag, but version readiness
 * must be supplied by the caller through setVersionReady. If an ad was shown or a version update
 * is pending, no navigation happens here. Otherwise a first run goes to the guide, visitors go to
 * login and everyone else goes to the main screen.
 */
package app.zalletix.presenter.login;

import android.content.Intent;
import android.os.SystemClock;

import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.login.WelcomeAdBean;
import app.zalletix.model.modelWork.login.WelcomeModelWork;
import app.zalletix.presenter.VersionUpgradePresenter;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.login.GuideActivity;
import app.zalletix.view.login.LoginActivity;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.javabean.UpdataInfoModel;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

public class WelcomePresenter {

    private BaseActivity activity;
    private WelcomeModelWork welcomeModelWork;
    private VersionUpgradePresenter versionUpgradePresenter;
    private AdShownListener adShownListener;
    private String centerTabName;

    /**
     * The wait loop in skipToNextActivity ends only when both of these flags are true.
     */
    private boolean isAdReady = false;
    private boolean isVersionReady = false;

    /**
     * Set true once an ad picture has been handed to the listener; while it is true,
     * skipToNextActivity does not navigate.
     */
    private boolean hasAd = false;

    public boolean isShowVersionUpdate() {
        return showVersionUpdate;
    }

    public void setShowVersionUpdate(boolean showVersionUpdate) {
        this.showVersionUpdate = showVersionUpdate;
    }

    /**
     * When true, skipToNextActivity leaves navigation to the update flow.
     */
    private boolean showVersionUpdate = false;
    private WelcomeAdBean welcomeAdBean;

    public WelcomePresenter(BaseActivity activity, VersionUpgradePresenter.VersionUpdateListener versionUpdateListener) {
        welcomeModelWork = new WelcomeModelWork();
        this.activity = activity;
        versionUpgradePresenter = new VersionUpgradePresenter(activity, versionUpdateListener);
    }

    public void onCreate(){
        versionUpgradePresenter.getVersionInfo(true);
        getAppAdvertisementInfo();


    }

    public boolean isHasAd() {
        // Requires a loaded bean with a non-empty link id as well as the flag, so an ad that has a
        // picture but no link reports false.
        return hasAd && welcomeAdBean != null && !StringUtils.isEmpty(welcomeAdBean.getLinkId());
    }

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }

    public void setVersionReady(boolean versionReady) {
        isVersionReady = versionReady;
    }

    public void setAdShownListener(AdShownListener adShownListener) {
        // Passing null also destroys and drops the version-upgrade presenter, so downLoadApk must
        // be called before that happens.
        if (adShownListener == null) {
            versionUpgradePresenter.onDestroy();
            versionUpgradePresenter = null;
        }
        this.adShownListener = adShownListener;
    }

    private void getAppAdvertisementInfo() {
        StandardCallback standardCallback = new StandardCallback(activity, false, false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // The ad side is marked ready before parsing, so the wait loop can end even when
                // no ad is shown.
                isAdReady = true;
                JsonAnalysis<WelcomeAdBean> jsonAnalysis = new JsonAnalysis<>();
                welcomeAdBean = jsonAnalysis.fromJson(analysis.getResult(), WelcomeAdBean.class);
                // An ad counts as shown only when a listener is already set and the bean has a
                // picture URL; a listener set after the reply arrives is never called.
                if (adShownListener != null && welcomeAdBean != null && !StringUtils.isEmpty(welcomeAdBean.getAdvertisementPicUrl())){
                    hasAd = true;
                    adShownListener.onAdShown(welcomeAdBean);
                }
            }

            @Override
            public void onError(int type) {
                isAdReady = true;
            }
        };
        // Guests skip the request and are treated as ready at once.
        if (Constants.hasLogined()) {
            welcomeModelWork.getAppAdvertisementInfo(standardCallback);
        } else {
            isAdReady = true;
        }
    }

    public void skipToNextActivity() {
        new Thread(){
            public void run() {
                super.run();
                // Polls every 50 ms and never ends unless setVersionReady(true) has been called.
                while (!isAdReady || !isVersionReady){
                    SystemClock.sleep(50);
                }
                if(!hasAd && !showVersionUpdate){
                    if (SysHelper.isGuide()) {
                        SysHelper.setIsGuide(false);
                        activity.startActivity(new Intent(activity, GuideActivity.class), false);
                        activity.finish();
                    } else if (Constants.isVisitor(activity)) {
                        activity.startActivity(new Intent(activity, LoginActivity.class), false);
                        activity.finish();
                    }else{
                        startMainActivity();
                    }
                }

            }
        }.start();
    }

    private void startMainActivity(){
        UIHelper.startMainActivity(activity);
    }

    public void skipToAd() {
        if (welcomeAdBean != null){
            // Visitors go to login and never reach the ad detail; logged-in users get the main
            // screen and then the ad detail.
            if (Constants.isVisitor(activity)) {
                activity.startActivity(new Intent(activity, LoginActivity.class), false);
                activity.finishAnimation();
            }else{
                startMainActivity();
                UIHelper.startADDetail(activity, welcomeAdBean.transfer2BaseModel());
            }
        }
    }

    public void downLoadApk(UpdataInfoModel updataInfoModel) {
        versionUpgradePresenter.downLoadApk(updataInfoModel);
    }

    public interface AdShownListener{
        void onAdShown(WelcomeAdBean welcomeAdBean);
    }
}
