/*
 * Shows the new-arrival goods as a paged staggered grid with pull-to-refresh. initView fills the
 * title and attaches a GoodsAdapter that starts with an empty list. onDataPrepare then requests
 * one page for the cached customer and guide, parses the "localItemsList" field and hands the
 * goods to the base class's success handler. The lifecycle methods report page-start and page-end
 * statistics, reload the customer record when it has been lost, and cancel this activity's
 * requests on destroy.
 */
package app.zalletix.view.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.view.GoodsAdapter;
import app.zalletix.view.login.WelcomeActivity;

import com.baidu.mobstat.StatService;
import com.etsy.android.grid.StaggeredGridView;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshStaggeredGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 新品上市
 */
public class ProNewArrivalActivity extends BaseAbsActivity<PullToRefreshStaggeredGridView>
        implements View.OnClickListener {
    private static final String TAG="ProNewArrivalActivity";
    /**
     * Inner grid of the pull-to-refresh container; assigned in initView.
     */
    private StaggeredGridView refreshView;
    @Override
    protected void viewHandler() {
        super.viewHandler();

    }

    @Override
    public void initView() {
        super.initView();
        ((TextView)findViewById(R.id.tv_title)).setText("新品上市");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        // The base class supplies pullToRefreshAdapterViewBase, and this unwraps the
        // StaggeredGridView it hosts.
        refreshView=pullToRefreshAdapterViewBase.getRefreshableView();
        // The adapter starts with an empty list so the grid can be attached before any page has
        // loaded; goods type 3 is handed to the adapter unchanged.
        final GoodsAdapter adapter = new GoodsAdapter(this);
        adapter.setGoodsType(3);
        ArrayList<GoodsBean> v = new ArrayList<>();
        adapter.setModels(v);
        initAdapter(adapter);
        this.setFooterViewBgColor(R.color.background_color);

    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Returns null because rows come from the GoodsAdapter given to initAdapter, not from this
     * callback.
     */
    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // The page number comes from the base class's getIndexPage(), and the guide id is read
        // from Constants.cust, which onResume reloads when it is null.
        RequestApi.getInstance().getUpdateProductList(Constants.getCustomerId(), Constants.cust.getGuideBean().getGuiderId(), getIndexPage(), new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis analysis) {
                List<GoodsBean> newArrivalModels = new ArrayList<>();
                JsonAnalysis<GoodsBean> jsonAnalysis = new JsonAnalysis<>();
                // An empty result leaves the list unchanged and only ends the loading.
                if(!StringUtils.isEmpty(analysis.getResult())) {
                    try {
                        // A parse failure is caught and only printed, so neither
                        // executeOnLoadDataSuccess nor executeOnLoadFinish runs for that response.
                        newArrivalModels = jsonAnalysis.listFromJson(
                                analysis.getStringFromResult("localItemsList"), GoodsBean.class);
                        // isDrawDown is passed back unchanged, together with the total count
                        // reported by the server, so the base class can tell this load apart from
                        // an appended page.
                        executeOnLoadDataSuccess(newArrivalModels, analysis.getTotal(),
                                isDrawDown);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    executeOnLoadFinish();
                }
            }
            @Override
            public void onError(int error) {
                // On a request error the refresh animation is stopped and the current list is
                // kept.
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view given this listener, so any click closes the screen
        // with the exit animation.
        finishAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity in App's list between the two base onCreate calls; onDestroy
        // removes it again with App.clearActivity.
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_newarrival, R.layout.title_default2);
    }

    @Override
    protected void restartActivity() {
        // NEW_TASK together with CLEAR_TASK discards the whole back stack, so the welcome screen
        // becomes the only activity.
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
         // Reloads the customer record if it is missing, because the page request reads
         // Constants.cust.
         if (Constants.cust == null) {
              Constants.getCustomer(this);
         }
        // Uses the same label as onPageEnd in onPause so the two calls pair up as one page visit.
        StatService.onPageStart(this,"新品上市");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this,"新品上市");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests issued with this activity before it leaves App's list, so no
        // callback arrives for a destroyed screen.
        RequestApi.getInstance().cancleAll(this);
        App.clearActivity(this);
    }
}
