/*
 * Builds one card per membership level for a list. Each card is compared with the user's current
 * level, points and growth value, which the host activity passes in through the setters. Taps on a
 * card open a privilege dialog, a confirm-and-upgrade flow, or a points introduction page.
 * Confirming an upgrade shows a loading dialog and sends the target level through RequestApi. On
 * success the activity is told to reload, and a gift dialog is built from the result, with content
 * that depends on how many gift packages came back. The dialogs are created on first use and
 * reused, with content and listeners rebound on each show.
 */
package app.zalletix.view.customer;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.AllPrivilegeBean;
import app.zalletix.model.javabean.customer.GiftBean;
import app.zalletix.model.javabean.customer.GiftListBean;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.customView.SimpleCloseableDialog;
import app.zalletix.view.integral.IntegralParadiseActivity;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.dialog.LoadingDialog;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivilegeAdapter extends U1CityAdapter<AllPrivilegeBean> {
	private BaseActivity activity;
	/**
	 * Each dialog is created on first use and kept for later shows, so per-card data and listeners
	 * must be set again before every show.
	 */
	private MemberPrivilegeDialog privilegeDialog;
	private ConfirmDialog submitDialog;
	private LoadingDialog loadingDialog;
	private SimpleCloseableDialog giftDialog;
	/**
	 * Horizontal and top padding in pixels, converted once from 15dp and 20dp in the constructor;
	 * the last row also uses topPadding at its bottom.
	 */
	private int leftPadding;
	private int topPadding;
	/**
	 * Defaults to level 1 until setCurrentLevel is called; getView and the click handler compare
	 * every card's level with it, so rows drawn before the setter runs use the default.
	 */
	private int currentLevel = 1;
	/**
	 * Set after a successful upgrade whose result has more than one gift package; the gift
	 * dialog's dismiss listener then opens the gift view on the activity and clears it, while the
	 * gift button clears it first so that path is skipped.
	 */
	private boolean giftBtnEnable = false;

	private int currentPoint = 0;
	private int currentGrowthValue = 0;
	/**
	 * Separate throttles: sumitAvoider keeps the confirm button from sending the upgrade twice,
	 * and dialogAvoider keeps repeated taps from opening dialogs or the points page again.
	 */
	private FastClickAvoider sumitAvoider=new FastClickAvoider();
	private FastClickAvoider dialogAvoider=new FastClickAvoider();
	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The position is the tag getView set on the clicked view, which lets this one
			// listener serve every row; unboxing assumes the tag is present.
			int position = (int) v.getTag(R.id.tag_position);
			AllPrivilegeBean allPrivilegeBean = getItem(position);
			if (allPrivilegeBean != null) {
				int id = v.getId();
				if (id == R.id.item_privilege_view_rl) {// 查看权益
					if (!dialogAvoider.isFastClick()) {
						showPrivilegeDialog(allPrivilegeBean);
					}
				} else if (id == R.id.item_privilege_action_tv) {// 立即升级
					// Here a card at the current level also counts, so with too few points a tap
					// opens the points introduction page for the current or any higher level.
					boolean isHigherLevel = currentLevel <= allPrivilegeBean.getPrivilegeVIPLevel();
					boolean hasEnoughPoint = currentPoint >= allPrivilegeBean.getReachConsumptionPoint();

					// Enough points takes precedence over the level check: with 500 points and a
					// card costing 300, the confirm dialog opens whatever the card's level.
					if (hasEnoughPoint) {
						if (!dialogAvoider.isFastClick()) {
							showSubmitDialog(allPrivilegeBean);
						}
					} else if (isHigherLevel) {
						if (!dialogAvoider.isFastClick()) {
							WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
							webPageHandlePresenter.startIntegerPointIntroductionPage();
						}
					}
				}
			}
		}
	};

	public PrivilegeAdapter(BaseActivity activity) {
		this.activity = activity;
		loadingDialog = new LoadingDialog(activity);
		leftPadding = DimensUtil.dpToPixels(activity, 15);
		topPadding = DimensUtil.dpToPixels(activity, 20);
	}

	public void setCurrentGrowthValue(int currentGrowthValue) {
		this.currentGrowthValue = currentGrowthValue;
	}

	public void setCurrentPoint(int currentPoint) {
		this.currentPoint = currentPoint;
	}

	/**
	 * Returns the index of the first card whose level equals currentLevel, or 0 if none matches or
	 * the list is empty; used to pick the card for the privilege dialog after an upgrade.
	 */
	private int getCurrentLevelPositon() {
		int position = 0;
		for (int i = 0; i < datas.size(); i++) {
			AllPrivilegeBean allPrivilegeBean = datas.get(i);
			if (currentLevel == allPrivilegeBean.getPrivilegeVIPLevel()) {
				position = i;
				break;
			}
		}
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AllPrivilegeBean allPrivilegeBean = getItem(position);
		// Rows are recycled, so any view state that varies between cards must be set on each call,
		// or an earlier card's text or visibility shows through.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_privilege, null);
		}
		if (allPrivilegeBean != null) {
			ImageView backgroundIv = ViewHolder.get(convertView, R.id.item_privilege_background_iv);// 背景图
			String picUrl = allPrivilegeBean.getPicUrl();
			// The URL is passed through PictureSpaceCenter with 600 before loading, and with
			// SysHelper.isMabao() bg_member_card2 is also given to the loader; an empty URL skips
			// loading, so a recycled row keeps its previous background.
			if (!StringUtils.isEmpty(picUrl)) {
				picUrl = PictureSpaceCenter.getHandledUrl(App.getContext(), picUrl,600);
				if(SysHelper.isMabao())
				{
					WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.bg_member_card2, backgroundIv);
				}else
				{
					WelreVioImageLoader.getInstance().loadImage(picUrl, backgroundIv);
				}

			}
			TextView levelNumTv = ViewHolder.get(convertView, R.id.item_privilege_level_num_tv);// 等级
			levelNumTv.setText("Lv" + allPrivilegeBean.getPrivilegeVIPLevel());
			TextView levelNameTv = ViewHolder.get(convertView, R.id.item_privilege_name_tv);// 等级名称
			// With isMabao the card shows the level name; otherwise it repeats the level label,
			// e.g. level 3 gives "Lv3".
			if (SysHelper.isMabao())
			{
				StringUtils.setText(levelNameTv, allPrivilegeBean.getPrivilegeVIPLevelName());
			}
			else
			{
				StringUtils.setText(levelNameTv, "Lv" + allPrivilegeBean.getPrivilegeVIPLevel());
			}
			TextView tvCurentLevel = ViewHolder.get(convertView, R.id.tv_curent_level);

			ImageView levelNumIv = ViewHolder.get(convertView, R.id.item_privilege_level_num_iv);// 等级背景
			TextView growthValueTv = ViewHolder.get(convertView, R.id.item_privilege_growthvalue_tv);// 成长值
			RelativeLayout privilegeViewRl = ViewHolder.get(convertView, R.id.item_privilege_view_rl);// 查看权益
			RelativeLayout actionRl = ViewHolder.get(convertView, R.id.item_privilege_action_rl);// 立即升级
			TextView costPointTv = ViewHolder.get(convertView, R.id.item_privilege_cost_point_tv);// 消耗积分
			TextView actionTv = ViewHolder.get(convertView, R.id.item_privilege_action_tv);// 立即升级/赚取积分
			ImageView currentMarkIv = ViewHolder.get(convertView, R.id.item_privilege_current_mark_iv);
			// Only the last row gets bottom padding, leaving a gap below the final card.
			if (position >= 0 && position == (getCount() - 1)) {
				convertView.setPadding(leftPadding, topPadding, leftPadding, topPadding);
			} else {
				convertView.setPadding(leftPadding, topPadding, leftPadding, 0);
			}

			// A card counts as higher only when its level is strictly above currentLevel; the
			// point check compares against the card's upgrade cost.
			boolean isHigherLevel = currentLevel < allPrivilegeBean.getPrivilegeVIPLevel();
			boolean hasEnoughPoint = currentPoint >= allPrivilegeBean.getReachConsumptionPoint();

			// 当前等级
			if (currentLevel == allPrivilegeBean.getPrivilegeVIPLevel()) {
				levelNumIv.setImageResource(R.drawable.ic_time);
				currentMarkIv.setVisibility(View.GONE);
			}
			// 非当前等级
			else {
				currentMarkIv.setVisibility(View.GONE);
				levelNumIv.setImageDrawable(activity.getResources().getDrawable(R.drawable.drawable_bg_oval));
			}
			//成长值
			if(SysHelper.isMabao())
			{
				if (isHigherLevel) {
					// Shows the growth value still missing, e.g. 1000 required with 650 current
					// gives "还需 350 成长值可升级"; indexes 3 to 3 + length cover the number because "还需
					// " is three characters.
					String growthValue = "" + (allPrivilegeBean.getReachGrowthValue() - currentGrowthValue);
					String text = "还需 " + growthValue + " 成长值可升级";
					SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
					SpannableStringUtil.getBoldText(spannableStringBuilder, 3, 3 + growthValue.length());
					SpannableStringUtil.getDifferentSizeText(spannableStringBuilder, DimensUtil.dpToPixels(activity, 16), 3, 3 + growthValue.length());
					growthValueTv.setText(spannableStringBuilder);
				} else {
					// Cleared rather than hidden, so a recycled row does not keep another card's
					// text.
					growthValueTv.setText("");
				}
			}else
			{
				growthValueTv.setVisibility(View.GONE);
				// The label is set visible on the current level's card and hidden on the others,
				// since a recycled view may still carry "您的当前等级".
				if(currentLevel == allPrivilegeBean.getPrivilegeVIPLevel())
				{
					tvCurentLevel.setText("您的当前等级");
					tvCurentLevel.setVisibility(View.VISIBLE);
				}
				else
				{
					tvCurentLevel.setVisibility(View.GONE);
				}
			}

			// The action area appears only for higher levels that the data marks as upgradable
			// with getIsEnabledUpdate() == 1.
			if (isHigherLevel && allPrivilegeBean.getIsEnabledUpdate() == 1) {
				actionRl.setVisibility(View.VISIBLE);
				String appendText = hasEnoughPoint ? "消耗 " : "还需 ";
				// With enough points the full cost is shown, otherwise the shortfall: a cost of
				// 500 with 200 points gives "还需 300 积分立即升级", and characters 3 to 6 are made bold
				// and 16dp; both prefixes are three characters long.
				String s = hasEnoughPoint ? allPrivilegeBean.getReachConsumptionPoint() + "" : (allPrivilegeBean.getReachConsumptionPoint() - currentPoint) + "";
				String text = appendText + s + " 积分立即升级";
				SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
				SpannableStringUtil.getBoldText(spannableStringBuilder, 3, 3 + s.length());
				SpannableStringUtil.getDifferentSizeText(spannableStringBuilder, DimensUtil.dpToPixels(activity, 16), 3, 3 + s.length());
				costPointTv.setText(spannableStringBuilder);
			} else {
				actionRl.setVisibility(View.GONE);
			}

			// When neither case holds, the label is left as it was.
			if (hasEnoughPoint) {
				actionTv.setText("立即升级");
			} else if (isHigherLevel) {
				actionTv.setText("赚取积分");
			}

			// The tag lets the shared listener find this row's bean; the same listener instance is
			// reused for all rows.
			actionTv.setTag(R.id.tag_position, position);
			actionTv.setOnClickListener(onClickListener);
			privilegeViewRl.setTag(R.id.tag_position, position);
			privilegeViewRl.setOnClickListener(onClickListener);
		}
		return convertView;
	}

	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}

	@SuppressWarnings("deprecation")
	private void showPrivilegeDialog(AllPrivilegeBean allPrivilegeBean) {
		if (privilegeDialog == null) {
			privilegeDialog = new MemberPrivilegeDialog(activity);
		}
		// Reports an analytics event named memberWatchPrivilegeEvent, then sets the tapped card's
		// bean on the reused dialog before showing it.
		MobclickAgent.onEvent(activity, "memberWatchPrivilegeEvent");
		privilegeDialog.setAllPrivilegeBean(allPrivilegeBean);
		privilegeDialog.show();
	}

	@SuppressWarnings("deprecation")
	private void showSubmitDialog(final AllPrivilegeBean allPrivilegeBean) {
		if (submitDialog == null) {
			// The dialog width is five sixths of the display width, e.g. 1080 px gives 900 px; it
			// is fixed when the dialog is first created.
			int width = DimensUtil.getDisplayWidth(activity) * 5 / 6;
			submitDialog = new ConfirmDialog(activity, width);
			// The cancel listener is bound only once because it does not depend on the card.
			TextView leftButtonTv = submitDialog.getLeftButton();
			leftButtonTv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					submitDialog.dismiss();
				}
			});
		}
		TextView titleTv = submitDialog.getTitleView();
		String point = allPrivilegeBean.getReachConsumptionPoint() + "";
		String text = "兑换等级需要消耗" + point + "积分，确定兑换？";
		// Colors the point count, which starts at index 8 after the eight-character prefix
		// "兑换等级需要消耗"; e.g. a cost of 300 colors indexes 8 to 11.
		titleTv.setText(SpannableStringUtil.getColoredText(text, R.color.main_color, 8, 8 + point.length()));
		TextView rightButtonTv = submitDialog.getRightButton();
		// Rebound on every show so the confirm button submits the card just tapped, not the one
		// the dialog was first built for.
		rightButtonTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!sumitAvoider.isFastClick()) {
					// The loading dialog is shown before the request and dismissed in both
					// onSuccess and onFailure.
					loadingDialog.show();
					submitUpdateLevelByPoint(allPrivilegeBean);
					submitDialog.dismiss();
				}
			}
		});
		submitDialog.show();
	}

	private void submitUpdateLevelByPoint(final AllPrivilegeBean allPrivilegeBean) {
		// Sends the customer id and the card's level; the response decides between a reload plus
		// gift dialog and a toast with the server's msg.
		RequestApi.getInstance().submitUpdateLevelByPoint(Constants.getCustomerId(), allPrivilegeBean.getPrivilegeVIPLevel(), new HttpCallBack(activity) {

			@Override
			public void onSuccess(JSONObject response) {
				loadingDialog.dismiss();
				BaseAnalysis baseAnalysis = new BaseAnalysis(response);
				if (baseAnalysis.success()) {
					// 升级成功，重新请求数据
					activity.setFirstLoading(true);
					activity.initData();

					JsonAnalysis<GiftListBean> jsonAnalysis = new JsonAnalysis<GiftListBean>();
					GiftListBean giftListBean = jsonAnalysis.fromJson(baseAnalysis.getResult(), GiftListBean.class);
					if (giftListBean != null) {
						// Stores the new level under currentMemberLevel in preferences.
						PreferencesUtils.putIntPreferences(activity, "currentMemberLevel", giftListBean.getCurrentVIPLevel());
						// giftBtnEnable is set only for more than one package, matching the
						// multi-gift layout chosen in showGiftDialog.
						if (giftListBean.getPackageList() != null && giftListBean.getPackageList().length > 1) {
							giftBtnEnable = true;
						}
						showGiftDialog(baseAnalysis.getResult(), giftListBean);
					}
				} else {
					try {
						// On a failed result the server's msg field is shown; a JSON error here is
						// only printed.
						ToastUtil.showToast(activity, baseAnalysis.getStringFromResult("msg"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(VolleyError error) {
				loadingDialog.dismiss();
				// A network failure only shows a generic error toast and changes no state.
				ToastUtil.showErrorToast(activity);
			}
		});
	}

	@SuppressWarnings("deprecation")
	protected void showGiftDialog(final String giftList, final GiftListBean giftListBean) {
		if (giftListBean != null) {
			if (giftDialog == null) {
				giftDialog = new SimpleCloseableDialog(activity);
			}
			// Replaced on each call; if giftBtnEnable is still true at dismissal, the activity is
			// asked to show the raw gift list, and then the flag is cleared so this fires once.
			giftDialog.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					if (giftBtnEnable) {
						((MyPrivilegeActivity) activity).showGift(giftList, true);
						giftBtnEnable = false;
					}
				}
			});
			GiftBean[] giftBeen = giftListBean.getPackageList();
			if (giftBeen != null && giftBeen.length > 0) {
				if (giftBeen != null && giftBeen.length > 1) {
					giftDialog.setContent(R.layout.dialog_content_upgrade_privilege);
					ViewGroup contentGroup = giftDialog.getContentGroup();
					setLevelNum(contentGroup, R.id.dialog_content_upgrade_privilege_level_tv, giftListBean);
					Button giftBtn = (Button) contentGroup.findViewById(R.id.dialog_content_upgrade_privilege_birthday_btn);
					giftBtn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Cleared before dismiss so the dismiss listener does not call
							// showGift with the list; the activity gets showGift(null, false)
							// instead.
							giftBtnEnable = false;
							Intent it = new Intent(activity, UpgradeGiftActivity.class);
							it.putExtra("EXTRA_VIP_LEVEL", giftListBean.getCurrentVIPLevel());
							activity.startActivity(it, false);
							((MyPrivilegeActivity) activity).showGift(null, false);
							giftDialog.dismiss();
						}
					});
				} else {
					giftDialog.setContent(R.layout.dialog_content_gift);
					ViewGroup contentGroup = giftDialog.getContentGroup();
					setLevelNum(contentGroup, R.id.dialog_content_gift_level_tv, giftListBean);
					// Only the first package is used here, since this branch has exactly one.
					GiftBean giftBean = giftBeen[0];
					TextView titleTv = (TextView) contentGroup.findViewById(R.id.dialog_content_gift_detail_tv);
					String text = "升级奖励：";
					if (!StringUtils.isEmpty(giftBean.getSummary())) {
						text += giftBean.getSummary();
					}
					// Colors from index 5 onward, which is the summary after the five-character
					// "升级奖励："; with an empty summary only the prefix remains.
					titleTv.setText(SpannableStringUtil.getColoredText(text, "#FE5D56", 5));
					ImageView giftIv = (ImageView) contentGroup.findViewById(R.id.dialog_content_gift_iv);
					TextView noticeTv = (TextView) contentGroup.findViewById(R.id.dialog_content_gift_notice_tv);
					Button giftBtn = (Button) contentGroup.findViewById(R.id.dialog_content_gift_btn);
					// Type 1 loads the package image and links to the coupon screen, and type 0
					// uses a fixed points icon and links to the points screen; for any other type
					// the image, notice and button are not set here.
					if (giftBean.getType() == 1) {// 1礼券，0积分
						WelreVioImageLoader.getInstance().loadImage(giftBean.getPicUrl(), giftIv);
						noticeTv.setText("获得礼券可在[我的券]中查看");
						giftBtn.setVisibility(View.VISIBLE);
						giftBtn.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(activity, NewCouponActivity.class);
								activity.startActivity(intent, false);
								giftDialog.dismiss();
							}
						});
					} else if (giftBean.getType() == 0) {
						giftIv.setImageResource(R.drawable.ic_integration_round);
						noticeTv.setText("获得积分可在[我的积分]中查看");
						giftBtn.setVisibility(View.VISIBLE);
						giftBtn.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(activity, IntegralParadiseActivity.class);
								activity.startActivity(intent, false);
								giftDialog.dismiss();
							}
						});
					}
				}
			} else {
				giftDialog.setContent(R.layout.dialog_member_level_up);
				ViewGroup contentGroup = giftDialog.getContentGroup();
				setLevelNum(contentGroup, R.id.tv_level_and_ramark, giftListBean);

				TextView showPrivilegeTv = (TextView) contentGroup.findViewById(R.id.tv_level_up_btn);
				showPrivilegeTv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// While the reload started after the upgrade is still marked as loading, a
						// toast is shown instead of the dialog.
						if (!activity.isFirstLoading()) {
							//严防重复点击
							if (!dialogAvoider.isFastClick()) {
								// Opens the privilege dialog for the card matching currentLevel,
								// falling back to the first card when none matches.
								showPrivilegeDialog(getItem(getCurrentLevelPositon()));
								giftDialog.dismiss();
							}
						} else {
							ToastUtil.showToast(activity, "数据更新中，请稍后");
						}

					}
				});
			}
			giftDialog.show();
		}
	}

	private void setLevelNum(ViewGroup contentGroup, int id, GiftListBean giftListBean) {
		TextView levelTv = (TextView) contentGroup.findViewById(id);
		String level = "Lv" + giftListBean.getCurrentVIPLevel();
		// Colors the level label, which starts at index 7 after "已经成功升级至"; e.g. level 4 colors
		// "Lv4" at indexes 7 to 10.
		levelTv.setText(SpannableStringUtil.getColoredText("已经成功升级至" + level + "等级", "#FE5D56", 7, 7 + level.length()));
	}
}
