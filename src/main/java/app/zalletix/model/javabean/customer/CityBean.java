/*
 * Middle level of the area tree: each city holds its code, name, phone area code and the list of
 * its regions, all filled by deserialization.
 */
package app.zalletix.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

/**
 * 市（地区列表 getAreaList 的第二级），带下属区/县
 */
public class CityBean implements Serializable {

    private String cityCode;
    private String cityName;
    private String phoneAreaCode;
    private List<RegionBean> regionList;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public List<RegionBean> getRegionList() {
        return regionList;
    }
}
