/*
 * Builds the home-page hot news strip. getHotNewsView inflates the layout and must be called
 * first, since initHotNews looks up its children in that view. initHotNews hides the strip when
 * there are no articles, otherwise hands at most the first three to a vertically switching text
 * view. Tapping the icon logs an analytics event and opens the news activity.
 */
package app.zalletix.view.customizedView;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.ArticleInfoBean;
import app.zalletix.view.customView.VerticalSwitchTextView;
import app.zalletix.view.homepage.ActivityNewsActivity;

import com.sylarix.module.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 热门消息
 */
public class HotNewsView implements View.OnClickListener {

    private BaseActivity activity;
    private View hotNewsView;
    VerticalSwitchTextView hotNewsMsgTv;
    List<ArticleInfoBean> hotStore;
    private int shopActiveNum = 0;

    public View getHotNewsView(BaseActivity activity, int shopActiveNum) {
        this.activity = activity;
        this.shopActiveNum = shopActiveNum;
        // Inflated without a parent, so the XML root's layout attributes are not applied until the
        // caller adds it to a container.
        hotNewsView = LayoutInflater.from(activity).inflate(R.layout.layout_hotnews_home, null);
        return hotNewsView;
    }


    public void initHotNews(List<ArticleInfoBean> hotStore) {
        LinearLayout hotNewsLayout = (LinearLayout) hotNewsView.findViewById(R.id.hot_news_ll);
        View hotNewsBorder = hotNewsView.findViewById(R.id.hot_news_border_tv);
        hotNewsBorder.setVisibility(View.GONE);
        hotNewsMsgTv =(VerticalSwitchTextView) hotNewsView.findViewById(R.id.hot_news_message_tv);
        // The icon listener is attached before the empty check, so it is set even when the strip
        // is hidden.
        hotNewsView.findViewById(R.id.hot_news_iv).setOnClickListener(this);
        if (hotStore == null || hotStore.size() == 0) {
            hotNewsLayout.setVisibility(View.GONE);
            return;
        } else {
            hotNewsLayout.setVisibility(View.VISIBLE);
            List<ArticleInfoBean> list = null;
            if (hotStore.size() > 3) {
                // subList returns a view backed by hotStore, not a copy; e.g. five articles give
                // items 0 to 2.
                list = hotStore.subList(0, 3);
            } else {
                list = hotStore;
            }
            hotNewsMsgTv.setTextContent(list);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.hot_news_iv:
                MobclickAgent.onEvent(activity, "homeHotNews");
                Intent intent = new Intent(activity, ActivityNewsActivity.class);
                activity.startActivity(intent, false);
                break;
        }
    }
}
