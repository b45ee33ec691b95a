/*
 * Shows the customer's liked goods or liked dynamics in a pull-to-refresh grid, chosen by dataType
 * (0 goods, 1 dynamic), which is fixed when the fragment is built. initView sets the empty view
 * and the adapter for that type, and onDataPrepare loads a page with the matching request. A
 * broadcast delivered to onReceiveBroadCast reloads the grid. For dynamics, the inner
 * DynamicLikeAdapter draws square cards; tapping a card's like count toggles the praise, removes
 * an unliked card and reloads through onDataPrepare.
 */
package app.zalletix.view.productList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.guiderStation.ShopGuideDynamicBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.view.GoodsAdapter;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;
import com.sylarix.module.util.ViewHolder;

import java.util.List;

import org.json.JSONException;

/**
 * 我的喜欢——商品/动态列表页
 */
public class MyLikeFragment extends BaseAbsFragment<PullToRefreshHeadableGridView> {

    /**
     * Any value other than 0 or 1 passes a null adapter to initAdapter, and onDataPrepare then
     * requests nothing.
     */
    private int dataType;//0：商品；1：动态

    public static MyLikeFragment newInstance(int dataType) {
        return new MyLikeFragment(dataType);
    }

    /**
     * Android recreates fragments through this public no-argument constructor, which leaves
     * dataType at 0, so a recreated instance shows goods whatever type it was built with.
     */
    public MyLikeFragment() {
    }

    /**
     * Private, so code outside this class picks the type through newInstance.
     */
    private MyLikeFragment(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_my_like, false, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The filter for ACTION_REFRESH_FAVOR_NUM is handed to the base class on attach;
        // onReceiveBroadCast answers any delivered broadcast by reloading with isDrawDown true.
        setIntentFilter(new IntentFilter("ACTION_REFRESH_FAVOR_NUM"));
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        onDataPrepare(true);
    }

    @Override
    public void initView() {
        super.initView();

        View view = findViewById(R.id.custom_empty_view);
        TextView tvEmpty = (TextView) findViewById(R.id.empty_view_tv);
        ImageView ivEmpty = (ImageView) findViewById(R.id.empty_view_iv);
        findViewById(R.id.custom_empty_view).setBackgroundResource(R.color.white);
        // Only dataType 0 and 1 set the empty text and image; other values keep what the layout
        // provides.
        if(dataType == 0){
            tvEmpty.setText("暂无喜欢的商品哦");
            ivEmpty.setImageResource(R.drawable.empty_image_product_list);
        } else if(dataType == 1) {
            tvEmpty.setText("暂无喜欢的动态哦");
            ivEmpty.setImageResource(R.drawable.empty_image_article);
        }

        // view is the same custom_empty_view that got a white background resource above, so this
        // colour replaces it.
        view.setBackgroundColor(getResources().getColor(R.color.main_bg_jiemian_parent_white));
        U1CityAdapter likeAdapter = null;
        View headView = new View(getActivity());
        // This blank header gives the 2dp gap at the top of the grid.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DimensUtil.dpToPixels(getActivity(), 2));
        headView.setLayoutParams(lp);
        getPullToRefreshAdapterViewBase().getRefreshableView().addHeaderView(headView);//列表顶部留出2dp空隙
        // GoodsAdapter is put in favor-list mode with goods type 4, while dataType 1 gets the
        // inner DynamicLikeAdapter.
        if (dataType == 0) {
            likeAdapter = new GoodsAdapter(getActivity());
            ((GoodsAdapter) likeAdapter).setIsFavorList(true);
            ((GoodsAdapter) likeAdapter).setGoodsType(4);
        } else if (dataType == 1) {
            likeAdapter = new DynamicLikeAdapter(getActivity());
        }
        initAdapter(likeAdapter);
        setFooterViewBgColor(R.color.background_color);
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // The goods or the dynamic list loads from here, and only for a logged-in user; when
        // logged out this method does nothing.
        if (Constants.hasLogined() && dataType == 0) {
            // The goods list is read from easyAgentLikeItemModels. A JSONException while reading
            // it is only printed, so that page never reaches executeOnLoadDataSuccess and the grid
            // keeps its earlier rows.
            StandardCallback callback = new StandardCallback(this) {
                @Override
                public void onResult(BaseAnalysis baseAnalysis) {
                    JsonAnalysis<GoodsBean> analysis = new JsonAnalysis<GoodsBean>();
                    String listJsonResult;
                    try {
                        listJsonResult = baseAnalysis.getStringFromResult("easyAgentLikeItemModels");
                        List<GoodsBean> list = analysis.listFromJson(listJsonResult, GoodsBean.class);
                        executeOnLoadDataSuccess(list, baseAnalysis.getTotal(), isDrawDown);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int errorCode) {
                    // onError only ends the pull-to-refresh animation and leaves the loaded rows
                    // in place.
                    pullToRefreshAdapterViewBase.onRefreshComplete();
                }
            };
            // This request takes the customer id, page index and page size as strings, while the
            // dynamic request below takes them unconverted.
            RequestApi.getInstance().getNewCustomerFavorList(Constants.getCustomerId() + "", getIndexPage() + "", getPageSize() + "", callback);
        } else if (Constants.hasLogined() && dataType == 1) {
            // Unlike the MyDynamicFragment request, this result is parsed without checking
            // success(), and a parsing exception propagates out of onResult, which is declared to
            // throw.
            RequestApi.getInstance().getDynamicFavorList(Constants.getCustomerId(), getIndexPage(), getPageSize(), new StandardCallback(this) {
                @Override
                public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                    List<ShopGuideDynamicBean> list = new JsonAnalysis<ShopGuideDynamicBean>().listFromJson(baseAnalysis.getStringFromResult("dynamicFavorList"), ShopGuideDynamicBean.class);
                    executeOnLoadDataSuccess(list, baseAnalysis.getTotal(), isDrawDown);
                }

                @Override
                public void onError(int errorCode) {
                    pullToRefreshAdapterViewBase.onRefreshComplete();
                }
            });
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Besides cancelling this fragment's requests, the shared GoodsTagModelWork instance is
        // torn down through destory().
        GoodsTagModelWork.getInstance(getActivity()).destory();
        RequestApi.getInstance().cancleAll(this);
        super.onDestroy();
    }

    /**
     * Draws liked dynamics in the goods card layout item_goods, reusing its image, title and
     * like-count views; the rows live in the base adapter's datas list.
     */
    class DynamicLikeAdapter extends U1CityAdapter<ShopGuideDynamicBean> {

        public DynamicLikeAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ShopGuideDynamicBean model = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_goods, null);
            }
            ImageView likeIv = ViewHolder.get(convertView, R.id.item_goods_iv);
            TextView titleTv = ViewHolder.get(convertView, R.id.item_goods_title_tv);
            TextView likeTv = ViewHolder.get(convertView, R.id.item_goods_like_tv);

