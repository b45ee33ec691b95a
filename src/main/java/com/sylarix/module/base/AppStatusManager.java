/*
 * Process-wide holder of one status flag. The eager singleton is created together with the class,
 * so every new process, including one the system recreates after killing it, starts at
 * STATUS_FORCE_KILLED. It stays there until startup code sets STATUS_NORMAL, and
 * BaseActivity.onCreate reads it.
 */
package com.sylarix.module.base;

/**
 * 记录应用状态：进程被系统回收后重建时为 STATUS_FORCE_KILLED，启动页设为 STATUS_NORMAL
 */
public class AppStatusManager {
	public static final int STATUS_FORCE_KILLED = -1;
	public static final int STATUS_NORMAL = 2;

	private static final AppStatusManager INSTANCE = new AppStatusManager();
	private int appStatus = STATUS_FORCE_KILLED;

	public static AppStatusManager getInstance() {
		return INSTANCE;
	}

	public int getAppStatus() {
		return appStatus;
	}

	public void setAppStatus(int appStatus) {
		this.appStatus = appStatus;
	}
}
