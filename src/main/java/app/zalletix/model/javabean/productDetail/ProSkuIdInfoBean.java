/*
 * Groups data for one SKU: its id, a ProPpathIdMapBean and a ProSkuItemInfoBean. No code here
 * checks that the id matches the skuId inside the map entry.
 */
package app.zalletix.model.javabean.productDetail;

public class ProSkuIdInfoBean {

    private String skuId;
    private ProPpathIdMapBean proPpathIdMapBean;
    private ProSkuItemInfoBean proSkuItemInfoBean;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * The accessor name drops the Bean suffix, so the bean property is proPpathIdMap while the
     * field is proPpathIdMapBean.
     */
    public ProPpathIdMapBean getProPpathIdMap() {
        return proPpathIdMapBean;
    }

    public void setProPpathIdMap(ProPpathIdMapBean proPpathIdMapBean) {
        this.proPpathIdMapBean = proPpathIdMapBean;
    }

    public ProSkuItemInfoBean getProSkuItemInfo() {
        return proSkuItemInfoBean;
    }

    public void setProSkuItemInfo(ProSkuItemInfoBean proSkuItemInfoBean) {
        this.proSkuItemInfoBean = proSkuItemInfoBean;
    }
}
