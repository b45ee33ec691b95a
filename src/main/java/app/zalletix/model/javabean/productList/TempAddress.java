/*
 * Serializable holder for one location picked on a map: province, city and region, each as a code
 * plus a name, a free-text address, and latitude and longitude. Every field has a plain getter and
 * setter except the two coordinates, whose setters take strings and parse them into doubles.
 * Callers therefore pass raw text in and read numbers back.
 */
package app.zalletix.model.javabean.productList;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * 临时收货地址（地图选点得到，未保存为收货地址）
 */
public class TempAddress implements Serializable {
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String regionCode;
    private String regionName;
    private String locationAddress;
    private double latitude;
    private double longitude;

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Takes text and stores the result of BaseParser.parseDouble, so getLatitude returns the
     * parsed number and the original text is not kept.
     */
    public void setLatitude(String latitude) {
        this.latitude = BaseParser.parseDouble(latitude);
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Same text-to-double conversion as setLatitude.
     */
    public void setLongitude(String longitude) {
        this.longitude = BaseParser.parseDouble(longitude);
    }

}
