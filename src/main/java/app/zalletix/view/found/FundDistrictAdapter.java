/*
 * Binds each SubbranchInfoBean to a row that shows its logo, its name and its distance. A single
 * click listener shared by all rows switches the app to the tapped store. getView stores the row's
 * position as a view tag, and the listener reads that tag back to find the bean.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.common.text.TextHandleCenter;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;

/**
 * 功能描述：选择门店适配器
 */

public class FundDistrictAdapter extends U1CityAdapter<SubbranchInfoBean> {
    /**
     * Kept so the click listener can resolve the hosting Activity through
     * BusinessCommon.scanForActivity.
     */
    Context context;

    public FundDistrictAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; recycled rows are rebound in
        // place.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_funddistrictadapter, null);
        }
        // The tag is rewritten on every bind because a recycled row may now show another position;
        // a stale tag would switch to the wrong store.
        convertView.setTag(R.id.tag_position, position);
        convertView.setOnClickListener(onClickListener);
        //获取控件
        ImageView subbranchImage = ViewHolder.get(convertView, R.id.iv_subbranch_image);
        TextView storeName = ViewHolder.get(convertView, R.id.tv_storename);
        TextView distance = ViewHolder.get(convertView, R.id.tv_store_distance);

        //设置数据
        SubbranchInfoBean subbranchInfo = getItem(position);
        //logo
        String picUrls = subbranchInfo.getLogoUrl();
        //加载分店图片
        if (!StringUtils.isEmpty(picUrls)) {
            WelreVioImageLoader.getInstance().loadImage(picUrls, R.drawable.list_loading_goods2, subbranchImage);
        } else {
            // An empty URL is still passed with the same placeholder, so every bind issues a load
            // call for the image view.
            WelreVioImageLoader.getInstance().loadImage("", R.drawable.list_loading_goods2, subbranchImage);
        }
        storeName.setText(subbranchInfo.getStoreName());//分店名称
        distance.setText(TextHandleCenter.getDistanceText(subbranchInfo.getDistance()));
        // The distance label is hidden when the distance is exactly 0 and shown for any other
        // value.
        if (subbranchInfo.getDistance()!=0) {
            distance.setVisibility(View.VISIBLE);
        }else{
            distance.setVisibility(View.GONE);
        }

        return convertView;
    }
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //切换到所点击的门店
            Integer positionnext = ((Integer) v.getTag(R.id.tag_position)).intValue();
            SubbranchInfoBean subbranchInfoBean = getItem(positionnext);
            if (subbranchInfoBean!=null) {
                // The store id arrives as a string and is converted with BaseParser.parseInt
                // before the switch.
                BusinessCommon.changeStore(BusinessCommon.scanForActivity(context),BaseParser.parseInt(subbranchInfoBean.getStoreId()));
            }
        }
    };

}
