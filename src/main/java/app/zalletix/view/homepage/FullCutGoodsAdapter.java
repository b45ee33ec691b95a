/*
 * Runs the goods grid of a promotion page, binding each PromotionGoodsBean into a card and
 * handling two kinds of tap. A tap on a card opens goods detail. A tap on a non-gift's buy button
 * fetches product detail into proDetailModel and hands it to one shared ProSkuDialog, or buys at
 * once for a no-SKU pre-sale item with a group limit of one. The dialog then calls back into
 * buyNow or addCart. Those paths read proId, proType and proDetailModel, which hold the most
 * recently tapped product, plus the dialog's operation type.
 */
package app.zalletix.view.homepage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.homepage.PromotionGoodsBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.CommonUtil;
import app.zalletix.view.groupOn.GroupTipsDialog;
import app.zalletix.view.productDetail.ProSkuDialog;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Listens to the buy buttons itself and receives the dialog's buy and add-cart actions through
 * IProSkuOperatorListener, so every row shares this one set of handlers.
 */
public class FullCutGoodsAdapter extends U1CityAdapter<PromotionGoodsBean> implements View.OnClickListener, ProSkuDialog.IProSkuOperatorListener {
	private Context mContext;
	private GoodsTagModelWork goodsTagModelWork;
	/**
	 * Created once in the constructor and reused for every row; buy, addCartData and
	 * getBugH5Params read its operation type.
	 */
	private ProSkuDialog proSelectSkuDialog;
	private LayoutInflater mInflater;
	private String storeId;
	/**
	 * Filled by the detail request and read later by limitOneNoSku, buy, getBugH5Params and the
	 * add-cart success step, so those need a detail response to have arrived first.
	 */
	private ProDetailBean proDetailModel;
	private FastClickAvoider fastClickAvoider = new FastClickAvoider();
	/**
	 * Set on each buy-button tap; proType is the string form of the item's type, sent as ItemType.
	 */
	private String proId;
	private String proType;
	private DecimalFormat df=new DecimalFormat("0.00");
	public FullCutGoodsAdapter(Context context,String storeId) {
		this.mContext = context;
		// The context is cast to Activity here and in the callbacks, so this adapter must be built
		// with an Activity or a ClassCastException is thrown.
		proSelectSkuDialog = new ProSkuDialog((Activity)mContext);
		proSelectSkuDialog.setIProSkuOperatorListener(this);
		mInflater = LayoutInflater.from(mContext);
		goodsTagModelWork = GoodsTagModelWork.getInstance(mContext);
		this.storeId = storeId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_fullcut_goods_view, null);
		}
		LinearLayout linearLayout=(LinearLayout)convertView.findViewById(R.id.activity_full_cut_activity);
		LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Even and odd positions get mirrored horizontal margins, e.g. position 4 gets 10dp left
		// and 7dp right, position 5 gets 7dp left and 10dp right.
		if (position%2==0) {
			linearParams.setMargins(DimensUtil.dpToPixels(mContext,10), 0, DimensUtil.dpToPixels(mContext,7), 0);
		}else{
			linearParams.setMargins(DimensUtil.dpToPixels(mContext,7), 0, DimensUtil.dpToPixels(mContext,10), 0);
		}
		linearLayout.setLayoutParams(linearParams);
		convertView.setOnClickListener(onClickListener);
		// onClickListener reads this tag to find the bean for a tapped card.
		convertView.setTag(R.id.tag_position, position);
		PromotionGoodsBean modularData = getModels().get(position);
		boolean isGift = modularData.getIsGift() == 1;
		final ImageView goodsPicIv = (ImageView) convertView.findViewById(R.id.goods_pic);
		final TextView discountTV=(TextView) convertView.findViewById(R.id.discount);
		final RelativeLayout discountRl=(RelativeLayout)convertView.findViewById(R.id.discount_rl);
		TextView titleTv = (TextView) convertView.findViewById(R.id.title);
		TextView memberPriceTv = (TextView) convertView.findViewById(R.id.member_price);
		TextView priceTv = (TextView) convertView.findViewById(R.id.price_tv);
		ImageView goodsAttributeIv = (ImageView) convertView.findViewById(R.id.goods_attribute);
		ImageView goodsStateIv = (ImageView) convertView.findViewById(R.id.goods_state);
		TextView preSaletv=(TextView)convertView.findViewById(R.id.is_pre_sale);
		Button buyNowBtn = (Button)convertView.findViewById(R.id.btn_bugnow);
		// A gift hides the button, so the non-gift branch makes it visible again for a recycled
		// view.
		if (isGift) {
			buyNowBtn.setVisibility(View.GONE);//赠品不能单独购买
		} else {
			buyNowBtn.setVisibility(View.VISIBLE);
			buyNowBtn.setOnClickListener(this);
			// onClick reads this tag to look up the bean whose button was tapped.
			buyNowBtn.setTag(R.id.tag_position, position);
		}

		if (!StringUtils.isEmpty(modularData.getPicUrl())){
			// Square image side is half of the display width minus 30dp, e.g. 1080px wide at 3x
			// density: (1080 - 90) / 2 = 495px.
			int decode = (DimensUtil.getDisplayWidth(mContext) - DimensUtil.dpToPixels(mContext, 30)) / 2;
			RelativeLayout.LayoutParams linearParam =new RelativeLayout.LayoutParams(decode, decode);
			goodsPicIv.setLayoutParams(linearParam);
			String url = PictureSpaceCenter.getHandledUrl(mContext,modularData.getPicUrl(),400);
			WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_goods2,goodsPicIv);
		}
		if(!StringUtils.isEmpty(modularData.getDiscount())){
			String discount= CommonUtil.formatDiscount(modularData.getDiscount());
			// Discount "0" counts as no discount and hides the badge. An empty discount field
			// also hides it.
			if(!StringUtils.isEmpty(discount)&&!discount.equalsIgnoreCase("0")){
				// Two-line badge: the formatted discount with 折, then 特惠 on the next line.
				discountTV.setText(discount+"折\n特惠");
				discountRl.setVisibility(View.VISIBLE);
			}else{
				discountRl.setVisibility(View.GONE);
			}
		}else{
			discountRl.setVisibility(View.GONE);
		}
		
		if(!StringUtils.isEmpty(modularData.getTitle())){
			if("1".equals(modularData.getIsPreSale())){
				// Pre-sale titles (flag "1") get two full-width spaces in front; preSaletv is made
				// visible for the same items further down.
				titleTv.setText("　　"+modularData.getTitle());
			}else{
				titleTv.setText(modularData.getTitle());
			}
		}
		if (!isGift) {
			if (!StringUtils.isEmpty(""+modularData.getIsPreSale())) {
				// For non-gifts only, the button text follows the pre-sale flag; gifts keep no
				// visible button at all.
				if ("1".equals(modularData.getIsPreSale())){
					buyNowBtn.setText("立即购买");
					preSaletv.setVisibility(View.VISIBLE);
				}else{
					buyNowBtn.setText("加入购物车");
					preSaletv.setVisibility(View.GONE);
				}
			}
		}
		if (!StringUtils.isEmpty(""+modularData.getMemberPrice())) {
			memberPriceTv.setText("¥" + modularData.getMemberPrice());
		}
		if (!StringUtils.isEmpty(""+modularData.getPrice())) {
			priceTv.setText("¥" + modularData.getPrice());
			// The original price is struck through, with the member price shown beside it as the
			// price paid.
			priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}

		// Both prices are compared as strings, so equal values such as 59.9 and 59.9 hide the
		// struck price; any difference shows it.
		if ((""+modularData.getMemberPrice()).equals(""+modularData.getPrice())) {
			priceTv.setVisibility(View.GONE);
		} else {
			priceTv.setVisibility(View.VISIBLE);
		}
		if (!StringUtils.isEmpty(""+modularData.getItemTradeType())) {
			String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
			String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
			// Trade type 1 loads the bonded icon, 2 the direct-mail icon, each after passing the
			// view's current layout params to goodsTagModelWork; any other value hides the icon.
			if (modularData.getItemTradeType() == 1) {
				goodsAttributeIv.setVisibility(View.VISIBLE);
				goodsTagModelWork.getBondedIconLayoutParams(goodsAttributeIv.getLayoutParams());
				WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, goodsAttributeIv);
			} else if (modularData.getItemTradeType() == 2) {
				goodsAttributeIv.setVisibility(View.VISIBLE);
				goodsTagModelWork.getDirectMailIconLayoutParams(goodsAttributeIv.getLayoutParams());
				WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, goodsAttributeIv);
			} else {
				goodsAttributeIv.setVisibility(View.GONE);
			}
		}
		if (!StringUtils.isEmpty(""+modularData.getItemStatus())) {
			// Status 1 and 2 show different badges but both grey out and disable the button. This
			// must run after setOnClickListener above, which makes a view clickable again. Other
			// statuses restore colour and clickability, since a recycled view may carry a disabled
			// button.
			if (modularData.getItemStatus() == 1) {
				goodsStateIv.setImageResource(R.drawable.ic_yixiajia);
				goodsStateIv.setVisibility(View.VISIBLE);
				ShapeUtil.getInstance().setLightTextColorFull(buyNowBtn);
				buyNowBtn.setClickable(false);
			} else if (modularData.getItemStatus() == 2) {
				goodsStateIv.setImageResource(R.drawable.ic_sale_out);
				goodsStateIv.setVisibility(View.VISIBLE);
				ShapeUtil.getInstance().setLightTextColorFull(buyNowBtn);
				buyNowBtn.setClickable(false);
			} else {
				ShapeUtil.getInstance().setMainColorFull(buyNowBtn);
				buyNowBtn.setClickable(true);
				goodsStateIv.setVisibility(View.GONE);
			}
		}
		// Repeats the pre-sale label rule for every item, gifts included; a value other than "1"
		// or "0" leaves whatever visibility the recycled view had.
		if (!StringUtils.isEmpty(""+modularData.getIsPreSale())) {
			if ("1".equals(modularData.getIsPreSale())){
				preSaletv.setVisibility(View.VISIBLE);
			}else if("0".equals(modularData.getIsPreSale())){
				preSaletv.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_bugnow:
				// Taps arriving too soon after the previous one are dropped, so one product detail
				// request is sent per deliberate tap.
				if (fastClickAvoider.isFastClick()) {
					return;
				}
				Integer position = (Integer)v.getTag(R.id.tag_position);
				PromotionGoodsBean goodsBean = getItem(position);
				getProDetailData(v,goodsBean);
				// Assigned right after the detail request is issued; buy and addCartData read
				// these fields rather than the bean.
				proId = goodsBean.getLocalItemId();
				proType = ""+goodsBean.getItemType();
				break;
		}
	}

	/**
	 * Requests detail for the tapped item with customer, store and customer coordinates. On
	 * success the parsed detail is stored and loaded into the dialog. A pre-sale item gets button
	 * state 2 and is bought straight away when it has no SKU props and a group limit of 1;
	 * otherwise the dialog is shown. A non-pre-sale item gets state 1 and the dialog. Error
	 * responses show the server message as a toast; status-code errors are left empty.
	 */
	private void getProDetailData(final View v, final PromotionGoodsBean goodsBean) {
		Map<String,String> params = new HashMap<>();
		params.put("CustomerId", String.valueOf(Constants.getCustomerId()));
		params.put("ItemId", goodsBean.getLocalItemId());
		params.put("ItemType",""+goodsBean.getItemType());
		params.put("StoreId",storeId);
		params.put("Longitude",String.valueOf(App.getContext().customerLng));
		params.put("Latitude",String.valueOf(App.getContext().customerLat));

		StandardCallback standardCallback = new StandardCallback((Activity)mContext, true) {
			@Override
			public void onResult(BaseAnalysis baseAnalysis) {
				JsonAnalysis<ProDetailBean> analysis = new JsonAnalysis<>();
				proDetailModel = analysis.fromJson(baseAnalysis.getResult(), ProDetailBean.class);
				proSelectSkuDialog.setProData(proDetailModel,0);
				if (1 == (proDetailModel.getIsPreSale())) {
					proSelectSkuDialog.setBtnState(2);
					if ((proDetailModel.getSkuProps() == null
							|| proDetailModel.getSkuProps().length == 0)
							&& proDetailModel.getGroupLimitQuantity() == 1) {
						// The view passed in is the tapped buy button, so the cast holds; buy
						// hands it to setSafeBtn.
						buy(limitOneNoSku(),(Button)v);
					} else {
						proSelectSkuDialog.show();
					}
				} else {
					proSelectSkuDialog.setBtnState(1);
					proSelectSkuDialog.show();
				}
			}

			@Override
			public void onError(BaseAnalysis baseAnalysis) {
				ToastUtil.showToast(context, baseAnalysis.msg());
			}

            @Override
            public void onError(int statusCode) {

            }

        };

		standardCallback.setEnableToastError(false);
		RequestApi.getInstance().getProDetailInfo(params, standardCallback);

	}

	@Override
	public void buyNow(Map<String, String> selectValue, Button btn) {
		buy(selectValue,btn);
	}

	@Override
	public void addCart(Map<String, String> selectValue, Button btn) {
		addCartData(selectValue,btn);
	}

	@Override
	public void onClose() {
		
	}
	/**
	 * Card tap: gifts (isGift 1) open detail by business item id, all other goods by local item
	 * id, always with this adapter's store id.
	 */
	private View.OnClickListener onClickListener =new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Integer position = (Integer)v.getTag(R.id.tag_position);
			PromotionGoodsBean goodsBean = getItem(position);
			if (null!=goodsBean) {
				String itemId = "";
				if(goodsBean.getIsGift() == 1 ){
					itemId = goodsBean.getBusinessItemId();
				}else {
					itemId = goodsBean.getLocalItemId();
				}
				UIHelper.startGoodsDetail((BaseActivity)mContext,itemId,storeId);
			}
		}
	};

	/**
	 * Add-cart runs as two requests. submitBuyItem is sent first with the selection. Only when it
	 * succeeds does addProCart go out, with the same fields plus StoreNo from proDetailModel.
	 * Success of the second shows a toast and posts cart count and cart refresh events. A
	 * first-step error with status "001" shows its message; other failures show nothing.
	 */
	private void addCartData(final Map<String, String> selectValue, final Button btn) {
		Map<String, String> params = new HashMap<>();
		params.put("CustomerId", String.valueOf(Constants.getCustomerId()));
		params.put("ItemId",proId);
		params.put("ItemType",proType);
		params.put("ItemCount", selectValue.get("PRONNUM"));
		params.put("SkuId", selectValue.get("SELECTSKUID"));
		params.put("StoreId", storeId);
		// Operation type 3 sends IsVerifyExistGroupOrder as "1"; every other type sends "0".
		if (proSelectSkuDialog.getOperatottpeType() ==3 ) {
			params.put("IsVerifyExistGroupOrder", "1");
		} else {
			params.put("IsVerifyExistGroupOrder", "0");
		}
		StandardCallback callback = new StandardCallback((Activity)mContext, true) {
			@Override
			public void onResult(BaseAnalysis analysis) {
				Map<String, String> params = new HashMap<>();
				params.put("CustomerId", String.valueOf(Constants.getCustomerId()));
				params.put("ItemId", proId);
				params.put("ItemType", proType);
				params.put("StoreNo", proDetailModel.getStoreNo());
				params.put("StoreId", storeId);
				params.put("ItemCount", selectValue.get("PRONNUM"));
				params.put("SkuId", selectValue.get("SELECTSKUID"));
				if (proSelectSkuDialog.getOperatottpeType() == 3) {
					params.put("IsVerifyExistGroupOrder", "1");
				} else {
					params.put("IsVerifyExistGroupOrder", "0");
				}
				StandardCallback standardCallback = new StandardCallback((Activity)mContext, true) {
					@Override
					public void onResult(BaseAnalysis analysis) {
						ToastUtil.showToast(context, "加入购物车成功");
								EventPostCenter.getInstance().refreshShopCartNum();
								EventPostCenter.getInstance().refreshShopCart();
					}

                    @Override
                    public void onError(int statusCode) {

                    }

                };
				RequestApi.getInstance().addProCart(params, standardCallback);
			}

			@Override
			public void onError(BaseAnalysis baseAnalysis) {
				if (baseAnalysis.getStatus().equals("001")) {
					ToastUtil.showToast(mContext, baseAnalysis.msg());
				}
			}

            @Override
            public void onError(int statusCode) {

            }

        }.setSafeBtn(btn);
		RequestApi.getInstance().submitBuyItem(params, callback);
	}

	/**
	 * Builds the selection the dialog would otherwise supply: quantity "1", SKU id "0" and an
	 * empty SKU name group. The price is the group price when a group activity id is present, else
	 * the member price, plus the detail's promotion flag.
	 */
	private Map<String, String> limitOneNoSku() {
		Map<String, String> params = new HashMap<>();
		params.put("PRONNUM", "1");
		params.put("SELECTSKUID", "0");
		params.put("SELECTSKUNAMEGROUP", "");
		if (!StringUtils.isEmpty(proDetailModel.getGroupActivityId())) {
			params.put("SELECTSKUPRICE", proDetailModel.getGroupPrice());
		} else {
			params.put("SELECTSKUPRICE", proDetailModel.getMemberPrice());
		}
		params.put("SELECTSKUIDGRISPROMOTION", String.valueOf(proDetailModel.getIsPromotion()));
		return params;
	}
	/**
	 * Submits the purchase for proId. Operation type 3 also sends the group activity id. On
	 * success it logs the analytics event and opens order confirmation with the parameters from
	 * getBugH5Params. Error statuses are handled in onError below.
	 */
	private void buy(final Map<String, String> selectValue, final Button btn) {
		Map<String, String> params = new HashMap<>();
		params.put("CustomerId", String.valueOf(Constants.getCustomerId()));
		params.put("ItemId", proId);
		params.put("ItemType",proType);
		params.put("ItemCount", selectValue.get("PRONNUM"));
		params.put("SkuId", selectValue.get("SELECTSKUID"));
		params.put("StoreId", storeId);
		if (proSelectSkuDialog.getOperatottpeType() ==3 ) {
			params.put("GroupActivityId", proDetailModel.getGroupActivityId());
			params.put("IsVerifyExistGroupOrder", "1");
		} else {
			params.put("IsVerifyExistGroupOrder", "0");
		}
		StandardCallback callback = new StandardCallback((Activity)mContext, false,false) {

			@Override
			public void onResult(BaseAnalysis baseAnalysis) {
				MobclickAgent.onEvent(mContext,"goodsDetailBuyEvent");//统计事件：跳转到确认订单页面
				String h5Params = getBugH5Params(selectValue);
				UIHelper.startCheckOrder((BaseActivity) mContext,h5Params);
			}

			@Override
			public void onError(BaseAnalysis baseAnalysis) {
                // Built before the status checks so each GroupTipsDialog gets the same order
                // parameters together with the response result.
                String h5Params=getBugH5Params(selectValue);
				// 001/004 只提示消息，005-008 以不同模式弹出拼团提示框
				if (baseAnalysis.getStatus().equals("001")||baseAnalysis.getStatus().equals("004")) {
					ToastUtil.showToastLong(context, baseAnalysis.getValue("Message"));
				} else if (baseAnalysis.getStatus().equals("005")) {
					GroupTipsDialog dialog = new GroupTipsDialog(context);
					dialog.setProData(proDetailModel,0,h5Params,baseAnalysis.getResult());
				} else if (baseAnalysis.getStatus().equals("006")) {
					GroupTipsDialog dialog = new GroupTipsDialog(context);
					dialog.setProData(proDetailModel,2,h5Params,baseAnalysis.getResult());
				} else if (baseAnalysis.getStatus().equals("007")) {
					GroupTipsDialog dialog = new GroupTipsDialog(context);
					dialog.setProData(proDetailModel,1,h5Params,baseAnalysis.getResult());
				} else if (baseAnalysis.getStatus().equals("008")) {
					GroupTipsDialog dialog = new GroupTipsDialog(context);
					dialog.setProData(proDetailModel,3,h5Params,baseAnalysis.getResult());
				}

			}

            @Override
            public void onError(int statusCode) {

            }

        }.setSafeBtn(btn);
		RequestApi.getInstance().submitBuyItem(params, callback);
	}

	/**
	 * Builds an unencoded query string for the single cart line. For quantity 2, SKU 15 and store
	 * s1 it starts with
	 * "storeCartItems[0].checked=true&storeCartItems[0].addQuantity=2&storeCartItems[0].skuId=15",
	 * then adds shop and item ids and "&storeId=s1". Item type 1 also adds the cross-border flag
	 * and an isPromotion value.
	 */
	private String getBugH5Params(Map<String, String> selectValue) {
		StringBuffer result = new StringBuffer();
		result.append(String.format("storeCartItems[0].checked=%s", "true"));
		result.append(String.format("&storeCartItems[0].addQuantity=%s", selectValue.get("PRONNUM")));
		result.append(String.format("&storeCartItems[0].skuId=%s", selectValue.get("SELECTSKUID")));
		result.append(String.format("&storeCartItems[0].tmallShopId=%s", proDetailModel.getBusinessId()));
		result.append(String.format("&storeCartItems[0].localItemId=%s", proDetailModel.getLocalItemId()));
		result.append(String.format("&storeId=%s", storeId));
		if (1 == proDetailModel.getItemType()) {
			result.append(String.format("&storeCartItems[0].isCrossBorder=%s", proDetailModel.getIsCrossBorderProduct()));
			if (StringUtils.isEmpty(proDetailModel.getGroupActivityId())) {
				String value = null == selectValue.get("SELECTSKUIDGRISPROMOTION") ? "1" : "0";
				result.append(String.format("&isPromotion=%s", value));
			} else {
				// Operation type 3 with a group activity appends groupActivityId and fixes
				// isPromotion at 1; otherwise the selection's promotion flag is sent as is.
				if (proSelectSkuDialog.getOperatottpeType() ==3 ){
					result.append(String.format("&groupActivityId=%s", proDetailModel.getGroupActivityId()));
					result.append(String.format("&isPromotion=%s", "1"));
				}else{
					result.append(String.format("&isPromotion=%s", selectValue.get("SELECTSKUIDGRISPROMOTION")));
				}
			}
		}
		return result.toString();
	}
}
