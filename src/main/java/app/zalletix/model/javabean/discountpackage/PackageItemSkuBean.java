/*
 * Holds one picked SKU for a package item. skuId and itemId get fixed JSON names, and skuText and
 * skuCount are kept alongside them.
 */
package app.zalletix.model.javabean.discountpackage;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PackageItemSkuBean implements Serializable{

    public PackageItemSkuBean() {
    }

    /**
     * Leaves skuText null and skuCount at its default of -1.
     */
    public PackageItemSkuBean(String skuId, String itemId) {
        this.skuId = skuId;
        this.itemId = itemId;
    }

    private String skuText;
    @JSONField(name = "skuId")
    private String skuId;
    @JSONField(name = "itemId")
    private String itemId;
    /**
     * Stays -1 until setSkuCount is called.
     */
    private int skuCount=-1;

    public int getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }

    public String getSkuText() {
        return skuText;
    }

    public void setSkuText(String skuText) {
        this.skuText = skuText;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
