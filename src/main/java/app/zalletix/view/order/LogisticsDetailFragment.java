/*
 * Shows one shipment's tracking on a page. initData reads the order id from the hosting activity's
 * intent and asks the presenter for the info behind the id given through setLogisticId, and the
 * presenter answers through the MultiLogisticView callbacks. showContent fills in the express
 * number and company, a strip of goods thumbnails with a total count, and the trace list. Tapping
 * the total switches between the strip and a full goods list that is built the first time it
 * opens. onCreateView clears the cached containers and the flag, so a recreated view is filled
 * from scratch.
 */
package app.zalletix.view.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.LogisticInfoBean;
import app.zalletix.presenter.order.MultiLogisticPresenter;
import app.zalletix.presenter.order.MultiLogisticPresenterImpl;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseFragment;

import java.util.List;

public class LogisticsDetailFragment extends BaseFragment implements MultiLogisticView<LogisticInfoBean> {
    private String mLogisticId;
    private MultiLogisticPresenter mPresenter;
    private List<LogisticInfoBean.GoodsList> mGoodsList;
    private LinearLayout mLlGoodsOverviewContainer;
    private LinearLayout mLlGoodsDetailContainer;
    /**
     * Stays true until the full goods list has been filled once, so its rows are added only one
     * time per view.
     */
    private boolean mIsFirstShowGoodsDetail = true;

    public void setLogisticId(String logisticId) {
        mLogisticId = logisticId;
    }

    public void showContent(LogisticInfoBean data) {
        // Switches from the empty layout to the content layout. This needs the fragment's view to
        // exist already.
        findViewById(R.id.fragment_logistic_detail_ll).setVisibility(View.VISIBLE);
        findViewById(R.id.fragment_logistic_detail_empty_ll).setVisibility(View.GONE);
        TextView tvLogisticNo = (TextView) findViewById(R.id.tv_logistic_no);
        TextView tvLogisticInfo = (TextView) findViewById(R.id.tv_logistic_info);

        tvLogisticNo.setText(new StringBuffer("快递单号：").append(data.getExpressNo()));
        tvLogisticInfo.setText(new StringBuffer("快递公司：").append(data.getExpressCompany()));

        fillGoodsInfo(data.getItemList());

        fillTrace(data.getExpressList());
    }

