/*
 * Groups a gift promotion's picture, title, item count and item list, and every value is stored
 * and returned unchanged.
 */
package app.zalletix.model.javabean.homepage;

import java.util.List;

public class GiftPromotionListBean {
    private String adPicUrl;
    private String giftTitle;
    /**
     * itemTotal is a separate int, and nothing here keeps it equal to itemList.size().
     */
    private int itemTotal;
    private List<PromotionGoodsBean> itemList;

    public String getAdPicUrl() {
        return adPicUrl;
    }

    public void setAdPicUrl(String adPicUrl) {
        this.adPicUrl = adPicUrl;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public int getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(int itemTotal) {
        this.itemTotal = itemTotal;
    }

    /**
     * Returns the stored list itself, so changes made through it reach this bean.
     */
    public List<PromotionGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<PromotionGoodsBean> itemList) {
        this.itemList = itemList;
    }
}
