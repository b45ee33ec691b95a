package app.zalletix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static app.zalletix.stub.ShopServer.*;

/**
 * Stand-in handlers of the store and live-show services (J19 stores / follows / store detail / switch store,
 * J24 live shows, plus the POST /live/&lt;method&gt; live-show server). Store categories, live shows and trailers
 * are in seed-stores.json; follows are kept in its "storeFollows" table (fresh on each start) as
 * {customerId, storeId, followDate}; reminders set on trailers flip their "openTips".
 */
class StoreServices {

    static JSONArray follows() {
        return seed.getJSONArray("storeFollows");
    }

    static JSONObject follow(int customerId, Object storeId) {
        for (Object o : follows()) {
            JSONObject f = (JSONObject) o;
            if (f.getIntValue("customerId") == customerId && String.valueOf(f.get("storeId")).equals(String.valueOf(storeId))) return f;
        }
        return null;
    }

    static String categoryName(Object storeId) {
        for (Object o : seed.getJSONArray("storeCategories")) {
            JSONObject c = (JSONObject) o;
            if (c.getJSONArray("stores").contains(storeId)) return c.getString("name");
        }
        return "";
    }

    /** A store row as StoreListBean reads it, with its first goods. */
    static JSONObject storeRow(JSONObject s, JSONObject d) {
        JSONObject f = follow(d.getIntValue("CustomerId"), s.get("storeId"));
        JSONArray pros = new JSONArray();
        for (Object o : seed.getJSONArray("goods")) {
            JSONObject g = (JSONObject) o;
            if (g.get("storeId").equals(s.get("storeId")) && pros.size() < 3) pros.add(item(g, d));
        }
        return of("storeId", s.get("storeId"), "storeName", s.get("storeName"), "storeLogo", s.get("logo"), "storeSign", s.get("notice"),
                "categoryName", categoryName(s.get("storeId")), "followStatus", f == null ? 0 : 1, "followDate", f == null ? "" : f.get("followDate"),
                "guiderId", s.get("guiderId"), "guiderNick", s.get("guiderNick"), "guiderLogo", BASE + "/img/g" + s.get("guiderId") + ".png",
                "storeUrl", BASE + "/h5/store/" + s.get("storeId"), "productList", pros);
    }

    static boolean named(JSONObject s, String name) {
        return name == null || name.isEmpty() || s.getString("storeName").contains(name) || s.getString("address").contains(name);
    }

    /** IsAttention 1: the customer's followed stores; else all, by StoreName (or KeyWord) and CategoryId. */
    static Object GetStoreList(JSONObject d) {
        JSONObject cat = d.getString("CategoryId") == null ? null : find("storeCategories", "storeCategoryId", d.getString("CategoryId"));
        String name = d.getString("StoreName") != null ? d.getString("StoreName") : d.getString("KeyWord");
        List<JSONObject> list = new ArrayList<>();
        for (Object o : seed.getJSONArray("stores")) {
            JSONObject s = (JSONObject) o;
            if ("1".equals(d.getString("IsAttention")) && follow(d.getIntValue("CustomerId"), s.get("storeId")) == null) continue;
            if (cat != null && !cat.getJSONArray("stores").contains(s.get("storeId"))) continue;
            if (named(s, name)) list.add(storeRow(s, d));
        }
        return of("total", list.size(), "storeList", page(list, d));
    }

    static Object GetStoreAndGoodsListByKey(JSONObject d) {
        return GetStoreList(d);
    }

    static Object GetPreferentialStoreList(JSONObject d) {
        return GetStoreList(d);
    }

    /** AttentionStatus 1 follows, 0 unfollows. */
    static Object SubmitStoreAttentionStatus(JSONObject d) {
        int customerId = customer(d).getIntValue("customerId");
        JSONObject s = need("stores", "storeId", d.getIntValue("StoreId"), "店铺不存在");
        JSONObject f = follow(customerId, s.get("storeId"));
        if ("1".equals(d.getString("AttentionStatus"))) {
            if (f == null) follows().add(of("customerId", customerId, "storeId", s.get("storeId"), "followDate", "2026-12-14"));
        } else if (f != null) {
            follows().remove(f);
        }
        return of("attentionStatus", d.getString("AttentionStatus"));
    }

    static Object GetStoreCategory(JSONObject d) {
        JSONArray a = new JSONArray();
        for (Object o : seed.getJSONArray("storeCategories")) {
            JSONObject c = (JSONObject) o;
            a.add(of("storeCategoryId", c.get("storeCategoryId"), "name", c.get("name")));
        }
        return of("storeCategoryList", a);
    }

    /** A store as SubbranchInfoBean reads it. */
    static JSONObject subbranch(JSONObject s) {
        return of("storeId", String.valueOf(s.get("storeId")), "storeNo", "S00" + s.get("storeId"), "tmallShopId", String.valueOf(s.get("storeId")),
                "storeName", s.get("storeName"), "address", s.get("address"), "city", "杭州市", "areaCode", "330100",
                "telephone", s.get("tel"), "distance", "1200", "saleActivity", s.get("notice"), "storeLogo", s.get("logo"),
                "lng", String.valueOf(s.get("longitude")), "lat", String.valueOf(s.get("latitude")), "picUrl", new JSONArray(List.of(s.get("logo"))));
    }

