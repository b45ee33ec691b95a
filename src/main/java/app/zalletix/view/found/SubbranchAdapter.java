/*
 * A list adapter for branch stores. Each row shows an image, name, address, optional distance and
 * a sale-activity label. Three setters choose the mode before use. Coupon-list mode returns the
 * tapped store as an activity result. Scan-pay mode hides nothing but skips image loading,
 * prefixes the distance, and returns a ScanStoreModel to StoreSelectActivity. The default mode
 * switches the app's current store and posts a title-refresh event.
 */
package app.zalletix.view.found;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.event.RefreshTitleLocNameEvent;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.view.productList.scanerbuy.model.ScanStoreModel;
import app.zalletix.view.productList.scanerbuy.view.StoreSelectActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.common.text.TextHandleCenter;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class SubbranchAdapter extends U1CityAdapter<SubbranchInfoBean>{
    private DisplayImageOptions imageOptions = SimpleImageOption.create(R.drawable.empty_image_shop);
    /**
     * When false, the distance view is hidden for every row.
     */
    private boolean hasLocation = true;
    /**
     * Checked first in onClick, so it overrides the scan-pay and default click behaviour.
     */
    private boolean isFromCouponGoodsList;
    /**
     * Can only be switched on through setIsScanPay. Once set, it stays set for this adapter.
     */
    private boolean isScanPay;

    public void setHasLocation(boolean hasLocation){
        this.hasLocation = hasLocation;
    }

    public SubbranchAdapter(Context context) {
        super(context);
        // Stored because onClick casts it to BaseActivity or StoreSelectActivity. In any other
        // context, the two selection modes do nothing on click.
        this.context = context;
    }

    Context context;

    public void setIsFromCouponList(boolean isFromCouponGoodsList) {
        this.isFromCouponGoodsList = isFromCouponGoodsList;
    }

    public void setIsScanPay() {
        this.isScanPay = true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_more_subbranch,null);
        }
        // The row position is stored for the shared click listener to read back.
        convertView.setTag(R.id.tag_position,position);
        convertView.setOnClickListener(onClickListener);
        //初始化View
        ImageView subbranchImage = ViewHolder.get(convertView,R.id.iv_subbranch_image);
        TextView subbranchName = ViewHolder.get(convertView,R.id.tv_subbranch_name);
        TextView subbranchAddress = ViewHolder.get(convertView,R.id.tv_subbranch_address);
        TextView subbranchDistance = ViewHolder.get(convertView,R.id.tv_subbranch_distance);
        TextView subbranchActivity = ViewHolder.get(convertView,R.id.tv_subbranch_activity);
        TextView nearestTag = ViewHolder.get(convertView, R.id.mNearestTag);
        //填充数据
        SubbranchInfoBean subbranchInfo = getItem(position);

        // In scan-pay mode the image view is neither shown nor loaded and keeps whatever state the
        // layout or a previous bind left it in.
        if(!isScanPay){
            subbranchImage.setVisibility(View.VISIBLE);
            String[] picUrls = subbranchInfo.getPicUrl();
            // Only the first picture URL is used; a null or empty array loads the placeholder
            // instead.
            if (null != picUrls && picUrls.length > 0) {
                String picUrl = PictureSpaceCenter.getHandledUrl(App.getContext(), picUrls[0], 300);
                WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_goods2, subbranchImage);
            } else {
                WelreVioImageLoader.getInstance().loadImage("", R.drawable.list_loading_goods2, subbranchImage);
            }
        }

        // Only visibility is decided here, based on whether a sale activity exists; the label's
        // text is not set in this method.
        if(subbranchInfo.getSaleActivity() != null) {
            subbranchActivity.setVisibility(View.VISIBLE);
        }else{
            subbranchActivity.setVisibility(View.GONE);
        }
        subbranchName.setText(subbranchInfo.getStoreName());
        subbranchAddress.setText(subbranchInfo.getAddress());
        if(hasLocation) {
            // The distance text gets a fixed Chinese prefix only in scan-pay mode.
            subbranchDistance.setText((isScanPay ? "距您":"") + TextHandleCenter.getDistanceText(subbranchInfo.getDistance()));
            subbranchDistance.setVisibility(View.VISIBLE);
        }else{
            subbranchDistance.setVisibility(View.GONE);
        }

        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag(R.id.tag_position);
            SubbranchInfoBean subbranchInfoBean = getItem(position);
            if(subbranchInfoBean != null){
                if(isFromCouponGoodsList){
                    if (context instanceof BaseActivity) {
                        Intent data = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("STORE", subbranchInfoBean);
                        // The store is nested in a Bundle stored under the extra key "STORE". A
                        // receiver has to read the bundle extra first, then the serializable
                        // stored under the same key inside it.
                        data.putExtra("STORE",bundle);// 选择的店铺
                        ((BaseActivity)context).setResult(Activity.RESULT_CANCELED,data);
                        ((BaseActivity)context).finishAnimation();
                    }
                }else {
                    // This analytics event is logged for the scan-pay and default modes, but not
                    // for coupon selection.
                    MobclickAgent.onEvent(context, "discoverBranchDetailEvent");
                    if(isScanPay){
                        if(context instanceof StoreSelectActivity){
                            ScanStoreModel storeModel = new ScanStoreModel();
                            // The string store id is parsed to an int for the model. The remaining
                            // fields are copied across, some through getters and some directly
                            // from the bean's fields.
                            storeModel.setStoreId(BaseParser.parseInt(subbranchInfoBean.getStoreId()));
                            storeModel.setStoreName(subbranchInfoBean.getStoreName());
                            storeModel.setAddress(subbranchInfoBean.getAddress());
                            storeModel.setDistance(subbranchInfoBean.getDistance());
                            storeModel.setAreaCode(subbranchInfoBean.areaCode);
                            storeModel.setCity(subbranchInfoBean.getCity());
                            storeModel.setLat(subbranchInfoBean.lat);
                            storeModel.setLng(subbranchInfoBean.lng);
                            storeModel.setPicUrl(subbranchInfoBean.picUrl);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("storeModel", storeModel);
                            intent.putExtra("storeModel",bundle);// 选择的店铺
                            ((StoreSelectActivity)context).setResult(1000,intent);
                            ((StoreSelectActivity)context).finishAnimation();
                        }
                    }else {
                        // scanForActivity resolves an activity from the adapter's context before
                        // the store switch. The event is posted only when App holds a non-empty
                        // selected address, and it carries that address.
                        BusinessCommon.changeStore(BusinessCommon.scanForActivity(context), BaseParser.parseInt(subbranchInfoBean.getStoreId()));
                        if (!StringUtils.isEmpty(App.getContext().addressSelect)) {
                            RefreshTitleLocNameEvent refreshTitleLocNameEvent = new RefreshTitleLocNameEvent();
                            refreshTitleLocNameEvent.setFromLoc("" + App.getContext().addressSelect);
                            EventBus.getDefault().post(refreshTitleLocNameEvent);
                        }
                    }
                }
            }
        }
    };
}
