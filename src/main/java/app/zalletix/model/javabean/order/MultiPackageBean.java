/*
 * One parcel of an order with its goods; setItemList swaps in a whole new list reference, so
 * holders of the old list keep the old contents.
 */
package app.zalletix.model.javabean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 订单的一个包裹及其商品
 */
public class MultiPackageBean implements Serializable {
    private String packageId;
    private String packageName;
    private List<OrderGoodsBean> itemList;

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<OrderGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<OrderGoodsBean> itemList) {
        this.itemList = itemList;
    }
}
