/*
 * Gathers the home page sections: banners, hot-sale goods, new arrivals and selected goods. The
 * counts and the new-product flag are stored as strings and parsed to int on each read. Three
 * sections are lists of NewArrivalBean and the selected items are GoodsBean, and every list is
 * returned by reference.
 */
package app.zalletix.model.javabean.homepage;

import app.zalletix.model.javabean.GoodsBean;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.util.List;

public class HomeContentBean {

    private List<NewArrivalBean> bannerUrlList;
    /**
     * Totals are kept apart from their lists; nothing here checks localItemsTotal against
     * localItems.size() or totalhotSaleProduct against hotSaleProductList.size().
     */
    private String localItemsTotal;
    private String isNewProduct;
    //热销商品
    private String totalhotSaleProduct;
    private List<NewArrivalBean> hotSaleProductList;//热销

    private List<GoodsBean> localItems;//精选商品

    private List<NewArrivalBean> newLocalItems;//新品上市

    public int getTotalhotSaleProduct() {
        return BaseParser.parseInt(totalhotSaleProduct);
    }
    public void setTotalhotSaleProduct(String totalhotSaleProduct) {
        this.totalhotSaleProduct = totalhotSaleProduct;
    }
    public List<NewArrivalBean> getHotSaleProductList() {
        return hotSaleProductList;
    }
    public void setHotSaleProductList(List<NewArrivalBean> hotSaleProductList) {
        this.hotSaleProductList = hotSaleProductList;
    }

    public int getLocalItemsTotal() {
        return BaseParser.parseInt(localItemsTotal);
    }
    public void setLocalItemsTotal(String localItemsTotal) {
        this.localItemsTotal = localItemsTotal;
    }
    /**
     * The flag is stored as text and parsed to an int here with the one-argument
     * BaseParser.parseInt.
     */
    public int getIsNewProduct() {
        return BaseParser.parseInt( isNewProduct);
    }
    public void setIsNewProduct(String isNewProduct) {
        this.isNewProduct = isNewProduct;
    }

    public List<NewArrivalBean> getBannerUrlList() {
        return bannerUrlList;
    }
    public void setBannerUrlList(List<NewArrivalBean> bannerUrlList) {
        this.bannerUrlList = bannerUrlList;
    }
    public List<GoodsBean> getLocalItems() {
        return localItems;
    }
    public void setLocalItems(List<GoodsBean> localItems) {
        this.localItems = localItems;
    }
    public List<NewArrivalBean> getNewLocalItems() {
        return newLocalItems;
    }
    public void setNewLocalItems(List<NewArrivalBean> newLocalItems) {
        this.newLocalItems = newLocalItems;
    }
}
