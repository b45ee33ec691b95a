/*
 * Shows a store's hot-news strip on the home page. setData or setModel store a StoreHotNewsModel,
 * and setModel passes the titles of its first three articles to a NoticeView. Tapping a title
 * opens that article's detail page, and tapping the icon opens the news list. getItemView inflates
 * the views lazily and has to run before setModel, because setModel writes to those views.
 */
package app.zalletix.view.homepage.view.hotnews;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.homepage.ActivityNewsActivity;
import app.zalletix.view.homepage.base.DynamicViewBase;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.base.IDynamicView;
import app.zalletix.view.homepage.tradingAreaModel.ArticleInfoModel;
import app.zalletix.view.homepage.tradingAreaModel.StoreHotNewsModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the NoticeView click listener and a recycler item view, so it can route title
 * taps back to the article list it bound itself.
 */
public class StoreHotNewsDynamicView extends DynamicViewBase implements NoticeView.OnNoticeClickListener, IDynamicRecyleItemView {
    private View hotNewsView;
    private LinearLayout hotNewsLayout;
    NoticeView hotNewsMsgTv;
    private StoreHotNewsModel mModel;
    /**
     * Set by setData and setModel. onNotieClick indexes it by the position the NoticeView reports.
     */
    List<ArticleInfoModel> hotStoreNews;
    private int mCurrentHotNewsIndex;
    /**
     * Written only in onNotieClick. The icon click sends whatever was last stored here, which is 0
     * until a title has been tapped.
     */
    private int storeId;
    /**
     * Starts at -1, which never matches a real position, so the first setModel call always binds.
     */
    private int mCurrentPosition = -1;
    /**
     * A value of 1 makes onNotieClick send store id 0 in place of the current store's id.
     */
    private int mHomeType;
    private Activity activity;
    public StoreHotNewsDynamicView(Activity context, int homeType) {
        super(context);
        mHomeType = homeType;
        this.activity = context;
    }
    private void initRootView() {
        // Inflated without a parent. The hosting list attaches the view returned by getItemView.
        hotNewsView = inflater.inflate(R.layout.layout_hotnews_home, null);
        hotNewsMsgTv = (NoticeView) hotNewsView.findViewById(R.id.hot_news_message_tv);
        hotNewsMsgTv.setOnNoticeClickListener(this);
        hotNewsLayout = (LinearLayout) hotNewsView.findViewById(R.id.hot_news_ll);
        // Records the homeHotNews analytics event, then opens ActivityNewsActivity with the
        // storeId field as the "storeId" extra.
        hotNewsView.findViewById(R.id.hot_news_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity,"homeHotNews");
                Intent intent = new Intent(activity, ActivityNewsActivity.class);
                intent.putExtra("storeId", storeId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Only stores the model and its article list, without touching any view. It returns this so
     * the caller can chain getItemView.
     */
    @Override
    public IDynamicView setData(TradingAreaBaseModel model) {
        mModel = (StoreHotNewsModel) model;
        hotStoreNews = mModel.getInnerModelList();
        return this;
    }

    @Override
    public View getItemView() {
        // Inflates on the first call only. Later calls return the same view, so listeners are
        // registered once.
        if (hotNewsView == null) {
            initRootView();
        }
        return hotNewsView;
    }

    @Override
    public void setModel(TradingAreaBaseModel model, int position, boolean isFresh) {
        // Skips rebinding when the same position is shown again, unless isFresh forces a refresh.
        if(mCurrentPosition != position||isFresh) {
            mCurrentPosition = position;
            // A null model or an empty article list hides both the strip and its container, so no
            // blank row takes up space.
            if (model != null && model.getInnerModelList().size() != 0) {
                hotNewsLayout.setVisibility(View.VISIBLE);
                hotNewsView.setVisibility(View.VISIBLE);
                mModel = (StoreHotNewsModel) model;
                hotStoreNews = mModel.getInnerModelList();
                ArrayList<String> list = new ArrayList<>();
                // Caps the titles at three. With 5 articles max is 3 and titles 0 to 2 are shown.
                // With 2 articles max is 2.
                int max = hotStoreNews.size() < 3 ? hotStoreNews.size() : 3;
                if (max > 0) {
                    for (int i = 0; i < max; i++) {
                        list.add(hotStoreNews.get(i).getTitle());
                    }
                }
                hotNewsMsgTv.addNotice(list);
            } else {
                hotNewsView.setVisibility(View.GONE);
                hotNewsLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNotieClick(int position, String notice) {
        mCurrentHotNewsIndex = position;
        // Works out the store id here, at click time, so the current store is read fresh on every
        // tap.
        storeId=mHomeType == 1 ? 0 : SysHelper.getCurrentStoreId(mContext);
        // Titles were added in list order from index 0, so the clicked position matches the same
        // entry in hotStoreNews. The numeric id is turned into a String by concatenating it with
        // "".
        UIHelper.startArticleDetail(mContext, hotStoreNews.get(mCurrentHotNewsIndex).getItemWikipediaId()+"", storeId);
    }

}
