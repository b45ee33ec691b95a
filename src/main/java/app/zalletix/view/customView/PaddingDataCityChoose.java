/*
 * A dialog with three linked wheel pickers for province, city and region. initProvinceDatas turns
 * a list of ProvinceBean into name arrays and lookup maps: cities are keyed by province name,
 * regions by city code, and codes map back to names. updateData attaches the province adapter and
 * refills the city and region wheels, and onChanged repeats that cascade whenever a wheel moves,
 * so the current* fields follow the wheels. update() instead restores a saved selection, raising
 * the update flag so the wheel events it causes are ignored. The confirm button hands the current*
 * fields to the CityChooseListener.
 */
package app.zalletix.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.CityBean;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.model.javabean.customer.RegionBean;

import com.sylarix.businessframe.Component.wheelview.ArrayWheelAdapter;
import com.sylarix.businessframe.Component.wheelview.OnWheelChangedListener;
import com.sylarix.businessframe.Component.wheelview.WheelView;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class PaddingDataCityChoose extends Dialog implements View.OnClickListener, OnWheelChangedListener {
    private static final String TAG = "PaddingDataCityChoose";
    /**
     * 省级数据
     */
    public String[] provinceDatas;
    /**
     * Province codes, parallel by index to provinceDatas; both arrays are rebuilt in
     * initProvinceDatas.
     */
    public String[] provinceDataCodes;
    /**
     * 省级编码
     */
    public Map<String, String> provinceCodeMap = new HashMap<>();
    /**
     * 市级数据
     */
    public Map<String, String[]> citiesMap = new HashMap<>();

    /**
     * City code arrays keyed by province name, parallel by index to the name arrays in citiesMap.
     */
    public Map<String, String[]> mCitieCodesMap = new HashMap<>();

    /**
     * City code to city name, filled for every city of every province.
     */
    public Map<String, String> cityCodeMap = new HashMap<>();

    /*key 电话区号 value 城市编码 ，用于 城市编码与电话区号之间的转换*/
    public Map<String, String> cityZipMap = new HashMap<>();
    /**
     * 区级数据
     */
    public Map<String, String[]> regionsMap = new HashMap<>();
    /**
     * Region code arrays keyed by city code, parallel by index to the arrays in regionsMap; a city
     * without regions gets an empty array here.
     */
    public Map<String, String[]> mRregionCodesMap = new HashMap<>();
    /**
     * 区级编码
     */
    public Map<String, String> regionCodeMap = new Hashtable<>();

    /**
     * Selection state read by the getters and passed to onConfirm; the wheel handlers rewrite
     * these fields as the wheels move.
     */
    public String currentProvince = "";
    public String currentProvinceCode = "";
    public String currentCity = "";
    public String currentCityCode = "";
    public String currentRegion = "";
    public String currentRegionCode = "";

    public Button cancelBtn, confirmBtn;

    public TextView titleView;

    /**
     * 更新对应的区数据的标志位
     */
    public boolean update;

    private CityChooseListener cityChooseListener;

    private final Context context;
    private final View contentView;

    /**
     * Row count for each wheel; the constructor pushes it to all three wheels through
     * setVisibleItems.
     */
    private int visibleItems = 7;

    private WheelView provinceWv, cityWv, RegionWv;


    /**
     * Adapters built from parallel name and code arrays; pAdapter is created once, while cAdapter
     * and rAdapter are replaced each time the wheel above them changes.
     */
    private ArrayWheelAdapter pAdapter, cAdapter, rAdapter;

    /**
     * Callback for the dialog's two buttons; while it is null, onClick ignores both buttons.
     */
    public interface CityChooseListener {
        /**
         * 取消
         */
        void onCancel();

        /**
         * 确定
         *
         * @param province     省
         * @param city         市
         * @param region       区
         * @param provinceCode 省级编码
         * @param cityCode     市级编码
         * @param RegionCode   区级编码
         */
        void onConfirm(String province, String city, String region, String provinceCode, String cityCode, String RegionCode);

    }

    /**
     * Registers this dialog as the change listener on all three wheels and as the click listener
     * on both buttons, then loads the data. initProvinceDatas runs last because it fills the
     * wheels looked up above.
     */
    public PaddingDataCityChoose(Context context, int theme, CityChooseListener cityChooseListener, List<ProvinceBean> provinceBeen) {
        super(context, theme);
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.layout_city_choose, null);
        provinceWv = (WheelView) contentView.findViewById(R.id.layout_city_choose_province_wv);
        provinceWv.addChangingListener(this);
        cityWv = (WheelView) contentView.findViewById(R.id.layout_city_choose_city_wv);
        cityWv.addChangingListener(this);
        RegionWv = (WheelView) contentView.findViewById(R.id.layout_city_choose_region_wv);
        RegionWv.addChangingListener(this);


        provinceWv.setShadowColor(0XF0F0F0, 0XF0F0F0, 0XF0F0F0);
        cityWv.setShadowColor(0XF0F0F0, 0XF0F0F0, 0XF0F0F0);
        RegionWv.setShadowColor(0XF0F0F0, 0XF0F0F0, 0XF0F0F0);

        setVisibleItems(visibleItems);

        cancelBtn = (Button) contentView.findViewById(R.id.layout_city_choose_cancel_btn);
        confirmBtn = (Button) contentView.findViewById(R.id.layout_city_choose_confirm_btn);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        titleView = (TextView) contentView.findViewById(R.id.layout_city_choose_title_tv);

        setContentView(contentView);

        initProvinceDatas(provinceBeen);

    }

    /**
     * The province adapter is created only on the first call. Cities must be refreshed before
     * regions, because updateRegion reads the currentProvince that updateCities sets.
     */
    private void updateData() {
        if (provinceWv.getViewAdapter() == null) {
            pAdapter = new ArrayWheelAdapter(context, provinceDatas, provinceDataCodes);
            provinceWv.setViewAdapter(pAdapter);
        }
        updateCities();
        updateRegion();
    }

    /**
     * Restores a stored selection without triggering the cascade: update stays true while the
     * wheels are positioned, so onChanged skips those events. On entry currentCityCode must hold a
     * phone area code; it is replaced by the matching city code from cityZipMap, and that code
     * then selects the region arrays.
     */
    public void update() {
        update = true;
        // getItemId is given the province code, and its result is used as the wheel position.
        provinceWv.setCurrentItem(pAdapter.getItemId(currentProvinceCode));//设置省
        currentCityCode = cityZipMap.get(currentCityCode);
        int pCurrent = provinceWv.getCurrentItem();
        currentProvince = provinceDatas[pCurrent];
        String[] cities = citiesMap.get(currentProvince);
        String[] cityCodes = mCitieCodesMap.get(currentProvince);
        cAdapter = new ArrayWheelAdapter(context, cities, cityCodes);
        cityWv.setViewAdapter(cAdapter);
        cityWv.setCurrentItem(cAdapter.getItemId(currentCityCode));//设置市

        int cCurrent = cityWv.getCurrentItem();
        cities = citiesMap.get(currentProvince);
        // update is reset only inside this branch; if the province has no city list it stays true,
        // and onChanged keeps ignoring wheel moves.
        if (cities != null) {
            currentCity = cities[cCurrent];
            String[] regions = regionsMap.get(currentCityCode);

            String[] regionCodes = mRregionCodesMap.get(currentCityCode);

            // A city with an empty region list gets one blank row so the region wheel still has an
            // entry.
            if (regions != null && regions.length == 0) {
                regions = new String[]{""};
                regionCodes = new String[]{""};
            }
            rAdapter = new ArrayWheelAdapter(context, regions, regionCodes);

            RegionWv.setViewAdapter(rAdapter);
            RegionWv.setCurrentItem(rAdapter.getItemId(currentRegionCode));//设置区

            //记录当前的地区
            Log.e(TAG, "update: " + currentProvince + "------" + currentCity + "=-------" + currentRegion);

            update = false;

        }

    }

    /**
     * Reads the province wheel position into currentProvince and currentProvinceCode, loads that
     * province's cities and moves the city wheel back to its first row. A province missing from
     * citiesMap gets a single blank row.
     */
    private void updateCities() {
        int pCurrent = provinceWv.getCurrentItem();
        currentProvince = provinceDatas[pCurrent];
        currentProvinceCode = provinceDataCodes[pCurrent];
        String[] cities = citiesMap.get(currentProvince);
        String[] cityCode = mRregionCodesMap.get(currentProvince);
        if (cities == null) {
            cities = new String[]{""};
            cityCode = new String[]{""};
        }
        cAdapter = new ArrayWheelAdapter(context, cities, cityCode);
        cityWv.setViewAdapter(cAdapter);
        cityWv.setCurrentItem(0);
    }

    /**
     * Takes the city at the city wheel's position and looks up its code by the same index in
     * mCitieCodesMap. That code selects the region arrays, and the region wheel and the current
     * region fields are reset to the first row. If the province has no cities, nothing changes and
     * the previous city and region values remain.
     */
    private void updateRegion() {
        int cCurrent = cityWv.getCurrentItem();
        String[] cities = citiesMap.get(currentProvince);

        if (cities != null && cities.length > 0) {
            currentCity = cities[cCurrent];
            currentCityCode = mCitieCodesMap.get(currentProvince)[cCurrent];
            String[] regions = regionsMap.get(currentCityCode);

            String[] regionCodes = mRregionCodesMap.get(currentCityCode);

            // The blank row keeps regions[0] below valid, so a city without regions yields an
            // empty name and code as the current region.
            if (regions.length == 0) {
                regions = new String[]{""};
                regionCodes = new String[]{""};
            }
            rAdapter = new ArrayWheelAdapter(context, regions, regionCodes);

            RegionWv.setViewAdapter(rAdapter);
            RegionWv.setCurrentItem(0);
            currentRegion = regions[0];
            currentRegionCode = regionCodes[0];
        }
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * Stores the count and applies it to all three wheels; the wheels must already be looked up,
     * which is why the constructor calls this after findViewById.
     */
    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        provinceWv.setVisibleItems(visibleItems);
        cityWv.setVisibleItems(visibleItems);
        RegionWv.setVisibleItems(visibleItems);
    }

    public CityChooseListener getCityChooseListener() {
        return cityChooseListener;
    }

    public void setCityChooseListener(CityChooseListener cityChooseListener) {
        this.cityChooseListener = cityChooseListener;
    }

    public View getContentView() {
        return contentView;
    }

    public String getCurrentProvince() {
        return currentProvince;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public String getCurrentRegion() {
        return currentRegion;
    }

    public String getCurrentRegionCode() {
        return currentRegionCode;
    }

    public String getCurrentProvinceCode() {
        return currentProvinceCode;
    }

    public String getCurrentCityCode() {
        return currentCityCode;
    }

    /**
     * The starting selection is the first province, its first city and that city's first region.
     * One pass over all provinces then fills the arrays and maps, and updateData shows them. Any
     * Throwable during parsing is printed and swallowed, so the maps keep only the entries added
     * before it and updateData is not reached.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public void initProvinceDatas(List<ProvinceBean> provinceBeen) {
        try {

            List<ProvinceBean> provinceList = provinceBeen;
            try {

                /* * 获取初始的省市区 */
                if (provinceList != null && !provinceList.isEmpty()) {
                    currentProvince = provinceList.get(0).getProvinceName();
                    currentProvinceCode = provinceList.get(0).getProvinceCode();
                    List<CityBean> cityList = provinceList.get(0).getCityList();
                    if (cityList != null && !cityList.isEmpty()) {
                        currentCity = cityList.get(0).getCityName();
                        currentCityCode = cityList.get(0).getCityCode();
                        List<RegionBean> RegionList = cityList.get(0).getRegionList();
                        // The first region is taken only when the first city has one.
                        if (!RegionList.isEmpty()) {
                            currentRegion = RegionList.get(0).getRegionName();
                            currentRegionCode = RegionList.get(0).getRegionCode();
                        }
                    }
                }


                //* * 解析省市区数据 */
                provinceDatas = new String[provinceList.size()];
                provinceDataCodes = new String[provinceList.size()];


                for (int i = 0; i < provinceList.size(); i++) {
                    // * 遍历所有省的数据 */
                    provinceDatas[i] = provinceList.get(i).getProvinceName();
                    provinceDataCodes[i] = provinceList.get(i).getProvinceCode();
                    provinceCodeMap.put(provinceList.get(i).getProvinceCode(), provinceDatas[i]);
                    List<CityBean> cityList = provinceList.get(i).getCityList();
                    String[] cityNames = new String[cityList.size()];
                    String[] cityCodes = new String[cityList.size()];
                    for (int j = 0; j < cityList.size(); j++) {
                        // * 遍历省下面的所有市的数据 */
                        cityNames[j] = cityList.get(j).getCityName();
                        cityCodes[j] = cityList.get(j).getCityCode();
                        cityCodeMap.put(cityList.get(j).getCityCode(), cityNames[j]);
                        // Links each city's phone area code to its city code, for the conversion
                        // done in update(). A later city with the same area code overwrites the
                        // earlier entry.
                        cityZipMap.put(cityList.get(j).getPhoneAreaCode(), cityList.get(j).getCityCode());
                        List<RegionBean> RegionList = cityList.get(j).getRegionList();
                        String[] RegionNames = new String[RegionList.size()];
                        String[] RegionCodes = new String[RegionList.size()];
                        for (int k = 0; k < RegionList.size(); k++) {
                            // * 遍历市下面所有区/县的数据 */
                            RegionNames[k] = RegionList.get(k).getRegionName();
                            RegionCodes[k] = RegionList.get(k).getRegionCode();
                            regionCodeMap.put(RegionList.get(k).getRegionCode(), RegionNames[k]);

                        }
                        // Regions are keyed by city code, so cities with the same name in
                        // different provinces do not collide; a repeated city code overwrites the
                        // earlier entry.
                        regionsMap.put(cityCodes[j], RegionNames);
                        mRregionCodesMap.put(cityCodes[j], RegionCodes);
                    }
                    // Keyed by province name, so a repeated province name replaces the earlier
                    // city arrays.
                    citiesMap.put(provinceList.get(i).getProvinceName(), cityNames);
                    mCitieCodesMap.put(provinceList.get(i).getProvinceName(), cityCodes);
                }


                updateData();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } finally {

        }

    }

    /**
     * Both buttons only notify the listener; neither one dismisses the dialog here.
     */
    @Override
    public void onClick(View v) {
        if (cityChooseListener != null) {
            if (v == cancelBtn) {
                cityChooseListener.onCancel();
            } else if (v == confirmBtn) {
                cityChooseListener.onConfirm(currentProvince, currentCity, currentRegion, currentProvinceCode, currentCityCode, currentRegionCode);
            }
        }
    }

    /**
     * Ignored while update is true. A province change resets the city and region wheels to their
     * first rows, and a city change resets the region wheel. A region change reads the name and
     * code at newValue from the current city's arrays. After a cascade, currentRegionCode is taken
     * again from mRregionCodesMap, which gives an empty string for a city without regions.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (!update) {
            if (wheel == provinceWv) {
                updateCities();
                updateRegion();
                currentRegionCode = firstRegionCode();

            } else if (wheel == cityWv) {
                updateRegion();
                currentRegionCode = firstRegionCode();
            } else if (wheel == RegionWv) {
                currentRegion = regionsMap.get(currentCityCode)[newValue];
                String[] regionCodes = mRregionCodesMap.get(currentCityCode);
                currentRegionCode = regionCodes[newValue];
            }
        }
    }

    /**
     * Returns the first region code of currentCityCode, or an empty string when that city has
     * none. currentCityCode must be a key of mRregionCodesMap.
     */
    private String firstRegionCode() {
        String[] codes = mRregionCodesMap.get(currentCityCode);
        return codes.length > 0 ? codes[0] : "";
    }

    public WheelView getProvinceWv() {
        return provinceWv;
    }

    public WheelView getCityWv() {
        return cityWv;
    }

    public WheelView getRegionWv() {
        return RegionWv;
    }

    /**
     * Does nothing if any wheel reference is null; otherwise gives all three wheels the same
     * background value.
     */
    public void setBackBGColor(int colerValue) {
        if (provinceWv == null || cityWv == null || RegionWv == null) {
            return;
        }
        provinceWv.setWheelBackground(colerValue);
        cityWv.setWheelBackground(colerValue);
        RegionWv.setWheelBackground(colerValue);
    }

}
