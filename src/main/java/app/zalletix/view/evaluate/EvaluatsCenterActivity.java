/*
 * Hosts the evaluation centre: a title bar with a back button and a ViewPager with two tabs, each
 * an EvaluateFragment built from the matching dataTypes entry. The fragments report their totals
 * through setEvaluateTotal, which fills the count labels placed next to the tab titles. Changing
 * page recolours those labels to mark the selected tab. A broadcast or EvaluateMessageEvent
 * carrying code "000" switches the pager to the second tab. EventBus registration in initView is
 * paired with unregistering in onDestroy, which also cancels this activity's requests.
 */
package app.zalletix.view.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.customView.PagerSlidingTabStrip;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评价中心
 */
public class EvaluatsCenterActivity extends RealBaseActivity implements View.OnClickListener {

    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private ViewPager viewPager;
    private TextView noEvaluateTv;
    private TextView evaluatedTv;

    /**
     * titles and dataTypes run in parallel: position i shows titles[i] and loads dataTypes[i].
     * getCount uses the length of titles, so both arrays must have the same length.
     */
    private String[] titles = {"待评价","已评价"};
    private int [] dataTypes = {0,1};//0为待评价，1为已评价

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call gives the base class the content layout and the title layout.
        super.onCreate(savedInstanceState, R.layout.activity_evaluate_center, R.layout.title_default);
    }


    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        initTitle();
        initViewPage();
    }

    private void initTitle(){
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("评价中心");
        title.setTextSize(20);
        ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
        backBtn.setOnClickListener(this);

        noEvaluateTv = (TextView) findViewById(R.id.activity_to_evaluate_tv);
        evaluatedTv = (TextView) findViewById(R.id.activity_evaluated_tv);

        // The first tab is selected at start, so only its count label begins in the main colour.
        noEvaluateTv.setTextColor(getResources().getColor(R.color.main_color));

        //设置待评价和已评价数字的位置
        setEvaluateTotalParams();
    }


    /**
     * Each count label's left margin is set to the quarter or three-quarter point of the screen
     * width, plus the width of one 15sp character, plus 5dp. For example, with a width of 1080, a
     * character width of 40 and a margin of 15 pixels, the margins are 325 and 865.
     */
    private void setEvaluateTotalParams(){
        int screenWidth = DimensUtil.getDisplayWidth(this);

        // A detached TextView is created only so its paint can measure a character at 15sp.
        TextView textView = new TextView(this);
        textView.setTextSize(15);
        int textWidth = (int) textView.getPaint().measureText("评");//按15sp测量单个文字的宽度
        int textMargin = DimensUtil.dpToPixels(this,5);//跟中文间隔是5dip
        int toEvaluateLeft = screenWidth/4 + textWidth + textMargin;
        int EvaluatedHeightMarginLeft = screenWidth*3/4 + textWidth + textMargin;

        RelativeLayout.LayoutParams toEvaluateLp = (RelativeLayout.LayoutParams) noEvaluateTv.getLayoutParams();
        toEvaluateLp.leftMargin = toEvaluateLeft;
        noEvaluateTv.setLayoutParams(toEvaluateLp);

        RelativeLayout.LayoutParams evaluatedLp = (RelativeLayout.LayoutParams) evaluatedTv.getLayoutParams();
        evaluatedLp.leftMargin = EvaluatedHeightMarginLeft;
        evaluatedTv.setLayoutParams(evaluatedLp);

    }

    /**
     * A num of 0 or less hides the label, and a num of 5 shows "(5)". A dataType of 0 updates the
     * to-evaluate label, and any other value updates the evaluated label.
     */
    public void setEvaluateTotal(int dataType,int num){
        String numText = "";
        if(num > 99){
            numText = "(99+)";
        }else if(num > 0){
            numText = num + "";
        }

        if(dataType == 0){
            if(num > 0){
                noEvaluateTv.setVisibility(View.VISIBLE);
                noEvaluateTv.setText("("+numText+")");
            }else{
                noEvaluateTv.setVisibility(View.GONE);
            }
        }else{
            if(num > 0){
                evaluatedTv.setVisibility(View.VISIBLE);
                evaluatedTv.setText("("+numText+")");
            }else{
                evaluatedTv.setVisibility(View.GONE);
            }
        }
    }


    private void initViewPage(){
        viewPager = (ViewPager) findViewById(R.id.activity_evaluate_viewpager);
        EvaluateFragmentPagerAdapter pageAdapter = new EvaluateFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);

        //绑定viewpage和tabstrip
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.activity_evaluate_tabstrip);
        pagerSlidingTabStrip.setViewPager(viewPager);
        // Position 0 highlights the to-evaluate count label and any other position highlights the
        // evaluated one, keeping the label colours in step with the selected tab.
        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    noEvaluateTv.setTextColor(getResources().getColor(R.color.main_color));
                    evaluatedTv.setTextColor(getResources().getColor(R.color.dark_text_color));
                }else{
                    noEvaluateTv.setTextColor(getResources().getColor(R.color.dark_text_color));
                    evaluatedTv.setTextColor(getResources().getColor(R.color.main_color));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "评价中心");
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String code = intent.getStringExtra("Code");
        // The code "000" moves the pager to index 1, the evaluated tab; any other code leaves the
        // current page unchanged.
        if(code.equals("000")){
            Debug.d(TAG,"================="+code);
            viewPager.setCurrentItem(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluateDetailActivity.EvaluateMessageEvent event){
        String code = event.getCode();
        // Same rule as for the broadcast: the code "000" from EvaluateDetailActivity shows the
        // evaluated tab.
        if(code.equals("000")){
            Debug.d(TAG,"================="+code);
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The customer is reloaded whenever the static cust field is null.
        if (Constants.cust == null) {
            Constants.getCustomer(this);
        }
        StatService.onPageStart(this, "评价中心");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RequestApi.getInstance().cancleAll(this);
    }


    /**
     * FragmentPagerAdapter calls getItem only when its manager has no fragment for that position
     * yet, so the fragments' totals can still arrive after a page has been off screen.
     */
    private class EvaluateFragmentPagerAdapter extends FragmentPagerAdapter {

        public EvaluateFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return EvaluateFragment.newInstance(dataTypes[position]);
        }

        @Override
        public int getCount() {
            // The null check means a missing titles array gives a pager with no pages.
            return titles == null ? 0 : titles.length;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;

            default:
                break;
        }
    }
}
