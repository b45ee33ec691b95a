/*
 * Requests the app advertisement for the current customer, whose id is sent as a string, and
 * leaves handling the reply to the given callback.
 */
package app.zalletix.model.modelWork.login;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.sylarix.module.common.StandardCallback;

/**欢迎界面 model 处理类
 */
public class WelcomeModelWork {


    public void getAppAdvertisementInfo(StandardCallback callback) {
        String customerId = (Constants.getCustomerId() + "");
        RequestApi.getInstance().getAppAdvertisementInfo(customerId, callback);
    }


}
