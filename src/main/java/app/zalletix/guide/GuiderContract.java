/*
 * Declares the two guider-screen requests a presenter offers; each takes request parameters as a
 * string map and reports its result through a callback.
 */
package app.zalletix.guide;

import app.zalletix.guide.model.GuideModel;

import com.base.mvp.BaseCallBack;

import java.util.Map;

public interface GuiderContract {

    interface Presenter {

        void getGuiderInfoByGuiderId(Map<String, String> map, BaseCallBack.LoadCallback<GuideModel> callback);

        void getGuiderAutoReplyMessage(Map<String, String> map, BaseCallBack.LoadObjectCallback callback);

    }

}
