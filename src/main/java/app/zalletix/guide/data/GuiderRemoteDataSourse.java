/*
 * Sends each guider request to a named remote service through RemoteApi and turns the reply into a
 * callback result. Each method builds an anonymous RemoteCallBack bound to the stored context and
 * turns on its remote-error display. It then issues the request with the caller's map as the
 * parameters. Only a successful reply with a non-empty result reaches the caller's callback;
 * failures and empty results produce no callback at all, so callers must not wait on one.
 */
package app.zalletix.guide.data;

import android.content.Context;

import app.zalletix.api.RemoteApi;
import app.zalletix.guide.model.GuideModel;

import com.android.volley.VolleyError;
import com.base.mvp.BaseCallBack;
import com.ixsavo.BaseAnalysis;
import com.ixsavo.JsonAnalysis;
import com.ixsavo.RemoteCallBack;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.Map;

import org.json.JSONException;

public class GuiderRemoteDataSourse implements GuiderDataSourse {

    /**
     * Context passed in by the owner of this instance.
     */
    private Context mContext;

    public GuiderRemoteDataSourse(Context context) {
        // Each instance keeps its own context.
        mContext = context;
    }

    /**
     * 获取导购中心页面 导购信息
     */
    @Override
    public void getGuiderInfoByGuiderId(Map<String, String> map, final BaseCallBack.LoadCallback<GuideModel> callback) {

        RemoteCallBack callBack = new RemoteCallBack(mContext) {
            @Override
            public void onSuccess(BaseAnalysis baseAnalysis) {
                // An empty result is dropped here without calling the caller's callback.
                if (!StringUtils.isEmpty(baseAnalysis.getResult())) {
                    JsonAnalysis<GuideModel> analysis = new JsonAnalysis<>();
                    // The whole result string is parsed as one GuideModel object.
                    GuideModel model = analysis.fromJson(baseAnalysis.getResult(), GuideModel.class);
                    callback.onLoadedSuccess(model);
                }
            }

            @Override
            public void onFailure(VolleyError volleyError) {

            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {

            }
        }.showRemoteError(true, true);

        // The request is issued only after the callback is fully configured; the service name
        // string selects the remote endpoint.
        RemoteApi.getInstance().requestService("EasySupport.GetGuiderInfo", map, callBack);

    }

    /**
     * 获取导购中心 是否在自动回复成员时长
     */
    @Override
    public void getGuiderAutoReplyMessage(Map<String, String> map, final BaseCallBack.LoadObjectCallback callback) {
        RemoteCallBack callBack = new RemoteCallBack(mContext) {
            @Override
            public void onSuccess(BaseAnalysis baseAnalysis) {
                if (!StringUtils.isEmpty(baseAnalysis.getResult())) {
                    try {
                        // If reading either field throws JSONException, the stack trace is printed
                        // and the caller's callback is not invoked.
                        int isAutoReplyDuration = baseAnalysis.getIntFromResult("isAutoReplyDuration");
                        String autoReplyMessage = baseAnalysis.getStringFromResult("autoReplyMessage");
                        // The flag goes first and the message second, and the callback receives
                        // them in that order.
                        callback.onLoadedSuccess(isAutoReplyDuration, autoReplyMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(VolleyError volleyError) {

            }

            @Override
            public void onFailure(BaseAnalysis baseAnalysis) {

            }
        }.showRemoteError(true, true);

        // Same request pattern as the guider-info call, with a different service name.
        RemoteApi.getInstance().requestService("EasySupport.GetGuiderAutoReplyMessage", map, callBack);

    }

}
