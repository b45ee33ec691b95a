package app.zalletix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static app.zalletix.stub.ShopServer.*;

/** Home tab, trading-area tab and custom template pages: home templates and their modules. */
class HomeServices {

    /** TemplateType "1" asks for the trading-area templates (centerTemplates), else the store's home templates (and moreHomeTemplates). */
    static Object GetHomeTemplateTitleList(JSONObject d) {
        JSONObject s = store(d);
        JSONArray titles = new JSONArray();
        List<Object> l = new ArrayList<>(seed.getJSONArray("1".equals(d.getString("TemplateType")) ? "centerTemplates" : "templates"));
        if (!"1".equals(d.getString("TemplateType"))) l.addAll(seed.getJSONArray("moreHomeTemplates"));
        for (Object o : l) {
            JSONObject t = (JSONObject) o;
            titles.add(of("appHomeTemplateId", t.get("appHomeTemplateId"), "title", t.get("title"), "titleIcon", "",
                    "templateType", t.get("templateType"), "storeId", s.get("storeId"), "tmallShopId", 0, "easyChannelId", 0));
        }
        return of("appHomeTemplateTitleList", titles, "storeId", s.get("storeId"), "storeName", s.get("storeName"),
                "status", 1, "isOpenScanPurchase", 0, "easyChannelItemShowType", 0, "easyChannelLogoUrl", "");
    }

    static JSONObject template(long id) {
        for (String table : new String[]{"templates", "moreHomeTemplates", "centerTemplates", "customPages", "foundPages"}) {
            JSONObject t = find(table, "appHomeTemplateId", id);
            if (t != null) return t;
        }
        throw fail("页面不存在");
    }

    /** GetTemplateHome of the app: the modules of one template, paged. */
    static Object GetStoreHome(JSONObject d) {
        if (!d.containsKey("AppHomeTemplateId")) return PromoServices.foundPage(d);
        JSONObject t = template(d.getLongValue("AppHomeTemplateId")), s = store(d);
        List<JSONObject> modules = new ArrayList<>();
        int id = 0;
        for (Object o : t.getJSONArray("modules")) {
            JSONObject m = ((JSONObject) o).clone();
            // the app reads modularId as a number (BaseParser.parseInt): template id × 100 + index
            m.put("modularId", String.valueOf(t.getIntValue("appHomeTemplateId") * 100 + id++));
            m.put("storeId", s.get("storeId"));
            Object data = m.remove("data");
            if ("quickIcons".equals(data)) {
                // style "1" shows the icons given here (style "0" is the app's fixed default entries)
                m.put("modularStyle", "1");
                m.put("modularDataList", new JSONArray(List.of(of("iconList", seed.get("quickIcons"), "eachLineIconNum", 4))));
            } else if ("articles".equals(data)) {
                JSONArray a = new JSONArray();
                for (Object x : seed.getJSONArray("articles")) {
                    JSONObject ar = ((JSONObject) x).clone();
                    ar.put("itemWikipediaType", ar.get("type"));
                    ar.put("picAspectRatio", "1");
                    a.add(ar);
                }
                m.put("modularDataList", a);
            } else if (data != null) {
                m.put("modularDataList", seed.get(data));
            }
            Object items = m.remove("items");
            if (items != null) {
                JSONArray a = new JSONArray();
                for (Object i : (JSONArray) items) a.add(item(goods(i), d));
                m.put("modularDataList", a);
                m.put("itemTotal", a.size());
                m.put("isShowCart", 1);
            }
            modules.add(m);
        }
        return of("total", modules.size(), "homeDataList", page(modules, d), "distance", "", "stroeId", s.get("storeId"),
                "pageTitle", t.get("title"), "pageIntroduction", t.getString("introduction") == null ? "" : t.get("introduction"), "pageLogoUrl", "");
    }

    static Object GetStoreSecondHome(JSONObject d) {
        return GetStoreHome(d);
    }

    static Object GetIsNewHome(JSONObject d) {
        return of("isNewHome", 1);
    }

    /** The store header of the home page (HomeHeadBean). */
    static Object GetUpdateCustomerHome(JSONObject d) {
        JSONObject s = store(d), b = seed.getJSONObject("business");
        return of("businessId", b.get("businessId"), "businessLogo", b.get("businessLogo"), "businessName", b.get("businessName"),
                "guiderId", s.get("guiderId"), "guiderNick", s.get("guiderNick"), "guiderLogo", BASE + "/img/g" + s.get("guiderId") + ".png",
                "guiderMobile", s.get("guiderMobile"), "storeId", s.get("storeId"), "storeName", s.get("storeName"),
                "couponNum", String.valueOf(seed.getJSONArray("coupons").size()), "distance", "", "dynmaicNum", "0",
                "shopActiveNum", String.valueOf(seed.getJSONArray("articles").size()), "signPointNum", "5",
                "hotStoreActiveList", seed.get("articles"), "iconList", seed.get("quickIcons"), "eachLineIconNum", 4,
                "storeBannerListModel", seed.get("banners"));
    }

    /** The home ad popup; the app shows one popup (modularId) once per customer. */
    static Object GetAppHomePopups(JSONObject d) {
        JSONArray p = seed.getJSONArray("homePopups");
        if (p == null || p.isEmpty()) throw fail("暂无弹窗广告");
        return of("publicPageCustomModel", p.get(0));
    }

    /** The news list of ActivityNewsActivity (ArticlesAnalysis). */
    static Object GetActiveInfomationList(JSONObject d) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : seed.getJSONArray("articles")) {
            JSONObject a = (JSONObject) o;
            list.add(of("itemWikipediaId", a.get("itemWikipediaId"), "itemWikipediaTitle", a.get("title"),
                    "itemWikipediaUrl", a.get("picUrl"), "summary", a.get("summary"), "created", a.get("created"), "type", a.get("type")));
        }
        return of("total", list.size(), "itemWikipediaModel", page(list, d));
    }

    /** Recently browsed stores (browsedStoreIds) and the stores nearby. */
    static Object GetRecentlyBrowseStoreList(JSONObject d) {
        customer(d);
        List<JSONObject> browsed = new ArrayList<>();
        JSONArray near = new JSONArray();
        for (Object o : seed.getJSONArray("stores")) {
            JSONObject s = (JSONObject) o, r = of("storeId", s.getString("storeId"), "storeName", s.get("storeName"), "storeLogo", s.get("logo"),
                    "address", s.get("address"), "telephone", s.get("tel"), "distance", StoreServices.distance(s, d), "lng", s.getString("longitude"), "lat", s.getString("latitude"));
            near.add(r);
            if (seed.getJSONArray("browsedStoreIds").contains(s.getInteger("storeId"))) browsed.add(r);
        }
        return of("total", browsed.size(), "browseRecordList", page(browsed, d), "nearStoreList", near);
    }
}
