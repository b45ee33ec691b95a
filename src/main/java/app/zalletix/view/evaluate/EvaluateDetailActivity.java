/*
 * Collects a written review and photos for one ordered item, uploads each photo, then submits the
 * text with the comma-joined photo URLs and closes the screen. Photos come back from a picker
 * screen through the static Bimp lists: paths in Bimp.drr are decoded on a worker thread, and
 * those bitmaps plus any in Bimp.bmpCamera are appended to Bimp.bmp on the main thread. Bimp.bmp
 * then drives the grid, deletion and upload. A submit resets the upload counter and URL list, and
 * only the upload that brings the count to Bimp.bmp.size() sends the review. Both the success and
 * the server-error result post an EvaluateMessageEvent and finish the screen.
 */
package app.zalletix.view.evaluate;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.utils.Bimp;
import app.zalletix.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.file.image.ImageTransfer;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.androidframe.customView.dialog.LoadingDialog;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.widget.choosepicture.PicActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价发布
 */
public class EvaluateDetailActivity extends RealBaseActivity
{
	/**
	 * Request code for a camera result; onActivityResult then appends path to Bimp.drr, but only
	 * while fewer than six paths are stored.
	 */
	private static final int TAKE_PICTURE = 0;
	private final static String TAG = "EvaluateDetailActivity";

	public static final int SUCSSER = 0x8;

	private String path = "";

	private ExactlyGridView noScrollgridview;

	private GridAdapter adapter;
	private LayoutInflater inflater;
	/**
	 * Maps each decoded file path to the bitmap made from it, in insertion order, so deleting a
	 * bitmap from the grid can find and remove its path in Bimp.drr.
	 */
	private LinkedHashMap<String, Bitmap> comparisonMap = new LinkedHashMap<String, Bitmap>();
	private EditText inputTitleEt; // 标题

	private ProgressDialog progressDialog;

	/**
	 * Text seen by beforeTextChanged, whose length afterTextChanged checks against the 500 limit.
	 */
	private CharSequence temp = "";

	private TextView rightBtnTv; // 发送
	private List<Bitmap> bitmaps;
	private ImageView showiconIv; // 默认显示可添加照片界面

	public static final int ADD_ICON = 3;

	private OrderEvaluateBean orderEvaluateBean;

	private String title;

	private int isOpenPicComment; //是否开启拍照评论

	private int picCommentPointNum; //拍照评论

	private boolean isBack;

	/**
	 * Set by the text watcher and read by the submit button, which refuses to send while it is
	 * true.
	 */
	private boolean isWolder;// 判断字数是否超过500个字

	private int spareIndex = 0;

	private String picUrl = "";
	/**
	 * Counts successful uploads of the current submit; it is reset on each submit and compared
	 * with Bimp.bmp.size() to decide when to send the review.
	 */
	private int uploadImageCount = 0;

	private LoadingDialog loadingDialog;

	/**
	 * URLs returned by the upload calls, in the order the responses arrive rather than the order
	 * of the bitmaps.
	 */
	private ArrayList<String> urlList;

	private FastClickAvoider fastClickAvoider = new FastClickAvoider();

