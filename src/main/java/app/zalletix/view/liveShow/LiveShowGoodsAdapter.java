/*
 * Renders each live-show goods row. It shows a 1-based index badge, the product image and title,
 * the member price, and the normal price struck through when it is higher. The divider is hidden
 * on the last row. Rows are recycled through convertView, with child views looked up by
 * ViewHolder.
 */
package app.zalletix.view.liveShow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.model.javabean.liveShow.LiveShowGoodsBean;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;

public class LiveShowGoodsAdapter extends U1CityAdapter<LiveShowGoodsBean> {
    public LiveShowGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_live_show_goods, null);
        }
        LiveShowGoodsBean liveShowGoodsBean = this.getItem(position);
        TextView indexTv = ViewHolder.get(convertView, R.id.item_live_show_goods_num_tv);
        // The index is 1-based, so position 0 shows "1".
        indexTv.setText(String.valueOf(position + 1));
        // Gives the index badge a grey filled shape with a 10dp radius, converted to pixels for
        // the device.
        ShapeUtil.getInstance().setRawFull(indexTv, DimensUtil.dpToPixels(getContext(), 10), Color.parseColor("#dddddd"));
        ImageView goodsIv = ViewHolder.get(convertView, R.id.item_live_show_goods_iv);
        // Requests the picture through PictureSpaceCenter with size 200 and shows ic_goods_default
        // as the fallback image.
        WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(getContext(), liveShowGoodsBean.getPicUrl(), 200), R.drawable.ic_goods_default, goodsIv);
        TextView titleTv = ViewHolder.get(convertView, R.id.item_live_show_goods_title_tv);
        StringUtils.setText(titleTv, liveShowGoodsBean.getTitle());
        TextView memberPriceTv = ViewHolder.get(convertView, R.id.item_live_show_goods_member_price_tv);
        memberPriceTv.setText(liveShowGoodsBean.getMemberPriceText());
        TextView priceTv = ViewHolder.get(convertView, R.id.item_live_show_goods_price_tv);
        // The normal price is shown only when the member price is lower. For example, a member
        // price of 79 and a price of 99 shows the 99 text struck through. setFlags replaces all
        // paint flags, keeping anti-aliasing alongside the strike.
        if (liveShowGoodsBean.getMemberPrice() < liveShowGoodsBean.getPrice()) {
            priceTv.setText(liveShowGoodsBean.getPriceText());
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            // Blanking the text here means a strike flag left on a recycled row has nothing to
            // draw on.
            priceTv.setText("");
        }
        View borderView = ViewHolder.get(convertView, R.id.item_live_show_goods_border_view);
        // Only the last row hides its divider. INVISIBLE keeps the divider's space, so every row
        // keeps the same height.
        if (position == getCount() - 1) {
            borderView.setVisibility(View.INVISIBLE);
        } else {
            borderView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
