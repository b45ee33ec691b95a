/*
 * Shows a product's customer reviews in a paged pull-to-refresh list, with a header that switches
 * between all reviews and reviews with pictures. The product id from the launching intent and the
 * current filter feed each page request built in onDataPrepare. The shared standardCallback parses
 * the reply, fills the header counts and passes each page to the base list handling. onGetView
 * then binds one review per row, including a nested picture grid and the first merchant reply.
 * Tapping a filter restyles both header tabs, stores the new filter and reloads from the first
 * page.
 */
package app.zalletix.view.evaluate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.ReplyBean;
import app.zalletix.model.javabean.evaluate.ProEvaluationBean;
import app.zalletix.model.javabean.evaluate.ProEvalutionListBean;
import app.zalletix.view.login.WelcomeActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.baseData.ArrayUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.businessframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ListUtils;
import com.sylarix.module.util.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论列表
 */

public class ProEvalutionListActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {
    /**
     * Product id sent as LocalItemId; stays 0 when the intent has no EXTRA_PRO_ID.
     */
    private int proId;

    private TextView tvAllEvalution;   // 全部评论
    private TextView tvAllPicEvalution;// 有图评论

    /**
     * Read by onDataPrepare on every request, so it must be set before getData is called for the
     * new filter to apply.
     */
    private int evaluationType = 0; // 评论类型(0=全部;1=有图)
    /**
     * Copied from the last onDataPrepare call and read in onResult, so a response is handled with
     * the flag of the request that most recently started.
     */
    private boolean isFirstLoading = true;

