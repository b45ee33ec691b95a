/*
 * Shows a paged list of stores whose top bar, request parameters, row layout and empty view all
 * depend on the integer mType, taken from the TYPE argument in onCreate or from setmType. After
 * the views are bound, initView sets the top bar, and the overridden hooks set up the list,
 * adapter, layout manager and empty view. setEmptyView starts the first getData for every mode
 * except TYPE_SEARCH_STORE_PRO. getData sends the map from getRequestParams and hands the parsed
 * stores to the shared callback field, which adds the header on first use and passes the page to
 * executeOnLoadDataSuccess. Follow and unfollow actions post RefreshStoreAttentionEvent, which
 * this fragment also subscribes to, so the list is requested again after each change.
 */
package app.zalletix.view.attention;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.event.LoginSuccessRefreshEvent;
import app.zalletix.event.RefreshStoreAttentionEvent;
import app.zalletix.event.RefreshStoreHomeEvent;
import app.zalletix.model.javabean.store.ProductBean;
import app.zalletix.model.javabean.store.StoreListBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.sdk.IM.GetUnReadHelper;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.view.dailog.OpenStoreDailog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.BaseRecycleFragment;
import com.base.mvp.BaseCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixsavo.JsonAnalysis;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.utils.ListUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.utils.imageUtils.SimpleImageOption;
import com.widget.irecyclerview.BaseViewHolder;
import com.widget.irecyclerview.IRecyclerView;
import com.widget.irecyclerview.RecycleBaseAdapter;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺列表的展示 ，搜索列表数据的展示
 */

public class StoreListFragment extends BaseRecycleFragment<IRecyclerView> {

    @Bind(R.id.mIRecyclerView)
    IRecyclerView mIRecyclerView;
    @Bind(R.id.mIvMessage)
    ImageView mIvMessage;
    @Bind(R.id.mLlAttention)
    LinearLayout mLlAttention;
    private View mHeadView;

    @Bind(R.id.mRlPre)
    RelativeLayout mRlPre;
    @Bind(R.id.mLlTip)
    LinearLayout mLlTip;
    @Bind(R.id.mStoreListTopTv)
    TextView mStoreListTopTv;

    /**
     * List modes that every switch and condition in this class reads. -1 and 0 are followed-store
     * lists with a search header. 1 is a module list keyed by ModularId. 2 searches by StoreName.
     * 3 searches with IsAttention 1. 4 lists stores, optionally filtered by CategoryId. 5 uses the
     * getStoreAndGoodsListByKey request with a KeyWord parameter.
     */
    public static final int TYPE_ATTENTION_TYPE = -1;//关注页面的筛选
    public static final int TYPE_ATTENTION = 0;
    public static final int TYPE_SPECIAL = 1;//重点推荐
    public static final int TYPE_SEARCH = 2;
    public static final int TYPE_SEARCH_ATTENTION = 3;
    public static final int TYPE_COMMON = 4;
    public static final int TYPE_SEARCH_STORE_PRO = 5;
    /**
     * 获取当前店铺列表类型 的参数
     */
    public static final String TYPE = "TYPE_STORE_LIST";
    /**
     * 获取要跳转的标题的参数
     */
    public static final String TITLE = "TITLE";

    /**
     * options is used for store logos and product pictures, and optionsGauide only for the guide
     * avatar; each is built from its own default drawable.
     */
    DisplayImageOptions options = SimpleImageOption.create(R.drawable.ic_default_square);
    DisplayImageOptions optionsGauide = SimpleImageOption.create(R.drawable.img_default_guider);

    private OpenStoreDailog mOpenStoreDailog;

    /**
     * 判定当前展示的列表时第几个list
     */
    private int mType = TYPE_SEARCH_STORE_PRO;
    /**
     * 用来获取当前业态的title
     */
    private String mTitle = "";
    /**
     * 搜索的名字
     */
    private String mSearchKeyWord = "";
    /**
     * 当业态类型查询店铺列表时，用于查询的店铺列表id
     */
    private int mModularId = 0;
    private boolean isInitLoadData = true;
    /**
     * 业态分类id
     */
    private String mCategoryId = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                // Bundle.getInt returns 0, which is TYPE_ATTENTION, when the TYPE key is absent. A
                // bundle without that key therefore overrides both the field default and any
                // earlier setmType call; with no bundle at all, those values are kept.
                mType = getArguments().getInt(TYPE);
                mTitle = getArguments().getString(TITLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registration enables the two @Subscribe handlers at the end of the class, and both of
        // them call getData again.
        registerEventBus();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_attention);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding has to come before initView, because initView and the adapter read the bound
        // fields, which would still be null otherwise.
        ButterKnife.bind(this, mView);
        initView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected View getTopBarView(View rootView) {
        // Only the two followed-store modes give the base class the attention bar as the top bar;
        // every other mode returns null.
        return (mType == TYPE_ATTENTION || mType == TYPE_ATTENTION_TYPE) ? rootView.findViewById(R.id.mLlAttention) : null;
    }

