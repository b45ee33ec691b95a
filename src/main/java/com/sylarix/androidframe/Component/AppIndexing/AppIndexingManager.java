/*
 * Routes app launches through the AppIndexingHandler. go asks the handler for the target intent
 * and opens it when the user is logged in; otherwise it opens the login screen. The setters and go
 * tag intents with the INTENT_GUIDER extra. isAppIndexing and onBackPress later check that tag to
 * send Back to the main screen.
 */
package com.sylarix.androidframe.Component.AppIndexing;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 类描述：App索引管理类
 */
public class AppIndexingManager {

    private Intent welcomeIntent;

    private Intent loginIntent;

    private Intent mainIntent;

    private com.sylarix.androidframe.Component.AppIndexing.AppIndexingManager.AppIndexingHandler appIndexingHandler;

    private Intent guiderIntent;

    /**
     * Extra key whose presence marks an intent as routed by this manager; the three EXTRA_FROM
     * values are what gets stored under it.
     */
    public static final String INTENT_GUIDER = "INTENT_GUIDER";
    public static final String EXTRA_FROM_WELCOME = "EXTRA_FROM_WELCOME";
    public static final String EXTRA_FROM_LOGIN = "EXTRA_FROM_LOGIN";
    public static final String EXTRA_FROM_GUIDER = "EXTRA_FROM_GUIDER";

    /**
     * 设置主界面跳转
     */
    public void setMainIntent(@NonNull Intent mainIntent) {
        this.mainIntent = mainIntent;
        // The tag makes the main screen count as an indexing launch; this must be set before
        // onBackPress can return true.
        mainIntent.putExtra(INTENT_GUIDER, EXTRA_FROM_LOGIN);
    }

    public AppIndexingManager(@NonNull AppIndexingHandler appIndexingHandler) {
        this.appIndexingHandler = appIndexingHandler;
    }

    /**
     * 设置登录跳转
     */
    public void setLoginIntent(@NonNull  Intent loginIntent) {
        this.loginIntent = loginIntent;
        // loginIntent must be set here before go takes the not-logged-in branch.
        loginIntent.putExtra(INTENT_GUIDER, EXTRA_FROM_GUIDER);
    }

    /**
     * Unlike the other setters this adds no tag; the intent is only handed to the handler in go.
     */
    public void setWelcomeIntent(Intent welcomeIntent) {
        this.welcomeIntent = welcomeIntent;
    }

    public void go(Activity activity) {
        // The handler picks the target from the welcome intent; tagging it afterwards lets the
        // opened screen detect the indexing launch.
        guiderIntent = appIndexingHandler.getAppIndexingIntent(welcomeIntent);
        guiderIntent.putExtra(AppIndexingManager.INTENT_GUIDER, AppIndexingManager.EXTRA_FROM_WELCOME);
        if (appIndexingHandler.isLogin()) {
            guiderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(guiderIntent);
            // prepare runs only on the logged-in path, after the target screen has been started.
            appIndexingHandler.prepare();
        } else {
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(loginIntent);
        }
    }

    /**
     * 是否是索引App
     */
    public boolean isAppIndexing(Intent intent){
        // Only presence matters, so each EXTRA_FROM value gives true; any value StringUtils treats
        // as empty gives false.
        return !StringUtils.isEmpty(intent.getStringExtra(com.sylarix.androidframe.Component.AppIndexing.AppIndexingManager.INTENT_GUIDER));
    }

    /**
     * 索引App时跳至主界面
     */
    public boolean onBackPress(Activity activity, Intent intent) {
        // True tells the caller the main screen was opened instead; false leaves back handling to
        // the caller.
        if (isAppIndexing(intent)) {
            activity.startActivity(mainIntent);
            return true;
        }
        return false;
    }

    /**
     * Supplied by the host app: login state, the intent to open, and work run after it opens.
     */
    public interface AppIndexingHandler {

        boolean isLogin();

        Intent getAppIndexingIntent(Intent welcomeIntent);

        void prepare();
    }
}
