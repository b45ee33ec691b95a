/*
 * Shows the full list of merchants under a fixed title, with a pinned-header list, an index side
 * bar and its hint text. Views are bound through ButterKnife in initView, the list logic is
 * delegated to GoodsClassAllSupplierView, and the activity is registered with App while alive.
 */
package app.zalletix.view.productList.supplier;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.view.customView.SideBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pinnedheaderlistview.PinnedHeaderListView;

/**
 * 全部商家列表
 */
public class AllSupplierActivity extends BaseActivity {
    private GoodsClassAllSupplierView supplierView;
    @Bind(R.id.tv_title)
    TextView mToolbarTitle;
    @Bind(R.id.ibt_back)
    ImageButton mRightBtn;
    
    @Bind(R.id.pull_to_refresh_adapter_view)
    PinnedHeaderListView pinnedHeaderListView;

    @Bind(R.id.sidrbar)
    SideBar indexBar;
    @Bind(R.id.dialog)
    TextView tvSideBarHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with App here and removed in onDestroy, so the two calls stay paired.
        App.insertActivity(this);
        onCreate(savedInstanceState, R.layout.activity_all_supplier, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before the fields are used below, or they would still be null.
        ButterKnife.bind(this);
        mToolbarTitle.setText("全部商家");
        // The null check keeps a second initView call from building a second list view over the
        // same widgets.
        if (supplierView==null){
            supplierView=new GoodsClassAllSupplierView(this,pinnedHeaderListView,indexBar,tvSideBarHint);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        App.clearActivity(this);
    }

    @Override
    public void stopLoading() {
        // Hides the loading indicator from the base layout.
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
    }

    @OnClick(R.id.ibt_back)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }
}
