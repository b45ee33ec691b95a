/*
 * Describes the quick-delivery page. It carries two sets of coordinates and address: latitude,
 * longitude and locationAdress for one point, and the customer-prefixed trio for the customer. The
 * int flags show whether a category filter, default address or located address apply, and
 * cityDeliveryList gives each delivery zone's fee and boundary.
 */
package app.zalletix.model.javabean.productList;

import java.io.Serializable;
import java.util.List;

/**
 * 快速配送页数据（GetQuickDeliveryItemList 的 Result）：标题/横幅、商家、配送区域、默认/定位地址和商品列表
 */
public class SpeedinessBean implements Serializable {
    private int total;
    private String quickDeliveryTitle;
    private String quickDeliveryBannerUrl;
    private String businessLogo;
    private String businessName;
    /**
     * Flags are int rather than boolean, so each check compares against a value such as 1.
     */
    private int isShowCategoryFilter;
    private int isSetDefaultAddress;
    private int isSetLocationAddress;
    /**
     * Coordinates are text; nothing here parses them, so each caller converts them before any map
     * or distance use.
     */
    private String latitude;
    private String longitude;
    private String locationAdress;
    private String customerLatitude;
    private String customerLongitude;
    private String customerLocationAdress;
    private List<TakeAwayGoodsBean> itemList;
    private List<CityDelivery> cityDeliveryList;

    public int getTotal() {
        return total;
    }

    public String getQuickDeliveryTitle() {
        return quickDeliveryTitle;
    }

    public String getQuickDeliveryBannerUrl() {
        return quickDeliveryBannerUrl;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public int getIsShowCategoryFilter() {
        return isShowCategoryFilter;
    }

    public int getIsSetDefaultAddress() {
        return isSetDefaultAddress;
    }

    public int getIsSetLocationAddress() {
        return isSetLocationAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLocationAdress() {
        return locationAdress;
    }

    public String getCustomerLatitude() {
        return customerLatitude;
    }

    public String getCustomerLongitude() {
        return customerLongitude;
    }

    public String getCustomerLocationAdress() {
        return customerLocationAdress;
    }

    public List<TakeAwayGoodsBean> getItemList() {
        return itemList;
    }

    public List<CityDelivery> getCityDeliveryList() {
        return cityDeliveryList;
    }


    /**
     * 一个配送区域：运费、运费说明和边界点
     */
    public static class CityDelivery implements Serializable {
        private String deliveryFee;
        private String deliveryFeeTips;
        /**
         * Boundary points of one zone in list order; a zone with fewer than three points encloses
         * no area.
         */
        private List<Location> deliveryAreaLocationList;

        public String getDeliveryFee() {
            return deliveryFee;
        }

        public String getDeliveryFeeTips() {
            return deliveryFeeTips;
        }

        public List<Location> getDeliveryAreaLocationList() {
            return deliveryAreaLocationList;
        }

    }

    /**
     * Shared by every zone; a point, like the top-level coordinates, keeps latitude and longitude
     * as strings.
     */
    public static class Location implements Serializable {
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

    }
}
