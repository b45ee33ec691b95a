/*
 * Binds each delivery type option to a ShoppingCartDeliveryTypeView, showing its name and checked
 * state. The checked state comes only from each item's isCheck flag, so changing the selection
 * means updating those flags and refreshing the adapter.
 */
package app.zalletix.view.shoppingcart;

import app.zalletix.R;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.view.customView.ShoppingCartDeliveryTypeView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeliveryTypeAdapter extends BaseQuickAdapter<DeliveryTypeBean.DeliveryTypeItemBean, BaseViewHolder> {

    public DeliveryTypeAdapter(int layoutResId, List<DeliveryTypeBean.DeliveryTypeItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryTypeBean.DeliveryTypeItemBean item) {
        ShoppingCartDeliveryTypeView deliveryTypeView = helper.getView(R.id.delivery_type_view);
        deliveryTypeView.setText(item.getDeliveryTypeName());
        deliveryTypeView.setCheck(item.isCheck());
    }
}
