/*
 * Fetches live-show data through LiveShowPlayModelWork and turns each reply into either a screen
 * launch or a listener callback. The two play-URL methods show a loading dialog and close any
 * floating live window through the app's live-show manager. They then open the real-time or
 * recorded player, passing the URL, a play type and the live id as extras. Live info and goods
 * lists are parsed into beans and pushed to the optional ILiveShowPlayPresenter; with no listener,
 * the parsed data is dropped. Every request and launch uses the Activity given at construction.
 */
package app.zalletix.presenter.liveShow;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.core.App;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveShowGoodsBean;
import app.zalletix.model.modelWork.liveShow.LiveShowPlayModelWork;
import app.zalletix.view.liveShow.LiveShowRealTimeActivity;
import app.zalletix.view.liveShow.VODPlayActivity;

import com.sylarix.androidframe.customView.dialog.LoadingDialog;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

public class LiveShowPlayPresenter {

    private Activity activity;
    private LiveShowPlayModelWork liveShowPlayModelWork;
    private ILiveShowPlayPresenter iLiveShowPlayPresenter;
    /**
     * True while a real-time URL request is pending, so a repeated call starts no second request
     * or dialog; cleared in both onResult and onError.
     */
    private boolean getLiveShow;
    /**
     * The same pending-request guard, used by getVODPlayURL.
     */
    private boolean getVodShow;

    /**
     * A presenter built this way has no listener, so results from getLiveInfo and getLiveItemList
     * are parsed and then discarded.
     */
    public LiveShowPlayPresenter(Activity activity) {
        this(activity, null);
    }

    public LiveShowPlayPresenter(Activity activity, ILiveShowPlayPresenter iLiveShowPlayPresenter) {
        this.activity = activity;
        liveShowPlayModelWork = new LiveShowPlayModelWork();
        this.iLiveShowPlayPresenter = iLiveShowPlayPresenter;
    }

    /**
     * 获取直播实时播放Url
     * @param liveId
     */
    public void getRTMPPlayURL(final String liveId){
        if (getLiveShow) return;
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        getLiveShow = true;
        liveShowPlayModelWork.getRTMPPlayURL(liveId, new StandardCallback(activity, true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // Any floating live window is closed before the full-screen player is opened.
                if (App.getContext().getLiveShowManager().isWindowShowing()){
                    App.getContext().getLiveShowManager().closeWindow();
                }
                Intent it = new Intent(activity, LiveShowRealTimeActivity.class);
                it.putExtra("EXTRA_MEDIA_URL", analysis.getStringFromResult("rtmpPlayUrl"));
                // Play type 1 marks the real-time stream; getVODPlayURL sends 0 for recorded play.
                it.putExtra("EXTRA_PLAY_TYPE", 1);
                it.putExtra("EXTRA_LIVE_ID", liveId);
                activity.startActivity(it);
                // The guard is cleared only after startActivity returns, so a later call can
                // request again.
                getLiveShow = false;
                loadingDialog.dismiss();
            }

            @Override
            public void onError(int type) {
                getLiveShow = false;
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 获取录播播放URL
     */
    public void getVODPlayURL(final String liveId){
        // Unlike getRTMPPlayURL, this method sets the guard before it creates and shows the
        // dialog.
        if (getVodShow) return;
        getVodShow = true;
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        liveShowPlayModelWork.getVODPlayURL(liveId, new StandardCallback(activity, true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // Here the guard is cleared first, before the window and launch steps run.
                getVodShow = false;
                if (App.getContext().getLiveShowManager().isWindowShowing()){
                    App.getContext().getLiveShowManager().closeWindow();
                }
                Intent it = new Intent(activity, VODPlayActivity.class);
                it.putExtra("EXTRA_MEDIA_URL", analysis.getStringFromResult("vodPlayUrl"));
                it.putExtra("EXTRA_PLAY_TYPE", 0);
                it.putExtra("EXTRA_LIVE_ID", liveId);
                activity.startActivity(it);
                loadingDialog.dismiss();
            }

            @Override
            public void onError(int type) {
                getVodShow = false;
                loadingDialog.dismiss();
            }
        });
    }

    /**
     *获取直播详情
     * @param liveId
     */
    public void getLiveInfo(final String liveId) {
        liveShowPlayModelWork.getLiveInfo(liveId, new StandardCallback(activity, true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                JsonAnalysis<LiveBean> jsonAnalysis = new JsonAnalysis<>();
                // The whole result is parsed as one LiveBean, and the listener receives whatever
                // fromJson returns; AdLiveShowPresenter checks it for null.
                LiveBean liveBean = jsonAnalysis.fromJson(analysis.getResult(), LiveBean.class);
                if (iLiveShowPlayPresenter != null) {
                    iLiveShowPlayPresenter.updateLiveInfo(liveBean);
                }
            }

            @Override
            public void onError(int type) {
            }
        });
    }

    /**
     * 获取直播相关商品
     * @param liveId
     */
    public void getLiveItemList(String liveId) {
        liveShowPlayModelWork.getLiveItemList(liveId, new StandardCallback(activity, true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                JsonAnalysis<LiveShowGoodsBean> jsonAnalysis = new JsonAnalysis<>();
                // The reply holds two lists. itemList goes to updateLiveShowGoodsList and
                // recommItemList goes to updateRecommondGoods, in that order.
                List<LiveShowGoodsBean> liveShowGoodsBeen = jsonAnalysis.listFromJson(analysis.getStringFromResult("itemList"), LiveShowGoodsBean.class);
                List<LiveShowGoodsBean> floatGoodsBeen = jsonAnalysis.listFromJson(analysis.getStringFromResult("recommItemList"), LiveShowGoodsBean.class);
                if (iLiveShowPlayPresenter != null) {
                    iLiveShowPlayPresenter.updateLiveShowGoodsList(liveShowGoodsBeen);
                    iLiveShowPlayPresenter.updateRecommondGoods(floatGoodsBeen);
                }
            }

            @Override
            public void onError(int type) {
            }
        });
    }

    public void submitCustomerLeaveLiveChannel(String liveId) {
        // This report ignores its outcome because both callbacks are empty; it uses a
        // three-argument StandardCallback, unlike the (activity, true) form of the other requests.
        liveShowPlayModelWork.submitCustomerLeaveLiveChannel(liveId, new StandardCallback(activity, false, false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
            }

            @Override
            public void onError(int type) {
            }
        });
    }

    /**
     * Receives the parsed results of getLiveInfo and getLiveItemList; it is called from inside the
     * StandardCallback onResult methods.
     */
    public interface ILiveShowPlayPresenter {

        void updateLiveInfo(LiveBean liveBean);

        void updateLiveShowGoodsList(List<LiveShowGoodsBean> liveShowGoodsBeen);

        void updateRecommondGoods(List<LiveShowGoodsBean> goodsBean);
    }

}
