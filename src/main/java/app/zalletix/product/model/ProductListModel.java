/*
 * Carries one page of product results: an array of ProductModel, a coupon tip text and a total
 * count. total is a separate int and is not derived from the array length, so it can differ from
 * productList.length.
 */
package app.zalletix.product.model;

import java.io.Serializable;

public class ProductListModel implements Serializable {

    /**
     * 商品列表数据
     */
    private ProductModel[] productList;
    /**
     * 优惠券使用说明
     */
    private String couponTip;
    /**
     * 数据总量
     */
    private int total;

    public ProductModel[] getProductList() {
        return productList;
    }

    public void setProductList(ProductModel[] productList) {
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
