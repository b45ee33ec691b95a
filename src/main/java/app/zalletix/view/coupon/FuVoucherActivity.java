/*
 * Shows the welfare coupon screen: a ViewPager of two fragments (current coupons at index 0,
 * history at index 1), switched by two radio buttons, under a shared header. The header slides up
 * as the active page's list scrolls. Pages report scrolling through the ScrollTabHolder callbacks,
 * and the activity turns that into a header offset clamped at a negative limit; couponType picks
 * which header dimensions apply. When the page changes, the new page is told where the header's
 * bottom edge now sits so its list lines up. On return from another activity both pages reload.
 */
package app.zalletix.view.coupon;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.ScrollTabHolder;

import com.sylarix.module.common.Debug;

/**
 * 代金券
 */
public class FuVoucherActivity extends RealBaseActivity implements View.OnClickListener, ScrollTabHolder {

    private ViewPager viewPager;
    protected RadioGroup group;
    protected RadioButton btnNow;
    protected RadioButton btnHistory;
    protected FragmentManager manager;// 片段管理器

    // 定义RadioGroup里面的两个图标，通过设置他们的setVisibility方法区分选中和未选中状态
    protected ImageView tab;
    private ImageView tabTed;

    private TextView title;
    private RelativeLayout fuHeadViewRl;
    /**
     * Below API 11 the header is moved by re-laying it out, because View.setTranslationY only
     * exists from API 11.
     */
    public static final boolean NEED_RELAYOUT = Integer.valueOf(Build.VERSION.SDK).intValue() < 11;

    private ScrollTabPagerAdapter mAdapter;

    /**
     * Both offsets are stored negated, so they act as the highest upward translation allowed.
     */
    private int headerHeight, headerTranslationDis; // 券的头部视图高度
    private int commonHeaderHeight, commonHeaderTranslationDis; // 福利的头部视图高度

