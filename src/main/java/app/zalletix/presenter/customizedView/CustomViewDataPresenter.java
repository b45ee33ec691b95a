/*
 * Loads data for custom-built views. It asks CustomViewDataWork for a list, hands the list string
 * to CustomViewManager to parse, then reports the whole result, or the error, through
 * CustomViewDataInterface. The three collaborators are fixed at construction, and the presenter
 * makes its own data worker.
 */
package app.zalletix.presenter.customizedView;

import android.app.Activity;
import android.content.Context;

import app.zalletix.R;
import app.zalletix.core.App;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class CustomViewDataPresenter {
    private Context context;
    private CustomViewDataInterface viewDataInterface;
    private CustomViewManager viewManager;
    private CustomViewDataWork dataWork;

    public CustomViewDataPresenter(Context context, CustomViewDataInterface viewDataInterface, CustomViewManager viewManager) {
        this.context = context;
        this.viewDataInterface = viewDataInterface;
        this.viewManager = viewManager;
        dataWork = new CustomViewDataWork();
    }

    public void getCustomHomeView(int customerId,double longitude,double latitude,String version,int pageIndex,int pageSize){
    }

    public void getCustomFoundView(int customerId,double lon,double lat,int pageIndex,int pageSize){
        // The context is cast to Activity for the callback, so it must be an Activity or the cast
        // throws; the version sent is the APP_VERSION string resource.
        dataWork.getCustomFoundList(customerId, lon, lat, pageIndex, pageSize, App.getContext().getString(R.string.APP_VERSION),
                new StandardCallback((Activity) context) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // The list is read from the result key homeDataList, and the manager
                        // parses it before the interface is told, so requestBackData runs after
                        // parseViewData returns.
                        String foundDataList = analysis.getStringFromResult("homeDataList");
                        viewManager.parseViewData(foundDataList,"1");
                        viewDataInterface.requestBackData(analysis);
                    }

                    // A transport error has no analysis, so requestError gets null; a server error
                    // reaches it through the other overload.
                    @Override
                    public void onError(int type) {
                        if (type == TYPE_VOLLEY_ERROR) {
                            viewDataInterface.requestError(null);
                        }
            }
            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                viewDataInterface.requestError(baseAnalysis);
            }
        });
    }


}