    /**
     * Replaced with a new instance on every picture tap; only the latest one is kept.
     */
    private MagnifyImageSaveTool imageSaveTool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_pro_evalution_list, R.layout.title_default2);
        App.insertActivity(ProEvalutionListActivity.this);
    }

    @Override
    protected void restartActivity() {
        // NEW_TASK with CLEAR_TASK drops the whole current back stack and starts the welcome
        // screen as the root of a fresh task.
        Intent intent = new Intent(ProEvalutionListActivity.this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "评价详情");
    }

    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "评价详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tied to this activity before it is removed from the App registry.
        RequestApi.getInstance().cancleAll(this);
        App.clearActivity(ProEvalutionListActivity.this);
    }


    @Override
    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            // Read before super.init() so that proId is already set if the base class triggers the
            // first load during init.
            proId = intent.getIntExtra("EXTRA_PRO_ID", 0);
        }
        super.init();
        initAdapter();
        // Dereferences the header tabs assigned in initView, so it has to run after super.init()
        // has created them.
        setListener();
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("评价详情");

        ListView refreshView = pullToRefreshAdapterViewBase.getRefreshableView();
        View headView = LayoutInflater.from(ProEvalutionListActivity.this).inflate(R.layout.header_proevaluationlist, null);
        // The header is inflated without a parent, and adapter positions passed to onGetView do
        // not count it.
        refreshView.addHeaderView(headView);

        tvAllEvalution = (TextView) headView.findViewById(R.id.tvAllEvalution);
        tvAllPicEvalution = (TextView) headView.findViewById(R.id.tvAllPicEvalution);

        getFooterLl().setBackgroundResource(R.color.main_bg_cartshop_color_bg);
    }

    private void setListener() {
        findViewById(R.id.ibt_back).setOnClickListener(this);

        tvAllEvalution.setOnClickListener(this);
        tvAllPicEvalution.setOnClickListener(this);
    }

    @Override
    protected void onDataPrepare(boolean isFirstLoading) {
        this.isFirstLoading = isFirstLoading;
        Map<String, String> params = new HashMap<>();
        // Every parameter is sent as a string; PageIndex comes from the inherited indexPage
        // counter.
        params.put("CustomerId", String.valueOf(Constants.getCustomerId()));
        params.put("LocalItemId", String.valueOf(proId));
        params.put("PageIndex", String.valueOf(indexPage));
        params.put("PageSize", String.valueOf(getPageSize()));
        params.put("EvaluationType", String.valueOf(evaluationType));

        RequestApi.getInstance().getItemEvaluationList(params, standardCallback);
    }

    private StandardCallback standardCallback = new StandardCallback(this) {
        @Override
        public void onResult(BaseAnalysis baseAnalysis) {
            JsonAnalysis<ProEvalutionListBean> jsonAnalysis = new JsonAnalysis<>();
            ProEvalutionListBean proEvalutionList = jsonAnalysis.fromJson(baseAnalysis.getResult(), ProEvalutionListBean.class);
            // A null parse result leaves the header and list unchanged.
            if (proEvalutionList != null) {
                //有图的评论大于0时
                if (proEvalutionList.getPicEvaluationTotal() > 0) {
                    tvAllEvalution.setText(String.format("全部(%s)", proEvalutionList.getEvaluationTotal()));
                    tvAllEvalution.setVisibility(View.VISIBLE);
                    tvAllPicEvalution.setText(String.format("有图(%s)", proEvalutionList.getPicEvaluationTotal()));
                    tvAllPicEvalution.setVisibility(View.VISIBLE);
                }

                // 列表数据
                if (!ArrayUtils.isEmpty(proEvalutionList.getEvaluationList())) {
                    // Arrays.asList gives a fixed-size list view over the parsed array.
                    List<ProEvaluationBean> proEvaluationList = Arrays.asList(proEvalutionList.getEvaluationList());
                    if (!ListUtils.isEmpty(proEvaluationList)) {
                        executeOnLoadDataSuccess(proEvaluationList, proEvalutionList.getEvaluationTotal(), isFirstLoading);
                    }
                } else {
                    // An empty page still reports the total and the first-load flag, with null in
                    // place of data.
                    executeOnLoadDataSuccess(null, proEvalutionList.getEvaluationTotal(), isFirstLoading);
                }
            }

        }

        // Both error handlers are empty, so nothing is done here when a request fails.
        @Override
        public void onError(BaseAnalysis baseAnalysis) {
        }

        @Override
        public void onError(int statusCode) {
        }
    };

    @Override
    public View onGetView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Rows are recycled, so every branch below must set each view's visibility explicitly
            // or old values leak into reused rows.
            view = LayoutInflater.from(ProEvalutionListActivity.this).inflate(R.layout.item_proevalution, null);
        }
        ImageView rivEvaluateCustomer = (ImageView) ViewHolder.get(view, R.id.rivEvaluateCustomer);
        TextView tvEvaluateCustomerName = (TextView) ViewHolder.get(view, R.id.tvEvaluateCustomerName);
        TextView tvEvaluateCustomerLevel = (TextView) ViewHolder.get(view, R.id.tvEvaluateCustomerLevel);
        TextView tvEvaluationContent = (TextView) ViewHolder.get(view, R.id.tvEvaluationContent);
        TextView tvEvaluationTime = (TextView) ViewHolder.get(view, R.id.tvEvaluationTime);
        TextView tvEvaluationSku = (TextView) ViewHolder.get(view, R.id.tvEvaluationSku);
        ExactlyGridView gvEvaluationPicList = (ExactlyGridView) ViewHolder.get(view, R.id.gvEvaluationPicList);
        LinearLayout llytMerchantReply = (LinearLayout) ViewHolder.get(view, R.id.llytMerchantReply);
        TextView tvMerchantReply = (TextView) ViewHolder.get(view, R.id.tvMerchantReply);
        View viewBoldSolidLine = ViewHolder.get(view, R.id.viewBoldSolidLine);

        final ProEvaluationBean proEvaluation = (ProEvaluationBean) adapter.getItem(position);
        if (proEvaluation != null) {
            //评价顾客头像
            WelreVioImageLoader.getInstance().loadRoundImage(proEvaluation.getCustomerLogo(),
                    R.drawable.img_default_customer,
                    rivEvaluateCustomer);
            //评价顾客昵称
            StringUtils.setText(tvEvaluateCustomerName, proEvaluation.getCustomerName());
            //评价顾客等级
            if (!StringUtils.isEmpty(proEvaluation.getVipLevel())) {
                tvEvaluateCustomerLevel.setVisibility(View.VISIBLE);
                // A level of "3" is shown as "Lv.3"; an empty level hides the label.
                StringUtils.setText(tvEvaluateCustomerLevel, "Lv." + proEvaluation.getVipLevel());
            } else {
                tvEvaluateCustomerLevel.setVisibility(View.GONE);
            }
            //评价内容
            StringUtils.setText(tvEvaluationContent, proEvaluation.getEvaluationContent());
            //评价时间
            StringUtils.setText(tvEvaluationTime, proEvaluation.getEvaluationTime());
            //sku
            StringUtils.setText(tvEvaluationSku, proEvaluation.getSku());

            //评价图片列表
            if (!ArrayUtils.isEmpty(proEvaluation.getPicUrlList())) {
                gvEvaluationPicList.setVisibility(View.VISIBLE);

                // The magnifier needs BaseModel items, so each URL is wrapped in the same order as
                // the grid adapter's data, letting a grid position index both lists.
                final List<BaseModel> baseModelList = new ArrayList<>();
                List<String> picUrlLis = Arrays.asList(proEvaluation.getPicUrlList());
                for (int x = 0; x < picUrlLis.size(); x++) {
                    BaseModel model = new BaseModel();
                    model.setPicUrl(picUrlLis.get(x));
                    baseModelList.add(model);
                }

                // A new adapter is created and attached on every bind, which also discards any
                // previous row's pictures when the row is recycled.
                final U1CityAdapter<String> gvEvaluationPicListAdapter = new U1CityAdapter<>();
                gvEvaluationPicListAdapter.addData(Arrays.asList(proEvaluation.getPicUrlList()));
                gvEvaluationPicList.setAdapter(gvEvaluationPicListAdapter);
                gvEvaluationPicListAdapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
                    @Override
                    public View onGetView(final int position, View view, ViewGroup parent) {
                        if (view == null) {
                            view = LayoutInflater.from(ProEvalutionListActivity.this).inflate(R.layout.item_proevaluationpic, null);
                        }
                        final ImageView ivProEvaluation = (ImageView) ViewHolder.get(view, R.id.ivProEvaluation);
                        // 每张图片的宽度
                        ViewGroup.LayoutParams lp = ivProEvaluation.getLayoutParams();
                        // Height is a quarter of the screen width minus 95dp; on a 1080 px screen
                        // at density 3, 95dp is 285 px, so (1080 - 285) / 4 = 198 px after integer
                        // division.
                        lp.height = (DimensUtil.getDisplayWidth(ProEvalutionListActivity.this) - DimensUtil.dpToPixels(ProEvalutionListActivity.this, 95.0F)) / 4;
                        ivProEvaluation.setLayoutParams(lp);
                        String imageUrl = gvEvaluationPicListAdapter.getItem(position);
                        WelreVioImageLoader.getInstance().loadImage(imageUrl, R.drawable.ic_no_picture, ivProEvaluation);

                        // 放大评价图片
                        ivProEvaluation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the magnified viewer on the full picture list, starting at
                                // the tapped picture's index.
                                imageSaveTool = new MagnifyImageSaveTool();
                                imageSaveTool.setDatas(ProEvalutionListActivity.this, baseModelList, position);
                                imageSaveTool.setShowDown(ivProEvaluation);
                            }
                        });
                        return view;
                    }
                });

            } else {
                gvEvaluationPicList.setVisibility(View.GONE);
            }

            //商家回复
            if (!ArrayUtils.isEmpty(proEvaluation.getReplyList())) {
                // Only the first reply is shown, and only when both its content and sender name
                // are non-empty.
                ReplyBean reply = proEvaluation.getReplyList()[0];
                if (!StringUtils.isEmpty(reply.getReplyContent()) && !StringUtils.isEmpty(reply.getFromName())) {
                    String result = String.format("掌柜回复：%s", reply.getReplyContent());
                    // The first full-width colon is always the one in the fixed label, even when
                    // the reply text has its own, so the colored span from 0 to index + 1 covers
                    // exactly the label; for the five-character label the index is 4 and the span
                    // is 0 to 5.
                    int index = result.indexOf("：");
                    llytMerchantReply.setVisibility(View.VISIBLE);
                    SpannableStringBuilder spannableStringBuilder = SpannableStringUtil.getColoredText(result, getResources().getColor(R.color.main_color), 0, index + 1);
                    tvMerchantReply.setText(spannableStringBuilder);
                } else {
                    llytMerchantReply.setVisibility(View.GONE);
                }
            } else {
                llytMerchantReply.setVisibility(View.GONE);
            }

            // Hides the thick divider below the last item in the adapter; header views are not
            // counted in getCount.
            if (position == adapter.getCount() - 1) {
                viewBoldSolidLine.setVisibility(View.GONE);
            } else {
                viewBoldSolidLine.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                // Back button closes the screen through the base class's animated finish.
                finishAnimation();
                break;
            case R.id.tvAllEvalution:
                // The chosen tab gets the orange background with white text, and the other tab
                // returns to gray with normal text, so exactly one tab looks selected.
                tvAllEvalution.setBackgroundResource(R.drawable.bg_textview_corners_orangebg);
                tvAllEvalution.setTextColor(Color.parseColor("#ffffff"));

                tvAllPicEvalution.setBackgroundResource(R.drawable.bg_textview_corners_graybg);
                tvAllPicEvalution.setTextColor(getResources().getColor(R.color.normal_text_color));

                evaluationType = 0;
                // getData(true) starts again as a first load, so the list reflects only the new
                // filter.
                getData(true);
                break;
            case R.id.tvAllPicEvalution:
                tvAllPicEvalution.setBackgroundResource(R.drawable.bg_textview_corners_orangebg);
                tvAllPicEvalution.setTextColor(Color.parseColor("#ffffff"));

                tvAllEvalution.setBackgroundResource(R.drawable.bg_textview_corners_graybg);
                tvAllEvalution.setTextColor(getResources().getColor(R.color.normal_text_color));

                // Value 1 requests only reviews that have pictures, per the field's own
                // convention.
                evaluationType = 1;
                getData(true);
                break;
        }
    }
}
