/*
 * Binds a list of GoodsBean products into recycled item_goods rows. Each row shows the image, the
 * price with a struck-through original price, a title with a presale mark, a discount, a
 * trade-type tag, the like count and a cart button. Per-row behaviour is steered by adapter-wide
 * flags set through the constructors and setters (goodsType, brand area mode, favourites mode,
 * cart visibility), so these should be set before the list is drawn. getView stores each row's
 * position as a view tag, and two shared listeners read it back to index datas. One toggles the
 * like through RequestApi and updates the bean in place; the other opens the product detail or
 * starts adding to the cart.
 */
package app.zalletix.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.view.productDetail.widget.ProductListAddCarView;
import app.zalletix.view.productList.ScannerCameraActivity;
import app.zalletix.view.productList.scanerbuy.scannerutils.CaptureActivity;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品适配器
 */
public class GoodsAdapter extends U1CityAdapter<GoodsBean> {
	private static final String TAG = GoodsAdapter.class.getName();
	/** 标签规则model管理 */
	private GoodsTagModelWork goodsTagModelWork;
	/** 用来标识是否为喜欢列表数据，当喜欢列表数据喜欢商品后，列表项应删除 */
	private boolean isFavorList = false;
	/**品牌专区*/
	private boolean isBrandPrefecture = false;

	/** 是否要显示加入购物车图标 默认为true，不显示为false */
	private boolean isShowShoppingCart = true;
	DecimalFormat dfTo = new DecimalFormat("0");
	/**
	 * Two-decimal format used for every displayed price, e.g. 59.9 is shown as "59.90".
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * Also checked against the scanner activities in the cart branch and passed to analytics and
	 * toasts; the no-argument constructor leaves it null.
	 */
	private Activity context;
	/**
	 * Only logged when a brand-area item is opened.
	 */
	private int storeId = 0;
	/**
	 * Created once per adapter and reused for every cart request that does not come from a scanner
	 * screen.
	 */
	private ProductListAddCarView productListAddCarView;

	public GoodsAdapter() {
		super();
		initOption();
	}

	public GoodsAdapter(Activity context) {
		super(context);
		this.context = context;
		initOption();
	}

	public GoodsAdapter(Activity context, List<GoodsBean> datas) {
		super(context, datas);
		this.context = context;
		initOption();
	}

	public GoodsAdapter(Activity context,boolean isBrandPrefecture,int storeId ) {
		super(context);
		this.context = context;
		this.isBrandPrefecture =   isBrandPrefecture;
		this.storeId = storeId;
		initOption();
	}

	public void setShowShoppingCart(boolean isShowShoppingCart) {
		this.isShowShoppingCart = isShowShoppingCart;
	}

