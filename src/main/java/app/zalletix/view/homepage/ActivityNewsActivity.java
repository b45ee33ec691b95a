/*
 * Lists the latest news or activity articles for the store id given in the intent, using
 * BaseAbsActivity's paged pull-to-refresh list. onDataPrepare requests a page and remembers the
 * pull direction. The response is parsed by ArticlesAnalysis and passed to
 * executeOnLoadDataSuccess, which then renders rows through onGetView. Tapping a row opens that
 * article's detail for the same store.
 */
package app.zalletix.view.homepage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.homepage.ArticleInfoBean;
import app.zalletix.model.jsonanalyis.homePage.ArticlesAnalysis;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ViewHolder;

/**
 * 最新资讯 / 活动列表，点击进入资讯详情
 */
public class ActivityNewsActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {
    private int storeId;
    /**
     * Kept in a field because the callback runs later and has no access to the onDataPrepare
     * parameter.
     */
    private boolean isDrawDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the layout-setup onCreate below, so anything that call triggers already
        // sees the store id. A missing extra gives 0.
        storeId = getIntent().getIntExtra("storeId", 0);
        super.onCreate(savedInstanceState, R.layout.activity_news, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("最新资讯");
        View backBtn = findViewById(R.id.ibt_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        initAdapter();
        // Sets the paging size to 20.
        setPageSize(20);
        pullToRefreshAdapterViewBase.setOnItemClickListener(this);
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // With overlapping loads, the callback of an earlier request reads whatever the latest
        // call stored here.
        this.isDrawDown = isDrawDown;
        // indexPage comes from the base class and selects the page to fetch.
        RequestApi.getInstance().getActiveInfomationList(Constants.getCustomerId(), getString(R.string.BUSINESS_ID),
                indexPage, 0, storeId, new StandardCallback(this) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // The total count is read from the "total" key and the articles from
                        // "itemWikipediaModel".
                        ArticlesAnalysis analysis = new ArticlesAnalysis(baseAnalysis.getJson(), "total", "itemWikipediaModel");
                        executeOnLoadDataSuccess(analysis.getDatas(), analysis.getTotalCount(), ActivityNewsActivity.this.isDrawDown);
                    }

                    @Override
                    public void onError(int errorNo) {
                        // Ends the loading state on failure so the list can be refreshed again;
                        // existing rows stay.
                        executeOnLoadFinish();
                    }
                });
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout's root parameters are not applied from the
            // XML.
            convertView = getLayoutInflater().inflate(R.layout.item_activity_news, null);
        }
        // Rows are assumed to hold ArticleInfoBean; a different item type would fail this cast.
        ArticleInfoBean info = (ArticleInfoBean) getAdapter().getItem(position);
        WelreVioImageLoader.getInstance().loadImage(info.getPicUrl(), R.drawable.list_loading_goods2, ViewHolder.<ImageView>get(convertView, R.id.news_pic_iv));
        ViewHolder.<TextView>get(convertView, R.id.news_title_tv).setText(info.getTitle());
        ViewHolder.<TextView>get(convertView, R.id.news_summary_tv).setText(info.getSummary());
        ViewHolder.<TextView>get(convertView, R.id.news_time_tv).setText(info.getCreated());
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition is used instead of the adapter so the list's own position mapping
        // applies. Anything that isn't an ArticleInfoBean, including null, is ignored.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof ArticleInfoBean) {
            UIHelper.startArticleDetail(this, ((ArticleInfoBean) item).getItemWikipediaId(), storeId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibt_back) {
            finishAnimation();
        }
    }
}
