/*
 * Shows the signed-in customer's system messages as a paged pull-to-refresh list, with rows drawn
 * in onGetView. The base activity drives loading: onDataPrepare requests page indexPage, 20 rows
 * at a time, and hands the parsed beans and the server total to executeOnLoadDataSuccess. A
 * "REFRESH_MSG_LIST" broadcast or a successful clear-all calls getData(true). Tapping a row opens
 * EvaluatsCenterActivity or MyMsgDetailActivity depending on the message type. Leaving the screen
 * broadcasts "ACTION_REFRESH_ME".
 */
package app.zalletix.view.message;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.message.MySysmessageInfoBean;
import app.zalletix.view.customView.ModifyConfirmDialog;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MsgCenterActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {
	/**
	 * Holds only the page parsed by the latest response; onDataPrepare replaces it each time
	 * rather than appending to it.
	 */
	private List<MySysmessageInfoBean> easyMessages = new ArrayList<MySysmessageInfoBean>();
	/**
	 * Server-reported message count, passed to executeOnLoadDataSuccess together with each page.
	 */
	private int total;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.insertActivity(this);
		// Any broadcast matching this action reaches onReceiveBroadCast, which reloads the list.
		setIntentFilter(new IntentFilter("REFRESH_MSG_LIST"));
		super.onCreate(savedInstanceState, R.layout.activity_system_msg, R.layout.title_default);
	}

	@Override
	public void onReceiveBroadCast(Context context, Intent intent) {
		super.onReceiveBroadCast(context, intent);
		// Every matching broadcast reloads with isDrawDown true, whatever extras the intent
		// carries.
		getData(true);
	}

	@Override
	public void initView() {
		super.initView();
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("系统消息");
		title.setTextSize(20);

		ImageButton backBtn=(ImageButton) findViewById(R.id.ibt_back);
		backBtn.setOnClickListener(this);
        TextView rightTv= (TextView) findViewById(R.id.tv_rightBtn);
        rightTv.setOnClickListener(this);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("清空");

		initAdapter();
        getFooterLl().setBackgroundResource(R.color.main_bg_cartshop_color_bg);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, "系统消息");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RequestApi.getInstance().cancleAll(this);
		sendBroadcast(new Intent("ACTION_REFRESH_ME"));
		App.clearActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "系统消息");
		MobclickAgent.onResume(this);
		// The list request and the clear request both take their customer id from Constants, so a
		// missing cached customer is reloaded here.
		if (Constants.cust==null) {
			Constants.getCustomer(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ibt_back:
				finishAnimation();
				break;
			case R.id.tv_rightBtn:
                // The clear dialog is offered only when the list has rows. The dialog's confirm
                // slot is labelled cancel and only dismisses it, while the keep slot is labelled
                // confirm and performs the deletion.
                if(adapter.getCount()>0){
                    final ModifyConfirmDialog dialog = new ModifyConfirmDialog(this);
                    dialog.setCustomTitle("确定清空所有系统消息？");
                    dialog.setConfirmText("取消");
                    dialog.setKeepText("确认");
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setKeepListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(Constants.hasLogined()){
                                MobclickAgent.onEvent(MsgCenterActivity.this, "memberMessageClearEvent");
                                // The reply goes to callBack, which reloads the list on success.
                                // When no one is logged in, no request is sent but the dialog
                                // still closes.
                                RequestApi.getInstance().deleteCustomerMessage(Constants.getCustomerId()+"", 0, callBack);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// finishAnimation runs first, and the key event is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishAnimation();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public View onGetView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(this).inflate(R.layout.list_mymessage, null);
		}
		final MySysmessageInfoBean mySysmessageInfo = (MySysmessageInfoBean) adapter.getItem(position);
		ImageView msgImageTag = (ImageView) ViewHolder.get(convertView, R.id.imageMsgTag);
		ImageView imageMsgPic = (ImageView) ViewHolder.get(convertView, R.id.imageMsgPic);
		LinearLayout llytMessage = (LinearLayout) ViewHolder.get(convertView, R.id.llyt_message);
		// The row's bean rides on the tag so the single shared onClick listener can tell which
		// message was tapped.
		llytMessage.setTag(mySysmessageInfo);
		llytMessage.setOnClickListener(onClick);
		TextView msgTitle = (TextView) ViewHolder.get(convertView, R.id.textTitle);
		TextView msgDate = (TextView) ViewHolder.get(convertView, R.id.textDate);
		if(mySysmessageInfo.getType().equals("1")){
			msgTitle.setText("商家回复了您的反馈");
		}else {
			msgTitle.setText(mySysmessageInfo.getTitle());
		}
		msgDate.setText(mySysmessageInfo.getCreated());
		if(mySysmessageInfo.getType().equals("4") || mySysmessageInfo.getType().equals("1")){
		    imageMsgPic.setImageResource(R.drawable.ic_evaluate);
        }else{
            imageMsgPic.setImageResource(R.drawable.ic_news);
        }
		if (mySysmessageInfo.getReaded() == 1) {
			msgImageTag.setVisibility(View.GONE);
		} else {
			msgImageTag.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Handles only the clear-all reply. On success it resets first-loading state before reloading,
	 * and on a failed flag or a network error it only shows a toast.
	 */
	private HttpCallBack callBack = new HttpCallBack(this) {
		@Override
		public void onSuccess(JSONObject t) {
			BaseAnalysis analysis=new BaseAnalysis(t);
			if(analysis.success()){
                ToastUtil.showToast(MsgCenterActivity.this,"清空成功");
                setFirstLoading(true);
                getData(true);
			}else{
                ToastUtil.showToast(MsgCenterActivity.this,"清空失败");
			}
		}

		@Override
		public void onFailure(VolleyError error) {
            ToastUtil.showErrorToast(MsgCenterActivity.this);
		}

	};

	/**
	 * Type "4" opens EvaluatsCenterActivity and every other type opens MyMsgDetailActivity. Both
	 * receive the bean and its messageId as a string extra.
	 */
	private View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			MySysmessageInfoBean mySysmessageInfo = (MySysmessageInfoBean) view.getTag();
			Intent intent = new Intent();
			intent.putExtra("mySysmessageInfo", mySysmessageInfo);
			intent.putExtra("messageId", mySysmessageInfo.getMessageId() + "");
			if(mySysmessageInfo.getType().equals("4")){		//评价
			    intent.setClass(MsgCenterActivity.this, EvaluatsCenterActivity.class);
            }else{
                intent.setClass(MsgCenterActivity.this, MyMsgDetailActivity.class);
            }
			MsgCenterActivity.this.startActivity(intent, false);
            // The action is set only after startActivity has been given this intent, and then the
            // same intent object is sent as the "ACTION_REFRESH_ME" broadcast.
            intent.setAction("ACTION_REFRESH_ME");
            sendBroadcast(intent);
		}
	};

	@Override
	protected void onDataPrepare(final boolean isDrawDown) {
		// Asks for page indexPage with 20 rows, an empty third filter argument and the business id
		// from resources. The reply's "easyMessages" and "total" fields feed the list.
		RequestApi.getInstance().getCustomerMessageList(Constants.getCustomerId()+"",getResources().getString(R.string.BUSINESS_ID),"", indexPage, 20,new StandardCallback(this) {
			@Override
			public void onResult(BaseAnalysis baseAnalysis) throws Exception {
				JsonAnalysis<MySysmessageInfoBean> jsonAnalysis=new JsonAnalysis<>();
				easyMessages=jsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("easyMessages"),MySysmessageInfoBean.class);
				total=baseAnalysis.getIntFromResult("total");
				// An empty page swaps the footer's no-data text for a message-specific one before
				// the list is updated.
				if (easyMessages.size()==0){
					TextView noDataTxt = (TextView)getFooterLl().findViewById(R.id.none_data_tv);
					noDataTxt.setText("暂时没有系统消息");
				}
				executeOnLoadDataSuccess(easyMessages,total,isDrawDown);
			}

			@Override
			public void onError(int errorCode) {
				ToastUtil.showErrorToast(MsgCenterActivity.this);
				// On error the footer is replaced by a blank View and loading is ended without
				// touching the current rows.
				setFooter(new View(MsgCenterActivity.this));
				executeOnLoadFinish();
			}
		});
	}
}
