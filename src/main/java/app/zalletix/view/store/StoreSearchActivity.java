/*
 * Hosts a store list fragment beneath a search title bar. The fragment is reused or created, given
 * the list type from the intent, and added with initial loading turned off. Each search shows the
 * results frame, passes the keyword to the fragment and triggers a fetch. While the search field
 * has focus the results are hidden, and they show again when it loses focus. The activity
 * registers itself with App on create and unregisters on destroy.
 */
package app.zalletix.view.store;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.view.attention.StoreListFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.module.base.BaseActivity;

public class StoreSearchActivity extends BaseActivity {

    @Bind(R.id.mSearchTitle)
    SeachTitleView mSearchTitle;
    @Bind(R.id.mContentFrame)
    FrameLayout mContentFrame;
    private StoreListFragment mStoreListFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        // Window features must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState, R.layout.activity_store_search, 0);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }

    private void initUi() {
        // After a recreation, the fragment already in the container is reused, so a second copy is
        // not added.
        mStoreListFragment = ((StoreListFragment) getSupportFragmentManager().findFragmentById(R.id.mContentFrame));
        if (mStoreListFragment == null) {
            mStoreListFragment = StoreListFragment.newInstance();
        }

        // Falls back to 2 both when there is no intent and when the extra is absent.
        int typeStoreList = 2;
        if (getIntent() != null) {
            typeStoreList = getIntent().getIntExtra("TYPE_STORE_LIST", 2);
        }
        // Arguments are set only while the fragment is not yet added, because an attached fragment
        // does not accept new arguments.
        if (!mStoreListFragment.isAdded()) {
            Bundle args = new Bundle();
            args.putInt("TYPE_STORE_LIST", typeStoreList);
            mStoreListFragment.setArguments(args);
        }
        // Initial loading is turned off here and turned back on inside each search callback before
        // getData runs.
        mStoreListFragment.setIsInitLoadData(false);
        if (!mStoreListFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.mContentFrame, mStoreListFragment).commit();
        }

        mSearchTitle.setHintText("搜索店铺");
        // The frame's visibility follows the search field: it is hidden while editing, shown on
        // blur, and shown again when a search runs.
        mSearchTitle.setSearchListener(new SeachTitleView.SearchCallBack() {
            @Override
            public void search(String keyword) {
                mContentFrame.setVisibility(View.VISIBLE);
                mStoreListFragment.setIsInitLoadData(true);
                mStoreListFragment.setSearchKeyWord(keyword);
                mStoreListFragment.getData();
            }

            @Override
            public void editFocusChange(boolean isFocus) {
                if (isFocus) {
                    mContentFrame.setVisibility(View.GONE);
                } else {
                    mContentFrame.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void back() {
                finishAnimation();
            }
        });
        mSearchTitle.setSearchType(2);
    }
}
