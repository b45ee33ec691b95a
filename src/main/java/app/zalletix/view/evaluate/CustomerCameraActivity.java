/*
 * Runs a full-screen portrait camera. It shows a preview on a SurfaceView, takes one JPEG after
 * autofocus and hands a scaled copy to a shared Bimp list. Surface callbacks open the camera and
 * start the preview through initCamera. A capture tap goes through startCamera, autoFocus,
 * onAutoFocus and the jpeg callback, which writes the photo to filePath, scales it into icon and
 * shows it. The flags isClicked, isStartPreView, isCamera and isFirast are shared by these
 * callbacks and by setDone, which releases the camera and clears the first two.
 */
package app.zalletix.view.evaluate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.utils.Bimp;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.widget.choosepicture.utils.BitmapCache;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CustomerCameraActivity extends Activity implements SurfaceHolder.Callback, Camera.AutoFocusCallback, View.OnClickListener {
	/**
	 * Request code passed to startActivityForResult when the picture is sent on to
	 * PublishedEvaluateActivity.
	 */
	public final static int SUCSSER = 8;
	SurfaceView mySurfaceView;
	Camera myCamera;
	Button capture;
	SurfaceHolder holder;
	Context mContext;
	/**
	 * Fixed location the rotated photo is written to and then read back for its orientation
	 * degree.
	 */
	String filePath = "/sdcard/Pictures.jpg";

	/**
	 * True from the moment autofocus is requested until the picture or a failed focus is handled;
	 * setDone also clears it.
	 */
	boolean isClicked = false;
	private FastClickAvoider fastClickAvoider=new FastClickAvoider();
	/**
	 * True while a taken picture is held and has not been discarded by the cancel button.
	 */
	private boolean isCamera;
	/**
	 * Tracks whether startPreview has run on the current camera, so initCamera starts it once per
	 * opened camera.
	 */
	private boolean isStartPreView;
	private String state;
	private static final String TAG = "CustomerCameraActivity";
	private TextView canceTv;
	private TextView doneTv;
	ImageView editPic;
	private Animation operatingAnim;

	View.OnClickListener editOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.insertActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

		setContentView(R.layout.activity_customer_camera);
		// Chooses where done delivers the picture: "photo" or "addbyCamera"; for any other value
		// the picture is added nowhere before the screen finishes.
		state = getIntent().getStringExtra("AddbyCamera");
		operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_dialog);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);

		mySurfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
		canceTv = (TextView) findViewById(R.id.cancel_tv);
		canceTv.setOnClickListener(this);
		doneTv = (TextView) findViewById(R.id.done_tv);
		doneTv.setClickable(false);

		doneTv.setOnClickListener(this);
		holder = mySurfaceView.getHolder();
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		holder.addCallback(this);

		mContext = this;

		capture = (Button) findViewById(R.id.capture);
		editPic = (ImageView) findViewById(R.id.editPic);
		capture.setOnClickListener(takePicture);
		editPic.setOnClickListener(editOnClickListener);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		App.clearActivity(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Reopens the camera when a surface change arrives after setDone released it.
        if (myCamera == null) {
            initCamera(holder);
        }
	}

	// 初始化相机
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		initCamera(holder);
	}

	/**
	 * Opens a camera only when none is held, then sets JPEG output and a 90 degree display
	 * rotation on every call. Both facing branches store i, so the first camera that faces back or
	 * front is opened by index order, not by preference.
	 */
	private void initCamera(SurfaceHolder holder){
		if (myCamera == null) {
			int cameraNum = Camera.getNumberOfCameras();
			if (cameraNum <= 0) {
				finish();
				return;
			}
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			int cameraFacing = -1;
			for (int i = 0; i < cameraNum; i++) {
				Camera.getCameraInfo(i, cameraInfo);
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					cameraFacing = i;
				} else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					cameraFacing = i;
				}
				if (cameraFacing != -1) {
					myCamera = Camera.open(cameraFacing);
					break;
				}
			}
			if (myCamera != null) {
				try {
					myCamera.setPreviewDisplay(holder);
					// Cleared after attaching the surface so the preview start below runs for the
					// newly opened camera.
					isStartPreView = false;
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				finish();
			}
		}
		Camera.Parameters params = myCamera.getParameters();
		params.setPictureFormat(ImageFormat.JPEG);
		myCamera.setParameters(params);
		myCamera.setDisplayOrientation(90);
		if (!isStartPreView) {
			myCamera.startPreview();
			isStartPreView = true;
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Releases the camera when the surface goes away; surfaceChanged or a later capture tap
		// opens it again.
		setDone();
	}

	/**
	 * Makes sure a camera and preview exist, then either asks for autofocus, whose callback takes
	 * the picture, or, when a capture is already marked, restarts a stopped preview and clears the
	 * mark.
	 */
	private void startCamera(){
		initCamera(holder);
		if (!isClicked) {
			myCamera.autoFocus(this);
			isClicked = true;
		} else {
			if (myCamera != null && !isStartPreView) {
				myCamera.startPreview();
				isClicked = false;
				isStartPreView = true;
			}
		}
	}
	// 捕获喜爱的瞬间

	private boolean isFirst = true;
	View.OnClickListener takePicture = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
					editPic.setImageResource(R.drawable.loading_bg);
					editPic.startAnimation(operatingAnim);
					// The first tap keeps the camera opened by the surface. Later taps, unless a
					// focus is pending, release it so startCamera reopens a fresh camera with a
					// new preview.
					if ((isClicked ||isFirst)) {
						isFirst=false;
					}else{
						setDone();
					}
					startCamera();
		}
	};

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		// A failed focus takes no picture. isClicked is then cleared and the loading animation
		// stopped, so the next tap starts a new attempt.
		if (success) {
			Camera.Parameters params = myCamera.getParameters();
			params.setPictureFormat(ImageFormat.JPEG);
			myCamera.setParameters(params);
			myCamera.takePicture(null, null, jpeg);
		} else {
			isClicked = false;
			if (operatingAnim != null) {
				operatingAnim.cancel();
			}
		}
	}

	Camera.PictureCallback jpeg = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			// The cancel handler checks this label to tell retake from exit.
			canceTv.setText("重拍");
			try {
				Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);

				File file = new File(filePath);
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
				Matrix matrix = new Matrix();
				// The sensor image is turned 90 degrees to match the portrait display rotation set
				// in initCamera.
				matrix.postRotate(90);
				bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);

				bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
				bos.close();

				// Orientation is read back from the saved file, and icon is rotated further only
				// when that degree is positive.
				int degree = BitmapCache.readPictureDegree(filePath);
				icon = changeBitmapToDrawable(bm);
				if (degree > 0) {
					icon = BitmapCache.rotateBitmap(icon, degree);
				}

				doneTv.setClickable(true);
				isCamera = true;
				// Re-arms done so it accepts this new picture.
				isFirast = true;
				editPic.setImageBitmap(icon);
				if(operatingAnim!=null){
					operatingAnim.cancel();
				}
				isClicked=false;
			} catch (Exception e) {
				e.printStackTrace();
				if(operatingAnim!=null){
					operatingAnim.cancel();
				}
				isClicked=false;
				Toast.makeText(mContext, "拍照失败", Toast.LENGTH_SHORT).show();
			}
		}
	};
	private Bitmap icon;
	/**
	 * Scales the bitmap so its width becomes 800 and its height keeps the aspect ratio. A rotated
	 * 3000 by 4000 photo gets scale 800/3000, about 0.267, giving 800 by about 1067; images
	 * narrower than 800 are enlarged.
	 */
	public Bitmap changeBitmapToDrawable(Bitmap bitmapOrg) {
		// 获取这个图片的宽和高
		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();
		// 定义预转换成的图片的宽度
		int newWidth = 800;
		// 按宽度计算缩放率，高度同比例缩放
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = scaleWidth;
		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();
		// 缩放图片动作
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true);
		return resizedBitmap;
	}
	private boolean isFirast=true;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_tv:
			// When the label holds the retake text set in onPictureTaken, the picture is dropped,
			// the camera released and reopened with a new preview; otherwise the screen closes.
			if (canceTv.getText().equals("重拍")) {
				canceTv.setText("取消");
				isCamera = false;
				editPic.setImageBitmap(null);
				setDone();
				initCamera(holder);
			} else {
				finish();
			}
			break;
		case R.id.done_tv:
			if (icon != null) {
				// isFirast is cleared only when icon exists but isCamera is false, meaning the
				// picture was discarded. After that, taps on done do nothing until a new picture is taken.
				if(isCamera&&isFirast) {
					if(state.equals("photo")) {
						Bimp.photoBitmap.add(icon);
						Intent intent = new Intent(this, PublishedEvaluateActivity.class);
						intent.putExtra("photos", "yesphoto");
						startActivityForResult(intent, SUCSSER);
					}else if(state.equals("addbyCamera")){
						Bimp.bmpCamera.add(icon);
					}
					finish();
					break;
				}
				isFirast=false;
			}
			break;
		}
	}

	private void setDone() {
		// Clearing isStartPreView and myCamera lets the next initCamera open a new camera and
		// start its preview.
		if (myCamera != null) {
			myCamera.stopPreview();
			myCamera.setPreviewCallback(null);
			myCamera.release();
			isClicked = false;
			isStartPreView = false;
			myCamera = null;
		}
	}

	// 监听 返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		// Returning false reports the key as unhandled, even after finish has been requested.
		return false;
	}
}
