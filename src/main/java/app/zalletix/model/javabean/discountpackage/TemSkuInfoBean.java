/*
 * Immutable pair of picture and price text, set once in the constructor with no setters, and not
 * Serializable, unlike the other beans.
 */
package app.zalletix.model.javabean.discountpackage;

/**
 * 套餐商品选择sku后临时显示的主图和价格
 */
public class TemSkuInfoBean {
    private String pic;
    private String price;

    public TemSkuInfoBean(String pic, String price) {
        this.pic = pic;
        this.price = price;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }
}
