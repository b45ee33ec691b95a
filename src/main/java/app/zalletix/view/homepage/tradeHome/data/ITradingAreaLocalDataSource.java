package app.zalletix.view.homepage.tradeHome.data;

import com.base.mvp.BaseCallBack;

/**
 * 本地数据处理，包括缓存
 */
public interface ITradingAreaLocalDataSource{

    /**
     * 获取动态模块view数据的本地缓存
     * @param loadCallback 获取返回数据的回调
     */
    void getHomeDataListCache(BaseCallBack.LoadCallback loadCallback);

    /**
     * 缓存模块数据
     * @param homeDataList
     */
    void cachHomeDataList(String homeDataList);
}
