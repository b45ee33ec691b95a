/*
 * Serializable wrapper holding a list of ItemCartId entries, each carrying one cart id string;
 * toString prints both levels.
 */
package app.zalletix.view.shoppingcart;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：上传本地商品的 itemCartId
 */
public class ItemCartIds implements Serializable {

    private List<ItemCartId> ItemCartIds;

    public List<ItemCartId> getItemCartIds() {
        return ItemCartIds;
    }

    public void setItemCartIds(List<ItemCartId> itemCartIds) {
        ItemCartIds = itemCartIds;
    }

    @Override
    public String toString() {
        return "ItemCartIds{" + "ItemCartIds=" + ItemCartIds + '}';
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing ItemCartIds,
     * and Java serialization writes that reference too.
     */
    class ItemCartId implements Serializable{

        private String itemCartId;

        public String getItemCartId() {
            return itemCartId;
        }

        public void setItemCartId(String itemCartId) {
            this.itemCartId = itemCartId;
        }

        @Override
        public String toString() {
            return "ItemCartId{" + "itemCartId='" + itemCartId + '\'' + '}';
        }
    }
}
