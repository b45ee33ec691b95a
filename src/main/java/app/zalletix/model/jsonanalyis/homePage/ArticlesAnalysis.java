/*
 * Turns a server response into a list of article beans and a total count, all inside the
 * constructor. The "Result" field holds JSON text that is parsed a second time. Its "total"
 * becomes the count, and each entry of "itemWikipediaModel" becomes one ArticleInfoBean. Entries
 * whose type is "guiderActivity" also get shop, start and end dates, and status. Callers read the
 * outcome through the two getters once construction returns.
 */
package app.zalletix.model.jsonanalyis.homePage;

import app.zalletix.model.javabean.homepage.ArticleInfoBean;

import com.sylarix.module.common.BaseAnalysis;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章列表解析类
 */
public class ArticlesAnalysis extends BaseAnalysis {
    private ArrayList<ArticleInfoBean> datas = new ArrayList<ArticleInfoBean>();
    private int totalCount = 0;

    public ArticlesAnalysis(JSONObject object, String key, String key2) {
        super(object);
        try {
            // Reading "Result" as a string and reparsing it means a missing or malformed value
            // throws JSONException here, leaving datas empty and totalCount at 0.
            JSONObject userObj = new JSONObject(object.getString("Result")
                    .toString());
            totalCount = userObj.optInt("total");

            // A missing "itemWikipediaModel" key also throws, so the list stays empty while
            // totalCount keeps the total already read.
            JSONArray jsonArray = userObj.getJSONArray("itemWikipediaModel");
            for (int i = 0; i < jsonArray.length(); i++) {
                ArticleInfoBean info = new ArticleInfoBean();
                // Each element is cast to JSONObject; an element of another JSON type throws
                // ClassCastException, which the catch below does not handle.
                JSONObject object2 = (JSONObject) jsonArray.opt(i);
                info.setTitle(object2.optString("itemWikipediaTitle"));
                info.setPicUrl(object2.optString("itemWikipediaUrl"));
                info.setArticleId(object2.optString("itemWikipediaId"));
                info.setSummary(object2.optString("summary"));
                info.setCreated(object2.optString("created"));
                info.setType(object2.optString("type"));
                info.setCreated(object2.optString("created"));
                if ("guiderActivity".equals(object2.optString("type"))) {
                    info.setStoreNameList(object2.optString("activityShop"));
                    // Keeps the first 10 characters, e.g. "2020-05-01 10:00:00" becomes
                    // "2020-05-01"; a value shorter than 10 characters, including an absent one,
                    // is kept whole.
                    String startTime = object2.optString("startTime");
                    String endTime = object2.optString("endTime");
                    info.setStartTime(startTime.substring(0, Math.min(10, startTime.length())));
                    info.setEndTime(endTime.substring(0, Math.min(10, endTime.length())));
                    info.setActiveStatus(object2.optString("activeStatus"));
                }

                datas.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<ArticleInfoBean> getDatas() {
        return datas;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
