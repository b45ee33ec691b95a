/*
 * Scanner screen that joins the App activity registry in onCreate, leaves it in onDestroy, and
 * closes itself with finishAnimation once the base class has handled captured data.
 */
package app.zalletix.view.system;

import android.os.Bundle;

import app.zalletix.core.App;

import com.widget.google.zxing.client.android.CaptureActivity;

/**
 * 扫描二维码
 * 
 */
public class CustomCaptureActivity extends CaptureActivity {


	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		App.insertActivity(this);
		setTitle("扫码");
	}

	@Override
	public void getPhotoCaptureData(String captureData) 
	{
		super.getPhotoCaptureData(captureData);
		finishAnimation();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        App.clearActivity(this);
	}
}
