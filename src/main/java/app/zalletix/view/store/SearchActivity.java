/*
 * Shows a search page where a SeachTitleView drives one StoreListFragment held in a FrameLayout.
 * initView binds the views, reuses a restored fragment or creates one, wires the title bar's
 * callback and adds the fragment if needed. initData then runs an immediate search when the
 * starting intent carries a "keyWords" extra. Every search sets the keyword on the same fragment
 * and asks it to load, and the result container hides while the title bar is in its editing state.
 */
package app.zalletix.view.store;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.view.attention.StoreListFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {
    @Bind(R.id.mSearchTitle)
    SeachTitleView mSearchTitle;
    @Bind(R.id.mLlytSearchContent)
    FrameLayout mLlytSearchContent;

    private ProductListFragment proFragment;//全部商品列表
    private StoreListFragment storeListFragment;//店铺列表
    private int searchType =SeachTitleView.SEARCHTYPE_STOREANDPRODUCT_NEW;
    private String[] titles = new String[]{"店铺"};
    /**
     * Replaced in initView by the intent's "keyWords" extra, which leaves it null when the extra
     * is absent.
     */
    private String keyWords="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        // Window features must be requested before any content is set, so this call comes before
        // the onCreate overload that receives the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState, R.layout.activity_search_new, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with App.insertActivity in onCreate.
        App.clearActivity(this);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);

        proFragment = ProductListFragment.newInstance();
        // After recreation the fragment manager has already restored the store list, so it is reused.
        StoreListFragment restored = (StoreListFragment) getSupportFragmentManager().findFragmentById(R.id.mLlytSearchContent);
        storeListFragment = restored != null ? restored : StoreListFragment.newInstance();

        Bundle bundle = new Bundle();
        // 5 is the same value as SEARCHTYPE_STOREANDPRODUCT_NEW, the type the title bar uses for
        // its history below.
        bundle.putInt("TYPE_STORE_LIST",5);
        storeListFragment.setArguments(bundle);

        mSearchTitle.setHintText("搜索商品或店铺");
        mSearchTitle.setSearchType(SeachTitleView.SEARCHTYPE_STOREANDPRODUCT_NEW);
        // Results stay invisible until the first search makes the container visible.
        mLlytSearchContent.setVisibility(View.INVISIBLE);
        keyWords=getIntent().getStringExtra("keyWords");

        mSearchTitle.setSearchListener(new SeachTitleView.SearchCallBack() {
            @Override
            public void search(String keyWord) {
                mLlytSearchContent.setVisibility(View.VISIBLE);

                // setmType(5) is applied only when the page was opened with a keyword extra. In
                // every case the new keyword is set and a fresh load is requested on the same
                // fragment.
                if(!StringUtils.isEmpty(keyWords)){
                    storeListFragment.setmType(5);
                }
                storeListFragment.setSearchKeyWord(keyWord);
                storeListFragment.setIsInitLoadData(true);
                storeListFragment.getData();
            }

            @Override
            public void editFocusChange(boolean hasFocus) {
                // Results are hidden while the title bar is in its editing state and shown again
                // when it returns to idle.
                if(hasFocus){
                    mLlytSearchContent.setVisibility(View.GONE);
                }else {
                    mLlytSearchContent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void back() {
                finishAnimation();
            }

        });
        mSearchTitle.mTvTitle.setTextColor(getResources().getColor(R.color.main_color));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added once here, unless it was restored, and every later search reuses this instance.
        if (restored == null) transaction.add(R.id.mLlytSearchContent, storeListFragment == null ? StoreListFragment.newInstance() : storeListFragment);
        transaction.commit();

    }

    @Override
    public void initData() {
        super.initData();
        // A keyword passed in the intent is shown in the field and searched at once, and the
        // keyboard is then hidden.
        if(!StringUtils.isEmpty(keyWords)){
            mSearchTitle.mCetSearchKeyWord.setText(keyWords);
            mSearchTitle.startSearch(keyWords);
            mSearchTitle.hideSoftInputFromWindow();
        }

    }



    /**
     * Returns the store list fragment for every position, with the page count taken from titles,
     * which holds one entry.
     */
    private class SearchFragmentPageAdapter extends FragmentPagerAdapter {

        SearchFragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int i) {
            return storeListFragment!=null?storeListFragment:null;
        }

        @Override
        public int getCount() {
            return titles == null ? 0 : titles.length;
        }
    }
}
