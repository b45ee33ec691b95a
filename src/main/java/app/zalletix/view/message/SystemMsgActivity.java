package app.zalletix.view.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.message.MySysmessageInfoBean;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.comment.CommentReplyActivity;
import app.zalletix.view.customView.HMBottomTabSwitch;

import com.baidu.mobstat.StatService;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Message hub: an embedded IM conversation list plus entries for guide chat, comment replies and
 * system messages, each with an unread badge.
 */
public class SystemMsgActivity extends RealBaseActivity implements View.OnClickListener {
	private HMBottomTabSwitch hmBottomTabSwitch;
	LinearLayout hm_bottom_tab;
	private int unReadCommentReplyNum,unReadSystemMsg;
	private List<MySysmessageInfoBean> easyMessages = new ArrayList<MySysmessageInfoBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onCreate(savedInstanceState, R.layout.activity_msg_center, R.layout.title_default);
	}

	@Override
	public void initData() {
		super.initData();
		RequestApi.getInstance().getMessageCenter(Constants.getCustomerId()+"",new StandardCallback(this) {
			@Override
			public void onResult(BaseAnalysis baseAnalysis) throws Exception {
				// Saves the customer-service params before the badges are set, so the click
				// routing below reads the current mode.
				UnifiedCustomerService.getAndSaveParams(baseAnalysis);
				unReadCommentReplyNum=baseAnalysis.getIntFromResult("unReadCommentReplyNum");
				unReadSystemMsg=baseAnalysis.getIntFromResult("unReadSystemMsg");
				// Counts of zero or less hide the badge; a positive count is shown as plain text.
				if (unReadCommentReplyNum>0) {
					tvMsgTag.setVisibility(View.VISIBLE);
					tvMsgTag.setText(unReadCommentReplyNum+"");
				}else {
					tvMsgTag.setVisibility(View.GONE);
				}
				if (unReadSystemMsg>0) {
					tvSysTag.setVisibility(View.VISIBLE);
					tvSysTag.setText(unReadSystemMsg+"");
				}else {
					tvSysTag.setVisibility(View.GONE);
				}


			}

			@Override
			public void onError(int errorCode) {

			}
		});
	}

	@Override
	public void initView() {
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("消息中心");
		title.setTextSize(20);

		FragmentManager fragmentManager=getSupportFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		// The IM conversation fragment is added only when mContentFrame holds none; without an IM
		// login there is no kit and no conversation list.
		if (IMHelper.getInstance().getYWIMKitObj() != null && fragmentManager.findFragmentById(R.id.mContentFrame) == null) {
			fragmentTransaction.add(R.id.mContentFrame, IMHelper.getInstance().getYWIMKitObj().getConversationFragment());
		}
		fragmentTransaction.commit();

		ImageButton backBtn=(ImageButton) findViewById(R.id.ibt_back);
		backBtn.setOnClickListener(this);
		findViewById(R.id.rl_contact_guide).setOnClickListener(this);
		findViewById(R.id.rl_contact_comment).setOnClickListener(this);
		findViewById(R.id.rl_contact_system).setOnClickListener(this);

        TextView guiderAliasTv = (TextView)findViewById(R.id.textView1);
        if (UnifiedCustomerService.isUseUnionServiceOnly() || UnifiedCustomerService.isUseCustomerServiceByDefault()){
            guiderAliasTv.setText("在线客服");
        }else {
            guiderAliasTv.setText(SysHelper.getGuiderAlias(this)+"消息");
        }

        // The badge views are assigned at the end of initView. initData's callback uses them, so
        // they must exist before the response arrives.
        tvMsgTag = (TextView)findViewById(R.id.tv_messge_tag);
		tvSysTag = (TextView)findViewById(R.id.tv_sys_tag);
	}
	private TextView tvMsgTag,tvSysTag;
	public void setLastDaogouMessage(){

	}

	@Override
	public void onReceiveBroadCast(Context context, Intent intent) {
		super.onReceiveBroadCast(context, intent);
	}

	@Override
	public void onClick(View v) {
		Intent intent =new Intent();
		switch (v.getId()) {
			case R.id.ibt_back:
				finishAnimation();
				break;
			case R.id.rl_contact_guide:
				MobclickAgent.onEvent(this, "memberIMEvent");
				// Uses the same condition as the label in initView, so the row text and its target
				// stay in step.
				if (UnifiedCustomerService.isUseUnionServiceOnly() || UnifiedCustomerService.isUseCustomerServiceByDefault()){
					IMHelper.getInstance().contactEService(this);
				}else {
					IMHelper.getInstance().contactGuider(this,null);
				}
				break;
			case R.id.rl_contact_comment:
				MobclickAgent.onEvent(this, "commentIMEvent");
				intent.setClass(this,CommentReplyActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_contact_system:
				MobclickAgent.onEvent(this, "SystemMsgIMEvent");
				intent.setClass(this,MsgCenterActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishAnimation();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetching on every resume updates the badges after returning from the message screens.
		initData();
		MobclickAgent.onResume(this);
		if (Constants.cust==null) {
			Constants.getCustomer(this);
		}
		// Stops the loading indicator right away, because the badge request is not meant to block
		// the screen.
		stopLoading();
		StatService.onPageStart(this, "消息中心");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, "消息中心");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RequestApi.getInstance().cancleAll(this);
		sendBroadcast(new Intent("ACTION_REFRESH_ME"));
	}


}
