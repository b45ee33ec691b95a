/*
 * Turns each favourite-brand bean into a list row with a circular logo, the brand name and a
 * goods-count subtitle, reusing recycled rows.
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
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;

public class LikeBrandAdapter extends U1CityAdapter {

    public LikeBrandAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsAllBrandBean bean = (GoodsAllBrandBean) this.getItem(position);
        if (null == convertView) {
            // Inflated without a parent, and only when no recycled row is offered.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like_brand, null);
        }

        RelativeLayout rl = (RelativeLayout) ViewHolder.get(convertView, R.id.item_like_bran_rl);
        // The row's bean is stored as a tag; LikeBrandFragment reads it back on item click to open
        // that brand.
        rl.setTag(R.id.tag_position, bean);

        ImageView logoRe = (ImageView) ViewHolder.get(convertView, R.id.item_like_bran_logo_riv);
        WelreVioImageLoader.getInstance().loadCircleImage(bean.getBrandLogo(), R.drawable.list_loading_goods2, logoRe);

        TextView titleTv = (TextView) ViewHolder.get(convertView, R.id.item_like_bran_title_tv);
        StringUtils.setText(titleTv, bean.getBrandName());

        TextView subtitleTv = (TextView) ViewHolder.get(convertView, R.id.item_like_bran_subtitle_tv);
        // The subtitle is filled only when a goods count is present.
        if (!StringUtils.isEmpty(bean.getTotalItemNum())) {
            String number = "共" + bean.getTotalItemNum() + "件商品";

            // Colours the count: for "共12件商品" the span runs from index 1, just after "共", to index
            // 3 where "件商品" begins, so only "12" takes the main colour.
            subtitleTv.setText(SpannableStringUtil.getColoredText(
                    number , getContext().getResources().getColor(R.color.main_color)
                    , 1, number.indexOf("件商品")));
        }

        return convertView;
    }

}