    private void fillGoodsInfo(List<LogisticInfoBean.GoodsList> goods) {
        // With null goods, no strip or total is built and mGoodsList keeps its old value.
        if (goods == null) return;

        mGoodsList = goods;

        // 如果超过3个，只显示3个，如果只有3个或者不足3个则就只显示这么多
        mLlGoodsOverviewContainer = (LinearLayout) findViewById(R.id.ll_goods_overview_container);

        int size = goods.size();
        int imgSize = DimensUtil.dpToPixels(getContext(), 45);
        int margin = DimensUtil.dpToPixels(getContext(), 15);
        // Because of i <= 3 this adds up to four views: indices 0 to 2 get circle thumbnails and
        // index 3 gets the more icon, then the loop breaks. Example: 3 goods give three
        // thumbnails, while 4 or 5 goods give three thumbnails plus the icon.
        for (int i = 0; i < size && i <= 3; i++) {
            LogisticInfoBean.GoodsList g = goods.get(i);

            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imgSize, imgSize);
            lp.leftMargin = margin;
            mLlGoodsOverviewContainer.addView(iv, lp);
            if (i >= 3) {
                iv.setImageResource(R.drawable.ic_more);
                break;
            } else {
                WelreVioImageLoader.getInstance().loadCircleImage(g.getPicPath(), iv);
            }
        }
        //占位
        View v = new View(getContext());
        // The weight-1 spacer takes up the free width, which pushes the total text to the right
        // end of the strip.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        mLlGoodsOverviewContainer.addView(v, lp1);
        //商品总数
        TextView tvGoodsSum = new TextView(getContext());
        tvGoodsSum.setSingleLine();
        tvGoodsSum.setGravity(Gravity.CENTER);
        tvGoodsSum.setTextColor(Color.parseColor("#999999"));
        tvGoodsSum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.dpToPixels(getContext(), 12));
        int gNum = 0;
        for (LogisticInfoBean.GoodsList g : goods) {
            // Adds up each item's parsed quantity rather than counting items, so quantities "2"
            // and "3" show 共5件商品.
            gNum += BaseParser.parseInt(g.getNum());
        }
        tvGoodsSum.setText(new StringBuffer("共").append(gNum).append("件商品"));
        tvGoodsSum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
        tvGoodsSum.setCompoundDrawablePadding(DimensUtil.dpToPixels(getContext(), 10));
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.gravity = Gravity.CENTER_VERTICAL;
        lp2.rightMargin = margin;
        mLlGoodsOverviewContainer.addView(tvGoodsSum, lp2);

        // The total is the only control that opens the full list from the strip.
        tvGoodsSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoodsDetail();
            }
        });
    }

    private void fillTrace(List<LogisticInfoBean.LogisticList> traces) {
        // A null or empty list only shows the no-trace block and leaves the trace container
        // untouched.
        if (traces == null || traces.size() == 0) {
            findViewById(R.id.rl_no_trace).setVisibility(View.VISIBLE);
            return;
        }
        LinearLayout llLogisticTraceContainer = (LinearLayout) findViewById(R.id.ll_logistic_trace_container);
        int p = 0;
        for (LogisticInfoBean.LogisticList t : traces) {
            View item = View.inflate(getContext(), R.layout.item_logistic_trace, null);
            TextView tvInfo = (TextView) item.findViewById(R.id.tv_info);
            TextView tvTime = (TextView) item.findViewById(R.id.tv_time);
            tvInfo.setText(t.getExpressInfo());
            tvTime.setText(t.getExpressTime());
            // Only the first entry, in the order the presenter supplied, gets the red dot. The
            // rest keep the dot from the item layout.
            if (p == 0) {
                ImageView ivDot = (ImageView) item.findViewById(R.id.iv_sign_dot);
                ivDot.setImageResource(R.drawable.ic_dot_red);
            }
            llLogisticTraceContainer.addView(item);
            p++;
        }
    }

    /**
     * Decides which way to toggle from the strip's visibility, so it is only reached after
     * fillGoodsInfo has set the strip container. The detail container is looked up once and
     * cached.
     */
    private void showGoodsDetail() {
        if (mLlGoodsDetailContainer == null) {
            mLlGoodsDetailContainer = (LinearLayout) findViewById(R.id.ll_goods_detail_container);
        }
        if (mLlGoodsOverviewContainer.getVisibility() == View.VISIBLE) {
            mLlGoodsOverviewContainer.setVisibility(View.GONE);
            mLlGoodsDetailContainer.setVisibility(View.VISIBLE);
        } else {
            mLlGoodsDetailContainer.setVisibility(View.GONE);
            mLlGoodsOverviewContainer.setVisibility(View.VISIBLE);
        }
        // Rows are built on the first toggle that has a non-empty list. Later toggles only flip
        // visibility, and the tip view inside the list toggles back.
        if (mIsFirstShowGoodsDetail && mGoodsList != null && !mGoodsList.isEmpty()) {
            mIsFirstShowGoodsDetail = false;
            View showTip = mLlGoodsDetailContainer.findViewById(R.id.rl_goods_tip);
            showTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGoodsDetail();
                }
            });
            for (LogisticInfoBean.GoodsList g : mGoodsList) {
                View item = View.inflate(getContext(), R.layout.item_logistic_goods, null);
                ImageView ivPicture = (ImageView) item.findViewById(R.id.iv_picture);
                TextView tvTitle = (TextView) item.findViewById(R.id.tv_title);
                TextView tvSku = (TextView) item.findViewById(R.id.tv_sku);
                TextView tvSum = (TextView) item.findViewById(R.id.tv_sum);
                WelreVioImageLoader.getInstance().loadImage(g.getPicPath(), R.drawable.list_loading_goods2, ivPicture);
                tvTitle.setText(g.getTitle());
                tvSku.setText(g.getProductSKU());
                tvSum.setText(new StringBuffer("x").append(g.getNum()));
                mLlGoodsDetailContainer.addView(item);
            }
        }
    }

    @Override
    public void showLoadingView() {
        startLoading();
    }

    @Override
    public void stopLoadingView() {
        stopLoading();
    }

    @Override
    public void showContent(String action, LogisticInfoBean data) {
        showContent(data);
    }

    @Override
    public void showErrorView(String action) {
        findViewById(R.id.fragment_logistic_detail_ll).setVisibility(View.GONE);
        findViewById(R.id.fragment_logistic_detail_empty_ll).setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the state left by an earlier view so the new layout gets its own containers and
        // rows, and the presenter is rebuilt for the current activity.
        mIsFirstShowGoodsDetail = true;
        mLlGoodsDetailContainer = null;
        mLlGoodsOverviewContainer = null;
        mPresenter = new MultiLogisticPresenterImpl(getActivity(), this);
        return super.onCreateView(inflater, container, R.layout.fragment_logistic_detail, true, false);
    }

    @Override
    public void initData() {
        super.initData();

        // An empty order id means no request is sent, so the page stays as its layout first shows
        // it.
        String orderId = getActivity().getIntent().getStringExtra(MultiLogisticsDetailActivity.KEY_ORDER_ID);
        if (!StringUtils.isEmpty(orderId)) {
            mPresenter.setOrderId(orderId);
            mPresenter.requestLogisticInfo(mLogisticId);
        }
    }

    @Override
    public void onRefresh() {

    }
}
