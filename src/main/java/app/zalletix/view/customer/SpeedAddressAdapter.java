/*
 * Renders the customer's delivery addresses for a quick-delivery picker. Each row shows the name,
 * phone and full address, plus the real name and ID card for cross-border entries, with headings
 * that split in-range from out-of-range addresses. Tapping an in-range row submits it as the
 * default delivery through RequestApi; on success it moves the local default flags, posts the
 * address on EventBus and finishes the activity. The first row also carries a location strip fed
 * by setLocation, whose taps go to OnRePositionClickListener. The inCar overloads choose which
 * region bean goes to the edit screen and whether an activity result is set.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.utils.SysHelper;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.util.ViewHolder;

import org.greenrobot.eventbus.EventBus;

public class SpeedAddressAdapter extends U1CityAdapter<AddressBean> {

    /**
     * Region data for the edit screen in car mode; when non-null it is sent in preference to
     * beans.
     */
    private DeliveryTypeBean bean;
    private OnRePositionClickListener listener;
    public static final String SER_KEY = "key_addressInfo";
    public static final int NODEFAULT = 0;
    public static final int DEFAULT = 1;
    private int isManager;

    private boolean isDefault;
    private boolean isUpdate = false;
    private boolean inCar;

    private BaseActivity baseActivity;
    /**
     * Index of the row whose model is currently flagged default, used to clear that flag when
     * another row is chosen.
     */
    private int positionNowDefault = 0;

    private int selectedNum = 0;
    private SpeedinessBean beans;
    /**
     * Placeholder text for the first-row location strip until setLocation replaces it.
     */
    private String location = "无法获取您的定位地址信息";
    /**
     * Row last chosen by a successful tap; -1 means no row has been chosen in this adapter yet.
     */
    private int checkPosition = -1;

    public SpeedAddressAdapter(Context context, OnRePositionClickListener lis) {
        super(context);
        this.listener = lis;
        // The cast throws ClassCastException unless the adapter is built from a BaseActivity.
        baseActivity = (BaseActivity) context;
    }

    //地址默认区域是否算是配送区域内
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AddressBean addressBean = getModels().get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_speed_address, null);
        }
        if (addressBean != null) {
            View layoutmain = ViewHolder.get(convertView, R.id.layout_main);
            TextView tvReceiverName = (TextView) ViewHolder.get(convertView, R.id.tv_receiver_name);
            TextView tvReceiverTel = (TextView) ViewHolder.get(convertView, R.id.tv_receiver_tel);
            TextView tvReceiverAddress = (TextView) ViewHolder.get(convertView, R.id.tv_receiver_address);
            RelativeLayout layout = (RelativeLayout) ViewHolder.get(convertView, R.id.rl_address_edit);
            final ImageView ivAddressEdit = (ImageView) ViewHolder.get(convertView, R.id.iv_address_edit);
            TextView tvRealName = (TextView) ViewHolder.get(convertView, R.id.tv_real_name);
            TextView tvIdCard = (TextView) ViewHolder.get(convertView, R.id.tv_id_card);
            TextView tvTitle = (TextView) ViewHolder.get(convertView, R.id.tv_address_title);
            View divide = ViewHolder.get(convertView, R.id.v_divide_line);
            View layoutLocation = ViewHolder.get(convertView, R.id.get_location);
            TextView tv_reposition = (TextView) ViewHolder.get(convertView, R.id.tv_reposition);
            TextView tv_location = (TextView) ViewHolder.get(convertView, R.id.tv_location);
            final ImageView ivSelector = (ImageView) ViewHolder.get(convertView, R.id.iv_selector);
            //收货人姓名
            StringUtils.setText(tvReceiverName, addressBean.getReceiverName());
            // When a location address exists, it goes in full-width parentheses between the region
            // and the detail address.
            if(StringUtils.isEmpty(addressBean.getLocationAdress())) {
                //详细地址
                StringUtils.setText(tvReceiverAddress, addressBean.getProvinceName() + " " + addressBean.getCityName() + " " + addressBean.getRegionName() + " " + addressBean.getDetailAdress());
            } else {
                //详细地址
                StringUtils.setText(tvReceiverAddress, addressBean.getProvinceName() + " " + addressBean.getCityName() + " " + addressBean.getRegionName()+ " （" + addressBean.getLocationAdress() + "） " + addressBean.getDetailAdress());
            }
            //联系方式
            StringUtils.setText(tvReceiverTel, addressBean.getReceiverMobile());


            // Updated as each default row is bound, so it holds the last default row drawn.
            if (addressBean.getIsDefault() == DEFAULT) {
                positionNowDefault = position;
            }

            //保税区收货人真实姓名和身份证
            if (addressBean.getIsCrossBorderBusiness() == 1 && (!StringUtils.isEmpty(addressBean.getRealName()) || !StringUtils.isEmpty(addressBean.getCardNo()))) {
                convertView.findViewById(R.id.rl_crossborder).setVisibility(View.VISIBLE);
                StringUtils.setText(tvRealName, addressBean.getRealName());
                StringUtils.setText(tvIdCard, addressBean.getCardNo());
            } else {
                convertView.findViewById(R.id.rl_crossborder).setVisibility(View.GONE);
            }


            // Both branches are needed because recycled views keep the selected state of whatever
            // row they last showed.
            if (position == checkPosition) {
                ivSelector.setSelected(true);
            } else {
                ivSelector.setSelected(false);
            }


            // This runs after the address text is set because the red default prefix is prepended
            // as HTML to that text. A default row also shows as selected when setDefault(true) was
            // called and it is in range, even if checkPosition points elsewhere.
            if (addressBean.getIsDefault() == DEFAULT) {
                if (isDefault && addressBean.getInRange() == 1) {
                    ivSelector.setSelected(true);
                }
                tvReceiverAddress.setText(Html.fromHtml("<font color='#FF5252'>[默认]  </font>" + tvReceiverAddress.getText().toString()));
            }
            ivSelector.setVisibility(View.VISIBLE);
            // The selector only displays state; taps are handled by the row container.
            ivSelector.setEnabled(false);
            ivAddressEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(baseActivity, AddressDetailActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable(SER_KEY, addressBean);
                    if (bean != null) {
                        mBundle.putSerializable("region", bean);
                    } else {
                        mBundle.putSerializable("region", beans);
                    }

                    mBundle.putBoolean("quick", true);
                    mBundle.putBoolean("fromCar", true);
                    // OutSide tells the edit screen whether this address is outside the delivery
                    // range (inRange 0).
                    if (getModels().get(position).getInRange() == 0) {
                        mBundle.putBoolean("OutSide", true);
                    } else {
                        mBundle.putBoolean("OutSide", false);
                    }

                    intent.putExtras(mBundle);
                    baseActivity.startActivity(intent, false);
                }
            });
            layoutmain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Out-of-range rows only show a toast and never reach the server.
                    if (getModels().get(position).getInRange() == 0) {
                        ToastUtil.showToast(getContext(), getModels().get(position).getDetailAdress() + "不再商家配送范围 无法选择");
                    } else {

                        // isUpdate blocks a second submission while one is pending; it is cleared
                        // in both onResult and onError.
                        if (!isUpdate) {
                            isUpdate = true;
                            RequestApi.getInstance().submitDefaultDelivery(Constants.getCustomerId(getContext()), getModels().get(position).getDeliveryId(), 1, new StandardCallback((BaseActivity) getContext()) {
                                @Override
                                public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                    // Example: the default was at row 2 and row 4 is tapped, so
                                    // row 2 becomes "0", row 4 becomes "1", and positionNowDefault
                                    // and checkPosition both become 4.
                                    checkPosition = position;
                                    getModels().get(positionNowDefault).setIsDefault("0");
                                    positionNowDefault = position;
                                    getModels().get(position).setIsDefault("1");
                                    notifyDataSetChanged();
                                    isUpdate = false;
                                    // A result is set only outside car mode, i.e. after
                                    // inCar(SpeedinessBean) or when neither overload was called.
                                    // The result uses code 1 and carries the delivery id,
                                    // coordinates and location address.
                                    if (!inCar) {
                                        Intent intent = new Intent();
                                        intent.putExtra("DeliveryId", getModels().get(position).getDeliveryId());
                                        intent.putExtra("Latitude", getModels().get(position).getLatitude());
                                        intent.putExtra("Longitude", getModels().get(position).getLongitude());
                                        intent.putExtra("LocationAdress", getModels().get(position).getLocationAdress());
                                        intent.putExtra("isCompleteAddress", true);
                                        context.setResult(1, intent);
                                    }
                                    // Subscribers receive the chosen AddressBean itself. The
                                    // speediness address type is then saved as 0 before the
                                    // activity closes.
                                    EventBus.getDefault().post(getModels().get(position));
                                    SysHelper.saveSpeedinessAddressType(0);
                                    ((BaseActivity) context).finishAnimation();
                                }

                                @Override
                                public void onError(int errorType) {
                                    isUpdate = false;
                                }
                            });
                        } else {
                            com.sylarix.androidframe.common.toast.ToastUtil.showToast(getContext(), "您点的太快了！");
                        }
                    }
                }
            });
            // INVISIBLE keeps the selector's space so out-of-range text stays aligned. The heading
            // shows only on the first row of an out-of-range run. For example, with rows 0–1 in
            // range and rows 2–3 out of range, headings appear on rows 0 and 2.
            if (addressBean.getInRange() == 0) {
                ivSelector.setVisibility(View.INVISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("以下地址超出配送范围");
                tvReceiverAddress.setTextColor(convertView.getResources().getColor(R.color.light_text_color));
                if (position > 0 && datas.get(position - 1).getInRange() == 0) {
                    tvTitle.setVisibility(View.GONE);
                }
            } else {
                tvReceiverAddress.setTextColor(convertView.getResources().getColor(R.color.dark_text_color));
                if (position == 0) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("我的收货地址");
                } else {
                    tvTitle.setVisibility(View.GONE);
                }

            }
            // The location strip exists only on row 0. An empty location leaves whatever text the
            // view already had.
            if (position == 0) {
                if (!StringUtils.isEmpty(location)) {
                    tv_location.setText(location);
                }
                layoutLocation.setVisibility(View.VISIBLE);
                if (listener != null) {
                    // The re-position tap is wired only when a listener exists, while the strip
                    // itself always calls the listener.
                    tv_reposition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onRePositionClick();
                        }
                    });
                }
                layoutLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onLocationSubmit();
                    }
                });
            } else {
                layoutLocation.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    /**
     * Car mode: the delivery-type bean goes to the edit screen and no result is set on selection.
     * Unlike the other overload, this one does not redraw.
     */
    public void inCar(DeliveryTypeBean bean) {
        inCar = true;
        this.bean = bean;
    }

    public void inCar(SpeedinessBean bean) {
        inCar = false;
        this.beans = bean;
        notifyDataSetChanged();
    }

    /**
     * Callbacks for the first-row location strip: re-locating and submitting the current location.
     */
    public interface OnRePositionClickListener {
        void onRePositionClick();

        void onLocationSubmit();
    }

    public void setLocation(String location) {
        this.location = location;
        notifyDataSetChanged();
    }

}
