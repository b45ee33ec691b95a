/*
 * Serializable description of one product module section: a title, a banner image URL with its
 * height, a declared item count and a list of ProductModel entries. totalCount is stored
 * separately from modularItemList, so the count can differ from the list's actual size.
 */
package app.zalletix.product.model;

import java.io.Serializable;
import java.util.List;

public class ProModuleModels implements Serializable {

    private String modularTitle; //模块名称
    private String modularBannerUrl;//模块图片
    private int modularBannerHeight;//模块图片高度
    private int totalCount; //模块商品数量
    private List<ProductModel> modularItemList;//商品列表

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularBannerUrl() {
        return modularBannerUrl;
    }

    public void setModularBannerUrl(String modularBannerUrl) {
        this.modularBannerUrl = modularBannerUrl;
    }

    public int getModularBannerHeight() {
        return modularBannerHeight;
    }

    public void setModularBannerHeight(int modularBannerHeight) {
        this.modularBannerHeight = modularBannerHeight;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ProductModel> getModularItemList() {
        return modularItemList;
    }

    public void setModularItemList(List<ProductModel> modularItemList) {
        this.modularItemList = modularItemList;
    }
}
