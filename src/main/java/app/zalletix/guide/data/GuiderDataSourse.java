/*
 * Data-access interface that mirrors the presenter contract, so the presenter can call one
 * implementation without knowing how results are fetched.
 */
package app.zalletix.guide.data;

import app.zalletix.guide.model.GuideModel;

import com.base.mvp.BaseCallBack;

import java.util.Map;

public interface GuiderDataSourse {

    void getGuiderInfoByGuiderId(Map<String, String> map, BaseCallBack.LoadCallback<GuideModel> callback);

    void getGuiderAutoReplyMessage(Map<String, String> map, BaseCallBack.LoadObjectCallback callback);

}
