/*
 * Asks the server for upgrade information for the installed app version name, the business id and
 * the store id, and passes the response to the caller's callback. The UPDATE_RELEASE string
 * resource chooses between the release and the test version endpoint.
 */
package app.zalletix.model.modelWork;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;

import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.StandardCallback;

public class VersionUpgradeModelWork {


    public void getVersionInfo(final BaseActivity context, final StandardCallback standardCallback) {

        SystemUtil system = new SystemUtil();
        String appVersion = system.getVersionName(context);
        String businessId = Constants.getBusinessId();
        String storeId = Constants.getMoreStoreId();

        // Only the exact string "true" selects the release endpoint; any other value, including
        // "TRUE", sends the request to the test endpoint.
        if ("true".equals(App.getContext().getString(R.string.UPDATE_RELEASE))) {
            RequestApi.getInstance().getCustomerVersionInfo(businessId, appVersion, storeId, standardCallback);
        } else {
            RequestApi.getInstance().getCustomerVersionInfoTest(businessId, appVersion, storeId, standardCallback);
        }
    }


}
