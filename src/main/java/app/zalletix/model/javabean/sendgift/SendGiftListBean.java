/*
 * One page of gift orders: an int total and the SendGiftBean entries for this page, both
 * read-only.
 */
package app.zalletix.model.javabean.sendgift;

import java.io.Serializable;
import java.util.List;

/**
 * 送礼订单列表的一页（GetGiftOrderList 的结果）
 */
public class SendGiftListBean implements Serializable {
    private int total;
    private List<SendGiftBean> orderList;

    public int getTotal() {
        return total;
    }

    public List<SendGiftBean> getOrderList() {
        return orderList;
    }
}
