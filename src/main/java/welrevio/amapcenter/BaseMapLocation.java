/*
 * Plain holder for a location result: latitude and longitude as doubles, plus country, province,
 * city, city code, address and address name strings. Setters store values as given with no checks.
 * Doubles start at 0 and strings at null, so an unset position reads as 0,0.
 */
package welrevio.amapcenter;

/**
 * 定位结果（从高德 AMapLocation 取出的字段）
 */
public class BaseMapLocation {
    /**
     * No range check: any double, including NaN, is stored as given.
     */
    private double latitude;
    private double longitude;
    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String address;
    private String addressName;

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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }
}
