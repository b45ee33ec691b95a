/*
 * Shows the account detail screen: a title bar, a two-page pager with a consumption page and a
 * recharge-and-credit page, and tabs linked to that pager. Views are bound in initView before the
 * tab setup and the back-button wiring run, and they are unbound in onDestroy.
 */
package app.zalletix.view.customer;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * className：AccountDetailActivity
 * describe：账户明细
 */
public class AccountDetailActivity extends RealBaseActivity {

    /**
     * TabLayout
     */
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    /**
     * ViewPager
     */
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * 顶部标题
     */
    @Bind(R.id.tv_title)
    TextView mTitleTv;

    /**
     * Page titles, kept index-aligned with mFragments because the adapter receives both lists;
     * index 0 is consumption and index 1 is recharge and credit.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * 初始化函数
     * @param savedInstanceState  Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the content layout and the default title-bar layout to the base class's
        // three-argument onCreate.
        onCreate(savedInstanceState, R.layout.activity_account_detail, R.layout.title_default);
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        super.initView();
        // Must run before initTabAndViewPager, which reads the bound title, pager and tab fields.
        ButterKnife.bind(this);
        initTabAndViewPager();
        bindEvent();
    }

    /**
     * 事件绑定
     */
    private void bindEvent() {
        //返回按钮
        RxView.clicks(findViewById(R.id.ibt_back)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Because of throttleFirst, only the first click in each one-second window
                        // reaches this call, so quick repeated taps call finishAnimation once.
                        finishAnimation();
                    }
                });
    }

    /**
     * 初始化TabLayout、ViewPager
     */
    private void initTabAndViewPager() {
        mTitleTv.setText("账户明细");
        mTitles.add("消费");
        mTitles.add("充值与入账");
        mFragments.add(new ConsumptionFragment()); //消费
        mFragments.add(new RechargeAndAccountFragment()); //充值与入账

        AccountDetailFragmentAdapter adapter= new AccountDetailFragmentAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(adapter);
        // Runs after setAdapter so the tabs are built from the adapter's pages; MODE_FIXED then
        // gives the two tabs equal widths with no scrolling.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields after the base class has done its own teardown.
        ButterKnife.unbind(this);
    }
}
