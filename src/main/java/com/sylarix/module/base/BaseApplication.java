/*
 * Sets up process-wide services when the app starts, and offers settings that other code can
 * change later. onCreate configures the shared ImageLoader singleton once. Footer colour and the
 * crash-reporting flag go to shared preferences. The logger settings and the no-network layout id
 * are kept in memory only. Call initLogger before setLogMethodCount, or the stack depth is dropped
 * and an error is logged instead.
 */
package com.sylarix.module.base;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Settings;
import com.pgyersdk.crash.PgyCrashManager;
import com.sylarix.module.R;
import com.sylarix.module.common.Debug;
import com.sylarix.module.imageloader.AuthImageDownloader;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;

public class BaseApplication extends Application {
	
	private static final String EXTRA_ENABLE_PGY = "EXTRA_ENABLE_PGY";
	public static final String FOOTER_BG_COLOR = "FOOTER_BG_COLOR";
	
	private Settings logSettings;
	
	/**
	 * Default layout for the no-network state; the setter replaces it for this process only, and
	 * nothing here persists it.
	 */
	private int baseNoNetConnectionLayoutId = R.layout.layout_no_net_connection;
	
	public int getBaseNoNetConnectionLayoutId() {
		return baseNoNetConnectionLayoutId;
	}

	public void setBaseNoNetConnectionLayoutId(int resId) {
		baseNoNetConnectionLayoutId = resId;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

		// Runs in onCreate so the singleton is configured before any component loads an image;
		// memory-cached decodes are bounded to 800x1280, and disk copies use the same bound with
		// no processor (null).
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.imageDownloader(new AuthImageDownloader(getApplicationContext(), 6000, 6000))
				.memoryCacheExtraOptions(800, 1280)
				.diskCacheExtraOptions(800, 1280, null).build();
		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * 设置通用的页尾背景色
	 */
	public void setFooterBgColor(int colorResId) {
		// Resolves the resource id to its colour value before storing, so readers of
		// FOOTER_BG_COLOR get the colour int, not an id.
		PreferencesUtils.putIntPreferences(this, FOOTER_BG_COLOR, getResources()
				.getColor(colorResId));
	}
	
	/**
	 * 初始化日志对象
	 */
	public void initLogger(String tag, boolean flag) {
		// true gives FULL output and false gives NONE; the returned Settings is kept so
		// setLogMethodCount can adjust it later.
		LogLevel level = flag ? LogLevel.FULL : LogLevel.NONE;
		logSettings = Logger.init(tag);
		logSettings.logLevel(level).hideThreadInfo();
	}
	
	/**
	 * 设置日志的方法栈深度
	 */
	public void setLogMethodCount(int count) {
		// Stays null until initLogger has run.
		if (logSettings != null) {
			logSettings.methodCount(count);
		} else {
			Debug.e("logSettings is empty, cause of without initLogger");
		}
	}
	
	/**
	 * 是否启用Pgyersdk收集错误信息
	 * @param enable 是否启用
	 */
	public void enablePgy(boolean enable) {
		// The flag is stored either way, but only true registers the crash manager; false does not
		// unregister an earlier registration here.
		PreferencesUtils.putBooleanPreferences(this, EXTRA_ENABLE_PGY, enable);

		if (enable) {
			PgyCrashManager.register(this);
		}
	}
	
	/**
	 * 是否启用Pgy
	 */
	public boolean isPgyEnable() {
		boolean isPgyEnable = PreferencesUtils.getBooleanPreferences(this,
				EXTRA_ENABLE_PGY);
		return isPgyEnable;
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
