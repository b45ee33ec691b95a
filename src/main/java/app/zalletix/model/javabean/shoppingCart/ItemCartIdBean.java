/*
 * Key and value pair of strings whose setters return this, so a pair can be built in one chain
 * such as new ItemCartIdBean().setKey(k).setValue(v).
 */
package app.zalletix.model.javabean.shoppingCart;

/**
 * 下单校验商品时 传递item ID的 bean
 */

public class ItemCartIdBean{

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
