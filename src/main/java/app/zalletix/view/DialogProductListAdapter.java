/*
 * Fills the rows of a product list dialog from AvailableGoodsBean models. getView takes each row's
 * model from the base adapter's getModels() and inflates item_dialog_product_list only when no
 * view is recycled. It then writes the title, price, SKU, quantity and image on every call.
 * showType decides whether the row shows the price or the tip text.
 */
package app.zalletix.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.AvailableGoodsBean;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.U1CityAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DialogProductListAdapter extends U1CityAdapter<AvailableGoodsBean> implements View.OnClickListener {
    /**
     * DIALOGTYPE_PAY shows the price and hides the tip; any other showType, including
     * DIALOGTYPE_SHOPPING_CART, shows the tip and hides the price.
     */
    public static final int DIALOGTYPE_PAY = 0;
    public static final int DIALOGTYPE_SHOPPING_CART = 1;
    /**
     * Always two decimals: a member price of 12.5 becomes "12.50" and is shown as "¥12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private List<AvailableGoodsBean> goodsBeanList=new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    private int showType;

    public DialogProductListAdapter(Context context, List<AvailableGoodsBean> goodsBeanList, int showType) {
        this.mContext = context;
        this.showType=showType;
        mInflater = LayoutInflater.from(mContext);
        this.goodsBeanList=goodsBeanList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AvailableGoodsBean goodsBean=getModels().get(position);

        // Recycled views are reused as they are, so every text, image and visibility below is set
        // again to overwrite the previous row's values.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_dialog_product_list, null);
        }
        // Child views are looked up on every call, because no holder is kept on the row.
        TextView productTitleTv = (TextView) convertView.findViewById(R.id.product_title_tv);
        TextView productTipTv = (TextView) convertView.findViewById(R.id.product_tip_tv);
        TextView productPriceTv = (TextView) convertView.findViewById(R.id.product_price_tv);
        TextView productSkuTv = (TextView) convertView.findViewById(R.id.product_sku_tv);
        TextView productNumberTv = (TextView) convertView.findViewById(R.id.product_number_tv);
        ImageView itemGoodsIv = (ImageView) convertView.findViewById(R.id.item_goods_iv);

        StringUtils.setText(productTitleTv, goodsBean.getTitle());
        StringUtils.setText(productPriceTv, "¥" + df.format(goodsBean.getMemberPrice()));
        StringUtils.setText(productSkuTv, goodsBean.getProductSKU());
        // The quantity gets an x prefix, so a num of 3 shows "x3".
        StringUtils.setText(productNumberTv, "x" + goodsBean.getNum());
        WelreVioImageLoader.getInstance().loadImage(goodsBean.getPicUrl(), R.drawable.list_loading_goods2, itemGoodsIv);

        // Each branch sets both views, so the result does not depend on the visibilities in the
        // inflated layout.
        if(showType == DIALOGTYPE_PAY){
            productTipTv.setVisibility(View.GONE);
            productPriceTv.setVisibility(View.VISIBLE);
        }else{
            productTipTv.setVisibility(View.VISIBLE);
            productPriceTv.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {

    }
}
