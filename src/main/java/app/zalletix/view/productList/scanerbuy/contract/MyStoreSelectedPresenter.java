/*
 * Requests the switchable city list, the channels for an area and a page of stores from the
 * RequestApi singleton. It parses each JSON array string in the response into model lists and
 * pushes them to the view. Each callback is built with the hosting activity, which is set only
 * when the view is itself a BaseActivity. Each callback's tag is the activity's string followed by
 * the request name. For cities and stores, an empty string or an error shows the matching empty
 * view; the channel list is parsed and shown directly.
 */
package app.zalletix.view.productList.scanerbuy.contract;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.view.productList.scanerbuy.model.ChannelModel;
import app.zalletix.view.productList.scanerbuy.model.CityModel;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

/**
 * 描述: 选择门店P
 */
public class MyStoreSelectedPresenter implements StoreSelectContract.SelectStorePresenter {
    /**
     * Receives every result, and is also the source of activity when it extends BaseActivity.
     */
    StoreSelectContract.SelectStoreView mView;
    /**
     * Stays null when the view is not a BaseActivity; it is passed to each StandardCallback and
     * used in getTag.
     */
    BaseActivity activity;
    public MyStoreSelectedPresenter(StoreSelectContract.SelectStoreView view) {
        this.mView = view;
        if(view instanceof BaseActivity){
            activity = (BaseActivity)view;
        }
    }

    /**
     * 获取可切换的地域
     */
    @Override
    public void getEnableSwitchStoreAreaList() {
        RequestApi.getInstance().getEnableSwitchStoreAreaList(new StandardCallback(activity) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // A missing or empty cityList string shows the empty view and no list is parsed.
                String cityListArrayStr = analysis.getStringFromResult("cityList");
                if(StringUtils.isEmpty(cityListArrayStr)){
                    mView.showEmptyView(true);
                    return;
                }
                JsonAnalysis<CityModel> jsonAnalysis = new JsonAnalysis<>();
                List<CityModel> cityModels = jsonAnalysis.listFromJson(cityListArrayStr,CityModel.class);
                mView.showCityList(cityModels);
            }

            @Override
            public void onError(int errorCode) {
               // A failed request shows the same empty view as an empty city list.
               mView.showEmptyView(true);
            }

            @Override
            protected String getTag() {
                return activity.toString() + "_getEnableSwitchStoreAreaList";
            }
        });
    }

    /**
     * 获取可切换渠道列表
     */
    @Override
    public void getEnableSwitchChannelListByAreaCode(String proviceCode, String cityCode, String districtCode) {
        RequestApi.getInstance().getEnableSwitchChannelListByAreaCode(proviceCode,cityCode,districtCode,new StandardCallback(activity) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                String channelListStr = analysis.getStringFromResult("easyChannelList");
                JsonAnalysis<ChannelModel> jsonAnalysis = new JsonAnalysis<>();
                List<ChannelModel> channelModels = jsonAnalysis.listFromJson(channelListStr,ChannelModel.class);
                mView.showChannels(channelModels);
            }
           
            @Override
            public void onError(int errorCode) {

            }

            @Override
            protected String getTag() {
                return activity.toString() + "_getEnableSwitchChannelListByAreaCode";
            }
        });
    }

    /**
     * 获取门店列表
     * @param isScanStore 扫码购flag
     */
    @Override
    public void getStoreListByLocation(String channelId, String provinceCode, String cityCode, String regionCode, String longtitude, String latitude, String cityName, int pageIndex, int pageSize, String distsnce,final String isScanStore) {
        // A channelId of "-1" is sent as an empty string and other values pass unchanged;
        // channelId must be non-null because equals is called on it.
        if(channelId.equals("-1"))
        channelId = "";
        RequestApi.getInstance().getStoreListByLocation(channelId,provinceCode,cityCode,regionCode,longtitude,latitude,cityName,
                pageIndex,pageSize,distsnce,"","",isScanStore,new StandardCallback(activity) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // An empty list string marks the store list empty and stops. Otherwise the
                        // empty state is cleared first, and the parsed stores are shown with the
                        // response's total count.
                        if(StringUtils.isEmpty(analysis.getStringFromResult("list"))){
                            mView.showSroreListEmpty(true);
                            return;
                        }
                        mView.showSroreListEmpty(false);
                        JsonAnalysis<SubbranchInfoBean> jsonAnalysis = new JsonAnalysis<>();
                        List<SubbranchInfoBean> storeList = jsonAnalysis.listFromJson(analysis.getStringFromResult("list"),SubbranchInfoBean.class);
                        mView.showStoreList(analysis.getTotal(),storeList);
                    }

                    @Override
                    public void onError(int errorCode) {
                        // A failure shows the same empty state as an empty page.
                        mView.showSroreListEmpty(true);
                    }

                    @Override
                    protected String getTag() {
                        return activity.toString() + "_getStoreListByLocation";

                    }
                });

    }
}
