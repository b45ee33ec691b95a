/*
 * Renders refund or return orders as grouped sections: for each OrderBean, a header with shop name
 * and status, one row per goods item, and a footer with the refunded amount. The type given at
 * construction switches every section between return-goods fields (type 8) and refund fields. Each
 * header, goods row and footer is tagged with its OrderBean and shares one click listener, so the
 * listener can tell which order was tapped.
 */
package app.zalletix.view.order;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.presenter.order.OrderStatusUtil;
import app.zalletix.view.MultiViewTypeAdapter;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.util.ViewHolder;

import java.text.DecimalFormat;

public class RefundOrderAdapter extends MultiViewTypeAdapter<OrderBean> {
    private static final String TAG = "RefundOrderAdapter";
    private View.OnClickListener actionListener;
    /**
     * Formats goods prices with exactly two decimals, e.g. 12.5 becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    // 8 selects the return-goods list; any other value the refund list
    private int type = 8;

    /**
     * The context passed to setContext is later used to resolve the footer highlight colour.
     */
    public RefundOrderAdapter(Context context, View.OnClickListener actionListener, int type) {
        this.actionListener = actionListener;
        this.type = type;
        setContext(context);
    }

    @Override
    public int getCenterItemsCount(int topIndex) {
        OrderBean orderBean = getModels().get(topIndex);
        // A null order or a null item list yields zero rows, so that order shows only its header
        // and footer.
        return null == orderBean || orderBean.getItemList() == null ? 0 : orderBean.getItemList().length;
    }

    @Override
    public View getHeaderView(int headViewIndex, View headerView, ViewGroup parent) {
        OrderBean store = getModels().get(headViewIndex);
        // A new layout is inflated on every call; the passed-in headerView is not reused.
        View headerLayout = inflater.inflate(R.layout.item_order_bill_head, null);

        TextView store_tv = ViewHolder.get(headerLayout, R.id.item_order_bill_store_tv);
        TextView status_tv = ViewHolder.get(headerLayout, R.id.item_order_bill_status_tv);

        StringUtils.setText(store_tv, store.getTmallShopName());
        String statusStr;
        // The status text comes from the return-goods status for type 8 and from the refund status
        // otherwise.
        if (type == 8) {
            statusStr = OrderStatusUtil.getReturnGoodsStatus(store.getReturnGoodsStatus());
        } else {
            statusStr = OrderStatusUtil.getRefundStatus(store.getRefundStatus());
        }
        StringUtils.setText(status_tv, statusStr);

        // Tagging the header with its order lets the shared listener read the order from the
        // clicked view.
        headerLayout.setTag(store);
        headerLayout.setOnClickListener(actionListener);

        return headerLayout;

    }

    @Override
    public View getCenterItemView(int headViewIndex, int itemIndex, View itemContent, ViewGroup parent) {
        OrderBean orderBean = getModels().get(headViewIndex);
        // Reached only when the count above was positive, so the item list is non-null here. A
        // null element still returns an inflated row, but with no text, tag or listener.
        OrderGoodsBean item = orderBean.getItemList()[itemIndex];
        View viewItem = inflater.inflate(R.layout.item_order_goods, null);
        if (item != null) {

            TextView description_tv = ViewHolder.get(viewItem, R.id.item_order_goods_description_tv);
            TextView price_tv = ViewHolder.get(viewItem, R.id.item_order_goods_price_tv);
            TextView count_tv = ViewHolder.get(viewItem, R.id.item_order_goods_num_tv);
            TextView tvSku = ViewHolder.get(viewItem, R.id.item_order_goods_sku_tv);

            if (StringUtils.isEmpty(item.getProductSKU())) {
                tvSku.setText("");
            } else {
                tvSku.setText(item.getProductSKU());
            }
            StringUtils.setText(description_tv, item.getTitle());

            String priceStr = "¥" + df.format(item.getProductPrice());
            price_tv.setText(priceStr);

            // Type 8 shows the returned quantity; other types show the ordered quantity.
            if (type == 8) {
                count_tv.setText("x" + item.getReturnNum());
            } else {
                count_tv.setText("x" + item.getNum());
            }
            ImageView iv = ViewHolder.get(viewItem, R.id.item_order_goods_iv);
            WelreVioImageLoader.getInstance().loadImage(item.getPicPath(), R.drawable.list_loading_goods2, iv);

            viewItem.setTag(orderBean);
            viewItem.setOnClickListener(actionListener);
        }
        return viewItem;
    }

    @Override
    public View getFooterView(int footViewIndex, View footerView, ViewGroup parent) {
        OrderBean store = getModels().get(footViewIndex);
        View footLayout = inflater.inflate(R.layout.item_order_bill_foot, null);

        // This keyed tag survives the later setTag(store), which replaces only the default tag.
        footLayout.setTag(R.id.tag_position, footViewIndex);

        TextView price_return_tv = ViewHolder.get(footLayout, R.id.item_order_bill_price_return_tv);
        price_return_tv.setVisibility(View.VISIBLE);

        String priceStr;
        // The amount is appended as-is, without the two-decimal formatter used for goods prices.
        if (type == 8) {
            priceStr = "退款金额：" + "¥" + store.getBackMoney();
        } else {
            priceStr = "退款金额：" + "¥" + store.getRefundMoney();
        }
        // Index 5 is the length of the five-character label before "¥", so colouring starts at the
        // currency sign.
        SpannableStringBuilder builder = SpannableStringUtil.getColoredText(priceStr, getContext().getResources().getColor(
                R.color.main_color), 5);
        // Bolds the same span, from the currency sign to the end of the text.
        builder = SpannableStringUtil.getBoldText(builder, 5, priceStr.length());
        price_return_tv.setText(builder);

        footLayout.setTag(store);
        footLayout.setOnClickListener(actionListener);
        return footLayout;
    }
}
