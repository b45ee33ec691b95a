/*
 * Shows a pull-to-refresh list of upcoming live shows, grouped under pinned section headers. The
 * base activity triggers onDataPrepare, which stores the refresh direction and requests one page
 * of notices for the current customer. The request's callback parses the JSON reply, which nests
 * shows under dates and then time slots. It flattens these into one list of LiveTrailerBean,
 * stamping each bean with its date and time, then passes the list to the sectioned adapter and to
 * the base class's success handler. On a failed reply or a request error, only the refresh
 * indicator is stopped, and a failed reply also shows an error toast.
 */
package app.zalletix.view.liveShow;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.liveShow.LiveShowTrailerResponse;
import app.zalletix.model.javabean.liveShow.LiveTrailerBean;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pinnedheaderlistview.PinnedHeaderListView;
import com.sylarix.module.pulltorefresh.PullToRefreshPinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

public class LiveShowTrailerActivity extends BaseAbsActivity<PullToRefreshPinnedHeaderListView> implements View.OnClickListener{

    /**
     * Holds the flag from the latest onDataPrepare call so the asynchronous callback can pass the
     * same direction to executeOnLoadDataSuccess.
     */
    private boolean isDrawDown;
    private PinnedHeaderListView listView;
    private TrailerSectionedAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the base class the list page layout and the title bar layout that the later
        // findViewById lookups read from.
        super.onCreate(savedInstanceState, R.layout.activity_simple_header_list, R.layout.title_default2);
    }
    @Override
    public void initView() {
        super.initView();


        initTitle();
        ((LinearLayout)findViewById(R.id.activity_simple_list_ll)).setBackgroundResource(R.drawable.img_beijing2);
        // The pull-to-refresh wrapper comes from the base class, typed by its generic parameter;
        // the pinned-header list inside it is kept here.
        listView = pullToRefreshAdapterViewBase.getRefreshableView();

        mAdapter = new TrailerSectionedAdapter(this);
        // The adapter must exist before any reply arrives, because the callback writes its section
        // map directly.
        initAdapter(mAdapter);

        setFooterViewBgColor(R.color.transparent_white);

    }

    private void initTitle() {
        ImageButton ivb = (ImageButton) findViewById(R.id.ibt_back);
        ivb.setOnClickListener(this);
        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText("直播预告");
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // indexPage is paging state held by the base class; the reply is delivered to
        // standardCallback.
        RequestApi.getInstance().getLiveAdvanceNoticeList(Constants.cust.getCustomerId(), indexPage, standardCallback);
    }

    StandardCallback standardCallback = new StandardCallback(this) {
        @Override
        public void onResult(BaseAnalysis analysis) throws Exception {
            if(analysis.success()){
                JsonAnalysis<LiveShowTrailerResponse> jsonAnalysis = new JsonAnalysis<>();
                LiveShowTrailerResponse response = jsonAnalysis.fromJson(analysis.getResult(),LiveShowTrailerResponse.class);
                List<LiveTrailerBean> mData = new ArrayList<>();
                // A missing or empty date list leaves mData empty, and the adapter and
                // executeOnLoadDataSuccess are still called with it.
                if(response != null){
                    List<LiveShowTrailerResponse.LiveShowDateBean> dateBeens = response.getLiveDateList();
                    if(dateBeens != null){
                        // Example: date D with slot T1 holding two shows and slot T2 holding one
                        // gives three beans in order, the first two stamped D/T1 and the third
                        // D/T2.
                        for(LiveShowTrailerResponse.LiveShowDateBean dateBean : dateBeens){
                            String liveDate = dateBean.getLiveDate();
                            List<LiveShowTrailerResponse.LiveShowDateBean.LiveShowTimeBean> timeBeans = dateBean.getLiveTimeList();
                            if(timeBeans != null){
                                for(LiveShowTrailerResponse.LiveShowDateBean.LiveShowTimeBean timeBean : timeBeans){
                                    String liveTime = timeBean.getLiveTime();
                                    List<LiveTrailerBean> trailerBeans = timeBean.getLiveList();
                                    // Slots whose live list is null or empty add nothing and
                                    // produce no header.
                                    if(trailerBeans != null && trailerBeans.size() > 0){
                                        for(LiveTrailerBean trailerBean : trailerBeans){
                                            // The parsed beans are changed in place so the adapter
                                            // can group them by date and time.
                                            trailerBean.setLiveDate(liveDate);
                                            trailerBean.setLiveTime(liveTime);
                                            mData.add(trailerBean);
                                        }

                                    }
                                }
                            }

                        }
                    }

                    mAdapter.initSectionMap(isDrawDown(),mData);

                    // The response total is passed along with the flattened list for the base
                    // class's paging.
                    executeOnLoadDataSuccess(mData,response.getTotal(),isDrawDown);
                }

            }else{
                // On this path the success handler is not reached, so the refresh spinner has to
                // be stopped here.
                pullToRefreshAdapterViewBase.onRefreshComplete();
                ToastUtil.showErrorToast(LiveShowTrailerActivity.this);
            }
        }

        @Override
        public void onError(int type) {
            // A request error only ends the refresh; unlike a failed reply, it shows no toast.
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };
    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }
}
