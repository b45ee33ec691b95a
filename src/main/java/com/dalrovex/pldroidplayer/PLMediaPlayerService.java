/*
 * Bound service that gives clients a PLMediaPlayerManager and keeps telling it whether a chosen
 * app is in the foreground. onBind accepts only the "LiveShowManager" action, creates the manager
 * on the first bind, sets bind and starts a polling thread, then returns the binder. The client
 * uses the binder to fetch the manager and to name the package to watch, which isAppOnForeground
 * reads on each poll.
 */
package com.dalrovex.pldroidplayer;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public class PLMediaPlayerService extends Service {
    PLMediaPlayerManager plMediaPlayerManager;
    private boolean bind;
    private String userPackageName;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        if (!"LiveShowManager".equals(intent.getAction())) {
            throw new IllegalArgumentException("action wrong");
        }
        if (plMediaPlayerManager == null) {
            plMediaPlayerManager = new PLMediaPlayerManager(getApplicationContext());
        }
        bind = true;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Polls every 200 ms while the manager's window is shown and every 2000 ms
                // otherwise, until bind becomes false.
                while (bind) {
                    if (plMediaPlayerManager.isShowWindow()) {
                        plMediaPlayerManager.setAppOnForeground(isAppOnForeground());
                        SystemClock.sleep(200);
                    } else {
                        SystemClock.sleep(2000);
                    }
                }
            }
        }.start();
        return new PLMediaPlayerBinder();
    }

    public class PLMediaPlayerBinder extends Binder {
        public PLMediaPlayerManager getPLMediaPlayerManager() {
            return plMediaPlayerManager;
        }

        public void setPackageName(@NonNull String packageName) {
            userPackageName = packageName;
        }
    }

    /**
     * Returns true while no package name has been set, so the manager is told the app is in the
     * foreground until the client calls setPackageName. Otherwise it returns true only if a
     * running process whose name equals that package has IMPORTANCE_FOREGROUND. A null process
     * list gives false.
     */
    public boolean isAppOnForeground() {
        if (userPackageName == null || userPackageName.trim().isEmpty()) {
            return true;
        }
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = userPackageName;
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        boolean result = super.onUnbind(intent);
        // The polling loop ends only when bind turns false, and here that happens only if
        // super.onUnbind returns true.
        bind = !result;
        return result;
    }
}
