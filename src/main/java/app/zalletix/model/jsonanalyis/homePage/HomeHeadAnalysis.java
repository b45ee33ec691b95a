/*
 * Parses the home page header response into banner models and hot activity entries, doing all the
 * work in the constructor. The "Result" text is reparsed as JSON. Its "storeBannerListModel" array
 * goes through analysisAd into banners first, then its "hotStoreActiveList" array goes through
 * analysisHot into hotStores. Both lists start empty and are filled in that order, so a
 * JSONException stops parsing but keeps whatever was already added. The getters return the lists
 * themselves.
 */
package app.zalletix.model.jsonanalyis.homePage;

import app.zalletix.model.javabean.homepage.ArticleInfoBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页头部的广告、热销的条目加载
 */
public class HomeHeadAnalysis extends BaseAnalysis {

    private List<BaseModel> banners = new ArrayList<BaseModel>();
    private ArrayList<ArticleInfoBean> hotStores = new ArrayList<ArticleInfoBean>();
    private static final String TAG = "HomeHeadAnalysis";
    public HomeHeadAnalysis(JSONObject object) {
        super(object);
        try {
            Debug.d(TAG, "getResult");
            // A missing or malformed "Result" throws here, so both lists stay empty.
            JSONObject json = new JSONObject(object.getString("Result"));
            Debug.d(TAG, "json1:" + json);
            if (json != null) {
                // getJSONArray throws rather than returning null when a key is absent, so a
                // missing banner array also means the hot list is never parsed.
                JSONArray adArray = json.getJSONArray("storeBannerListModel");
                if (adArray != null) {
                    analysisAd(adArray);
                }
                JSONArray hotArray = json.getJSONArray("hotStoreActiveList");
                if (hotArray != null) {
                    analysisHot(hotArray);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析banner数据
     * @param jsonArray
     */
    private void analysisAd(JSONArray jsonArray) {
        // Each banner maps itemType to the model id and advertisementType to its type, alongside
        // image, title, content and store id.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
            BaseModel basePojo = new BaseModel();
            basePojo.setId(jsonObject.optInt("itemType"));
            basePojo.setPicUrl(jsonObject.optString("bannerUrl"));
            basePojo.setType(jsonObject.optInt("advertisementType"));
            basePojo.setTitle(jsonObject.optString("title"));
            basePojo.setContent(jsonObject.optString("content"));
            basePojo.setStoreId(jsonObject.optInt("storeId"));
            // linkId is read twice: as text for the url, set only when non-empty, and as an int
            // for the link id. For "25" both become "25". For "abc" the url is "abc" and the link
            // id "0". When the key is absent the url stays unset and the link id is "0".
            if (!StringUtils.isEmpty(jsonObject.optString("linkId"))) {
                basePojo.setUrl(jsonObject.optString("linkId"));
            }
            basePojo.setLinkId("" + jsonObject.optInt("linkId"));
            basePojo.setLinkValue(jsonObject.optString("linkValue"));
            banners.add(basePojo);
        }
    }

    /**
     * Builds one ArticleInfoBean per hot-list element, in array order. The activity test reads
     * "itemWikipediaType", while the stored type comes from "type", so the two keys are
     * independent.
     */
    private void analysisHot(JSONArray jsonArray) {
        Debug.e(TAG,"analysisHot:"+jsonArray.toString());
        for (int i = 0; i < jsonArray.length(); i++) {
            ArticleInfoBean info = new ArticleInfoBean();
            JSONObject object2 = (JSONObject) jsonArray.opt(i);
                String itemWikipediaType = object2.optString("itemWikipediaType");
                if ("guiderActivity".equals(itemWikipediaType)) {
                       // startTime or endTime values shorter than 10 characters are kept whole.
                       info.setStartTime(object2.optString("startTime").substring(0, Math.min(10, object2.optString("startTime").length())).toString());
                    info.setEndTime(object2.optString("endTime").substring(0, Math.min(10, object2.optString("endTime").length())).toString());
                    info.setActiveStatus(object2.optString("activeStatus"));
                }

                info.setTitle(object2.optString("title"));
                info.setPicUrl(object2.optString("picUrl"));
                info.setArticleId(object2.optString("itemWikipediaId"));
                info.setSummary(object2.optString("summary"));
                info.setCreated(object2.optString("created"));
                info.setType(object2.optString("type"));
                info.setCreated(object2.optString("created"));
                // These overwrite the 10-character dates set in the activity branch with the full
                // strings, so the truncation above has no lasting effect.
                info.setStartTime(object2.optString("startTime"));
                info.setEndTime(object2.optString("endTime"));
                hotStores.add(info);


        }
    }

    public List<BaseModel> getBanners() {
        return banners;
    }

    /**
     * Logs the whole list at error level on every call before returning it.
     */
    public ArrayList<ArticleInfoBean> getHotStore() {
        Debug.e(TAG,"hotStores:"+hotStores.toString());
        return hotStores;
    }
}
