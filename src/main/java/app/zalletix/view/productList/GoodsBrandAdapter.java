/*
 * Two-level adapter. Each row is a brand class showing its name and a grid of that class's brands,
 * which the inner BrandAdapter fills. While binding, BrandAdapter writes each brand's grid
 * position, class name, class id and show-more flag onto its BrandList model, then tags the
 * clickable cell with it. This lets the shared click listener read those fields from the view. The
 * grid is laid out as four columns, and the sixteenth cell becomes a "more" icon when the class
 * has more brands.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productList.GoodsClassBrandBean.GoodsBrandBean;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;

import java.util.List;

/**
 * 分类品牌列表适配器
 */
public class GoodsBrandAdapter extends U1CityAdapter {

    private final LayoutInflater inflaters;
    private View.OnClickListener clickListener;


    private Context context;

    public GoodsBrandAdapter(Context context,View.OnClickListener clickListener){
        super(context);
        this.context = context;
        inflaters = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsBrandBean model = (GoodsBrandBean)getItem(position);
        if (convertView == null) {
            // Rows reuse convertView, and child views are looked up through ViewHolder.get.
            convertView = inflaters.inflate(R.layout.item_goods_brand, null);
        }

        View lineV = ViewHolder.get(convertView, R.id.item_goods_fragment_new_line_v);
        TextView titleTv = (TextView) ViewHolder.get(convertView, R.id.item_goods_fragment_new_title_tv);
        ExactlyGridView gridView = (ExactlyGridView) ViewHolder.get(convertView, R.id.item_goods_fragment_new_gv);

        String brandClassName = model.getBrandClassName();
        StringUtils.setText(titleTv, brandClassName);
        // A new grid adapter is created on every bind, carrying the class name as the other tag,
        // the show-more flag and the class id.
        gridView.setAdapter(new BrandAdapter(brandClassName,model.getIsShowMore(),model.getBrandClassId()));
        BrandAdapter adapter  = (BrandAdapter) gridView.getAdapter();

        List<GoodsBrandBean.BrandList> brandList = model.getBrandList();
        // The divider line is hidden when the class has no brands.
        if(brandList==null ||brandList.size()==0){
            lineV.setVisibility(View.GONE);
        }else{
            lineV.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            adapter.setData(brandList);
        }
        return convertView;
    }


    class BrandAdapter extends U1CityAdapter {

        /**
         * Class name, copied into each model's otherTag.
         */
        private String other;
        private String isShowMore;
        private String firstClassId;

        public BrandAdapter(String other,String isShowMore,String firstClassId) {
            super(GoodsBrandAdapter.this.context);

            this.other = other;
            this.isShowMore = isShowMore;
            this.firstClassId = firstClassId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = inflaters.inflate(R.layout.item_category, null);
            }

            GoodsBrandBean.BrandList model = (GoodsBrandBean.BrandList)getItem(position);
            // These fields are written on every bind so that the tagged model carries the grid
            // position and class data the click handler reads.
            model.setPosition(position);
            model.setOtherTag(other);
            model.setFirstClassId(firstClassId);
            model.setShowMore(isShowMore);
            String brandLogo = model.getBrandLogo();
            View topLineV = ViewHolder.get(convertView, R.id.item_goods_fragment_top_line);
            View rightLineV = ViewHolder.get(convertView, R.id.item_goods_fragment_right_line);
            RelativeLayout rightLl = (RelativeLayout) ViewHolder.get(convertView, R.id.item_goods_fragment_right_ll);


            // The model set as the tag here is what the shared listener gets back from the clicked
            // view.
            rightLl.setTag(model);
            rightLl.setOnClickListener(clickListener);
            ImageView logoIv = (ImageView) ViewHolder.get(convertView, R.id.item_goods_fragment_right_logo_iv);
            // Stores the position on the logo under the logo's own id as the key.
            logoIv.setTag(R.id.item_goods_fragment_right_logo_iv, position);

            // Each cell is a quarter of the display width.
            int width = DimensUtil.getDisplayWidth(context) / 4;
            ViewGroup.LayoutParams layoutParams = topLineV.getLayoutParams();
            // The layout params object is changed in place and set back on the view further down.
            layoutParams.height = 1;

            // 每行最后一格不显示右侧分割线
            if(15 ==position|| 3 ==position ||
                    7 ==position ||11 == position){
                rightLineV.setVisibility(View.GONE);
            } else {
                rightLineV.setVisibility(View.VISIBLE);
            }

            int count = getCount();
            // For example, with 10 brands the last position is 9 and 10 % 4 = 2, so its top line
            // is width minus 12. With 8 brands, 8 % 4 = 0, so every cell gets the full width.
            if ((count - 1) == position && count % 4 != 0) {
                layoutParams.width = width - 12;
            } else {
                layoutParams.width = width;
            }

            topLineV.setLayoutParams(layoutParams);
            // 第16格在有更多时显示“更多”图标
            if((15 ==position) && "1".equals(isShowMore)){
                model.setPosition(position);
                logoIv.setImageResource(R.drawable.goods_ic_more);
            }else{
                // Every other cell loads its logo from the URL handled at size 400, showing
                // list_loading_goods2 while it loads.
                WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(context, brandLogo, 400),
                        R.drawable.list_loading_goods2, logoIv);
            }
            return convertView;

        }
    }
}
