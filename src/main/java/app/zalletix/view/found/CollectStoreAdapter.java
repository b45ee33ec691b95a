/*
 * Renders collected-store rows with the logo, name, distance or city, and up to three product
 * thumbnails in a grid that does not take taps. Tapping a row logs an analytics event and opens
 * the shop home for its shop id. Outside detail mode the list is capped at three rows. imageWidth
 * is computed once in the constructor and sizes every thumbnail in the nested grid adapter.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.found.CollectStoreBean;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.businessframe.common.text.TextHandleCenter;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.Debug;
import com.sylarix.module.util.ListUtils;
import com.sylarix.module.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我收藏的门店Adapter 和首页添加门店的list使用
 */
public class CollectStoreAdapter extends U1CityAdapter<CollectStoreBean>{

    private DisplayImageOptions goodsOptions = SimpleImageOption.create(R.drawable.list_loading_goods2);

    /**
     * Thumbnail side in pixels: (display width − 42dp) / 3. On a 1080px screen at density 3, 42dp
     * is 126px, so (1080 − 126) / 3 = 318.
     */
    private int imageWidth;

    private Context context;
    
    /**
     * True shows the distance and false shows the city instead.
     */
    private boolean hasLocation = true;
    private boolean hasDivider = false;
    private boolean isDetailList = false;

    /**
     * Reads the row position from the tag; a null bean or an empty shop id does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Integer position = (Integer) view.getTag(R.id.tag_position);
            CollectStoreBean addShopDetailsBean = getItem(position);
            if(addShopDetailsBean != null){
                String strId = addShopDetailsBean.getTmallShopId();
                if(!StringUtils.isEmpty(strId)){
                    MobclickAgent.onEvent(context, "discoverMainStoreEvent");
                    // The adapter's context must be a BaseActivity for this cast to succeed.
                    UIHelper.startShopHome((BaseActivity) getContext(), strId,"" + addShopDetailsBean.getStoreId(), true);
                }
            }
        }
    };

    public CollectStoreAdapter(Context context) {
        super(context);
        this.context = context;
        initImageParams();
    }
    
    public void setIsDetailList(boolean isDetailList){
    	this.isDetailList = isDetailList;
    }
    
    public void setHasDivider(boolean hasDivider){
    	this.hasDivider = hasDivider;
    }
    
    public void setHasLocation(boolean hasLocation){
    	this.hasLocation = hasLocation;
    }
    
    @Override
    public int getCount() {
    	// Outside detail mode at most three rows show: 5 items give 3 and 2 give 2.
    	if(isDetailList){
    		return super.getCount();
    	}else{
    		int count = super.getCount();
            if(count > 3){
                count = 3;
            }
            return  count;
    	}
        
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_found_head_add_shop, null);
        }

        CollectStoreBean addShopDetailsBean = getItem(position);

        // The whole row carries its position so the shared listener can find the bean.
        convertView.setTag(R.id.tag_position, position);
        convertView.setOnClickListener(onClickListener);

        Debug.d(CollectStoreAdapter.class.getName(), "" + addShopDetailsBean.getTmallShopName());

        CircularImageView picRiv = ViewHolder.get(convertView, R.id.riv_add_shop_pic);
        WelreVioImageLoader.getInstance().loadImage(addShopDetailsBean.getTmallShopLogo(), R.drawable.list_loading_goods2, picRiv);

        TextView nameTv = ViewHolder.get(convertView, R.id.tv_add_shop_name);
        StringUtils.setText(nameTv, addShopDetailsBean.getTmallShopName());

        TextView distanceTv = ViewHolder.get(convertView, R.id.tv_add_shop_distance);

        if(hasLocation){
            distanceTv.setText(TextHandleCenter.getDistanceText(addShopDetailsBean.getDistance()));
        }else{
            StringUtils.setText(distanceTv,  addShopDetailsBean.getCity());
        }

        ExactlyGridView goodsGv = ViewHolder.get(convertView, R.id.gv_add_shop_goods);
        // Turns the picture URL array into the list the grid shows.
        List<String> goodsImageList = ListUtils.fromArray(addShopDetailsBean.getPicUrlList());

        //使用Gridview不可点击
        goodsGv.setClickable(false);
        goodsGv.setPressed(false);
        goodsGv.setEnabled(false);

        // A recycled row already owns a grid adapter of this class, so only its data is replaced
        // instead of creating a new adapter.
        if (goodsGv.getAdapter() != null) {
            AddShopItemGridViewAdapter addShopItemGridViewAdapter = (AddShopItemGridViewAdapter) goodsGv.getAdapter();
            addShopItemGridViewAdapter.setModels(goodsImageList);
        } else {
            goodsGv.setAdapter(new AddShopItemGridViewAdapter(getContext(), goodsImageList));
        }

        View borderView = ViewHolder.get(convertView, R.id.add_shop_border_view);
        // Every row except the last visible one gets a divider; with three rows, rows 0 and 1 show
        // it.
        if(hasDivider && position < (getCount() - 1)){
            borderView.setVisibility(View.VISIBLE);
        }else{
            borderView.setVisibility(View.GONE);
        }
        return convertView;
    }
    
    private void initImageParams(){
    	int width = DimensUtil.getDisplayWidth(getContext());
    	// Integer division, so any remainder pixel is dropped.
    	imageWidth = (width - DimensUtil.dpToPixels(getContext(), 42))/3;
    }
    /**
     * Also caps at three, so a row never shows more than three thumbnails.
     */
    private class AddShopItemGridViewAdapter extends U1CityAdapter<String>{
        public AddShopItemGridViewAdapter(Context context,
                                          List<String> models) {
            super(context, models);
        }

        @Override
        public int getCount() {
            int count = super.getCount();
            if(count > 3){
                count = 3;
            }
            return  count;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_found_add_shop_gridview, null);
            }
            ImageView goodsPicIv = ViewHolder.get(convertView, R.id.iv_goods_pic);
            convertView.setFocusable(false);

            // Width and height are both set to imageWidth, so every thumbnail is square.
            goodsPicIv.getLayoutParams().width = imageWidth;
            goodsPicIv.getLayoutParams().height = imageWidth;
            WelreVioImageLoader.getInstance().loadImage(getItem(position), R.drawable.list_loading_goods2, goodsPicIv);
            return convertView;
        }
    }
}
