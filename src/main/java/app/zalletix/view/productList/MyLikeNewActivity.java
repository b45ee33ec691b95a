/*
 * Hosts the liked-items screen, where three tabs for goods, dynamics and brands share the
 * container my_like_fragment and an animated cursor image slides under the chosen tab. initView
 * binds the views, wires the title and tabs, places the cursor and adds the goods fragment. Each
 * tab click and each onResume go through setTabAnimation, which moves the cursor and calls
 * setIndexPage to hide every fragment and then show or lazily add the selected one.
 * SysHelper.isOpenBrandFilter decides whether the brand tab shows and how far the cursor steps.
 */
package app.zalletix.view.productList;

import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.HMBottomTabSwitch;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的喜欢——Tab页
 */
public class MyLikeNewActivity extends RealBaseActivity implements View.OnClickListener {

    @Bind(R.id.my_like_cursor_iv)
    ImageView tabCursorView;//游标
    @Bind(R.id.my_like_temp_iv)
    ImageView tabTempIv;//Tab3：品牌

    LinearLayout hm_bottom_tab;

    private int offset;//移动偏移量
    private int bmpW;//游标宽度
    /**
     * Multiplier applied to offset in each cursor step: 2 when the brand tab is shown, 5 when it
     * is hidden.
     */
    private int brand;
    private int type;
    private int currIndex;//游标当前位置，初始索引为0
    /**
     * tabsIndex[i] is the page index for the tab view tabsId[i], so both arrays must keep the same
     * length and order.
     */
    private int tabsIndex[] = {0, 1, 2};
    private int tabsId[] = {R.id.my_like_goods, R.id.my_like_dynamic, R.id.my_like_brand};
    private MyLikeFragment goodsFragment;
    private MyDynamicFragment dynamicFragment;
    private LikeBrandFragment brandFragment;
    private FragmentManager fm;
    private FragmentTransaction ft;

    private HMBottomTabSwitch hmBottomTabSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_my_like_new, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        // Binding comes first because initTabs and initTabCursor use tabTempIv and tabCursorView.
        ButterKnife.bind(this);