    /**
     * 当业态类型查询店铺列表时，用于查询的店铺列表id
     */
    public void setModularId(int modularId) {
        // Only getRequestParams reads this value, and only for TYPE_SPECIAL, so a change takes
        // effect with the next request.
        this.mModularId = modularId;
    }


    /**
     * 当业态类型查询店铺列表时，需要设置当前的页面的title
     */
    public void setModularTitle(String title) {
        // Writes straight into the bound title view, so it must run after onActivityCreated has
        // bound it; a null or empty title leaves the current text in place.
        if (!TextUtils.isEmpty(title)) {
            mStoreListTopTv.setText(title);
        }
    }

    /**
     * 当全部类型查询店铺列表时，设置当前业态的id
     */
    public void setCategoryId(String categoryId) {
        this.mCategoryId = categoryId;
    }


    public static StoreListFragment newInstance() {
        StoreListFragment fragment = new StoreListFragment();
        return fragment;
    }

    public void setSearchKeyWord(String searchWord) {
        mSearchKeyWord = searchWord;
    }

    /**
     * When an arguments bundle exists, onCreate overwrites this value, so a call made before
     * onCreate only holds if there are no arguments. Once the view is built, initView, initHeader
     * and setEmptyView have already made their choices from the old value.
     */
    public void setmType(int mType) {
        this.mType = mType;
    }

