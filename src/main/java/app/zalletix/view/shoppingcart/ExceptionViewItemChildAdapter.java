/*
 * Binds the goods rows of a group that cannot be bought: picture, title, invalid-type tip and
 * quantity. Each field is written only when its value is non-empty; an empty value leaves that
 * view's existing content unchanged.
 */
package app.zalletix.view.shoppingcart;

import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

public class ExceptionViewItemChildAdapter extends BaseQuickAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean, BaseViewHolder> {
    public ExceptionViewItemChildAdapter(int layoutResId, List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean item) {
        if (!StringUtils.isEmpty(item.getPicUrl())) {
            WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), helper.<ImageView>getView(R.id.goods_pic_iv));
        }
        if (!StringUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.goods_title_tv, item.getTitle());
        }
        if (!StringUtils.isEmpty(item.getInvalidCartTypeTips())) {
            // The invalid-type tip is shown in the SKU TextView.
            helper.setText(R.id.goods_sku_tv, item.getInvalidCartTypeTips());
        }
        if (!StringUtils.isEmpty(item.getItemNum())) {
            // For example, an item number of "3" is shown as "X3".
            helper.setText(R.id.goods_num_tv, "X" + item.getItemNum());
        }
        // The divider is hidden only on the first row: position 0 hides it, and every later
        // position shows it.
        helper.setVisible(R.id.item_line, helper.getLayoutPosition() == 0 ? false : true);
    }
}