    /** Stores by StoreName (nearby list, switch store); with IsScanStore "1" only the scan-to-buy stores. */
    static Object GetStoreListByLocation(JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : seed.getJSONArray("stores")) {
            if ("1".equals(d.getString("IsScanStore")) && !seed.getJSONArray("scanStoreIds").contains(((JSONObject) o).getInteger("storeId"))) continue;
            if (named((JSONObject) o, d.getString("StoreName"))) list.add(subbranch((JSONObject) o));
        }
        return of("total", list.size(), "list", page(list, d));
    }

    /** The store's header (tmallShopStoreModel) and its sale articles (none). */
    static Object GetStoreSaleInfoList(JSONObject d) {
        JSONObject s = need("stores", "storeId", d.getIntValue("StoreId"), "门店不存在");
        return of("tmallShopStoreModel", subbranch(s), "itemWikipediaModels", new JSONArray(), "total", 0);
    }

    /** The followed stores as CollectStoreBean reads them (myAddStoreList). */
    static Object GetMoreStoreList(JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : seed.getJSONArray("stores")) {
            JSONObject s = (JSONObject) o;
            if (follow(d.getIntValue("CustomerId"), s.get("storeId")) == null) continue;
            list.add(of("storeId", String.valueOf(s.get("storeId")), "tmallShopId", String.valueOf(s.get("storeId")), "tmallShopName", s.get("storeName"),
                    "tmallShopLogo", s.get("logo"), "tmallShopSignature", s.get("notice"), "city", "杭州市", "distance", "1200",
                    "picUrlList", new JSONArray(List.of(s.get("logo")))));
        }
        return of("total", list.size(), "myAddStoreList", page(list, d));
    }

    // ---------------------------------------------------------------- J24 live shows

    static JSONObject live(JSONObject l) {
        JSONObject r = (JSONObject) l.clone();
        r.remove("items");
        return r;
    }

    static Object GetLiveChannelList(JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : seed.getJSONArray("liveShows")) list.add(live((JSONObject) o));
        return of("total", list.size(), "liveList", page(list, d), "liveAdvanceNoticeList", seed.getJSONArray("liveTrailers"),
                "liveBannerList", seed.getJSONArray("banners"));
    }

    /** The trailers grouped by date and time (liveDateList[liveTimeList[liveList]]). */
    static Object GetLiveAdvanceNoticeList(JSONObject d) {
        JSONArray dates = new JSONArray();
        List<JSONObject> trailers = new ArrayList<>();
        for (Object o : seed.getJSONArray("liveTrailers")) trailers.add((JSONObject) o);
        for (Object o : page(trailers, d)) {
            JSONObject t = (JSONObject) o;
            JSONObject row = of("liveId", t.get("liveId"), "liveTitle", t.get("liveTitle"), "livePicUrl", t.get("livePicUrl"),
                    "anchorNick", t.get("anchorNick"), "anchorLogoUrl", t.get("anchorLogoUrl"), "openTips", t.getIntValue("openTips"));
            dates.add(of("liveDate", t.get("liveDate"), "liveTimeList",
                    new JSONArray(List.of(of("liveTime", t.get("liveTime"), "liveList", new JSONArray(List.of(row)))))));
        }
        return of("total", trailers.size(), "liveDateList", dates);
    }

    /** Type 1 sets the reminder, 2 cancels it. */
    static Object SubmitLiveAdvanceNoticePush(JSONObject d) {
        customer(d);
        JSONObject t = need("liveTrailers", "liveId", d.getString("LiveId"), "直播预告不存在");
        t.put("openTips", d.getIntValue("Type") == 1 ? 1 : 0);
        return of("openTips", t.get("openTips"));
    }

    static JSONObject liveShow(Object liveId) {
        return need("liveShows", "liveId", liveId, "直播不存在");
    }

    static Object GetLiveInfo(JSONObject d) {
        return live(liveShow(d.getString("LiveId")));
    }

    static Object GetLiveItemList(JSONObject d) {
        JSONArray a = new JSONArray();
        for (Object i : liveShow(d.getString("LiveId")).getJSONArray("items")) {
            JSONObject g = goods(i);
            a.add(of("localItemId", String.valueOf(g.get("localItemId")), "storeId", String.valueOf(g.get("storeId")), "title", g.get("title"),
                    "picUrl", BASE + "/img/i" + g.get("localItemId") + ".png", "price", g.get("price"), "memberPrice", g.get("memberPrice"),
                    "range", "", "isFirstRecommItem", "0"));
        }
        return of("itemList", a, "recommItemList", new JSONArray());
    }

    // the live-show server (POST /live/<method>, lowerCamel fields)

    static Object getRTMPPlayURL(JSONObject d) {
        return of("rtmpPlayUrl", "rtmp://127.0.0.1/live/" + liveShow(d.getString("liveId")).get("liveId"));
    }

    static Object getMP4VODPlayURL(JSONObject d) {
        return of("vodPlayUrl", BASE + "/vod/" + liveShow(d.getString("liveId")).get("liveId") + ".mp4");
    }

    static Object sendHeartBeatMessage(JSONObject d) {
        return of("liveId", d.getString("liveId"));
    }

    static Object submitCustomerLeaveLiveChannel(JSONObject d) {
        return of("liveId", d.getString("liveId"));
    }

    // ---------------------------------------------------------------- J34 H5 pages

    /** The share settings the web title bar and web share read (ShareBusinessConfigBean): no points for sharing. */
    static Object GetCustomerDetailInfo(JSONObject d) {
        customer(d);
        return of("isOpenShareItemSendIntegral", "0", "isOpenShareArticleSendIntegral", "0", "shareItemIntegralNum", "0",
                "maxItemIntegralNum", "0", "shareArticleIntegralNum", "0", "maxArticleIntegralNum", "0", "buyGoodsGiveIntegralNum", "0");
    }
}
