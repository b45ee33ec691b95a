package app.zalletix.view.productList;

import app.zalletix.model.javabean.productList.GoodsClassBrandBean;

import java.io.Serializable;

/**
 * Event for a click in the brand grid. BRAND_ALL (0) asks to open the all-brands screen;
 * BRAND_ITEM (1) carries the clicked brand.
 */
public class BrandMessageEvent implements Serializable{
    public static final int BRAND_ALL = 0x00;
    public static final int BRAND_ITEM = BRAND_ALL+1;

    /**
     * Only read when the state is BRAND_ITEM.
     */
    private GoodsClassBrandBean.GoodsBrandBean.BrandList brandList;
    private int state;

    public GoodsClassBrandBean.GoodsBrandBean.BrandList getBrandList() {
        return brandList;
    }

    public void setBrandList(GoodsClassBrandBean.GoodsBrandBean.BrandList brandList) {
        this.brandList = brandList;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
