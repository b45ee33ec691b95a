/*
 * Runs the custom IM setup, then turns SDK log output on for non-release builds and off for
 * release builds.
 */
package app.zalletix.sdk.IM;

import android.app.Application;

import app.zalletix.core.App;

import com.alibaba.mobileim.YWAPI;

public class InitHelper {
	
	public static void initYWSDK(Application application){
		CustomHelper.initCustom();   // 初始化设置
		
		YWAPI.enableSDKLogOutput(!App.getContext().isRelease());  //SDK Log开关，调试的时候可以打开这个开关，默认是关闭的
		
	}

}
