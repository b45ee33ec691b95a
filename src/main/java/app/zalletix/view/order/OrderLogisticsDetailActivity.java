/*
 * Shows the shipping progress of one order, whose id comes from the "order_id" intent extra.
 * initView finds the views and reads the id, then initData requests the express list.
 * getExpressCallback switches between three states: a full-page empty view, the tracking panel
 * with courier name and number, and a list-level empty view inside that panel. ExpressAdapter
 * draws each tracking entry with a timeline icon, and the first entry's icon differs from the
 * rest. Page start and end are reported to StatService in onResume and onPause under the same page
 * name.
 */
package app.zalletix.view.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.ExpressInfoBean;
import app.zalletix.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class OrderLogisticsDetailActivity extends RealBaseActivity implements View.OnClickListener {

    private String orderId;

    private View emptyView;
    private ImageView emptyIv;
    private TextView emptyTv;

    private View emptyListView;

    private View logisticsView;
    private TextView numTv;
    private TextView sourceTv;
    private ListView infoLv;
    private ExpressAdapter expressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The second call hands the content layout and the title bar layout to the base class.
        super.onCreate(savedInstanceState, R.layout.activity_logistics, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        initTitle();
        initEmptyView();
        initListViewEmptyView();

        logisticsView = findViewById(R.id.activity_logistics_ll);
        numTv = (TextView) findViewById(R.id.activity_logistics_num_tv);
        sourceTv = (TextView) findViewById(R.id.activity_logistics_source_tv);
        infoLv = (ListView) findViewById(R.id.activity_logistics_lv);

        expressAdapter = new ExpressAdapter(this);
        infoLv.setAdapter(expressAdapter);

        // Read here, after the views are found, and used by initData; a missing extra leaves it
        // null.
        orderId = getIntent().getStringExtra("order_id");

        // The callback's error toast is turned off; onError shows failures through the empty view
        // instead.
        getExpressCallback.setEnableToastError(false);
    }

    /**
     * Page-level empty state, shown when no result comes back or the request fails.
     */
    private void initEmptyView() {
        emptyView = findViewById(R.id.activity_logistics_empty_view);
        emptyIv = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        emptyTv = (TextView) emptyView.findViewById(R.id.empty_view_tv);

        emptyIv.setImageResource(R.drawable.empty_image_logistics);
        emptyTv.setText("暂时没有物流信息哦~");
    }

    /**
     * List-level empty state inside the tracking panel, shown when the result has courier details
     * but no entries; it uses the same image and text as the page-level view.
     */
    private void initListViewEmptyView() {
        emptyListView = findViewById(R.id.activity_logistics_list_empty_view);
        ImageView emptyIv = (ImageView) emptyListView.findViewById(R.id.empty_view_iv);
        TextView emptyTv = (TextView) emptyListView.findViewById(R.id.empty_view_tv);

        emptyIv.setImageResource(R.drawable.empty_image_logistics);
        emptyTv.setText("暂时没有物流信息哦~");
    }

    private void initTitle() {
        TextView titleTxt = (TextView) findViewById(R.id.tv_title);
        titleTxt.setText("物流详情");
        titleTxt.setTextSize(20);

        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause; both calls must use the same page name.
        StatService.onPageStart(this, "物流详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "物流详情");
    }

    @Override
    public void initData() {
        super.initData();
        int customerId = Constants.getCustomerId();
        // With no order id, no request is sent and the views keep the visibility set in the
        // layout.
        if (!StringUtils.isEmpty(orderId)) {
            RequestApi.getInstance().getExpressInfoList(customerId, orderId, getExpressCallback);
        }
    }


    private StandardCallback getExpressCallback = new StandardCallback(this) {
        @Override
        public void onResult(BaseAnalysis analysis) {
            try {
                JsonAnalysis<ExpressInfoBean> analysis1 = new JsonAnalysis<>();
                // Any non-empty result shows the panel; an empty result shows the page-level empty
                // view.
                if (!StringUtils.isEmpty(analysis.getResult())) {
                    Debug.d("logistic", "has info");
                    logisticsView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);

                    List<ExpressInfoBean> expressInfoBeen = new ArrayList<>();
                    expressInfoBeen = analysis1.listFromJson(analysis.getStringFromResult("expressList"), ExpressInfoBean.class);

                    String expressCompany = analysis.getStringFromResult("expressCompany");
                    // The company and number labels keep their layout text when those fields are
                    // empty.
                    if (!StringUtils.isEmpty(expressCompany))
                        sourceTv.setText("快递公司：" + expressCompany);

                    String expressNo = analysis.getStringFromResult("expressNo");
                    if (!StringUtils.isEmpty(expressNo))
                        numTv.setText("快递单号：" + expressNo);

                    // The list-level empty view and the list are toggled as a pair, so only one of
                    // them is visible.
                    if (expressInfoBeen.size() > 0) {
                        emptyListView.setVisibility(View.GONE);
                        infoLv.setVisibility(View.VISIBLE);
                    } else {
                        emptyListView.setVisibility(View.VISIBLE);
                        infoLv.setVisibility(View.GONE);
                    }
                    expressAdapter.setModels(expressInfoBeen);

                } else {
                    logisticsView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {

                e.printStackTrace();

                // A malformed response falls back to the same page-level empty view as a failed
                // request.
                onError(1);
            }
        }

        @Override
        public void onError(int errorCode) {
            logisticsView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                // The back button is the only click handled here.
                finishAnimation();
                break;
        }
    }

    private class ExpressAdapter extends U1CityAdapter<ExpressInfoBean> {

        /**
         * Converted from dp once in the constructor, because every row reuses them.
         */
        private int paddingRight;
        private int paddingBottom;
        public ExpressAdapter(Context context) {
            super(context);


            paddingRight = DimensUtil.dpToPixels(context, 15);
            paddingBottom = DimensUtil.dpToPixels(context, 20);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ExpressInfoBean expressInfoBean = getModels().get(position);
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.layout_logistics_item, null);
            }
            if (expressInfoBean != null) {

                // Only the last row, for example position 3 of 4, gets the 20dp bottom padding;
                // every other row resets it to 0 because rows are recycled.
                if (position >= 0 && position == getCount() - 1) {
                    convertView.setPadding(0, 0, paddingRight, paddingBottom);
                } else {
                    convertView.setPadding(0, 0, paddingRight, 0);
                }

                ImageView imageView = ViewHolder.get(convertView, R.id.layout_logistics_item_iv);

                TextView desTv = ViewHolder.get(convertView, R.id.layout_logistics_item_des_tv);
                TextView timeTv = ViewHolder.get(convertView, R.id.layout_logistics_item_time_tv);
                ImageView arrowIv = ViewHolder.get(convertView, R.id.layout_logistics_item_arrow_iv);

                // Position 0, the first entry in the list, gets the ic_time_axis icon; all later
                // entries share img_state1.
                if (position != 0) {
                    imageView.setImageResource(R.drawable.img_state1);
                } else {
                    imageView.setImageResource(R.drawable.ic_time_axis);
                }

                // The arrow in the shared row layout is hidden on every row.
                arrowIv.setVisibility(View.GONE);
                StringUtils.setText(desTv, expressInfoBean.getExpressInfo());
                StringUtils.setText(timeTv, expressInfoBean.getExpressTime());

            }

            return convertView;
        }
    }
}
