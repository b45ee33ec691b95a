/*
 * Forwards live-stream playback requests to RequestApi and adds the logged-in customer id, read
 * from Constants, to each call. The class holds no state, so its methods can be called in any
 * order. The two play-URL calls also send the business id, read from a string resource through
 * YWChannel's resources. The info, item-list and leave calls send only the customer id and the
 * live id. Results arrive through the supplied StandardCallback.
 */
package app.zalletix.model.modelWork.liveShow;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.alibaba.mobileim.YWChannel;
import com.sylarix.module.common.StandardCallback;

/**
 * 直播播放 modelwork
 */

public class LiveShowPlayModelWork {


    /**
     * 直播回放获取播放地址
     *
     * @param liveId             直播ID
     * @param standardCallback
     */
    public void getVODPlayURL(String liveId, StandardCallback standardCallback) {
        // This is the replay URL request; the customer id becomes a string through concatenation,
        // so 1001 is sent as "1001".
        RequestApi.getInstance().getVODPlayURL(Constants.getCustomerId() + "",
                YWChannel.getResources().getString(R.string.BUSINESS_ID),
                liveId, standardCallback);
    }

    /**
     * 直播实时获取前端播放地址
     *
     * @param liveId             直播ID
     * @param standardCallback
     */
    public void getRTMPPlayURL(String liveId, StandardCallback standardCallback) {
        RequestApi.getInstance().getRTMPPlayURL(Constants.getCustomerId() + "",
                YWChannel.getResources().getString(R.string.BUSINESS_ID),
                liveId, standardCallback);
    }

    /**
     * 直播实时获取直播信息
     *
     * @param liveId             直播ID
     * @param standardCallback
     */
    public void getLiveInfo(String liveId, StandardCallback standardCallback) {
        // No business id is sent here, unlike the two play-URL requests above.
        RequestApi.getInstance().getLiveInfo(Constants.getCustomerId() + "",
                liveId, standardCallback);
    }

    /**
     * 直播实时获取直播宝贝列表
     *
     * @param liveId             直播ID
     * @param standardCallback
     */
    public void getLiveItemList(String liveId, StandardCallback standardCallback) {
        RequestApi.getInstance().getLiveItemList(Constants.getCustomerId() + "",
                liveId, standardCallback);
    }


    /**
     * 顾客退出直播间
     *
     * @param liveId             直播ID
     * @param standardCallback
     */
    public void submitCustomerLeaveLiveChannel(String liveId, StandardCallback standardCallback) {
        // Reports to the server that the customer left the channel; the outcome reaches only the
        // callback.
        RequestApi.getInstance().submitCustomerLeaveLiveChannel(Constants.getCustomerId() + "",
                liveId, standardCallback);
    }
}
