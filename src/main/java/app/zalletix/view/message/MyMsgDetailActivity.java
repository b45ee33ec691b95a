/*
 * Shows the detail of one message fetched by id. initView reads the messageId extra from the
 * launching intent, initData sends the detail request, and mStandardCallback fills the views. The
 * reply's "type" field decides the layout: 1 shows the feedback-reply block, 2 shows the content
 * panel whose check link opens IntegralParadiseActivity, and 3 shows the content panel whose check
 * link opens NewCouponActivity with the coupon type. Title, date and body come from the nested
 * "message" object.
 */
package app.zalletix.view.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.message.MySysmessageInfoBean;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收消息详情显示
 */
public class MyMsgDetailActivity extends RealBaseActivity {
	private MySysmessageInfoBean mySysmessageInfo;
	private String messageId;
	private TextView textTitle, textDate, textSource, textContent ,textMsgContent,textCheck;
	private LinearLayout feedBackContentLl;
	private TextView feedBackContentTv;
	private TextView feedBackTimeTv;
	/**
	 * Taken from the reply's "type" field; optInt yields 0 when it is absent.
	 */
	private int messageType;
	private LinearLayout llytMyMsgDetailContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onCreate(savedInstanceState, R.layout.activity_my_msg_detail, R.layout.title_default);

	}

	/**
	 * 设置顶部
	 */
	private void initTopBar() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("消息详情");
		tv_title.setTextSize(20);

	}

	/**
	 * 实例化View
	 */
	@Override
	public void initView() {
		super.initView();
		Intent intent = getIntent();
		mySysmessageInfo = (MySysmessageInfoBean) intent.getSerializableExtra("mySysmessageInfo");
		// Arrives as a string because MsgCenterActivity adds it with + "".
		messageId = intent.getStringExtra("messageId");
		textTitle = (TextView) findViewById(R.id.textTitle);
		textDate = (TextView) findViewById(R.id.textDate);
		textSource = (TextView) findViewById(R.id.textSource);
		textContent = (TextView) findViewById(R.id.textContent);
		feedBackContentLl = (LinearLayout)findViewById(R.id.activity_my_msg_detail_feed_back_content_ll);
		feedBackContentTv= (TextView) findViewById(R.id.activity_my_msg_detail_feed_back_content_tv);
		feedBackTimeTv= (TextView) findViewById(R.id.feed_back_time_tv);
		textMsgContent= (TextView) findViewById(R.id.tv_mymsgdetailcontent);
		textCheck= (TextView) findViewById(R.id.tv_check);
		llytMyMsgDetailContent = (LinearLayout) findViewById(R.id.llyt_my_msg_detail_content);
		initTopBar();

		ImageButton ibBack = (ImageButton) findViewById(R.id.ibt_back);
		ibBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishAnimation();
			}
		});

	}

	/**
	 * 加載數據
	 */
	@Override
	public void initData() {
		super.initData();
		// If the extra was missing, the concatenation sends the text "null" as the id.
		RequestApi.getInstance().getCustomerMessageDetail("" + messageId, mStandardCallback);
	}

StandardCallback mStandardCallback=new StandardCallback(this,true) {
	@Override
	public void onResult(BaseAnalysis baseAnalysis) throws Exception {
		// Only a successful reply is rendered; otherwise the screen keeps its empty layout.
		if (baseAnalysis.success()){
			String result=baseAnalysis.getResult();

			// Parsed outside the try, so a malformed result throws out of onResult instead of
			// reaching the catch below.
			JSONObject jsonObject=new JSONObject(result);
			try{
				 // A type of 0 or any value other than 1 to 3 matches no case, so no extra panel
				 // is shown and the message's own title is used.
				 messageType=jsonObject.optInt("type");
				JSONObject jsonObjectMessage=jsonObject.optJSONObject("message");
				String adviseWord=jsonObjectMessage.optString("adviseWord");

				switch (messageType){
					case 1:
						feedBackContentLl.setVisibility(View.VISIBLE);
						if (!StringUtils.isEmpty(adviseWord)){
							feedBackContentTv.setText(adviseWord);
						}
						break;
					case 2:
						llytMyMsgDetailContent.setVisibility(View.VISIBLE);
						textMsgContent.setText(adviseWord);
						textCheck.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent Intent =new Intent(MyMsgDetailActivity.this,IntegralParadiseActivity.class);
								startActivity(Intent,false);
							}
						});
						break;

					case 3:
						llytMyMsgDetailContent.setVisibility(View.VISIBLE);
						textMsgContent.setText(adviseWord);
						// Declared final so the click listener can capture it; it is 0 when
						// "couponType" is absent.
						final int couponType =jsonObject.optInt("couponType");
						textCheck.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent Intent =new Intent(MyMsgDetailActivity.this,NewCouponActivity.class);
								Intent.putExtra("CouponType",couponType);
								startActivity(Intent,false);

							}
						});
						break;
				}

				if (messageType==1){
					textTitle.setText("商家回复了您的反馈");
				}else {
					textTitle.setText(jsonObjectMessage.getString("title"));
				}

				// Replaces "T" with a space and keeps at most 16 characters, so
				// "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd HH:mm". An empty "created" leaves the
				// date blank.
				String time = "";
				// getString throws when "created", "title" or "content" is missing, and the rest
				// of the fields then stay unset.
				if (!jsonObjectMessage.getString("created").equals("")){
					time = jsonObjectMessage.getString("created").replace("T", " ");
					if(time.length()>16){
						time = time.substring(0, 16);
					}
				}
				textDate.setText(time);
				textSource.setText("");
				textContent.setText(jsonObjectMessage.getString("content"));
			}catch (JSONException e){
				// Views already set before the failing lookup keep their values.
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onError(int errorCode) {

	}
};

	@Override
	public void onBackPressed() {
		// Back closes the screen with finishAnimation instead of the default transition.
		finishAnimation();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		StatService.onPageStart(this, "消息详情");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, "消息详情");
	}
}
