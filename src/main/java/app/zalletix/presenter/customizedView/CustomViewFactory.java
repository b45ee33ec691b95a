/*
 * Turns one module description from the custom-page JSON into an Android View. There is one static
 * builder per module kind, and CustomViewManager picks among them by modularType. Each builder
 * converts the JSON or bean into its own data class, then switches on the module style to choose a
 * concrete view. Any style a builder does not handle falls back to the placeholder from
 * unKnowModularView. Several builders drive their view object in the same order: create the view,
 * set its data, call destoryView, then return the view created first. The quick-entry and spacing
 * builders also post a wrapped copy of their data on the default EventBus.
 */
package app.zalletix.presenter.customizedView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.model.javabean.customizedView.CustomModularBean;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.model.javabean.liveShow.LiveShowBean;
import app.zalletix.view.customizedView.AllBranceView;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.customizedView.BannerView;
import app.zalletix.view.customizedView.InfoWithGoodsView;
import app.zalletix.view.customizedView.InfoWithSmallPicView;
import app.zalletix.view.customizedView.InfoWithTitleView;
import app.zalletix.view.customizedView.LeftSlideGoodsView;
import app.zalletix.view.customizedView.LiveShowView;
import app.zalletix.view.customizedView.MultitudeGoodsView;
import app.zalletix.view.customizedView.PromotionWithBigPicLeftSlideView;
import app.zalletix.view.customizedView.PromotionWithLeftSlideView;
import app.zalletix.view.customizedView.PromotionWithSinglePicCarouselView;
import app.zalletix.view.customizedView.QuickDefaultView;
import app.zalletix.view.customizedView.QuickGridView;
import app.zalletix.view.customizedView.SingleGoodsCarouselView;
import app.zalletix.view.newrecyclerview.adapter.viewholder.StoreHotNewsHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.UnknowTypeHolder;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.JsonAnalysis;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state; every builder is static and makes a fresh view on each call.
 */
public class CustomViewFactory {

    /**
     * Converts the module's data list into banner ads and picks a layout from modularStyle. The
     * width arrives as a string and is converted with BaseParser.parseInt for styles 4, 6 and 7,
     * while the height is passed unchanged. Any style outside 0 to 8 yields the placeholder.
     */
    public static View createBannerView(Context context, CustomModularBean modularBean) {
        View llbannerView;
        JsonAnalysis<BannerAdBean> analysis = new JsonAnalysis<>();
        // The parsed list is used as is; style 0 gives the unknown-module view when it has no ad.
        List<BannerAdBean> adModelList = analysis.listFromJson(modularBean.getModularDataList(), BannerAdBean.class);
        switch (modularBean.getModularStyle()) {
            case 0://单图
                // Style 0 shows only the first ad, so a list of three ads still produces a single
                // banner built from element 0.
                llbannerView = adModelList.isEmpty() ? unKnowModularView(context) : BannerFactory.getInstance(context).singleBannerView(context, modularBean.getModularHeight(), adModelList.get(0));
                break;
            case 1://一列多条
            case 2://二列多条
            case 3://三列多条
                // Styles 1 to 3 share BannerView, which receives the style number itself and so is
                // the one place where the three differ.
                llbannerView = new BannerView(context);
                ((BannerView) llbannerView).setBannerData((Activity) context, modularBean.getModularStyle(), adModelList, modularBean.getModularHeight());
                break;
            case 4://多图对滑
                llbannerView = BannerFactory.getInstance(context).moreAdRecycle(context, modularBean.getModularHeight(), BaseParser.parseInt(modularBean.getModularWidth()), adModelList);
                break;
            case 5://多图左右轮滑
                llbannerView = BannerFactory.getInstance(context).moreBannerView(context, modularBean.getModularHeight(), adModelList, modularBean.getModularStyle());
                break;
            case 6://多图左右自动轮滑
                // Styles 6 and 8 go through static BannerFactory methods, while the other banner
                // styles first obtain the instance with getInstance(context).
                llbannerView = BannerFactory.autoRunBannerView(context, BaseParser.parseInt(modularBean.getModularWidth()), modularBean.getModularHeight(), adModelList, modularBean.getModularStyle());
                break;
            case 7://多图上下轮滑
                llbannerView = BannerFactory.getInstance(context).topAndBottomBanner(context, BaseParser.parseInt(modularBean.getModularWidth()), modularBean.getModularHeight(), adModelList);
                break;
            case 8:
                llbannerView = BannerFactory.leftAndRightBanner(context, modularBean.getModularHeight(), adModelList);
                break;
            default:
                llbannerView = unKnowModularView(context);
                break;
        }
        return llbannerView;
    }

