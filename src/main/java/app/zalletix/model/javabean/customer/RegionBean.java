/*
 * Leaf of the area tree, holding just a region's code and name with no further nesting.
 */
package app.zalletix.model.javabean.customer;

import java.io.Serializable;

/**
 * 区/县（地区列表 getAreaList 的第三级）
 */
public class RegionBean implements Serializable {

    private String regionCode;
    private String regionName;

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionName() {
        return regionName;
    }
}
