/*
 * Nested province, city and region records with private fields and no accessors, so only
 * reflection-based code, such as a JSON mapper, can fill or read them.
 */
package com.sylarix.module.model;

import java.util.List;

/**
 * 省 / 市 / 区（由 json 解析，供地区选择使用）
 */
public class ProvinceModel {
	private String provinceCode;
	private String provinceName;
	private List<CityModel> cityList;

	public static class CityModel {
		private String cityCode;
		private String cityName;
		private List<RegionModel> regionList;
	}

	public static class RegionModel {
		private String regionCode;
		private String regionName;
	}
}