    private View header;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_fu_voucher, R.layout.title_default);
    }

    /**
     * The value 5 selects the coupon header dimensions in onScroll, onHeaderScroll and getScrollY;
     * any other value selects the common ones.
     */
    private int couponType = 5;

    @Override
    public void initView() {
        super.initView();
        // The dimensions must be loaded before any scroll callback arrives, since the clamping
        // reads them.
        getHeaderHeight();
        TextView tvRightBtn = (TextView) findViewById(R.id.tv_rightBtn);
        tvRightBtn.setVisibility(View.VISIBLE);
        tvRightBtn.setBackgroundResource(R.drawable.ic_details);
        tvRightBtn.setOnClickListener(this);

        title = (TextView) findViewById(R.id.tv_title);
        fuHeadViewRl = (RelativeLayout) findViewById(R.id.rl_fu_head_view);
        findViewById(R.id.tv_fu_active_rule).setOnClickListener(this);

        // This must run before setupPager, because setType passes type to the fragments.
        type = couponType;
        fuHeadViewRl.setVisibility(View.VISIBLE);
        title.setText("福利券");

        title.setTextSize(20);

        title.setOnClickListener(this);

        ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
        backBtn.setOnClickListener(this);

        viewPager = (ViewPager) this.findViewById(R.id.pager);

        setupPager();

        group = (RadioGroup) this.findViewById(R.id.vouchers_group);
        btnNow = (RadioButton) this.findViewById(R.id.vouchers_now_button);
        btnHistory = (RadioButton) this.findViewById(R.id.vouchers_history_button);
        // The index given to each button is the pager page it selects.
        btnNow.setOnClickListener(new MyTextViewClick(0));
        btnHistory.setOnClickListener(new MyTextViewClick(1));

        tab = (ImageView) this.findViewById(R.id.tab_select);
        tabTed = (ImageView) this.findViewById(R.id.tab_selected);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_fu_active_rule:
                showFuActivityRuleDialog();
                break;
            case R.id.tv_rightBtn:
                WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(this);
                webPageHandlePresenter.startCashCouponIntroductionPage();
                break;
            default:
                break;
        }
    }


    private void showFuActivityRuleDialog() {
        final AlertDialog ruleDialog = new AlertDialog.Builder(this).create();
        ruleDialog.show();
        // The custom layout is put on the window after show(); the close icon inside it dismisses
        // the dialog.
        ruleDialog.getWindow().setContentView(R.layout.dialog_fu_active_rule);
        ruleDialog.getWindow().findViewById(R.id.iv_fu_rule_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ruleDialog.dismiss();
            }
        });
    }

    // 返回此界面时刷新当前券和历史券的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pages reload whatever the request or result code.
        super.onActivityResult(requestCode, resultCode, data);

        ((VouchersListFragment) mAdapter.getItem(0)).onDataPrepare(true);
        ((VouchersListHisFragment) mAdapter.getItem(1)).onDataPrepare(true);
    }


    /**
     * 读取头部视图的高度和偏移距离
     */

    private void getHeaderHeight() {
        headerHeight = getResources().getDimensionPixelSize(R.dimen.max_header_height);
        // E.g. an offset dimension of 120px is stored as -120, so the header can rise by at most
        // 120px.
        headerTranslationDis = -getResources().getDimensionPixelSize(R.dimen.header_offset_dis);

        commonHeaderHeight = getResources().getDimensionPixelSize(R.dimen.common_max_header_height);
        commonHeaderTranslationDis = -getResources().getDimensionPixelSize(R.dimen.common_header_offset_dis);
    }


    private void setupPager() {

        this.header = findViewById(R.id.header);

        mAdapter = new ScrollTabPagerAdapter(getSupportFragmentManager(), this);
        mAdapter.setTabHolderScrollingListener(this);

        // Keeping the adapter's cached page count offscreen keeps both fragments alive, so their
        // scroll holders stay valid.
        this.viewPager.setOffscreenPageLimit(mAdapter.getCacheCount());
        this.viewPager.setAdapter(mAdapter);
        this.viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        setType();
    }

    @Override
    public void adjustScroll(int scrollHeight) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        // Only scrolling on the visible page moves the header.
        if (viewPager.getCurrentItem() == pagePosition) {
            // Right after a page switch (reLocation set), one event is skipped while the header is
            // unscrolled, so the new page's alignment scroll does not move the header.
            if (headerScrollSize == 0 && reLocation) {
                reLocation = false;
            } else {
                reLocation = false;
                int temp = 1;
                if (couponType == 5) {
                    temp = headerTranslationDis;
                    Debug.d(TAG, "---if----couponType-----" + couponType);
                } else {
                    Debug.d(TAG, "---else----couponType-----" + couponType);
                    temp = commonHeaderTranslationDis;
                }

                // E.g. with a limit of -120, a list scrolled 50px gives -50, and one scrolled
                // 200px gives -120, so the header stops at the limit.
                int scrollY = Math.max(-getScrollY(view), temp);

                if (NEED_RELAYOUT) {
                    // Kept in a field so the posted runnable and onPageSelected see the latest
                    // position.
                    headerTop = scrollY;
                    header.post(new Runnable() {
                        public void run() {
                            Debug.e("Main", "scorry1=" + headerTop);
                            header.layout(0, headerTop, header.getWidth(), headerTop + header.getHeight());
                        }
                    });

                } else {
                    header.setTranslationY(Math.max(scrollY, temp));
                }
            }
        }
    }

    private int headerTop = 0;
    private int headerScrollSize = 0;

    private boolean reLocation = false;

    @Override
    public void onHeaderScroll(boolean isRefreashing, int value, int pagePosition) {
        if (viewPager.getCurrentItem() == pagePosition) {
            // Remembered because getScrollY uses it as the scroll amount while the first row is
            // visible.
            headerScrollSize = value;
            if (NEED_RELAYOUT) {
                header.post(new Runnable() {
                    public void run() {
                        Debug.e("Main", "scorry=" + -headerScrollSize);
                        header.layout(0, -headerScrollSize, header.getWidth(), -headerScrollSize + header.getHeight());
                    }
                });

            } else {
                int temp = 1;
                if (couponType == 5) {
                    Debug.d(TAG, "---if-Math.---couponType-----" + couponType);
                    temp = headerTranslationDis;
                } else {
                    Debug.d(TAG, "---else-Math.---couponType-----" + couponType);
                    temp = commonHeaderTranslationDis;
                }

                // E.g. a value of 30 translates the header to -30, never above the limit temp.
                header.setTranslationY(Math.max(-value, temp));
            }
        }
    }

    /**
     * Estimates how far the list has scrolled: minus the first child's top, plus the height above
     * it. At position 0 that height is headerScrollSize, at 1 it is 0, and from 2 on it is the
     * header height plus (position - 2) rows of the first child's height. E.g. position 4, rows
     * 100px, top -20, header 300 gives 20 + 300 + 200 = 520. With no children it returns 0.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int top = c.getTop();
        int headerHeight = 0;
        int firstVisiblePosition = view.getFirstVisiblePosition();

        if (couponType == 5) {
            headerHeight = this.headerHeight;
            Debug.d(TAG, "---if--fir--couponType-----" + couponType);
        } else {
            Debug.d(TAG, "---else--fir--couponType-----" + couponType);
            headerHeight = commonHeaderHeight;
        }

        if (firstVisiblePosition == 0) {
            headerHeight = headerScrollSize;
        } else if (firstVisiblePosition == 1) {
            headerHeight = 0;
        } else {
            headerHeight += (firstVisiblePosition - 2) * c.getHeight();
        }

        return -top + headerHeight;
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Page 0 shows the tab image and page 1 shows tabTed; the radio buttons are synced as
            // well, since swiping does not check them.
            if (arg0 == 0) {
                tab.setVisibility(View.VISIBLE);
                tabTed.setVisibility(View.INVISIBLE);
                btnNow.setChecked(true);
                btnHistory.setChecked(false);
            } else {
                tabTed.setVisibility(View.VISIBLE);
                tab.setVisibility(View.INVISIBLE);
                btnNow.setChecked(false);
                btnHistory.setChecked(true);
            }

            // Makes onScroll skip the next event for the new page while the header is unscrolled.
            reLocation = true;

            SparseArrayCompat<ScrollTabHolder> scrollTabHolders = mAdapter.getScrollTabHolders();
            // valueAt takes an array index, so this relies on the holders being stored in the same
            // order as the pages.
            ScrollTabHolder currentHolder = scrollTabHolders.valueAt(arg0);

            if (NEED_RELAYOUT) {
                currentHolder.adjustScroll(header.getHeight() + headerTop);

            } else {
                // Passes the visible bottom of the header, e.g. height 400 with translation -120
                // gives 280.
                currentHolder.adjustScroll((int) (header.getHeight() + header.getTranslationY()));
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    class MyTextViewClick implements View.OnClickListener {
        int index = 0;

        public MyTextViewClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(index);
        }

    }

    int count = 0;

    int type = -1;

    /**
     * Gives both fragments the coupon type and type before they load; it is called from
     * setupPager, after initView has assigned type.
     */
    private void setType() {
        ((VouchersListFragment) mAdapter.getItem(0)).setPage(couponType, type);
        ((VouchersListHisFragment) mAdapter.getItem(1)).setPage(couponType, type);
    }

}
