/*
 * Shows the followed-stores screen. onCreate registers the activity with App, sets up the layout
 * and view binding, then initUi titles the bar, wires the back button and places a
 * StoreListFragment into mContentFrame. onDestroy removes the activity from App again, so the two
 * App calls pair up over the activity's life.
 */
package app.zalletix.view.store;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.view.attention.StoreListFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.module.base.BaseActivity;

public class MyFollowActivity extends BaseActivity {
    @Bind(R.id.mContentFrame)
    FrameLayout mContentFrame;
    private StoreListFragment mStoreListFragment;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        //去除title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState, R.layout.activity_follow, 0);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }

    private void initUi() {
        // 初始化Title栏
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText("我的关注");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // A fragment is already in the frame when the framework recreates the activity and
        // restores its fragments; otherwise this returns null.
        mStoreListFragment = (StoreListFragment) getSupportFragmentManager().findFragmentById(R.id.mContentFrame);
        boolean isNewFragment = mStoreListFragment == null;
        if (isNewFragment) {
            mStoreListFragment = StoreListFragment.newInstance();
        }

        // Stays -1 when there is no intent or the intent lacks the TYPE_STORE_LIST extra.
        int typeStoreList = -1;
        if (getIntent() != null) {
            typeStoreList = getIntent().getIntExtra("TYPE_STORE_LIST", -1);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE_STORE_LIST", typeStoreList);
        // Arguments go only on a new fragment; a restored one keeps the arguments it was saved
        // with, so this bundle is then unused.
        if (isNewFragment) {
            mStoreListFragment.setArguments(bundle);
        }
        mStoreListFragment.setIsInitLoadData(false);

        // The fragment is added only when findFragmentById returned none, so after recreation the
        // restored instance is reused.
        if (isNewFragment) {
            getSupportFragmentManager().beginTransaction().add(R.id.mContentFrame, mStoreListFragment).commit();
        }
    }
}
