/*
 * Routes a tapped push notification to an app screen based on the keys in its "extra" JSON object.
 * dealWithCustomAction tests the noti_type value and then a long list of keys in a fixed order. In
 * most branches only the first non-empty match starts an activity, with FLAG_ACTIVITY_NEW_TASK set
 * because the start may come from a non-activity context. Two helpers build the coupon-detail and
 * category-list intents, and they use the context stored by the constructor rather than the
 * callback's context. A JSONException from a missing required key is printed, and then nothing
 * further is launched.
 */
package app.zalletix.sdk.umeng.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.coupon.VoucherDetailNewActivity;
import app.zalletix.view.groupOn.GroupOnActivity;
import app.zalletix.view.homepage.NationalPavilionActivity;
import app.zalletix.view.homepage.PromotionItemActivity;
import app.zalletix.view.integral.IntegralDetailActivity;
import app.zalletix.view.integral.SignInActivity;
import app.zalletix.view.liveShow.LiveShowChannelListViewActivity;
import app.zalletix.view.login.WelcomeActivity;
import app.zalletix.view.message.MyMsgDetailActivity;
import app.zalletix.view.order.RefundGoodsOrderDetailsActivity;
import app.zalletix.view.productList.BrandPrefectureRcyActivity;
import app.zalletix.view.productList.GoodsCategoryLevelActivity;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stored context is used only by intentCouponDetail and intentGoodsSecondary.
 * dealWithCustomAction itself starts activities with the context passed into the callback.
 */
public class UNotificationClickHandler extends UmengNotificationClickHandler {
	private Context context;
	public UNotificationClickHandler(Context context) {
		this.context = context;
	}

