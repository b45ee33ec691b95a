/*
 * Renders an order's goods array as list rows, one per element, and opens a goods detail screen
 * when a row is tapped. setOrderOffLineGoodsModels swaps in the array and refreshes the list.
 * getView fills each row with the image, title, prices, quantity and SKU. It also stores the row
 * position as a tag, which the shared click listener uses to find the item again in the same
 * array.
 */
package app.zalletix.view.order;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.order.OrderOffLineGoodsBean;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.util.ViewHolder;

import java.text.DecimalFormat;

public class OrderOffLineGoodsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private OrderOffLineGoodsBean[] orderOffLineGoodsBeans;
    private DecimalFormat df = new DecimalFormat("0.00");
    private Context context;

    public OrderOffLineGoodsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setOrderOffLineGoodsModels(OrderOffLineGoodsBean[] orderOffLineGoodsBeans) {
        this.orderOffLineGoodsBeans = orderOffLineGoodsBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows.
        return orderOffLineGoodsBeans == null ? 0 : orderOffLineGoodsBeans.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: convertView is inflated only when none is supplied, and the texts
        // below are rewritten on each call. A null element leaves the row unfilled and without a
        // click listener set here.
        OrderOffLineGoodsBean orderOffLineGoodsBean = orderOffLineGoodsBeans[position];
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_detail_goods, null);
        }
        if (orderOffLineGoodsBean != null) {
            ImageView goodsIv = ViewHolder.get(convertView, R.id.item_order_detail_goods_iv);
            WelreVioImageLoader.getInstance().loadImage(orderOffLineGoodsBean.getPicPath(200), goodsIv);
            TextView goodsDesTv = ViewHolder.get(convertView, R.id.item_order_detail_goods_description_tv);
            StringUtils.setText(goodsDesTv, orderOffLineGoodsBean.getTitle());
            TextView priceTv = ViewHolder.get(convertView, R.id.item_order_detail_goods_price_tv);
            TextView oldPriceTv = ViewHolder.get(convertView, R.id.item_order_detail_goods_old_price_tv);
            TextView numTv = ViewHolder.get(convertView, R.id.item_order_detail_goods_num_tv);
            double memberPrice = orderOffLineGoodsBean.getProductPrice();
            // A positive member price becomes the main price, and the struck-through original
            // price is shown only when it is higher: 80 against 100 shows both, while 100 against
            // 100 hides the old price. Otherwise the original price becomes the main price and the
            // old-price text is blanked.
            if (memberPrice > 0) {
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                priceTv.setText(orderOffLineGoodsBean.getProductPriceText());
                oldPriceTv.setText(orderOffLineGoodsBean.getOriginalPriceText());
                boolean hasPriceReduce = memberPrice < orderOffLineGoodsBean.getOriginalPrice();
                if (hasPriceReduce) {
                    oldPriceTv.setVisibility(View.VISIBLE);
                } else {
                    oldPriceTv.setVisibility(View.GONE);
                }
            } else {
                priceTv.setText(orderOffLineGoodsBean.getOriginalPriceText());
                oldPriceTv.setText(" ");
            }
            numTv.setText("x" + orderOffLineGoodsBean.getNum());
            TextView skuTv = ViewHolder.get(convertView, R.id.item_order_detail_goods_sku_tv);

            // An empty SKU is replaced by a single space rather than cleared.
            if (!StringUtils.isEmpty(orderOffLineGoodsBean.getProductSKU())) {
                skuTv.setText(orderOffLineGoodsBean.getProductSKU());
            } else {
                skuTv.setText(" ");
            }
            // The position is stored under tag_position so the single listener below can find this
            // row's item.
            convertView.setTag(R.id.tag_position, position);
            convertView.setOnClickListener(onClickListener);
        }


        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag(R.id.tag_position);
            // A tap opens goods detail only when the item has a non-empty local item id, and the
            // item's store id is passed along with it.
            OrderOffLineGoodsBean orderOffLineGoodsBean = orderOffLineGoodsBeans[position];
            if (orderOffLineGoodsBean != null) {
                if(!StringUtils.isEmpty(orderOffLineGoodsBean.getLocalItemId())){
                    UIHelper.startGoodsDetail(context, orderOffLineGoodsBean.getLocalItemId(),orderOffLineGoodsBean.getStoreId());
                }
            }
        }
    };
}
