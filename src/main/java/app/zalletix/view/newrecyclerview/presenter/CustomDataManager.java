/*
 * Turns a JSON array of page modules into an ordered list of BaseDataBean rows, each tagged with
 * modularType and modularStyle strings. parseViewData walks the array and builds at most one row
 * per module. Through setAnchorData it records anchor entries in the shared listAnchor field, and
 * in flow mode it may insert an anchor-bar row. It then hands the rows to CustomDataCallback, or
 * reports requestError for an empty input. parseOldHomeData and parseOldMainDataProduct build
 * fixed layouts from an older response shape and return them directly, placing spacer rows from
 * space between sections. onDestroy drops the callback, so later parseViewData calls return
 * without reporting anything.
 */
package app.zalletix.view.newrecyclerview.presenter;

import app.zalletix.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.model.javabean.customizedView.CustomModularBean;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.model.javabean.homepage.ArticleInfoBean;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.model.javabean.homepage.HomeContentBean;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.model.javabean.homepage.NewArrivalBean;
import app.zalletix.model.javabean.liveShow.LiveShowBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.homepage.view.monthlyrecommend.MonthlyRecommendModel;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.module.util.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Keeps the rows and anchors of the most recent parseViewData call between calls; each parse
 * resets both, so getAnchorData and getFirstAnchorList reflect only the latest page.
 */
public class CustomDataManager {

    private int itemTypeXml;
    private CustomDataCallback callback;
    /**
     * Replaced with a new instance on every parseViewData call, so a receiver should keep the list
     * passed to requestSuccess rather than expect this field to be refilled.
     */
    private List<BaseDataBean> list = new ArrayList<>();
    /**
     * Anchor entries hold only a name and a position. The position is the module's row index in
     * the parsed list, as passed by parseViewData.
     */
    private List<BaseDataBean> listAnchor = new ArrayList<>();
    private BaseDataBean<List<BannerAdBean>> bannerData = new BaseDataBean<>();
    /**
     * These values are matched against each module's modularType; space writes 5 and
     * parseOldHomeData writes 0, 4 and 2, so rows built locally carry the same type codes as
     * spacer, banner, hot-news and quick rows parsed from the server.
     */
    static final int TEMPLATE_BANNER = 0;
    static final int TEMPLATE_GOODS = 1;
    static final int TEMPLATE_QUICK = 2;
    static final int TEMPLATE_PROMOTION = 3;
    static final int TEMPLATE_HOT_NEWS = 4;
    static final int TEMPLATE_SPACE = 5;
    static final int TEMPLATE_LIVE = 6;
    static final int TEMPLATE_STORE = 7;

    /**
     * A null callback makes parseViewData return immediately without parsing.
     */
    public CustomDataManager(CustomDataCallback callback) {
        this.callback = callback;
    }

    public BaseDataBean<List<BannerAdBean>> getDataOfADBanner() {
        return bannerData;
    }

    public int getItemTypeID() {
        return itemTypeXml;
    }

