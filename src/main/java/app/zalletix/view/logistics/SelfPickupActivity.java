/*
 * Lists pickup stores page by page, 20 at a time, through SelfPickUpPresenter and shows their
 * names in a single-choice list. The store whose id matches the "storeId" extra is shown as
 * checked. Scrolling to the bottom loads the next page; mLoading and mPageIndex track the request
 * in flight. Tapping a store posts the store bean and a ShoppingCartEvent to the default EventBus,
 * then closes the screen.
 */
package app.zalletix.view.logistics;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.model.modelWork.logistics.SelfPickUpWorkImpl;
import app.zalletix.presenter.logistics.SelfPickUpContract;
import app.zalletix.presenter.logistics.SelfPickUpPresenter;
import app.zalletix.utils.Kv;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.shoppingcart.ShoppingCartEvent;

import com.sylarix.androidframe.common.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择自提门店：分页列出可自提门店，选中后通知购物车（StoreSelfPickUpBean 事件和 eventType 6）并关闭
 */
public class SelfPickupActivity extends RealBaseActivity implements SelfPickUpContract.View {
    private static final int PAGE_SIZE = 20;
    private SelfPickUpContract.Presenter mPresenter;
    /**
     * Kept parallel to mAdapter: the name at a given adapter position belongs to the bean at the
     * same index, and onItemClick relies on this.
     */
    private List<StoreSelfPickUpBean> mStoreList = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private ListView mListView;
    /**
     * The id of the current pickup store from the intent. It is matched against each loaded bean
     * to preselect that row.
     */
    private String mStoreId;
    /**
     * Set by loadPage before each request, so the success callback knows whether page 1 came back.
     * It is rolled back on error.
     */
    private int mPageIndex = 1;
    /**
     * Holds the totalPage value from the last successful response and limits further paging in
     * onScroll.
     */
    private int mTotal;
    /**
     * Set while a request is outstanding. onScroll fires many times at the bottom, and this stops
     * duplicate page requests.
     */
    private boolean mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_self_pickup, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择自提门店");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        mStoreId = getIntent().getStringExtra("storeId");
        mListView = (ListView) findViewById(R.id.self_pickup_lv);
        mListView.setEmptyView(findViewById(R.id.self_pickup_empty_tv));
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both posts carry the same bean: first as a bare event, then inside a cart event
                // under eventType 6 and the "selfPickupData" key.
                StoreSelfPickUpBean bean = mStoreList.get(position);
                EventBus.getDefault().post(bean);
                EventBus.getDefault().post(new ShoppingCartEvent(Kv.create("eventType", 6).set("selfPickupData", bean)));
                finishAnimation();
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 滑到底部且还有未加载的门店时加载下一页
                if (!mLoading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && mStoreList.size() < mTotal) {
                    loadPage(mPageIndex + 1);
                }
            }
        });
        // The presenter must exist before initData calls loadPage(1), which uses mPresenter
        // directly.
        setPresenter(new SelfPickUpPresenter(this, this, SelfPickUpWorkImpl.getInstance()));
    }

    @Override
    public void initData() {
        loadPage(1);
    }

    private void loadPage(int pageIndex) {
        // The flag and page index are set before the request, so callbacks always see the page
        // that was asked for.
        mLoading = true;
        mPageIndex = pageIndex;
        mPresenter.getStorePickList(Constants.getCustomerId(), mStoreId, App.getContext().customerLng, App.getContext().customerLat, pageIndex, PAGE_SIZE);
    }

    @Override
    public void getStorePickListSuccess(List<StoreSelfPickUpBean> data, int totalPage) {
        mLoading = false;
        mTotal = totalPage;
        // Page 1 replaces both lists, which is how a first load or a reload starts fresh. Later
        // pages are appended.
        if (mPageIndex == 1) {
            mStoreList.clear();
            mAdapter.clear();
        }
        if (data != null) {
            for (StoreSelfPickUpBean bean : data) {
                mStoreList.add(bean);
                mAdapter.add(bean.getStoreName());
                if (bean.getStoreId() != null && bean.getStoreId().equals(mStoreId)) {
                    // The index is the bean's position in the combined list, so a match on page 2
                    // is checked at its absolute row.
                    mListView.setItemChecked(mStoreList.size() - 1, true);
                }
            }
        }
    }

    @Override
    public void getStorePickListError(int currentPage) {
        mLoading = false;
        // Rolls back to the last good page. For example, a failed page 3 sets 2, so the next
        // scroll to the bottom asks for page 3 again.
        mPageIndex = currentPage - 1;
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void showToast(int ResourceId) {
        ToastUtil.showToast(this, getString(ResourceId));
    }

    @Override
    public void showToast(int ResourceId, String message) {
        ToastUtil.showToast(this, getString(ResourceId) + message);
    }

    @Override
    public void showLongToast(String message) {
        ToastUtil.showToastLong(this, message);
    }

    @Override
    public void setPresenter(SelfPickUpContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
