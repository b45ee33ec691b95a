/*
 * Serializable pair that ties one skuId to its skuPropsGroup string; ProDetailModel keeps an array
 * of these as ppathIdMap.
 */
package app.zalletix.product.model;

import java.io.Serializable;

public class ProPpathIdMapModel implements Serializable{
    private String skuId;
    private String skuPropsGroup;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuPropsGroup() {
        return skuPropsGroup;
    }

    public void setSkuPropsGroup(String skuPropsGroup) {
        this.skuPropsGroup = skuPropsGroup;
    }
}
