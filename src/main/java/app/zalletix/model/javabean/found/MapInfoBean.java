/*
 * Holds map and address-picking state: region, province and city codes, current and selected city,
 * address texts, a confirmed coordinate pair and a separate editing pair. Delivery areas arrive
 * through two setLatLngs overloads. Each overload turns every city delivery entry into one
 * APointLatLng polygon of LatLng vertices, kept in aPointLatLngs. The DeliveryTypeBean overload
 * builds that list only while it is still null, while the SpeedinessBean overload rebuilds it on
 * every call, so the order of calls decides which source the polygons come from.
 */
package app.zalletix.model.javabean.found;

import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapInfoBean implements Serializable {
    private String regionCode;

    private String provinceCode;

    private String cityCode;

    private String currentCity;

    private String selectedCity;

    private String selectedAddress;

    private String selectedRegionName;

    private String province;

    /**
     * Holds one polygon per city delivery entry, in the order of the source list. It stays null
     * until a setLatLngs overload builds it, and setaPointLatLngs can also replace it directly.
     */
    private List<APointLatLng> aPointLatLngs;

    /**
     * Only the DeliveryTypeBean overload of setLatLngs stores its argument here; the
     * SpeedinessBean overload leaves this field untouched.
     */
    private DeliveryTypeBean latLngs;

    private String locationAddress;

    private String locationDetailAddress;

    private double latitude;

    private double longitude;

    /**
     * Coordinates being edited are kept apart from latitude and longitude; no method here copies
     * one pair into the other.
     */
    private double editingLatitude;

    private double editingLongitude;

    /**
     * Flag read by isCurrentCity(), separate from the currentCity name string.
     */
    private boolean isCurrentCity;

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Returns the live list, so changes a caller makes to it show up here and in the null check of
     * the DeliveryTypeBean setLatLngs.
     */
    public List<APointLatLng> getaPointLatLngs() {
        return aPointLatLngs;
    }

    public void setaPointLatLngs(List<APointLatLng> aPointLatLngs) {
        this.aPointLatLngs = aPointLatLngs;
    }

    public DeliveryTypeBean getLatLngs() {
        return latLngs;
    }

    /**
     * Stores the bean, and builds polygons only when the bean has a city list and none exist yet.
     * If aPointLatLngs was already set by either overload or by setaPointLatLngs, it is kept and
     * the new areas are ignored. Each city's location list must be non-null. Example: cities with
     * 4 and 3 locations give a list of two APointLatLng, holding 4 and 3 LatLng in source order.
     */
    public void setLatLngs(DeliveryTypeBean latLngs) {
        this.latLngs = latLngs;
        // 由配送区域坐标生成各区域的点集（仅在尚未生成时）
        if(latLngs!=null&&latLngs.getCityDeliveryList()!=null&&aPointLatLngs==null){
            aPointLatLngs=new ArrayList<>();
            for (DeliveryTypeBean.CityDeliveryBean cityDelivery : latLngs.getCityDeliveryList()) {
                APointLatLng aPointLatLng=new APointLatLng();
                List<LatLng> list=new ArrayList<>();
                for (DeliveryTypeBean.CityDeliveryBean.DeliveryAreaLocation deliveryAreaLocation : cityDelivery.getDeliveryAreaLocationList()) {
                    LatLng latLng=new LatLng();
                    latLng.setLat(Double.valueOf(deliveryAreaLocation.getLatitude()));
                    latLng.setLng(Double.valueOf(deliveryAreaLocation.getLongitude()));
                    list.add(latLng);
                }
                aPointLatLng.setLatLngs(list);
                aPointLatLngs.add(aPointLatLng);
            }
        }
    }

    /**
     * Replaces aPointLatLngs on every call, discarding earlier polygons, but does not store the
     * argument, so getLatLngs still returns the last DeliveryTypeBean. The argument must be
     * non-null. A null city list leaves an empty, not null, polygon list, which also stops the
     * DeliveryTypeBean overload from building polygons later.
     */
    public void setLatLngs(SpeedinessBean latLngs) {
        // 每次都重新生成各配送区域的点集
        aPointLatLngs=new ArrayList<>();
        if(latLngs.getCityDeliveryList()!=null){
            for (SpeedinessBean.CityDelivery cityDelivery : latLngs.getCityDeliveryList()) {
                APointLatLng aPointLatLng=new APointLatLng();
                List<LatLng> list=new ArrayList<>();
                for (SpeedinessBean.Location deliveryAreaLocation : cityDelivery.getDeliveryAreaLocationList()) {
                    LatLng latLng=new LatLng();
                    latLng.setLat(Double.valueOf(deliveryAreaLocation.getLatitude()));
                    latLng.setLng(Double.valueOf(deliveryAreaLocation.getLongitude()));
                    list.add(latLng);
                }
                aPointLatLng.setLatLngs(list);
                aPointLatLngs.add(aPointLatLng);
            }
        }
    }

    public String getSelectedRegionName() {
        return selectedRegionName;
    }

    public void setSelectedRegionName(String selectedRegionName) {
        this.selectedRegionName = selectedRegionName;
    }

    public double getEditingLatitude() {
        return editingLatitude;
    }

    public void setEditingLatitude(double editingLatitude) {
        this.editingLatitude = editingLatitude;
    }

    public double getEditingLongitude() {
        return editingLongitude;
    }

    public void setEditingLongitude(double editingLongitude) {
        this.editingLongitude = editingLongitude;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    public String getSelectedAddress() {
        return selectedAddress;
    }

    public void setSelectedAddress(String selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isCurrentCity() {
        return isCurrentCity;
    }

    /**
     * Overload of setCurrentCity(String): a boolean argument sets the isCurrentCity flag, while a
     * String sets the currentCity name.
     */
    public void setCurrentCity(boolean currentCity) {
        isCurrentCity = currentCity;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getLocationDetailAddress() {
        return locationDetailAddress;
    }

    public void setLocationDetailAddress(String locationDetailAddress) {
        this.locationDetailAddress = locationDetailAddress;
    }

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing MapInfoBean and
     * is serialized together with it. One instance is one delivery area's ordered vertex list.
     */
    public class APointLatLng implements Serializable {
        private List<LatLng> latLngs;

        public List<LatLng> getLatLngs() {
            return latLngs;
        }

        public void setLatLngs(List<LatLng> latLngs) {
            this.latLngs = latLngs;
        }
    }

    /**
     * One vertex as a pair of doubles. It is also an inner class, so it is created only through a
     * MapInfoBean instance, as setLatLngs does.
     */
    public class LatLng implements Serializable {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }

    /**
     * Prints names, addresses, both coordinate pairs and the flag, but leaves out the region,
     * province and city codes, the province and the delivery polygons.
     */
    @Override
    public String toString() {
        return "MapInfoBean{" +
                "currentCity='" + currentCity + '\'' +
                ", selectedCity='" + selectedCity + '\'' +
                ", selectedRegionName='" + selectedRegionName + '\'' +
                ", selectedAddress='" + selectedAddress + '\'' +
                ", locationAddress='" + locationAddress + '\'' +
                ", locationDetailAddress='" + locationDetailAddress + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", editingLatitude=" + editingLatitude +
                ", editingLongitude=" + editingLongitude +
                ", isCurrentCity=" + isCurrentCity +
                '}';
    }
}
