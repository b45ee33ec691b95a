/*
 * Turns an ad's live-show id into the right playback screen. doIntentLivePage asks the wrapped
 * LiveShowPlayPresenter for the live info, and the updateLiveInfo callback then chooses real-time
 * play, recorded play, a toast or the trailer screen by status. Because this object registers
 * itself as that presenter's listener, the goods-list callbacks arrive here as well and do
 * nothing.
 */
package app.zalletix.presenter.liveShow;

import android.app.Activity;
import android.content.Context;

import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveShowGoodsBean;

import com.sylarix.androidframe.common.toast.ToastUtil;

import java.util.List;

public class AdLiveShowPresenter implements LiveShowPlayPresenter.ILiveShowPlayPresenter {

    private static AdLiveShowPresenter adLiveShowPresenter;
    private LiveShowPlayPresenter liveShowPlayPresenter;
    Context activity;
    String liveId;

    private AdLiveShowPresenter(Context activity, String liveId) {
        this.activity = activity;
        this.liveId = liveId;
        // The context is cast to Activity, so a non-Activity Context makes construction throw
        // ClassCastException.
        liveShowPlayPresenter = new LiveShowPlayPresenter((Activity) activity, this);
    }

    /**
     * Each call builds a fresh instance bound to the given context and id and overwrites the
     * static field, so no earlier instance is reused.
     */
    public static AdLiveShowPresenter getInstance(Context activity, String liveId) {
        adLiveShowPresenter = new AdLiveShowPresenter(activity, liveId);
        return adLiveShowPresenter;
    }

    public void doIntentLivePage(){
        liveShowPlayPresenter.getLiveInfo(liveId);
    }

    @Override
    public void updateLiveInfo(LiveBean liveBean) {
        if (liveBean != null){
            // Any status other than "3", "4" or "5" falls through to the trailer screen, and a
            // null bean does nothing.
            switch (liveBean.getLiveStatus()) {
                case "3"://直播中
                    liveShowPlayPresenter.getRTMPPlayURL(liveId);
                    break;
                case "4"://回放中
                    liveShowPlayPresenter.getVODPlayURL(liveId);
                    break;
                case "5":
                    ToastUtil.showToastLong(activity, "该视频暂时无法播放");
                    break;
                default:
                    UIHelper.startLiveTrailer(activity, liveBean);
            }
        }
    }

    @Override
    public void updateLiveShowGoodsList(List<LiveShowGoodsBean> liveShowGoodsBeen) {

    }

    @Override
    public void updateRecommondGoods(List<LiveShowGoodsBean> goodsBean) {

    }
}
