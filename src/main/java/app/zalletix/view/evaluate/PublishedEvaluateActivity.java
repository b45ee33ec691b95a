/*
 * Uploads the images picked for an order review, one request per image, while showing a progress
 * bar, a percentage and the image being sent. initView reads the review bean and a "photos" source
 * tag from the intent, and uses the tag to pick one of the shared Bimp lists. It then starts
 * either a single upload (publishOneImage) or a chained upload (publishImage) that calls itself
 * from each success callback until the last image. Each chained callback moves the progress and
 * appends the server's URLs to buffer. Leaving, or a first image that cannot be used, empties the
 * Bimp lists through clearImage, and isBack stops a running chain from sending further images.
 */
package app.zalletix.view.evaluate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.utils.Bimp;
import app.zalletix.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.file.image.ImageTransfer;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论上传图片页面
 */

public class PublishedEvaluateActivity extends RealBaseActivity implements
		View.OnClickListener {
	public static final int PublishedEvaluateActivity_refresh = 0;
	private ProgressBar pbPublisingPublishstate;
	private TextView tvPublishpercentPublishstate;
	/**
	 * Index in bitmaps of the image whose upload is in flight; it is set back to 0 after the last
	 * image.
	 */
	private int currentIndex = 0;
	private List<Bitmap> bitmaps;
	/**
	 * Set when the user leaves; the chained upload checks it before starting the next image.
	 */
	private boolean isBack;
	private ImageView imgPublishimgPublishstate;
	private Bitmap bitmap;
	private OrderEvaluateBean info;
	private File protraitFile;
	/**
	 * Lets publishOneImage send at most one request per instance; onDestroy clears it.
	 */
	private boolean isFirst;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This second overload hands the content layout and the title layout to the base class.
		super.onCreate(savedInstanceState,
				R.layout.activity_published_state, R.layout.title_default);
	}

	@Override
	public void initView() {
		super.initView();
		info = (OrderEvaluateBean) getIntent().getSerializableExtra(
				"info");
		((TextView) findViewById(R.id.tv_title)).setText("发表中...");
		findViewById(R.id.ibt_back).setOnClickListener(this);
		pbPublisingPublishstate = (ProgressBar) findViewById(R.id.pb_publising_publishstate);
		tvPublishpercentPublishstate = (TextView) findViewById(R.id.tv_publishpercent_publishstate);
		imgPublishimgPublishstate = (ImageView) findViewById(R.id.img_publishimg_publishstate);
		isPhoto = getIntent().getStringExtra("photos");
		// Only "yesphoto" reads Bimp.photoBitmap; every other tag reads Bimp.bmp.
		if (isPhoto.equals("yesphoto")) {
			bitmaps = Bimp.photoBitmap;
		} else if (isPhoto.equals("photopic")) {
			bitmaps = Bimp.bmp;
		} else if (isPhoto.equals("sendAllPhoto")) {
			bitmaps = Bimp.bmp;
		} else {
			bitmaps = Bimp.bmp;
			Debug.e(
					"--------------PublishedEvaluateActivity-------------->"
							+ "bitmaps.size()=" + bitmaps.size());
		}
		// An empty list makes get(0) throw, and the catch sends that case to startPhotos, the same
		// as a null first entry.
		try {
			Bitmap bmpOne = bitmaps.get(currentIndex);
			if (bmpOne == null) {
				startPhotos();
			} else {
				// The name has the form mobile_millis_evaluate_photo.jpg, and the chained upload
				// passes the same name on for every image.
				String imageName = Constants.cust.getMobile() + "_"
						+ new Date().getTime() + "_"
						+ "evaluate_photo.jpg";
				imgPublishimgPublishstate.setImageBitmap(bmpOne);
				String bitmapToString = ImageTransfer.bitmap2String(bmpOne, 75);
				// With "sendAllPhoto" the first image is shown but no upload starts here;
				// "yesphoto" sends one image, and any other tag starts the chain.
				if (isPhoto.equals("sendAllPhoto")) {
				} else if (isPhoto.equals("yesphoto")) {
					publishOneImage(bitmapToString, imageName);
				} else {
					publishImage(bitmapToString, imageName);
				}
			}
		} catch (Exception e) {
			startPhotos();
		}
	}

	/**
	 * Shows a toast, empties the image lists, opens EvaluatsCenterActivity and closes this screen
	 * through finishAnimation.
	 */
	private void startPhotos() {
		ToastUtil.showToastLong(PublishedEvaluateActivity.this,
				"图片像素太差，请重新选择图片！");
		clearImage();
		Intent intentPhoto = new Intent(PublishedEvaluateActivity.this,
				EvaluatsCenterActivity.class);
		startActivity(intentPhoto);
		finishAnimation();
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ibt_back:
				// With "sendAllPhoto" the user must confirm first; otherwise pending requests are
				// cancelled, the lists are emptied and the screen slides out.
				if (isPhoto.equals("sendAllPhoto")) {
					startDialog();
				} else {
					isBack = true;
					RequestApi.getInstance().cancleAll(this);
					clearImage();
					finish();
					overridePendingTransition(R.anim.push_right_in,
							R.anim.push_right_out);
				}
				break;
		}
	}

	/**
	 * 清空图片缓存
	 */
	private void clearImage() {
		// Empties all four image lists so that the next selection starts from nothing.
		if (Bimp.bmp.size() > 0) {
			Bimp.bmp.clear();
		}
		if (Bimp.drr.size() > 0) {
			Bimp.drr.clear();
		}
		if (Bimp.bmpCamera.size() > 0) {
			Bimp.bmpCamera.clear();
		}
		if (Bimp.photoBitmap.size() > 0) {
			Bimp.photoBitmap.clear();
		}
	}

	/** 第一张图片的地址 */
	private String picUrl = "";
	/** 图片来源类型 */
	private String isPhoto = "";

	/**
	 * 上传图片
	 * 
	 * @param bitmapToString
	 * @param imageName
	 */

	private void publishImage(final String bitmapToString,
			final String imageName) {
		if (isPhoto.equals("photopic")) {
		} else {
		}
		// This runs on every call of the chain and rewrites the shared list in place, so
		// bitmaps.size() below counts distinct images only.
		bitmaps = removeDuplicateWithOrder(bitmaps);

		RequestApi.getInstance().postEasyPostImageTwoUrl(bitmapToString,
				imageName, new HttpCallBack(PublishedEvaluateActivity.this) {
					@Override
					public void onSuccess(JSONObject response) {
						try {
							int returnValue = BaseParser.parseInt(response
									.getString("Code"));
							// Code 0 means success; Result is itself a JSON string that holds
							// "half" and "all".
							if (returnValue == 0) {
								String urlPath = response
										.getString("Result");
								JSONObject object = new JSONObject(
										urlPath);
								String half = object.getString("half");
								if (currentIndex == 0) {
									// picUrl keeps the "half" URL of the first image only.
									picUrl = half;
								}
								String all = object.getString("all");
								// For any image but the last, progress grows by 100 / size in
								// integer division; with 3 images each step adds 33, and the last
								// branch sets 100.
								if (currentIndex != bitmaps.size() - 1) {
									if (!isBack) {
										pbPublisingPublishstate
												.setProgress(pbPublisingPublishstate
														.getProgress()
														+ 100
														/ bitmaps.size());
										tvPublishpercentPublishstate
												.setText(pbPublisingPublishstate
														.getProgress()
														+ "%");
										imgPublishimgPublishstate
												.setImageBitmap(bitmaps
														.get(currentIndex));
										// Each entry is all,height,width,half, and entries are
										// joined by "~#a6"; two images give
										// "all1,h1,w1,half1~#a6all2,h2,w2,half2".
										buffer.append(all
												+ ","
												+ bitmaps
														.get(currentIndex)
														.getHeight()
												+ ","
												+ bitmaps
														.get(currentIndex)
														.getWidth()
												+ "," + half + "~#a6");
										// The next image is encoded and sent only from inside this
										// success callback, so uploads run one after another,
										// never in parallel.
										currentIndex++;
										publishImage(
												ImageTransfer.bitmap2String(
														bitmaps.get(currentIndex),
														75),
												imageName);
									}
								} else {

									// The last entry gets no separator, so buffer ends without
									// one.
									buffer.append(all
											+ ","
											+ bitmaps.get(currentIndex)
													.getHeight()
											+ ","
											+ bitmaps.get(currentIndex)
													.getWidth() + "," + half);
									pbPublisingPublishstate.setProgress(100);
									tvPublishpercentPublishstate
											.setText("100%");
									imgPublishimgPublishstate
											.setImageBitmap(bitmaps
													.get(currentIndex));
									// Reset so that a later run starts again from the first image.
									currentIndex = 0;
									if (isPhoto.equals("photopic")) {
									}
								}
							} else {
								ToastUtil.showToastLong(
										PublishedEvaluateActivity.this, "上传失败,"
												+ response
														.getString("Message"));
							}
						} catch (JSONException e) {
							Debug.e(BaseActivity.TAG,
									"JSONException:" + e.toString());
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(VolleyError error) {
						// On a network failure the screen closes after the toast, with no retry
						// and no further images sent.
						ToastUtil.showToastLong(
								PublishedEvaluateActivity.this, "上传失败，请检查网络");
						finishAnimation();
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isFirst = false;
	}

	/**
	 * 列表去重
	 */
	@SuppressWarnings("all")
	public List removeDuplicateWithOrder(List list) {
		// HashSet.add returns false for an element already seen, so only first occurrences are
		// copied and their order is kept; for example, [a, b, a] becomes [a, b].
		Set set = new HashSet();
		List newList = new ArrayList();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (set.add(element))
				newList.add(element);
		}
		// The passed list is cleared and refilled rather than replaced, so any other holder of the
		// same list sees the result.
		list.clear();
		list.addAll(newList);
		System.out.println(" remove duplicate " + list);
		return list;
	}

	/** 拼接上传图片路径 */
	private StringBuffer buffer = new StringBuffer();

	/**
	 * 上传图片
	 * 
	 * @param mDescribleImages
	 * @param bitmapToString
	 */

	private void publishOneImage(final String mDescribleImages,
			final String bitmapToString) {
		// A second call is ignored until onDestroy clears the flag.
		if (!isFirst) {
			isFirst = true;
			if (isPhoto.equals("yesphoto")) {
			} else {
			}
			RequestApi.getInstance().postEasyPostImageTwoUrl(mDescribleImages,
					bitmapToString, new HttpCallBack(
							PublishedEvaluateActivity.this) {
						@Override
						public void onSuccess(JSONObject response) {
							try {
								int returnValue = BaseParser.parseInt(response
									.getString("Code"));
								if (returnValue == 0) {
									String urlPath = response
											.getString("Result");
									JSONObject object = new JSONObject(
											urlPath);
									String half = object.getString("half");
									String all = object.getString("all");
									// Only the "yesphoto" source acts on success: progress goes to
									// 100, EvaluateDetailActivity opens with a "backway" extra,
									// the same intent is set as result code 8, and this screen
									// closes.
									if (isPhoto.equals("yesphoto")) {
										pbPublisingPublishstate.setProgress(100);
										tvPublishpercentPublishstate
												.setText("100%");
										Intent intent = new Intent(
												PublishedEvaluateActivity.this,
												EvaluateDetailActivity.class);
										intent.putExtra("backway", "backway");
										PublishedEvaluateActivity.this
												.setResult(8, intent);
										startActivity(intent);
										finishAnimation();
										if (protraitFile != null) {
											protraitFile.deleteOnExit();
										}
										ToastUtil.showToastLong(
												PublishedEvaluateActivity.this,
												"上传成功！");
									}
								} else {
									// A non-zero code shows the server's Message text alone,
									// without the prefix used in publishImage.
									ToastUtil.showToastLong(
											PublishedEvaluateActivity.this,
											response.getString("Message"));
								}
							} catch (JSONException e) {
								Debug.e(BaseActivity.TAG,
										"JSONException:" + e.toString());
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(VolleyError error) {
							finishAnimation();
						}
					});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first back press, ignoring auto-repeats, and follows the same two paths
		// as the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (isPhoto.equals("sendAllPhoto")) {
				startDialog();
			} else {
				isBack = true;
				clearImage();
				finish();
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
			}
		}
		// Returns false for every key, the back key included.
		return false;
	}

	/**
	 * Decodes the file at full size, since inSampleSize is 1, into the bitmap field and returns
	 * it; if the file is missing, the error is printed and the field's previous value, null at
	 * first, is returned.
	 */
	public Bitmap getBitamp(File protraitFile) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(protraitFile);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = 1;
			bitmap = BitmapFactory.decodeStream(fis, null, opts);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				// The stream is closed in finally so that it is released on both the success and
				// the error path.
				if (fis != null)
					fis.close();
				fis = null;
				System.gc();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * 跳出是否选择退出弹框
	 */
	private void startDialog() {
		// Confirm marks isBack, empties the lists, cancels requests and closes the screen; cancel
		// only dismisses the dialog.
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("确定要退出吗？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								isBack = true;
								clearImage();
								RequestApi.getInstance().cancleAll(this);
								finishAnimation();
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
	}

}
