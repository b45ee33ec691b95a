/*
 * Shows the brand tab of the goods-class screen. It loads brand groups page by page through the
 * presenter into brandView and turns BrandMessageEvent clicks into screen navigation. Pull-down,
 * onRefresh and typeTopListener all restart at page 1 with isDown false. Pull-up requests the next
 * page only while more items remain according to the total from the last response, and sets isDown
 * true. setData stores that total and passes isDown to brandView along with the list, or shows the
 * empty view when the list is empty.
 */
package app.zalletix.view.productList;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.model.javabean.productList.GoodsClassBrandBean;
import app.zalletix.presenter.productList.GoodsView;
import app.zalletix.utils.SysHelper;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandShowFragment extends NewTabGoodsClassFragment implements GoodsView {
    private final String TAG = "BrandShowFragment";
    /**
     * One-based page number sent with each request.
     */
    private int indexPage = 1;

    GoodsClassBrandBean mData = null;
    private int total;
    /**
     * Page size sent with every request. Together with indexPage and total it decides whether a
     * pull-up loads more.
     */
    private static final int pageSize = 6;

    /**
     * Set when onRefresh runs while the fragment is hidden, in place of loading.
     */
    private boolean isNeedRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the parent's onCreateView runs, so the value is in place while the parent
        // builds the view.
        classifyTypeShow = "brandList";
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setData(Object data, int tag) {
        // Results of any other type are ignored by this override.
        if (data instanceof GoodsClassBrandBean) {
            mData = (GoodsClassBrandBean) data;
            hideProgress();
            if (data != null) {
                total = mData.getTotal();
                List<GoodsClassBrandBean.GoodsBrandBean> brandClassList = mData.getBrandClassList();
                // A null or empty brand list shows the empty view, but total is still updated from
                // the response.
                if(brandClassList != null && brandClassList.size() > 0) {
                    brandView.setData(brandClassList, isDown,total);
                }else{
                    setEmptyView();
                }
            }
            // Ends the pull indicator after either branch.
            mPullToGoodsShowRcy.onRefreshComplete();
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        mPullToGoodsShowRcy.onRefreshComplete();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(BrandMessageEvent messageEvent) {
        Debug.d(TAG, "二级分类按钮 messageEvent-->" + messageEvent.getState());
        if (messageEvent != null) {
            // BRAND_ALL opens the all-brands screen with no extras. BRAND_ITEM hands the clicked
            // brand to brandItemClick.
            if (messageEvent.getState() == BrandMessageEvent.BRAND_ALL) {
                Intent intentBrandAll = new Intent(getActivity(), GoodsBrandAllActivity.class);
                startActivity(intentBrandAll, false);
            } else if (BrandMessageEvent.BRAND_ITEM == messageEvent.getState()) {
                brandItemClick(messageEvent.getBrandList());
            }
        }
    }

    protected void brandItemClick(GoodsClassBrandBean.GoodsBrandBean.BrandList model) {
        if (model != null) {
            String otherTag = model.getOtherTag();
            // 第16格且有更多时打开全部品牌
            if ((15 == model.getPosition()) && "1".equals(model.getShowMore())) {
                String firstClassId = model.getFirstClassId();
                // Only the "其他" tag maps to class id "0"; any other tag keeps the model's
                // firstClassId. The tag itself is always sent as BrandName.
                if (!StringUtils.isEmpty(otherTag)) {
                    if ("其他".equals(otherTag)) {
                        //点击加号头部字段是其他
                        firstClassId = "0";
                    }
                }
                Intent intent = new Intent(getActivity(), GoodsBrandAllActivity.class);
                intent.putExtra("BrandClassId", firstClassId);
                intent.putExtra("BrandName", otherTag);
                startActivity(intent, false);
            } else {
                // Any other cell opens the brand area. The brand id is parsed to an int and sent
                // with the current store id.
                Intent intent = new Intent(getActivity(), BrandPrefectureRcyActivity.class);
                intent.putExtra("isBrand", "brand");
                intent.putExtra("CURRENT_BRAND_ID", BaseParser.parseInt(model.getBrandId()));
                intent.putExtra("CURRENT_BRAND_STOREID", SysHelper.getCurrentStoreId(getContext()));
                startActivity(intent, false);
            }
        }
    }

    @Override
    protected void typeTopListener() {
        // Resets the screen to the list state: hides the empty and first layouts, shows the list
        // and enables both pull directions before loading page 1.
        emptyRl.setVisibility(View.GONE);
        mPullToGoodsShowRcy.getRefreshableView().setVisibility(View.VISIBLE);
        firstRl.setVisibility(View.GONE);
        mPullToGoodsShowRcy.setMode(PullToRefreshBase.Mode.BOTH);
        brandView.setBrandRecyclerView();
        indexPage = 1;
        isDown = false;
        presenter.getBrandClassList(SysHelper.getCurrentStoreId(getContext()), indexPage, pageSize, 0);

    }

    @Override
    public void onRefresh() {
        // Loads only while the fragment is visible; otherwise it just records that a refresh is
        // wanted.
        if (isFragmentVisible) {
            indexPage = 1;
            isDown = false;
            presenter.getBrandClassList(SysHelper.getCurrentStoreId(getContext()), indexPage, pageSize, 0);
        }else{
            isNeedRefresh = true;
        }
    }

    @Override
    protected void initLeftIndicator() {

    }

    @Override
    protected void initShowGoodsView() {
        mPullToGoodsShowRcy.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                Debug.d(TAG, "GetBrandItemList onPullUpToRefresh 下拉刷新");
                indexPage = 1;
                isDown = false;
                presenter.getBrandClassList(SysHelper.getCurrentStoreId(getContext()), indexPage, pageSize, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView > refreshView) {
                // For example, with total 20 and pageSize 6, pulling up at page 3 checks 18 < 20
                // and requests page 4. At page 4, 24 is not below 20, so no further request is
                // made.
                if (indexPage * pageSize < total) {
                    indexPage++;
                    isDown = true;
                    presenter.getBrandClassList(SysHelper.getCurrentStoreId(getContext()), indexPage, pageSize, 0);
                } else {
                    isDown = false;
                    // No request is made in this branch, so the indicator is ended here directly.
                    mPullToGoodsShowRcy.onRefreshComplete();
                }
                Debug.d(TAG, "GetBrandItemList onPullUpToRefresh 上拉加载indexPage=" + indexPage + ";total=" + total);
            }
        });
        // brandView is built once, bound to the RecyclerView inside the pull-to-refresh view.
        if (brandView == null) {
            brandView = new GoodsBrandView(getActivity(), mPullToGoodsShowRcy.getRefreshableView());
        }
    }

}
