/*
 * Acts as one RecyclerView holder that can render many home-page module layouts, each through a
 * helper holder kept in its own field. The adapter calls one binding method per item. Most of
 * these methods build their helper once, bound to this itemView, and then pass the item's
 * BaseDataBean to it on every call. A few methods rebuild their helper on each call, and
 * initNewsArrival and initSpecialSale bind views directly through getView. The SparseArray and the
 * current-position field are state kept across binds of this same holder instance.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.model.javabean.homepage.HomeContentBean;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.model.javabean.homepage.NewArrivalBean;
import app.zalletix.view.homepage.NewsArrivalPagerAdapter;
import app.zalletix.view.newrecyclerview.adapter.listener.SingleViewClick;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.module.base.BaseActivity;
import com.viewpagerindicator.LinePageIndicator;

import java.util.List;

public class CustomViewHolder extends BaseViewHolder {
    private UnknowTypeHolder unknowTypeHolder;
    private SingleImageHolder singleImageHolder;
    private DivideImageHolder divideImageHolder;
    private SpaceItemHolder itemHolder;
    private GuiderInfoHolder guiderInfoHolder;
    private HorizontalViewHolder horizontalViewHolder;
    private SmaillPicHorizontalViewHolder fourPicHorizontalViewHolder;
    private AllBranceViewHolder allBranceViewHolder;
    private ImagesViewPageHolder imagesViewPageHolder;
    private GridViewHolder gridViewHolder;
    private ViewPagerHolder viewPagerHolder;
    private LiveShowListViewHolder liveShowListViewHolder;
    private PromotionWithSinglePicCarouselViewHolder promotionWithSinglePicCarouselViewHolder;
    private ViewPageBannerHolder viewPageBannerHolder;
    private StoreHotNewsHolder storeHotNewsHolder;
    private MoreAdRecycyleViewHolder moreAdRecycyleViewHolder;
    private StoreNewsWithSmallPicHolder storeNewsWithSmallPicHolder;
    private StoreNewsWithTitleHolder storeNewsWithTitleHolder;
    private StoreNewsWithGoodsHolder storeNewsWithGoodsHolder;
    private SingleGoodCarouseHolder singleGoodCarouseHolder;
    private BannerByStyleFiveHolder bannerByStyleFiveHolder;
    private BannerByStyleEightHolder bannerByStyleEightHolder;
    private BannerStyleServen styleServen;
    private PromotionWithLeftSlideHolder mPromotionWithLeftSlideHolder;
    private PromotionWithBigPicLeftSlideHolder mPromotionWithBigPicLeftSlideHolder;
    private StoreVViewHolder storeVView;

    private StoreNesWithSmallTitleViewHolder smallNews;

    private MonthlyBannerPageDynamicHolder mMonthlyBannerPageDynamicHolder;
    private MonthlyLinearDynamicViewHolder mMonthlyLinearDynamicViewHolder;
    private MonthlyGridDynamicViewHolder mMonthlyGridDynamicViewHolder;

    private Activity activity;
    private NewGuideInfoHolder newGuideInfoHolder;
    private AnchorHolder anchorHolder;//锚点

    /**
     * Beans already bound by setPromotionWithLeftSlideHolder, keyed by the adapter position at
     * bind time; a position with an entry here is not bound again.
     */
    private SparseArray<BaseDataBean> sp = new SparseArray<>();

    /**
     * Stays -1 until setmCurrentPositon is called; this class only stores and returns the value.
     */
    private int mCurrentPositon = -1;

    public int getmCurrentPositon() {
        return mCurrentPositon;
    }

    public void setmCurrentPositon(int positon) {
        mCurrentPositon = positon;
    }

    public CustomViewHolder(View view) {
        super(view);
    }


    /**
     * 设置视图
     */
    public void setSingleView(Context context, BaseDataBean<List<BannerAdBean>> bean, int position) {
        // A new SingleImageHolder is built on every call, so each bind replaces the previous
        // helper and its click callback.
        singleImageHolder = new SingleImageHolder(itemView, new SingleViewClick() {
            @Override
            public void onClick(int position) {

            }
        });
        singleImageHolder.setPosition(context, bean, position);
    }

    /**
     * Only records the activity and creates the helper once; no bean is bound for an unknown item
     * type.
     */
    public void unKnowView(Activity activity) {
        this.activity = activity;
        if (unknowTypeHolder == null) {
            unknowTypeHolder = new UnknowTypeHolder(itemView, activity);
        }
    }

    public void horizontalViewHolder(Context context, BaseDataBean<HomeGoodsModulesBean> baseDataBean, int pageType, int isCenter) {
        // pageType and isCenter are fixed when the helper is first built; later calls with other
        // values only change the data passed to setData.
        if (horizontalViewHolder == null) {
            horizontalViewHolder = new HorizontalViewHolder(context, itemView, pageType, isCenter);
        }

        horizontalViewHolder.setData(baseDataBean);

    }

    public void spaceItemHolder(BaseDataBean<SpaceItemBean> spaceItemBean) {
        if (itemHolder == null) {
            // SpaceItemHolder is given this holder itself rather than itemView.
            itemHolder = new SpaceItemHolder(this);
        }

        itemHolder.setData(spaceItemBean);
    }

    public void guiderInfoHolder(BaseDataBean<HomeHeadBean> baseDataBean, Context context, int pageType) {
        if (guiderInfoHolder == null) {
            // The guider flag is read from the first bean only. That bean's getData() must be
            // non-null here, and later beans with a different guider id keep the flag chosen on
            // the first call.
            guiderInfoHolder = new GuiderInfoHolder(itemView, context, baseDataBean.getData().getGuiderId() > 0);
        }

        guiderInfoHolder.setData(baseDataBean, pageType);
    }


    /**
     * size is passed on to DivideImageHolder, which pads the list to that length and hides the
     * third image slot when size is 2.
     */
    public void divideImageHolder(Context context, BaseDataBean baseDataBean, int size) {
        if (divideImageHolder == null) {
            divideImageHolder = new DivideImageHolder(context, itemView);
        }

        divideImageHolder.setData(baseDataBean, size);
    }

    /**
     * AD四分类
     */
    public void setAdStyleFourPicHolder(BaseDataBean dataBean, int count) {
        if (fourPicHorizontalViewHolder == null) {
            // count is fixed at first creation; later calls with another count still reuse this
            // helper.
            fourPicHorizontalViewHolder = new SmaillPicHorizontalViewHolder(
                    itemView, count);

        }
        fourPicHorizontalViewHolder.setData(dataBean);
    }

    /**
     * 查看全部
     */
    public void allBranceViewHolder(BaseDataBean baseDataBean) {
        if (allBranceViewHolder == null) {
            allBranceViewHolder = new AllBranceViewHolder(itemView);

        }
        allBranceViewHolder.setData(baseDataBean);
    }


    public void imagesViewPageHolder(BaseDataBean baseDataBean, int bannerWidth, int bannerHeight) {
        // Unlike most methods here, the pager helper is rebuilt on every call and receives the
        // banner width and height passed in by the caller.
        imagesViewPageHolder = new ImagesViewPageHolder(itemView);
        imagesViewPageHolder.setViewDateAndSize(baseDataBean, bannerWidth, bannerHeight);
    }

    public void gridViewHolder(BaseDataBean baseDataBean, String pageType, int isCenter, Activity activity) {
        // Also rebuilt on each bind. The activity goes to the constructor, and the page type and
        // centering flag are passed with each bind.
        gridViewHolder = new GridViewHolder(itemView, activity);
        gridViewHolder.setData(baseDataBean, pageType, isCenter);
    }

    public void viewPagerHolder(BaseDataBean dataBean) {
        if (viewPagerHolder == null) {
            viewPagerHolder = new ViewPagerHolder(itemView);
        }
        viewPagerHolder.setData(dataBean);
    }

    public void liveShowListViewHolder(BaseDataBean data) {

        if (liveShowListViewHolder == null) {
            liveShowListViewHolder = new LiveShowListViewHolder(itemView);
        }
        liveShowListViewHolder.setData(data);

    }

    public void setPromotionWithSinglePicCarouselViewHolder(BaseDataBean baseDataBean) {
        if (promotionWithSinglePicCarouselViewHolder == null) {
            promotionWithSinglePicCarouselViewHolder = new PromotionWithSinglePicCarouselViewHolder(itemView);
        }
        promotionWithSinglePicCarouselViewHolder.setData(baseDataBean);
    }

    public void setViewPageBannerHolder(BaseDataBean baseDataBean) {
        if (viewPageBannerHolder == null) {
            viewPageBannerHolder = new ViewPageBannerHolder(itemView);
        }
        // The banner height comes from the bean's own modular height, not from a caller argument.
        viewPageBannerHolder.setBannerData(baseDataBean, baseDataBean.getModularHeight());
    }

    public void setStoreHotNewsHolder(BaseDataBean dataBean, Context context, int pageType) {
        if (storeHotNewsHolder == null) {
            storeHotNewsHolder = new StoreHotNewsHolder(itemView, context, pageType);
        }
        storeHotNewsHolder.setHotNewsData(dataBean);
    }

    public void setMoreAdRecycyleViewHolder(BaseDataBean baseDataBean) {
        if (moreAdRecycyleViewHolder == null) {
            moreAdRecycyleViewHolder = new MoreAdRecycyleViewHolder(itemView);
        }
        // The recycler's width and height both come from the bean itself.
        moreAdRecycyleViewHolder.initRecycle(baseDataBean, baseDataBean.getModularWidth(), baseDataBean.getModularHeight());
    }

    public void setStoreNewsWithSmallPicHolder(BaseDataBean baseDataBean, int pageType) {
        if (storeNewsWithSmallPicHolder == null) {
            storeNewsWithSmallPicHolder = new StoreNewsWithSmallPicHolder(itemView, pageType);
        }
        storeNewsWithSmallPicHolder.setData(baseDataBean);
    }

    public void setStoreNewsWithTitleHolder(BaseDataBean baseDataBean) {
        if (storeNewsWithTitleHolder == null) {
            storeNewsWithTitleHolder = new StoreNewsWithTitleHolder(itemView);
        }
        storeNewsWithTitleHolder.setData(baseDataBean);
    }

    public void setStoreNewsWithGoodsHolder(BaseDataBean baseDataBean) {
        if (storeNewsWithGoodsHolder == null) {
            storeNewsWithGoodsHolder = new StoreNewsWithGoodsHolder(itemView);
        }
        storeNewsWithGoodsHolder.setData(baseDataBean);
    }

    public void setSingleGoodCarouseHolder(BaseDataBean dataBean, int pageType, int isCenter) {
        if (singleGoodCarouseHolder == null) {
            singleGoodCarouseHolder = new SingleGoodCarouseHolder(itemView, pageType, isCenter);
        }
        singleGoodCarouseHolder.setData(dataBean);
    }

    public void setBannerByStyleFiveHolder(BaseDataBean dataBean) {
        if (bannerByStyleFiveHolder == null) {
            bannerByStyleFiveHolder = new BannerByStyleFiveHolder(itemView);
        }
        bannerByStyleFiveHolder.setData(dataBean);
    }

    public void setBannerByStyleEightHolder(BaseDataBean dataBean) {
        if (bannerByStyleEightHolder == null) {
            bannerByStyleEightHolder = new BannerByStyleEightHolder(itemView);
        }
        bannerByStyleEightHolder.setData(dataBean);
    }

    public void setBannerStyleServenHolder(BaseDataBean dataBean, Context context) {

        if (styleServen == null) {
            // BannerStyleServen is built with no view; this holder is handed to setData on each
            // call instead.
            styleServen = new BannerStyleServen();
        }
        styleServen.setData(this, dataBean, context);

    }

    public void setPromotionWithLeftSlideHolder(BaseDataBean dataBean, Context context, boolean isCache) {
        if (mPromotionWithLeftSlideHolder == null) {
            mPromotionWithLeftSlideHolder = new PromotionWithLeftSlideHolder(context, itemView);
        }
        // Binds only when no bean is recorded for the current adapter position. A non-cache bind
        // records the bean, so later calls for that position are skipped. A cache bind shows the
        // data without recording it, so the next call at that position binds again. For example,
        // calls at position 4 with isCache true and then false both bind, and a third call at
        // position 4 is skipped.
        if (sp.get(getAdapterPosition()) == null) {
            if (!isCache) {
                sp.put(getAdapterPosition(), dataBean);
            }
            mPromotionWithLeftSlideHolder.setData(dataBean, isCache);
        }

    }

    public void setPromotionWithBigPicLeftSlideHolder(BaseDataBean dataBean, Context context) {
        if (mPromotionWithBigPicLeftSlideHolder == null) {
            // Built from the context alone, without itemView.
            mPromotionWithBigPicLeftSlideHolder = new PromotionWithBigPicLeftSlideHolder(context);
        }
        mPromotionWithBigPicLeftSlideHolder.setData(dataBean);
    }

    public void initNewsArrival(BaseDataBean dataBean, Context context) {
        // The bean must hold a HomeContentBean. Its new-item list must be non-null, because its
        // size is read below without a null check.
        HomeContentBean homeContentBean = (HomeContentBean) dataBean.getData();
        LinearLayout newsArrivalLl = (LinearLayout) getView(R.id.layout_news_arrival_ll);
        TextView moreNewsArrivalTv = (TextView) getView(R.id.tv_news_arrival_more);
        // The "more" label is shown only when the flag equals 1; any other value hides it.
        if (homeContentBean.getIsNewProduct() == 1) {//是否显示“更多新品”

            newsArrivalLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            moreNewsArrivalTv.setVisibility(View.VISIBLE);
        } else {
            moreNewsArrivalTv.setVisibility(View.GONE);
        }

        LinePageIndicator newsArrivalIndicator = (LinePageIndicator) getView(R.id.layout_news_arrival_indicator);
        // The cast requires the context passed in to be a BaseActivity.
        NewsArrivalPagerAdapter newsArrivalPagerAdapter = new NewsArrivalPagerAdapter((BaseActivity) context);//产品海报：新品上市

        ViewPager newsArrivalViewPager = (ViewPager) getView(R.id.layout_news_arrival_viewpager);
        //海报图：新品上市
        int newsArrivalWidth = DimensUtil.getDisplayWidth(context) - DimensUtil.dpToPixels(context, 30);
        newsArrivalViewPager.getLayoutParams().height = newsArrivalWidth * 35 / 69;
        newsArrivalViewPager.setAdapter(newsArrivalPagerAdapter);

        // The whole section is hidden when there are no new items. Otherwise the items are loaded
        // into the adapter and the pager is reset to its first page before the indicator is
        // attached.
        if (homeContentBean.getNewLocalItems().size() > 0) {
            newsArrivalLl.setVisibility(View.VISIBLE);

            newsArrivalPagerAdapter.setNewArrivalBeen(homeContentBean.getNewLocalItems());
            newsArrivalViewPager.setAdapter(newsArrivalPagerAdapter);
            newsArrivalViewPager.setCurrentItem(0);
            newsArrivalIndicator.setViewPager(newsArrivalViewPager);
        } else {
            newsArrivalLl.setVisibility(View.GONE);
        }

        // For zero or one item the indicator is made INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        if (homeContentBean.getNewLocalItems().size() > 1) {
            newsArrivalIndicator.setVisibility(View.VISIBLE);
        } else {
            newsArrivalIndicator.setVisibility(View.INVISIBLE);
        }
    }


    public void initSpecialSale(BaseDataBean dataBean, Context context) {
        // This is an unchecked cast, so the bean's data must be a List of NewArrivalBean; only its
        // first entry is ever shown.
        List<NewArrivalBean> bannerUrlList = (List<NewArrivalBean>) dataBean.getData();
        final LinearLayout advertiseLl = (LinearLayout) getView(R.id.llyt_ad);
        // Hidden first, then shown again below only when the list has at least one banner.
        advertiseLl.setVisibility(View.GONE);
        ImageView specialSalesIv = (ImageView) getView(R.id.head_home_fragment_special_sales_banner_iv);
        // The banner height is a third of the display width; for example, a 1080px-wide display
        // gives 360px.
        specialSalesIv.getLayoutParams().height = DimensUtil.getDisplayWidth(context) / 3;
        specialSalesIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        if (bannerUrlList.size() > 0) {
            NewArrivalBean specialModel = bannerUrlList.get(0);
            advertiseLl.setVisibility(View.VISIBLE);
            WelreVioImageLoader.getInstance().loadImage(specialModel.getBannerUrl(), R.drawable.list_loading_special_banner, specialSalesIv);
        } else {
            advertiseLl.setVisibility(View.GONE);
        }
    }

    public void setStoreStylePullTableHolder(BaseDataBean dataBean, Context context) {
        if (storeVView == null) {
            storeVView = new StoreVViewHolder(itemView, context);
        }
        storeVView.setData(dataBean);
    }

    public void setStoreNewsWithSmallTitleHolder(BaseDataBean dataBean) {
        if (smallNews == null) {
            smallNews = new StoreNesWithSmallTitleViewHolder(itemView);
        }
        smallNews.setData(dataBean);
    }

    public void setMonthlyBannerPagerHolder(BaseDataBean dataBean) {
        if (mMonthlyBannerPageDynamicHolder == null) {
            mMonthlyBannerPageDynamicHolder = new MonthlyBannerPageDynamicHolder(itemView);
        }
        mMonthlyBannerPageDynamicHolder.setData(dataBean);
    }

    public void setMonthlyLinearHolder(BaseDataBean dataBean) {
        if (mMonthlyLinearDynamicViewHolder == null) {
            mMonthlyLinearDynamicViewHolder = new MonthlyLinearDynamicViewHolder(itemView);
        }
        mMonthlyLinearDynamicViewHolder.setData(dataBean);
    }

    public void setMonthlyGridHolder(BaseDataBean dataBean) {
        if (mMonthlyGridDynamicViewHolder == null) {
            mMonthlyGridDynamicViewHolder = new MonthlyGridDynamicViewHolder(itemView);
        }
        mMonthlyGridDynamicViewHolder.setData(dataBean);
    }

    public void setGuideModularHolder(BaseDataBean item) {
        if (newGuideInfoHolder == null) {
            newGuideInfoHolder = new NewGuideInfoHolder(itemView);
        }
        newGuideInfoHolder.setData(item);
    }


    public void setAnchorModularHolder(BaseDataBean item, Context context, AnchorHolder.ClickItem clickItem) {
        if (anchorHolder == null) {
            anchorHolder = new AnchorHolder(itemView, context);
            // The floating flag and click callback are applied only when the helper is first
            // created. A clickItem passed on a later call is ignored, and a null one leaves no
            // callback set.
            anchorHolder.setIsFloadting(1);
            if (clickItem != null) {
                AnchorHolder.setClickItem(anchorHolder, clickItem);
            }
        }
        anchorHolder.setTheData(item);
    }

}
