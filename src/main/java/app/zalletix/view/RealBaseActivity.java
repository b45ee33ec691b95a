/*
 * Shared base for the app's activities that adds a foreground check: the app counts as foreground
 * only when the process named after its package reports foreground importance.
 */
package app.zalletix.view;

import android.app.ActivityManager;
import android.content.Context;

import com.sylarix.module.base.BaseActivity;

import java.util.List;

/**
 * 应用内 Activity 的基类
 */
public class RealBaseActivity extends BaseActivity {

	/**
	 * 应用进程是否在前台
	 */
	public boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		// getRunningAppProcesses can return null, and that case is treated as not in the
		// foreground.
		if (appProcesses == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// Matching on the exact processName means a process whose name carries a suffix, such
			// as a separate service process, never counts.
			if (appProcess.processName.equals(getPackageName())
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
}
