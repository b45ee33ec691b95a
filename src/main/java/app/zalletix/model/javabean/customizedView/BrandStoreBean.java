/*
 * Serializable store module for a customized page. It holds module-level settings such as type,
 * style, title, icon, show-more and anchor flags, plus the list of stores shown in it, each a
 * nested read-only bean.
 */
package app.zalletix.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

/**
 * 门店模块（全部门店）
 */
public class BrandStoreBean implements Serializable {
    /**
     * modularType and modularStyle are raw strings from the module data; nothing here parses or
     * checks them.
     */
    private String modularType;
    private String modularStyle;
    private String modularTitle;
    private String modularIcon;
    /**
     * isShowMore and isOpenAnchor are flag strings, not booleans, so callers compare the text;
     * anchorName is read together with isOpenAnchor.
     */
    private String isShowMore;
    private String anchorName;
    private String isOpenAnchor;
    private List<BrandStoreModular> modularDataList;

    public String getModularType() {
        return modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public String getIsShowMore() {
        return isShowMore;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getIsOpenAnchor() {
        return isOpenAnchor;
    }

    public List<BrandStoreModular> getModularDataList() {
        return modularDataList;
    }

    /**
     * 一家门店
     */
    public static class BrandStoreModular implements Serializable {
        private String storeId;
        private String storeName;
        /**
         * tmallShopId is carried as is, next to the local storeId.
         */
        private String tmallShopId;
        private String city;
        private String address;
        private String telephone;
        private String bannerUrl;
        private String distance;
        /**
         * lat and lng are strings here, unlike StoreBean's doubles, so they must be parsed before
         * any distance or map calculation.
         */
        private String lat;
        private String lng;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getTmallShopId() {
            return tmallShopId;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getDistance() {
            return distance;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
