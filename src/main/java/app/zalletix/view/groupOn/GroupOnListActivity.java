/*
 * Hosts the "my group-buy" screen: a ViewPager with a sliding tab strip over four
 * GroupOnItemListFragment tabs, each given a type 0 to 3 as its filter. All tabs share one
 * GroupOnListProvider, reached through getGroupOnListProvider, which asks RequestApi for a page of
 * orders for the current customer, parses the "groupOrderList" field into GroupOnItemBean objects
 * and reports through GetGroupOnCallback. Page visits are tracked with StatService between
 * onResume and onPause.
 */
package app.zalletix.view.groupOn;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.groupOn.GroupOnItemBean;
import app.zalletix.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.PagerSlidingTabStrip;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的拼团
 */

public class GroupOnListActivity extends RealBaseActivity {

    /**
     * Tab titles; index i pairs with types[i] and fragments[i], so the three arrays must keep the
     * same length.
     */
    private String[] categoryLabels = {"全部","待成团","已成团","拼团失败"};

    /**
     * Sized from the labels, filled by initFragment and served to the pager by
     * GroupOnAdapter.getItem.
     */
    private GroupOnItemListFragment[] fragments = new GroupOnItemListFragment[categoryLabels.length];

    /**
     * The value at index i is the type filter sent to the server for tab i.
     */
    private int[] types = {0,1,2,3};

    /**
     * A single provider shared by every tab fragment.
     */
    private GroupOnListProvider provider = new GroupOnListProvider(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content layout and the title bar layout to the base class overload.
        onCreate(savedInstanceState,R.layout.activity_groupon_list,R.layout.title_default);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same page name so the stats service can measure time
        // spent on the page.
        StatService.onPageStart(this,"我的拼团");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"我的拼团");
    }

    @Override
    public void initView() {
        super.initView();
        ViewPager vpGroupOn = (ViewPager)findViewById(R.id.vp_groupOn);
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tab_strip);
        tabStrip.setCurrentTabTextColor(getResources().getColor(R.color.viewpage_tab_text_and_line_c));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.viewpage_tab_text_and_line_c));
        // Converts 15dp to pixels for the current screen density.
        tabStrip.setTextSize(DimensUtil.dpToPixels(this, 15.0F));
        vpGroupOn.setAdapter(new GroupOnAdapter(getSupportFragmentManager()));
        // Bound after setAdapter so the strip can read page count and titles from GroupOnAdapter.
        tabStrip.setViewPager(vpGroupOn);
        initTitle();
    }

    private void initTitle() {
        TextView titleTextView = (TextView)findViewById(R.id.tv_title);
        titleTextView.setText("我的拼团");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAnimation();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Creates the tab fragments with their types, then hides the loading indicator.
        initFragment();
        stopLoading();
    }

    private void initFragment() {
        // For example i = 2 creates a fragment with type 2, shown under the "已成团" tab.
        for(int i = 0;i< fragments.length;i++){
            fragments[i] = new GroupOnItemListFragment();
            fragments[i].setType(types[i]);
        }
    }

    /**
     * Pages come straight from the prebuilt fragments array; count and titles come from the same
     * arrays, keeping tab i and page i aligned.
     */
    private final class GroupOnAdapter extends FragmentPagerAdapter {

        public GroupOnAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments[i];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoryLabels[position];
        }
    }

    public GroupOnListActivity.GroupOnListProvider getGroupOnListProvider(){
        return provider;
    }


    public static class GroupOnListProvider {

        private GroupOnListActivity context;

        /**
         * A request is skipped when its id is found in this list; the id is removed again when a
         * result arrives.
         */
        private List<String> requestingIds = new ArrayList<>(5);

        public GroupOnListProvider(GroupOnListActivity context) {
            this.context = context;
        }

        public void getGroupOnList(final String pageIndex,final String pageSize,final String type, final GroupOnListActivity.GroupOnListProvider.GetGroupOnCallback callback) {
            // The id joins the three strings with no separator, e.g. page "1", size "10", type "2"
            // gives "1102".
            final String requestId = generatedRequestId(pageIndex,pageSize,type);
            if (!requestingIds.contains(requestId)) {
                // The customer id comes from Constants for this activity and is sent as a string.
                RequestApi.getInstance().getGroupOnItemList(String.valueOf(Constants.getCustomerId(context)),
                        pageIndex,pageSize, type,new StandardCallback(context) {

                            @Override
                            public void onResult(BaseAnalysis baseAnalysis) {
                                // Removed before parsing, so a later call with the same parameters
                                // is no longer skipped.
                                requestingIds.remove(requestId);
                                JsonAnalysis<GroupOnItemBean> jsonAnalysis = new JsonAnalysis<>();
                                String result = baseAnalysis.getResult();
                                // On an empty result or a parse exception, the callback gets
                                // onError.
                                if(!StringUtils.isEmpty(result)){
                                    try {
                                        // Only the "groupOrderList" field of the result is parsed
                                        // into the list; the total comes separately from getTotal.
                                        List<GroupOnItemBean> items = jsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("groupOrderList"),GroupOnItemBean.class);
                                        // With a null callback the parsed page is simply
                                        // discarded.
                                        if(callback != null) {
                                            callback.onSuccess(items,baseAnalysis.getTotal());
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if(callback != null) {
                                            callback.onError("数据解析失败");
                                        }
                                    }
                                } else if(callback != null) {
                                    callback.onError("数据为空");
                                }
                            }

                            @Override
                            public void onError(int errorCode) {
                                if(callback != null) {
                                    // The numeric error code is handed on as the message string.
                                    callback.onError(String.valueOf(errorCode));
                                }
                            }
                        });
            }
        }

        private String generatedRequestId(String pageIndex,String pageSize,String type) {
            return pageIndex+pageSize+type;
        }

        /**
         * Result contract for the provider: one page of orders plus the server's total count, or a
         * message on any failure.
         */
        public interface GetGroupOnCallback {
            void onSuccess(List<GroupOnItemBean> models, int total);

            void onError(String msg);
        }
    }
}
