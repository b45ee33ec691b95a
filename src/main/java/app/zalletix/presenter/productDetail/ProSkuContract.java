/*
 * Callback that receives parsed SKU data for an item from a presenter.
 */
package app.zalletix.presenter.productDetail;

import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;

public interface ProSkuContract {
    void itemSkuInfo(ProSkuInfoBean skuInfoBean);
}
