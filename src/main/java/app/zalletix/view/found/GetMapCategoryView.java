/*
 * Drives a four-page map search screen in which tab buttons, a sliding cursor image and a
 * ViewPager of MapsFragment pages are kept in step. Tab clicks move the pager, and page changes
 * animate the cursor, recolour and check the tabs, and start a search through a
 * GetMapTouchSearchView using the selected tab's title as the keyword. setMapInfo stores the map
 * centre and searches again. Results handed to getMapDat go to the fragment of the page selected
 * at that time.
 */
package app.zalletix.view.found;

import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.MapInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.model.Polygon;
import com.sylarix.module.common.Debug;

import java.util.ArrayList;
import java.util.List;

public class GetMapCategoryView {
    private static final String TAG = "GetMapCategoryView";
    @Bind(R.id.tab_all_rb)
    RadioButton tabAllRb;
    @Bind(R.id.tab_office_rb)
    RadioButton tabOfficeRb;
    @Bind(R.id.tab_plot_rb)
    RadioButton tabPlotRb;
    @Bind(R.id.tab_school_rb)
    RadioButton tabSchoolRb;

    protected ImageView tab;//cursor
    private ViewPager pager;
    private MyPagerAdapter adapter;

    /**
     * Index i of this array, of tabId, of mfList and of the tab tags all refer to the same page,
     * and its length sets the pager's page count.
     */
    private final String[] tabTitle = {"全部", "写字楼", "小区", "学校"};
    private List<Polygon> mPolygons;
    private final int[] tabId = new int[]{R.id.tab_all_rb, R.id.tab_office_rb, R.id.tab_plot_rb, R.id.tab_school_rb};
    /**
     * Updated in onPageSelected and read by getMapDat to pick the fragment that receives results.
     */
    private int currIndex;// current page index
    private int bmpW;// cursor width
    private int offset;// cursor offset
    private List<MapsFragment> mfList = new ArrayList<>();
    private MapsFragment mfAll, mfOf, mfPoi, mfSchool;
    private GetMapAddressesActivity context;
    private double latitude;
    private double longitude;
    private boolean fromDetail;
    private MapInfoBean mapInfoBean;
    private GetMapTouchSearchView searchView;
    private String keyword="";
    private MapAdapter.OnAddressClickListener listener;

    /**
     * ButterKnife.bind must run first because initPage reads the bound radio buttons, and
     * searchView is created only after initPage.
     */
    public GetMapCategoryView(GetMapAddressesActivity context, MapInfoBean mapInfoBean, List<Polygon> polygons
            , TextView mTv_center_desc, boolean fromDetail, MapAdapter.OnAddressClickListener listener) {
        ButterKnife.bind(this, context);
        this.context = context;
        this.fromDetail = fromDetail;
        this.mapInfoBean = mapInfoBean;
        this.mPolygons = polygons;
        this.listener = listener;
        initPage();
        if (searchView == null)
            searchView = new GetMapTouchSearchView(context, this, mapInfoBean,  polygons, mTv_center_desc);
    }

