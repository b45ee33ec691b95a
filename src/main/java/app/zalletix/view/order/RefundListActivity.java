/*
 * Hosts the after-sales list as two swipeable tabs, returns and refunds, each a
 * RefundOrderFragment built with a data type taken from dataTypes at the same index. Above the tab
 * strip sit two count badges; setReturnOrRefundTotalParams positions them once at startup, and
 * setReturnOrRefundTotal updates them. An intent extra can open the screen on the refund tab, and
 * the pause/resume hooks report page views to two analytics services.
 */
package app.zalletix.view.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.NumTextViewBgHandler;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.customView.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

/**
 * 退换货-退货/退款列表
 */
public class RefundListActivity extends RealBaseActivity {
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private ViewPager viewPager;
    private TextView returnGoodsTv, refundTv;
    /**
     * Kept in step with dataTypes by index: tab 0 gets type 8 and tab 1 gets type 9, and
     * setReturnOrRefundTotal uses type 8 for the return badge.
     */
    private String[] titles = {"退货", "退款"};
    private int[] dataTypes = {8, 9};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_refund_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        initViewPage();
        shouldOpenRefundList();
    }

    private void shouldOpenRefundList() {
        // Page 1 is the refund tab; without the extra, the pager stays on the return tab.
        boolean shouldOpenRefundList = getIntent().getBooleanExtra("OPEN_REFUND_LIST", false);
        if (shouldOpenRefundList) {
            viewPager.setCurrentItem(1);
        }
    }

    private void initTitle() {
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("售后");
        titleTv.setTextSize(20);
        setFirstLoading(false);
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        returnGoodsTv = (TextView) findViewById(R.id.activity_refund_list_return_goods_tv);
        refundTv = (TextView) findViewById(R.id.activity_refund_list_refund_tv);

        setReturnOrRefundTotalParams();
    }

    /**
     * The badges are placed in code because their positions depend on screen width. Each one's
     * left margin is a quarter or three quarters of the screen plus the width of one character at
     * text size 15 plus 5dp. For example, a 1080px screen, a 40px character and a 10px margin give
     * 270+40+10=320 and 810+40+10=860.
     */
    private void setReturnOrRefundTotalParams() {
        int screenWidth = DimensUtil.getDisplayWidth(this);
        TextView textView = new TextView(this);
        textView.setTextSize(15);
        int textWidth = (int) textView.getPaint().measureText("退");
        int textMargin = DimensUtil.dpToPixels(this, 5);
        int returnGoodsMarginLeft = screenWidth / 4 + textWidth + textMargin;
        int refundHeightMarginLeft = screenWidth * 3 / 4 + textWidth + textMargin;
        RelativeLayout.LayoutParams returnGoodsLp = (RelativeLayout.LayoutParams) returnGoodsTv.getLayoutParams();
        returnGoodsLp.leftMargin = returnGoodsMarginLeft;
        returnGoodsTv.setLayoutParams(returnGoodsLp);
        RelativeLayout.LayoutParams refundLp = (RelativeLayout.LayoutParams) refundTv.getLayoutParams();
        refundLp.leftMargin = refundHeightMarginLeft;
        refundTv.setLayoutParams(refundLp);
    }

    /**
     * Counts above 99 show as "99+", counts from 1 to 99 as digits, and zero or less hides the
     * badge. Type 8 updates the return badge; any other value updates the refund badge. The
     * background handler runs either way, even with empty text.
     */
    public void setReturnOrRefundTotal(int dataType, int num) {
        String numText = "";
        if (num > 99) {
            numText = "99+";
        } else if (num > 0) {
            numText = num + "";
        }

        if (dataType == 8) {
            if (num > 0) {
                returnGoodsTv.setVisibility(View.VISIBLE);
                returnGoodsTv.setText(numText);
            } else {
                returnGoodsTv.setVisibility(View.GONE);
            }
            NumTextViewBgHandler numTextViewBgHandler = new NumTextViewBgHandler(returnGoodsTv, this);
            numTextViewBgHandler.handleBackgroundView(numText, 14, 6);
        } else {
            if (num > 0) {
                refundTv.setVisibility(View.VISIBLE);
                refundTv.setText(numText);
            } else {
                refundTv.setVisibility(View.GONE);
            }
            NumTextViewBgHandler numTextViewBgHandler = new NumTextViewBgHandler(refundTv, this);
            numTextViewBgHandler.handleBackgroundView(numText, 14, 6);
        }
    }

    private void initViewPage() {
        viewPager = (ViewPager) findViewById(R.id.activity_refund_list_viewpager);
        OrderFragmentPagerAdapter pageAdapter = new OrderFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.activity_refund_list_tabstrip);
        pagerSlidingTabStrip.setViewPager(viewPager);
    }

    private class OrderFragmentPagerAdapter extends FragmentPagerAdapter {

        public OrderFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int i) {
            return RefundOrderFragment.newInstance(dataTypes[i]);
        }

        @Override
        public int getCount() {
            // The null check guards getCount, while getPageTitle and getItem index titles and
            // dataTypes directly, so both arrays must stay the same length.
            return titles == null ? 0 : titles.length;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "售后");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestApi.getInstance().cancleAll(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, "售后");
        // The customer is fetched again whenever the screen resumes without one loaded in
        // Constants.
        if (Constants.cust == null) Constants.getCustomer(this);
    }
}