    /**
     * Re-serialises the whole module object and converts it into HomeGoodsModulesBean, then
     * selects a goods view from type and style. The pageType is passed on to whichever goods view
     * is chosen.
     */
    static View createGoodsView(Context context, JSONObject jsonObject,String pageType) {
        View goodsView = null;

        HomeGoodsModulesBean mHomeGoodsModulesBean = JSON.parseObject(jsonObject.toJSONString(), HomeGoodsModulesBean.class);
        //左滑商品
        if ((mHomeGoodsModulesBean.getModularType() == 1) && (mHomeGoodsModulesBean.getModularStyle() == 0 || mHomeGoodsModulesBean.getModularStyle() == 3)) {
            LeftSlideGoodsView goodsview = new LeftSlideGoodsView(context);
            // showView runs before setData, so the data is filled into a view that already exists,
            // and that same view is returned.
            goodsView = goodsview.showView();
            goodsview.setData(mHomeGoodsModulesBean,pageType);
        }
        //多图商品
        else if ((mHomeGoodsModulesBean.getModularType() == 1) && (mHomeGoodsModulesBean.getModularStyle() == 1)) {
            MultitudeGoodsView multitudeGoodsView=new MultitudeGoodsView(context);
            goodsView=multitudeGoodsView.showView();
            multitudeGoodsView.setData(mHomeGoodsModulesBean,pageType);
        }
        //单品轮播
        else if ((mHomeGoodsModulesBean.getModularType() == 1) && (mHomeGoodsModulesBean.getModularStyle() == 2)) {
            SingleGoodsCarouselView singleGoodsCarouselView = new SingleGoodsCarouselView(context);
            goodsView=singleGoodsCarouselView.showView();
            singleGoodsCarouselView.setData(mHomeGoodsModulesBean,pageType);
        } else {
            goodsView = unKnowModularView(context);
        }
        return goodsView;
    }

