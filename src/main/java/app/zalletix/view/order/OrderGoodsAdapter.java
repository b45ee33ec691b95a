/*
 * Renders the goods rows of one order from an array of beans, one row per element; a null element
 * gets its view back without being filled in. setOrderGoodsModels replaces the array and the type
 * and refreshes the list. The setters for points mode, points amount and pre-sale do not refresh,
 * so call them before it or refresh afterwards. Each row shows either a points amount or a money
 * price with an optional struck-through original, plus member-day, pre-sale and free-shipping
 * tags. Tapping a row opens that product's detail page.
 */
package app.zalletix.view.order;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.order.OrderGoodsBean;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.util.ViewHolder;

import java.text.DecimalFormat;

/**
 * OrderGoodsAdapter
 * 订单中商品条目适配器
 */

public class OrderGoodsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private OrderGoodsBean[] orderGoodsBeen;
    /**
     * Always prints two decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * 0 shows the ordered quantity and any other value shows the returned quantity; 1 also hides
     * the original price. The value stays -1 until setOrderGoodsModels is called.
     */
    private int type = -1;
    private Context context;

    private boolean isIntegrationGoods = false; // 是否是积分商品
    private int goodsIntegration = 0; // 商品积分
    private boolean isPreSaleGoods; // 是否是预售商品

    public OrderGoodsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * 设置固定价格兑换商品
     *
     * @param isIntegrationGoods
     */
    public void setIntegrationGoods(boolean isIntegrationGoods) {
        this.isIntegrationGoods = isIntegrationGoods;
    }

    /**
     * 是否是预售商品
     *
     * @param isPreSaleGoods
     */
    public void setPreSaleGoods(boolean isPreSaleGoods) {
        this.isPreSaleGoods = isPreSaleGoods;
    }

    public void setGoodsIntegration(int goodsIntegration) {
        this.goodsIntegration = goodsIntegration;
    }

    public void setOrderGoodsModels(OrderGoodsBean[] orderGoodsBeen, int type) {
        this.orderGoodsBeen = orderGoodsBeen;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderGoodsBeen == null ? 0 : orderGoodsBeen.length;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Positions are bounded by getCount, so the array is non-null here.
        final OrderGoodsBean orderGoodsBean = orderGoodsBeen[position];


        // Recycled rows keep their previous state, so the tag and points views below get their
        // visibility set on every pass.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_detail_goods, null);
        }

        if (orderGoodsBean != null) {

            ImageView goodsIv = ViewHolder.get(convertView, R.id.item_order_detail_goods_iv);
            WelreVioImageLoader.getInstance().loadImage(orderGoodsBean.getPicPath(), goodsIv);

            TextView goodsDesTv = ViewHolder.get(convertView, R.id.item_order_detail_goods_description_tv);
            StringUtils.setText(goodsDesTv, orderGoodsBean.getTitle());

            TextView integrationTv = ViewHolder.get(convertView, R.id.item_order_detail_goods_integration_tv);
            TextView priceTv = ViewHolder.get(convertView, R.id.item_order_detail_goods_price_tv);
            TextView oldPriceTv = ViewHolder.get(convertView, R.id.item_order_detail_goods_old_price_tv);
            TextView numTv = ViewHolder.get(convertView, R.id.item_order_detail_goods_num_tv);

            // 会员日标签
            TextView memberNoticeTv = ViewHolder.get(convertView, R.id.item_order_detail_goods_member_notice_tv);
            if (StringUtils.isEmpty(orderGoodsBean.getDiscountTag())) {
                memberNoticeTv.setVisibility(View.GONE);
            } else {
                memberNoticeTv.setVisibility(View.VISIBLE);
                memberNoticeTv.setText(orderGoodsBean.getDiscountTag());
            }

            // 预售标签
            TextView perSaleNoticeTv = ViewHolder.get(convertView, R.id.item_order_detail_goods_persale_notice_tv);
            // The member-day tag's left margin is 9dp while the pre-sale tag is visible and 0
            // otherwise.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) memberNoticeTv.getLayoutParams();
            if (isPreSaleGoods) {
                layoutParams.leftMargin = DimensUtil.dpToPixels(context, 9);
                perSaleNoticeTv.setVisibility(View.VISIBLE);
            } else {
                layoutParams.leftMargin = 0;
                perSaleNoticeTv.setVisibility(View.GONE);
            }

            // 是否是积分商品
            if (isIntegrationGoods && goodsIntegration > 0) {
                integrationTv.setVisibility(View.VISIBLE);
                integrationTv.setText(goodsIntegration + " 积分");
                priceTv.setText(" ");
                oldPriceTv.setText(" ");
                numTv.setText(" ");
            } else {
                integrationTv.setVisibility(View.GONE);

                String price = "¥" + df.format(orderGoodsBean.getOriginalPrice());
                double memberPrice = orderGoodsBean.getProductPrice();
                // A positive product price is shown as the price paid. With original 99 and
                // product 79, the row shows "¥79.00" with "¥99.00" struck through; with product
                // 99, the original is hidden because it is not lower. A zero or negative product
                // price shows the original as the only price.
                if (memberPrice > 0) {
                    oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    priceTv.setText("¥" + df.format(memberPrice));

                    oldPriceTv.setText(price);
                    boolean hasPriceReduce = memberPrice < orderGoodsBean.getOriginalPrice();
                    if (hasPriceReduce) {
                        oldPriceTv.setVisibility(View.VISIBLE);
                    } else {
                        oldPriceTv.setVisibility(View.GONE);
                    }
                } else {

                    priceTv.setText(price);
                    oldPriceTv.setText(" ");
                }
                // Type 0 shows getNum, for example "x2"; every other type shows getReturnNum.
                if (type == 0) {
                    numTv.setText("x" + orderGoodsBean.getNum());
                } else {
                    numTv.setText("x" + orderGoodsBean.getReturnNum());
                }
                // Runs after the branch above, so type 1 hides the original price even when a
                // reduction was found.
                if (type == 1) {
                    oldPriceTv.setVisibility(View.GONE);
                }

            }

            // 包邮标签
            TextView freeExpressNoticeTv = ViewHolder.get(convertView, R.id.item_order_detail_goods_free_express_notice_tv);
            // Only the value 1 shows the free-shipping tag.
            if (orderGoodsBean.getIsFreeShipping() == 1) {
                freeExpressNoticeTv.setVisibility(View.VISIBLE);
            } else {
                freeExpressNoticeTv.setVisibility(View.GONE);
            }

            TextView skuTv = ViewHolder.get(convertView, R.id.item_order_detail_goods_sku_tv);
            if (!StringUtils.isEmpty(orderGoodsBean.getProductSKU())) {
                skuTv.setText(orderGoodsBean.getProductSKU());
            } else {
                // An empty SKU is shown as a single space, so a recycled row never keeps an
                // earlier SKU.
                skuTv.setText(" ");
            }

            // The position tag lets the one shared listener find the bean for the tapped row.
            convertView.setTag(R.id.tag_position, position);
            convertView.setOnClickListener(onClickListener);
        }

        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag(R.id.tag_position);
            OrderGoodsBean orderGoodsBean;
            // A null bean, or a bean without a local item id, opens nothing; the store id is
            // passed on as text.
            if ((orderGoodsBean = orderGoodsBeen[position]) != null) {

                if (!StringUtils.isEmpty(orderGoodsBean.getLocalItemId())) {
                    UIHelper.startGoodsDetail(context, orderGoodsBean.getLocalItemId(), String.valueOf(orderGoodsBean.getStoreId()));
                }
            }
        }
    };

}
