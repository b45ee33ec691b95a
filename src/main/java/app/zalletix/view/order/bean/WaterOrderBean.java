/*
 * Serializable holder for a single water order ID, which is read only through its getter.
 */
package app.zalletix.view.order.bean;

import java.io.Serializable;

/**
 * 水卡（电子水票）充值订单
 */
public class WaterOrderBean implements Serializable {
    private String waterOrderId;

    public String getWaterOrderId() {
        return waterOrderId;
    }
}
