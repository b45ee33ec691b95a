/*
 * Customizes the chat page of the Alibaba IM SDK. It supplies fixed bubble drawables, a rounded
 * image style, a restyled reply bar and a custom title bar. When the chat activity is created, it
 * registers on EventBus, keeps the fragment and asks the server for an auto-reply notice, which it
 * shows as an offline dialog. The title bar is built once and cached. It takes its guide from
 * Constants, or fetches it by the id parsed from the conversation. The guide's phone is kept in
 * preferences under "guider_phone" and read back when the phone icon is tapped.
 */
package app.zalletix.sdk.IM;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customView.CallConfirmDialog;
import app.zalletix.view.customView.ConfirmDialog;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingBizService;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.presenter.conversation.P2PConversation;
import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.businessframe.common.permission.PermissionCenter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class IMChatUICustomHelper extends IMChattingPageUI {

	private static final String TAG = IMChatUICustomHelper.class.getName();
	/**
	 * Set in onActivityCreated; onEvent finishes the activity only when this is non-null.
	 */
	private Fragment fragment;

	/**
	 * Created on the first call to callGuider and reused afterwards; its title and listeners are
	 * set only at creation. Dismissed in onDestory if still showing.
	 */
	private CallConfirmDialog confirmDialog;

	/**
	 * Guide behind the store and phone icons, taken from Constants or from the server lookup in
	 * getCustomTitleView.
	 */
	private GuideBean mGuideBean;
	/**
	 * True while getGuiderMobile's request is outstanding; the phone-icon thread polls it every 50
	 * ms before dialing, so both callbacks clear it.
	 */
	private boolean isGettingMobile = false;

	/**
	 * Set when the title was built outside the order flow for a guide id of 0; the back button
	 * then resets the current guide to an empty GuideBean.
	 */
	private boolean isFromSysMessage;

	public IMChatUICustomHelper(Pointcut pointcut) {
		super(pointcut);
	}

	/**
	 * Cached title view; once set, getCustomTitleView returns it unchanged, so the guide-dependent
	 * setup runs only once per helper instance.
	 */
	private View titleView;
	@Override
	public int getLeftImageMsgBackgroundResId() {
		return R.drawable.img_im_guider_bg;
	}

	@Override
	public int getLeftTextMsgBackgroundResId() {
		return R.drawable.img_im_guider_bg;
	}

	@Override
	public int getLeftGeoMsgBackgroundResId(YWConversation conversation) {
		return R.drawable.img_im_guider_bg;
	}

	@Override
	public int getLeftCustomMsgBackgroundResId(YWConversation conversation) {
		return R.drawable.img_im_guider_bg;
	}

	@Override
	public int getRightImageMsgBackgroundResId() {
		return R.drawable.img_im_customer_bg;
	}

	@Override
	public int getRightTextMsgBackgroundResId() {
		return R.drawable.img_im_customer_solid_bg;
	}

	@Override
	public int getRightGeoMsgBackgroundResId(YWConversation conversation) {
		return R.drawable.img_im_customer_bg;
	}

	@Override
	public int getRightCustomMsgBackgroundResId(YWConversation conversation) {
		return R.drawable.img_im_customer_bg;
	}

	@Override
	public int getSendButtonBgId() {
		return R.drawable.title_default_bg;
	}

	@Override
	public int getChattingBackgroundResId() {
		return R.color.chatting_background_color;
	}

	@Override
	public boolean needHideTitleView(Fragment fragment, YWConversation conversation) {
		return false;
	}

	@Override
	public boolean needRoundChattingImage() {
		return true;
	}

	@Override
	public float getRoundRadiusDps() {
		return 10f;
	}

	/**
	 * Delivered on the main thread with priority 1, so it reaches this subscriber before
	 * default-priority ones. Any ContactChangeBean closes the chat activity and stops further
	 * events.
	 */
	@Subscribe(priority = 1,threadMode = ThreadMode.MAIN)
	public void onEvent(ContactChangeBean contactChangeBean) {
		Debug.d("IMonEvent:" + contactChangeBean.getType());
		if (fragment != null) {
			fragment.getActivity().finish();
			if (EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().unregister(this);
			}
		}
	}

	@Override
	public void onInitFinished(IMChattingBizService bizService) {
		super.onInitFinished(bizService);
		// Restyles the reply bar after the SDK has built it; the 5 passed to setPadding is in
		// pixels, not dp.
		bizService.getChattingReplyBar().setBackgroundColor(App.getContext().getResources().getColor(R.color.im_ui_bottom_bg_color));
		bizService.getChattingReplyBar().getInputEditTextView().setBackgroundResource(R.drawable.im_reply_edit_bg);
		bizService.getChattingReplyBar().getInputEditTextView().setPadding(5, 0, 0, 0);

	}

	@Override
	public List<YWInputViewPlugin> adjustCustomInputViewPlugins(Fragment fragment, YWConversation conversation, List<YWInputViewPlugin> replyBarItems) {
		return super.adjustCustomInputViewPlugins(fragment, conversation, replyBarItems);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState, Fragment fragment, YWConversation conversation) {
		// The guard avoids a second register call, which EventBus rejects with an exception.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		this.fragment = fragment;
		IMHelper.getInstance().setCreated(true);
		Debug.d("IMonEvent create");
		// The IS_FROM_ORDER extra, false when absent, decides whether the auto-reply lookup uses
		// the order guide or the current guide.
		getGuiderAutoReplyMessage(fragment,this.fragment.getActivity().getIntent().getBooleanExtra("IS_FROM_ORDER",false));
		super.onActivityCreated(savedInstanceState, fragment, conversation);
	}

	@Override
	public boolean onImagePreviewTitleButtonClick(Fragment fragment, YWMessage message) {
		return false;
	}

	@Override
	public View getCustomTitleView(final Fragment fragment, final Context context, LayoutInflater inflater, YWConversation conversation) {
		if (titleView != null) {
			return titleView;
		}
		final Intent i = fragment.getActivity().getIntent();
		final boolean isFromOrder = i.getBooleanExtra("IS_FROM_ORDER",false);

		titleView = inflater.inflate(R.layout.title_im, null);
		final TextView title = (TextView) titleView.findViewById(R.id.tv_title);
		ImageButton backBtn = (ImageButton) titleView.findViewById(R.id.ibt_back);
		final ImageView phoneIv = (ImageView) titleView.findViewById(R.id.title_im_phone_iv);
		final ImageView storeIv = (ImageView) titleView.findViewById(R.id.title_im_store_iv);

		// The order flow reads the order guide; every other chat reads the current guide.
		GuideBean temp = null;
		if(isFromOrder){
			temp = Constants.getmOrderCurrentGuidebean();
		}else{
			temp = Constants.getmCurrentGuidebean();
		}

		final GuideBean guideBean = temp;

		// A guide id of 0 outside the order flow is handled as a system-message chat, and the
		// guide is resolved from the conversation id instead.
		if(!isFromOrder && guideBean.getGuiderId() == 0){//系统消息判断
			isFromSysMessage = true;
			//解析guiderId
			if(((P2PConversation)conversation).getId().split("_").length == 2){

				String gourderId = ((P2PConversation)conversation).getId().split("_")[1];

				RequestApi.getInstance().getGuiderInfoByGuiderId(BaseParser.parseInt(gourderId), new StandardCallback(fragment) {
					@Override
					public void onResult(BaseAnalysis analysis) throws Exception {
						JsonAnalysis<GuideBean> jsonAnalysis = new JsonAnalysis<>();
						GuideBean guideBean = jsonAnalysis.fromJson(analysis.getResult(), GuideBean.class);
						// Stored on the helper so that the store and phone icon handlers use the
						// fetched guide.
						IMChatUICustomHelper.this.mGuideBean = guideBean;
						if (IMChatUICustomHelper.this.mGuideBean != null) {
							phoneIv.setVisibility(View.VISIBLE);
							storeIv.setVisibility(View.VISIBLE);
						}
						isGettingMobile = false;
						// Cached so that callGuider can read the number from preferences later.
						PreferencesUtils.putStringPreferences(App.getContext(), "guider_phone", mGuideBean.getGuiderPhone());

						if (Constants.hasLogined() && guideBean != null) {
							// The fetched guide becomes current before initGuiderInfo runs,
							// because initGuiderInfo reads its data from Constants.
							Constants.setCurrentGuidebean(guideBean);
							IMContactInfoHelper.getInstance().initGuiderInfo();

							IMContactInfoHelper contactInfoHelper = IMContactInfoHelper.getInstance();
							String title_name = guideBean.getGuiderNick();
							// Inside the anonymous callback, this.fragment is the
							// StandardCallback's own field, not the helper's.
							if (this.fragment != null && IMHelper.getInstance().isEServiceContact(this.fragment)) {
								title_name = "在线客服";
							} else if (contactInfoHelper.getGuiderInfo() != null) {
								ContactInfo contactInfo = contactInfoHelper.getGuiderInfo();
								if (contactInfo.getShowName() != null && !contactInfo.getShowName().isEmpty()) {
									title_name = contactInfo.getShowName();
								}
							}
							title.setText(title_name);
						}
					}

					@Override
					public void onError(int type) {

					}
				});
			}
		}else{
			// Without a login or a guide, the title text and icons stay as inflated.
			if (Constants.hasLogined() && guideBean != null) {
				mGuideBean = guideBean;
				phoneIv.setVisibility(View.VISIBLE);
				storeIv.setVisibility(View.VISIBLE);

				IMContactInfoHelper contactInfoHelper = IMContactInfoHelper.getInstance();
				if (Constants.hasLogined()) {
					// The order flow builds the temporary guide record; other chats refresh the
					// regular guide record.
					if(!isFromOrder){
						contactInfoHelper.initGuiderInfo();
					}else{
						contactInfoHelper.initTempGuideInfo();
					}
				}

				// Title priority: the e-service label first, then a non-empty show name, then the
				// guide's nick.
				String title_name = guideBean.getGuiderNick();
				if (IMHelper.getInstance().isEServiceContact(fragment)) {
					title_name = "在线客服";
				} else if(!isFromOrder){
					if (contactInfoHelper.getGuiderInfo() != null) {
						ContactInfo contactInfo = contactInfoHelper.getGuiderInfo();
						if (contactInfo.getShowName() != null && !contactInfo.getShowName().isEmpty()) {
							title_name = contactInfo.getShowName();
						}
					}
				}else{
					//添加临时用户的数据
					PreferencesUtils.putStringPreferences(App.getContext(), "guider_phone", mGuideBean.getGuiderPhone());
					// getTempGuideInfo rebuilds the record from the order guide before returning
					// it.
					title_name = contactInfoHelper.getTempGuideInfo().getShowName();
				}
				title.setText(title_name);
			}
		}

		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Leaving the chat clears the guide state this screen set, so that later screens
				// do not inherit it.
				if(isFromSysMessage){
					Constants.setCurrentGuidebean(new GuideBean());
				}
				if(isFromOrder){
					Constants.setmOrderCurrentGuidebean(null);
				}
				fragment.getActivity().finish();
			}
		});
		storeIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mGuideBean != null) {
					// The store id is parsed from the guide's string field before the store
					// switch.
					int storeId = BaseParser.parseInt(mGuideBean.getStoreId());
					BusinessCommon.changeStore((Activity) storeIv.getContext(), storeId);
					// After switching store, the "guide_station_id" preference is reset to 0.
					PreferencesUtils.putIntPreferences(storeIv.getContext(),"guide_station_id",0);
				}
			}
		});

		phoneIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs off the UI thread so the polling wait cannot block it; callGuider hops back
				// to the UI thread itself.
				new Thread(){
					@Override
					public void run() {
						super.run();
						if(!isFromOrder){
							//如果手机获取没有完成，等待
							while (isGettingMobile) {
								SystemClock.sleep(50);
							}
						}else{
							//添加临时用户的数据
							PreferencesUtils.putStringPreferences(App.getContext(), "guider_phone", mGuideBean.getGuiderPhone());
						}
						callGuider(fragment);
					}
				}.start();
			}
		});

		// The phone icon is hidden only for e-service chats with no service phone; otherwise it is
		// shown, overriding any visibility set above.
		if(IMHelper.getInstance().isEServiceContact(fragment) && StringUtils.isEmpty(UnifiedCustomerService.getCustomerServicePhone())){
			phoneIv.setVisibility(View.GONE);
		}else{
			phoneIv.setVisibility(View.VISIBLE);
		}

		//设置距离
		final TextView distanceTv = (TextView) titleView.findViewById(R.id.titel_im_distance_tv);
		// A missing value defaults to "0米", and that value hides the distance, as does an
		// e-service chat.
		String distance = PreferencesUtils.getStringValue(fragment.getActivity(), "distance", "0米");
		if (!distance.equals("0米") && !IMHelper.getInstance().isEServiceContact(fragment)) {
			distanceTv.setVisibility(View.VISIBLE);
			distanceTv.setText(distance);
		} else {
			distanceTv.setVisibility(View.GONE);
		}

		//获取导购手机号
		if(isFromSysMessage && isFromOrder){
			//不获取
		}else if (mGuideBean != null && !StringUtils.isEmpty(mGuideBean.getGuiderPhone())) {
			// With the phone already known, it is cached directly and no request is made;
			// otherwise getGuiderMobile fetches it by the current guide's id.
			isGettingMobile = false;
			PreferencesUtils.putStringPreferences(App.getContext(), "guider_phone", mGuideBean.getGuiderPhone());
		} else if (fragment != null) {
			getGuiderMobile(fragment);
		}

		return titleView;
	}

	@Override
	public void onDestory() {
		super.onDestory();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
	}

	private boolean isP2PChat(YWConversation conversation) {
		return conversation.getConversationType() == YWConversationType.P2P;
	}

	/**
	 * 获取自动回复消息
	 * @param fragment
	 * @param isFromOrder
	 */
	private void getGuiderAutoReplyMessage(Fragment fragment, final boolean isFromOrder) {
		// Nothing is requested for logged-out users or e-service chats.
		if(!Constants.hasLogined() || IMHelper.getInstance().isEServiceContact(fragment)){
			return;
		}
		String temp = "";
		if(!isFromOrder){
			temp = Constants.getmCurrentGuidebean().getGuiderId()+"";
		}else{
			temp = Constants.getmOrderCurrentGuidebean().getGuiderId()+"";
		}
		RequestApi.getInstance().getGuiderAutoReplyMessage(Constants.getCustomerId(),temp,new StandardCallback(fragment,false,false) {
			@Override
			public void onResult(BaseAnalysis analysis) throws Exception {
				//是不是自动回复时间段
				int isAutoReplyDuration = analysis.getIntFromResult("isAutoReplyDuration");
					String autoReplyMessage = analysis.getStringFromResult("autoReplyMessage");
					//添加导购已经离线自动回复
					//创建Dialog
					final Activity activity = fragment.getActivity();
					// The offline dialog appears only when isAutoReplyDuration is exactly 1; any
					// other value shows nothing.
					if(isAutoReplyDuration==1){
						View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_guider_im_offline, null);
						// Width is 290dp, except when the screen is at most 300dp wide. For
						// example, a 720 px screen at density 3 gives 900 px for 300dp, so the
						// width becomes 720 * 5 / 6 = 600 px.
						int width = DimensUtil.dpToPixels(activity,290);
						if (DimensUtil.getDisplayWidth(activity) <= DimensUtil.dpToPixels(activity, 300)) {
							width = DimensUtil.getDisplayWidth(activity) * 5 / 6;
						}
						final ConfirmDialog dialog = new ConfirmDialog(activity,width);
						dialog.setContentView(dialogView);
						dialog.show();
						//设置Logo
						ImageView guiderPhotoIv = (ImageView) dialogView.findViewById(R.id.guider_im_offline_photo_tv);
						TextView guiderNameTv = (TextView) dialog.findViewById(R.id.guider_im_offline_name_tv);

						// The logo and nick come from the same guide the request used, chosen by
						// isFromOrder.
						if (Constants.hasLogined()) {
							String url = "";
							if(!isFromOrder){
								url = Constants.getmCurrentGuidebean().getGuiderLogo();
							}else{
								url = Constants.getmOrderCurrentGuidebean().getGuiderLogo();
							}
							WelreVioImageLoader.getInstance().loadCircleImage(url, R.drawable.img_default_guider, guiderPhotoIv);
							StringUtils.setText(guiderNameTv, (!isFromOrder)?Constants.getmCurrentGuidebean().getGuiderNick():Constants.getmOrderCurrentGuidebean().getGuiderNick());
						}
						TextView guiderStatusTv = (TextView) dialog.findViewById(R.id.guider_im_offline_status_tv);
						String notice = "您的专职" + SysHelper.getGuiderAlias(fragment.getActivity()) + "正处于离线状态";
						// Only the last four characters of the notice are drawn in the main color.
						SpannableStringBuilder builder = SpannableStringUtil.getColoredText(notice,
								fragment.getResources().getColor(R.color.main_color), notice.length() - 4, notice.length());
						guiderStatusTv.setText(builder);

						TextView guiderAutoReplyTv = (TextView) dialog.findViewById(R.id.guider_im_offline_auto_reply_tv);
						StringUtils.setText(guiderAutoReplyTv, SysHelper.getGuiderAlias(fragment.getActivity()) + "留言：" + autoReplyMessage);
						dialogView.findViewById(R.id.guider_im_offline_confirm_btn).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					}
			}

			@Override
			public void onError(int type) {

			}
		});
	}

	/**
	 * 拨打
	 *
	 * @param fragment
	 */
	private void callGuider(final Fragment fragment) {
		// Called from a background thread, so all dialog and toast work is posted to the UI
		// thread.
		final Activity activity = fragment.getActivity();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// E-service chats dial the service phone; all others dial the number cached under
				// "guider_phone".
				final String phoneNum = IMHelper.getInstance().isEServiceContact(fragment) ? UnifiedCustomerService.getCustomerServicePhone()
								:PreferencesUtils.getStringValue(App.getContext(), "guider_phone");

				// A missing number gives a toast only for guide chats; e-service chats do nothing.
				if (StringUtils.isEmpty(phoneNum)) {
					if (!IMHelper.getInstance().isEServiceContact(fragment)) {
						ToastUtil.showToast(activity, "~该导购还未留下联系电话");
					}
				} else {
					if (confirmDialog == null) {
						confirmDialog = new CallConfirmDialog(activity);
						confirmDialog.setCustomTitle("是否拨打" + phoneNum);
						confirmDialog.setKeepListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The analytics event is logged on tap, before the permission
								// result is known.
								MobclickAgent.onEvent(activity, "storePhoneEvent");
								// The call is placed only after CALL_PHONE is granted; the dialog
								// is dismissed whether or not it is granted.
								PermissionCenter.getInstance().checkPermission(activity, new PermissionCallBack() {
									@Override
									public void onSuccess(String permission) {
										SysHelper.callPhoneAction(activity, Uri.parse("tel:" + phoneNum));
										confirmDialog.dismiss();
									}

									@Override
									public void onfail(String permission) {
										confirmDialog.dismiss();
									}
								}, "android.permission.CALL_PHONE");

							}
						});

						// The confirm button only closes the dialog; the keep button is the one
						// that dials.
						confirmDialog.setConfirmListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								confirmDialog.dismiss();
							}
						});
					}
					confirmDialog.show();
				}
			}
		});
	}

	/**
	 * 获取导购Mobile
	 *
	 * @param fragment
	 */
	private void getGuiderMobile(final Fragment fragment) {
		// E-service chats never fetch a number. For guide chats the flag is raised before the
		// request, and both callbacks lower it so the waiting thread can finish.
		if (IMHelper.getInstance().isEServiceContact(fragment)) {
			isGettingMobile = false;
		} else {
			isGettingMobile = true;
			RequestApi.getInstance().getGuiderMobile(Constants.getmCurrentGuidebean().getGuiderId(),new HttpCallBack(fragment) {
				@Override
				public void onSuccess(JSONObject response) {
					isGettingMobile = false;
					Debug.d(TAG, "response:" + response);
					BaseAnalysis baseAnalysis = new BaseAnalysis(response);
					if (baseAnalysis.success()) {
						try {
							// Only a successful response overwrites the cached number; on failure
							// the previous value stays.
							PreferencesUtils.putStringPreferences(App.getContext(), "guider_phone", baseAnalysis.getStringFromResult("mobile"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onFailure(final VolleyError error) {
					isGettingMobile = false;
					Debug.d(TAG, "error:" + error.getMessage());
				}
			});
		}
	}
}
