/*
 * Shows the points detail screen as a two-page ViewPager, with income first and expenditure
 * second, under a pair of radio buttons and a sliding indicator image. Tapping a button only moves
 * the pager; the page-change listener then animates the indicator and sets which button is checked
 * and highlighted, so both swiping and tapping end in onPageSelected. initView builds the
 * fragments, the adapter and the indicator geometry, and the listener is created last because it
 * captures offset and bmpW when it is constructed. onResume and onPause report page start and end
 * to the statistics service under the same page name.
 */
package app.zalletix.view.integral;

import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.RealBaseActivity;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;

public class IntegralDetailActivity extends RealBaseActivity implements View.OnClickListener {

    private TextView titleView;
    private ImageButton backButton;

    private ViewPager viewPager;

    protected RadioGroup group;
    protected RadioButton integralIncomeBtn;
    protected RadioButton integralExpendBtn;
    protected ImageView tab;

    /**
     * Left margin that centres the indicator inside its half of the screen; it is set once in
     * initView.
     */
    private int offset = 0;// 图片移动的偏移量
    private int bmpW;// 图片宽度
    /**
     * Previously selected page, used as the start point of the next indicator animation.
     */
    private int currIndex = 0;// 当前页编号

    private IntegralIncomeFragment incomeFragment;
    private IntegralExpenditureFragment expenditureFragment;

    /**
     * Holds the pages in tab order. Its size must match tabTitle, because getCount uses the title
     * array while getItem indexes this list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MyPagerAdapter adapter;
    private String[] tabTitle = new String[]{"积分收入","积分支出"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_integral_details, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        backButton = (ImageButton) findViewById(R.id.ibt_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.integral_detail_title);
        titleView.setTextSize(20);
        viewPager = (ViewPager) findViewById(R.id.integral_detail_pager);

        incomeFragment = new IntegralIncomeFragment();
        expenditureFragment = new IntegralExpenditureFragment();

        fragments.add(incomeFragment);
        fragments.add(expenditureFragment);

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        //绑定适配器
        viewPager.setAdapter(adapter);


        group = (RadioGroup) findViewById(R.id.integral_rg);
        integralIncomeBtn = (RadioButton) findViewById(R.id.integral_income_button);
        integralExpendBtn = (RadioButton) findViewById(R.id.integral_expenditure_button);
        // 设置按钮的点击事件
        integralIncomeBtn.setOnClickListener(new MyTextViewClick(0));
        integralExpendBtn.setOnClickListener(new MyTextViewClick(1));

        tab = (ImageView) findViewById(R.id.tab_select);
        // The indicator width is a fixed 160 pixels; it is not measured from the image or scaled
        // by density.
        bmpW = 160;// 图片宽度

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度

        // Example: on a 1080-pixel-wide screen, (540 - 160) / 2 = 190, so the indicator starts 190
        // px from the left edge. If 160 exceeds half the screen width, the offset goes negative.
        offset = (screenW / 2 - bmpW) / 2;// 计算偏移量
        Matrix matrix = new Matrix();
        // The starting shift is applied through the image matrix, and later TranslateAnimation
        // offsets are added on top of it.
        matrix.postTranslate(offset, 0);
        tab.setImageMatrix(matrix);// 设置动画初始位置
        // This runs before the listener is attached, so no animation or button update fires for
        // the first page.
        viewPager.setCurrentItem(0);

        //设置页面切换事件
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * The step between indicator positions is 2 * offset + bmpW, which is half the screen
         * width up to integer rounding. With the example above, 2 * 190 + 160 = 540.
         */
        private int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The start and end points are absolute multiples of one: moving from page 0 to page 1
            // animates from 0 to 540, and moving back animates from 540 to 0. currIndex is updated
            // only after the animation is built, so it still holds the old page here.
            Animation animation = new TranslateAnimation(one * currIndex, one * position,
                    0, 0);
            currIndex = position;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(200);
            tab.startAnimation(animation);
            //模拟点击效果
            if (position == 0) {
                integralIncomeBtn.setChecked(true);
                integralExpendBtn.setChecked(false);

                integralIncomeBtn.setTextColor(getResources().getColor(R.color.viewpage_tab_text_and_line_c));
                integralExpendBtn.setTextColor(getResources().getColor(R.color.dark_text_color));

            } else {
                integralIncomeBtn.setChecked(false);
                integralExpendBtn.setChecked(true);

                integralIncomeBtn.setTextColor(getResources().getColor(R.color.dark_text_color));
                integralExpendBtn.setTextColor(getResources().getColor(R.color.viewpage_tab_text_and_line_c));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    //设置按钮的点击事件
    class MyTextViewClick implements View.OnClickListener {
        int index = 0;

        public MyTextViewClick(int i) {
            index = i;
        }

        public void onClick(View v) {
            //当点击的时候，切换ViewPager显示的内容
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * 收入和支出页面的适配器
     */

    private class MyPagerAdapter extends FragmentPagerAdapter{

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle[position];
        }

        @Override
        public int getCount() {
            return tabTitle.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment instances built in initView rather than creating new ones.
            return fragments.get(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause so the statistics service can pair
        // the start with the end.
        StatService.onPageStart(this, "积分明细");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "积分明细");
    }

}
