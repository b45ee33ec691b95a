/*
 * Pairs the view and presenter interfaces for choosing a store. The presenter fetches switchable
 * areas, channels by area code and a paged store list, and the view renders cities, channels and
 * stores or an empty state.
 */
package app.zalletix.view.productList.scanerbuy.contract;

import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.view.productList.scanerbuy.model.ChannelModel;
import app.zalletix.view.productList.scanerbuy.model.CityModel;

import java.util.List;

/**
 * 描述: 扫码购---选择门店
 */
public class StoreSelectContract {
    /**
     * Implemented by the screen, and each method is called from a presenter response callback.
     */
    public interface SelectStoreView{
        public void showCityList(List<CityModel> cityModels);
        public void showEmptyView(boolean show);
        public void showChannels(List<ChannelModel> channelModels);
        public void showStoreList(int total, List<SubbranchInfoBean> subbranchInfoBeans);
        public void showSroreListEmpty(boolean show);
    }

    /**
     * The store list is paged by pageIndex and pageSize, with location given both as area codes
     * and as longitude, latitude and city name.
     */
    public interface SelectStorePresenter {

        /**
         * 获取可切换的地域
         */
        public void getEnableSwitchStoreAreaList();

        /**
         * 获取可切换渠道列表
         */
        public void getEnableSwitchChannelListByAreaCode(String proviceCode, String cityCode, String districtCode);
        /**
         * 获取门店列表
         *
         * @param isScanStore 扫码购flag
         */
        public void getStoreListByLocation(String channelId, String provinceCode, String cityCode, String regionCode, String longtitude, String latitude, String cityName, int pageIndex, int pageSize, String distsnce,String isScanStore);
    }
}
