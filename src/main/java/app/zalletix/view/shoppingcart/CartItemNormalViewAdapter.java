/*
 * Binds each activity group of a normal cart section into its own nested RecyclerView, handing the
 * group's item list to a NormalViewItemChildAdapter together with shared state read from a
 * TempBean: edit mode, the delivery type list and the selected delivery type position. setTempBean
 * must be called before any row is bound, because convert reads mTempBean with no null check. A
 * long press on a child row posts a sticky ShoppingCartEvent on the default EventBus, carrying
 * eventType 2 and that item's cart id.
 */
package app.zalletix.view.shoppingcart;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.utils.Kv;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.util.ListUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartItemNormalViewAdapter extends BaseQuickAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean, BaseViewHolder> {

    /**
     * Shared cart state supplied by the owner through setTempBean and read again on every bind.
     */
    private TempBean mTempBean;

    public CartItemNormalViewAdapter(int layoutResId, List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean item) {
        helper.itemView.getContext();
        RecyclerView recyclerview = helper.getView(R.id.recycler_view);
        // A new layout manager and child adapter are built on every bind, so a recycled row never
        // keeps the previous group's adapter or listeners.
        LinearLayoutManager layoutManager = new LinearLayoutManager(helper.getConvertView().getContext());
        recyclerview.setLayoutManager(layoutManager);
        // Tells the RecyclerView that changes to its items do not change its own size, so it can
        // skip some relayouts.
        recyclerview.setHasFixedSize(true);

        final NormalViewItemChildAdapter adapter = new NormalViewItemChildAdapter(R.layout.item_cart_item_normal_child, item.getCartItemList());

        recyclerview.setAdapter(adapter);
        boolean editStatus = mTempBean.isEditStatus();
        final DeliveryTypeBean deliveryTypeBean = mTempBean.getDeliveryTypeBean();
        final int deliveryTypePosition = mTempBean.getDeliveryTypePosition();
        mTempBean.getRegionCode();

        adapter.setEditStatus(editStatus);
        adapter.setCartActivityItemData(item);
        // Hands the child adapter this group's position in the outer list.
        adapter.setItemPosition(helper.getLayoutPosition());
        // The type is forwarded only when non-empty; otherwise the child adapter keeps whatever
        // type it already holds.
        if (!StringUtils.isEmpty(item.getCartActivityItemType())){
            adapter.setCartActivityItemType(item.getCartActivityItemType());
        }
        // Both lists are captured as finals for the listeners below and reflect the data as of
        // this bind.
        final List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList = deliveryTypeBean.getDeliveryTypeList();
        final List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemList = item.getCartItemList();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ListUtils.isEmpty(cartItemList)) {
                    // position indexes cartItemList, the same list given to the child adapter, so
                    // click positions line up with the list entries.
                    String localItemId = cartItemList.get(position).getLocalItemId();
                    if (!ListUtils.isEmpty(deliveryTypeList)) {
                        // deliveryTypePosition must lie within deliveryTypeList; for example, a
                        // position of 3 with two types makes get throw IndexOutOfBoundsException.
                        DeliveryTypeBean.DeliveryTypeItemBean deliveryTypeItemBean = deliveryTypeList.get(deliveryTypePosition);
                        String deliveryTypeId = deliveryTypeItemBean.getDeliveryTypeId();
                        if (deliveryTypeId.equals("2") && true) {
                        } else if (deliveryTypeId.equals("4")) {

                        }
                    }
                }


            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ListUtils.isEmpty(cartItemList)) {
                    // Despite the variable name, this reads the item's cart id, which becomes the
                    // event's goodsId.
                    String localItemId = cartItemList.get(position).getItemCartId();
                    // A sticky post keeps the latest event so a subscriber that registers later
                    // still receives it.
                    EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create("eventType", Integer.valueOf(2)).set("goodsId", localItemId)));
                }
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    public void setTempBean(TempBean tempBean) {
        mTempBean = tempBean;
    }
}
