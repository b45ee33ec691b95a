/*
 * Binds goods that cannot be bought: title, SKU, status tip, quantity and picture. Every field is
 * written on each bind, so a recycled row never keeps an earlier item's values.
 */
package app.zalletix.view.shoppingcart;

import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.AvailableGoodsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;

import java.util.List;

public class GoodsCannotBuyListAdapter extends BaseQuickAdapter<AvailableGoodsBean, BaseViewHolder> {
    public GoodsCannotBuyListAdapter(int layoutResId, List<AvailableGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AvailableGoodsBean item) {

        helper.setText(R.id.goods_title_tv,item.getTitle());
        helper.setText(R.id.goods_sku_tv,item.getSkuProperty());
        helper.setText(R.id.status_tips_tv,item.getInvalidCartTypeTips());
        // For example, an item number of "2" is shown as "X2".
        helper.setText(R.id.goods_num_tv, "X" + item.getItemNum());

        // Shows the placeholder drawable until the picture loads.
        WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(),R.drawable.list_loading_goods2, helper.<ImageView>getView(R.id.goods_pic_iv));

    }
}
