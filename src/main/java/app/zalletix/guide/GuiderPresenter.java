/*
 * Passes both contract calls unchanged to a data source built in the constructor, so every request
 * made through this presenter reaches the remote implementation. The presenter adds no checks,
 * caching or threading of its own, and the caller's callback is handed straight through.
 */
package app.zalletix.guide;

import android.content.Context;

import app.zalletix.guide.data.GuiderDataSourse;
import app.zalletix.guide.data.GuiderRemoteDataSourse;
import app.zalletix.guide.model.GuideModel;

import com.base.mvp.BaseCallBack;

import java.util.Map;

public class GuiderPresenter implements GuiderContract.Presenter {

    private GuiderDataSourse data;

    public GuiderPresenter(Context context) {
        // The remote source is fixed here; no setter exists, so using another data source means
        // changing this line.
        data = new GuiderRemoteDataSourse(context);
    }

    /**
     * 获取导购中心页面 导购信息
     */
    @Override
    public void getGuiderInfoByGuiderId(Map<String, String> map, final BaseCallBack.LoadCallback<GuideModel> callback) {
        data.getGuiderInfoByGuiderId(map, callback);
    }

    /**
     * 获取导购中心 是否在自动回复成员时长
     */
    @Override
    public void getGuiderAutoReplyMessage(Map<String, String> map, BaseCallBack.LoadObjectCallback callback) {
        data.getGuiderAutoReplyMessage(map, callback);
    }

}