    @Override
    protected void initView() {
        // Each mode picks its bar: TYPE_ATTENTION shows the attention bar, TYPE_ATTENTION_TYPE
        // hides both bars, TYPE_SPECIAL shows the titled bar, and the other modes keep the layout
        // defaults.
        mIvMessage.setBackgroundResource(R.drawable.ic_news_shop);
        switch (mType) {
            case TYPE_ATTENTION_TYPE:
                mLlAttention.setVisibility(View.GONE);
                mRlPre.setVisibility(View.GONE);
                break;
            case TYPE_ATTENTION:
                mLlAttention.setVisibility(View.VISIBLE);
                mRlPre.setVisibility(View.GONE);
                break;
            case TYPE_SPECIAL:
                mRlPre.setVisibility(View.VISIBLE);
                mLlAttention.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mTitle)) {
                    mStoreListTopTv.setText(mTitle);
                }
                break;
            case TYPE_COMMON:
                break;
            case TYPE_SEARCH_ATTENTION:
                break;
            case TYPE_SEARCH:
                break;
            case TYPE_SEARCH_STORE_PRO:
                break;
            default:
                break;
        }

        super.initView();
    }

    /**
     * 获取当前页面的请求参数
     */
    private Map<String, String> getRequestParams() {
        Map<String, String> params = new ArrayMap<>();
        // A user who is not logged in is sent as CustomerId "0". StoreName is always put in here
        // and removed again only for TYPE_SEARCH_STORE_PRO.
        params.put("CustomerId", Constants.hasLogined() ? String.valueOf(Constants.getCustomerId(mContext)) : "0");
        params.put("StoreName", mSearchKeyWord);
        // Example: TYPE_SPECIAL with mModularId 7 and an empty keyword sends CustomerId, StoreName
        // "", IsAttention "0", ModularId "7", PageIndex and PageSize. TYPE_COMMON adds CategoryId
        // only when it is non-empty. TYPE_SEARCH_STORE_PRO sends KeyWord instead of StoreName and
        // no IsAttention.
        switch (mType) {
            case TYPE_ATTENTION_TYPE:
            case TYPE_ATTENTION:
            case TYPE_SEARCH_ATTENTION:
                params.put("IsAttention", "1");
                break;
            case TYPE_SPECIAL://重点推荐的id
                params.put("IsAttention", "0");
                params.put("ModularId", "" + mModularId);
                break;
            case TYPE_SEARCH:
                params.put("IsAttention", "0");
                break;
            case TYPE_COMMON://所有 中的业态的类型
                params.put("IsAttention", "0");
                if (!StringUtils.isEmpty(mCategoryId)) {
                    params.put("CategoryId", mCategoryId);
                }
                break;
            case TYPE_SEARCH_STORE_PRO:
                params.remove("StoreName");
                params.put("KeyWord", mSearchKeyWord);
                break;
            default:
                break;
        }
        // pageIndex and pageSize come from the base class, so the map carries whatever page is
        // current at the moment getData runs.
        params.put("PageIndex", String.valueOf(pageIndex));
        params.put("PageSize", String.valueOf(pageSize));
        return params;
    }

    @Override
    protected void setRecyclerView() {
        // initAdapter calls mRecyclerView.setAdapter, so this assignment must have happened before
        // that call.
        mRecyclerView = mIRecyclerView;
    }


    @Override
    protected void initAdapter() {
        // Each row is bound from one StoreListBean. The logo, name, products and store tap behave
        // the same in every mode, while prices, the time or sign text, the right-hand control and
        // the guide block depend on mType.
        mAdapter = new RecycleBaseAdapter<StoreListBean>(getActivity(), R.layout.item_shop_list) {
            @Override
            public void convertViewHolder(BaseViewHolder holder, final StoreListBean storeListModel) {
                ImageView[] imageViews = new ImageView[]{
                        (ImageView) holder.getView(R.id.mIvProductOne),
                        (ImageView) holder.getView(R.id.mIvProductTwo),
                        (ImageView) holder.getView(R.id.mIvProductThree)};
                // Rows are recycled, so all three thumbnails and prices are hidden first and only
                // the slots with products are shown again. Without this, a store with one product
                // would keep pictures left over from an earlier row.
                imageViews[0].setVisibility(View.GONE);
                imageViews[1].setVisibility(View.GONE);
                imageViews[2].setVisibility(View.GONE);
                TextView[] priceTvs = new TextView[]{
                        (TextView) holder.getView(R.id.mTvPriceOneReal),
                        (TextView) holder.getView(R.id.mTvPriceTwoReal),
                        (TextView) holder.getView(R.id.mTvPriceThreeReal)
                };
                priceTvs[0].setVisibility(View.GONE);
                priceTvs[1].setVisibility(View.GONE);
                priceTvs[2].setVisibility(View.GONE);
                /**
                 * —————————————————————————————— 店铺信息
                 */
                ImageLoader.getInstance().displayImage(storeListModel.getStoreLogo(), (ImageView) holder.getView(R.id.mIvShopLogo), options);
                holder.setText(R.id.mTvShopName, storeListModel.getStoreName());
                /**
                 * —————————————————————————————— 商品列表信息
                 */
                List<ProductBean> proList = ListUtil.fromArray(storeListModel.getProductList());
                final RelativeLayout rlGuide = (RelativeLayout) holder.getView(R.id.mRlGuide);
                if (proList.size() > 0) {
                    holder.getView(R.id.mLlProNotList).setVisibility(View.GONE);
                    holder.getView(R.id.mLlProList).setVisibility(View.VISIBLE);
                    for (int i = 0; i < proList.size(); i++) {
                        // Only three slots exist. With five products, i runs 0, 1 and 2 and the
                        // loop breaks at 3, so the arrays are never indexed past their end.
                        if (i > 2) break;
                        final ProductBean productModel = proList.get(i);
                        ImageLoader.getInstance().displayImage(productModel.getPicUrl(), imageViews[i], options);
                        imageViews[i].setVisibility(View.VISIBLE);
                        // Prices appear only for TYPE_SPECIAL, TYPE_SEARCH, TYPE_SEARCH_ATTENTION
                        // and TYPE_COMMON.
                        if (mType != TYPE_ATTENTION && mType != TYPE_ATTENTION_TYPE && mType != TYPE_SEARCH_STORE_PRO) {
                            priceTvs[i].setText("￥ " + productModel.getMemberPrice());
                            priceTvs[i].setVisibility(View.VISIBLE);
                        }
                        //设置商品点击事件
                        final int proId = Integer.parseInt(proList.get(i).getLocalItemId());
                        final int storeId = proList.get(i).getStoreId();
                        imageViews[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.startGoodsDetailNew((BaseActivity) mContext, String.valueOf(proId), String.valueOf(storeId));
                            }
                        });
                    }
                } else {
                    holder.getView(R.id.mLlProNotList).setVisibility(View.VISIBLE);
                    holder.getView(R.id.mLlProList).setVisibility(View.GONE);
                }
                // In every mode, tapping the store area switches to that store through
                // BusinessCommon.changeStore.
                holder.setOnClickListener(R.id.mRlStore, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BusinessCommon.changeStore(getActivity(), storeListModel.getStoreId());
                    }
                });
                /**
                 * —————————————————————————————— 其他信息
                 */
                if (mType == TYPE_ATTENTION || mType == TYPE_ATTENTION_TYPE || mType == TYPE_SEARCH_ATTENTION || mType == TYPE_SEARCH_STORE_PRO) {
                    //关注列表显示导购人的设置
                    if (StringUtils.isEmpty(storeListModel.getFollowDate()))
                        holder.getView(R.id.mTvAttenTime).setVisibility(View.INVISIBLE);
                    else {
                        holder.getView(R.id.mTvAttenTime).setVisibility(View.VISIBLE);
                        holder.setText(R.id.mTvAttenTime, "关注时间 " + storeListModel.getFollowDate());
                    }

                    // In the followed and search modes, the right-hand icon is a menu that opens
                    // the unfollow popup.
                    holder.getView(R.id.mIvRight).setVisibility(View.VISIBLE);
                    holder.setImageResource(R.id.mIvRight, R.drawable.ic_menu_black);
                    // Both branches set the visibility of the guide block explicitly, so a
                    // recycled row never keeps the guide of the store shown before it.
                    if (storeListModel.getGuiderId() == 0) {//未绑定导购
                        rlGuide.setVisibility(View.GONE);
                    } else {//已和登录的用户绑定了导购
                        holder.setText(R.id.mTvGuide, storeListModel.getGuiderNick());
                        ImageLoader.getInstance().displayImage(storeListModel.getGuiderLogo(), (ImageView) holder.getView(R.id.mRivGuide), optionsGauide);
                        rlGuide.setVisibility(View.VISIBLE);
                        holder.setOnClickListener(R.id.mTvContGuide, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //启用统一客服时联系客服，否则联系导购
                                if (UnifiedCustomerService.isEnableCustomerService()) {
                                    IMHelper.getInstance().contactEService(getActivity());
                                } else {
                                    IMHelper.getInstance().contactGuider(getActivity(), new GetUnReadHelper(null));
                                }
                            }
                        });
                    }
                    // FollowStatus 1 shows the menu area and 0 hides it, so the unfollow popup is
                    // reachable only on rows marked as followed.
                    if (storeListModel.getFollowStatus() == 0) {
                        holder.setVisible(R.id.mRlRight, false);
                    } else if (storeListModel.getFollowStatus() == 1) {
                        holder.setVisible(R.id.mRlRight, true);
                    }
                    holder.setOnClickListener(R.id.mRlRight, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            createPopView(v, storeListModel.getStoreId(), storeListModel.getGuiderId());
                        }
                    });
                } else if (mType == TYPE_SPECIAL) {
                    //关注状态
                    if (!StringUtils.isEmpty(storeListModel.getStoreSign())) {
                        holder.setText(R.id.mTvAttenTime, storeListModel.getStoreSign());
                    }
                    // Here the right-hand area follows FollowStatus: 0 shows the add icon, and a
                    // tap follows the store at once; any other value shows the followed icon, and
                    // a tap opens the unfollow popup.
                    if (storeListModel.getFollowStatus() == 0) {//未关注
                        holder.setImageResource(R.id.mIvRight, R.drawable.ic_add_attention);
                    } else {//已关注
                        holder.setImageResource(R.id.mIvRight, R.drawable.ic_already_concerned);
                    }
                    holder.getView(R.id.mIvRight).setVisibility(View.VISIBLE);
                    holder.setOnClickListener(R.id.mRlRight, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // FollowStatus is read from the bean at the moment of the tap. The
                            // follow request does not change the bean, so the icon only updates
                            // once RefreshStoreAttentionEvent reloads the list.
                            if (storeListModel.getFollowStatus() == 1) {//已关注的店铺
                                createPopView(v, storeListModel.getStoreId(), storeListModel.getGuiderId());
                            } else {
                                showLoading();
                                // "1" asks the server to follow the store and sends the row's
                                // guide id along; createPopView sends "0" for the reverse.
                                RequestApi.getInstance().setIsAttention(String.valueOf(Constants.getCustomerId(mContext)), storeListModel.getStoreId(), "1", String.valueOf(storeListModel.getGuiderId()), new StandardCallback(getActivity(), true) {
                                    @Override
                                    public void onResult(BaseAnalysis analysis) throws Exception {
                                        hideLoding();
                                        // RefreshStoreHomeEvent goes to any other subscriber, and
                                        // RefreshStoreAttentionEvent also reaches
                                        // refreshStoreAttention in this fragment, which calls
                                        // getData.
                                        EventBus.getDefault().post(new RefreshStoreHomeEvent());
                                        EventBus.getDefault().post(new RefreshStoreAttentionEvent());
                                        ToastUtil.showToast(getActivity(), "关注成功");
                                    }

                                    @Override
                                    public void onError(int type) {
                                        hideLoding();
                                    }
                                });
                            }
                        }
                    });
                    rlGuide.setVisibility(View.GONE);
                } else if (mType == TYPE_SEARCH || mType == TYPE_COMMON) {
                    if (!StringUtils.isEmpty(storeListModel.getStoreSign())) {
                        holder.setText(R.id.mTvAttenTime, storeListModel.getStoreSign());
                    }
                    // Plain store lists have no follow control and no guide block; they show the
                    // store sign in the time field when a sign exists.
                    holder.getView(R.id.mIvRight).setVisibility(View.GONE);
                    rlGuide.setVisibility(View.GONE);
                }

            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initHeader() {
        // Only the followed modes get the search header. It starts hidden, and the load callback
        // shows it once a page with stores arrives; tapping it opens store search with the
        // argument 3.
        if (mType == TYPE_ATTENTION || mType == TYPE_ATTENTION_TYPE) {
            // Inflating with a null parent means layout parameters from a container are not
            // applied to the header's root.
            mHeadView = LayoutInflater.from(App.getContext().getApplicationContext()).inflate(R.layout.layout_textview_search, null);
            mHeadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    app.zalletix.center.UIHelper.startStoreSearch((BaseActivity) getActivity(), 3);
                }
            });
            mHeadView.setVisibility(View.GONE);
            mIRecyclerView.addHeaderView(mHeadView);
        }
    }

    @Override
    protected void setLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mIRecyclerView.setLayoutManager(layoutManager);
    }


    @Override
    protected void setEmptyView() {
        // The followed modes get an empty view whose button opens the store category screen. Every
        // other mode gets a generic empty view whose tip text depends on the kind of search.
        if (mType == TYPE_ATTENTION || mType == TYPE_ATTENTION_TYPE) {
            mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_store_list, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
            TextView textView = (TextView) mEmptyView.findViewById(R.id.mTvAttention);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    app.zalletix.center.UIHelper.startStoreCategory((BaseActivity) getActivity());
                }
            });
            mIRecyclerView.setEmptyView(mEmptyView);
        } else {
            // Passing the content root with attachToRoot false gives the empty view layout
            // parameters without adding it to the screen.
            mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.list_emptyview, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
            TextView tvTip = (TextView) mEmptyView.findViewById(R.id.mTvEmptyTip);
            switch (mType) {
                case TYPE_ATTENTION_TYPE:
                case TYPE_ATTENTION:
                case TYPE_SPECIAL:
                case TYPE_COMMON:
                case TYPE_SEARCH_ATTENTION:
                    tvTip.setText("暂时没有店铺~");
                    break;
                case TYPE_SEARCH:
                    tvTip.setText("没找到您搜索的店铺，换个词试试吧~");
                    break;
                case TYPE_SEARCH_STORE_PRO:
                    tvTip.setText("没找到您搜索的店铺或商品，换个词试试吧~");
                    break;
                default:
                    break;
            }
            mIRecyclerView.setEmptyView(mEmptyView);
        }
        // TYPE_SEARCH_STORE_PRO issues no request here; its first load needs an outside getData
        // call or one of the refresh events.
        if (mType != TYPE_SEARCH_STORE_PRO) {
            getData();
        }
    }

    @Override
    public void getData() {
        // The keyword search of stores and goods uses its own request. Both branches parse the
        // storeList part of the result into StoreListBean objects and pass them, with the total
        // count, to callback.
        if (mType == TYPE_SEARCH_STORE_PRO) {
            RequestApi.getInstance().getStoreAndGoodsListByKey(getRequestParams(), new StandardCallback(getActivity(), false, false) {
                @Override
                public void onResult(BaseAnalysis analysis) throws Exception {
                    hideLoding();
                    JsonAnalysis<StoreListBean> resultJsonAnalysis = new JsonAnalysis<StoreListBean>();
                    List<StoreListBean> list = resultJsonAnalysis.listFromJson(analysis.getStringFromResult("storeList"), StoreListBean.class);
                    callback.onLoadedList(list, analysis.getTotal());
                }

                @Override
                public void onError(int type) {
                    // A failed keyword search passes null, which the callback turns into the empty
                    // view when on the first page.
                    callback.onLoadedList(null, 0);
                }
            });
        } else {
            RequestApi.getInstance().getStoreListData(getRequestParams(), new StandardCallback(getActivity()) {
                @Override
                public void onResult(BaseAnalysis analysis) throws Exception {
                    hideLoding();
                    JsonAnalysis<StoreListBean> resultJsonAnalysis = new JsonAnalysis<StoreListBean>();
                    List<StoreListBean> list = resultJsonAnalysis.listFromJson(analysis.getStringFromResult("storeList"), StoreListBean.class);
                    callback.onLoadedList(list, analysis.getTotal());
                }

                @Override
                public void onError(int type) {

                }
            });
        }
    }

    /**
     * Shared completion path for both requests in getData.
     */
    private BaseCallBack.LoadListCallback<StoreListBean> callback = new BaseCallBack.LoadListCallback<StoreListBean>() {
        @Override
        public void onLoadedList(List<StoreListBean> list, int totalCount) {
            // The header is created on the first result. In other modes initHeader creates
            // nothing, so mHeadView stays null there; it is only used in the followed modes, where
            // initHeader always sets it.
            if (mHeadView == null) {
                initHeader();
            }
            if (list != null) {
                // In the followed modes, a non-empty page shows the header and hides the empty
                // view. An empty first page hides the header and shows the empty view, while an
                // empty later page leaves the list as it is.
                if (mType == TYPE_ATTENTION_TYPE || mType == TYPE_ATTENTION) {
                    if (list.size() != 0) {
                        mRecyclerView.hideEmptyView();
                        mHeadView.setVisibility(View.VISIBLE);
                    } else {
                        mHeadView.setVisibility(View.GONE);
                        if (pageIndex == 1) {
                            mRecyclerView.showEmptyView();
                        }
                    }
                }

                // Every non-null list, empty or not, is handed to executeOnLoadDataSuccess in the
                // base class along with the server's total.
                executeOnLoadDataSuccess(list, totalCount);
            } else {
                // A null list, such as the keyword-search error path sends, shows the empty view
                // on the first page and changes nothing on later pages.
                if (pageIndex == 1) {
                    mRecyclerView.showEmptyView();
                }
            }
        }
    };

    /**
     * Opens the unfollow popup anchored on the tapped view. Choosing unfollow sends "0" for the
     * store with the row's guide id, and a successful reply posts RefreshStoreAttentionEvent, so
     * this list is requested again.
     */
    private void createPopView(View clickView, final int storeId, int guiderId) {
        final int finalGuiderId = guiderId;
        PopCancelAttention.setPopCancelAttention(getActivity(), clickView, new PopCancelAttention.OnItemBtClick() {
            @Override
            public void setNotAttention() {
                RequestApi.getInstance().setIsAttention(String.valueOf(Constants.getCustomerId(mContext)), storeId, "0",
                        String.valueOf(finalGuiderId), new StandardCallback(getActivity(), true) {
                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {
                                EventBus.getDefault().post(new RefreshStoreAttentionEvent());
                            }

                            @Override
                            public void onError(int type) {

                            }
                        });
            }
        });
    }

    @OnClick({R.id.mLlytBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLlytBack:
                // The back area closes the screen through the inherited finishAnimation.
                finishAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because getData and its callback update views; the event is posted
     * after following in TYPE_SPECIAL and after unfollowing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStoreAttention(RefreshStoreAttentionEvent event) {
        getData();
    }

    /**
     * After login, the customer id is no longer the guest value "0", so the list is requested
     * again with the real id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessRefreshEvent(LoginSuccessRefreshEvent event) {
        getData();
    }


    public void setIsInitLoadData(boolean isInitLoadData) {
        this.isInitLoadData = isInitLoadData;
    }
}
