/*
 * Loads one page of stores that offer self pick-up and reports it through OnStorePickListCallBack.
 * A single shared instance, created with double-checked locking, holds the total store count from
 * the most recent successful response, and getTotal exposes it. Each numeric argument is sent as a
 * string, and the response's storeList is parsed into beans. Success or failure then goes to the
 * callback, and a failure carries the page index so the caller knows which page failed.
 */
package app.zalletix.model.modelWork.logistics;

import android.app.Activity;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;

import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.androidframe.framework.model.request.BaseRequestErrorBean;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

/**
 * 物流接口实现类
 */
public class SelfPickUpWorkImpl implements SelfPickUpWork {
    /**
     * The field is volatile so that any thread seeing a non-null instance also sees it fully
     * constructed, which the double-checked getInstance relies on.
     */
    private static volatile SelfPickUpWorkImpl instance;

    public int getTotal() {
        return total;
    }

    /**
     * Overwritten on every successful page load and shared by all callers of the singleton; it
     * stays 0 until the first success.
     */
    private int total;

    public static SelfPickUpWorkImpl getInstance() {
        if (instance == null) {
            synchronized (SelfPickUpWorkImpl.class) {
                if (instance == null) {
                    instance = new SelfPickUpWorkImpl();
                }
            }
        }
        return instance;
    }

    /***
     * 获取可自提门店列表
     * @param c
     * @param customerId
     * @param storeId
     * @param longitude
     * @param latitude
     * @param pageIndex
     * @param pageSize
     * @param callBack
     */
    @Override
    public void getStorePickList(Activity c, final int customerId, String storeId, final double longitude, final double latitude, final int pageIndex, final int pageSize, final OnStorePickListCallBack callBack) {
            // String.valueOf turns a pageIndex of 2 into "2" and a latitude of 31.2 into "31.2".
            RequestApi.getInstance().getStorePickList(String.valueOf(customerId), storeId, String.valueOf(longitude), String.valueOf(latitude), String.valueOf(pageIndex), String.valueOf(pageSize), new StandardCallback(c) {
                @Override
                public void onResult(BaseAnalysis analysis) throws Exception {
                    // total is stored before the list is parsed, so it is updated even if parsing
                    // throws afterwards.
                    total = analysis.getIntFromResult("total");
                    JsonAnalysis<StoreSelfPickUpBean> j = new JsonAnalysis<StoreSelfPickUpBean>();
                    List<StoreSelfPickUpBean> list = j.listFromJson(analysis.getStringFromResult("storeList"), StoreSelfPickUpBean.class);
                    callBack.getStorePickListDataSuccess(list, total);
                }

                @Override
                public void onError(BaseAnalysis baseAnalysis) {
                    BaseRequestErrorBean bean = new BaseRequestErrorBean();
                    bean.setErrorType(1);
                    bean.setDataRequestErrorMessage(baseAnalysis.msg());
                    callBack.getnStorePickListDataFail(baseAnalysis.msg(), pageIndex);
                }

                // A network failure reaches the fail callback with the error toast text; a failed
                // server answer reaches it through onError(BaseAnalysis) with the server's message.
                @Override
                public void onError(int statusCode) {
                    // Only the TYPE_VOLLEY_ERROR status notifies the caller; any other status code
                    // ends here without a callback.
                    if (statusCode == TYPE_VOLLEY_ERROR) {
                        callBack.getnStorePickListDataFail(getErrorToast(), pageIndex);
                    }
                }
            });

    }



}
