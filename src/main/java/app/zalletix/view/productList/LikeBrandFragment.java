/*
 * Shows the signed-in customer's favourite brands in a pull-to-refresh swipe list backed by
 * LikeBrandAdapter. initView sets the empty-state text and image, installs the swipe menu and then
 * the adapter; onDataPrepare fetches one page and hands it to the base class's paging. Tapping a
 * row opens BrandPrefectureRcyActivity for that brand, while swiping and pressing delete removes
 * the row at once and sends a request through submitBrandFavor.
 */
package app.zalletix.view.productList;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.utils.SysHelper;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshSwipeListView;
import com.sylarix.module.swipemenulistview.SwipeMenu;
import com.sylarix.module.swipemenulistview.SwipeMenuCreator;
import com.sylarix.module.swipemenulistview.SwipeMenuItem;
import com.sylarix.module.swipemenulistview.SwipeMenuListView;
import com.sylarix.module.util.ViewHolder;

import java.util.List;

import org.json.JSONException;

/**
 * 我喜欢的品牌
 */
public class LikeBrandFragment extends BaseAbsFragment<PullToRefreshSwipeListView> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,R.layout.fragment_like_brand,false,false);
    }
    /**
     * Cached in initView before the swipe menu is built, since the menu creator needs it to
     * construct and size each delete item.
     */
    private FragmentActivity activity;

    @Override
    public void initView() {
        super.initView();
        activity=getActivity();
        initSwipeListViewListener();

        // Customises the shared empty-state view shown when the list has no brands.
        View view = findViewById(R.id.custom_empty_view);
        view.setBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));
        TextView tvEmpty = (TextView) findViewById(R.id.empty_view_tv);
        ImageView ivEmpty = (ImageView) findViewById(R.id.empty_view_iv);
        tvEmpty.setText("暂无喜欢的品牌哦");
        ivEmpty.setImageResource(R.drawable.empty_image_brand);
        initAdapter(new LikeBrandAdapter(getActivity()));
    }

    private void initSwipeListViewListener() {
        SwipeMenuListView swipeMenuListView = getPullToRefreshAdapterViewBase().getRefreshableView();

        // Each row gets one red delete item, 90dp wide, so menu index 0 is always delete.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu,int position) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xf9, 0x3f, 0x25)));
                // set item width
                deleteItem.setWidth(DimensUtil.dpToPixels(activity, 90));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(15);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);

            }
        };

        swipeMenuListView.setMenuCreator(creator);
        swipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past getCount() are skipped; the brand comes from the tag
                // LikeBrandAdapter set on the row, not from the position.
                if (position<getCount()){
                    RelativeLayout rl = (RelativeLayout) ViewHolder.get(view, R.id.item_like_bran_rl);
                    GoodsAllBrandBean bean = (GoodsAllBrandBean) rl.getTag(R.id.tag_position);
                    Debug.d(TAG,"parent rl="+rl+";bean="+bean);
                    Intent intent = new Intent(getActivity(), BrandPrefectureRcyActivity.class);
                    intent.putExtra("isBrand", "brand");
                    // The brand id string is parsed to an int for the extra, sent alongside the
                    // current store id.
                    intent.putExtra("CURRENT_BRAND_ID", BaseParser.parseInt(bean.getBrandId()));
                    intent.putExtra("CURRENT_BRAND_STOREID", SysHelper.getCurrentStoreId(getContext()));
                    startActivity(intent,false);
                }
            }
        });

        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // The bean is read before removal so its id survives; the row leaves the
                        // list before the request, and neither callback puts it back.
                        GoodsAllBrandBean bean = (GoodsAllBrandBean) getAdapter().getData().get(position);
                        getAdapter().getData().remove(position);
                        getAdapter().notifyDataSetChanged();
                        submitBrandFavor(bean.getBrandId());
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {

    }
    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        // Nothing is requested when no one is logged in, so the list stays as it was.
        if (Constants.hasLogined()){
            StandardCallback callback = new StandardCallback(this) {
                @Override
                public void onResult(BaseAnalysis baseAnalysis) {
                    Debug.d(TAG, "baseAnalysis="+baseAnalysis);
                    JsonAnalysis<GoodsAllBrandBean> analysis = new JsonAnalysis<>();
                    // A JSONException is only printed, so a malformed page delivers nothing and
                    // executeOnLoadDataSuccess is skipped.
                    try {
                        // The page arrives as a JSON string under "brandFavorList"; the parsed
                        // list goes to the base class with the server's total and the isDrawDown
                        // flag.
                        String listJsonResult = baseAnalysis.getStringFromResult("brandFavorList");
                        List<GoodsAllBrandBean> list= analysis.listFromJson(listJsonResult,GoodsAllBrandBean.class);
                        executeOnLoadDataSuccess(list, baseAnalysis.getTotal(), isDrawDown);
                    } catch (JSONException e) {e.printStackTrace();
                    }
                }
                @Override
                public void onError(int errorCode) {
                    // On failure only the refresh indicator is stopped; the list keeps its rows.
                    pullToRefreshAdapterViewBase.onRefreshComplete();
                }
            };
            // Customer id, page index and page size are all sent as strings; the index and size
            // come from the base class's paging.
            RequestApi.getInstance().getBrandFavorList(""+Constants.getCustomerId(),""+getIndexPage(),""+getPageSize(), callback);
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Called only after a row is deleted from the swipe menu, passing flag "0"; a success is only
     * logged.
     */
    private void submitBrandFavor(String brandId) {
        StandardCallback callback = new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) {
                Debug.d(TAG, "baseAnalysis=="+baseAnalysis);
            }

            @Override
            public void onError(int errorCode) {
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }
        };
        RequestApi.getInstance().submitBrandFavor(""+Constants.getCustomerId(),brandId,"0", callback);
    }

    @Override
    public void onDestroy() {
        // Cancels requests registered with this fragment before the base teardown runs.
        RequestApi.getInstance().cancleAll(this);
        super.onDestroy();
    }
}