        initTitle();
        initTabs();
        initTabCursor();
        initFragment();

    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.mLike));

    }

    private void initTabs() {
        findViewById(R.id.my_like_goods).setOnClickListener(tabsListener);
        findViewById(R.id.my_like_dynamic).setOnClickListener(tabsListener);
        findViewById(R.id.my_like_brand).setOnClickListener(tabsListener);
        if (SysHelper.isOpenBrandFilter()) {//根据是否开通品牌筛选，控制品牌Tab的显示和游标移动的偏移倍数
            brand = 2;
            tabTempIv.setVisibility(View.VISIBLE);
            findViewById(R.id.my_like_brand).setVisibility(View.VISIBLE);
        } else {
            brand = 5;
            tabTempIv.setVisibility(View.GONE);
            findViewById(R.id.my_like_brand).setVisibility(View.GONE);
        }
    }

    /**
     * 初始化tab游标
     */
    private void initTabCursor() {
        //获取分辨率宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        bmpW = 160;//游标图片宽度
        // offset centres the 160px cursor within one third of the screen: at 1080px wide it is
        // (360 - 160) / 2 = 100. Below 480px it turns negative; at 420px it is (140 - 160) / 2 =
        // -10.
        offset = (screenW / 3 - bmpW) / 2;//计算偏移量

        Matrix matrix = new Matrix();

        matrix.postTranslate(offset, 0);// 将图片移动到偏移该位置
        tabCursorView.setImageMatrix(matrix);//初始化图片移动位置


    }

    private void setTabAnimation(int tab) {
        // A step is offset * brand + bmpW. With offset 100 and brand 2 that is 360px, one third of
        // a 1080px screen, so going from tab 0 to tab 2 slides from 0 to 720px; with brand 5 the
        // step is 660px.
        int one = offset * brand + bmpW;// 移动一页的偏移量
        Animation animation = new TranslateAnimation(currIndex * one, tab * one, 0, 0);//平移动画
        // currIndex changes only after the start position is taken, so the next animation starts
        // where this one ends.
        currIndex = tab;
        animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
        animation.setDuration(200);// 动画持续时间，毫秒
        tabCursorView.startAnimation(animation);//是用ImageView来显示动画的

        setIndexPage(tab);
    }

    private View.OnClickListener tabsListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            for (int i = 0; i < tabsId.length; i++) {
                if (id == tabsId[i]) {
                    // The clicked tab gets main_color and each other tab gets dark_text_color.
                    // Every id in tabsId is cast to RadioButton, so those views must be
                    // RadioButtons.
                    setTabAnimation(tabsIndex[i]);
                    ((RadioButton) v).setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    ((RadioButton) findViewById(tabsId[i])).setTextColor(getResources().getColor(R.color.dark_text_color));
                }
            }
        }
    };

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        fm = getSupportFragmentManager();
        // Lookups by tag pick up fragments the FragmentManager kept across recreation. Only the
        // goods fragment is added here; the other two are created in setIndexPage on first use.
        goodsFragment = (MyLikeFragment) fm.findFragmentByTag("goods");
        dynamicFragment = (MyDynamicFragment) fm.findFragmentByTag("dynamic");
        brandFragment = (LikeBrandFragment) fm.findFragmentByTag("brand");
        if (goodsFragment == null) {
            ft = fm.beginTransaction();
            goodsFragment = MyLikeFragment.newInstance(0);
            ft.add(R.id.my_like_fragment, goodsFragment, "goods");
            ft.commit();
        }
    }

    /**
     * 根据页面索引切换显示的Fragment
     */
    private void setIndexPage(int indexPage) {
        ft = fm.beginTransaction();
        hideFragments(ft);
        // The chosen fragment is shown or added under the tag that initFragment looks for; any
        // index other than 0 or 1 means the brand fragment.
        if (indexPage == 0) {
            if (goodsFragment == null) {
                goodsFragment = MyLikeFragment.newInstance(0);
                ft.add(R.id.my_like_fragment, goodsFragment, "goods");
            } else {
                ft.show(goodsFragment);
            }
        } else if (indexPage == 1) {
            if (dynamicFragment == null) {
                dynamicFragment = new MyDynamicFragment();
                ft.add(R.id.my_like_fragment, dynamicFragment, "dynamic");
            } else {
                ft.show(dynamicFragment);
            }
        } else {
            if (brandFragment == null) {
                brandFragment = new LikeBrandFragment();
                ft.add(R.id.my_like_fragment, brandFragment, "brand");
            } else {
                ft.show(brandFragment);
            }
        }
        ft.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (goodsFragment != null) {
            transaction.hide(goodsFragment);
        }
        if (dynamicFragment != null) {
            transaction.hide(dynamicFragment);
        }
        if (brandFragment != null) {
            transaction.hide(brandFragment);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "我的喜欢");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestApi.getInstance().cancleAll(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name matches the one in onPause, which pairs the start and end of each visible
        // period.
        StatService.onPageStart(this, "我的喜欢");
        MobclickAgent.onResume(this);

        if (Constants.cust == null)
            Constants.getCustomer(this);
        // A missing extra yields 0, the goods tab. This runs on every resume, so returning to the
        // screen moves the cursor and fragment back to the tab named in the intent. type must be
        // at most 2, or tabsIndex is read out of range.
        if (getIntent() != null && getIntent().getIntExtra("type", 0) >= 0) {
            type = getIntent().getIntExtra("type", 0);
            setTabAnimation(tabsIndex[type]);
        }

    }

    @Override
    public void onClick(View v) {
        int iId = v.getId();
        // Only the title's back button is handled, and it closes the screen through
        // finishAnimation.
        switch (iId) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }
}
