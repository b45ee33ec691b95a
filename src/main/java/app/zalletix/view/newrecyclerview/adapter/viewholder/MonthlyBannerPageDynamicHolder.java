/*
 * Shows a monthly recommend block: a title, an optional more link and a banner pager of seller
 * cards with a line indicator. The constructor binds the views and builds a MyBannerAdapter, which
 * calls mOnShowSalerItemListener to inflate and fill a seller card for each page; setData then
 * supplies the model and the seller list. Each card wires its own clicks: the logo area switches
 * store, the follow icon toggles attention through StoreListPresenter and keeps the state in its
 * drawable level, and up to three product tiles open goods detail. onClickEvent reads mModel, so
 * setData must run first.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.event.EventBusManager;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.store.StoreListPresenter;
import app.zalletix.utils.ImageTools;
import app.zalletix.view.attention.PopCancelAttention;
import app.zalletix.view.homepage.tradingAreaModel.ModularData;
import app.zalletix.view.homepage.tradingAreaModel.SalerModel;
import app.zalletix.view.homepage.view.monthlyrecommend.MonthlyRecommendModel;
import app.zalletix.view.homepage.view.monthlyrecommend.MyBannerAdapter;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.mvp.BaseCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixsavo.RequestParams;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.utils.ListUtil;
import com.utils.NoDoubleClickListener;
import com.utils.imageUtils.SimpleImageOption;
import com.viewpagerindicator.LinePageIndicator;

import java.util.List;
import java.util.Map;

/**
 * Not a RecyclerView.ViewHolder itself; it wraps an item view that is already inflated and handed
 * to the constructor.
 */
public class MonthlyBannerPageDynamicHolder{

    private View itemView;

    @Bind(R.id.bvp_trading_area_banner)
    BannerViewPager mBannerViewpager;
    @Bind(R.id.mTvRecommendSalerTitle)
    TextView mTvRecommendSalerTitle;
    @Bind(R.id.mTvMoreSaler)
    TextView mTvMoreSaler;
    @Bind(R.id.monthly_recommend_pageindeicator)
    LinePageIndicator mLinePageIndicator;

    private MyBannerAdapter mAdapter;
    private MonthlyRecommendModel mModel;
    private Context context;
    private List<SalerModel> mSalerList;

    private StoreListPresenter mAttPresenter;
    /**
     * Shared display options for the logo and product images, built from the default rectangle
     * drawable.
     */
    private DisplayImageOptions mOptions = SimpleImageOption.create(R.drawable.ic_default_rectangle);

    private int mCurrentPosition = -1;

    /**
     * Order matters here: ButterKnife.bind fills the fields before they are used, and the
     * indicator is attached only after the pager has its adapter.
     */
    public MonthlyBannerPageDynamicHolder(View itemView) {
        this.itemView = itemView;
        context=itemView.getContext();
        ButterKnife.bind(this, itemView);
        // mOnShowSalerItemListener is declared further down but is already set here, because field
        // initialisers run before the constructor body.
        mAdapter=new MyBannerAdapter(362, mOnShowSalerItemListener);
        mBannerViewpager.setAdapter(mAdapter);
        mBannerViewpager.setHeight(200);
        mLinePageIndicator.setViewPager(mBannerViewpager);
        mAttPresenter=new StoreListPresenter(context);
    }

