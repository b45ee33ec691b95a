/*
 * Acts as the process-wide Application object. It sets the static App.context that Constants and
 * other classes read, registers push handling, and starts TaeSDK outside the TCMS service process.
 * Crash handling, logging, sharing and the LiveShowManager are set up only in the main process.
 * attachBaseContext runs before onCreate: it installs MultiDex and deletes a libsecuritysdk file
 * from the files directory. A static list tracks activities in insertion order, and
 * insertActivity, clearActivity and finishAllActivity keep currentActivity in step with it.
 */
package app.zalletix.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Log;

import app.zalletix.R;
import app.zalletix.sdk.IM.InitHelper;
import app.zalletix.sdk.umeng.push.UNotificationClickHandler;
import app.zalletix.view.liveShow.LiveShowManager;
import app.zalletix.view.login.WelcomeActivity;

import com.alibaba.wxlib.util.SysUtil;
import com.taobao.tae.sdk.TaeSDK;
import com.taobao.tae.sdk.callback.InitResultCallback;
import com.sylarix.androidframe.common.log.EventLog;
import com.sylarix.androidframe.common.system.UnCaughtExHandler;
import com.sylarix.module.base.BaseApplication;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import welrevio.umengcenter.push.PushCenter;
import welrevio.umengcenter.push.PushEventListener;

public class App extends BaseApplication {
    public static App context;

    private static Activity currentActivity;

    private static final String TAG = App.class.getName();

    /**
     * Activities in insertion order; after a removal, the last remaining element becomes
     * currentActivity.
     */
    private static List<Activity> activityArray = new ArrayList<Activity>();

    /**
     * Customer coordinates stay 0 until a caller writes these public fields directly.
     */
    public double customerLng = 0;

    public double customerLat = 0;

    public String customerCity = "";
    public String lastAddress = "";
    public String address = "";

    public String addressSelect = "";
    public String distance;

    public boolean isActive = true;

    private UnCaughtExHandler mUnCaughtExHandler;
    private boolean isAppStart = false;

    private LiveShowManager liveShowManager;

    /**
     * setSelectedGoods replaces the whole map, so a caller still holding the old map no longer
     * sees later changes.
     */
    public HashMap<String, String> selectedGoods = new HashMap<>();

    public HashMap<String, String> getSelectedGoods() {
        return selectedGoods;
    }

    public void setSelectedGoods(HashMap<String, String> selectedGoods) {
        this.selectedGoods = selectedGoods;
    }

