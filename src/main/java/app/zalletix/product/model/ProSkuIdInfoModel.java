/*
 * Pairs a SKU id with a ProPpathIdMapModel and a ProSkuItemInfoModel in one serializable holder.
 * The accessors drop the Model suffix of the field names, so getProPpathIdMap returns
 * proPpathIdMapModel and getProSkuItemInfo returns proSkuItemInfoModel.
 */
package app.zalletix.product.model;

import java.io.Serializable;

public class ProSkuIdInfoModel implements Serializable {

    private String skuId;

    private ProPpathIdMapModel proPpathIdMapModel;

    private ProSkuItemInfoModel proSkuItemInfoModel;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public ProPpathIdMapModel getProPpathIdMap() {
        return proPpathIdMapModel;
    }

    public void setProPpathIdMap(ProPpathIdMapModel proPpathIdMapModel) {
        this.proPpathIdMapModel = proPpathIdMapModel;
    }

    public ProSkuItemInfoModel getProSkuItemInfo() {
        return proSkuItemInfoModel;
    }

    public void setProSkuItemInfo(ProSkuItemInfoModel proSkuItemInfoModel) {
        this.proSkuItemInfoModel = proSkuItemInfoModel;
    }
}
