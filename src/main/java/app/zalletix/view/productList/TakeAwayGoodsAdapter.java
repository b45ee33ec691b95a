/*
 * Binds each TakeAwayGoodsBean to a take-away list row: picture, sale-status badge, title, price
 * with an optional struck-through original price, and either an add-to-cart icon or a quantity
 * stepper. The add, remove and add-to-cart icons carry their row position under R.id.tag_position
 * and share the one listener set through setTakeAwayGoodsActionListener, so that handler looks the
 * bean up by position. Tapping the picture opens the goods detail page through a private listener.
 * Which controls appear depends first on the item status, then on presale, then on the quantity
 * already in the cart.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;

/**
 * 外卖商品列表适配器
 */

public class TakeAwayGoodsAdapter extends U1CityAdapter<TakeAwayGoodsBean> {
    /**
     * Shared handler for the add, remove and add-to-cart icons; it stays null until
     * setTakeAwayGoodsActionListener is called.
     */
    private View.OnClickListener takeAwayGoodsActionListener;

    public TakeAwayGoodsAdapter(Context context) {
        super(context);
    }

    public void setTakeAwayGoodsActionListener(View.OnClickListener takeAwayGoodsActionListener) {
        this.takeAwayGoodsActionListener = takeAwayGoodsActionListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a layout is inflated only when no view is reused, so every branch
        // below sets visibility and images explicitly instead of relying on defaults.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_take_away_goods, null);
        }
        TakeAwayGoodsBean takeAwayGoodsBean = getItem(position);
        RelativeLayout item_take_away_no_click = ViewHolder.get(convertView, R.id.rlyt_no_click);
        // An empty click listener makes this area clickable, so taps on it are consumed here and
        // do not reach the list row.
        item_take_away_no_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ImageView item_take_away_goods_iv = ViewHolder.get(convertView, R.id.item_take_away_goods_iv);
        // The position tag lets the picture listener find this row's bean and open its detail
        // page.
        item_take_away_goods_iv.setTag(R.id.tag_position, position);
        item_take_away_goods_iv.setOnClickListener(onClickListener);
        WelreVioImageLoader.getInstance().
                loadImage(takeAwayGoodsBean.getPicUrl(), R.drawable.ic_goods_default, item_take_away_goods_iv);
        //商品状态
        ImageView item_take_away_goods_sale_status_iv =
                ViewHolder.get(convertView, R.id.item_take_away_goods_sale_status_iv);
        // Status 0 hides the badge, 2 shows the sold-out badge, and any other value shows the
        // delisted badge.
        if (takeAwayGoodsBean.getItemStatus() == 0) {
            item_take_away_goods_sale_status_iv.setVisibility(View.GONE);
        } else if (takeAwayGoodsBean.getItemStatus() == 2) {//2：售罄，1：下架
            item_take_away_goods_sale_status_iv.setVisibility(View.VISIBLE);
            item_take_away_goods_sale_status_iv.setImageResource(R.drawable.ic_sale_out);
        } else {
            item_take_away_goods_sale_status_iv.setVisibility(View.VISIBLE);
            item_take_away_goods_sale_status_iv.setImageResource(R.drawable.ic_yixiajia);
        }
        //商品名称
        TextView item_take_away_goods_name_tv = ViewHolder.get(convertView, R.id.item_take_away_goods_name_tv);
        StringUtils.setText(item_take_away_goods_name_tv, takeAwayGoodsBean.getTitle());
        //商品价格
        TextView item_take_away_goods_price_tv = ViewHolder.get(convertView, R.id.item_take_away_goods_price_tv);
        TextView item_take_away_goods_raw_price_tv = ViewHolder.get(convertView, R.id.item_take_away_goods_raw_price_tv);
        String priceStr;
        // A positive member price becomes the main price and the regular price is prepared, struck
        // through, as the original; otherwise the regular price is the main price.
        if (takeAwayGoodsBean.getMemberPrice() > 0) {
            priceStr = "¥" + takeAwayGoodsBean.getMemberPriceText();
            String rawPrice = "¥" + takeAwayGoodsBean.getPriceText();
            item_take_away_goods_raw_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
            item_take_away_goods_raw_price_tv.setText(rawPrice);
        } else {
            priceStr = "¥" + takeAwayGoodsBean.getPriceText();
        }
        // The original price shows only when there is a member price and a nonzero regular price
        // that differs from it, because only the member-price branch sets its text.
        if (takeAwayGoodsBean.getMemberPrice() > 0 && takeAwayGoodsBean.getPrice() != 0
                && takeAwayGoodsBean.getMemberPrice() != takeAwayGoodsBean.getPrice())
            item_take_away_goods_raw_price_tv.setVisibility(View.VISIBLE);
        else item_take_away_goods_raw_price_tv.setVisibility(View.GONE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(priceStr);
        // The last two characters of the price are drawn at 11dp: for a price string such as
        // ¥12.50 the 50 is the smaller part.
        spannableStringBuilder = SpannableStringUtil.getDifferentSizeText(spannableStringBuilder,
                DimensUtil.dpToPixels(getContext(), 11), spannableStringBuilder.length() - 2,
                spannableStringBuilder.length());
        item_take_away_goods_price_tv.setText(spannableStringBuilder);

        //商品数量编辑
        ImageView item_take_away_goods_to_shopcart_iv =
                ViewHolder.get(convertView, R.id.item_take_away_goods_to_shopcart_iv);
        // Each icon gets its row position and the shared listener, which picks the action by the
        // icon's view id.
        item_take_away_goods_to_shopcart_iv.setTag(R.id.tag_position, position);
        item_take_away_goods_to_shopcart_iv.setOnClickListener(takeAwayGoodsActionListener);
        LinearLayout item_take_away_goods_num_edit_ll =
                ViewHolder.get(convertView, R.id.item_take_away_goods_num_edit_ll);
        ImageView item_take_away_goods_num_add_iv =
                ViewHolder.get(convertView, R.id.item_take_away_goods_num_add_iv);
        item_take_away_goods_num_add_iv.setTag(R.id.tag_position, position);
        item_take_away_goods_num_add_iv.setOnClickListener(takeAwayGoodsActionListener);
        ImageView item_take_away_goods_num_remove_iv =
                ViewHolder.get(convertView, R.id.item_take_away_goods_num_remove_iv);
        item_take_away_goods_num_remove_iv.setTag(R.id.tag_position, position);
        item_take_away_goods_num_remove_iv.setOnClickListener(takeAwayGoodsActionListener);
        TextView item_take_away_goods_num_tv =
                ViewHolder.get(convertView, R.id.item_take_away_goods_num_tv);
        item_take_away_goods_num_tv.setText(takeAwayGoodsBean.getItemNum() + "");
        TextView item_take_away_goods_description_tv =
                ViewHolder.get(convertView, R.id.item_take_away_goods_description_tv);
        // Status is checked before presale: sold-out and delisted rows hide both cart controls and
        // show a grey label, and presale rows hide them and show a label in the main colour.
        if (takeAwayGoodsBean.getItemStatus() == 2) {//售罄
            item_take_away_goods_to_shopcart_iv.setVisibility(View.GONE);
            item_take_away_goods_num_edit_ll.setVisibility(View.GONE);
            item_take_away_goods_description_tv.setVisibility(View.VISIBLE);
            item_take_away_goods_description_tv.setTextColor(getContext().getResources()
                    .getColor(R.color.light_text_color));
            item_take_away_goods_description_tv.setText("卖光啦");
        } else if (takeAwayGoodsBean.getItemStatus() == 1) {//下架
            item_take_away_goods_to_shopcart_iv.setVisibility(View.GONE);
            item_take_away_goods_num_edit_ll.setVisibility(View.GONE);
            item_take_away_goods_description_tv.setVisibility(View.VISIBLE);
            item_take_away_goods_description_tv.setTextColor(getContext().getResources()
                    .getColor(R.color.light_text_color));
            item_take_away_goods_description_tv.setText("已下架");
        } else if (takeAwayGoodsBean.isPreSale()) {//预售商品
            item_take_away_goods_to_shopcart_iv.setVisibility(View.GONE);
            item_take_away_goods_num_edit_ll.setVisibility(View.GONE);
            item_take_away_goods_description_tv.setVisibility(View.VISIBLE);
            item_take_away_goods_description_tv.setTextColor(getContext().getResources()
                    .getColor(R.color.main_color));
            item_take_away_goods_description_tv.setText("预售中");
        } else {//正常商品
            item_take_away_goods_description_tv.setVisibility(View.GONE);
            // With nothing in the cart only the add-to-cart icon shows; any other count switches
            // to the stepper.
            if (takeAwayGoodsBean.getItemNum() == 0) {
                item_take_away_goods_num_edit_ll.setVisibility(View.GONE);
                item_take_away_goods_to_shopcart_iv.setVisibility(View.VISIBLE);
            } else {
                item_take_away_goods_num_edit_ll.setVisibility(View.VISIBLE);
                item_take_away_goods_to_shopcart_iv.setVisibility(View.GONE);
                // The remove icon is red only for non-spec goods with a positive count, matching
                // the listener, which decrements only those.
                if (!takeAwayGoodsBean.isHasSku() && takeAwayGoodsBean.getItemNum() > 0) {
                    item_take_away_goods_num_remove_iv.setImageResource(R.drawable.ic_num_remove_red);
                } else {
                    item_take_away_goods_num_remove_iv.setImageResource(R.drawable.ic_num_remove_gray);
                }

                // The add icon turns grey once the count reaches stock, the same bound the
                // listener checks before adding: with stock 3 and 3 in the cart it is grey.
                if (takeAwayGoodsBean.getItemNum() >= takeAwayGoodsBean.getStoreCount()) {
                    item_take_away_goods_num_add_iv.setImageResource(R.drawable.ic_num_add_gray);
                } else {
                    item_take_away_goods_num_add_iv.setImageResource(R.drawable.ic_num_add_red);
                }
            }
        }

        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the position set in getView and opens the detail page with the item id and the
            // store id as a string.
            int position = (int) v.getTag(R.id.tag_position);
            UIHelper.startGoodsDetail(getContext(), getModels().get(position).getLocalItemId(), getModels().get(position).getStoreId() + "");
        }
    };
}
