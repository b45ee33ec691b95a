/*
 * Read-only holder for a city's code and name, plus its regions, each with its own code and name.
 * The region list stays null if it is never set, so callers iterating it should check for null
 * first.
 */
package app.zalletix.view.productList.scanerbuy.model;

import java.util.List;

/**
 * 可切换门店的城市及其区域（GetEnableSwitchStoreAreaList 的 cityList 中的一项）
 */
public class CityModel {
    private String cityCode;
    private String cityName;
    private List<RegionModel> regionList;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public List<RegionModel> getRegionList() {
        return regionList;
    }

    public static class RegionModel {
        private String regionCode;
        private String regionName;

        public String getRegionCode() {
            return regionCode;
        }

        public String getRegionName() {
            return regionName;
        }
    }
}
