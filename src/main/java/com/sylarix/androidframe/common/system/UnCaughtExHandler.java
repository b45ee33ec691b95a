/*
 * Base class for a crash handler that shows a toast, schedules the subclass's re-login activity to
 * start again and clears activities. The constructor keeps the previous default handler but does
 * not install itself. A subclass supplies the activity class and the clearing logic.
 */
package com.sylarix.androidframe.common.system;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.sylarix.androidframe.common.toast.ToastUtil;

import java.util.Random;

/**
 * @dw  ·  系统未捕获异常处理者
 */
public abstract class UnCaughtExHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "UnCaughtExHandler";
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Application mApp;
    private boolean isCalledRestart;

    /**
     * @dw  ·  返回重新登录/注册的actiViy,如:WelcomeActivityForStart.class
     */
    protected abstract Class<?> getReLoginActivityClass();

    /**
     * @dw  ·   清除activiy
     */
    protected abstract void clearActivies();



    public UnCaughtExHandler(Application app) {
        mApp = app;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public void uncaughtException(Thread thread, Throwable ex) {

        // Stops any crash after the first restart has been scheduled from scheduling another one.
        if (isCalledRestart) {
            return;
        }

        // handleException returns true for every non-null exception, so the previous handler runs
        // only for a null exception and only when one exists.
        if (!handleException(ex) && mDefaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // 让线程停止一会是为了显示Toast信息给用户，然后定时重启应用
            try {
                // Gives the toast thread time to show its message before the restart is scheduled.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }
            isCalledRestart = true;
            Log.d(TAG, "App --->" + mApp + ", start Alarm to RestarWelcomeActivity , error = " + ex.getMessage());
            Intent intent = new Intent(mApp.getApplicationContext(), getReLoginActivityClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The request code is random in 0 to 99, and FLAG_CANCEL_CURRENT replaces any pending
            // intent already using the same code.
            PendingIntent restartIntent = PendingIntent.getActivity(mApp.getApplicationContext(), new Random().nextInt(100), intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mgr = (AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE);
            // RTC uses wall-clock time and does not wake the device, so the relaunch fires one
            // second after scheduling once the device is awake.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用

            clearActivies();
        }

    }

    /**
     * 自定义错误处理,显示异常提示.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        Log.d(TAG, ex.toString());

        // 使用Toast来显示异常信息
        new Thread() {
            @Override
            public void run() {
                // Toast needs a Looper on its thread. loop() keeps this thread alive so the toast
                // can display, and nothing here ever stops that loop.
                Looper.prepare();
                ToastUtil.showToast(mApp.getApplicationContext(), "很抱歉,程序出现异常,即将退出.");
                Looper.loop();
            }
        }.start();

        return true;
    }
}
