/*
 * Maps each numeric module type of a page's data beans to a layout and, when a row is bound, calls
 * the matching setup method on CustomViewHolder. The constructor registers the type-to-layout
 * pairs, and onCreateDefViewHolder records every holder it creates. convert binds a holder only
 * when its adapter position differs from the one it last stored. refresh clears those stored
 * positions so the next bind fills every holder again. pageType, isCenter, isCache and the anchor
 * click listener are set from outside and passed to the holder methods that use them.
 */
package app.zalletix.view.newrecyclerview.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.view.newrecyclerview.adapter.viewholder.AnchorHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.CustomViewHolder;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseRecyclerAdapter extends BaseMultiItemQuickAdapter<BaseDataBean, CustomViewHolder> {

    /**
     * Page kind passed to several holder methods; it stays 0 until setPageType is called.
     */
    private int pageType;

    /**
     * Context returned by BusinessCommon.scanForActivity in the constructor; type 6 and the
     * default branch cast it to Activity, so those rows need it to be one.
     */
    private Context context;

    /**
     * Passed only to type 300 rows; true unless setCache(false) is called.
     */
    private boolean isCache = true;

    /**
     * Every holder created through onCreateDefViewHolder; this class only adds to it, so refresh
     * reaches all of them.
     */
    private List<CustomViewHolder> viewHolders = new ArrayList<>();

    private int isCenter;

    /**
     * Passed to type 30001 rows; null until setAnchorLister is called.
     */
    private AnchorHolder.ClickItem clickItem;

    private boolean isScrolling;

    /**
     * Sets each recorded holder's stored position to -1, which an adapter position of 0 or more
     * never equals, so hasToConvert reports a change on that holder's next bind; it does not
     * itself trigger a redraw.
     */
    public void refresh() {
        for (CustomViewHolder holder : viewHolders) {
            holder.setmCurrentPositon(-1);
        }
    }

    /**
     * Returns the internal list itself, so callers see holders added later and any change they
     * make affects refresh.
     */
    public List<CustomViewHolder> getCustomViewHolder() {
        return viewHolders;
    }

    public boolean isScrolling() {
        return isScrolling;
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    /**
     * Each addItemType pairs a bean's item type with the layout inflated for it. Several types
     * share one layout (102 and 103, 41 to 43, 300 and 301, 44 and 70) and differ only in their
     * convert case. Type 0 is the only registered type with no case in convert, so it falls to the
     * default branch.
     */
    public BaseRecyclerAdapter(List<? extends BaseDataBean> data, Context context) {
        super(data);
        this.context = BusinessCommon.scanForActivity(context);
        addItemType(50, R.layout.monthly_bannerpager_layout);
        addItemType(501, R.layout.monthly_linear_layout);
        addItemType(502, R.layout.monthly_grid_layout);
        addItemType(100, R.layout.item_singleimg);
        addItemType(102, R.layout.item_divide);
        addItemType(103, R.layout.item_divide);
        addItemType(109, R.layout.item_custom_page_smallpic);
        addItemType(3, R.layout.item_recy);
        addItemType(13, R.layout.view_pager);
        addItemType(5, R.layout.item_custom_page_single_goods_carousel);
        addItemType(6, R.layout.item_custom_page_multitude_goods);
        addItemType(7, R.layout.item_custom_page_live_show);
        addItemType(70, R.layout.item_custom_page_all_branch);
        addItemType(21, R.layout.item_custom_page_v_branch);
        addItemType(12, R.layout.layout_dymatic_item);
        addItemType(10, R.layout.modular_space_decoration);
        addItemType(0, R.layout.item_modular_unknow);//模块为0，表示未知的模块
        addItemType(40, R.layout.layout_store_news);
        addItemType(101, R.layout.item_banner_viewpage);
        addItemType(43, R.layout.item_custom_page_info);
        addItemType(41, R.layout.item_custom_page_info);
        addItemType(44, R.layout.item_custom_page_all_branch);
        addItemType(42, R.layout.item_custom_page_info);
        addItemType(106, R.layout.item_banner_images_viewpage);
        addItemType(104, R.layout.item_banner_more_ad_recycle);
        addItemType(105, R.layout.item_banner_four_pic);
        addItemType(108, R.layout.left_and_right_banner);
        addItemType(107, R.layout.banner_top_bottom);
        addItemType(302, R.layout.item_custom_page_promotion_with_single_pic_carousel);
        addItemType(300, R.layout.item_custom_page_promotion_with_left_slide);
        addItemType(301, R.layout.item_custom_page_promotion_with_left_slide);
        addItemType(510, R.layout.layout_guide_modular);
        addItemType(1001, R.layout.layout_news_arrival);
        addItemType(2001, R.layout.item_main_ad);
        addItemType(30001, R.layout.item_main_anchor);
    }

    public void setPageType(int type) {
        pageType = type;
    }

    public void setIsCenter(int type) {
        isCenter = type;
    }

    public void setCache(boolean cache) {
        this.isCache = cache;
    }

    public boolean isCache() {
        return this.isCache;
    }

    /**
     * 用于刷新数据
     */
    public void resetData(@NonNull List<? extends BaseDataBean> beanList) {
        // Returns without change when either list is null; otherwise the old rows are reported
        // removed, e.g. 8 old rows give a removal of 0 to 7, then beanList replaces them with a
        // full data-set change. Holders keep their stored positions, so also call refresh if rows
        // at unchanged positions must show the new beans.
        if (beanList == null || mData == null) {
            return;
        }
        int size = mData.size();
        mData.clear();
        notifyItemRangeRemoved(0, size);
        mData.addAll(beanList);
        notifyDataSetChanged();
    }

    /**
     * 用于添加数据
     */
    public void setData(@NonNull List<? extends BaseDataBean> beanList) {
        // Appends only when the adapter already holds items; on an empty adapter the call does
        // nothing, so the first page must come from the constructor or resetData.
        if (mData.size() != 0) {
            // The raw cast lets a list of any BaseDataBean subtype pass to addData.
            addData((List) beanList);
        }
    }

    @Override
    protected void convert(CustomViewHolder holder, BaseDataBean item) {
        // The item's position is updated on every bind, before the change check, so it stays
        // current even when view setup is skipped.
        item.setPosition(holder.getLayoutPosition());
        if (hasToConvert(holder)) {
            switch (holder.getItemViewType()) {
                /* *******************************封面列表 开始**************************** **/
                case 100:
                    holder.setSingleView(context, item, holder.getAdapterPosition());
                    break;
                case 102:                       //2分图
                    // The last argument is the split count: 2 here, 3 for type 103 on the same
                    // layout.
                    holder.divideImageHolder(context, item, 2);
                    break;
                case 103:                    //三分图
                    holder.divideImageHolder(context, item, 3);
                    break;
                case 5:                    //单个商品轮播
                    holder.setSingleGoodCarouseHolder(item, pageType, isCenter);
                    break;
                case 109:                    //四图
                    holder.setAdStyleFourPicHolder(item, 5);
                    break;
                case 3:
                    holder.horizontalViewHolder(context, item, pageType, isCenter);
                    break;
                case 13: {
                    holder.viewPagerHolder(item);
                    break;
                }
                case 6:
                    // pageType goes in as a string, and context is cast to Activity.
                    holder.gridViewHolder(item, pageType+"", isCenter,(Activity) context);
                    break;
                case 40:
                    holder.setStoreHotNewsHolder(item, context, pageType);
                    break;
                case 7:
                    holder.liveShowListViewHolder(item);
                    break;
                case 101:                    //banner视图
                    holder.setViewPageBannerHolder(item);
                    break;
                case 43:
                    holder.setStoreNewsWithGoodsHolder(item);
                    break;
                case 41:                    //有标题门店资讯
                    holder.setStoreNewsWithTitleHolder(item);
                    break;
                case 44:                    //有小标题门店资讯
                    holder.setStoreNewsWithSmallTitleHolder(item);
                    break;
                case 42:                    //门店资讯--带小图
                    holder.setStoreNewsWithSmallPicHolder(item, pageType);
                    break;
                case 21:                    //店铺列表
                    holder.setStoreStylePullTableHolder(item, context);
                    break;
                case 70:                    //全部门店
                    holder.allBranceViewHolder(item);
                    break;
                case 10:                    //空格
                    holder.spaceItemHolder(item);
                    break;
                case 106:
                    holder.imagesViewPageHolder(item, item.getModularWidth(), item.getModularHeight());
                    break;
                case 104:                    //更多广告  --RecycleView样式
                    holder.setMoreAdRecycyleViewHolder(item);
                    break;
                case 105:
                    holder.setBannerByStyleFiveHolder(item);
                    break;
                case 107:                    //更多广告  --上下样式
                    holder.setBannerStyleServenHolder(item,mContext);
                    break;
                case 108:                    //更多广告  --左右样式
                    holder.setBannerByStyleEightHolder(item);
                    break;
                case 12:
                    holder.guiderInfoHolder(item, mContext,pageType);
                    break;
                case 302:                    //促销活动头图轮播
                    holder.setPromotionWithSinglePicCarouselViewHolder(item);
                    break;
                case 300:                    //促销活动侧边小图滑动   小图
                    holder.setPromotionWithLeftSlideHolder(item, context, isCache);
                    break;
                case 301:                    //促销活动侧边大图滑动   大图
                    holder.setPromotionWithBigPicLeftSlideHolder(item, context);
                    break;
                /*************************** 下面Modular为主营营销专属activity *******************************/
                case 501:
                    holder.setMonthlyLinearHolder(item);
                    break;
                case 50:
                    holder.setMonthlyBannerPagerHolder(item);
                    break;
                case 502:
                    holder.setMonthlyGridHolder(item);
                    break;
                case 510:                    //新导购版面栏
                    holder.setGuideModularHolder(item);
                    break;
                case 1001:                    //上新好货
                    holder.initNewsArrival(item, context);
                    break;
                case 2001:                    //专区题目
                    holder.initSpecialSale(item, context);
                    break;
                case 30001:
                    holder.setAnchorModularHolder(item, context, clickItem);
                    break;
                default:
                    // Reached by type 0 and by any type without a case of its own.
                    holder.unKnowView((Activity) context);
                    break;
            }
        }
    }

    @Override
    protected CustomViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The library builds the holder from the layout registered for viewType; recording it here
        // is what lets refresh and getCustomViewHolder reach it.
        CustomViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        viewHolders.add(holder);
        return holder;
    }

    // 只有当holder所在位置发生变化时才重新绑定数据
    private boolean hasToConvert(CustomViewHolder holder) {
        // Example: a holder last bound at 4 and now at 4 returns false and keeps its views; moved
        // to 6 it returns true and stores 6, so a following bind at 6 is skipped.
        boolean changed = holder.getAdapterPosition() != holder.getmCurrentPositon();
        holder.setmCurrentPositon(holder.getAdapterPosition());
        return changed;
    }

    public void setAnchorLister(AnchorHolder.ClickItem listener) {
        clickItem = listener;
    }
}
