/*
 * Serializable page of products: a ProductBean array, a coupon tip string and a total count, each
 * set and read as given.
 */
package app.zalletix.model.javabean.store;

import java.io.Serializable;

public class ProductListBean implements Serializable {

    private ProductBean[] productList;

    private String couponTip;

    /**
     * Stored as received and not derived from productList.length, so it can count more items than
     * the array on this page holds.
     */
    private int total;

    public ProductBean[] getProductList() {
        return productList;
    }

    public void setProductList(ProductBean[] productList) {
        this.productList = productList;
    }

    public String getCouponTip() {
        return couponTip;
    }

    public void setCouponTip(String couponTip) {
        this.couponTip = couponTip;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