    /**
     * Builds the style-0 information module through StoreHotNewsHolder. It returns null when the
     * JSON string is empty, and CustomViewManager adds that null to its list as it is.
     */
    static View createStoreNewsView(Context context, JSONObject analysis) {
        View StoreNewsView = null;
        if (!StringUtils.isEmpty(analysis.toJSONString())) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_store_news, null);
            StoreHotNewsHolder holder = new StoreHotNewsHolder(view, context, 10);
            JsonAnalysis<InfoBean> infoBeanJsonAnalysis = new JsonAnalysis<>();
            InfoBean infoBean = infoBeanJsonAnalysis.fromJson(analysis.toJSONString(), InfoBean.class);
            // Wraps the bean together with its type and style in the BaseDataBean shape that
            // setHotNewsData takes. The holder's item view is what is returned.
            BaseDataBean<InfoBean> dataBean = new BaseDataBean<>();
            dataBean.setModularStyle(infoBean.getModularStyle());
            dataBean.setModularType(infoBean.getModularType());
            dataBean.setData(infoBean);
            holder.setHotNewsData(dataBean);
            StoreNewsView = holder.getItemView();
        }
        return StoreNewsView;
    }

    /**
     * Handles information modules whose style is not 0. The style is a string converted with
     * BaseParser.parseInt, so "2" selects the small-picture view, and any value other than 1, 2 or
     * 3 gives the placeholder. An empty JSON string gives null.
     */
    static View createHotNewsView(Context context, JSONObject analysis) {
        View hotNewsView;
        if (StringUtils.isEmpty(analysis.toJSONString())) {
            hotNewsView = null;
        } else {
            JsonAnalysis<InfoBean> infoBeanJsonAnalysis = new JsonAnalysis<>();
            InfoBean infoBean = infoBeanJsonAnalysis.fromJson(analysis.toJSONString(), InfoBean.class);
            switch (BaseParser.parseInt(infoBean.getModularStyle())) {
                case 1:
                    InfoWithTitleView mInfoWithTitleView = new InfoWithTitleView(context);
                    // The view from createView is kept and returned even though destoryView is
                    // called on its owner right after setData.
                    hotNewsView = mInfoWithTitleView.createView();
                    mInfoWithTitleView.setData(infoBean);
                    mInfoWithTitleView.destoryView();
                    break;
                case 2:
                    InfoWithSmallPicView mInfoWithSmallPicView = new InfoWithSmallPicView(context);
                    hotNewsView = mInfoWithSmallPicView.createView();
                    mInfoWithSmallPicView.setData(infoBean);
                    mInfoWithSmallPicView.destoryView();
                    break;
                case 3:
                    InfoWithGoodsView infoWithGoodsView = new InfoWithGoodsView(context);
                    hotNewsView = infoWithGoodsView.createView();
                    infoWithGoodsView.setData(infoBean);
                    infoWithGoodsView.destoryView();
                    break;
                default:
                    hotNewsView = unKnowModularView(context);
                    break;
            }
        }
        return hotNewsView;
    }

    /**
     * Follows the same create, set data, destroy pattern as the information builder, and also
     * returns null for an empty JSON string. pageType reaches only styles 0 and 2 through
     * setPageType, which must run before createView; style 1 never receives it.
     */
    static View createPromotionView(Context context, JSONObject json,String pageType) {
        View promotionView;
        if (StringUtils.isEmpty(json.toJSONString())) {
            promotionView = null;
        } else {
            JsonAnalysis<PromotionpBean> analysis = new JsonAnalysis<>();
            PromotionpBean promotionpBean = analysis.fromJson(json.toJSONString(), PromotionpBean.class);
            switch (BaseParser.parseInt(promotionpBean.getModularStyle())) {
                case 0://左滑1图2商品
                    PromotionWithLeftSlideView promotionWithLeftSlideView = new PromotionWithLeftSlideView(context);
                    promotionWithLeftSlideView.setPageType(pageType);
                    promotionView = promotionWithLeftSlideView.createView();
                    promotionWithLeftSlideView.setData(promotionpBean);
                    promotionWithLeftSlideView.destoryView();
                    break;
                case 1://左滑1图1商品
                    PromotionWithBigPicLeftSlideView promotionWithBigPicLeftSlideView = new PromotionWithBigPicLeftSlideView(context);
                    promotionView = promotionWithBigPicLeftSlideView.createView();
                    promotionWithBigPicLeftSlideView.setData(promotionpBean);
                    promotionWithBigPicLeftSlideView.destoryView();
                    break;
                case 2://单图轮播
                    PromotionWithSinglePicCarouselView promotionWithSinglePicCarouselView = new PromotionWithSinglePicCarouselView(context);
                    promotionWithSinglePicCarouselView.setPageType(pageType);
                    promotionView = promotionWithSinglePicCarouselView.createView();
                    promotionWithSinglePicCarouselView.setData(promotionpBean);
                    promotionWithSinglePicCarouselView.destoryView();
                    break;
                default:
                    promotionView = unKnowModularView(context);
                    break;
            }
        }
        return promotionView;
    }


    /**
     * Always returns the inflated layout. When modularModel is null or its data list is empty, the
     * children keep the layout's initial visibility, and no event or callback happens.
     */
    public static View createQuickEntryView(Context context, CustomModularBean modularModel, CustomViewListFace listFace) {
        View quickView;
        View guiderView = LayoutInflater.from(context).inflate(R.layout.layout_dymatic_item, null);
        QuickGridView quickGridView = (QuickGridView) guiderView.findViewById(R.id.quick_grid_view);
        QuickDefaultView defaultGuiderLayout = (QuickDefaultView) guiderView.findViewById(R.id.default_quick_view);
        if (modularModel != null && !StringUtils.isEmpty(modularModel.getModularDataList())) {
            // The grid is cleared before the new data is parsed. Only element 0 of the data array
            // is used; any further entries are ignored.
            quickGridView.clean();
            JSONArray array = JSONArray.parseArray(modularModel.getModularDataList());
            if (array.size() != 0) {
                String json = array.getString(0);
                HomeHeadBean model = JSON.parseObject(json, HomeHeadBean.class);
                BaseDataBean<HomeHeadBean> beanBaseDataBean = new BaseDataBean<>();
                beanBaseDataBean.setData(model);
                beanBaseDataBean.setModularType(String.valueOf(modularModel.getModularType()));
                beanBaseDataBean.setModularStyle(String.valueOf(modularModel.getModularStyle()));
                // Posted before the views are configured. Subscribers receive type and style as
                // strings, so style 1 arrives as "1".
                EventBus.getDefault().post(beanBaseDataBean);
                // Style 1 shows the grid filled with the model and hides the default view. Any
                // other style shows the default view, with no data set on it here.
                if (modularModel.getModularStyle() == 1) {
                    quickGridView.setVisibility(View.VISIBLE);
                    quickGridView.setData(1, model);
                    defaultGuiderLayout.setVisibility(View.GONE);
                } else {
                    defaultGuiderLayout.setVisibility(View.VISIBLE);
                    quickGridView.setVisibility(View.GONE);
                }
                // listFace must be non-null whenever there is data. It receives the whole layout,
                // and only after that is the dymatic_item_view child hidden.
                listFace.showGuiderTabs(model, guiderView);
                guiderView.findViewById(R.id.dymatic_item_view).setVisibility(View.GONE);
            }
        }
        quickView = guiderView;
        return quickView;
    }

    /**
     * Defaults are a 10-unit height and a light grey colour. A data entry replaces the height even if
     * the field is missing, which would leave height 0; a missing or malformed colour keeps the default.
     */
    static View createSpaceView(Context context, CustomModularBean modularBean) {
        int spacingHeight = 10;
        String spacingColor = "#f4f4f4";
        if (!StringUtils.isEmpty(modularBean.getModularDataList())) {
            JSONArray array = JSONArray.parseArray(modularBean.getModularDataList());
            if (array.size() != 0) {
                String json = array.getString(0);
                JSONObject spaceObject = JSONObject.parseObject(json);
                spacingHeight = spaceObject.getIntValue("spacingHeight");
                String color = spaceObject.getString("spacingColor");
                if (!StringUtils.isEmpty(color)) {
                    try {
                        // Color.parseColor is called only to validate the string; its result is
                        // discarded, and a rejected string throws IllegalArgumentException.
                        Color.parseColor(color);
                        spacingColor = color;
                    } catch (IllegalArgumentException e) {
                        // keep the default colour
                    }
                }
                SpaceItemBean itemBean=new SpaceItemBean();
                itemBean.setSpacingColor(spacingColor);
                // The height is stored as text, so 10 becomes "10".
                itemBean.setSpacingHeight(""+spacingHeight);

                BaseDataBean<SpaceItemBean> dataBeans = new BaseDataBean<>();
                dataBeans.setData(itemBean);
                dataBeans.setModularType(String.valueOf(modularBean.getModularType()));
                dataBeans.setModularStyle( String.valueOf(modularBean.getModularStyle()));
                // The event is posted only when the data array has an entry; with the default
                // values nothing is posted.
                EventBus.getDefault().post(dataBeans);
            }
        }
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        // The stored height is halved with integer division before the dp conversion: 10 gives 5
        // dp, 15 gives 7 dp, and 1 gives 0 dp.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DimensUtil.dpToPixels(context, spacingHeight / 2));
        view.setLayoutParams(layoutParams);
        // The colour was checked above, so it is always a parseable string here.
        view.setBackgroundColor(Color.parseColor(spacingColor));
        View itemView = new View(context);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1);
        itemView.setLayoutParams(params);
        itemView.setBackgroundColor(context.getResources().getColor(R.color.ordinary_border_color));
        view.addView(itemView);
        return view;
    }


    /**
     * Unlike the information and promotion builders there is no empty-string check; the view is
     * built in the same create, set data, destroy order.
     */
    static View createLiveView(Context context, JSONObject jsonObject) {
        View liveShowView;
        JsonAnalysis<LiveShowBean> analysis = new JsonAnalysis<>();
        LiveShowBean liveShowBean = analysis.fromJson(jsonObject.toJSONString(), LiveShowBean.class);
        LiveShowView liveView = new LiveShowView(context);
        liveShowView = liveView.createView();
        liveView.setData(liveShowBean);
        liveView.destoryView();
        return liveShowView;
    }

    /**
     * Same pattern as the live builder, with BrandStoreBean and AllBranceView.
     */
    static View createBrandStoreView(Context context, JSONObject jsonObject) {
        View liveShowView;
        JsonAnalysis<BrandStoreBean> analysis = new JsonAnalysis<>();
        BrandStoreBean brandStoreBean = analysis.fromJson(jsonObject.toJSONString(), BrandStoreBean.class);
        AllBranceView liveView = new AllBranceView(context);
        liveShowView = liveView.createView();
        liveView.setData(brandStoreBean);
        liveView.destoryView();
        return liveShowView;
    }

    /**
     * Inflates a new placeholder on every call. The cast requires the context to be an Activity.
     */
    static View unKnowModularView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_modular_unknow, null);
        UnknowTypeHolder holder = new UnknowTypeHolder(view, (Activity) context);
        return holder.getItemView();
    }
}
