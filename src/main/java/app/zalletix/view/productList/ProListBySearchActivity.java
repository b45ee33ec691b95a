/*
 * Screen that hosts a ProductListFragment set up as a category search. The title is the category
 * name from the intent, and the back button finishes the screen with an animation. The fragment
 * receives the category ID and store ID before its first load is requested.
 */
package app.zalletix.view.productList;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.store.ProductListFragment;

/**
 * 某个分类下的商品列表（UIHelper.startProSearch 带分类 ID 打开）：标题为分类名，列表按分类 ID 搜索商品
 */
public class ProListBySearchActivity extends RealBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content layout and the default title bar layout to RealBaseActivity.
        onCreate(savedInstanceState, R.layout.activity_pro_list_by_search, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("INTENTPARAMS_CATEGORYNAME"));
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // After recreation the restored fragment is reused; its fields are not saved, so they are set again.
        ProductListFragment restored = (ProductListFragment) getSupportFragmentManager().findFragmentById(R.id.pro_list_content_fl);
        ProductListFragment fragment = restored != null ? restored : ProductListFragment.newInstance();
        // Search mode with an empty search text, so the category ID is the only filter set here.
        fragment.setIsSearch(true);
        fragment.setSearchText("");
        fragment.setCategoryId(getIntent().getStringExtra("INTENTPARAMS_CATEGORYID"));
        // A missing store ID extra becomes 0.
        fragment.setStoreId(getIntent().getIntExtra("INTENTPARAMS_STOREID", 0));
        // Only a new fragment is added. A restored one is already attached to pro_list_content_fl,
        // and adding it a second time would fail.
        if (restored == null) getSupportFragmentManager().beginTransaction().add(R.id.pro_list_content_fl, fragment).commit();
        // 首次加载由打开列表的一方发起（同 SearchActivity），应答到达时列表已绑定
        fragment.getData();
    }
}
