/*
 * Top level of the area tree: a province's code and name with its cities, and each city in turn
 * holds its regions.
 */
package app.zalletix.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

/**
 * 省（地区列表 getAreaList 的 areaList 项），带下属市
 */
public class ProvinceBean implements Serializable {

    private String provinceCode;
    private String provinceName;
    private List<CityBean> cityList;

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
