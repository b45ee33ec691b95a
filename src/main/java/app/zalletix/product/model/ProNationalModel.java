/*
 * Serializable country zone section: a title, a declared product total and the list of
 * ProductModel entries for that zone. The total is a separate field and is not derived from the
 * list's length.
 */
package app.zalletix.product.model;

import java.io.Serializable;
import java.util.List;

public class ProNationalModel implements Serializable{

    /**
     * 专区标题
     */
    private String countryTitle;
    /**
     * 商品总数
     */
    private int totalCount;
    /**
     * 专区商品列表
     */
    private List<ProductModel> countryItemList;

    public String getCountryTitle() {
        return countryTitle;
    }

    public void setCountryTitle(String countryTitle) {
        this.countryTitle = countryTitle;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ProductModel> getCountryItemList() {
        return countryItemList;
    }

    public void setCountryItemList(List<ProductModel> countryItemList) {
        this.countryItemList = countryItemList;
    }

}
