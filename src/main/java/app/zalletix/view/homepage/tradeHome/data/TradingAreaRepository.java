/*
 * Acts as a single shared entry point that forwards remote fetches to TradingAreaDataSource and
 * cache reads and writes to TradingAreaLocalDataSource. It holds one of each, both created in the
 * private constructor. It adds no logic of its own, and callers reach it only through getInstance.
 */
package app.zalletix.view.homepage.tradeHome.data;

import android.content.Context;

import app.zalletix.view.homepage.tradeHome.data.local.TradingAreaLocalDataSource;
import app.zalletix.view.homepage.tradeHome.data.remote.TradingAreaDataSource;

import com.base.mvp.BaseCallBack;
import com.ixsavo.RequestParams;

/**
 * 远程数据和本地数据的管理者
 */
public class TradingAreaRepository implements  ITradingAreaDataSource,ITradingAreaLocalDataSource{

    /**
     * volatile is needed for the double-checked locking below, so that another thread never sees a
     * reference to a partly built instance.
     */
    private volatile static TradingAreaRepository INSTANCE;

    private ITradingAreaLocalDataSource localDataSource;
    private ITradingAreaDataSource remoteDataSource;

    private TradingAreaRepository() {
        localDataSource = new TradingAreaLocalDataSource();
        remoteDataSource = new TradingAreaDataSource();
    }

    /**
     * 获取TradingAreaRepository 单例，DCL。
     * @return
     */
    public static TradingAreaRepository getInstance() {
        // The outer check skips locking once the instance exists; the inner check, under the lock,
        // stops two threads that both saw null from each creating one.
        if (INSTANCE == null) {
            synchronized (TradingAreaRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TradingAreaRepository();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void getTradingAreaDynamicViewData(Context context, RequestParams requestParams, GetTradingAreaDataCallBack getTradingAreaDataCallBack) {
        remoteDataSource.getTradingAreaDynamicViewData(context,requestParams,getTradingAreaDataCallBack);
    }

    @Override
    public void getHomeDataListCache(BaseCallBack.LoadCallback loadCallback) {
        localDataSource.getHomeDataListCache(loadCallback);
    }

    @Override
    public void cachHomeDataList(String homeDataList) {
        localDataSource.cachHomeDataList(homeDataList);
    }
}
