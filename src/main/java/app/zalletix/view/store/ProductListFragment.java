/*
 * Lists products in a two-column grid with a sort bar. Each page is loaded from the server through
 * ProSearchPresenter, and the results go to the base list class via executeOnLoadDataSuccess.
 * getData picks one of two requests: a keyword search built by getRequestParams, or a coupon or
 * record product lookup keyed by mRecordId. The host supplies search text, category, store, record
 * id and flags through the setters before data loads, and setType and setSearchText reset paging
 * to page 1. Tapping a sort label recolors the bar, changes mType and reloads; a
 * RefreshFavorNumEvent refreshes the list.
 */
package app.zalletix.view.store;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.event.RefreshFavorNumEvent;
import app.zalletix.presenter.productList.ProSearchPresenter;
import app.zalletix.product.model.ProductListModel;
import app.zalletix.view.store.adapter.ProductAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.BaseRecycleFragment;
import com.base.mvp.BaseCallBack;
import com.ixsavo.RequestParams;
import com.widget.irecyclerview.GridSpacingItemDecoration;
import com.widget.irecyclerview.IRecyclerView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品搜索
 */

public class ProductListFragment extends BaseRecycleFragment<IRecyclerView> {
    @Bind(R.id.mRcvSearchProductList)
    IRecyclerView mRcvSearchProductList;
    @Bind(R.id.mLlytSort)
    LinearLayout mLlytSort;
    @Bind(R.id.mTvSort)
    TextView mTvSort;
    @Bind(R.id.mTvSortBySalesNum)
    TextView mTvSortBySalesNum;
    @Bind(R.id.mTvSortByLikeNum)
    TextView mTvSortByLikeNum;
    @Bind(R.id.mTvSortByPrice)
    TextView mTvSortByPrice;
    @Bind(R.id.mTvTip)
    TextView mTvTip;
    /**
     * Chooses the key under which mRecordId is sent in the non-search request; only
     * setIsCouponDetail turns it on, and nothing turns it off.
     */
    private boolean isCouponDetail = false;
    private String mSearchText = "";
    private String mCategoryId = "";
    /**
     * Current price sort value; onClick toggles it and passes it on as the sort type.
     */
    private int mOrderByPrice = 3;
    /**
     * Type 5 hides the sort bar and shows the no-liked-products empty view.
     */
    private int mType;//排序type
    /**
     * True selects the keyword search request; false selects the coupon or record lookup.
     */
    private boolean mIsSearch = true;
    private int mRecordId = 0;
    private boolean isInitLoadData = true;//为false时不加载数据

