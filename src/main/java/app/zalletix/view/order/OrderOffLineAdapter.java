/*
 * Lays out a list of offline orders, drawing each order as a header, one center row per goods
 * item, and a footer. MultiViewTypeAdapter calls back with the order's index into getModels().
 * Every row view is inflated fresh and tagged with that order index. A shared listener reads the
 * tag and opens the detail screen, passing the order bean under the key "store_order". The
 * header's border margins depend on whether the order has goods. The footer's bottom padding
 * depends on whether the order is the last one in the list.
 */
package app.zalletix.view.order;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderOffLineBean;
import app.zalletix.model.javabean.order.OrderOffLineGoodsBean;
import app.zalletix.view.MultiViewTypeAdapter;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.util.ViewHolder;

public class OrderOffLineAdapter extends MultiViewTypeAdapter<OrderOffLineBean> {
    private BaseActivity activity;
    /**
     * 15dp converted to pixels once, then reused as the header border margin for orders without
     * goods.
     */
    private int marginFifteen;

    public OrderOffLineAdapter(BaseActivity context) {
        super(context);
        activity = context;
        marginFifteen = DimensUtil.dpToPixels(activity, 15);
    }

    @Override
    public int getCenterItemsCount(int position) {
        int centerItemCount;
        OrderOffLineBean orderBean = getModels().get(position);
        if (orderBean == null || orderBean.getItemList() == null) {
            centerItemCount = 0;
        } else {
            centerItemCount = orderBean.getItemList().length;
        }
        return centerItemCount;
    }

    @Override
    public View getHeaderView(int position, View headerView, ViewGroup parent) {
        final OrderOffLineBean orderOffLineBean = getModels().get(position);
        // The passed view is never reused; a fresh inflate means no margins or padding carry over
        // from another order.
        headerView = inflater.inflate(R.layout.item_order_offline_head, null);
        // actionListener reads this tag to find the order. Every clickable view in a row must
        // carry it.
        headerView.setTag(R.id.tag_position, position);
        headerView.setOnClickListener(actionListener);
        TextView storeTv = ViewHolder.get(headerView, R.id.item_order_offline_store_tv);
        StringUtils.setText(storeTv, orderOffLineBean.getStoreName());

        TextView dateTv = ViewHolder.get(headerView, R.id.item_order_offline_date_tv);
        StringUtils.setText(dateTv, orderOffLineBean.getTimeShort());

        View borderView = ViewHolder.get(headerView, R.id.item_order_offline_head_border_view);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) borderView.getLayoutParams();
        // The margins are changed on the view's existing layout params object. With goods, the
        // dashed border spans the full width; without goods, it is inset by 15dp on each side.
        if (getCenterItemsCount(position) > 0) {
            //如果有商品，就隐藏虚线两边留白
            lp.leftMargin = 0;
            lp.rightMargin = 0;
        } else {
            //如果无商品，就留白
            lp.leftMargin = marginFifteen;
            lp.rightMargin = marginFifteen;
        }
        return headerView;
    }

    @Override
    public View getCenterItemView(int position, int centerViewPosition, View centerView, ViewGroup parent) {
        OrderOffLineBean orderOffLineBean = getModels().get(position);
        centerView = inflater.inflate(R.layout.item_order_offline_center, null);
        centerView.setTag(R.id.tag_position, position);
        centerView.setOnClickListener(actionListener);

        // centerViewPosition indexes the item array and ranges from 0 to
        // getCenterItemsCount(position) - 1.
        OrderOffLineGoodsBean orderOffLineGoodsBean = orderOffLineBean.getItemList()[centerViewPosition];

        ImageView picIv = ViewHolder.get(centerView, R.id.item_order_offline_goods_iv);
        // The loading drawable is shown until the picture arrives.
        WelreVioImageLoader.getInstance().loadImage(orderOffLineGoodsBean.getPicPath(200), R.drawable.list_loading_goods2, picIv);

        TextView titleTv = ViewHolder.get(centerView, R.id.item_order_offline_goods_description_tv);
        StringUtils.setText(titleTv, orderOffLineGoodsBean.getTitle());

        TextView skuTv = ViewHolder.get(centerView, R.id.item_order_offline_goods_sku_tv);
        StringUtils.setText(skuTv, orderOffLineGoodsBean.getProductSKU());

        TextView priceTv = ViewHolder.get(centerView, R.id.item_order_offline_goods_price_tv);
        StringUtils.setText(priceTv, orderOffLineGoodsBean.getProductPriceText());

        TextView numTv = ViewHolder.get(centerView, R.id.item_order_offline_goods_num_tv);
        // A quantity of 2 is shown as "x2".
        StringUtils.setText(numTv, "x" + orderOffLineGoodsBean.getNum());

        return centerView;
    }

    @Override
    public View getFooterView(int position, View footerView, ViewGroup parent) {
        OrderOffLineBean orderOffLineBean = getModels().get(position);
        footerView = inflater.inflate(R.layout.item_order_offline_foot, null);
        footerView.setTag(R.id.tag_position, position);
        footerView.setOnClickListener(actionListener);
        TextView priceTv = ViewHolder.get(footerView, R.id.item_order_offline_price_tv);
        // The prefix before ¥ is 5 characters long, so index 5 is where the ¥ sign begins. For an
        // amount "12.50" the text is 11 characters long, and characters 5 to 10, "¥12.50", are
        // colored red and made bold.
        String txt = "消费金额：¥" + orderOffLineBean.getConsumpMoneyText();
        //「消费金额：」之后的文子标红色
        SpannableStringBuilder s = SpannableStringUtil.getColoredText(txt, "#ff6464", 5);
        //「消费金额：」之后的金额加粗
        s = SpannableStringUtil.getBoldText(s, 5, txt.length());
        priceTv.setText(s);

        Button actionBtn = ViewHolder.get(footerView, R.id.item_order_offline_action_btn);
        // The button is tagged and wired like the row, so it opens the same detail screen.
        actionBtn.setTag(R.id.tag_position, position);
        actionBtn.setOnClickListener(actionListener);

        //如果是最后一个item，就不用留空
        if (position == getModels().size() - 1) {
            footerView.setPadding(0, 0, 0, 0);
        } else {
            footerView.setPadding(0, 0, 0, DimensUtil.dpToPixels(getContext(), 10));
        }
        return footerView;
    }


    private View.OnClickListener actionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unboxes the Integer tag set when the row was built.
            int position = (int) v.getTag(R.id.tag_position);
            OrderOffLineBean orderOffLineBean = getModels().get(position);

            Intent it = new Intent(activity, OrderOffLineDetailActivity.class);
            // The key and the Serializable bean must match what OrderOffLineDetailActivity reads
            // with getSerializableExtra.
            it.putExtra("store_order", orderOffLineBean);
            activity.startActivity(it, false);

        }
    };
}
