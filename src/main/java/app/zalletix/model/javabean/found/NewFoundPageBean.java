/*
 * Lists nearby stores as plain text records; total and distance are strings, so any arithmetic
 * needs parsing first.
 */
package app.zalletix.model.javabean.found;

import java.io.Serializable;
import java.util.List;

/**
 * 未配置自定义页面时的发现页（GetUpdateCustomerFound 的结果）：附近门店
 */
public class NewFoundPageBean implements Serializable {
    private String total;
    private List<StoreData> storeList;

    public String getTotal() {
        return total;
    }

    public List<StoreData> getStoreList() {
        return storeList;
    }

    public static class StoreData implements Serializable {
        private String storeName;
        private String address;
        private String bannerUrl;
        /**
         * Metres as text; unlike SubbranchInfoBean.getDistance, there is no numeric getter here,
         * so a caller parses it itself.
         */
        private String distance;//米

        public String getStoreName() {
            return storeName;
        }

        public String getAddress() {
            return address;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getDistance() {
            return distance;
        }
    }
}
