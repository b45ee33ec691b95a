/*
 * Shows one page of stores for a single category id inside the category pager, using
 * BaseRecycleFragment's paged-list hooks. onViewCreated reads the id from the arguments and calls
 * initView, which runs the base setup and then getData. getData requests the store list for the
 * current pageIndex and pageSize and passes the parsed list and total to executeOnLoadDataSuccess.
 * The overridden hooks supply the recycler view, adapter, layout manager and empty view to the
 * base class. When no id is given, each row also shows its store's category name.
 */
package app.zalletix.view.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.store.StoreListBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.view.dailog.OpenStoreDailog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.BaseRecycleFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixsavo.JsonAnalysis;
import com.ixsavo.RequestParams;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.utils.imageUtils.SimpleImageOption;
import com.widget.irecyclerview.BaseViewHolder;
import com.widget.irecyclerview.IRecyclerView;
import com.widget.irecyclerview.RecycleBaseAdapter;

import java.util.List;
import java.util.Map;

public class StoreCategoryFragment extends BaseRecycleFragment<IRecyclerView> {
    @Bind(R.id.mIRecyclerView)
    IRecyclerView mIRecyclerView;
    /**
     * Stays "" if reading the arguments fails.
     */
    private String mCategoryId = "";
    private OpenStoreDailog mOpenStoreDailog;
    DisplayImageOptions options = SimpleImageOption.create(R.drawable.ic_default_square);
    /**
     * Fixed once in onViewCreated; every row binding reads it to decide whether the category label
     * shows.
     */
    private boolean isIdEmpty = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_irecyclerview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Argument key under which the category id is expected.
     */
    public static final String CATEGORYID = "CATEGORYID";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments returns null for a fragment created without arguments. The resulting
        // exception is caught here, so the fragment falls back to the unfiltered, empty-id case.
        try {
            Bundle bundle = getArguments();
            mCategoryId = bundle.getString(CATEGORYID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(mCategoryId)) {
            isIdEmpty = true;
        }

        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // Loading starts right after the base setup, so the first page is requested as soon as the
        // view exists.
        getData();
    }

    private RequestParams getRequestParams() {
        RequestParams requestParams = new RequestParams();
        Map<String, String> params = new ArrayMap<>();
        params.put("CustomerId", String.valueOf(Constants.getCustomerId(mContext)));
        params.put("IsAttention", "0");
        params.put("CategoryId", mCategoryId);
        params.put("PageIndex", String.valueOf(pageIndex));
        params.put("PageSize", String.valueOf(pageSize));
        requestParams.setTokenParams(params);
        return requestParams;
    }

    @Override
    protected void setRecyclerView() {
        // Hands the bound view to the base class through its mRecyclerView field.
        mRecyclerView = mIRecyclerView;
    }

    @Override
    protected void initAdapter() {
        mAdapter = new RecycleBaseAdapter<StoreListBean>(getActivity(), R.layout.item_shop_category_list) {
            @Override
            public void convertViewHolder(BaseViewHolder holder, final StoreListBean storeBean) {
                holder.setText(R.id.mTvShopName, storeBean.getStoreName());
                // Only an unfiltered list shows each store's category; in a single-category list
                // every row would show the same one, so the label is hidden. isIdEmpty never
                // changes, so recycled rows stay consistent.
                if (isIdEmpty) {
                    holder.setText(R.id.mTvShopCategory, storeBean.getCategoryName());
                } else {
                    holder.getView(R.id.mTvShopCategory).setVisibility(View.GONE);
                }
                // The square default drawable from options is used while the logo loads.
                ImageLoader.getInstance().displayImage(storeBean.getStoreLogo(), (ImageView) holder.getView(R.id.mIvShopLogo), options);
                holder.setOnClickListener(R.id.mRlShop, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row switches to that store through BusinessCommon.changeStore
                        // with its store id.
                        BusinessCommon.changeStore(getActivity(), storeBean.getStoreId());
                    }
                });
            }
        };
        mIRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initHeader() {
    }

    @Override
    protected void setLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mIRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void setEmptyView() {
        // Inflated with the content view as parent only for layout parameters; false keeps it
        // unattached so the recycler view can manage it.
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.list_emptyview, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        ((TextView) mEmptyView.findViewById(R.id.mTvEmptyTip)).setText("暂时没有店铺~");
        mIRecyclerView.setEmptyView(mEmptyView);
    }

    @Override
    protected void getData() {
        // Passes the customer id, a fixed "0", the category id and the current page position and
        // size.
        RequestApi.getInstance().getStoreList(String.valueOf(Constants.getCustomerId(mContext)), "0"
                , mCategoryId, pageIndex, pageSize, new StandardCallback(getActivity()) {

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        JsonAnalysis<StoreListBean> resultJsonAnalysis = new JsonAnalysis<>();

                        // The stores are read from the "storeList" entry of the result and parsed
                        // into StoreListBean objects.
                        List<StoreListBean> list = resultJsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("storeList"), StoreListBean.class);

                        // Hands the page together with the server's total count to the base class.
                        executeOnLoadDataSuccess(list, baseAnalysis.getTotal());
                    }

                    @Override
                    public void onError(int errCode) {

                    }
                });
    }
}
