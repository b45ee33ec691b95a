/*
 * Read-only result describing how an order can be delivered. It holds the delivery types to choose
 * from and the same-city delivery areas with their amount thresholds and boundary points. It also
 * holds the default and located addresses with their coordinates, the pickup store, and a separate
 * group of next-day address and range fields. Every scalar is a string, flags included, so callers
 * compare text rather than booleans. The only mutable state is each DeliveryTypeItemBean's check
 * flag, which marks the chosen type without touching anything else.
 */
package app.zalletix.model.javabean.shoppingCart;

import java.io.Serializable;
import java.util.List;

/**
 * 配送方式（GetDeliveryBusinessList 的 Result）：可选配送类型、同城配送区域、默认/定位地址、自提门店、次日达地址
 */
public class DeliveryTypeBean implements Serializable {
    private String customerDeliveryId;
    /**
     * The customer coordinates and location text form one set, separate from latitude/longitude
     * and from lat/lng below. The three coordinate pairs exist side by side, and none is derived
     * from another in this class.
     */
    private String customerLatitude;
    private String customerLongitude;
    private String customerLocationAddress;
    private String deliveryId;
    private String deliveryTips;
    /**
     * This flag and the isSet... fields are strings, not booleans. They hold whatever value the
     * source sends, and nothing in this class parses them.
     */
    private String isCrossStorePick;
    private String isSetDefaultAddress;
    private String isSetLocationAddress;
    private String latitude;
    private String longitude;
    private String lat;
    private String lng;
    private String locationAdress;
    private String withoutDefaultAdressTips;
    private String storeId;
    private String storeName;
    private String storePickTips;
    /**
     * The next-day fields form their own set: amount thresholds, whether a default or customer
     * address exists, range flags, and the province, city and region of both the delivery address
     * and the customer address.
     */
    private String nextDayServiceTips;
    private String nextDayMinDeliveryAmount;
    private String nextDayMaxFreeDeliveryAmount;
    private String nextDayIsSetDefaultAddress;
    private String nextDayIsSetCustomerAddress;
    private String nextDayIsCustomerRange;
    private String nextDayIsRange;
    private String nextDayDeliveryId;
    private String nextDayProvinceName;
    private String nextDayCityName;
    private String nextDayRegionName;
    private String nextDayRegionCode;
    private String nextDayCustomerDeliveryId;
    private String nextDayCustomerProvinceName;
    private String nextDayCustomerCityName;
    private String nextDayCustomerRegionName;
    private String nextDayCustomerRegionCode;
    /**
     * Both lists stay null when they are not filled, and the getters return these same list
     * objects.
     */
    private List<DeliveryTypeItemBean> deliveryTypeList;
    private List<CityDeliveryBean> cityDeliveryList;

    public String getCustomerDeliveryId() {
        return customerDeliveryId;
    }

    public String getCustomerLatitude() {
        return customerLatitude;
    }

    public String getCustomerLongitude() {
        return customerLongitude;
    }

    public String getCustomerLocationAddress() {
        return customerLocationAddress;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public String getDeliveryTips() {
        return deliveryTips;
    }

    public String getIsCrossStorePick() {
        return isCrossStorePick;
    }

    public String getIsSetDefaultAddress() {
        return isSetDefaultAddress;
    }

    public String getIsSetLocationAddress() {
        return isSetLocationAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLocationAdress() {
        return locationAdress;
    }

    public String getWithoutDefaultAdressTips() {
        return withoutDefaultAdressTips;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStorePickTips() {
        return storePickTips;
    }

    public String getNextDayServiceTips() {
        return nextDayServiceTips;
    }

    public String getNextDayMinDeliveryAmount() {
        return nextDayMinDeliveryAmount;
    }

    public String getNextDayMaxFreeDeliveryAmount() {
        return nextDayMaxFreeDeliveryAmount;
    }

    public String getNextDayIsSetDefaultAddress() {
        return nextDayIsSetDefaultAddress;
    }

    public String getNextDayIsSetCustomerAddress() {
        return nextDayIsSetCustomerAddress;
    }

    public String getNextDayIsCustomerRange() {
        return nextDayIsCustomerRange;
    }

    public String getNextDayIsRange() {
        return nextDayIsRange;
    }

    public String getNextDayDeliveryId() {
        return nextDayDeliveryId;
    }

    public String getNextDayProvinceName() {
        return nextDayProvinceName;
    }

    public String getNextDayCityName() {
        return nextDayCityName;
    }

    public String getNextDayRegionName() {
        return nextDayRegionName;
    }

    public String getNextDayRegionCode() {
        return nextDayRegionCode;
    }

    public String getNextDayCustomerDeliveryId() {
        return nextDayCustomerDeliveryId;
    }

    public String getNextDayCustomerProvinceName() {
        return nextDayCustomerProvinceName;
    }

    public String getNextDayCustomerCityName() {
        return nextDayCustomerCityName;
    }

    public String getNextDayCustomerRegionName() {
        return nextDayCustomerRegionName;
    }

    public String getNextDayCustomerRegionCode() {
        return nextDayCustomerRegionCode;
    }

    public List<DeliveryTypeItemBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public List<CityDeliveryBean> getCityDeliveryList() {
        return cityDeliveryList;
    }


    /**
     * 一种配送类型；deliveryBusinessType 2 同城配送，3 门店自提
     */
    public static class DeliveryTypeItemBean implements Serializable {
        private String deliveryTypeId;
        private String deliveryTypeName;
        private String deliveryBusinessType;
        /**
         * The only setter in this class. check starts false and callers set it to mark the
         * selected type. Because the item is shared through getDeliveryTypeList, the change is
         * visible to every holder of this result.
         */
        private boolean check;

        public String getDeliveryTypeId() {
            return deliveryTypeId;
        }

        public String getDeliveryTypeName() {
            return deliveryTypeName;
        }

        public String getDeliveryBusinessType() {
            return deliveryBusinessType;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

    }

    /**
     * 同城配送区域：起送金额、包邮金额和区域边界点
     */
    public static class CityDeliveryBean implements Serializable {
        /**
         * The minimum order amount and the free-delivery amount for this area, both as strings.
         */
        private String minDeliveryAmount;
        private String maxFreeDeliveryAmount;
        /**
         * The area's boundary points in list order, each a latitude/longitude string pair, so any
         * geometric use must parse them first.
         */
        private List<DeliveryAreaLocation> deliveryAreaLocationList;

        public String getMinDeliveryAmount() {
            return minDeliveryAmount;
        }

        public String getMaxFreeDeliveryAmount() {
            return maxFreeDeliveryAmount;
        }

        public List<DeliveryAreaLocation> getDeliveryAreaLocationList() {
            return deliveryAreaLocationList;
        }


        /**
         * One boundary point, with both coordinates as strings.
         */
        public static class DeliveryAreaLocation implements Serializable {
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
}