	/**
	 * Layout variant read by getView: 1 shows the sales count, 2 to 7 choose the background and
	 * like visibility, and 4 also hides the cart button.
	 */
	private int goodsType = 0;
	public int getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}
	/**
	 * Called by every constructor after context is assigned, because both helpers are built from
	 * it.
	 */
	private void initOption() {
		goodsTagModelWork = GoodsTagModelWork
				.getInstance(context);
		productListAddCarView = new ProductListAddCarView(context);

	}

	/**
	 * 当喜欢列表数据喜欢商品后，列表项应删除
	 * 
	 * @param isFavorList
	 *            是否为喜欢列表数据
	 */
	public void setIsFavorList(boolean isFavorList) {
		this.isFavorList = isFavorList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 加载布局
		if (convertView == null) {
			// A view is inflated only when none is recycled, and a reused view keeps the
			// visibility and text of its previous row. For that reason the branches below set
			// visibility explicitly in both directions.
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_goods, null);
		}

		ImageView goodsIv = (ImageView) ViewHolder.get(convertView,
				R.id.item_goods_iv);
		TextView titleTv = (TextView) ViewHolder.get(convertView,
				R.id.item_goods_title_tv);
		TextView priceTv = (TextView) ViewHolder.get(convertView,
				R.id.item_goods_price_tv);
		TextView oldPriceTv = (TextView) ViewHolder.get(convertView,
				R.id.item_goods_old_price_tv);
		TextView likeCb = (TextView) ViewHolder.get(convertView,
				R.id.item_goods_like_tv);
		TextView toastTv = (TextView) ViewHolder.get(convertView,
				R.id.item_goods_toast_tv);// 商品已下架
		TextView discountTv = (TextView) ViewHolder.get(convertView,
				R.id.item_goods_discount_tv); // 商品折扣TextView
		ImageView tagIv = (ImageView) ViewHolder.get(convertView,
				R.id.item_national_tag); // 备案标签图标
		ImageView iv_add_cart = (ImageView) ViewHolder.get(convertView,
				R.id.iv_add_cart);
		RelativeLayout goodsRl = (RelativeLayout) ViewHolder.get(convertView,
				R.id.item_goods_rl);
		RelativeLayout itemBackgroundRl = (RelativeLayout) ViewHolder.get(
				convertView, R.id.item_goods_background_rl);

		// A null bean leaves the recycled row as it was and attaches no listeners.
		GoodsBean goodsModel = datas.get(position);
		if (goodsModel != null) {

			String picUrl = goodsModel.getPicUrl();

			// 图片加载
			picUrl = PictureSpaceCenter.getHandledUrl(App.getContext(), picUrl, 400);
			WelreVioImageLoader.getInstance().loadImage(picUrl,
					R.drawable.ic_goods_default, goodsIv);
			// The cart icon is red only for an on-sale (status 0) non-presale item and gray
			// otherwise. It is hidden when carts are turned off or goodsType is 4.
			if (isShowShoppingCart && !(goodsType == 4)) {
				iv_add_cart.setVisibility(View.VISIBLE);
				iv_add_cart.setImageResource(goodsModel.getItemStatus() == 0
						&& goodsModel.getIsPreSale() != 1 ? R.drawable.ic_shopping_car_red
						: R.drawable.ic_shopping_car_gray);
			} else {
				iv_add_cart.setVisibility(View.GONE);
			}
			TextView hotSaleTv = (TextView) ViewHolder.get(convertView,
					R.id.item_goods_sale_num_tv);
			// The sales line appears only in variant 1 with a positive count, e.g. a saleNum of 35
			// shows "销量35".
			if (goodsType == 1&&goodsModel.getSaleNum()>0) {
				setItemBackGroundColor(itemBackgroundRl, R.color.background_color);
				hotSaleTv.setVisibility(View.VISIBLE);
				hotSaleTv.setText("销量" + goodsModel.getSaleNum());
			} else{
				hotSaleTv.setVisibility(View.GONE);
			}

			double memberPrice = goodsModel.getMemberPrice();
			// The flag is set on the paint on every bind, so the old price always draws crossed
			// out.
			oldPriceTv.getPaint().setFlags(
					Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);// 设置删除线
			double price = goodsModel.getPrice();
			Debug.i(TAG, price + "");
			// A zero list price falls back to the promotion price, which must parse as a double.
			if(StringUtils.isEmpty(price+"")||price==0){
				price=Double.valueOf(goodsModel.getPromotionPrice());
			}

			// 会员价
			setMemberPrice(priceTv, oldPriceTv, memberPrice, price);
			likeCb.setText(goodsModel.getLikeNum() + "");
			// Brand-area rows get 1 px padding, a stretched image and a plain title; other rows
			// mark presale titles with an image.
			if(isBrandPrefecture){
				goodsRl.setPadding(1,1,1,1);
				goodsIv.setScaleType(ImageView.ScaleType.FIT_XY);
				StringUtils.setText(titleTv,goodsModel.getTitle());
			}else{
			if (1 == goodsModel.getIsPreSale()) {
				// Prepends the two characters "预售", and setTextFrame then covers indexes 0 to 2
				// with the presale drawable.
				setTextFrame(titleTv, "预售" + goodsModel.getTitle(), 0, 2);
			} else{
				StringUtils.setText(titleTv,goodsModel.getTitle());
			}
			}
			// Cases 3 to 7 set the background; case 4 shows the like view, while 5, 6 and 7 hide
			// it.
			switch (goodsType) {
			case 3:
				setItemBackGroundColor(itemBackgroundRl, R.color.background_color);
				break;
			case 4:
				likeCb.setVisibility(View.VISIBLE);
				setItemBackGroundColor(itemBackgroundRl, android.R.color.white);
				break;
			case 5:
				setItemBackGroundColor(itemBackgroundRl, R.color.background_color);
				likeCb.setVisibility(View.GONE);
				
				break;
			case 6:
				likeCb.setVisibility(View.GONE);
				setItemBackGroundColor(itemBackgroundRl, android.R.color.white);
				break;
			case 7:
				setItemBackGroundColor(itemBackgroundRl, R.color.white);
				likeCb.setVisibility(View.GONE);
				break;

			default:
				break;
			}
			// Variant 2 hides likes on a white background; every other variant hides the notice
			// first.
			if (goodsType == 2) {
				likeCb.setVisibility(View.GONE);
				setItemBackGroundColor(itemBackgroundRl, R.color.white);
			} else{
				toastTv.setVisibility(View.GONE);
			}
			// The item status sets the notice last, so it overrides the line above: 1 shows 已下架, 2
			// shows 已售罄, and anything else hides it.
			if (goodsModel.getItemStatus() == 1) {
				toastTv.setVisibility(View.VISIBLE);
				toastTv.setText("已下架");
			} else if (goodsModel.getItemStatus() == 2) {
				toastTv.setVisibility(View.VISIBLE);
				toastTv.setText("已售罄");
			} else{
				toastTv.setVisibility(View.GONE);
			}
			
			// Keeps an empty string when the bean has no discount, so setDiscount hides the badge.
			String discounts="";
			if(!StringUtils.isEmpty(goodsModel.getDiscount())){
				 discounts= goodsModel.getDiscount();
			}
			
			setDiscount(discountTv, goodsModel, memberPrice, discounts);

			String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
			String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();

			// Trade type 1 shows the bonded icon and type 2 the direct-mail icon, each only when
			// its URL is non-empty; otherwise the tag is hidden.
			if ((1 == goodsModel
					.getItemTradeType())
					&& !StringUtils.isEmpty(bondedIconUrl)) { // 保税仓
				tagIv.setVisibility(View.VISIBLE);
				goodsTagModelWork.getBondedIconLayoutParams(tagIv
						.getLayoutParams());
				WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, tagIv);
			} else if ((2 == goodsModel
					.getItemTradeType())
					&& !StringUtils.isEmpty(directMailIconUrl)) { // 直邮
				tagIv.setVisibility(View.VISIBLE);
				goodsTagModelWork.getDirectMailIconLayoutParams(tagIv
						.getLayoutParams());
				WelreVioImageLoader.getInstance().loadImage(directMailIconUrl,
						tagIv);
			} else { // 无图标
				tagIv.setVisibility(View.GONE);
			}

			// In favourites mode every shown bean is marked liked on the bean itself, so a click
			// on its like acts as an unlike.
			if (isFavorList) {
				goodsModel.setHasLike("1");
			}
			if (goodsModel.getHasLike() == 1) {
				likeCb.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.way_ic_selected, 0, 0, 0);
			} else {
				likeCb.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.way_ic_unchecked, 0, 0, 0);
			}

			// EventLogic事件监听
			goodsRl.setOnClickListener(onClickListener);
			// Each clickable view carries its row position so the shared listeners can look it up
			// in datas. It is rewritten on every bind because views are recycled.
			goodsRl.setTag(R.id.tag_position, position);
			likeCb.setOnClickListener(likeOnClickListener);
			likeCb.setTag(R.id.tag_position, position);
			
			iv_add_cart.setOnClickListener(onClickListener);
			iv_add_cart.setTag(R.id.tag_position, position);

		}
		return convertView;
	}

	/**
	 * Hides the badge when the price equals the member price or the discount is empty or outside
	 * (0, 10). Otherwise the formatted value plus 折 is shown, e.g. "8.5" gives "8.5折" and "8.0"
	 * gives "8折".
	 */
	private void setDiscount(TextView discountTv, GoodsBean goodsModel,
			double memberPrice, String discounts) {
		if (goodsModel.getPrice() == memberPrice
				|| StringUtils.isEmpty(discounts)
				|| BaseParser.parseDouble(discounts) <= 0.0
				|| BaseParser.parseDouble(discounts) >= 10.0) {
			discountTv.setVisibility(View.GONE);
		} else {
			String formatDiscount = formatDiscount(discounts);

			discountTv.setText(formatDiscount + "折");
			discountTv.setVisibility(View.VISIBLE);
		}
	}

	private void setItemBackGroundColor(RelativeLayout itemBackgroundRl,
			int background_color) {
		// Takes a color resource id, not a color value, and resolves it through the adapter's
		// context.
		itemBackgroundRl.setBackgroundColor(getContext().getResources()
				.getColor(background_color));
	}

	/**
	 * A positive member price is shown with its last two characters (the decimals) sized at 11dp.
	 * The list price is struck through only when it is higher, e.g. member 59.9 and price 79 give
	 * "59.90" and "¥79.00". Otherwise the old price is INVISIBLE, so its space is kept. A
	 * non-positive member price shows the list price plainly and clears the old text.
	 */
	private void setMemberPrice(TextView priceTv, TextView oldPriceTv,
			double memberPrice, double price) {
		SpannableStringBuilder differentSizeText;
		if (memberPrice > 0) {
			String str = df.format((memberPrice)) + "";
			Debug.i(TAG,
                    "price =" + str);

			differentSizeText = SpannableStringUtil
					.getDifferentSizeText(new SpannableStringBuilder(str),
							DimensUtil.dpToPixels(context, 11.0F), str.length() - 2, str.length());
			priceTv.setText(differentSizeText);
			if (memberPrice < price) {
				oldPriceTv.setText("¥" + df.format(price));
				oldPriceTv.setVisibility(View.VISIBLE);
				
			} else {
				oldPriceTv.setVisibility(View.INVISIBLE);
			}
		} else {
			priceTv.setText(df.format(price));
			oldPriceTv.setText("");
		}
	}

	/**
	 * 设置文本前加图片 ImageSpan 第二个参数：这个参数是一个包括在您需要插图片显示的文本
	 * 中，Spanned.SPAN_EXCLUSIVE_EXCLUSIVE的范围内的起始位置 第三个参数:这个参数是一个包括在您需要插图片显示的文
	 * 本中的结束位置
	 */
	private void setTextFrame(TextView textView, String prefix, int start,
			int stop) {
		SpannableString msp = new SpannableString(prefix);

		Drawable drawable = getContext().getResources().getDrawable(
				R.drawable.ic_pre_sale_xxh);

		// Shrinks the icon to five sixths of its intrinsic size with integer division, e.g. 60 by
		// 36 px becomes 50 by 30.
		drawable.setBounds(0, 0,
				drawable.getIntrinsicWidth() - drawable.getIntrinsicWidth() / 6,
				drawable.getIntrinsicHeight() - drawable.getIntrinsicHeight()
						/ 6);

		/**
		 * 要让图片替代指定的文字就要用ImageSpan
		 */
		ImageSpan span = new ImageSpan(drawable);

		/**
		 * 包括start但是不包括stop，这之间的文字被图片取代
		 */
		msp.setSpan(span, start, stop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(msp);
		textView.setMovementMethod(LinkMovementMethod.getInstance());

	}

	/*
	 * 计算折扣，并格式化该折扣
	 */
	private String getDiscount(double price, double memberPrice) {
		String discount = "";
		// 根据市场价(price)和会员价(memberPrice)计算折扣
		if (price == 0.0) {
			discount = "10";
		} else {
			DecimalFormat df = new DecimalFormat("0.0");
			discount = df.format((memberPrice) / price * 10);
		}
		return discount;
	}

	// 判断折扣是否有小数点
	private String formatDiscount(String discount) {
		// Cuts the text at the point when the first decimal digit is 0, e.g. "8.0" becomes "8"
		// while "8.5" stays. A value that is not above zero becomes empty.
		if (BaseParser.parseDouble(discount) > 0.0) {
			int i = discount.indexOf(".");
			if (String.valueOf(discount.charAt(i + 1)).equals("0")) {
				discount = discount.substring(0, i);
			}
		} else {
			discount = "";
		}
		return discount;
	}

	/**
	 * 喜欢点击事件
	 */
	private View.OnClickListener likeOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {

			// The position tag was set in getView, and the bean is read from datas at click time.
			int position = (Integer) v.getTag(R.id.tag_position);

			final GoodsBean goodsModel = datas.get(position);
			if (goodsModel == null || StringUtils.isEmpty(goodsModel.getLocalItemId())) {
				return;
			}


			// attention 0 asks the server to unlike an already liked item, 1 to like it.
			int attention;
			if (goodsModel.getHasLike() == 1) {//不喜欢
				attention = 0;
				MobclickAgent.onEvent(context, "goodsLikeEvent");
			} else {
				MobclickAgent.onEvent(context, "goodsCancelLikeEvent");
				attention = 1;
			}

			// Any positive item type is sent as 1; zero or negative values pass through unchanged.
			int itemType = goodsModel.getItemType();
			if (itemType > 0) {
				itemType = 1;
			}
			RequestApi.getInstance().submitNewCustomerFavor(itemType,Constants.getCustomerId()+"", goodsModel.getLocalItemId(),
					attention, goodsModel.getStoreId(),
					new HttpCallBack((BaseActivity) GoodsAdapter.this.getContext()) {
						@Override
						public void onSuccess(JSONObject response) {
							Debug.d(TAG, response + "");
							BaseAnalysis analysis = new BaseAnalysis(response);
							// The bean changes only after the server reports success; on failure
							// only a log line is written.
							if (analysis.success()) {
								if (goodsModel.getHasLike() == 1) {
									goodsModel.setHasLike("0");
									goodsModel.setLikeNum(goodsModel.getLikeNum() - 1 + "");
									if (isFavorList) {
										// In favourites mode an unliked item leaves the list.
										// Removing by object rather than position still finds it
										// if rows shifted while the request was pending.
										datas.remove(goodsModel);
									}
								} else {
									goodsModel.setHasLike("1");
									goodsModel.setLikeNum(goodsModel.getLikeNum() + 1 + "");
								}

								// Redraws rows with the new like state and count, then broadcasts
								// so another screen can refresh its favourite total.
								notifyDataSetChanged();

								// 更新我的Fragment的喜欢总数量
								Intent intent = new Intent();
								intent.setAction("ACTION_REFRESH_FAVOR_NUM");
								GoodsAdapter.this.getContext().sendBroadcast(intent);
							}
						}

						@Override
						public void onFailure(VolleyError error) {

							Debug.d(TAG, error.getMessage() + "");

						}
					});
		}
	};
	
	/**
	 * 商品点击及加入购物车事件
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag(R.id.tag_position);

			Debug.d(TAG, "position="+position);
			
			final GoodsBean goodsModel = datas.get(position);

			// Both the row and the cart icon share this listener, so the clicked view's id decides
			// the action.
			switch (v.getId()) {
			case R.id.item_goods_rl: // 跳转商品详情
				if (goodsModel == null || StringUtils.isEmpty(goodsModel.getLocalItemId())) {
					return;
				}
				if(isBrandPrefecture){
					Debug. d("BrandPrefectureStoreId",String.valueOf(storeId));
                    UIHelper.startGoodsDetail(getContext(), goodsModel.getLocalItemId(), goodsModel.getStoreId() + "");
				}else{
					// Both branches pass the same item and store ids; the store 0 path casts the
					// context to BaseActivity first.
					if(0==goodsModel.getStoreId()){
					UIHelper.startGoodsDetail((BaseActivity) getContext(), goodsModel.getLocalItemId(), goodsModel.getStoreId()+"");
				}else{
					UIHelper.startGoodsDetail(getContext(), goodsModel.getLocalItemId(), goodsModel.getStoreId()+"");
				}
				}
				break;

			case R.id.iv_add_cart://加入购物车
				// Scanner screens use their own SKU request, and all others go through the shared
				// ProductListAddCarView with the item's store count.
				if(goodsModel.getIsPreSale()!=1&&goodsModel.getItemStatus()==0) {

					if (context instanceof CaptureActivity) {
						ProDetailBean proDetailModel = new ProDetailBean();
						proDetailModel.setLocalItemId(goodsModel.getLocalItemId());
						((CaptureActivity) context).requestItemSkuInfo(proDetailModel, 1);
					} else if (context instanceof ScannerCameraActivity) {
						ProDetailBean proDetailModel = new ProDetailBean();
						proDetailModel.setLocalItemId(goodsModel.getLocalItemId());
						((ScannerCameraActivity) context).requestItemSkuInfo(proDetailModel, 1);
					} else {
						productListAddCarView.requestItemSkuInfo(context, v, goodsModel.getStoreId(), goodsModel.getLocalItemId(), goodsModel.getStoreCount() + "");
					}
				}else if(goodsModel.getItemStatus()!=0) {
					ToastUtil.showToast(context, "商品库存不足");
				}else{
					ToastUtil.showToast(context, "预售商品暂无法加入购物车");
				}
				break;
				default:
				break;
			}
		}
	};
}