            likeTv.setTag(model);

            String url = model.getPicUrl();
            url = PictureSpaceCenter.getHandledUrl(App.getContext(), url, 400);
            WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_goods2, likeIv);
            StringUtils.setText(titleTv, model.getDynamicTitle());
            StringUtils.setText(likeTv, model.getLikeNum() + "");
            likeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSubmitDynamicFavor(v);
                }
            });

            likeIv.setTag(model);
            likeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopGuideDynamicBean model1 = (ShopGuideDynamicBean) v.getTag();
                    UIHelper.startDynamicDetail((BaseActivity) getActivity(), model1.getDynamicId(), -1);
                }
            });
            ViewGroup.LayoutParams lp = likeIv.getLayoutParams();
            // Each card image is a square whose side is half of the display width less 30dp. On a
            // 1080px display at density 3, 30dp is 90px, so the side is (1080 - 90) / 2 = 495px.
            int width = (DimensUtil.getDisplayWidth(getContext()) - DimensUtil.dpToPixels(getContext(), 30)) / 2;
            lp.height = width;
            lp.width = width;
            likeIv.setLayoutParams(lp);

            // hasLike is set to 1 for every bean drawn here. The like count therefore always shows
            // way_ic_selected, and a tap on it takes the unlike path in setSubmitDynamicFavor.
            model.setHasLike(1);
            if (model.getHasLike() == 1) {
                likeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.way_ic_selected, 0, 0, 0);
            } else {
                likeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.way_ic_unchecked, 0, 0, 0);
            }

            return convertView;
        }

        /**
         * 喜好动态提交
         *
         * @param v
         */
        private void setSubmitDynamicFavor(View v) {
            // This is the same toggle as in MyDynamicFragment: favorType is 1 only when the like
            // count is 0 or less, so a count of 0 sends 1 and a count of 5 sends 0.
            final ShopGuideDynamicBean model = (ShopGuideDynamicBean) v.getTag();
            int favorType;
            if (model.getLikeNum() <= 0) {
                favorType = 1;
            } else {
                favorType = 0;
            }
            RequestApi.getInstance().submitDynamicPraise(Constants.getCustomerId() + "", model.getDynamicId(), favorType, new StandardCallback(getActivity()) {
                @Override
                public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                    // Because getView marks every bean as liked, success here lowers the count by
                    // one and removes the bean from datas before the grid is refreshed.
                    // onDataPrepare(true) on the outer fragment then reloads from the server.
                    if (baseAnalysis.success()) {
                        if (model.getHasLike() == 1) {
                            model.setHasLike(0);
                            model.setLikeNum((model.getLikeNum() - 1) + "");
                            datas.remove(model);
                        } else {
                            model.setHasLike(1);
                            model.setLikeNum((model.getLikeNum() + 1) + "");
                        }
                        notifyDataSetChanged();
                        onDataPrepare(true);
                    }
                }

                @Override
                public void onError(int errorCode) {

                }
            });
        }
    }

}
