/*
 * Carries two location name strings for refreshing a title: one from the product detail store
 * change and one from the first index page. Either may stay null.
 */
package app.zalletix.event;

public class RefreshTitleLocNameEvent {

    private String fromLoc;// 商品详情页点击更换门店地址回传的商品列表显示地址
    private String fromFirstIndexLoc;

    public String getFromLoc() {
        return fromLoc;
    }

    public void setFromLoc(String fromLoc) {
        this.fromLoc = fromLoc;
    }

    public String getFromFirstIndexLoc() {
        return fromFirstIndexLoc;
    }

    public void setFromFirstIndexLoc(String fromFirstIndexLoc) {
        this.fromFirstIndexLoc = fromFirstIndexLoc;
    }

}
