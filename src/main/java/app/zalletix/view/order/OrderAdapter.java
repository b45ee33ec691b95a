/*
 * Renders an order list where each order appears as a header row, one row per goods item and a
 * footer row. Row types 0, 1 and 2 decide how views are recycled. The footer shows the order
 * amount, an action button and a confirm-receipt button. The action button's label and tap
 * behaviour depend on the order's status and fields: show a verification or pick-up code, open
 * logistics, or go to payment. Confirm receipt goes through OrderConfirmReceiveShower, which calls
 * back onConfirm to submit the request. On success the adapter broadcasts refreshes and opens the
 * evaluation center. Tapping any row opens the order's detail screen.
 */
package app.zalletix.view.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.BroadCastManager;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.MultiPackageBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.presenter.order.OrderStatusUtil;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MultiViewTypeAdapter;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.view.pay.PayActivity;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class OrderAdapter extends MultiViewTypeAdapter<OrderBean> implements OrderConfirmReceiveShower.OnConfirmListener {
	/**
	 * Formats goods prices with exactly two decimals, so 12.5 becomes "12.50".
	 */
	private DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * One dialog helper is built per adapter and reused for every order; its positive button leads
	 * back into onConfirm.
	 */
	private OrderConfirmReceiveShower orderConfirmReceiveShower;
	/**
	 * Used only by actionListener to ignore rapid repeated taps before showing a pick-up code.
	 */
	private FastClickAvoider fastClickAvoider = new FastClickAvoider();
	private boolean isEWater;

	/**
	 * Registering the adapter as the dialog's listener is what lets a confirmed dialog reach
	 * confirmReceive.
	 */
	public OrderAdapter(Context context) {
		super(context);
		orderConfirmReceiveShower = new OrderConfirmReceiveShower(context);
		orderConfirmReceiveShower.setOnConfirmListener(this);
	}

	public OrderAdapter(Context context, boolean isEWaterOrder) {
		super(context);
		orderConfirmReceiveShower = new OrderConfirmReceiveShower(context);
		orderConfirmReceiveShower.setOnConfirmListener(this);
		isEWater = isEWaterOrder;
	}

	@Override
	public int getCenterItemsCount(int topIndex) {
		int count = 0;

		OrderBean orderBean = getModels().get(topIndex);
		if (orderBean != null && orderBean.getItemList() != null) {
			count = orderBean.getItemList().length;
		}

		return count;
	}

	@Override
	public View getHeaderView(int topIndex, View convertView, ViewGroup parent) {
		// The tag at Integer.MIN_VALUE holds the row type (0 header here, 1 goods, 2 footer). A
		// recycled view of another type is released and replaced from this type's cache, or
		// inflated if the cache is empty.
		if (convertView == null
				|| ((Integer) convertView.getTag(Integer.MIN_VALUE)) != 0) {
			releaseItem(convertView);

			// 先从缓存中取出视图，没有则新建
			convertView = getItemFromCache(0);

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_order_bill_head, null);
			}
		}

		OrderBean orderBean = getModels().get(topIndex);

		// The position tag is rewritten on every bind because views are recycled;
		// orderItemClickListener reads it to find the order.
		convertView.setTag(R.id.tag_position, topIndex);
		convertView.setOnClickListener(orderItemClickListener);
		
		getOrderHeadView(orderBean, convertView);

		return convertView;
	}

	@Override
	public View getCenterItemView(int topIndex, int centerItemIndex,
			View convertView, ViewGroup parent) {
		if (convertView == null
				|| ((Integer) convertView.getTag(Integer.MIN_VALUE)) != 1) {
			releaseItem(convertView);

			// 先从缓存中取出视图，没有则新建
			convertView = getItemFromCache(1);

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_order_goods, null);
			}
		}

		OrderBean orderBean = getModels().get(topIndex);

		convertView.setTag(R.id.tag_position, topIndex);
		convertView.setOnClickListener(orderItemClickListener);

		getOrderGoodsView(orderBean, centerItemIndex, convertView);

		return convertView;
	}

	@Override
	public View getFooterView(int topIndex, View convertView, ViewGroup parent) {
		if (convertView == null
				|| ((Integer) convertView.getTag(Integer.MIN_VALUE)) != 2) {
			releaseItem(convertView);

			// 先从缓存中取出视图，没有则新建
			convertView = getItemFromCache(2);

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_order_bill_foot, null);
			}
		}

		OrderBean orderBean = getModels().get(topIndex);

		convertView.setTag(R.id.tag_position, topIndex);
		convertView.setOnClickListener(orderItemClickListener);

		getOrderFootView(convertView, topIndex, orderBean);
		
		return convertView;
	}

	/**
	 * 初始化订单的商品项
	 *
	 * @param orderBean
	 * @param orderGoodsIndex
	 * @param convertView
	 */
	public void getOrderGoodsView(OrderBean orderBean, int orderGoodsIndex,
			View convertView) {
		// orderGoodsIndex must lie within the item array; a null entry skips all binding for this
		// row.
		OrderGoodsBean orderGoodsBean = orderBean.getItemList()[orderGoodsIndex];

		if (orderGoodsBean != null) {
			TextView desTv = (TextView) ViewHolder.get(convertView,
					R.id.item_order_goods_description_tv);
			StringUtils.setText(desTv, orderGoodsBean.getTitle());
			TextView skuTv = (TextView) ViewHolder.get(convertView,
					R.id.item_order_goods_sku_tv);
			// An empty SKU is cleared explicitly so a recycled row does not keep another item's
			// SKU.
			if (StringUtils.isEmpty(orderGoodsBean.getProductSKU())) {
			    skuTv.setText("");
			} else {
			    skuTv.setText(orderGoodsBean.getProductSKU());
			}

			TextView priceTv = (TextView) ViewHolder.get(convertView,
					R.id.item_order_goods_price_tv);
			TextView numTv = (TextView) ViewHolder.get(convertView,
					R.id.item_order_goods_num_tv);
			TextView returnNumTv = (TextView) ViewHolder.get(convertView,
					R.id.item_order_goods_return_num_tv);
			//积分订单金额显示
			TextView integrationTv = (TextView) ViewHolder.get(convertView,
					R.id.item_order_goods_integration_tv);
			// Integral orders show the integration label instead of money: price, quantity and
			// return text are blanked.
			if (orderBean.isIntegralOrder()) {
				integrationTv.setVisibility(View.VISIBLE);
				priceTv.setText("");
				numTv.setText("");
				returnNumTv.setText("");
			} else {
				integrationTv.setVisibility(View.GONE);
				String price = "¥" + df.format(orderGoodsBean.getProductPrice());
				priceTv.setText(price);
				numTv.setText("x" + orderGoodsBean.getNum());

				try {
					//当订单配送状态为已发货,要显示退货数
					if (orderGoodsBean.getReturnNum() > 0 && orderBean != null && !StringUtils.isEmpty(orderBean.getSendTime())) {
						returnNumTv.setText("退货数 (x" + orderGoodsBean.getReturnNum() + ")");
						returnNumTv.setVisibility(View.VISIBLE);
					} else {
						returnNumTv.setVisibility(View.GONE);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					returnNumTv.setVisibility(View.GONE);
				}

			}

			TextView orderExplainTv = (TextView) ViewHolder.get(convertView, R.id.item_order_bill_foot_explain_notice_tv);
			ImageView borderIv = (ImageView) ViewHolder.get(convertView, R.id.footer_order_goods_border_view);
			// The order explanation and its border appear only under the last goods row, and only
			// when the explanation is non-empty.
			if (orderGoodsIndex == orderBean.getItemList().length - 1 && !StringUtils.isEmpty(orderBean.getOrderExplain())) {
				orderExplainTv.setText(orderBean.getOrderExplain());
				orderExplainTv.setVisibility(View.VISIBLE);
				borderIv.setVisibility(View.VISIBLE);
			} else {
				orderExplainTv.setVisibility(View.GONE);
				borderIv.setVisibility(View.GONE);
			}
			ImageView whiteBorderIv = (ImageView) ViewHolder.get(convertView, R.id.footer_order_goods_white_border_view);

			// The white separator sits between goods rows and is hidden on the last one.
			if (orderGoodsIndex == orderBean.getItemList().length - 1)
				whiteBorderIv.setVisibility(View.GONE);
			else
				whiteBorderIv.setVisibility(View.VISIBLE);


			ImageView imageView = (ImageView) ViewHolder.get(convertView,
					R.id.item_order_goods_iv);

			// Shows a loading placeholder drawable until the goods picture arrives.
			WelreVioImageLoader.getInstance().loadImage(
					orderGoodsBean.getPicPath(),
					R.drawable.list_loading_goods2, imageView);

		}
	}

	/**
	 * 初始化订单头部
	 *
	 * @param orderBean
	 * @param convertView
	 */
	public void getOrderHeadView(OrderBean orderBean, View convertView) {

		TextView storeTv = (TextView) ViewHolder.get(convertView,
				R.id.item_order_bill_store_tv);
		TextView statusTv = (TextView) ViewHolder.get(convertView,
				R.id.item_order_bill_status_tv);

		//门店名称
		StringUtils.setText(storeTv, orderBean.getTmallShopName());

		// The first matching branch wins: raw status 11, then to-send, then 10, 12 and sent, and
		// finally the server's own status text. Moving a check changes which label an order gets.
		if (orderBean.getOrderStatus() == 11){//待成团
			statusTv.setText("待成团");
		}else if (OrderStatusUtil.isToSendGoods(orderBean)) {
			if (orderBean.isGroupOrder()) {
				statusTv.setText("拼团订单");
			} else {
				//线下核销码订单显示
				if(!StringUtils.isEmpty(orderBean.getScanPurchaseCode()))
					statusTv.setText("待核销");
				else
					statusTv.setText("待发货");
			}

		} else if (orderBean.getOrderStatus() == 10) {
			statusTv.setText("清关中");
		} else if (orderBean.getOrderStatus() == 12) {
			statusTv.setText("部分发货");
		} else if (OrderStatusUtil.isSendGoods(orderBean)) {
            if (!StringUtils.isEmpty(orderBean.getScanPurchaseCode())) {
                statusTv.setText("已核销");
            } else {
                statusTv.setText("已发货");
            }
		} else {
			//其他状态同界面来
			StringUtils.setText(statusTv, orderBean.getStatus());
		}

	}

	/**
	 * 初始化订单尾部
	 *
	 * @param convertView
	 * @param orderIndex
	 * @param orderBean
	 */
	public void getOrderFootView(View convertView, final int orderIndex,
			final OrderBean orderBean) {
		TextView priceTv = (TextView) ViewHolder.get(convertView,
				R.id.item_order_bill_price_tv);
		priceTv.setVisibility(View.VISIBLE);
		// The payment value is appended as returned by the bean, without the two-decimal
		// formatter.
		String price = "订单金额：" + "¥" + orderBean.getPayment();
		// "订单金额：" is 5 characters, so colour and bold start at index 5 and cover the ¥ sign and
		// amount. For "订单金额：¥30" that is characters 5 to 7.
		SpannableStringBuilder builder = SpannableStringUtil.getColoredText(
				price, getContext().getResources().getColor(R.color.main_color), 5);
		priceTv.setText(SpannableStringUtil.getBoldText(builder, 5, price.length()));

		final Button actionBtn = (Button) ViewHolder.get(convertView,
				R.id.item_order_bill_action_btn);
		// The click handler reads the position from this tag at tap time, so a recycled button
		// acts on the order it currently shows.
		actionBtn.setTag(orderIndex);
		
		// throttleFirst passes the first tap and drops further taps within one second.
		RxView.clicks(actionBtn).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				int position = (Integer) actionBtn.getTag();
				OrderBean clickedOrder = getModels().get(position);
				int status = clickedOrder.getOrderStatus();
				String orderStatus = OrderStatusUtil.getOrderStatus(clickedOrder);
				// Checks run in this order: verification code, store pick-up code, logistics, then
				// payment for status 1. "待发货" is the text OrderStatusUtil returns for the order.
				if ("待发货".equals(orderStatus) && !StringUtils.isEmpty(clickedOrder.getScanPurchaseCode())) {
					//显示核销码
					OrderOffGoodsCodeShower orderOffGoodsCodeShower = new OrderOffGoodsCodeShower(getContext());
					orderOffGoodsCodeShower.show(clickedOrder.getScanPurchaseCode(), "我的核销码", "核销码：", "请前往购物核销区域进行验证", "");
					orderOffGoodsCodeShower.setBottomBG(R.color.white);
				} else if ("待发货".equals(orderStatus) && clickedOrder.isStorePicked()) {
					//显示提货码
					OrderOffGoodsCodeShower orderOffGoodsCodeShower = new OrderOffGoodsCodeShower(getContext());
					// Store pick-up orders awaiting delivery show their pick-up code dialog.
					orderOffGoodsCodeShower.show(clickedOrder.getStorePickedUpCode(), "我的提货码", "", "门店出示该二维码即可", "去付款");
				} else if (!StringUtils.isEmpty(clickedOrder.getSendTime()) && !clickedOrder.isStorePicked()) { // 订单已发货需要查看物流
					// A multi-package order passes every package id, so two packages give a
					// two-element array. Otherwise the single logistics screen opens by order id.
					if (clickedOrder.getMultiPackageList() != null && clickedOrder.getMultiPackageList().size() != 0) {
						String[] mLogisticIds = new String[clickedOrder.getMultiPackageList().size()];
						for (int i = 0; i < clickedOrder.getMultiPackageList().size(); i++) {
							mLogisticIds[i] = clickedOrder.getMultiPackageList().get(i).getPackageId();
						}
						startMultiLogisticsActivity(mLogisticIds, clickedOrder.getTid());
					} else {
						startLogisticsActivity(clickedOrder.getTid());
					}
				} else if (status == 1) {//去付款
					// Resets the global e-water flag to false before opening payment for this
					// order.
					SysHelper.setIsEWaterOrder(false);
					MobclickAgent.onEvent(getContext(), "memberPayOrderEvent");
					Intent intent = new Intent();
					intent.putExtra("model_order", clickedOrder);
					intent.setClass(getContext(), PayActivity.class);
					((BaseActivity) getContext()).startActivity(intent, false);
				}
			}
		});
		
		// setAction runs after the click subscription because subscribing sets a click listener,
		// which makes the button clickable. setAction can then switch clickability off for
		// label-only states such as "已提货".
		setAction(actionBtn, orderBean);

		final Button confirmReceiveBtn = (Button) ViewHolder.get(convertView, R.id.order_bill_confirm_receiver_btn);
		confirmReceiveBtn.setTag(orderIndex);
		// Opens the confirm dialog for the order whose index is stored in the button's tag.
		RxView.clicks(confirmReceiveBtn).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				int position = (Integer) confirmReceiveBtn.getTag();
				OrderBean clickedOrder = getModels().get(position);
				orderConfirmReceiveShower.show(clickedOrder);
			}
		});


		// Verification-code orders whose status text is "已发货" never show confirm receipt; for all
		// other orders OrderStatusUtil.enableConfirmReceive decides.
		if (OrderStatusUtil.getOrderStatus(orderBean) != null
				&& OrderStatusUtil.getOrderStatus(orderBean).equals("已发货")
				&& !StringUtils.isEmpty(orderBean.getScanPurchaseCode()))
			confirmReceiveBtn.setVisibility(View.GONE);
		else if (OrderStatusUtil.enableConfirmReceive(orderBean))
			confirmReceiveBtn.setVisibility(View.VISIBLE);
		else
			confirmReceiveBtn.setVisibility(View.GONE);
	}

	/**
	 * 设置状态显示
	 *
	 * @param actionBtn
	 * @param orderBean
	 */
	private void setAction(Button actionBtn, OrderBean orderBean) {
		// Width, background, drawables, text, colour and gravity are all reset first, with the
		// button hidden. This stops a recycled button from keeping the previous order's look.
		actionBtn.getLayoutParams().width = DimensUtil.dpToPixels(getContext(),
				69);
		actionBtn.setBackgroundColor(getContext().getResources().getColor(
				android.R.color.transparent));
		actionBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		actionBtn.setCompoundDrawablePadding(0);
		actionBtn.setVisibility(View.GONE);
		actionBtn.setText("");
		actionBtn.setTextColor(getContext().getResources().getColor(
				R.color.light_text_color));
		actionBtn.setGravity(Gravity.CENTER);

		int status = orderBean.getOrderStatus();
		String orderStatus = OrderStatusUtil.getOrderStatus(orderBean);
		/***线下码的订单显示**/
		if(!StringUtils.isEmpty(orderBean.getScanPurchaseCode())){
			if (!StringUtils.isEmpty(orderStatus) && orderStatus.equals("已发货")) //已核销
			{
				actionBtn.setVisibility(View.GONE);
				actionBtn.setText("已核销");
			} else if (!StringUtils.isEmpty(orderStatus) && orderStatus.equals("待发货")){//查看核销码
				actionBtn.setVisibility(View.VISIBLE);
				actionBtn.setText("查看核销码");
			}
		}else{
			// A picked-up order shows a right-aligned, non-clickable label in the main colour
			// instead of a button.
			if (OrderStatusUtil.hasPickUp(orderBean)) {
				actionBtn.setVisibility(View.VISIBLE);
				actionBtn.setText("已提货");
				actionBtn.setTextColor(getContext().getResources().getColor(
						R.color.main_color));
				actionBtn.setClickable(false);
				actionBtn.setGravity(Gravity.RIGHT| Gravity.CENTER);
			} else if (orderBean.getOrderStatus() == 3
					&& orderBean.isStorePicked()) {
				actionBtn.setBackgroundResource(R.drawable.bg_about_app_item);
				actionBtn.setVisibility(View.VISIBLE);
				actionBtn.setText("查看提货码");
				actionBtn.getLayoutParams().width = DimensUtil.dpToPixels(
						getContext(), 82);
				actionBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				actionBtn.setCompoundDrawablePadding(0);
			} else if (!orderBean.isStorePicked()
					&& OrderStatusUtil.isSendGoods(orderBean)) {
					// City-delivery orders show the server's delivery tip as a plain label instead
					// of the logistics button.
					if (!orderBean.isCityOnDelivery()) {
						actionBtn.setBackgroundResource(R.drawable.bg_about_app_item);
						actionBtn.setVisibility(View.VISIBLE);
						actionBtn.setText("查看物流");
						actionBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						actionBtn.setCompoundDrawablePadding(0);
					} else {
						actionBtn.setVisibility(View.VISIBLE);
						actionBtn.setText(orderBean.getCityDeliveryStatusTip());
						actionBtn.setTextColor(getContext().getResources().getColor(
								R.color.main_color));
						actionBtn.setClickable(false);
						actionBtn.setGravity(Gravity.RIGHT | Gravity.CENTER);
					}
			} else if (status == 1) {
				actionBtn
						.setBackgroundResource(R.drawable.bg_frame_main_color);
				actionBtn.setTextColor(getContext().getResources().getColor(
						R.color.main_color));
				actionBtn.setVisibility(View.VISIBLE);
				actionBtn.setText("付款");
			}
		}

	}

	/**
	 * 点击订单项
	 */
	private View.OnClickListener orderItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The index comes from the position tag set when the row was bound. The bounds check
			// skips taps whose index no longer fits the current list.
			Integer topIndex = (Integer) v.getTag(R.id.tag_position);

			// 确保position数据存在
			if (topIndex >= 0 && topIndex <= getCount() - 1) {
				OrderBean orderBean = getModels().get(topIndex);
				Intent it = new Intent(getContext(), OrderDetailActivity.class);
				it.putExtra("order_id", orderBean.getTid());
				((BaseActivity) getContext()).startActivity(it, false);
			}
		}
	};

	/**
	 * Records an analytics event, then opens logistics for one order id passed under "order_id".
	 */
	private void startLogisticsActivity(String id) {
		MobclickAgent.onEvent(getContext(), "memberWatchLogisticsEvent");
		Intent it = new Intent(getContext(), OrderLogisticsDetailActivity.class);
		it.putExtra("order_id", id);
		((BaseActivity) getContext()).startActivity(it, false);
	}

	//多包裹物流跳转
	private void startMultiLogisticsActivity(String[] mLogisticIds, String id) {
		// The multi-package screen takes its package ids and order id under separate keys from the
		// single-logistics screen.
		Intent it = new Intent(getContext(), MultiLogisticsDetailActivity.class);
		it.putExtra("key_logistic_ids", mLogisticIds);
		it.putExtra("key_order_id", id);
		((BaseActivity) getContext()).startActivity(it, false);
	}

	/**
	 * 点击状态栏的行为
	 */
	private View.OnClickListener actionListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 取得当前btn的位置信息
			switch (v.getId()) {
				case R.id.item_order_bill_action_btn: {
					int position = (int) v.getTag();
					final OrderBean orderBean = getModels().get(position);
					int status = orderBean.getOrderStatus();
					String orderStatus = OrderStatusUtil.getOrderStatus(orderBean);
					//显示提货码
					if ("待发货".equals(orderStatus) && orderBean.isStorePicked()) {
						// Only the pick-up code branch is guarded against fast repeated taps.
						if (!fastClickAvoider.isFastClick()) {
							OrderOffGoodsCodeShower orderOffGoodsCodeShower = new OrderOffGoodsCodeShower(getContext());
							orderOffGoodsCodeShower.show(orderBean.getStorePickedUpCode(), "我的提货码", "", "门店出示该二维码即可", "去付款");
						}
					}
					else if (!StringUtils.isEmpty(orderBean.getSendTime()) && !orderBean.isStorePicked()) { // 订单已发货需要查看物流
						if (orderBean.getMultiPackageList() == null || orderBean.getMultiPackageList().size() == 0) {
							startLogisticsActivity(orderBean.getTid());
						} else {
							String[] mLogisticIds = new String[orderBean.getMultiPackageList().size()];
							for (int i = 0; i < orderBean.getMultiPackageList().size(); i++) {
								mLogisticIds[i] = orderBean.getMultiPackageList().get(i).getPackageId();
							}
							startMultiLogisticsActivity(mLogisticIds, orderBean.getTid());
						}

					} else if (status == 1) {//去付款
						MobclickAgent.onEvent(getContext(), "memberPayOrderEvent");
						Intent intent = new Intent();
						intent.putExtra("model_order", orderBean);
						intent.setClass(getContext(), PayActivity.class);
						((BaseActivity) getContext()).startActivity(intent, false);
					}
				}
				break;
				case R.id.order_bill_confirm_receiver_btn: {
					int position = (int) v.getTag();
					final OrderBean orderBean = getModels().get(position);
					orderConfirmReceiveShower.show(orderBean);
				}
				break;
			}

		}
	};

	//确认收货
	private void confirmReceive(String orderId) {
		// The request is sent only when logged in; the customer id is sent as a string.
		if (Constants.hasLogined()) {
			RequestApi.getInstance().submitOrderConfirmReceipt(Constants.getCustomerId() + "",orderId, new StandardCallback((Activity) getContext(), true) {
				@Override
				public void onResult(BaseAnalysis baseAnalysis) throws Exception {
					ToastUtil.showToastLong(OrderAdapter.this.getContext(), "确认收货成功");
					// After success, sends refresh broadcasts with arguments 0 and 3, then opens
					// the evaluation center.
					BroadCastManager.sendRefreshOrder((Activity) OrderAdapter.this.getContext(), 0);
					BroadCastManager.sendRefreshOrder((Activity) OrderAdapter.this.getContext(), 3);
					//确认收货，评价商品跳转
					((BaseActivity) context).startActivity(new Intent(context, EvaluatsCenterActivity.class), false);
				}

				@Override
				public void onError(int errorCode) {
				}

			});
		}
	}

	@Override
	public void onConfirm(String orderId) {
		confirmReceive(orderId);
	}
}
