/*
 * Reads and writes the cached homepage JSON through SysHelper. A read reports onLoadedFail(null)
 * when nothing is cached or the stored text does not parse to a HomeModel. Otherwise it hands the
 * parsed model to onLoadedSuccess.
 */
package app.zalletix.view.homepage.tradeHome.data.local;

import android.text.TextUtils;

import app.zalletix.utils.SysHelper;
import app.zalletix.view.homepage.tradeHome.data.ITradingAreaLocalDataSource;
import app.zalletix.view.homepage.tradingAreaModel.HomeModel;

import com.base.mvp.BaseCallBack;
import com.ixsavo.JsonAnalysis;

public class TradingAreaLocalDataSource implements ITradingAreaLocalDataSource {

    public TradingAreaLocalDataSource() {
    }

    @Override
    public void getHomeDataListCache(BaseCallBack.LoadCallback loadCallback) {
        HomeModel homeModel = null;
        String home = SysHelper.getTradingAreaHomeCache();
        // Both null and an empty string count as no cache.
        if (TextUtils.isEmpty(home)) {
            loadCallback.onLoadedFail(null);
        } else {
            JsonAnalysis<HomeModel> jsonAnalysis = new JsonAnalysis<>();
            homeModel = jsonAnalysis.fromJson(home, HomeModel.class);
            if (homeModel != null) {
                loadCallback.onLoadedSuccess(homeModel);
            } else {
                loadCallback.onLoadedFail(null);
            }
        }
    }

    @Override
    public void cachHomeDataList(String homeDataList) {
        // The string is stored as given; a later read parses it as a whole HomeModel.
        SysHelper.cacheTradingAreaHomeData(homeDataList);
    }

}
