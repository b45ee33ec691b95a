/*
 * Renders a list of delivery addresses and handles each row's actions: editing, deleting after a
 * confirmation dialog, setting the default address through a server request, and, in manager mode,
 * multi-selection for batch deletion. Selection lives in each bean's isSelected flag, and
 * selectedNum counts the selected rows. That count drives the host activity's select-all toggle
 * and delete button, which are looked up by id, so the host layout must contain both. Calling
 * either inCar overload turns on a cart mode that groups rows under in-range and out-of-range
 * headers and passes delivery context to the edit screen.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.event.ReqAddersEvent;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.view.customView.DeleteTipDialog;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.util.ViewHolder;

import org.greenrobot.eventbus.EventBus;

public class AddressAdapter extends U1CityAdapter<AddressBean> {

	/**
	 * Values compared with getIsDefault; the bean's setter takes them as the strings "1" and "0".
	 */
	public static final int DEFAULT = 1;
	public static final int NODEFAULT = 0;
	/**
	 * Bundle key under which the tapped AddressBean is passed to AddressDetailActivity.
	 */
	public static final String SER_KEY = "key_addressInfo";

	private BaseActivity baseActivity;
	private DeliveryTypeBean bean;
	private SpeedinessBean beans;

	/**
	 * 1 means manager mode: the selector is shown and the default, edit and divider views are
	 * hidden; any other value shows the normal row.
	 */
	private int isManager;
	/**
	 * Set only by the inCar overloads, and never cleared once set.
	 */
	private boolean inCar;
	private DeleteTipDialog deleteTipDialog;
	/**
	 * Ids the shared dialog's confirm button will delete; overwritten on each showDeleteTipDialog
	 * call.
	 */
	private String pendingDeleteIds;

	/**
	 * True while a set-default request is in flight; blocks a second request until onResult or
	 * onError clears it.
	 */
	private boolean isUpdate = false;
	/**
	 * Index of the row holding the default flag; updated whenever such a row is drawn and after a
	 * successful set-default request.
	 */
	private int positionNowDefault = 0;
	/**
	 * Count of rows with isSelected 1; setAllSelected and the selector clicks keep it in step, and
	 * it is never recounted from the list.
	 */
	private int selectedNum = 0;

	public AddressAdapter(Context context) {
		super(context);
		// The context must be a BaseActivity, or this cast throws ClassCastException.
		this.baseActivity = (BaseActivity) context;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AddressBean addressBean = getModels().get(position);

		// Rows are recycled, so each view state below is set in both branches to overwrite what a
		// previous row left.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_address, null);
		}

		if (addressBean != null) {
			TextView tvReceiverName = (TextView) ViewHolder.get(convertView, R.id.tv_receiver_name);
			TextView tv_delete = (TextView) ViewHolder.get(convertView, R.id.tv_delete); //删除
			TextView tvReceiverTel = (TextView) ViewHolder.get(convertView, R.id.tv_receiver_tel);
			TextView tvReceiverAddress = (TextView) ViewHolder.get(convertView, R.id.tv_receiver_address);
			RelativeLayout rlAddressEdit = (RelativeLayout) ViewHolder.get(convertView, R.id.rl_address_edit); //编辑按钮
			ImageView ivAddressEdit = (ImageView) ViewHolder.get(convertView, R.id.iv_address_edit); //编辑按钮
			TextView tvRealName = (TextView) ViewHolder.get(convertView, R.id.tv_real_name); //真实姓名
			TextView tvIdCard = (TextView) ViewHolder.get(convertView, R.id.tv_id_card); //身份证号
			TextView tvTitle = (TextView) ViewHolder.get(convertView, R.id.tv_address_title);
			View vDivideLine = ViewHolder.get(convertView, R.id.v_divide_line);
			TextView tvSetDefault = (TextView) ViewHolder.get(convertView, R.id.tv_set_default);
			final ImageView ivSelector = (ImageView) ViewHolder.get(convertView, R.id.iv_selector);

			StringUtils.setText(tvReceiverName, addressBean.getReceiverName());
			// A non-empty location address goes in full-width parentheses between the region and
			// the detail, e.g. province city region （location） detail.
			if (!StringUtils.isEmpty(addressBean.getLocationAdress())) {
				StringUtils.setText(tvReceiverAddress, addressBean.getProvinceName() + " " + addressBean.getCityName() + " "
						+ addressBean.getRegionName() + " （" + addressBean.getLocationAdress() + "） " + addressBean.getDetailAdress());
			} else {
				StringUtils.setText(tvReceiverAddress, addressBean.getProvinceName() + " " + addressBean.getCityName() + " "
						+ addressBean.getRegionName() + " " + addressBean.getDetailAdress());
			}
			StringUtils.setText(tvReceiverTel, addressBean.getReceiverMobile());

			if (addressBean.getIsDefault() == DEFAULT) {
				positionNowDefault = position;
				tvSetDefault.setSelected(true);
				tvSetDefault.setTextColor(baseActivity.getResources().getColor(R.color.hemao_cart_tv_totalcount_c));
			} else {
				tvSetDefault.setSelected(false);
				tvSetDefault.setTextColor(baseActivity.getResources().getColor(R.color.normal_text_color));
			}

			// Identity details appear only for cross-border addresses that have a real name or a
			// card number.
			if (addressBean.getIsCrossBorderBusiness() == 1 && (!StringUtils.isEmpty(addressBean.getRealName()) || !StringUtils.isEmpty(addressBean.getCardNo()))) {
				convertView.findViewById(R.id.rl_crossborder).setVisibility(View.VISIBLE);
				StringUtils.setText(tvRealName, addressBean.getRealName());
				StringUtils.setText(tvIdCard, addressBean.getCardNo());
			} else {
				convertView.findViewById(R.id.rl_crossborder).setVisibility(View.GONE);
			}
			if (addressBean.getIsSelected() == 1) {
				ivSelector.setSelected(true);
			} else {
				ivSelector.setSelected(false);
			}

			if (isManager == 1) {
				tvSetDefault.setVisibility(View.GONE);
				rlAddressEdit.setVisibility(View.GONE);
				vDivideLine.setVisibility(View.GONE);
				ivSelector.setVisibility(View.VISIBLE);
			} else {
				tvSetDefault.setVisibility(View.VISIBLE);
				rlAddressEdit.setVisibility(View.VISIBLE);
				vDivideLine.setVisibility(View.VISIBLE);
				ivSelector.setVisibility(View.GONE);
			}

			//编辑收货地址
			ivAddressEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(baseActivity, AddressDetailActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable(SER_KEY, addressBean);
					// In cart mode the edit screen also gets fromCar plus a region extra: the
					// DeliveryTypeBean if one was given, otherwise the SpeedinessBean.
					if (inCar) {
						intent.putExtra("fromCar", true);
						if (bean != null) {
							intent.putExtra("region", bean);
						} else {
							intent.putExtra("region", beans);
						}
					}
					intent.putExtras(mBundle);
					baseActivity.startActivity(intent, false);
				}
			});

			//删除地址
			tv_delete.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDeleteTipDialog(addressBean.getDeliveryId() + "");
				}
			});

			ivSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggles this row. For example, with three rows all selected, deselecting one
					// leaves selectedNum at 2, which equals size minus 1, so select-all is
					// cleared.
					if (ivSelector.isSelected()) {
						getModels().get(position).setIsSelected(0);
						selectedNum--;
						notifyDataSetChanged();
						if (selectedNum == getModels().size() - 1) {
							baseActivity.findViewById(R.id.tv_select_all).setSelected(false);
						}
					} else {
						getModels().get(position).setIsSelected(1);
						selectedNum++;
						notifyDataSetChanged();
						// Select-all is lit only when the count reaches the list size.
						if (selectedNum == getModels().size()) {
							baseActivity.findViewById(R.id.tv_select_all).setSelected(true);
						}
					}
					setBtnDeleteState();
				}
			});


			tvSetDefault.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicking the current default does nothing, and in cart mode an out-of-range
					// address cannot become the default.
					if (!(getModels().get(position).getIsDefault() == DEFAULT)) {
						if (inCar && getModels().get(position).getInRange() == 0) {
							return;
						}
						if (!isUpdate) {
						 	isUpdate = true;
							RequestApi.getInstance().submitDefaultDelivery(Constants.getCustomerId(getContext()),
									getModels().get(position).getDeliveryId(), DEFAULT, new StandardCallback((BaseActivity) getContext()) {
								@Override
								public void onResult(BaseAnalysis baseAnalysis) throws Exception {
									// Clears the flag on the previous default row before marking
									// this one, so only one row shows as default after the redraw.
									getModels().get(positionNowDefault).setIsDefault("0");
									positionNowDefault = position;
									getModels().get(position).setIsDefault("1");
									notifyDataSetChanged();
									isUpdate = false;
								}

								@Override
								public void onError(int type) {
									isUpdate = false;
								}
							});
						} else {
							// Reached while a request is still pending; no second request is sent.
							ToastUtil.showToast(getContext(), "您点的太快了！");
						}
					}

				}
			});
			// Headers in cart mode: an out-of-range row gets the out-of-range title unless the row
			// before it is also out of range; an in-range row 0 gets the my-addresses title; every
			// other row hides the title.
			if (inCar) {
				if (addressBean.getInRange() == 0) {
					tvTitle.setVisibility(View.VISIBLE);
					tvTitle.setText("以下地址超出配送范围");
					if (position > 0 && datas.get(position - 1).getInRange() == 0) {
						tvTitle.setVisibility(View.GONE);
					}
				} else {
					if (position == 0) {
						tvTitle.setVisibility(View.VISIBLE);
						tvTitle.setText("我的收货地址");
					} else {
						tvTitle.setVisibility(View.GONE);
					}
				}
			}
		}
		return convertView;
	}

	/**
	 * 设置是否管理方式
	 */
	public void setIsManager(int isManager) {
		this.isManager = isManager;
	}


	/**
	 * 1 selects every row and 0 clears every row; any other value changes no flags but still
	 * refreshes the button and the list.
	 */
	public void setAllSelected(int isAllSelelct) {
		if (isAllSelelct == 1) {
			for (int i = 0; i < getModels().size(); i++) {
				getModels().get(i).setIsSelected(1);
			}
			selectedNum = getModels().size();
		} else if (isAllSelelct == 0) {
			for (int i = 0; i < getModels().size(); i++) {
				getModels().get(i).setIsSelected(0);
			}
			selectedNum = 0;
		}
		setBtnDeleteState();
		notifyDataSetChanged();
	}

	/**
	 * Joins the ids of selected rows with commas. For example, selected ids 5 and 9 build ",5,9"
	 * and return "5,9"; with nothing selected it returns an empty string.
	 */
	public String getDeleteIds() {
		String deleteIds = "";
		for (AddressBean addressBean : getModels()) {
			if (addressBean.getIsSelected() == 1) {
				deleteIds = deleteIds + "," + addressBean.getDeliveryId();
			}
		}
		if (!deleteIds.equals("")) {
			deleteIds = deleteIds.substring(1, deleteIds.length());
		}
		return deleteIds;
	}

	/**
	 * The button is red and enabled when at least one row is selected, and gray and disabled
	 * otherwise.
	 */
	private void setBtnDeleteState() {
		if (selectedNum > 0) {
			Button btnDelete = (Button) baseActivity.findViewById(R.id.btn_selected_delete);
			btnDelete.setBackgroundResource(R.drawable.btn_round_red);
			btnDelete.setEnabled(true);
		} else {
			Button btnDelete = (Button) baseActivity.findViewById(R.id.btn_selected_delete);
			btnDelete.setBackgroundResource(R.drawable.btn_round_gray);
			btnDelete.setEnabled(false);
		}
	}

	public void inCar(DeliveryTypeBean bean) {
		this.inCar = true;
		this.bean = bean;
	}

	public void inCar(SpeedinessBean bean) {
		this.inCar = true;
		this.beans = bean;
	}

	/**
	 * The dialog is created once, and its confirm listener deletes the ids given on the latest
	 * call.
	 */
	public void showDeleteTipDialog(final String deliveryIds) {
		pendingDeleteIds = deliveryIds;
		if (deleteTipDialog == null) {
			// The dialog width is five sixths of the display width, multiplied before dividing, so
			// 1080 gives 900.
			deleteTipDialog = new DeleteTipDialog(baseActivity, DimensUtil.getDisplayWidth(baseActivity) * 5 / 6);
			deleteTipDialog.setLeftButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					deleteTipDialog.cancel();
				}
			});
			deleteTipDialog.setRightButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteItem(pendingDeleteIds);
					deleteTipDialog.dismiss();
				}
			});
		}
		deleteTipDialog.getTitleView().setText("确定要删除此收货地址吗？");
		deleteTipDialog.show();
	}

	/**
	 * 删除一个配送地址
	 */
	public void deleteItem(String deliveryIds) {
		// Sends the comma-separated ids with the customer id. On success it posts a ReqAddersEvent
		// instead of removing rows, so this adapter leaves its own list unchanged.
		RequestApi.getInstance().deleteDeliveryDetail(Constants.getCustomerId(baseActivity), deliveryIds, new StandardCallback(baseActivity) {
			@Override
			public void onResult(BaseAnalysis baseAnalysis) throws Exception {
				ToastUtil.showToast(baseActivity, "删除成功！");
				EventBus.getDefault().post(new ReqAddersEvent());
			}


			@Override
			public void onError(int arg1) {
				// On failure only a toast is shown and the list is untouched.
				ToastUtil.showToast(baseActivity, "删除失败！");
			}
		});
	}
}