    /**
     * 初始化商家 item 视图
     */
    private View initSalerItemView(SalerModel model) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // any container.
        View view = LayoutInflater.from(context).inflate(R.layout.monthly_recommend_saler_linear_item,null);
        initLinearItemViewWithSalerModel(view,model);
        return view;
    }

    private void initLinearItemViewWithSalerModel(View itemView,SalerModel model) {

        ImageView mIvMonthlyRecommendStoreLogo = (ImageView) itemView.findViewById(R.id.mIvMonthlyRecommendStoreLogo);
        TextView mTvMonthlyRecommendStoreTitle = (TextView) itemView.findViewById(R.id.mTvMonthlyRecommendStoreTitle);
        // The title area is taken as the logo's parent rather than by id, so a tap anywhere in
        // that group switches store.
        ViewGroup mLlytMonthlyRecommendStoreTitleContent = (ViewGroup) mIvMonthlyRecommendStoreLogo.getParent();
        mLlytMonthlyRecommendStoreTitleContent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Casts context to Activity, so the item view must come from an Activity context.
                BusinessCommon.changeStore((Activity) context, Integer.parseInt(model.getStoreId()));


            }
        });
        ImageView mTvMonthlyRecommendStoreFollowed = (ImageView) itemView.findViewById(R.id.mTvMonthlyRecommendStoreFollowed);
        TextView mTvMonthlyRecommendStoreSlogan = (TextView) itemView.findViewById(R.id.mTvMonthlyRecommendStoreSlogan);
        LinearLayout mLlytMonthlyRecommendStorePictureContent = (LinearLayout) itemView.findViewById(R.id.mLlytMonthlyRecommendStorePictureContent);
        LinearLayout mLlProNotList=(LinearLayout)itemView.findViewById(R.id.mLlProNotList);
        //关注状态设置
        mTvMonthlyRecommendStoreFollowed.getBackground().setLevel(model.getFollowStatus());
        //关注店铺
        mTvMonthlyRecommendStoreFollowed.setOnClickListener(new NoDoubleClickListener() {


            @Override
            protected void onNoDoubleClick(View v) {


             // The background level holds the follow state: 0 is not followed and 1 is followed.
             // It is seeded from getFollowStatus and changes only after a request succeeds; any
             // other level makes the tap do nothing.
             int level = mTvMonthlyRecommendStoreFollowed.getBackground().getLevel() ;
                if (level==0){
                    // Status 1 asks to follow the store.
                    RequestParams params = getAttentionParams(BaseParser.parseInt(model.getStoreId()), 1);
                    mAttPresenter.setIsAttentionStoreAction(params, new BaseCallBack.SubmitCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtil.showToast(context, "关注成功");

                            // Posts an attention refresh through EventBusManager so other
                            // listeners of that event can reload.
                            EventBusManager.refreshStoreAttention();
                            // The icon changes only on success; after a failure the level stays 0,
                            // so another tap sends the request again.
                            mTvMonthlyRecommendStoreFollowed.getBackground().setLevel(1);

                        }

                        @Override
                        public void onFail() {

                        }
                    });

                }else if (level==1){

                    // Unfollowing first shows a confirmation popup anchored on the tapped icon,
                    // and the request is sent only from its setNotAttention callback.
                    PopCancelAttention.setPopCancelAttention(context, v, new PopCancelAttention.OnItemBtClick() {
                        @Override
                        public void setNotAttention() {

                            // Status 0 asks to stop following the store.
                            RequestParams params = getAttentionParams(BaseParser.parseInt(model.getStoreId()), 0);
                            mAttPresenter.setIsAttentionStoreAction(params, new BaseCallBack.SubmitCallback() {
                                @Override
                                public void onSuccess() {

                                    ToastUtil.showToastLong(context,"已经取消关注");

                                    EventBusManager.refreshStoreAttention();
                                    mTvMonthlyRecommendStoreFollowed.getBackground().setLevel(0);

                                }

                                @Override
                                public void onFail() {

                                }
                            });


                        }
                    });

                }


            }
        });

        String title = model.getStoreName();
        // The literal text "null" is treated like an empty name, so that word is never shown as a
        // title.
        if (TextUtils.isEmpty(title) || title.equals("null")) {
            title = "";
        }
        mTvMonthlyRecommendStoreTitle.setText(title);
        //店铺logo
        String logo1 = model.getStoreLogo();
        ImageLoader.getInstance().displayImage(logo1, mIvMonthlyRecommendStoreLogo, mOptions);
        //店铺签名
        String sign = model.getStoreSign();
        // Same rule as the title: an empty sign or the text "null" shows as blank.
        if (TextUtils.isEmpty(sign) || sign.equals("null")) {
            sign = "";
        }
        mTvMonthlyRecommendStoreSlogan.setText(sign);

        //商品图片
        List<ModularData> products = ListUtil.fromArray(model.getProductList());
        // The product list may be null; with no products the picture row is hidden and the
        // empty-list view is shown instead.
        if (products != null && products.size() > 0) {
            mLlytMonthlyRecommendStorePictureContent.setVisibility(View.VISIBLE);
            mLlProNotList.setVisibility(View.GONE);
            // At most three tiles are filled, one per child of the picture row, so the layout
            // needs at least that many RelativeLayout children. With two products only children 0
            // and 1 are set, and the third stays as inflated.
            for (int i = 0; i < Math.min(3, products.size()); i++) {
                final ModularData product = products.get(i);
                RelativeLayout rayItemWithLogo = (RelativeLayout) mLlytMonthlyRecommendStorePictureContent.getChildAt(i);
                // The product is stored on the tag, and the click handler reads it back from the
                // clicked view.
                rayItemWithLogo.setTag(product);
                rayItemWithLogo.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Ignores taps on a tile whose tag is missing or not a ModularData.
                        if (v.getTag()==null||!(v.getTag() instanceof ModularData))
                        {
                            return;
                        }

                        final  ModularData item = (ModularData) v.getTag();
                        UIHelper.startGoodsDetail(context, item.getLocalItemId()+"",item.getStoreId()+"");


                    }
                });
                TextView tv_price = (TextView) rayItemWithLogo.findViewById(R.id.tv_price);
                // Prefixes the member price with the yuan sign and a space; for example, 12.5
                // shows as "￥ 12.5".
                tv_price.setText("￥ "+product.getMemberPrice());

                ImageView img = (ImageView) rayItemWithLogo.findViewById(R.id.imageview_back);
                ImageLoader.getInstance().displayImage(ImageTools.appendImageParams(product.getPicUrl(),200), img, mOptions);

            }
        }else {
            mLlytMonthlyRecommendStorePictureContent.setVisibility(View.GONE);
            mLlProNotList.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Builds the follow request as token parameters. When logged in, storeId 42 with status 1
     * gives CustomerId set to the customer's id, StoreId=42 and AttentionStatus=1. When not logged
     * in, CustomerId and StoreId are both sent as 0, but the status is still passed.
     */
    private RequestParams getAttentionParams(int storeId, int status) {
        RequestParams requestParams = new RequestParams();
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("CustomerId", Constants.hasLogined() ? String.valueOf(Constants.getCustomerId()) : "0");
        map.put("StoreId", Constants.hasLogined() ? String.valueOf(storeId) : "0");
        map.put("AttentionStatus", String.valueOf(status));
        requestParams.setTokenParams(map);
        return requestParams;
    }

    /**
     * Called by MyBannerAdapter for each seller page; it builds a fresh card view on every call.
     */
    private MyBannerAdapter.OnShowItemViewListener mOnShowSalerItemListener = new MyBannerAdapter.OnShowItemViewListener() {

        @Override
        public View onShow(SalerModel data) {
            View view=initSalerItemView(data);
            return view;
        }
    };


    /**
     * Reached through the binder's debouncing listener; it casts context to BaseActivity and reads
     * mModel.
     */
    @OnClick({R.id.mTvMoreSaler})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.mTvMoreSaler:
                UIHelper.startStorePreferential((BaseActivity) context, mModel.getModularId(), mModel.getModularTitle());
                break;
        }
    }

    /**
     * The inner list must not be null, since its size is read directly.
     */
    public void setData(BaseDataBean<MonthlyRecommendModel> data) {

        mModel=data.getData();
        mTvRecommendSalerTitle.setText(mModel.getModularTitle());
        if (mModel.getIsShowMore()==1){
            mTvMoreSaler.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the link's space in the header.
            mTvMoreSaler.setVisibility(View.INVISIBLE);
        }

        mSalerList = mModel.getInnerModelList();
        // A single page or an empty list needs no indicator; INVISIBLE keeps its height in place.
        if (mSalerList.size() <=1) {
            mLinePageIndicator.setVisibility(View.INVISIBLE);
        } else {
            mLinePageIndicator.setVisibility(View.VISIBLE);
        }
        // Caps the banner at six sellers: with ten, subList(0,6) passes the first six as a view
        // backed by the model's list.
        if (mSalerList.size() > 6) {
            List<SalerModel> models=mSalerList.subList(0,6);
            mAdapter.setDatas(models);
        } else {
            mAdapter.setDatas(mSalerList);
        }
        // Re-lays out the pager for the new pages and jumps to page 0, so each setData starts from
        // the first seller.
        mBannerViewpager.requestLayout();
        mBannerViewpager.setCurrentItem(0);

    }

}