    /**
     * json数据解析 并且把item对应相应的布局类
     */
    public void parseViewData(String jsonArrayData) {
        // With no callback there is nowhere to deliver results, so even the error report for empty
        // input is skipped.
        if (callback == null) {
            return;
        }
        if (StringUtils.isEmpty(jsonArrayData)) {
            if (callback != null) {
                callback.requestError();
            }
            return;
        }
        // The previous list, which was handed to requestSuccess earlier, is emptied before the
        // field points to a fresh list, so any receiver still holding it sees it become empty.
        if (list.size() > 0) {
            list.clear();
            list = null;
        }
        list = new ArrayList<>();
        // Anchors are cleared on each parse so that positions from an earlier page cannot leak
        // into the new one.
        listAnchor.clear();
        JSONArray array = JSON.parseArray(jsonArrayData);
        if (array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                // fastjson's getIntValue yields 0 for a missing key, so a module without
                // modularType falls into the banner branch.
                int modularType = jsonObject.getIntValue("modularType");
                // Index the module's row will take if one is added; for example, after three rows
                // have been added, row is 3, and that value is stored as the anchor position.
                int row = list.size();

                // Shared by the quick, space and default branches; the other branches create their
                // own parser or call JSON.parseObject directly.
                JsonAnalysis<CustomModularBean> jsonAnalysis = new JsonAnalysis<>();
                jsonAnalysis.setJsonType(1);
                switch (modularType) {
                    case TEMPLATE_BANNER:
                        //解析接口中的modularDataList字段
                        CustomModularBean modularModel = JSON.parseObject(jsonObject.toJSONString(), CustomModularBean.class);
                        BaseDataBean<List<BannerAdBean>> bannerAdBaseDataBean = new BaseDataBean<>();
                        // Layout attributes are copied onto the row as strings, so size and the
                        // fixed flag travel with the parsed banner list.
                        bannerAdBaseDataBean.setModularType(String.valueOf(modularModel.getModularType()));
                        bannerAdBaseDataBean.setModularStyle(String.valueOf(modularModel.getModularStyle()));
                        bannerAdBaseDataBean.setModularHeight(String.valueOf(modularModel.getModularHeight()));
                        bannerAdBaseDataBean.setModularWidth(String.valueOf(modularModel.getModularWidth()));
                        bannerAdBaseDataBean.setIsFixed(String.valueOf(modularModel.getIsFixed()));
                        //解析modularDataList对应的字段
                        JsonAnalysis<BannerAdBean> jsonAnalysis2 = new JsonAnalysis<>();
                        List<BannerAdBean> adModelList = jsonAnalysis2.listFromJson(modularModel.getModularDataList(), BannerAdBean.class);
                        bannerAdBaseDataBean.setData(adModelList);
                        list.add(bannerAdBaseDataBean);

                        //首页自定义锚点
                        setAnchorData(modularModel.getAnchorName(),modularModel.getIsOpenAnchor(), row);
                        break;
                    case TEMPLATE_GOODS:
                        HomeGoodsModulesBean mHomeGoodsModulesBean = JSON.parseObject(jsonObject.toJSONString(), HomeGoodsModulesBean.class);
                        BaseDataBean<HomeGoodsModulesBean> bean = new BaseDataBean<>();
                        bean.setModularType(String.valueOf(mHomeGoodsModulesBean.getModularType()));
                        bean.setModularStyle(String.valueOf(mHomeGoodsModulesBean.getModularStyle()));
                        bean.setAdLinkType(mHomeGoodsModulesBean.getAdLinkType());
                        bean.setAdLinkValue(mHomeGoodsModulesBean.getAdLinkValue());
                        bean.setData(mHomeGoodsModulesBean);
                        list.add(bean);

                        //首页自定义锚点
                        setAnchorData(mHomeGoodsModulesBean.getAnchorName(),mHomeGoodsModulesBean.getIsOpenAnchor(), row);
                        break;
                    case TEMPLATE_QUICK:
                    // TEMPLATE_QUICK + 49 is 51, and both codes are handled identically.
                    case TEMPLATE_QUICK + 49:
                        CustomModularBean modularBean = jsonAnalysis.fromJson(jsonObject.toString(), CustomModularBean.class);
                        // Only the first element of modularDataList is parsed, as a HomeHeadBean;
                        // a missing or empty list adds no row, but an anchor is still recorded
                        // whenever the module itself parsed.
                        if (modularBean != null && !StringUtils.isEmpty(modularBean.getModularDataList())) {
                            JSONArray array1 = JSONArray.parseArray(modularBean.getModularDataList());
                            if (array1.size() != 0) {
                                String json = array1.getString(0);
                                HomeHeadBean model = JSON.parseObject(json, HomeHeadBean.class);
                                BaseDataBean<HomeHeadBean> beanBaseDataBean = new BaseDataBean<>();
                                beanBaseDataBean.setData(model);
                                beanBaseDataBean.setModularBackgroundValue(modularBean.getModularBackground());
                                beanBaseDataBean.setModularType(String.valueOf(modularBean.getModularType()));
                                beanBaseDataBean.setModularStyle(String.valueOf(modularBean.getModularStyle()));
                                list.add(beanBaseDataBean);
                            }
                        }

                        //首页自定义锚点
                        if (modularBean != null) setAnchorData(modularBean.getAnchorName(),modularBean.getIsOpenAnchor(), row);
                        break;
                    case TEMPLATE_PROMOTION:
                        JsonAnalysis<PromotionpBean> proJson = new JsonAnalysis<>();
                        PromotionpBean promotionpBean = proJson.fromJson(jsonObject.toJSONString(), PromotionpBean.class);
                        BaseDataBean<PromotionpBean> promotionpBeanBaseDataBean = new BaseDataBean<>();
                        // Unlike most branches, the promotion getters are passed straight through
                        // without String.valueOf.
                        promotionpBeanBaseDataBean.setModularType(promotionpBean.getModularType());
                        promotionpBeanBaseDataBean.setModularStyle(promotionpBean.getModularStyle());
                        promotionpBeanBaseDataBean.setModularHeight(promotionpBean.getModularHeight());
                        promotionpBeanBaseDataBean.setModularWidth(promotionpBean.getModularWidth());
                        promotionpBeanBaseDataBean.setData(promotionpBean);
                        list.add(promotionpBeanBaseDataBean);

                        //首页自定义锚点
                        setAnchorData(promotionpBean.getAnchorName(),promotionpBean.getIsOpenAnchor(), row);
                        break;
                    case TEMPLATE_HOT_NEWS:
                        InfoBean infoBean = JSON.parseObject(jsonObject.toJSONString(), InfoBean.class);
                        BaseDataBean<InfoBean> baseDataBean = new BaseDataBean<>();
                        baseDataBean.setModularStyle(infoBean.getModularStyle());
                        baseDataBean.setModularType(infoBean.getModularType());
                        baseDataBean.setData(infoBean);
                        list.add(baseDataBean);

                        //首页自定义锚点
                        setAnchorData(infoBean.getAnchorName(),infoBean.getIsOpenAnchor(), row);
                        break;
                    case TEMPLATE_LIVE:
                        JsonAnalysis<LiveShowBean> jsonAnalyb = new JsonAnalysis<>();
                        LiveShowBean liveShowBean = jsonAnalyb.fromJson(jsonObject.toJSONString(), LiveShowBean.class);
                        BaseDataBean<LiveShowBean> beans = new BaseDataBean<>();
                        beans.setModularType(String.valueOf(liveShowBean.getModularType()));
                        beans.setModularStyle(String.valueOf(liveShowBean.getModularStyle()));
                        beans.setData(liveShowBean);
                        list.add(beans);

                        //首页自定义锚点
                        setAnchorData(liveShowBean.getAnchorName(),liveShowBean.getIsOpenAnchor(), row);
                        break;
                    case TEMPLATE_STORE: {
                        JsonAnalysis<BrandStoreBean> json = new JsonAnalysis<>();
                        BrandStoreBean storeBean = json.fromJson(jsonObject.toJSONString(), BrandStoreBean.class);
                        BaseDataBean<BrandStoreBean> brandStoreBeanBaseDataBean = new BaseDataBean<>();
                        brandStoreBeanBaseDataBean.setModularType(String.valueOf(storeBean.getModularType()));
                        brandStoreBeanBaseDataBean.setModularStyle(String.valueOf(storeBean.getModularStyle()));
                        brandStoreBeanBaseDataBean.setData(storeBean);
                        list.add(brandStoreBeanBaseDataBean);

                        //首页自定义锚点
                        setAnchorData(storeBean.getAnchorName(),storeBean.getIsOpenAnchor(), row);
                        break;
                    }
                    case TEMPLATE_SPACE:
                        CustomModularBean modularBean2 = jsonAnalysis.fromJson(jsonObject.toString(), CustomModularBean.class);
                        // Space modules add a row only when modularDataList has an element, and
                        // they never register an anchor; the break below leaves the switch, not
                        // the loop, so parsing continues with the next module.
                        if (!StringUtils.isEmpty(modularBean2.getModularDataList())) {
                            JSONArray array1 = JSONArray.parseArray(modularBean2.getModularDataList());
                            if (array1.size() == 0) {
                                break;
                            }
                            String json = array1.getString(0);
                            JSONObject jsonObject2 = JSONObject.parseObject(json);
                            // Only the height and color are read from the first element; the + ""
                            // on the height turns a missing value into the text "null".
                            String spacingHeight = jsonObject2.getString("spacingHeight");
                            String spacingColor = jsonObject2.getString("spacingColor");
                            SpaceItemBean spaceItemBean = new SpaceItemBean();
                            spaceItemBean.setSpacingColor(spacingColor);
                            spaceItemBean.setSpacingHeight(spacingHeight + "");
                            BaseDataBean<SpaceItemBean> beanBaseDataBean = new BaseDataBean<>();
                            beanBaseDataBean.setData(spaceItemBean);
                            beanBaseDataBean.setModularType(String.valueOf(modularBean2.getModularType()));
                            beanBaseDataBean.setModularStyle(String.valueOf(modularBean2.getModularStyle()));
                            list.add(beanBaseDataBean);
                        }
                        break;
                    // Codes 50, 501 and 502 share one model, and the row's type is read back from
                    // that model, so each row keeps the code it arrived with.
                    case 50:
                    case 501:
                    case 502:
                        MonthlyRecommendModel monthlyRecommendModel = JSON.parseObject(jsonObject.toJSONString(), MonthlyRecommendModel.class);
                        BaseDataBean<MonthlyRecommendModel> monthlyRecommendModelBaseDataBean = new BaseDataBean<>();
                        monthlyRecommendModelBaseDataBean.setModularType(String.valueOf(monthlyRecommendModel.getModularType()));
                        monthlyRecommendModelBaseDataBean.setModularStyle(String.valueOf(monthlyRecommendModel.getModularStyle()));
                        monthlyRecommendModelBaseDataBean.setData(monthlyRecommendModel);
                        list.add(monthlyRecommendModelBaseDataBean);

                        //首页自定义锚点
                        setAnchorData(monthlyRecommendModel.getAnchorName(),monthlyRecommendModel.getIsOpenAnchor(), row);
                        break;
                    default:
                        // Unknown module types still produce a row carrying only type and style,
                        // with no data; the anchor call reads from this new row rather than from
                        // the parsed module.
                        CustomModularBean modular = jsonAnalysis.fromJson(jsonObject.toString(), CustomModularBean.class);
                        BaseDataBean defaultBean = new BaseDataBean<>();
                        defaultBean.setModularType("" + modular.getModularType());
                        defaultBean.setModularStyle("" + modular.getModularStyle());
                        list.add(defaultBean);

                        //首页自定义锚点
                        setAnchorData(defaultBean.getAnchorName(),defaultBean.getIsOpenAnchor(), row);
                        break;
                }
            }
        }
        if (callback != null) {
            // The anchor bar is added only in flow mode with at least two anchors, so a single
            // anchor gets no bar; the bar's data is the listAnchor list itself, and its type is
            // "30001".
            if(SysHelper.isOpenSecondCustomerPageFlowMode() && listAnchor.size() > 1){
                int index = getFirstAnchorList();
                BaseDataBean bean = new BaseDataBean();
                bean.setData(listAnchor);
                bean.setModularType("30001");
                list.add(index,bean);

                // Inserting the bar shifts every later row down by one. For example, anchors at
                // rows 2 and 5 get a bar at 2, and those rows move to 3 and 6. Anchor positions
                // are recorded in non-decreasing row order, so the first is the smallest, and
                // every anchored row is at or after the insertion index.
                for (BaseDataBean item: listAnchor) {
                    item.setPosition(item.getPosition() + 1);
                }
            }

            // An empty JSON array still reaches requestSuccess, with an empty list.
            callback.requestSuccess(list);
        }
    }

    /**
     * 解析旧的首页数据
     */
    public List<BaseDataBean> parseOldHomeData(BaseAnalysis analysis){
        // This local list shadows the field, so the manager's stored rows are untouched, and the
        // result is returned rather than sent to the callback.
        List<BaseDataBean> list = new ArrayList<>();
        JsonAnalysis<HomeHeadBean> jsonAnalysis = new JsonAnalysis<>();
        jsonAnalysis.setJsonType(1);
        HomeHeadBean homeHeadBean = jsonAnalysis.fromJson(analysis.getResult(), HomeHeadBean.class);

        JsonAnalysis<BannerAdBean> bannerAnaly = new JsonAnalysis<>();
        List<BannerAdBean> banners = null;
        // An org.json JSONException is caught here; banners then stays null, and the banner row
        // below is still added with null data.
        try {
            banners = bannerAnaly.listFromJson(analysis.getStringFromResult("storeBannerListModel"), BannerAdBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the first banner URL, or a fixed placeholder string when there are no banners.
        Debug.i(ListUtils.isEmpty(banners) ? "000000000000" : banners.get(0).getBannerUrl());
        BaseDataBean<List<BannerAdBean>> baseDataBean = new BaseDataBean<>();
        baseDataBean.setModularStyle("1");
        baseDataBean.setModularType("0");
        baseDataBean.setData(banners);
        // The banner height is fixed at 480 here instead of being read from the response.
        baseDataBean.setModularHeight("480");//banner高度
        list.add(baseDataBean);
        space(list);

        BaseDataBean<InfoBean> infoBeanBaseDataBean = new BaseDataBean<>();
        infoBeanBaseDataBean.setModularType("4");
        infoBeanBaseDataBean.setModularStyle("0");
        InfoBean infoBean = new InfoBean();
        List<InfoItemBean> items = new ArrayList<>();
        // Each hot store activity becomes one info item; its type goes to itemWikipediaType, and
        // the picture aspect ratio is always "1".
        for (ArticleInfoBean articleInfo : homeHeadBean.getHotStoreActiveList()) {
            InfoItemBean infoItemBean = new InfoItemBean();
            infoItemBean.setActiveStatus("" + articleInfo.getActiveStatus());
            infoItemBean.setCreated(articleInfo.getCreated());
            infoItemBean.setEndTime(articleInfo.getEndTime());
            infoItemBean.setItemWikipediaId(articleInfo.getItemWikipediaId());
            infoItemBean.setItemWikipediaType(articleInfo.getType());
            infoItemBean.setPicUrl(articleInfo.getPicUrl());
            infoItemBean.setStartTime(articleInfo.getStartTime());
            infoItemBean.setSummary(articleInfo.getSummary());
            infoItemBean.setPicAspectRatio("1");
            Debug.i(infoItemBean.toString());
            items.add(infoItemBean);
        }
        // The inner InfoBean repeats the wrapper's type 4 and style 0.
        infoBean.setModularType("4");
        infoBean.setModularStyle("0");
        infoBean.setModularDataList(items);
        infoBeanBaseDataBean.setData(infoBean);
        list.add(infoBeanBaseDataBean);
        space(list);

        // The whole head bean becomes a type-2 row, the same type code that the quick-module
        // branch of parseViewData produces.
        BaseDataBean<HomeHeadBean> beanBaseDataBean = new BaseDataBean<>();
        beanBaseDataBean.setData(homeHeadBean);
        beanBaseDataBean.setModularType(String.valueOf(2));
        beanBaseDataBean.setModularStyle(String.valueOf(0));
        list.add(beanBaseDataBean);
        space(list);

        // Result order is banner, spacer, info, spacer, head, spacer, which is six rows.
        return list;
    }

    /**
     * Builds two rows from one HomeContentBean: type 1000/1001 holding the whole bean, then a
     * spacer, then type 2000/2001 holding its banner URL list. No trailing spacer is added, and
     * the list is returned directly.
     */
    public List<BaseDataBean> parseOldMainDataProduct(BaseAnalysis analysis) {
        List<BaseDataBean> list = new ArrayList<>();
        JsonAnalysis<HomeContentBean> homeContent = new JsonAnalysis<>();
        HomeContentBean homeBean = homeContent.fromJson(analysis.getResult(), HomeContentBean.class);

        BaseDataBean<HomeContentBean> newsBean = new BaseDataBean<>();
        newsBean.setModularType("1000");
        newsBean.setModularStyle("1001");
        newsBean.setData(homeBean);
        list.add(newsBean);
        space(list);

        BaseDataBean<List<NewArrivalBean>> bannerBaseDataBean = new BaseDataBean<>();
        List<NewArrivalBean> listBean = homeBean.getBannerUrlList();
        bannerBaseDataBean.setModularType("2000");
        bannerBaseDataBean.setModularStyle("2001");
        bannerBaseDataBean.setData(listBean);
        list.add(bannerBaseDataBean);
        return list;
    }

    /**
     * Appends one spacer row to the given list, using type 5 and style 0 with color #F4F4F4 and
     * height "20"; the caller's list is modified in place.
     */
    private void space(List<BaseDataBean> list) {
        SpaceItemBean spaceItemBean = new SpaceItemBean();
        spaceItemBean.setSpacingColor("#F4F4F4");
        spaceItemBean.setSpacingHeight("20");
        BaseDataBean<SpaceItemBean> beanBaseDataBean = new BaseDataBean<>();
        beanBaseDataBean.setData(spaceItemBean);
        beanBaseDataBean.setModularType(String.valueOf(5));
        beanBaseDataBean.setModularStyle(String.valueOf(0));
        list.add(beanBaseDataBean);
    }

    /**
     * After this call, parseViewData returns at its first check, while the stored rows and anchors
     * stay as they were.
     */
    public void onDestroy() {
        callback = null;
    }

    /**
     * Records an anchor only in flow mode and only when isOpenAnchor is exactly "1". The + ""
     * turns a null name into the text "null". The position is stored as given and is shifted later
     * by parseViewData if a bar is inserted.
     */
    public void setAnchorData(String anchorName,String isOpenAnchor, int position){

        if(SysHelper.isOpenSecondCustomerPageFlowMode() && !StringUtils.isEmpty(isOpenAnchor) && isOpenAnchor.equals("1")){
            BaseDataBean bean = new BaseDataBean<>();
            bean.setAnchorName(anchorName + "");
            bean.setPosition(position);
            listAnchor.add(bean);
        }
    }

    /**
     * Returns the live list, which is the same object used as the anchor bar's data; the next
     * parseViewData call clears it.
     */
    public List<BaseDataBean> getAnchorData(){
        return listAnchor;
    }

    /**
     * 锚点列表第一个元素在总列表中的position，没有锚点时返回-1
     */
    public int getFirstAnchorList(){
        // Within parseViewData this is only reached when there are at least two anchors, so -1
        // never becomes the insertion index there.
        return listAnchor.size() > 0 ? listAnchor.get(0).getPosition() : -1;
    }

}
