package app.zalletix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static app.zalletix.stub.ShopServer.*;

/**
 * Stand-in handlers of the store and live-show services (stores / follows / store detail / switch store,
 * live shows, plus the POST /live/&lt;method&gt; live-show server, the guider's chat extras, a store page's
 * favourite). Store categories, live shows, trailers and the guiders' auto-reply hours are in seed-stores.json;
 * follows are kept in its "storeFollows" table (fresh on each start) as {customerId, storeId, followDate};
 * reminders set on trailers flip their "openTips". Distances are measured from the request's Longitude/Latitude.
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

    /** A store page's favourite: Type 1 follows the page's store (StoreId, else the shop BusinessId), 0 unfollows it. */
    static Object SubmitFavorBusiness(JSONObject d) {
        return SubmitStoreAttentionStatus(of("CustomerId", d.get("CustomerId"), "AttentionStatus", d.getString("Type"),
                "StoreId", d.getIntValue("StoreId") > 0 ? d.get("StoreId") : d.get("BusinessId")));
    }

    static Object GetStoreCategory(JSONObject d) {
        JSONArray a = new JSONArray();
        for (Object o : seed.getJSONArray("storeCategories")) {
            JSONObject c = (JSONObject) o;
            a.add(of("storeCategoryId", c.get("storeCategoryId"), "name", c.get("name")));
        }
        return of("storeCategoryList", a);
    }

    /** Metres from the request's Longitude/Latitude to the store (great circle), or null when it sends no location (empty or 0,0). */
    static Long metres(JSONObject s, JSONObject d) {
        String lng = d.getString("Longitude"), lat = d.getString("Latitude");
        if (lng == null || lng.isEmpty() || lat == null || lat.isEmpty() || Double.parseDouble(lng) == 0 && Double.parseDouble(lat) == 0) return null;
        double p1 = Math.toRadians(Double.parseDouble(lat)), p2 = Math.toRadians(s.getDoubleValue("latitude"));
        double dl = Math.toRadians(s.getDoubleValue("longitude") - Double.parseDouble(lng));
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    static String distance(JSONObject s, JSONObject d) {
        Long m = metres(s, d);
        return m == null ? "" : String.valueOf(m);
    }

    /** The seed's stores that pass the filter, nearest first when the request has a location. */
    static List<JSONObject> nearest(JSONObject d, java.util.function.Predicate<JSONObject> filter) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : seed.getJSONArray("stores")) if (filter.test((JSONObject) o)) list.add((JSONObject) o);
        if (metres(seed.getJSONArray("stores").getJSONObject(0), d) != null) list.sort(Comparator.comparing(s -> metres(s, d)));
        return list;
    }

    /** A store as SubbranchInfoBean reads it. */
    static JSONObject subbranch(JSONObject s, JSONObject d) {
        return of("storeId", String.valueOf(s.get("storeId")), "storeNo", "S00" + s.get("storeId"), "tmallShopId", String.valueOf(s.get("storeId")),
                "storeName", s.get("storeName"), "address", s.get("address"), "city", "杭州市", "areaCode", "330100",
                "telephone", s.get("tel"), "distance", distance(s, d), "saleActivity", s.get("notice"), "storeLogo", s.get("logo"),
                "lng", String.valueOf(s.get("longitude")), "lat", String.valueOf(s.get("latitude")), "picUrl", new JSONArray(List.of(s.get("logo"))));
    }

    /** Stores by StoreName (nearby list, switch store); with IsScanStore "1" only the scan-to-buy stores. */
    static Object GetStoreListByLocation(JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : nearest(d, s -> named(s, d.getString("StoreName"))
                && (!"1".equals(d.getString("IsScanStore")) || seed.getJSONArray("scanStoreIds").contains(s.getInteger("storeId"))))) list.add(subbranch(s, d));
        return of("total", list.size(), "list", page(list, d));
    }

    /** The business's stores (applicable stores of a goods), nearest first. */
    static Object GetStoreListByBusinessId(JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : nearest(d, s -> true)) list.add(subbranch(s, d));
        return of("total", list.size(), "storeList", page(list, d));
    }

    /** The store's header (tmallShopStoreModel) and its sale articles (none). */
    static Object GetStoreSaleInfoList(JSONObject d) {
        JSONObject s = need("stores", "storeId", d.getIntValue("StoreId"), "门店不存在");
        return of("tmallShopStoreModel", subbranch(s, d), "itemWikipediaModels", new JSONArray(), "total", 0);
    }

    /** The followed stores as CollectStoreBean reads them (myAddStoreList). */
    static Object GetMoreStoreList(JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : nearest(d, s -> follow(d.getIntValue("CustomerId"), s.get("storeId")) != null)) {
            list.add(of("storeId", String.valueOf(s.get("storeId")), "tmallShopId", String.valueOf(s.get("storeId")), "tmallShopName", s.get("storeName"),
                    "tmallShopLogo", s.get("logo"), "tmallShopSignature", s.get("notice"), "city", "杭州市", "distance", distance(s, d),
                    "picUrlList", new JSONArray(List.of(s.get("logo")))));
        }
        return of("total", list.size(), "myAddStoreList", page(list, d));
    }

    // ---------------------------------------------------------------- live shows

    static JSONObject live(JSONObject l) {
        JSONObject r = l.clone();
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

    /** A live show or replay, else a trailer (liveStatus 2, not started). */
    static Object GetLiveInfo(JSONObject d) {
        JSONObject trailer = find("liveTrailers", "liveId", d.getString("LiveId"));
        return trailer != null ? trailer : live(liveShow(d.getString("LiveId")));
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

    // ---------------------------------------------------------------- the guider of a chat

    /** The guider (by GuiderNo, the guider code, else GuiderId) as GuideBean / GuideModel read it, with the store they serve. */
    static Object GetGuiderInfoByGuiderId(JSONObject d) {
        JSONObject g = AccountServices.guider(d.getString("GuiderNo"));
        JSONObject s = need("stores", "guiderId", g != null ? g.get("guiderId") : d.getString("GuiderId"), "导购不存在"), b = seed.getJSONObject("business");
        JSONObject code = find("guiders", "guiderId", s.get("guiderId"));
        return of("guiderId", s.get("guiderId"), "guiderCode", code == null ? "" : code.get("guiderCode"), "guiderNick", s.get("guiderNick"),
                "guiderPhone", s.get("guiderMobile"), "guiderLogo", BASE + "/img/g" + s.get("guiderId") + ".png", "guiderSign", s.get("notice"),
                "storeId", s.getString("storeId"), "storeName", s.get("storeName"), "storeLogo", s.get("logo"), "guiderShopID", s.getString("storeId"),
                "guiderShopName", s.get("storeName"), "guiderShopLogo", s.get("logo"), "guiderShopNotice", s.get("notice"),
                "businessId", b.getString("businessId"), "businessName", b.get("businessName"), "businessLogo", b.get("businessLogo"),
                "businessCode", b.get("businessCode"));
    }

    /** The guide centre's guider (GuiderRemoteDataSourse, scanned guider codes). */
    static Object GetGuiderInfo(JSONObject d) {
        return GetGuiderInfoByGuiderId(d);
    }

    static Object GetGuiderMobile(JSONObject d) {
        return of("mobile", need("stores", "guiderId", d.getString("GuiderId"), "导购不存在").get("guiderMobile"));
    }

    /** isAutoReplyDuration 1 while now lies in the guider's auto-reply hours (seed-stores.json guiderAutoReplies, "HH:mm" from/to). */
    static Object GetGuiderAutoReplyMessage(JSONObject d) {
        customer(d);
        JSONObject r = find("guiderAutoReplies", "guiderId", d.getString("GuiderId"));
        String now = now("HH:mm");
        boolean on = r != null && now.compareTo(r.getString("from")) >= 0 && now.compareTo(r.getString("to")) < 0;
        return of("isAutoReplyDuration", on ? 1 : 0, "autoReplyMessage", r == null ? "" : r.get("message"));
    }

    // ---------------------------------------------------------------- H5 pages

    /** The share settings the web title bar and web share read (ShareBusinessConfigBean): no points for sharing. */
    static Object GetCustomerDetailInfo(JSONObject d) {
        customer(d);
        return of("isOpenShareItemSendIntegral", "0", "isOpenShareArticleSendIntegral", "0", "shareItemIntegralNum", "0",
                "maxItemIntegralNum", "0", "shareArticleIntegralNum", "0", "maxArticleIntegralNum", "0", "buyGoodsGiveIntegralNum", "0");
    }
}
