/*
 * Hosts one LogisticsDetailFragment per distinct logistic id from the launching intent, shown in a
 * ViewPager. initView runs collectIntentData before building the pager adapter. That step drops
 * repeated ids while keeping their order, creates the fragments keyed by id, and works out a tab
 * width that MTabView forces in onMeasure. The tab strip is shown only when there are two or more
 * ids, and each fragment reads the order id from this activity's intent itself.
 */
package app.zalletix.view.order;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;

import com.sylarix.androidframe.customView.PagerSlidingTabStrip;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public class MultiLogisticsDetailActivity extends BaseActivity {
    public static final String KEY_LOGISTIC_IDS = "key_logistic_ids";
    public static final String KEY_ORDER_ID = "key_order_id";
    private static final String TAG = "MultiLogisticsDetailActivity";

    private String[] mLogisticIds;
    /**
     * Stays null when the order id or the ids are missing, and then the adapter reports zero
     * pages.
     */
    private Map<String, LogisticsDetailFragment> mFragmentByLogisticsId;
    private int mTabItemWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with App here and removed again in onDestroy.
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_multi_logistic, R.layout.title_default);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before the adapter is created, because getItem and getCount read the array and
        // map it fills.
        collectIntentData();

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("物流详情");

        View back = findViewById(R.id.ibt_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ViewPager vpLogistic = (ViewPager) findViewById(R.id.vp_logistic);
        // Keeps up to two pages on each side of the current one alive.
        vpLogistic.setOffscreenPageLimit(2);
        LogisticsAdapter adapter = new LogisticsAdapter(getSupportFragmentManager());
        vpLogistic.setAdapter(adapter);

        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.ps_tab);
        //当存在2个以上的物流时，显示tab
        if ((mLogisticIds != null && mLogisticIds.length >= 2)) {
            tabStrip.setVisibility(View.VISIBLE);
            //当物流大于4时
            if (mLogisticIds.length > 4) {
                // With more than four tabs the strip stops stretching them. Each tab keeps
                // screenWidth / 4, so 5 tabs add up to 1.25 screens.
                tabStrip.setShouldExpand(false);
            }
            tabStrip.setViewPager(vpLogistic);
            vpLogistic.setCurrentItem(0);
        } else {
            tabStrip.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();

    }

    private void collectIntentData() {
        Intent intent = getIntent();
        mLogisticIds = intent.getStringArrayExtra(KEY_LOGISTIC_IDS);

        String orderId = intent.getStringExtra(KEY_ORDER_ID);
        // Returning here leaves the map null, so no fragments exist for any id.
        if (TextUtils.isEmpty(orderId)) {
            Debug.w(TAG, "订单id不能为空");
            return;
        }

        if (mLogisticIds == null) {
            Debug.w(TAG, "请传入正确的物流id");
            return;
        }
        // Drops repeats while keeping first-seen order, e.g. a, b, a becomes a, b. This keeps the
        // array length equal to the map size, which position lookups rely on.
        mLogisticIds = new LinkedHashSet<>(Arrays.asList(mLogisticIds)).toArray(new String[0]);

        // ArrayMap is used from API 19 on and HashMap before that. Both are sized to the number of
        // ids.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mFragmentByLogisticsId = new ArrayMap<>(mLogisticIds.length);
        } else {
            mFragmentByLogisticsId = new HashMap<>(mLogisticIds.length);
        }

        // Fragments are keyed by id; repeated ids were dropped above, so there is one page per id.
        for (String id : mLogisticIds) {
            LogisticsDetailFragment f = new LogisticsDetailFragment();
            f.setLogisticId(id);
            mFragmentByLogisticsId.put(id, f);
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        // Example on a 1080-pixel-wide screen: 3 tabs get 360 each, and 6 tabs get 270 each
        // because the divisor is capped at 4.
        int tabCount = mLogisticIds.length;
        if (tabCount <= 0) {
            mTabItemWidth = 0;
        } else if (tabCount < 5) {
            mTabItemWidth = screenWidth / tabCount;
        } else {
            mTabItemWidth = screenWidth / 4;
        }
    }

    private class LogisticsAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TabProvider {

        public LogisticsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position indexes the deduplicated array, and that id then selects its fragment.
            return mFragmentByLogisticsId.get(mLogisticIds[position]);
        }

        @Override
        public int getCount() {
            return mFragmentByLogisticsId == null ? 0 : mFragmentByLogisticsId.size();
        }

        @Override
        public View getPageTab(int position) {
            TextView tab = new MTabView(MultiLogisticsDetailActivity.this);
            // Labels count from 1, so position 0 reads 包裹1.
            tab.setText(new StringBuffer("包裹").append(position + 1));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            return tab;
        }
    }

    private class MTabView extends TextView {

        public MTabView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Replaces the measured width with mTabItemWidth whatever the text length, and keeps
            // the measured height.
            setMeasuredDimension(mTabItemWidth, getMeasuredHeight());
        }
    }
}
