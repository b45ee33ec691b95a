/*
 * Binds GoodsBean items to rows showing title, promotion price and picture. One click listener,
 * the adapter itself, serves every row and finds the clicked product through a view tag that is
 * refreshed on every bind. It then opens the product detail with the product's local item id and
 * store id.
 */
package app.zalletix.view.guiderStation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.GoodsBean;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;

/**
 * 导购站动态关联的商品：图、标题、促销价，点击进入商品详情
 */
public class ShopGuideGoodsAdapter extends U1CityAdapter<GoodsBean> implements View.OnClickListener {

    public ShopGuideGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_shopguide_dynamic_pro, null);
            // The listener is attached only when a row is first inflated; the tag set below is
            // what keeps reused rows pointing at the right product.
            convertView.setOnClickListener(this);
        }
        GoodsBean goods = getItem(position);
        // Rebound on every call, so a recycled row always carries the product now displayed rather
        // than the one it was created for.
        convertView.setTag(R.id.tag_position, goods);
        StringUtils.setText((TextView) ViewHolder.get(convertView, R.id.tvProName), goods.getTitle());
        // The price is shown as "¥" followed by the raw getPromotionPrice value, with no
        // formatting.
        StringUtils.setText((TextView) ViewHolder.get(convertView, R.id.tvPrice), "¥" + goods.getPromotionPrice());
        WelreVioImageLoader.getInstance().loadImage(goods.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) ViewHolder.get(convertView, R.id.ivProPic));
        return convertView;
    }

    @Override
    public void onClick(View v) {
        GoodsBean goods = (GoodsBean) v.getTag(R.id.tag_position);
        // The store id is turned into a string by concatenation before it is passed on.
        UIHelper.startGoodsDetail(getContext(), goods.getLocalItemId(), goods.getStoreId() + "");
    }
}
