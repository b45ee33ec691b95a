/*
 * Event object carrying a SKU change: gift-related ids, a quantity, a request string, a parameter
 * map, display and refresh flags, and a list position. All fields are plain accessors with no
 * parsing; even the num, isDisplay and needRefresh values stay strings.
 */
package app.zalletix.model.javabean.productDetail;

import java.util.Map;

public class ProDialogSkuModityEvent {

    private String giftAmountItemId;
    private String giftAppointId;
    private String giftId;
    private String num;
    private String req;
    /**
     * The getter returns this same map reference, so a receiver that changes the map changes the
     * sender's map as well.
     */
    private Map<String, Object> prames ;
    private String zengpinId;
    private String isDisplay;
    private String needRefresh;
    /**
     * A primitive int, so an event created without setPosition reports position 0.
     */
    private int position;


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getGiftAppointId() {
        return giftAppointId;
    }

    public void setGiftAppointId(String giftAppointId) {
        this.giftAppointId = giftAppointId;
    }

    public String getGiftAmountItemId() {
        return giftAmountItemId;
    }

    public void setGiftAmountItemId(String giftAmountItemId) {
        this.giftAmountItemId = giftAmountItemId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getReq() {
        return req;
    }

    public void setReq(String req) {
        this.req = req;
    }

    public Map<String, Object> getPrames() {
        return prames;
    }

    public void setPrames(Map<String, Object> prames) {
        this.prames = prames;
    }

    public String getZengpinId() {
        return zengpinId;
    }

    public void setZengpinId(String zengpinId) {
        this.zengpinId = zengpinId;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    public String getNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(String needRefresh) {
        this.needRefresh = needRefresh;
    }

}
