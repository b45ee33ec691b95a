package app.zalletix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static app.zalletix.stub.ShopServer.*;

/** Promotion pages (activity, full reduction, gifts, country pavilion, modules, hot sale, new arrival), found tab. */
class PromoServices {

    static final String SERVER_TIME = "2016-10-12 12:00:00";

    /** The goods of these ids as the promotion lists read them (PromotionGoodsBean / GoodsBean). */
    static List<JSONObject> items(JSONArray ids, JSONObject d) {
        List<JSONObject> l = new ArrayList<>();
        for (Object id : ids) {
            JSONObject it = item(goods(id), d);
            it.put("storeCount", it.get("stock"));
            it.put("businessItemId", it.get("localItemId"));
            l.add(it);
        }
        return l;
    }

    /** PromotionpListGoodsBean; status 1 not started, 2 running, 3 other (promotionStatusInfo), 4 ended. */
    static Object GetPromotionItemList(JSONObject d) {
        JSONObject p = need("promotions", "promotionId", d.getIntValue("PromotionId"), "活动不存在");
        List<JSONObject> l = items(p.getJSONArray("items"), d);
        return of("promotionId", p.getString("promotionId"), "promotionName", p.get("promotionName"), "promotionStatus", p.get("promotionStatus"),
                "promotionStatusInfo", "", "promotionTips", p.get("promotionTips"), "serverTime", SERVER_TIME, "startTime", p.get("startTime"),
                "endTime", p.get("endTime"), "picUrl", "", "advertisementHeight", "", "isShowShoppingCart", 1,
                "businessName", seed.getJSONObject("business").get("businessName"), "storeId", store(d).getString("storeId"),
                "itemTotal", l.size(), "total", l.size(), "itemList", page(l, d));
    }

    /** FullReduceListGoodsBean; fullReduceStatus 2 running (counts down to endTime), 4 ended. */
    static Object GetFullReduceItemList(JSONObject d) {
        JSONObject f = need("fullReduces", "fullReduceId", d.getIntValue("FullReduceId"), "活动不存在");
        List<JSONObject> l = items(f.getJSONArray("items"), d);
        return of("fullReduceName", f.get("fullReduceName"), "fullReduceTipsList", f.get("tips"), "fullReduceStatus", f.get("fullReduceStatus"),
                "fullReduceStatusInfo", "", "serverTime", SERVER_TIME, "endTime", f.get("endTime"), "picUrl", "", "picUrlHeight", "",
                "businessLogo", seed.getJSONObject("business").get("businessLogo"), "shareSummary", f.get("fullReduceName"),
                "total", l.size(), "itemList", page(l, d));
    }

    /** GiftPromotionListBean: the store's gift goods. */
    static Object GetGiftPromotionItemList(JSONObject d) {
        JSONObject g = seed.getJSONObject("giftPromotion");
        List<JSONObject> l = items(g.getJSONArray("items"), d);
        return of("giftTitle", g.get("giftTitle"), "adPicUrl", "", "itemTotal", l.size(), "total", l.size(), "itemList", page(l, d));
    }

    static Object GetCountryItemList(JSONObject d) {
        JSONObject c = need("countries", "countryId", d.getIntValue("CountryId"), "国家馆不存在");
        List<JSONObject> l = items(c.getJSONArray("items"), d);
        return of("countryTitle", c.get("countryTitle"), "isShowShoppingCart", 1, "total", l.size(), "countryItemList", page(l, d));
    }

    static Object GetModularItemList(JSONObject d) {
        JSONObject m = need("modularItems", "modularId", d.getIntValue("ModularId"), "模块不存在");
        List<JSONObject> l = items(m.getJSONArray("items"), d);
        return of("modularTitle", m.get("modularTitle"), "modularBannerUrl", "", "advertisementHeight", 0, "total", l.size(), "modularItemList", page(l, d));
    }

    static Object GetHotSaleProductList(JSONObject d) {
        List<JSONObject> l = items(seed.getJSONArray("hotSaleItems"), d);
        return of("total", l.size(), "hotSaleProductList", page(l, d));
    }

    static Object GetUpdateProductList(JSONObject d) {
        List<JSONObject> l = items(seed.getJSONArray("newArrivalItems"), d);
        return of("total", l.size(), "localItemsList", page(l, d));
    }

    // ---------------------------------------------------------------- found tab

    /** A store as SubbranchInfoBean / NewFoundPageBean.StoreData read it. */
    static JSONObject storeRow(JSONObject s, JSONObject d) {
        return of("storeId", s.getString("storeId"), "storeName", s.get("storeName"), "address", s.get("address"), "telephone", s.get("tel"),
                "city", "杭州", "distance", StoreServices.distance(s, d), "bannerUrl", s.get("logo"), "storeLogo", s.get("logo"), "saleActivity", s.get("notice"),
                "lng", s.getString("longitude"), "lat", s.getString("latitude"), "storeNo", "", "tmallShopId", s.getString("storeId"));
    }

    /** The stores, nearest first when the request has a location. */
    static List<JSONObject> storeRows(JSONObject d) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject s : StoreServices.nearest(d, s -> true)) l.add(storeRow(s, d));
        return l;
    }

    /** FoundBean: the stores nearby (total counts them; none means an empty found page); the customer has added and favoured none. */
    static Object GetNewCustomerFound(JSONObject d) {
        List<JSONObject> l = storeRows(d);
        return of("total", l.size(), "myStoreTotal", 0, "storeList", l, "myAddStoreList", new JSONArray(), "myFavorStoreList", new JSONArray());
    }

    /** FoundNewBean / NewFoundPageBean: the recommended stores and the members' activities. */
    static Object GetUpdateCustomerFound(JSONObject d) {
        List<JSONObject> l = storeRows(d);
        JSONArray news = new JSONArray();
        for (Object o : seed.getJSONArray("articles")) {
            JSONObject a = (JSONObject) o;
            news.add(of("itemWikipediaId", a.get("itemWikipediaId"), "title", a.get("title"), "picUrl", a.get("picUrl"), "summary", a.get("summary")));
        }
        return of("total", String.valueOf(l.size()), "totalStoreCount", l.size(), "storeList", page(l, d), "itemWikipediaList", news);
    }

    /** The business's found page (GetStoreHome without a template: NewFoundFragment asks it with StoreId 0). */
    static Object foundPage(JSONObject d) {
        JSONObject q = d.clone();
        q.put("AppHomeTemplateId", seed.getJSONArray("foundPages").getJSONObject(0).get("appHomeTemplateId"));
        return HomeServices.GetStoreHome(q);
    }

    /** The found page lists what is near the customer: without a location it is empty and the app lists the stores instead. */
    static Object GetCustomFoundList(JSONObject d) {
        if (d.getString("Longitude") == null || d.getString("Longitude").isEmpty()) return of("total", 0, "homeDataList", new JSONArray());
        return foundPage(d);
    }
}