    /**
     * context is assigned right after super.onCreate because the push registration below already
     * reads a string through getContext(), and Constants.APP_ID, used further down, reads
     * resources through it too.
     */
    @Override
    public void onCreate() {
        Log.d("App", "onCreate");
        super.onCreate();
        context = this;

        // Push registration runs in every process; the event listener below has an empty body, so
        // received push events are not acted on here.
        PushCenter pushCenter = new PushCenter(this);
        pushCenter.register(new UNotificationClickHandler(this), true, getContext().getString(R.string.packageName));
        pushCenter.setPushEventListener(new PushEventListener() {
            @Override
            public void pushEvent(UMessage uMessage) {

            }
        });

        SysUtil.setApplication(this);
        SysUtil.setShareChannelDomain(3);
        //保证SDK初始化仅在自己的进程中进行
        if (!SysUtil.isTCMSServiceProcess(this)) {
            TaeSDK.setEnvIndex(1);
            //Init TaeSDK
            TaeSDK.asyncInit(this, new InitResultCallback() {

                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    Debug.d("init fail", "" + errorCode);
                }
            });

            // Only in the main process as reported by SysUtil; elsewhere liveShowManager stays
            // null and getLiveShowManager returns null.
            if (SysUtil.isMainProcess()) {
                if (Build.VERSION.SDK_INT >= 24) {//添加SDK版本判断
                    final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    builder.detectFileUriExposure();
                }

                initUnCaughtExHandler();

                // Each debug switch below follows the negation of isRelease: with DEBUG_RELEASE
                // set to "true", MobclickAgent debug mode, enablePgy, logger debug output and
                // Config.DEBUG are all off.
                MobclickAgent.setDebugMode(!isRelease());
                InitHelper.initYWSDK(getContext());

                enablePgy(!isRelease());
                initLogger("LDY", !isRelease());
                setFooterBgColor(R.color.background_color);

                UMShareAPI.get(this);
                Config.isUmengSina = true;
                Config.DEBUG = isRelease() ? false : true;
                PlatformConfig.setWeixin(Constants.APP_ID, Constants.WEICHAT_SECRET);

                liveShowManager = new LiveShowManager();
            }
        }
    }

    /**
     * Installs the handler as the default for all threads; the subclass finishes every tracked
     * activity and exits the process with status 2, and names WelcomeActivity as its re-login
     * screen.
     */
    private void initUnCaughtExHandler() {
        mUnCaughtExHandler = new UnCaughtExHandler(this) {

            @Override
            protected void clearActivies() {
                App.finishAllActivity();
                System.exit(2);
            }

            @Override
            public Class<?> getReLoginActivityClass() {
                Log.e("UnCaughtExHandler", WelcomeActivity.class.toString());
                return WelcomeActivity.class;
            }

        };
        Thread.setDefaultUncaughtExceptionHandler(mUnCaughtExHandler);
    }

    public LiveShowManager getLiveShowManager() {
        return liveShowManager;
    }

    /**
     * Runs the base logger setup, then turns EventLog off whatever showDebug is.
     */
    @Override
    public void initLogger(String tag, boolean showDebug) {
        super.initLogger(tag, showDebug);
        EventLog.setEnable(false);
    }

    /**
     * True only when the DEBUG_RELEASE string resource is exactly "true"; any other value, such as
     * "TRUE", counts as a debug build.
     */
    public boolean isRelease() {
        return "true".equals(getString(R.string.DEBUG_RELEASE));
    }


    /**
     * MultiDex.install must follow super.attachBaseContext, which provides the base context it
     * needs.
     */
    @Override
    protected void attachBaseContext(Context base) {
        Log.d("App", "attachBaseContext");
        super.attachBaseContext(base);
        MultiDex.install(this);
        // Only the first file whose name starts with libsecuritysdk is deleted; later matches are
        // left in place.
        File files = getFilesDir();
        File deleFile = null;
        for (File file : files.listFiles()) {
            if (file.getName().startsWith("libsecuritysdk")) {
                deleFile = file;
                break;
            }
        }
        if (deleFile != null)
            deleFile.delete();
    }

    public static App getContext() {
        return context;
    }

    /**
     * Changes currentActivity without touching activityArray, unlike insertActivity.
     */
    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isAppStart() {
        return isAppStart;
    }

    public void setIsAppStart(boolean isAppStart) {
        this.isAppStart = isAppStart;
    }

    /**
     * Adding the same activity twice stores it twice, and a later clearActivity removes only the
     * first copy.
     */
    public static void insertActivity(Activity realBaseActivity) {
        if (activityArray != null) {
            Log.d("App", "App add Activity ---->" + realBaseActivity.toString());
            currentActivity = realBaseActivity;
            activityArray.add(realBaseActivity);
        }
    }

    /**
     * Example: with [A, B, C], removing B leaves [A, C] and current becomes C; removing the only
     * entry sets current to null.
     */
    public static void clearActivity(Activity activity) {
        if (activityArray != null) {
            Log.d("App", "App remove Activity ---->" + activity.toString());
            activityArray.remove(activity);
            currentActivity = activityArray.size() == 0 ? null : activityArray.get(activityArray.size() -1);
        }
    }

    /**
     * Empties the list without calling finish or resetting currentActivity.
     */
    public static void clearAllActivities() {
        activityArray.clear();
    }

    /**
     * Calls finish on each tracked activity, then empties the list and clears currentActivity.
     */
    public static void finishAllActivity() {
        if (activityArray != null) {
            for (Activity activity : activityArray) {
                activity.finish();
            }
            clearAllActivities();
            currentActivity = null;
        }
    }

}