	@Override
	public void dealWithCustomAction(Context context, UMessage msg) {
		JSONObject json = msg.getRaw();
		Debug.i("消息推送2", json.toString());
			try {
				// getJSONObject throws if "extra" is missing or is not an object. The catch below
				// then prints the exception, and no screen opens.
				JSONObject json1 = json.getJSONObject("extra");
				// optString yields an empty string for an absent key, so every isEmpty test below
				// amounts to "key present with a non-empty value".
				String notiType= json1.optString("noti_type");
				// The sendCoupon and couponExipre tests stand alone. After either one starts its
				// screen, control still falls through to the if/else chain that begins with
				// signTips.
				if (notiType!=null&&"sendCoupon".equals(notiType)) {
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setClass(context,MainActivity.class);
					context.startActivity(intent);
				}
				if (notiType!=null&&"couponExipre".equals(notiType)) {
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setClass(context,NewCouponActivity.class);
					context.startActivity(intent);
				}

				// From here on, the branches form one chain, so at most one of them runs, and the
				// order of the tests sets the priority.
				if (notiType != null&&"signTips".equals(notiType)){
					Intent intent = new Intent(context,SignInActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}



				else if(!StringUtils.isEmpty(json1.optString("noti_hotActiveInfo"))&&!StringUtils.isEmpty(json1.optString("noti_hotActiveInfo"))){
					// The value is the article id, passed on unchanged with 0 as the third
					// argument.
					String hotActiveInfoId = json1.getString("noti_hotActiveInfo");
					UIHelper.startArticleDetail(context, hotActiveInfoId, 0);
				}
				else if (!StringUtils.isEmpty(json1.optString("noti_customUrl"))&&!StringUtils.isEmpty(json1.optString("noti_customUrl"))){
					String noti_customUrl = json1.getString("noti_customUrl");
					WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
					// The value must contain "!@#". The text after the separator is passed first
					// and the text before it second, so "a!@#b" becomes ("b", "a"). Without the
					// separator, index 1 does not exist and the resulting exception is not caught
					// by the JSONException handler.
					webPageHandlePresenter.startSelfCustomPage(noti_customUrl.split("!@#")[1],noti_customUrl.split("!@#")[0]);
				}
				else if (!StringUtils.isEmpty(json1.optString("noti_sysMessage"))&&!StringUtils.isEmpty(json1.optString("noti_sysMessage"))) {
					String sysMessageId = json1.getString("noti_sysMessage");
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The message id travels as an int parsed from the string value.
					intent.putExtra("messageId", BaseParser.parseInt(sysMessageId));
					intent.setClass(context, MyMsgDetailActivity.class);
					context.startActivity(intent);
				}
				else if (!StringUtils.isEmpty(json1.optString("noti_sendCoupon"))&&!StringUtils.isEmpty(json1.optString("noti_sendCoupon"))) {
					// optInt also accepts a numeric string, so a value of "2" is sent on as
					// CouponType 2.
					int couponType = json1.optInt("noti_sendCoupon");
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("CouponType", couponType);// 优惠券分类
					intent.setClass(context, NewCouponActivity.class);
					context.startActivity(intent);
				}

				else if (!StringUtils.isEmpty(json1.optString("noti_sendGoods"))&&!StringUtils.isEmpty(json1.optString("noti_sendGoods"))) {
					String orderValue = json1.optString("noti_sendGoods");
					// The value must be "orderId,orderType". For example, "1001,2" opens order
					// "1001" with type "2". Without a comma, value[1] is out of bounds.
					String[] value = orderValue.split(",");
					String orderId = value[0];
					String orderType = value[1];
					UIHelper.startOrderDetail(context, orderId, orderType);
				}
				else if (!StringUtils.isEmpty(json1.optString("noti_returnGoods"))&&!StringUtils.isEmpty(json1.optString("noti_returnGoods"))) {
					String returnOrderId = json1.optString("noti_returnGoods");
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("isPush", true);
					// isPush marks this screen as having been opened from a notification.
					intent.putExtra("return_goods_id", returnOrderId);
					intent.setClass(context, RefundGoodsOrderDetailsActivity.class);
					context.startActivity(intent);
				}
				else if (!StringUtils.isEmpty(json1.optString("noti_refundMoney"))&&!StringUtils.isEmpty(json1.optString("noti_refundMoney"))) {
					String returnOrderId = json1.optString("noti_refundMoney");
					UIHelper.startRefundDetail(context, returnOrderId);
				}
				else if (!StringUtils.isEmpty(notiType)&&notiType!=null&&"getIntegral".equals(notiType)) {
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setClass(context, IntegralDetailActivity.class);
					context.startActivity(intent);
				}else if (!StringUtils.isEmpty(notiType)&&notiType != null&&"birthday".equals(notiType)){
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setClass(context, MainActivity.class);
					context.startActivity(intent);
				}
				else if(!StringUtils.isEmpty(json1.optString("noti_walfareCoupon"))) {
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// This opens the coupon list filtered to type 5. It does not open a single
					// coupon.
					intent.putExtra("CouponType", 5);// 优惠券分类
					intent.setClass(context, NewCouponActivity.class);
					context.startActivity(intent);
				}else if (!StringUtils.isEmpty(json1.optString("noti_orderPickedUp"))){
					// A picked-up order opens order detail with type "0", the same type used for a
					// successful group activity below.
					UIHelper.startOrderDetail(context,json1.optString("noti_orderPickedUp"),"0");
				}
				else if (!StringUtils.isEmpty(json1.optString("noti_cashCoupon"))){
					// The cash, discount, gift and welfare keys map to coupon types 1, 3, 4 and 5.
					// Their expiry variants further down reuse the same numbers.
					intentCouponDetail(json1.optString("noti_cashCoupon"),1);
				}
				else if (!StringUtils.isEmpty(json1.optString("noti_disCountCoupon"))){
					intentCouponDetail(json1.optString("noti_disCountCoupon"),3);
				}
				else if (!StringUtils.isEmpty(json1.optString("noti_giftCoupon"))){
					intentCouponDetail(json1.optString("noti_giftCoupon"),4);
				}
				else if (!StringUtils.isEmpty(json1.optString("noti_welfareCoupon"))){
					intentCouponDetail(json1.optString("noti_welfareCoupon"),5);
				}
				else if (!StringUtils.isEmpty(json1.optString("noti_expireCashCoupon"))){
					intentCouponDetail(json1.optString("noti_expireCashCoupon"),1);
				}
				else if (!StringUtils.isEmpty(json1.optString("noti_expireDisCountCoupon"))){
					intentCouponDetail(json1.optString("noti_expireDisCountCoupon"),3);
				}
				else if (!StringUtils.isEmpty(json1.optString("noti_expireGiftCoupon"))){
					intentCouponDetail(json1.optString("noti_expireGiftCoupon"),4);}
				else if (!StringUtils.isEmpty(json1.optString("noti_expireWelfareCoupon"))){
					intentCouponDetail(json1.optString("noti_expireWelfareCoupon"),5);
				}//拼团失败
				else if(!StringUtils.isEmpty(json1.optString("noti_failGroupActivity"))){
					UIHelper.startGroupOnDetail(context,json1.optString("noti_failGroupActivity"),3);
				}//拼团成功
				else if (!StringUtils.isEmpty(json1.optString("noti_successGroupActivity"))){
					UIHelper.startOrderDetail(context,json1.optString("noti_successGroupActivity"),"0");
				}
				else if (json1.toString().contains("noti_allCustomer")){
					if (StringUtils.isEmpty(json1.optString("noti_allCustomer"))&&!App.getContext().isAppStart()){
						Intent intent  = new Intent(context,WelcomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				}
				else if (json1.toString().contains("noti_msgHome")){
					if (StringUtils.isEmpty(json1.optString("noti_msgHome"))&&!App.getContext().isAppStart()){
						Intent intent  = new Intent(context,MainActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				}
				else if (!StringUtils.isEmpty(json1.optString("noti_msgBrandZone"))){
					String brandId  = json1.getString("noti_msgBrandZone");
					Intent intent  = new Intent(context,BrandPrefectureRcyActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("CURRENT_BRAND_ID",BaseParser.parseInt(brandId));
					// The brand id and the customer's shop id are both sent as ints.
					intent.putExtra("CURRENT_BRAND_STOREID",BaseParser.parseInt(Constants.cust.getShopId()));
					context.startActivity(intent);
				}
				else if (!StringUtils.isEmpty(json1.optString("noti_msgNationHall"))){
					String countryId  = json1.getString("noti_msgNationHall");
					Intent intent  = new Intent(context,NationalPavilionActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The store id comes from SysHelper, while the promotion branch below reads it
					// from the customer's guide data.
					intent.putExtra("storeId",String.valueOf(SysHelper.getCurrentStoreId(context)));
					intent.putExtra("CountryId",countryId);
					context.startActivity(intent);
				}
				else if (!StringUtils.isEmpty(json1.optString("noti_msgPromotion"))){
					String promotionId  = json1.getString("noti_msgPromotion");
					Intent intent  = new Intent(context,PromotionItemActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("promotionId",promotionId);
					intent.putExtra("storeId",Constants.cust.getGuideBean().getStoreId());
					context.startActivity(intent);
				}
				else if (json1.toString().contains("noti_msgGroup")){
					// A text match on the key alone is enough here, so no value is read.
					Intent intent  = new Intent(context,GroupOnActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
				else if (!StringUtils.isEmpty(json1.optString("noti_msgItemDetail"))){
					UIHelper.startGoodsDetail(context,json1.getString("noti_msgItemDetail"),"" + SysHelper.getCurrentStoreId(context));
				}
				else {
					if (!StringUtils.isEmpty(json1.optString("noti_msgArticleDetail"))){
						UIHelper.startArticleDetail(context, "" + json1.getString("noti_msgArticleDetail"), 0);
					}
					if (!StringUtils.isEmpty(json1.optString("noti_msgFirstCategory"))){
						String value = json1.getString("noti_msgFirstCategory");
						// The category values are JSON strings that intentGoodsSecondary parses.
						// The number 1, 2 or 3 selects which extra it adds.
						intentGoodsSecondary(value,1);
					}else if (!StringUtils.isEmpty(json1.optString("noti_msgSecondCategory"))){
						String value = json1.getString("noti_msgSecondCategory");
						intentGoodsSecondary(value,2);
					}
					else if (!StringUtils.isEmpty(json1.optString("noti_msgThirdCategory"))){
						String value = json1.optString("noti_msgThirdCategory");
						intentGoodsSecondary(value,3);
					}
					else if (!StringUtils.isEmpty(json1.optString("noti_msgLiveTrailer"))){
						// The value is read but not used, and the live channel list opens without
						// parameters.
						json1.optString("noti_msgLiveTrailer");
						Intent intent  = new Intent(context,LiveShowChannelListViewActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				}

			} catch (JSONException e) {
				// Only JSONException is caught. Whatever was started before the exception stays
				// started.
				e.printStackTrace();
			}
	}
	/**
	 * Opens one voucher by its record id. The type number is passed through unchanged, and the
	 * coupon code is always an empty string.
	 */
	private void intentCouponDetail(String voucherId,int type){
		Intent intent = new Intent();
		// setFlags replaces any existing flags, which here leaves exactly FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(context,VoucherDetailNewActivity.class);
		intent.putExtra("recordId",voucherId);

		intent.putExtra("CouponType",type);
		intent.putExtra("couponCode","");
		context.startActivity(intent);
	}

	/**
	 * Parses the value as an object holding a "CategoryInfo" array and uses only its first
	 * element. For example,
	 * {"CategoryInfo":[{"FirstCategoryId":"5","FirstCategoryName":"A","SecondCategoryName":"B"}]}
	 * with category 2 sends firstLevelId "5", secondLevelId "0" and secondLevelName "B".
	 */
	private void intentGoodsSecondary(String value,int category){
		try {
			// Malformed JSON or a missing array throws JSONException, which is printed, and
			// nothing is launched.
			JSONArray array = new JSONObject(value).getJSONArray("CategoryInfo");
			if (array!=null&&array.length()>0){
					JSONObject jsonObject = array.getJSONObject(0);
					String FirstCategoryId = jsonObject.getString("FirstCategoryId");
					// The second and third ids default to "0". FirstCategoryId and both names are
					// required, and if any of them is absent, getString throws.
					String SecondCategoryId = jsonObject.optString("SecondCategoryId","0");
					String FirstCategoryName = jsonObject.getString("FirstCategoryName");
					String SecondCategoryName = jsonObject.getString("SecondCategoryName");
					String thirdCategoryId  = jsonObject.optString("ThirdCategoryId","0");
					Intent intent = new Intent(context, GoodsCategoryLevelActivity.class);//第二级商品列表
					intent.putExtra("firstLevelId", FirstCategoryId);
					intent.putExtra("secondLevelId", SecondCategoryId);

					// Each level adds only its own extra. Any category value other than 1, 2 or 3
					// still opens the screen, with just the two ids.
					switch (category){
						case 1:
							intent.putExtra("firstLevelName", FirstCategoryName);
							break;
						case 2:
							intent.putExtra("secondLevelName", SecondCategoryName);
							break;
						case 3:
							intent.putExtra("threeLevelId", thirdCategoryId);
							break;
						default:
							break;
					}
					// The flag is added after the extras are set, because the stored context need
					// not be an activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