	private String urlPath;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		super.onCreate(savedInstanceState, R.layout.activity_new_evaluate,
				R.layout.title_default);
	}

	/**
	 * 初始化view对象和常用控件
	 */
	@Override
	public void initView()
	{
		super.initView();

		loadingDialog = new LoadingDialog(this);
		urlList = new ArrayList<>();
		inflater = LayoutInflater.from(getApplicationContext());
		findViewById(R.id.ibt_back).setOnClickListener(clickListener);
		TextView title = (TextView) findViewById(R.id.tv_title);
		TextView tv_point = (TextView) findViewById(R.id.tv_point);
		title.setText("商品评价");
		rightBtnTv = (TextView) findViewById(R.id.tv_rightBtn);
		rightBtnTv.setVisibility(View.VISIBLE);
		rightBtnTv.setText("发表");

		inputTitleEt = (EditText) findViewById(R.id.et_inputTitle);

		showiconIv = (ImageView) findViewById(R.id.iv_showicon);

		noScrollgridview = (ExactlyGridView) findViewById(R.id.gv_data);
		orderEvaluateBean = (OrderEvaluateBean) getIntent().getSerializableExtra("orderEvaluate");
		if (orderEvaluateBean != null) {
			// A value of 0 keeps the plain hint; any other value shows the hint with the point
			// amount highlighted.
			isOpenPicComment = getIntent().getIntExtra("isOpenPicComment", 0);
			picCommentPointNum = getIntent().getIntExtra("picCommentPointNum", 0);
			if (isOpenPicComment == 0) {
				StringUtils.setText(tv_point, "给大家秀秀您买了什么宝贝吧~");
			} else {
				// The fixed prefix is 15 characters long, so the number starts at index 15; with
				// 20 points the coloured span covers indices 15 to 17, the two digits.
				SpannableStringBuilder colorBuilder = new SpannableStringBuilder("给大家秀秀您买了什么宝贝，再领" + picCommentPointNum + "积分");
				colorBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.viewpage_tab_text_and_line_c)), 15, 15 + ("" + picCommentPointNum).length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_point.setText(colorBuilder);
			}

		}
		bitmaps = Bimp.bmp;

		// Bimp lists are static and outlive earlier screens, so pictures left over from them are
		// dropped before this screen loads its own.
		if (Bimp.bmp.size() != 0)
		{
			clearImage();
		}

		inputTitleEt.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				temp = s;
			}

			public void afterTextChanged(Editable s)
			{
				// With 503 characters the toast reports 3 characters over and the flag is set;
				// going back to 500 or fewer clears it.
				if (temp.length() > 500)
				{

					ToastUtil.showToast(getApplicationContext(), "最多只能输入500个汉字,已超出" + (temp.length() - 500) + "字");
					isWolder = true;
				} else {
					isWolder = false;
				}
			}
		});
	}

	/**
	 * 获取和初始化数据
	 */
	@Override
	public void initData()
	{
		super.initData();

		// Ends the base-class loading state after one second, independent of the background
		// picture loading started in setListener.
		new Handler().postDelayed(new Runnable() {
			public void run()
			{
				stopLoading();
			}
		}, 1000);
		setListener();
	}

	/**
	 * 设置各种事件
	 */
	public void setListener()
	{

		Debug.e(TAG, "--------开始=" + Bimp.bmp.size());

		showiconIv.setOnClickListener(clickListener);

		adapter = new GridAdapter(this);
		// Starts the background decode of whatever paths and camera bitmaps remain in the Bimp
		// lists; the grid is refreshed when message 1 arrives.
		adapter.update();
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id)
			{
				// getCount is one more than Bimp.bmp.size(), so this position is the trailing add
				// cell; picture cells react only through their delete button.
				if (position == Bimp.bmp.size())
				{
					// Emptying Bimp.bmp first makes the rebuild after the picker return start
					// fresh: comparisonMap's old bitmaps are no longer found, so each path's new
					// decode is added once.
					Bimp.bmp.clear();
					Intent intent = new Intent(EvaluateDetailActivity.this,
							PicActivity.class);
					intent.putExtra("photo", "editing");
					startActivityForResult(intent, ADD_ICON, false);
				}
			}
		});

		/******************************************************
		 * 提交商品评价
		 ******************************************************/
		rightBtnTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if (!fastClickAvoider.isFastClick()) {
					loadingDialog.show();
					// Each submit starts a fresh upload round, so counts and URLs from an earlier
					// failed attempt do not mix in.
					uploadImageCount = 0;
					urlList.clear();
					MobclickAgent.onEvent(EvaluateDetailActivity.this, "EvaluateAddViewEvent");
					title = inputTitleEt.getText().toString().trim();
					int length = title.length();

					// An empty or blank review is sent as a default positive phrase rather than
					// blocked.
					if (StringUtils.isEmpty(title))
					{
						orderEvaluateBean.setEvaluationContent("宝贝不错哦！");
					} else {
						orderEvaluateBean.setEvaluationContent(title);
					}
					// The length in the toast comes from the trimmed text, while the flag was set
					// on the untrimmed field text.
					if (isWolder)
					{
						loadingDialog.dismiss();
						ToastUtil.showToast(EvaluateDetailActivity.this, "最多只能输入500个汉字,已超出" + (length - 500) + "字");
					} else
					{
						if (Bimp.bmp.size() > 0)
						{
							// Each bitmap is uploaded by its own request; the review itself is
							// sent from the callback of the upload that completes the count.
							for (int i = 0; i < Bimp.bmp.size(); i++) {
								uploadImage(Bimp.bmp.get(i));
							}
						} else
						{
							// Without pictures the review goes out at once with an empty picture
							// string.
							commitEvaluate(orderEvaluateBean.getEvaluationContent(),
									orderEvaluateBean.getLocalItemId(),
									orderEvaluateBean.getItemOrderId(), "");
						}
					}
				}
			}
		});
	}

	/**
	 * Uploads one bitmap as an encoded string under a generated name, records the returned URL,
	 * and triggers commitEvaluate once every bitmap in Bimp.bmp has a URL.
	 */
	private void uploadImage(Bitmap bitmap) {
		Constants.getCustomer(this);
		RequestApi.getInstance().cancleAll(this);
		// The name combines the customer's mobile number, the current time in milliseconds and a
		// fixed suffix.
		final String imageName = Constants.cust.getMobile() + "_" + new Date().getTime() + "_self_photo.jpg";
		RequestApi.getInstance().postEasyPostImageTwoUrl(ImageTransfer.bitmap2String(bitmap, 75), imageName,
				new HttpCallBack(EvaluateDetailActivity.this) {
					@Override
					public void onSuccess(JSONObject object)
					{
						Debug.i("api4", "kkk" + object.toString());
						final BaseAnalysis baseAnalysis = new BaseAnalysis(object);
						if (baseAnalysis.success()) {

							try {
								// Backslashes are stripped from the returned "all" value before it
								// is stored as a URL.
								urlList.add(baseAnalysis.getStringFromResult("all").replace("\\", ""));
								uploadImageCount++;
								// With three pictures, the third success makes the count 3, and
								// the URLs u1, u2, u3 are joined as "u1,u2,u3" and sent; earlier
								// successes only store their URL.
								if (uploadImageCount == Bimp.bmp.size()) {
									StringBuffer sb = new StringBuffer();
									for (int i = 0; i < urlList.size(); i++) {
										sb.append(urlList.get(i));
										if (i != urlList.size() - 1) {
											sb.append(",");
										}
									}
									String PicInfo = sb.toString();
									commitEvaluate(orderEvaluateBean.getEvaluationContent(),
											orderEvaluateBean.getLocalItemId(),
											orderEvaluateBean.getItemOrderId(), PicInfo);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							// A rejected upload ends the loading dialog; the count can then no
							// longer reach the picture count, so no review is sent for this
							// submit.
							loadingDialog.dismiss();
							ToastUtil.showToast(EvaluateDetailActivity.this, "上传图片失败，请重试");
						}
					}

					@Override
					public void onFailure(VolleyError error)
					{
						loadingDialog.dismiss();
						ToastUtil.showToastLong(EvaluateDetailActivity.this, "上传图片失败，请重试");
					}
				});
	}


	/**
	 * Handles the review request: a successful result or a server error both pass the status to
	 * postRefreshEvaluateList, which closes the screen.
	 */
	private StandardCallback callback = new StandardCallback(this, false, false)
	{
		@Override
		public void onResult(BaseAnalysis baseAnalysis) throws Exception {
			postRefreshEvaluateList(baseAnalysis.getStatus());
			ToastUtil.showToastLong(EvaluateDetailActivity.this, "评论成功！");
		}

		@Override
		public void onError(BaseAnalysis baseAnalysis)
		{
			super.onError(baseAnalysis);
			ToastUtil.showToast(EvaluateDetailActivity.this, baseAnalysis.msg());
			postRefreshEvaluateList(baseAnalysis.getStatus());
		}

		@Override
		public void onError(int status)
		{
			// A transport error gets no answer to close the screen, so the loading ends here.
			if (status == TYPE_VOLLEY_ERROR) {
				loadingDialog.dismiss();
				ToastUtil.showToast(EvaluateDetailActivity.this, getErrorToast());
			}
		}
	};

	/**
	 * 提交评价
	 */
	private void commitEvaluate(String itemDetails, String LocalItemId, String ItemOrderId, String picUrlList) {
		// The customer id is sent as a string together with the item ids, the review text and the
		// joined picture URLs.
		int customerId = Constants.getCustomerId();
		RequestApi.getInstance().submitItemEvaluation(customerId + "",
				LocalItemId,
				ItemOrderId,
				itemDetails, picUrlList, callback);
		callback.setSafeBtn(rightBtnTv);
		// The picture caches are emptied as soon as the request is issued, before its result
		// arrives.
		clearImage();
	}


	/**
	 * 刷新评价数据
	 */
	private void postRefreshEvaluateList(String code) {
		// Broadcasts the result status on the default EventBus and then closes this screen.
		EvaluateMessageEvent evaluateMessageEvent = new EvaluateMessageEvent();
		evaluateMessageEvent.setCode(code);
		EventBus.getDefault().post(evaluateMessageEvent);   // 发送消息事件
		finishAnimation();
	}


	/**
	 * 清除图片缓存
	 */
	private void clearImage() {
		// comparisonMap is cleared too, so no path-to-bitmap pairs from this screen remain for a
		// later load.
		if (Bimp.bmp.size() > 0) {
			Bimp.bmp.clear();
		}
		if (Bimp.drr.size() > 0) {
			Bimp.drr.clear();
		}
		if (Bimp.bmpCamera.size() > 0) {
			Bimp.bmpCamera.clear();
		}
		if (comparisonMap.size() > 0) {
			comparisonMap.clear();
		}
	}

	/**
	 * Keeps the first occurrence of each element in order and rewrites the given list in place;
	 * [a, b, a, c] becomes [a, b, c], and the same list object is returned.
	 */
	public List removeDuplicateWithOrder(List list)
	{
		Set set = new HashSet();
		List newList = new ArrayList();
		for (Iterator iter = list.iterator(); iter.hasNext(); ) {
			Object element = iter.next();
			if (set.add(element)) {
				newList.add(element);
			}
		}
		list.clear();
		list.addAll(newList);
		System.out.println(" remove duplicate " + list);
		return list;
	}

	/**
	 * Shows Bimp.bmp as picture cells with a delete button, followed by one add cell; items are
	 * read from Bimp.bmp directly, not through getItem.
	 */
	@SuppressLint("HandlerLeak")
	private class GridAdapter extends BaseAdapter
	{
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		private int selectedPosition = -1;

		private void update()
		{
			loading();
		}

		public GridAdapter(Context context)
		{
		}

		public int getCount()
		{
			return (Bimp.bmp.size() + 1);

		}

		public Object getItem(int arg0)
		{
			return null;
		}

		public long getItemId(int arg0)
		{
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;

		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{
			if (convertView == null)
			{
				convertView = inflater.inflate(
						R.layout.item_published_grida, parent, false);
			}
			ImageView image = ViewHolder.get(convertView, R.id.item_grida_image);
			ImageView deleterIv = ViewHolder.get(convertView, R.id.iv_deleter);

			// The delete button carries its cell position so the shared click listener knows which
			// bitmap to remove.
			deleterIv.setTag(position);
			deleterIv.setOnClickListener(clickListener);
			if (position == Bimp.bmp.size()) {
				deleterIv.setVisibility(View.INVISIBLE);
				image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.ic_addicon));
				// The add cell sits at position Bimp.bmp.size(), so it is hidden once six pictures
				// are shown.
				if (position >= 6) {
					image.setVisibility(View.GONE);
				}
			} else {
				deleterIv.setVisibility(View.VISIBLE);
				image.setImageBitmap(Bimp.bmp.get(position));
			}
			return convertView;
		}

		public void loading()
		{
			// Bitmaps are decoded off the main thread from a copy of the paths; the static Bimp
			// lists and comparisonMap are changed only on the main thread, where the grid reads
			// them and deletes from them, through runnables posted in order to the handler.
			final List<String> paths = new ArrayList<String>(Bimp.drr);
			new Thread(new Runnable() {
				public void run()
				{
					if (paths.size() > 0)
					{
						try
						{
							for (int i = 0; i < paths.size(); i++)
							{
								final String path = paths.get(i);
								final Bitmap bm = Bimp.revitionImageSize(path);
								// Decoding the same path again gives a new Bitmap object, so a path
								// is added only while the bitmap kept for it is not shown.
								// comparisonMap maps each path to its bitmap so that deleting the
								// bitmap can later remove the matching path from Bimp.drr.
								handler.post(new Runnable() {
									public void run()
									{
										if (!Bimp.bmp.contains(comparisonMap.get(path))) {
											Bimp.bmp.add(bm);
											// 加入比較map
											comparisonMap.put(path, bm);
										}
									}
								});
							}
						} catch (IOException e)
						{
							e.printStackTrace();
						}
					}

					// This runnable is posted after every per-path runnable from the same thread,
					// so message 1 is handled only after all decoded bitmaps were added; it still
					// runs when a decode throws and ends the loop early.
					handler.post(new Runnable() {
						public void run()
						{
							// Camera bitmaps are appended after the decoded paths, skipping any
							// already present in Bimp.bmp.
							for (int i = 0; i < Bimp.bmpCamera.size(); i++)
							{
								if (!Bimp.bmp.contains(Bimp.bmpCamera.get(i))) {
									Bimp.bmp.add(Bimp.bmpCamera.get(i));
								}
							}

							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						}
					});
				}
			}).start();
		}
	}

	/**
	 * 控件点击事件
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.ibt_back:
					clearImage();
					finishAnimation();
					break;
				case R.id.iv_showicon: //默认显示可添加照片界面
					progressDialog = ProgressDialog.show(EvaluateDetailActivity.this, null,
							"正在加载图片...");
					// 进入添加照片activity
					Intent intent = new Intent(EvaluateDetailActivity.this, PicActivity.class);
					intent.putExtra("photo", "editing");
					startActivityForResult(intent, ADD_ICON, false);
					break;
				case R.id.iv_deleter://在已有图片界面中点击删除按钮
					// The position comes from the tag set in getView and indexes Bimp.bmp
					// directly.
					int position = (int) v.getTag();
					if (Bimp.bmp.size() > 0)
					{
						Bitmap tempBmp = Bimp.bmp.get(position);
						Bimp.bmp.remove(position);
						int size = comparisonMap.size();
						// Reverse lookup in comparisonMap: the path whose stored bitmap equals the
						// removed one is dropped from Bimp.drr, so a later rebuild does not decode
						// it again.
						for (String key : comparisonMap.keySet()) {
							if (comparisonMap.get(key).equals(tempBmp)) {
								if (Bimp.drr.contains(key)) {
									Bimp.drr.remove(key);
								}
							}
						}

						if (Bimp.bmpCamera.contains(tempBmp)) {
							Bimp.bmpCamera.remove(tempBmp);
						}
					}
					adapter.notifyDataSetChanged();
					// With no pictures left the grid is hidden and the large add icon is shown
					// again.
					if (Bimp.bmp.size() == 0) {
						showiconIv.setVisibility(View.VISIBLE);
						noScrollgridview.setVisibility(View.GONE);
					}
					break;
			}
		}
	};

	/**
	 * Runs on the main thread; message 1 means the background load has finished adding bitmaps to
	 * Bimp.bmp.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: // 图片加载完成
					Debug.e(TAG, "--------Bimp.drr.size()=" + Bimp.drr.size());
					if (Bimp.bmp.size() > 0) {
						showiconIv.setVisibility(View.GONE);
						noScrollgridview.setVisibility(View.VISIBLE);
					}
					adapter.notifyDataSetChanged();
					break;

				default:
					break;

			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 返回键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key also empties the picture caches; the event is reported as not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			isBack = true;
			finishAnimation();
			clearImage();
			return false;
		}
		return false;
	}

	/**
	 * 相机返回数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		Debug.e(TAG, "--------requestCode=" + requestCode + ";resultCode=" + resultCode);
		switch (requestCode)
		{

			case TAKE_PICTURE: // 相机的返回值
				// The camera path is kept only when the capture succeeded and fewer than six paths
				// are stored.
				if (Bimp.drr.size() < 6 && resultCode == RESULT_OK)
				{
					Bimp.drr.add(path); // 把得到的path存入arrylist里面
				}
				break;
			case ADD_ICON: //从添加照片界面返回
				// Closes the progress dialog opened by the add-icon click before the picker was
				// started.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				if (adapter != null) {
					adapter.update();
				}
				// This check runs before the background load started by update has added anything;
				// message 1 repeats it once loading ends.
				if (Bimp.bmp.size() > 0) {
					showiconIv.setVisibility(View.GONE);
					noScrollgridview.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Starts the page timing under the same page name that onPause ends, so the two calls pair
		// up.
		StatService.onPageStart(this, "商品评价"); // 页面名称
	}

	@Override
	public void onPause()
	{
		super.onPause();
		StatService.onPageEnd(this, "商品评价");
	}

	/**
	 * Carries the review result status posted when the screen closes after a submit.
	 */
	public class EvaluateMessageEvent {

		private String code;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}
	}
}
