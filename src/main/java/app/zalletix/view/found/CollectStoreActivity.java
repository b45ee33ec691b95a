/*
 * Shows the customer's collected stores in a paged pull-to-refresh list. DataLoader holds the
 * adapter and the paging state and calls the DataSource, which sends the request with the page
 * index and page size. standardCallback parses the reply and hands the rows back to the loader. An
 * "ACTION_REFRESH_SHOP_STORE_LIST" broadcast reloads the list from the start. initView must build
 * pullToRefreshListView and dataLoader before any request, since the callback uses both.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.found.CollectStoreBean;
import app.zalletix.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.DataLoader;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

import org.json.JSONException;

/**
 * 我收藏的门店和品牌列表界面
 */
public class CollectStoreActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * Owns the adapter and the page index, page size and draw-down flag that the request and
     * callback read.
     */
    private DataLoader dataLoader;
    private PullToRefreshListView pullToRefreshListView;

    private StandardCallback standardCallback = new StandardCallback(this) {
        @Override
        public void onResult(BaseAnalysis analysis) {
            try {
                // The rows come from the "myAddStoreList" field of the result.
                String listStr = analysis.getStringFromResult("myAddStoreList");
                JsonAnalysis<CollectStoreBean> jsonAnalysis = new JsonAnalysis<>();
                List<CollectStoreBean> models = jsonAnalysis.listFromJson(listStr, CollectStoreBean.class);
                // The loader's own draw-down flag tells it whether to replace the rows or add the
                // next page.
                dataLoader.executeOnLoadDataSuccess(models, analysis.getTotal(), dataLoader.isDrawDown());
            }catch (JSONException jsonex){
                // A parse failure is handled as an error, so the refresh indicator still stops.
                onError(1);
                jsonex.printStackTrace();
            }

        }

        /**
         * 解析失败或网络失败
         * @param errorType
         */
        @Override
        public void onError(int errorType) {
            // Only stops the refresh indicator; the rows already shown stay.
            pullToRefreshListView.onRefreshComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_simple_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_SHOP_STORE_LIST");
        // Hands the filter to the base class so onReceiveBroadCast gets this action.
        setIntentFilter(intentFilter);

        initTitle();

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_adapter_view);

        dataLoader = new DataLoader(this, pullToRefreshListView);

        CollectStoreAdapter collectStoreAdapter = new CollectStoreAdapter(this);
        // Detail mode lifts the adapter's three-row cap and draws dividers; hasLocation keeps its
        // default true, so distances are shown.
        collectStoreAdapter.setIsDetailList(true);
        collectStoreAdapter.setHasDivider(true);
        dataLoader.setAdapter(collectStoreAdapter);

        dataLoader.setDataSource(new DataLoader.DataSource() {
            @Override
            public void onDataPrepare(boolean isDrawDown) {

                // When not logged in, no request is sent.
                if(Constants.hasLogined()){

                   // String concatenation gives the decimal text of the stored double, e.g.
                   // "31.2".
                   String lat = "" + App.getContext().customerLat;
                   String lng =  "" + App.getContext().customerLng;
                   String city = App.getContext().customerCity;

                   // Longitude goes before latitude, followed by the loader's current page index
                   // and page size.
                   RequestApi.getInstance().getMoreStoreList(
                           getResources().getString(R.string.BUSINESS_ID), ""
                                   + Constants.getCustomerId(), city, lng, lat,
                           dataLoader.getIndexPage(), dataLoader.getPageSize(),
                           standardCallback);
                }
            }
        });
    }

    private void initTitle(){
        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView textTitle = (TextView) findViewById(R.id.tv_title);
        textTitle.setTextSize(20);
        textTitle.setText("收藏品牌");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {

        if(intent.getAction().equals("ACTION_REFRESH_SHOP_STORE_LIST")){
            // Loads again with isDrawDown true, the same flag a pull-down refresh passes.
            dataLoader.getData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(CollectStoreActivity.this,"我收藏的门店");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(CollectStoreActivity.this,"我收藏的门店");
    }

}
