// Stand-in for Alibaba wxlib (SysUtil): process checks and the application. The stand-in runs no
// IM service process, so this is always the main process.
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

public class SysUtil {
    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    /** The application given to setApplication (not in the SDK; YWChannel reads it). */
    public static Application getApplication() {
        return sApplication;
    }

    public static void setShareChannelDomain(int domain) {
    }

    public static boolean isTCMSServiceProcess(Context context) {
        return false;
    }

    public static boolean isMainProcess() {
        return true;
    }
}
