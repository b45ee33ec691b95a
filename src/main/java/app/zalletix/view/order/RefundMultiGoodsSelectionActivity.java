/*
 * Lets a customer choose which goods of an order to return, grouped by package, and how many of
 * each, before moving on to the refund application screen. initData asks the server for the
 * order's returnable packages. The callback parses an OrderBean, sets each line's quantity to its
 * returnable maximum, and builds a list in which each row holds a nested adapter for one package's
 * goods. Row checkboxes and the plus/minus buttons update the models and three shared collections:
 * a map of checked lines per package ID, a map filled by the select-all box, and a flat list of
 * checked lines. The next-step button turns these into two JSON strings and a trimmed OrderBean
 * and passes them on, and an ORDER_REFUND_APPLY_SUCCESS broadcast finishes the activity.
 */
package app.zalletix.view.order;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.MultiPackageBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.utils.SysHelper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.sylarix.module.util.ListUtils;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.util.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundMultiGoodsSelectionActivity extends BaseActivity implements View.OnClickListener {

	private static final boolean IS_DEBUG = false;

	/**
	 * Read from the order_id intent extra in initView. It is sent with the customer ID to fetch
	 * the goods and copied as tid into the model that is passed on.
	 */
	private String orderId = "";// 订单ID

	/**
	 * Stays null until the server response is parsed, so a next-step click before then does
	 * nothing.
	 */
	private OrderBean orderBean;// 订单信息

	private ReturnGoodsListAdapter adapter;

	private Button nextStepButton;// 下一步按钮
	private CheckBox allCheck;//全选商品

	/**
	 * Set from the select-all box and cleared when any single line is unchecked. While it is true,
	 * both JSON builders read allCheckedIdList instead of the checkbox-built map.
	 */
	private boolean isFullChecked = false;// 是否全选

	// 按包裹ID分组的已选退货商品
	private Map<String, List<OrderGoodsBean>> hmCheckedIdList = new HashMap<String, List<OrderGoodsBean>>();
	
	// 全选时按包裹ID分组的退货商品
	private Map<String, List<OrderGoodsBean>> allCheckedIdList = new HashMap<String, List<OrderGoodsBean>>();

	/**
	 * Checked lines from every package in the order they were checked. It drives the select-all
	 * state, the total quantity check and the item array handed to the next screen.
	 */
	private List<OrderGoodsBean> selectOrderBeanList = new ArrayList<OrderGoodsBean>();

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		App.insertActivity(this);

		IntentFilter intentFilter = new IntentFilter();
		// Registered so that this action reaches onReceiveBroadCast, which closes the screen.
		intentFilter.addAction("ORDER_REFUND_APPLY_SUCCESS");

		setIntentFilter(intentFilter);

		// The filter is set before this layout-taking call.
		super.onCreate(arg0, R.layout.activity_refund_goods_selection_new, R.layout.title_default);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with App.insertActivity in onCreate.
		App.clearActivity(this);
	}

	@Override
	public void initView() {
		super.initView();
		orderId = getIntent().getStringExtra("order_id");

		initTitle();// 标题

		allCheck = (CheckBox)findViewById(R.id.select_all_cb);
		allCheck.setOnClickListener(this);
		nextStepButton = (Button) findViewById(R.id.select_return_nextStep_btn);
		nextStepButton.setOnClickListener(this);
	}

	/**
	 * 初始化 listView adapter
	 */
	private void initAdapter(OrderBean orderBean) {
		View footerView = LayoutInflater.from(this).inflate(R.layout.refund_goods_selection_footer_view, null);
		adapter = new ReturnGoodsListAdapter();
		adapter.setData(orderBean.getReturnGoodsPackageList());
		ListView listView = (ListView) findViewById(R.id.select_return_goods_lv);
		listView.addFooterView(footerView);				
		listView.setAdapter(adapter);
	}

	private void initTitle() {
		TextView returnGoodsNoticeTv = (TextView) findViewById(R.id.return_goods_notice_tv);
		// Builds a notice that names the guider alias returned by SysHelper for this context.
		returnGoodsNoticeTv.setText("温馨提示：该订单支持线下门店退货，如需线下退货可直接联系" + SysHelper.getGuiderAlias(this) + "为您服务");

		findViewById(R.id.ibt_back).setOnClickListener(this);
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("选择退货商品");
		titleView.setTextSize(20);
	}

	@Override
	public void initData() {
		super.initData();
		getReturnGoodsListByOrderId(orderId);
		// The goods request is asynchronous, so loading stops before its response arrives.
		stopLoading();
	}

	/**
	 * 根据订单ID 获取订单下 所有能退货的商品
	 * 
	 * @param orderId
	 *            订单id
	 */
	private void getReturnGoodsListByOrderId(String orderId) {		
		StandardCallback standardCallback = new StandardCallback(this) {

			@Override
			public void onResult(BaseAnalysis analysis) throws Exception {
				JsonAnalysis<OrderBean> jsonAnalysis = new JsonAnalysis<OrderBean>();

				RefundMultiGoodsSelectionActivity.this.orderBean = jsonAnalysis.fromJson(analysis.getResult(), OrderBean.class);

				// Must run before initAdapter so the rows first show each line at its full
				// returnable quantity.
				cleanAlreadyReturnGoods();
				initAdapter(RefundMultiGoodsSelectionActivity.this.orderBean);
			}

			@Override
			public void onError(int type) {

			}
		};
		RequestApi.getInstance().getReturnGoodsListByOrderId(Constants.getCustomerId(), orderId, standardCallback);
	}

	/**
	 * Sets every line's selected quantity to its returnable quantity, for example returnNum 3
	 * gives "3". It copies each package's items into a fresh list and stores the same packages as
	 * the order's multi-package list.
	 */
	private void cleanAlreadyReturnGoods() {
		List<MultiPackageBean> multiPackageBeanList = new ArrayList<MultiPackageBean>();
		for(MultiPackageBean multiPackageBean : orderBean.getReturnGoodsPackageList()){
			List<OrderGoodsBean> list = new ArrayList<OrderGoodsBean>();
			for (OrderGoodsBean orderGoodsBean : multiPackageBean.getItemList()) {
				orderGoodsBean.setSeletedNum(orderGoodsBean.getReturnNum() + "");
				list.add(orderGoodsBean);
				// The package's item list is replaced by the copy as items are added, so after the
				// loop it holds every original item.
				multiPackageBean.setItemList(list);
			}
			multiPackageBeanList.add(multiPackageBean);
		}
		orderBean.setMultiPackageList(multiPackageBeanList);
	}

	/**
	 * 获取退货商品状态，JSONObject形式。
	 * 
	 * <br />
	 * {<br />
	 * “ItemInfo“： 
	 * [{"itemOrderId":"","itemNum":0,"packageId":""}, <br />
	 * {"itemOrderId":"","itemNum":0,"packageId":""},...] <br />
	 * } <br />
	 * 
	 * @return JSONObject as STRING
	 */
	private String getRefundAccountJsonItemInfo() {
		// Makes hmCheckedIdList point to the select-all map itself, so later reads and the
		// adapter's per-package lookups use that map.
		if(isFullChecked){
			hmCheckedIdList = allCheckedIdList;
		}
		JSONArray jsonArray = new JSONArray();
		// Produces one flat entry per checked line, each carrying its package ID and selected
		// quantity as an integer.
		for (String key : hmCheckedIdList.keySet()) {
			for (int i = 0; i < hmCheckedIdList.get(key).size(); i++) {
				OrderGoodsBean orderGoodsBean = hmCheckedIdList.get(key).get(i);
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("itemOrderId", orderGoodsBean.getItemOrderId());
				jsonObj.put("itemNum", Integer.valueOf(orderGoodsBean.getSeletedNum()));
				jsonObj.put("packageId", key);
				jsonArray.add(i, jsonObj);
			}
		}

		JSONObject json = new JSONObject();
		json.put("ItemInfo", jsonArray);

		Debug.e("---ItemInfo:" + json.toJSONString());
		return json.toJSONString();
	}

	/**
	 * 获取退货商品状态
	 * <p>
	 * {<br />
	 * 		“packageList“： [<br /> 
	 * 			{<br /> 
	 * 				"packageId":"",<br />
	 * 				“itemList”:[{"itemOrderId":"","itemNum":0},
	 * 							{"itemOrderId":"","itemNum":0},...]<br />
	 *			}<br />
	 * 			{<br /> 
	 * 				"packageId":"",<br />
	 * 				“itemList”:[{"itemOrderId":"","itemNum":0},
	 * 							{"itemOrderId":"","itemNum":0},...]<br />
	 * 			}<br />
	 * 			…<br />
	 *		]<br />
	 * }<br />
	 * </p>
	 * 
	 * @return JSONObject as STRING
	 */
	private String getCheckedJsonItemInfoJson() {
		if(isFullChecked){
			hmCheckedIdList = allCheckedIdList;
		}
		JSONObject json;
		JSONObject jsonItem;
		JSONArray packeageListJsonArray = new JSONArray();
		JSONArray itemListJsonArray;
		// Packages whose checked list is empty are left out. With nothing checked, the result is
		// {"packageList":[]}.
		if (hmCheckedIdList != null && hmCheckedIdList.size() > 0) {
			for (Map.Entry<String, List<OrderGoodsBean>> entry : hmCheckedIdList.entrySet()) {
				json = new JSONObject();
				List<OrderGoodsBean> checkIdList = entry.getValue();

				if (!ListUtils.isEmpty(checkIdList)) {
					itemListJsonArray = new JSONArray();
					for (int i = 0; i < checkIdList.size(); i++) {
						jsonItem = new JSONObject();
						jsonItem.put("itemOrderId", checkIdList.get(i).getItemOrderId());
						jsonItem.put("itemNum", Integer.valueOf(checkIdList.get(i).getSeletedNum()));
						itemListJsonArray.add(i, jsonItem);

					}
					json.put("packageId", entry.getKey());
					json.put("itemList", itemListJsonArray);
					packeageListJsonArray.add(json);
				}

			}
		}

		JSONObject refundGoodsjson = new JSONObject();
		refundGoodsjson.put("packageList", packeageListJsonArray);
		Debug.e("--------" + refundGoodsjson.toString());

		return refundGoodsjson.toString();
	}

	/**
	 * 克隆所需要的订单模型数据
	 * 
	 * @return
	 */
	private OrderBean cloneNeededOrderModel() {
		// Copies only the order fields that the next screen is given. The account amounts are
		// turned into strings by appending "", and the item array holds the checked lines in the
		// order they were checked.
		OrderBean neededModel = new OrderBean();
		neededModel.setCouponValue(orderBean.getCouponValue());
		neededModel.setTid(orderId);
		neededModel.setTmallShopId(orderBean.getTmallShopId());
		neededModel.setPayment(orderBean.getPayment());

		neededModel.setAccountAmount(orderBean.getAccountAmount() + "");
		neededModel.setNoRefundAccountAmount(orderBean.getNoRefundAccountAmount() + "");
		neededModel.setRefundAccountAmount(orderBean.getRefundAccountAmount() + "");

		neededModel.setItemList(selectOrderBeanList.toArray(new OrderGoodsBean[selectOrderBeanList.size()]));
		return neededModel;
	}

	/**
	 * 获取所有可退货商品的个数
	 * 
	 * @return
	 */
	private int getAllReturnNum() {
		int num = 0;
		for (MultiPackageBean multiPackageBean : orderBean.getReturnGoodsPackageList()) {
			for(OrderGoodsBean orderGoodsBean : multiPackageBean.getItemList()){
				num++;
			}			
		}
		return num;
	}
	
	/**
	 * 获取已选择的退货商品数量
	 * 
	 * @return
	 */
	private int getSelectReturnNum() {
		int num = 0;
		for (OrderGoodsBean orderGoodsBean : selectOrderBeanList) {
			num += orderGoodsBean.getSeletedNum();
		}
		return num;
	}

	class ReturnGoodsListAdapter extends U1CityAdapter<MultiPackageBean> {

		@Override
		public int getCount() {
			return super.getCount();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(RefundMultiGoodsSelectionActivity.this).inflate(R.layout.item_select_multipakage_return_goods, null);
			}

			// Each package row gets a new GoodsInfoAdapter on every bind, which rebuilds the
			// nested goods list from the models.
			MultiPackageBean bean = getModels().get(position);
			TextView packageNameTv = (TextView) convertView.findViewById(R.id.multi_package_name_tv);
			ExactlyListView returnGoodsLv = (ExactlyListView) convertView.findViewById(R.id.select_multi_return_goods_lv);
			
			// Creates an empty list the first time a package is shown. The nested adapter receives
			// this same list object, so its checkbox changes land in the map under this package
			// ID.
			if(!hmCheckedIdList.containsKey(bean.getPackageId())){
				hmCheckedIdList.put(bean.getPackageId(), new ArrayList<OrderGoodsBean>());
			}
			List<OrderGoodsBean> checkedIdList = hmCheckedIdList.get(bean.getPackageId());
			
			if (bean != null) {			
				if(bean.getItemList() != null &&bean.getItemList().size() > 0){
					packageNameTv.setVisibility(View.VISIBLE);
					convertView.findViewById(R.id.view_divider_line_hearder).setVisibility(View.VISIBLE);
					convertView.findViewById(R.id.view_divider_line_bottom).setVisibility(View.VISIBLE);
					StringUtils.setText(packageNameTv, bean.getPackageName());
				}else{
					packageNameTv.setVisibility(View.GONE);
					convertView.findViewById(R.id.view_divider_line_hearder).setVisibility(View.GONE);
					convertView.findViewById(R.id.view_divider_line_bottom).setVisibility(View.GONE);
				}
				GoodsInfoAdapter goodInfoAdapter = new GoodsInfoAdapter(checkedIdList);				
				goodInfoAdapter.addData(bean.getItemList());
				returnGoodsLv.setAdapter(goodInfoAdapter);
			}

			return convertView;
		}

		/**
		 * Binds one package's goods. It writes check and quantity changes back into the shared
		 * models, the package's checked list and the activity's flat list.
		 */
		class GoodsInfoAdapter extends U1CityAdapter<OrderGoodsBean>{
			
			private List<OrderGoodsBean> checkedIdList ;

			public GoodsInfoAdapter(List<OrderGoodsBean> checkedIdList) {
				this.checkedIdList = checkedIdList;
			}

			@Override
			public View getView(final int position, View convertView, final ViewGroup parent) {

				if (convertView == null) {
					convertView = LayoutInflater.from(RefundMultiGoodsSelectionActivity.this).inflate(R.layout.item_select_return_goods, null);
				}

				final OrderGoodsBean model = getModels().get(position);
				if (model != null) {
					final CheckBox checkBox = (CheckBox) ViewHolder.get(convertView, R.id.item_return_goods_cb);
					ImageView goodsImg = (ImageView) ViewHolder.get(convertView, R.id.item_return_goods_iv);
					TextView goodsTitle = (TextView) ViewHolder.get(convertView, R.id.select_return_goods_title_tv);
					TextView goodsPrice = (TextView) ViewHolder.get(convertView, R.id.select_return_goods_sku_tv);
					TextView reduceView = (TextView) ViewHolder.get(convertView, R.id.select_reduce_num_tv);
					final TextView returnNumTv = (TextView) ViewHolder.get(convertView, R.id.select_goods_num_tv);
					TextView increasView = (TextView) ViewHolder.get(convertView, R.id.select_increase_num_tv);

					// The row's display reads its quantity from model.getSeletedNum on every bind,
					// so changes made through the models persist across redraws.
					checkBox.setTag(R.id.tag_position, position);

					if (!StringUtils.isEmpty(model.getTitle())) {
						goodsTitle.setText(model.getTitle());
					}

					StringUtils.setText(goodsPrice, model.getProductSKU());
					WelreVioImageLoader.getInstance().loadImage(model.getPicPath(), R.drawable.list_loading_goods2, goodsImg);

					returnNumTv.setText(model.getSeletedNum() + "");
					
					// The listener is attached before the stored state is applied below. Restoring
					// a checked state on an unchecked view therefore runs it and registers the
					// model in both lists. This is how lines marked by select-all become selected.
					checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							model.setIsChecked(isChecked);
							if (isChecked) {
								// The contains check on the package list also guards the flat
								// list, so a line repeatedly re-checked on redraw is added to each
								// only once.
								if(!checkedIdList.contains(model)){
									selectOrderBeanList.add(model);	
									checkedIdList.add(model);
								}
							} else {
								selectOrderBeanList.remove(model);
								checkedIdList.remove(model);
							}
							
							// Checking a line at quantity 0 bumps it to 1 and redraws, so every
							// checked line has at least one unit.
							if(model.getSeletedNum() == 0 && isChecked){
								model.setSeletedNum("1");
								notifyDataSetChanged();
							}
							
							if(!isChecked){
								isFullChecked = false;
							}
							Debug.e("------getAllReturnNum();" + getAllReturnNum() + "------selectOrderBeanList.size():" + selectOrderBeanList.size() + "-----isFullChecked:" + isFullChecked);
							// The box turns on when every returnable line is in the flat list or
							// select-all is still set. For example, with 3 lines, checking the
							// third sets it.
							boolean isAllCheck = getAllReturnNum() == selectOrderBeanList.size() || isFullChecked;							
							allCheck.setChecked(isAllCheck);
						}
					});

					checkBox.setChecked(model.getIsChecked());

					reduceView.setTag(R.id.tag_position, position);

					reduceView.setTag(returnNumTv);
					reduceView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (model.getSeletedNum() <= 0) {
								ToastUtil.showToast(RefundMultiGoodsSelectionActivity.this, "商品数量已经为0!");
							} else {
								int currentNum = model.getSeletedNum() - 1;
								model.setSeletedNum(currentNum + "");
								returnNumTv.setText(currentNum + "");
								// Going from 1 to 0 unchecks the box, whose listener removes the
								// model as well. The explicit removals after it then find nothing
								// left to remove.
								if(model.getSeletedNum() == 0){
									checkBox.setChecked(false);
									checkedIdList.remove(model);
									selectOrderBeanList.remove(model);
								}
							}
						}
					});

					increasView.setTag(R.id.tag_position, position);
					
					increasView.setTag(returnNumTv);
					increasView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Ignores clicks from a row whose position is beyond the adapter's
							// current count.
							if(model == null || position >= getCount() ){
								return;
							}else if(model.getReturnNum() <= model.getSeletedNum() ){
								ToastUtil.showToast(RefundMultiGoodsSelectionActivity.this, "商品数量已达上限!");
							}else{
								int currentNum = model.getSeletedNum() + 1;
								model.setSeletedNum(currentNum + "");
								// Uses the count view stored as this button's tag, which is the
								// returnNumTv of this row.
								TextView returnNumTv = (TextView) v.getTag();
								returnNumTv.setText(currentNum + "");
							}
						}
					});
				}
				return convertView;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name, so the statistics service can
		// time this page.
		StatService.onPageStart(this, "选择退货商品");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "选择退货商品");
	}

	@Override
	public void onReceiveBroadCast(Context context, Intent intent) {
		super.onReceiveBroadCast(context, intent);
		String action = intent.getAction();

		if ("ORDER_REFUND_APPLY_SUCCESS".equals(action)) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibt_back:// 返回
			finishAnimation();
			break;
		case R.id.select_all_cb:
			// Before the goods load there is nothing to select, so the box is put back to its
			// previous state.
			if(adapter == null){
				allCheck.setChecked(isFullChecked);
				break;
			}
			isFullChecked = allCheck.isChecked();
			allCheck.setChecked(isFullChecked);
			for(int i = 0; i < adapter.getCount(); i++){
				MultiPackageBean multiPackageBean = adapter.getItem(i);
				for(int j = 0; j < multiPackageBean.getItemList().size(); j++){
					// Only the models' flags are set here. The redraw below re-applies them
					// through the checkboxes, whose listener updates the per-package and flat
					// lists.
					multiPackageBean.getItemList().get(j).setIsChecked(isFullChecked);
				}
				
				// In select-all mode, each package maps to a copy of its full item list, so every
				// returnable line is submitted at the quantity it currently shows.
				if(isFullChecked){
					allCheckedIdList.put(multiPackageBean.getPackageId(), new ArrayList<OrderGoodsBean>(multiPackageBean.getItemList()));
				}else{
					// Each package's entry is replaced with an empty list.
					allCheckedIdList.put(multiPackageBean.getPackageId(), new ArrayList<OrderGoodsBean>());
				}
			}
			
			// Redraws every package row so the new check states and any quantities raised to 1 are
			// shown.
			adapter.notifyDataSetChanged();
			break;
		case R.id.select_return_nextStep_btn:
			if(orderBean == null){
				break;
			}
			// Builds the package JSON once just for logging. While select-all is set, this already
			// repoints hmCheckedIdList.
			Debug.e(getSelectReturnNum() + "--------itemJson:" + getCheckedJsonItemInfoJson());
			if(orderBean.getReturnGoodsPackageList() == null || orderBean.getReturnGoodsPackageList().size() == 0){
				ToastUtil.showToast(this, "没有可退货的商品");
			}else{
				// Checks the total selected quantity, not the number of lines, so lines that are
				// checked but all at 0 are refused.
				if(getSelectReturnNum() <= 0){
					ToastUtil.showToast(this, "请选择退货商品~");
				}else{
					// 下一步：跳转到退款申请页面
					UIHelper.startRefundOrderApply(this, getCheckedJsonItemInfoJson(), getRefundAccountJsonItemInfo(), cloneNeededOrderModel());
				}
			}
			break;
		default:
			break;
		}
	}
}
