/*
 * Carries a list of key and value pairs; inside this file, ItemCartIdBean means the nested class,
 * not the top-level class of the same name in this package.
 */
package app.zalletix.model.javabean.shoppingCart;

import java.io.Serializable;
import java.util.List;

/**
 * 下单校验商品时 传递item ID的 bean
 */

public class ItemCartIdsBean implements Serializable {

    private List<ItemCartIdBean> ItemCartIds;

    public List<ItemCartIdBean> getItemCartIds() {
        return ItemCartIds;
    }

    public void setItemCartIds(List<ItemCartIdBean> itemCartIds) {
        ItemCartIds = itemCartIds;
    }

    /**
     * Non-static inner class, so each pair needs an enclosing instance, created as outer.new
     * ItemCartIdBean(), and serializing a pair also writes that enclosing object.
     */
    public class ItemCartIdBean implements Serializable{

        private String key;

        private String value;

        public String getKey() {
            return key;
        }

        public ItemCartIdBean setKey(String key) {
            this.key = key;
            return this;
        }

        public String getValue() {
            return value;
        }

        public ItemCartIdBean setValue(String value) {
            this.value = value;
            return this;
        }
    }
}
