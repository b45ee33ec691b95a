/*
 * Picks and calls the RequestApi endpoint for custom home or found-list data, passing the caller's
 * callback straight through.
 */
package app.zalletix.presenter.customizedView;

import app.zalletix.api.RequestApi;

import com.sylarix.module.common.HomeCallback;
import com.sylarix.module.common.StandardCallback;

public class CustomViewDataWork {

    public void getCustomHomeView(boolean isFromCustomerPage, long templateId, int customerId, int storeId, double longitude, double latitude, String version, int pageIndex, int pageSize, int templateType,
                           StandardCallback callback,
                           HomeCallback homeCallback){
        // True goes to the store second-home request with the StandardCallback, false to the
        // template-home request with the HomeCallback; the other callback is never used.
        if (isFromCustomerPage){
            RequestApi.getInstance().getStoreSecondHome(templateId, customerId, storeId, version, pageIndex, pageSize, longitude, latitude, templateType, callback);
        }else {
            RequestApi.getInstance().getTemplateHome(templateId, customerId, storeId, version, pageIndex, pageSize, longitude, latitude, templateType, homeCallback);
        }
    }

    void getCustomFoundList(int customerId,double lon,double lat,int pageIndex,int pageSize,String version,StandardCallback callback){
        // Numbers become strings by concatenation: customerId 42 gives "42", and lon 120.5 gives
        // "120.5".
        RequestApi.getInstance().getCustomFoundList(""+customerId,""+lon,""+lat,pageIndex,pageSize,version,callback);
    }

}