    private ProSearchPresenter mPresenter = new ProSearchPresenter(getActivity());
    private int mStoreId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_pro_search);
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, mView);
        initView();
        // Registering with the event bus lets refreshFavorNumEvent receive events. The adapter
        // then gets the presenter and mType, so mAdapter must already hold a ProductAdapter here;
        // it receives the type only at this point, and later sort clicks change mType but not the
        // adapter.
        registerEventBus();
        ((ProductAdapter) mAdapter).setPresenter(mPresenter);
        ((ProductAdapter) mAdapter).setType(mType);
        if (mType == 5) {
            mLlytSort.setVisibility(View.GONE);
        }
    }

    public static ProductListFragment newInstance() {
        ProductListFragment fragment = new ProductListFragment();
        return fragment;
    }

    public void setIsSearch(boolean isSearch) {
        mIsSearch = isSearch;
    }

    public void setRecordId(int recordId) {
        mRecordId = recordId;
    }

    @Override
    public void onViewCreated(View view,  @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void setRecyclerView() {
        // Points the base class's list at the bound view; getData's callback calls this again if
        // mRecyclerView is null when a page arrives.
        mRecyclerView = mRcvSearchProductList;
    }

    @Override
    protected void initAdapter() {
        mAdapter = new ProductAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initHeader() {
    }

    @Override
    protected void setLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 2);
        mRcvSearchProductList.setLayoutManager(layoutManager);

        // Kept equal to the grid's 2 columns so the decoration spaces items by the real column
        // count; includeEdge also pads the outer edges.
        int spanCount = 2;
        int spacing = 10;
        boolean includeEdge = true;
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(getActivity(), mRcvSearchProductList, spanCount, spacing, includeEdge);
        mRcvSearchProductList.addItemDecoration(itemDecoration);
    }

    @Override
    protected void setEmptyView() {
        // Passing the content view as parent with attach false lets the layout params resolve
        // without adding the view there; the list receives it through setEmptyView.
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.list_emptyview,
                (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        TextView tvTip = (TextView) mEmptyView.findViewById(R.id.mTvEmptyTip);
        if (mType == 5) {
            ((ImageView) mEmptyView.findViewById(R.id.mIvEmpty)).setImageResource(R.drawable.ic_no_like);
            tvTip.setText("你还没有喜欢的商品");
        } else {
            tvTip.setText("没有找到相关商品,换个其他词试试吧");
        }
        mRcvSearchProductList.setEmptyView(mEmptyView);
    }

    /**
     * 从服务端获取数据
     */
    @Override
    public void getData() {
        // With isInitLoadData false nothing is requested, including the reloads triggered by sort
        // clicks.
        if (isInitLoadData) {
            if (mIsSearch) {
                mPresenter.getData(getRequestParams(), new BaseCallBack.LoadListCallback() {
                    @Override
                    public void onLoadedList(List list, int total) {
                        // The list field may be unset when the response arrives, so it is re-read
                        // from the bound view before the results are applied.
                        if (mRecyclerView == null) {
                            setRecyclerView();
                        }
                        executeOnLoadDataSuccess(list, total);
                        hideLoding();
                    }
                });
            } else {
                // Example: with record id 12, page 1 and type 5, the map sends RecordId=12,
                // PageIndex=1 and Type=5, plus page size and customer id; in coupon detail mode
                // the same 12 goes under CouponId instead.
                Map<String, String> map = new HashMap<>();
                if (isCouponDetail) {
                    map.put("CouponId", String.valueOf(mRecordId));
                } else {
                    map.put("RecordId", String.valueOf(mRecordId));
                }
                map.put("PageIndex", String.valueOf(pageIndex));
                map.put("PageSize", String.valueOf(pageSize));
                map.put("CustomerId", String.valueOf(Constants.getCustomerId()));
                map.put("Type", String.valueOf(mType));
                mPresenter.getProductListByCouponRecordId(map, new BaseCallBack.LoadCallback<ProductListModel>() {
                    @Override
                    public void onLoadedSuccess(ProductListModel t) {
                        hideLoding();
                        // A null result leaves the tip hidden and the list unchanged.
                        if (t != null) {
                            mTvTip.setVisibility(View.VISIBLE);
                            mTvTip.setText(t.getCouponTip());
                            executeOnLoadDataSuccess(Arrays.asList(t.getProductList()), t.getTotal());
                        }
                    }

                    // On failure only the loading indicator is hidden, and the list keeps what it
                    // had.
                    @Override
                    public void onLoadedFail(ProductListModel t) {
                        hideLoding();
                    }
                });
            }
        }
    }

    /**
     * Builds the keyword search request, in which keyword, category, store id, page and sort type
     * vary while GuiderId, CategoryPlatformType and OrderType are always 0. Concatenation turns an
     * unset store id into "0" and a null category id into the text "null".
     */
    private RequestParams getRequestParams() {
        RequestParams requestParams = new RequestParams();
        Map<String, String> tokenParams = new ArrayMap<>();
        tokenParams.put("CustomerId", String.valueOf(Constants.getCustomerId()));
        tokenParams.put("GuiderId", "0");
        tokenParams.put("StoreId", mStoreId + "");
        tokenParams.put("CategoryPlatformType", "0");
        tokenParams.put("KeyWord", mSearchText);
        tokenParams.put("PageIndex", String.valueOf(pageIndex));
        tokenParams.put("PageSize", String.valueOf(pageSize));
        tokenParams.put("OrderType", "0");
        tokenParams.put("JsonItemCategoryId", mCategoryId + "");
        // The sort choice travels as OrderTypeIndex; for example, tapping the sales label sends 2.
        tokenParams.put("OrderTypeIndex", String.valueOf(mType));//排序方式
        requestParams.setTokenParams(tokenParams);
        return requestParams;
    }

    /**
     * 从外部关键字搜索商品
     */
    public void setSearchText(String searchText) {
        // A new keyword starts again from the first page; the search itself runs on the next
        // getData call.
        pageIndex = 1;
        mSearchText = searchText;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public void setType(int type) {
        mType = type;
        pageIndex = 1;
    }

    public void setStoreId(int storeId) {
        mStoreId = storeId;
    }

    @OnClick({R.id.mTvSort, R.id.mTvSortBySalesNum, R.id.mTvSortByLikeNum, R.id.mTvSortByPrice})
    public void onClick(View view) {
        // Each label maps to a sort type for setTvSortStatus: 0 for the plain sort label, 2 for
        // sales, 3 for likes, and the toggled mOrderByPrice for price.
        switch (view.getId()) {
            case R.id.mTvSort:
                setTvSortStatus(view, 0);
                break;
            case R.id.mTvSortBySalesNum:
                setTvSortStatus(view, 2);
                break;
            case R.id.mTvSortByLikeNum:
                setTvSortStatus(view, 3);
                break;
            case R.id.mTvSortByPrice:
                Drawable drawable = getResources().getDrawable(R.drawable.btn_falling);
                // Toggles between ascending (1, ascending icon) and descending (falling icon); its
                // initial 3 gives ascending on the first click.
                if (mOrderByPrice == ProductAdapter.PRODUCTSEARCHTYPE_ORDERBYPRICEASC) {
                    mOrderByPrice = ProductAdapter.PRODUCTSEARCHTYPE_ORDERBYPRICEDESC;
                } else {
                    mOrderByPrice = 1;
                    drawable = getResources().getDrawable(R.drawable.btn_ascending);
                }
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvSortByPrice.setCompoundDrawables(null, null, drawable, null);
                setTvSortStatus(view, mOrderByPrice);
                break;
        }
    }

    /**
     * Grays all four labels and then colors the clicked one, so exactly one stays highlighted. It
     * then sets the type, which resets to page 1, and reloads.
     */
    private void setTvSortStatus(View clickView, int type) {
        mTvSort.setTextColor(Color.parseColor("#333333"));
        mTvSortBySalesNum.setTextColor(Color.parseColor("#333333"));
        mTvSortByLikeNum.setTextColor(Color.parseColor("#333333"));
        mTvSortByPrice.setTextColor(Color.parseColor("#333333"));
        (( TextView) clickView).setTextColor(Color.parseColor("#FF5252"));
        setType(type);
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFavorNumEvent(RefreshFavorNumEvent event) {
        // Runs on the main thread and asks the list to refresh after a favor count change;
        // mRecyclerView must already be set by setRecyclerView.
        mRecyclerView.onRefresh();
    }

    /**
     * When false, getData returns without a request until this is set back to true.
     */
    public void setIsInitLoadData(boolean isInitLoadData) {
        this.isInitLoadData = isInitLoadData;
    }

    /**
     * One-way switch: after this call, the non-search request sends mRecordId as CouponId.
     */
    public void setIsCouponDetail() {
        isCouponDetail = true;
    }
}
