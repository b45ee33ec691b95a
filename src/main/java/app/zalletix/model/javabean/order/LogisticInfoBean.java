/*
 * Describes one parcel: its courier and number, the goods inside and the tracking steps. The
 * nested GoodsList and LogisticList types are Serializable like the outer class, which keeps the
 * whole parcel serializable provided the list instances are.
 */
package app.zalletix.model.javabean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 一个包裹的物流详情：快递公司、单号、商品和物流轨迹
 */
public class LogisticInfoBean implements Serializable {
    private String expressCompany;
    private String expressNo;
    private List<GoodsList> itemList;
    private List<LogisticList> expressList;

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public List<GoodsList> getItemList() {
        return itemList;
    }

    public List<LogisticList> getExpressList() {
        return expressList;
    }

    public static class GoodsList implements Serializable {
        private String picPath;
        private String title;
        private String productSKU;
        /**
         * Quantity as text, so it must be parsed before any sum.
         */
        private String num;

        public String getPicPath() {
            return picPath;
        }

        public String getTitle() {
            return title;
        }

        public String getProductSKU() {
            return productSKU;
        }

        public String getNum() {
            return num;
        }
    }

    public static class LogisticList implements Serializable {
        private String expressInfo;
        /**
         * Time is text and no ordering is applied here, so the steps appear in the order the list
         * holds them.
         */
        private String expressTime;

        public String getExpressInfo() {
            return expressInfo;
        }

        public String getExpressTime() {
            return expressTime;
        }
    }
}
