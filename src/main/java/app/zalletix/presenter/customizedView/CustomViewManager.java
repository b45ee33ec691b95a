/*
 * Converts a JSON array of page modules into Views, one per entry, and delivers them through
 * CustomViewListFace. parseViewData reads each entry's modularType and converts the entry to
 * CustomModularBean. It then passes either the bean or the raw JSON object to the matching
 * CustomViewFactory builder and appends the result in array order. The same list instance is kept
 * across calls, cleared at the start of each non-empty parse, and handed to getTemplateViewList.
 */
package app.zalletix.presenter.customizedView;

import android.content.Context;
import android.view.View;

import app.zalletix.model.javabean.customizedView.CustomModularBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.JsonAnalysis;

import java.util.ArrayList;
import java.util.List;

public class CustomViewManager {

    /**
     * Values of each entry's modularType field. The switch in parseViewData maps each one to a
     * factory builder, and any other value gets the placeholder view.
     */
    public static final int TEMPLATE_BANNER = 0;
    public static final int TEMPLATE_GOODS = 1;
    public static final int TEMPLATE_QUICK = 2;
    public static final int TEMPLATE_PROMOTION = 3;
    public static final int TEMPLATE_HOT_NEWS = 4;
    public static final int TEMPLATE_SPACE = 5;
    public static final int TEMPLATE_LIVE = 6;
    public static final int TEMPLATE_STORE = 7;

    private Context context;
    /**
     * Owned and reused by the manager. Callers receive this same instance, so a later parse clears
     * and refills what they were given.
     */
    private List<View> viewList = new ArrayList<>();
    private CustomViewListFace customViewListFace;

    public CustomViewManager(Context context, CustomViewListFace listFace) {
        this.context = context;
        customViewListFace = listFace;
    }

    /**
     * 解析自定义模块数据
     *
     * @param jsonArrayData
     */
    public void parseViewData(String jsonArrayData,String pageType) {
        // Empty input does not clear the list. The views from the previous parse are delivered
        // again, or an empty list on the first call.
        if (StringUtils.isEmpty(jsonArrayData)) {
            customViewListFace.getTemplateViewList(viewList);
        } else {
            viewList.clear();
            JSONArray array = JSON.parseArray(jsonArrayData);
            if (array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    // getIntValue reads a missing or null modularType as 0, so such an entry is
                    // built as a banner.
                    int modularType = jsonObject.getIntValue("modularType");
                    JsonAnalysis<CustomModularBean> analysis = new JsonAnalysis<>();
                    analysis.setJsonType(1);
                    CustomModularBean modularModel = analysis.fromJson(jsonObject.toString(), CustomModularBean.class);
                    // A null bean ends the loop: later entries are dropped, but the views already
                    // built are still delivered below.
                    if (modularModel == null){
                        break;
                    }
                    View templateView;
                    switch (modularType) {
                        case TEMPLATE_BANNER:
                            //banner
                            templateView = CustomViewFactory.createBannerView(context, modularModel);
                            break;
                        case TEMPLATE_GOODS:
                            //商品位置
                            templateView = CustomViewFactory.createGoodsView(context, jsonObject,pageType);
                            break;
                        case TEMPLATE_QUICK:
                            //快捷入口位置
                            templateView = CustomViewFactory.createQuickEntryView(context, modularModel, customViewListFace);
                            break;
                        case TEMPLATE_PROMOTION:
                            //促销位置
                            templateView = CustomViewFactory.createPromotionView(context, jsonObject,pageType);
                            break;
                        case TEMPLATE_HOT_NEWS:
                            //资讯位置
                            if (modularModel.getModularStyle()==0){
                                templateView=CustomViewFactory.createStoreNewsView(context,jsonObject);
                            }else {
                                templateView = CustomViewFactory.createHotNewsView(context, jsonObject);
                            }
                            break;
                        case TEMPLATE_SPACE:
                            //间距
                            templateView = CustomViewFactory.createSpaceView(context, modularModel);
                            break;
                        case TEMPLATE_LIVE:
                            //直播位置
                            templateView = CustomViewFactory.createLiveView(context, jsonObject);
                            break;
                        case TEMPLATE_STORE:
                            //品牌门店
                            templateView = CustomViewFactory.createBrandStoreView(context, jsonObject);
                            break;
                        default:
                            templateView = CustomViewFactory.unKnowModularView(context);
                            break;
                    }
                    viewList.add(templateView);
                }
            }
            // Called once for every non-empty input string. If the parsed array is empty, the
            // freshly cleared list is delivered.
            customViewListFace.getTemplateViewList(viewList);
        }
    }

}