    private void initPage() {
        mfAll = new MapsFragment();
        mfOf = new MapsFragment();
        mfPoi = new MapsFragment();
        mfSchool = new MapsFragment();

        mfAll.setData(mPolygons, fromDetail, listener);
        mfOf.setData(mPolygons, fromDetail, listener);
        mfPoi.setData(mPolygons, fromDetail, listener);
        mfSchool.setData(mPolygons, fromDetail, listener);

        mfList.add(mfAll);
        mfList.add(mfOf);
        mfList.add(mfPoi);
        mfList.add(mfSchool);

        // The pager, the cursor image and the tab buttons are all looked up in the activity's own
        // layout.
        pager = (ViewPager) context.findViewById(R.id.my_income_pager);
        adapter = new MyPagerAdapter(context.getSupportFragmentManager());
        pager.setAdapter(adapter);

        // page index of each tab
        tabAllRb.setTag(0);
        // These tags are read back as the page index in onTabClick.
        tabOfficeRb.setTag(1);
        tabPlotRb.setTag(2);
        tabSchoolRb.setTag(3);

        tab = (ImageView) context.findViewById(R.id.tab_select);
        // The cursor is taken to be 160 px wide, and offset spreads the space left in each quarter
        // of the screen. For a 1080 px screen: 1080 / 4 = 270, minus 160 is 110, and 110 / 4 gives
        // 27 px.
        bmpW = 160;
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        offset = ((screenW / 4) - bmpW) / 4;
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        tab.setImageMatrix(matrix);

        // The page-change listener is attached only after this call, so the initial selection
        // never reaches startSearch while searchView is still null.
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new MyOnPageChangeListener());
        // A limit of 4 is above the three other pages, so every fragment stays alive while the
        // user switches tabs.
        pager.setOffscreenPageLimit(4);
    }

    /**
     * Page 0 searches with an empty keyword. Any other page uses its tab title, so page 2 searches
     * with tabTitle[2].
     */
    private void startSearch(int position) {
        if(position == 0){
            keyword = "";
        }else {
            keyword=tabTitle[position];
        }
        searchView.startSearch(latitude, longitude, keyword);
    }

    /**
     * A null list is ignored. Otherwise the whole list replaces the content of the current page's
     * fragment.
     */
    public void getMapDat(List<MapInfoBean> listString) {
        if (listString != null) {
            MapsFragment mf = mfList.get(currIndex);
            mf.onRefresh(listString);
            Debug.d(TAG, "listString size1=" + listString.size()+";--->"+(listString.isEmpty() ? "" : listString.get(0).toString()));
        }

    }

    /**
     * The new centre is kept for later tab switches, and it is searched right away with whatever
     * keyword the last tab selection left.
     */
    public void setMapInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        searchView.startSearch(latitude, longitude,keyword);
    }

    @OnClick({R.id.tab_all_rb, R.id.tab_office_rb, R.id.tab_plot_rb, R.id.tab_school_rb})
    void onTabClick(View v) {
        // The tag was stored as an Integer in initPage, so this unboxes it to the page index.
        int tag = (int) v.getTag();
        pager.setCurrentItem(tag);
    }

    /**
     * Serves the prebuilt fragments from mfList instead of creating new ones, so each page keeps
     * the instance that setData configured.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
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
            return mfList.get(position);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Computed when the listener is created, after initPage has set offset. With offset 27 and
         * bmpW 160, one step is 27 * 4 + 160 = 268 px.
         */
        private int one = offset * 4 + bmpW;// cursor step per tab
        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageSelected(int position) {
            Animation animation = null;
            // Slides the cursor from the old page's position to the new one; moving from page 0 to
            // page 2 with a 268 px step goes from 0 to 536. currIndex is read here before it is
            // overwritten on the next line.
            animation = new TranslateAnimation(currIndex * one, one * position, 0, 0);
            currIndex = position;
            // Fill-after keeps the cursor at the end position once the 200 ms animation ends.
            animation.setFillAfter(true);
            animation.setDuration(200);
            tab.startAnimation(animation);

            // Only the selected tab gets the main colour and the checked state, and every other
            // tab is reset, so the tabs match the page even when the user swiped instead of
            // tapping.
            for(int i=0;i<tabId.length;i++){
                if(i == position){
                    ((RadioButton)context.findViewById(tabId[i])).setTextColor(context.getResources().getColor(R.color.main_color));
                    ((RadioButton)context.findViewById(tabId[i])).setChecked(true);
                }else{
                    ((RadioButton)context.findViewById(tabId[i])).setTextColor(Color.parseColor("#333333"));
                    ((RadioButton)context.findViewById(tabId[i])).setChecked(false);
                }
            }
            // Runs after currIndex is updated, so results delivered to getMapDat for this search
            // go to the newly selected page.
            startSearch(position);

        }
        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    /**
     * Clears the bound tab fields; the fields stay null after this until ButterKnife.bind is
     * called again.
     */
    public void unBindView(){
        ButterKnife.unbind(this);
    }
}
