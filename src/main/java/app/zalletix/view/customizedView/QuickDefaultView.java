/*
 * A fixed panel of four shortcut tiles, inflated from default_quick_view, each opening its own
 * activity on click: coupons, guide station, points and sign-in. The view registers with the
 * default EventBus while attached to a window and unregisters when detached, so
 * ChangeDynamicNumEvent reaches it only during that span. setModularStyle has to be called before
 * setDynamicNum runs or an event arrives, because both compare the stored style string. The shown
 * badge count in setDynamicNum is pinned at zero, so that branch hides the badge text view.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.event.ChangeDynamicNumEvent;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.guiderStation.WayStationActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.integral.SignInActivity;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.util.NetUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickDefaultView extends LinearLayout implements View.OnClickListener{

	private Context context;

	/**
	 * Guide id sent to WayStationActivity; 0 means unset, and the click handler then falls back to
	 * the customer's belonging guide id.
	 */
	private int mGuiderId;

	/**
	 * Consulted only by the sign-in tile, to drop rapid repeat taps.
	 */
	public FastClickAvoider fastClickAvoider = new FastClickAvoider();
	private TextView mDynamicNumTv;
	private String modularStyle;
	/**
	 * Badge count; the event handler decrements it, and setDynamicNum then overwrites it with the
	 * fixed shown value.
	 */
	private int dynamicNum=0;

	public QuickDefaultView(Context context) {
		this(context,null);
	}
	
	public QuickDefaultView(Context context,AttributeSet attrs) {
		this(context,attrs,0);
	}
	
	public QuickDefaultView(Context context, AttributeSet attrs,int defStyleAttr) {
		super(context, attrs, defStyleAttr); 
		this.context=context;
		LayoutInflater.from(context).inflate(R.layout.default_quick_view, this, true);
		
		mDynamicNumTv=(TextView) findViewById(R.id.item_home_shop_guide_dymatic_message_tv);
		findViewById(R.id.default_quick_coupon_rl).setOnClickListener(this);//优惠券
		findViewById(R.id.default_quick_guider_rl).setOnClickListener(this);//导购
		findViewById(R.id.default_quick_point_rl).setOnClickListener(this);//积分乐园
		findViewById(R.id.default_quick_sign_rl).setOnClickListener(this);//签到
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// isRegistered stops a second registration when the view is attached again, which EventBus
		// would reject.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void changeDynamicNum(ChangeDynamicNumEvent event){
		// Only style "0" reacts: a count of 0 becomes -1 and goes to setDynamicNum, which for any
		// style but "1" stores and shows 0.
		if(modularStyle.equals("0")){
				dynamicNum=dynamicNum-1;
				setDynamicNum(dynamicNum);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.default_quick_sign_rl:
		        // Only the sign-in tile checks the network and the click throttle; when offline it
		        // shows a toast instead of opening the activity.
		        if (NetUtil.isNetworkConnected(context)) {
			        if (fastClickAvoider.isFastClick()) {
				        return;
			        } else {
				        Intent intent = new Intent(context, SignInActivity.class);
				        context.startActivity(intent);
				        MobclickAgent.onEvent(context, "storeRegistrationEvent");
			        }
		        } else {
			        ToastUtil.showNotNetToast(context);
		        }
			break;
		case R.id.default_quick_coupon_rl:
				MobclickAgent.onEvent(context, "storeCouponEvent");
				Intent intent = new Intent(context, NewCouponActivity.class);
				context.startActivity(intent);
			break;
		case R.id.default_quick_point_rl:
				MobclickAgent.onEvent(context, "storePointEvent");
				Intent intent2 = new Intent(context, IntegralParadiseActivity.class);
				context.startActivity(intent2);
			break;
		case R.id.default_quick_guider_rl:
			Intent intent3 = new Intent(context, WayStationActivity.class);
			// Falls back to the customer's guide id, parsed from its string form. The parsed value
			// is kept, so later clicks skip the lookup unless it parsed to 0.
			if(mGuiderId == 0){
				mGuiderId = BaseParser.parseInt(Constants.cust.getmBelongGuideId());
			}
			intent3.putExtra("guiderId", mGuiderId);
			intent3.putExtra("EXTRA_HAS_TO_CALL_REFREASH", true);
			context.startActivity(intent3);
			break;
		default:
			break;
		}
	}

	public void setGuiderId(int id){
		mGuiderId = id;
	}

	public void setModularStyle(String modularStyle) {
		this.modularStyle = modularStyle;
	}

	public void setDynamicNum(int dynamicNum) {
		// Style "1" leaves both the badge and the stored count untouched.
		if(modularStyle.equals("1")){
		}else {
			// 角标数量固定为 0, 不显示
			int shownNum = 0;
			this.dynamicNum = shownNum;
			// With shownNum fixed at 0, this always reaches the GONE branch; the 99+ cap below
			// applies only to a positive count, for example 120 would show 99+.
			if (shownNum > 0&& mDynamicNumTv!=null) {
				mDynamicNumTv.setVisibility(VISIBLE);
				if (shownNum <= 99) {
					mDynamicNumTv.setText(shownNum + "");
				}
				else {
					mDynamicNumTv.setText("99+");
				}
			}else {
				mDynamicNumTv.setVisibility(GONE);
			}
		}
	}
}
