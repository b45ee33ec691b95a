/*
 * Carries a product detail bean; its field is also package-visible.
 */
package app.zalletix.event;

import app.zalletix.model.javabean.productDetail.ProDetailBean;

public class GoodForBottomEvent {
    ProDetailBean proDetailBean;

    public ProDetailBean getProDetailBean() {
        return proDetailBean;
    }

    public void setProDetailBean(ProDetailBean proDetailBean) {
        this.proDetailBean = proDetailBean;
    }
}
