/*
 * Answers goods requests in memory from the shared seed JSON, building each reply as JSONObject
 * fields read from the request object d: category trees, brand and supplier pages, take-away
 * lists, keyword search, likes and bar or QR code lookups. Brand and dynamic likes live in static
 * maps that init() rebuilds whenever seed is a different object from the one last seen, also
 * merging the seeded goods likes into the shared favors map, so the handlers that read likes call
 * init() first. Take-away count changes edit the shared carts map, which the take-away rows and
 * the scan statistics then read back.
 */
package app.zalletix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static app.zalletix.stub.ShopServer.*;

/** Goods lists, brands, suppliers, search, likes and scanning. */
class GoodsServices {
    static JSONObject seen;
    static Map<Integer, List<Integer>> brandFavors = new HashMap<>(), dynamicFavors = new HashMap<>();

    /** The seeded likes (favorSeed), once per fresh seed. */
    static void init() {
        if (seen == seed) return;
        seen = seed;
        brandFavors.clear();
        dynamicFavors.clear();
        JSONObject fs = seed.getJSONObject("favorSeed");
        for (String c : fs.keySet()) {
            JSONObject f = fs.getJSONObject(c);
            Integer id = Integer.valueOf(c);
            List<Integer> g = favors.computeIfAbsent(id, k -> new ArrayList<>());
            for (Integer i : f.getJSONArray("goods").toJavaList(Integer.class)) if (!g.contains(i)) g.add(i);
            brandFavors.put(id, new ArrayList<>(f.getJSONArray("brands").toJavaList(Integer.class)));
            dynamicFavors.put(id, new ArrayList<>(f.getJSONArray("dynamics").toJavaList(Integer.class)));
        }
    }

    /** Brand and supplier lists: OrderType 0 default, 1 sales, 2 likes, 3 price (OrderTypeIndex 1 low to high). */
    static int sort(JSONObject d) {
        int t = d.getIntValue("OrderType");
        return t == 1 ? 2 : t == 2 ? 1 : t == 3 ? (d.getIntValue("OrderTypeIndex") == 1 ? 4 : 3) : 0;
    }

    /** Keeps the goods of the category ids in JsonItemCategoryId (any level), when given. */
    static List<JSONObject> inCategories(List<JSONObject> l, String json) {
        List<String> cats = ids(json);
        cats.removeIf(p -> cats.stream().anyMatch(c -> p.equals(parentOf(c)))); // CategoryInfo's first, second and third id: the deepest
        if (cats.isEmpty()) return l;
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject g : l) {
            JSONObject c = find("categories", "categoryId", g.get("categoryId"));
            boolean in = cats.contains(c.getString("categoryId")) || cats.contains(c.getString("parentId"));
            for (Object o : seed.getJSONArray("thirdCategories")) {
                JSONObject t = (JSONObject) o;
                if (cats.contains(t.getString("categoryId")) && t.getJSONArray("itemIds").contains(g.getInteger("localItemId"))) in = true;
            }
            if (in) r.add(g);
        }
        return r;
    }

    /** The parent id of a second or third level category, or null. */
    static String parentOf(String id) {
        JSONObject c = find("categories", "categoryId", id);
        if (c == null) c = find("thirdCategories", "categoryId", id);
        return c == null ? null : c.getString("parentId");
    }

    static String itemCount(Object brandId) {
        int n = 0;
        for (Object o : seed.getJSONArray("goods")) if (((JSONObject) o).getString("brandId").equals(String.valueOf(brandId))) n++;
        return String.valueOf(n);
    }

    static JSONObject brand(JSONObject b) {
        JSONObject info = seed.getJSONObject("brandInfo").getJSONObject(b.getString("brandId"));
        return of("brandId", b.getString("brandId"), "brandName", b.get("brandName"), "brandLogo", b.get("brandLogo"),
                "totalItemNum", itemCount(b.get("brandId")), "brandClassName", info.get("brandClassName"));
    }

    // ---------------------------------------------------------------- goods tab, brands, suppliers

    /** The category tree (GoodsClassBean) with the third levels of thirdCategories. */
    static Object GetItemCategoryList(JSONObject d) {
        JSONArray first = new JSONArray();
        for (Object o : (JSONArray) ((JSONObject) GetCustomerProTypeList(d)).get("oneTypes")) {
            JSONObject t = (JSONObject) o;
            JSONArray second = new JSONArray();
            for (Object x : t.getJSONArray("subGoodsTypes")) {
                JSONObject c = find("categories", "categoryId", ((JSONObject) x).get("id"));
                JSONArray third = new JSONArray();
                for (Object y : seed.getJSONArray("thirdCategories")) {
                    JSONObject h = (JSONObject) y;
                    if (h.getIntValue("parentId") == c.getIntValue("categoryId"))
                        third.add(of("thirdLevelId", h.getString("categoryId"), "thirdLevelName", h.get("name"), "picUrl", c.get("picUrl"),
                                "parentId", c.getString("categoryId"), "categoryType", "0", "total", String.valueOf(h.getJSONArray("itemIds").size())));
                }
                second.add(of("secondLevelId", c.getString("categoryId"), "secondLevelName", c.get("name"), "picUrl", c.get("picUrl"),
                        "parentId", t.get("id"), "categoryType", "0", "total", String.valueOf(goodsList(d, null, 0, c.getIntValue("categoryId"), null, 0).size()),
                        "thirdLevelList", third));
            }
            boolean hasThird = false;
            for (Object x : second) hasThird |= !((JSONObject) x).getJSONArray("thirdLevelList").isEmpty();
            first.add(of("firstLevelId", t.get("id"), "firstLevelName", t.get("name"), "isThirdLevel", hasThird ? "1" : "0", "categoryType", "0",
                    "total", String.valueOf(goodsList(d, null, t.getIntValue("id"), 0, null, 0).size()), "secondLevelList", second,
                    "advertisementType", "0", "linkId", "", "bannerUrl", ""));
        }
        return of("firstLevelList", first);
    }

    /** The category page of a level (CategoryType 1 first, 2 second, 3 third; CategoryLevelId): its first level with only the asked branch below it. */
    static Object GetItemCategoryFilterList(JSONObject d) {
        String id = d.getString("CategoryLevelId");
        int type = d.getIntValue("CategoryType");
        for (Object o : ((JSONObject) GetItemCategoryList(d)).getJSONArray("firstLevelList")) {
            JSONObject first = (JSONObject) o;
            if (type == 1 && first.getString("firstLevelId").equals(id)) return of("firstLevelList", new JSONArray(List.of(first)));
            for (Object x : first.getJSONArray("secondLevelList")) {
                JSONObject second = (JSONObject) x;
                boolean hit = type == 2 && second.getString("secondLevelId").equals(id);
                for (Object y : second.getJSONArray("thirdLevelList")) hit |= type == 3 && ((JSONObject) y).getString("thirdLevelId").equals(id);
                if (!hit) continue;
                first.putAll(of("secondLevelList", new JSONArray(List.of(second)), "total", second.get("total"),
                        "isThirdLevel", second.getJSONArray("thirdLevelList").isEmpty() ? "0" : "1"));
                return of("firstLevelList", new JSONArray(List.of(first)));
            }
        }
        throw fail("分类不存在");
    }

    /** The brands that have goods in a category (CategoryType, CategoryLevelId): the brand filter of a category page. */
    static Object GetItemBrandFilterList(JSONObject d) {
        JSONArray a = new JSONArray();
        List<JSONObject> l = inCategories(goodsList(d, null, 0, 0, null, 0), "[" + d.getString("CategoryLevelId") + "]");
        for (Object o : seed.getJSONArray("brands"))
            if (l.stream().anyMatch(g -> g.getString("brandId").equals(((JSONObject) o).getString("brandId")))) a.add(brand((JSONObject) o));
        return of("brandList", a);
    }

    /** The brand tab: brands grouped by their class (GoodsClassBrandBean), a page of classes. */
    static Object GetBrandClassList(JSONObject d) {
        Map<String, JSONObject> classes = new java.util.LinkedHashMap<>();
        for (Object o : seed.getJSONArray("brands")) {
            JSONObject b = brand((JSONObject) o), info = seed.getJSONObject("brandInfo").getJSONObject(b.getString("brandId"));
            classes.computeIfAbsent(info.getString("brandClassId"), k -> of("brandClassId", k, "brandClassName", info.get("brandClassName"),
                    "isShowMore", "0", "brandList", new JSONArray())).getJSONArray("brandList").add(b);
        }
        List<JSONObject> l = new ArrayList<>(classes.values());
        for (JSONObject c : l) c.put("brandTotal", String.valueOf(c.getJSONArray("brandList").size()));
        return of("total", String.valueOf(l.size()), "isShowBrandName", "1", "brandClassList", page(l, d));
    }

    // ---------------------------------------------------------------- take-away list

    /** A take-away row (TakeAwayGoodsBean): the goods with how many of it the cart holds. */
    static JSONObject takeAway(JSONObject g, JSONObject d) {
        JSONObject it = item(g, d);
        int n = 0;
        for (Object o : carts.getOrDefault(d.getIntValue("CustomerId"), new JSONArray()))
            if (((JSONObject) o).getString("localItemId").equals(g.getString("localItemId"))) n += ((JSONObject) o).getIntValue("num");
        return of("localItemId", g.getString("localItemId"), "title", g.get("title"), "picUrl", it.get("picUrl"), "price", g.get("price"),
                "memberPrice", g.get("memberPrice"), "itemStatus", it.get("itemStatus"), "isPreSale", "0", "storeCount", it.get("stock"),
                "itemNum", String.valueOf(n), "isHasSku", g.getJSONArray("skus").size() > 1 ? "1" : "0", "storeId", g.get("storeId"), "discount", "");
    }

    /** The store's goods of a category: OrderType 0 default, 1 sales, 2 price; OrderTypeIndex 0 high to low, 1 low to high. */
    static Object GetTakeAwayFormItemList(JSONObject d) {
        int t = d.getIntValue("OrderType");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject g : inCategories(goodsList(d, null, 0, 0, null, t == 1 ? 2 : t == 2 ? 3 : 0), d.getString("JsonItemCategoryId")))
            if (g.getIntValue("storeId") == d.getIntValue("StoreId")) l.add(takeAway(goods(g.get("localItemId")), d));
        if (t != 0 && d.getIntValue("OrderTypeIndex") == 1) java.util.Collections.reverse(l);
        return of("total", l.size(), "itemList", page(l, d));
    }

    static Object GetTakeAwayFormItemListByKeyWord(JSONObject d) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject g : goodsList(d, d.getString("KeyWord"), 0, 0, null, 0))
            if (g.getIntValue("storeId") == d.getIntValue("StoreId")) l.add(takeAway(goods(g.get("localItemId")), d));
        return of("total", l.size(), "takeAwayItemList", page(l, d));
    }

    /** One more (CountType 1) or one less (0) of a goods in the cart from the take-away list; SkuId "0" is the goods' only SKU. */
    static Object GetTakeAwayFormCartItemCountInfo(JSONObject d) {
        JSONArray cart = carts.computeIfAbsent(customer(d).getIntValue("customerId"), k -> new JSONArray());
        JSONObject g = goods(d.getString("ItemId")), k = sku(g, "0".equals(d.getString("SkuId")) ? null : d.get("SkuId")), line = null;
        for (Object o : cart) if (((JSONObject) o).getString("skuId").equals(k.getString("skuId"))) line = (JSONObject) o;
        int n = (line == null ? 0 : line.getIntValue("num")) + (d.getIntValue("CountType") == 1 ? 1 : -1) * Math.max(d.getIntValue("ItemNum"), 1);
        if (n > k.getIntValue("stock")) throw fail("库存不足");
        if (n < 0) throw fail("不能再减少了哦");
        if (line == null) cart.add(line = of("itemCartId", ++nextId, "localItemId", g.get("localItemId"), "skuId", k.getString("skuId"), "num", 0, "selected", 1));
        line.put("num", n);
        if (n == 0) cart.remove(line);
        return of("localItemId", g.getString("localItemId"), "itemNum", takeAway(g, d).getIntValue("itemNum"), "sku", g.getJSONArray("skus").size() > 1 ? 1 : 0);
    }

    /** First level categories with their children: GoodsTypeModel. */
    static Object GetCustomerProTypeList(JSONObject d) {
        JSONArray one = new JSONArray();
        for (Object o : seed.getJSONArray("categories")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("parentId") != 0) continue;
            JSONArray sub = new JSONArray();
            for (Object x : seed.getJSONArray("categories"))
                if (((JSONObject) x).getIntValue("parentId") == c.getIntValue("categoryId"))
                    sub.add(of("id", ((JSONObject) x).getString("categoryId"), "name", ((JSONObject) x).get("name")));
            one.add(of("id", c.getString("categoryId"), "name", c.get("name"), "subGoodsTypes", sub));
        }
        return of("oneTypes", one);
    }

    static Object GetNewCustomerProductList(JSONObject d) {
        List<JSONObject> l = goodsList(d, null, d.getIntValue("BusinessType"), d.getIntValue("TypeId"), null, d.getIntValue("OrderType"));
        return of("total", l.size(), "items", page(l, d));
    }

    static Object GetAllBrandList(JSONObject d) {
        JSONArray a = new JSONArray();
        for (Object o : seed.getJSONArray("brands")) a.add(brand((JSONObject) o));
        return of("total", a.size(), "brandClassName", "全部品牌", "brandList", a);
    }

    /** A brand's goods (BrandPrefectureRcyActivity) with its header. */
    static Object GetBrandItemList(JSONObject d) {
        init();
        JSONObject b = need("brands", "brandId", d.getString("BrandId"), "品牌不存在");
        List<JSONObject> l = inCategories(goodsList(d, null, 0, 0, b.getString("brandId"), sort(d)), d.getString("JsonItemCategoryId"));
        JSONObject r = brand(b);
        r.putAll(of("total", l.size(), "brandBannerUrl", "", "brandIntroduce", seed.getJSONObject("brandInfo").getJSONObject(b.getString("brandId")).get("brandIntroduce"),
                "isFavorBrand", brandFavors.getOrDefault(d.getIntValue("CustomerId"), new ArrayList<>()).contains(b.getInteger("brandId")) ? "1" : "0",
                "isShowShoppingCart", "1", "itemList", page(l, d)));
        return r;
    }

    static Object GetSupplierList(JSONObject d) {
        JSONArray a = new JSONArray();
        for (Object o : seed.getJSONArray("suppliers")) {
            JSONObject s = (JSONObject) o;
            a.add(of("supplierId", s.getString("supplierId"), "supplierName", s.get("supplierName"), "supplierLogo", s.get("supplierLogo")));
        }
        return of("total", a.size(), "supplierList", a);
    }

    /** A supplier's goods (SupplierZoneActivity) with its header. */
    static Object GetSupplierItemList(JSONObject d) {
        JSONObject s = need("suppliers", "supplierId", d.getString("SupplierId"), "供应商不存在");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject g : inCategories(goodsList(d, null, 0, 0, null, sort(d)), d.getString("JsonItemCategoryId")))
            if (s.getJSONArray("itemIds").contains(g.getInteger("localItemId"))) l.add(g);
        return of("total", l.size(), "supplierId", s.getString("supplierId"), "supplierName", s.get("supplierName"), "supplierLogo", s.get("supplierLogo"),
                "supplierBannerUrl", "", "supplierAddress", s.get("supplierAddress"), "supplierIntroduce", s.get("supplierIntroduce"),
                "isShowShoppingCart", "1", "itemList", page(l, d));
    }

    // ---------------------------------------------------------------- search

    /** OrderType 1 price (OrderTypeIndex 1 high to low), 2 sales, 3 newest; StoreId keeps that store's goods. */
    static Object GetNewSearchProductListByKeyword(JSONObject d) {
        int t = d.getIntValue("OrderType");
        List<JSONObject> l = inCategories(goodsList(d, d.getString("KeyWord"), 0, 0, d.getString("JsonBrandId"),
                t == 1 ? (d.getIntValue("OrderTypeIndex") == 1 ? 3 : 4) : t == 2 ? 2 : 0), d.getString("JsonItemCategoryId"));
        if (d.getIntValue("StoreId") > 0) l.removeIf(g -> g.getIntValue("storeId") != d.getIntValue("StoreId"));
        if (t == 3) l.sort((a, b) -> b.getIntValue("localItemId") - a.getIntValue("localItemId"));
        return of("total", l.size(), "localItems", page(l, d), "isShowShoppingCart", 1);
    }

    static Object GetUpdateSearchProductListByKeyword(JSONObject d) {
        int t = d.getIntValue("OrderType");
        List<JSONObject> l = goodsList(d, d.getString("KeyWord"), d.getIntValue("BusinessType"), d.getIntValue("TypeId"), null,
                t == 1 ? (d.getIntValue("OrderTypeIndex") == 1 ? 3 : 4) : t == 2 ? 2 : 0);
        return of("total", l.size(), "localItems", page(l, d), "isShowShoppingCart", 1);
    }

    /** Likes a goods from a goods list (FavorType 1) or takes the like back (0); FavorId is the goods. */
    static Object SubmitFavor(JSONObject d) {
        customer(d);
        Integer id = goods(d.getString("FavorId")).getInteger("localItemId");
        return of("hasLike", DetailServices.favor(d, id, "1".equals(d.getString("FavorType")) || "1".equals(d.getString("favorType"))) ? 1 : 0);
    }

    static Object GetHotSearchWordList(JSONObject d) {
        JSONArray a = new JSONArray();
        for (Object w : seed.getJSONArray("hotWords")) a.add(of("hotSearchWord", w));
        return of("hotSearchWordList", a);
    }

    // ---------------------------------------------------------------- my likes

    static Object GetNewCustomerFavorList(JSONObject d) {
        init();
        List<JSONObject> l = new ArrayList<>();
        for (Integer id : favors.getOrDefault(customer(d).getIntValue("customerId"), new ArrayList<>())) l.add(item(goods(id), d));
        return of("total", l.size(), "easyAgentLikeItemModels", page(l, d));
    }

    static Object GetBrandFavorList(JSONObject d) {
        init();
        List<JSONObject> l = new ArrayList<>();
        for (Integer id : brandFavors.getOrDefault(customer(d).getIntValue("customerId"), new ArrayList<>())) l.add(brand(find("brands", "brandId", id)));
        return of("total", l.size(), "brandFavorList", page(l, d));
    }

    /** FavorType "1" likes the brand, "0" removes the like. */
    static Object SubmitBrandFavor(JSONObject d) {
        init();
        List<Integer> f = brandFavors.computeIfAbsent(customer(d).getIntValue("customerId"), k -> new ArrayList<>());
        JSONObject b = need("brands", "brandId", d.getString("BrandId"), "品牌不存在");
        f.remove(b.getInteger("brandId"));
        if ("1".equals(d.getString("FavorType"))) f.add(b.getInteger("brandId"));
        return of("isFavorBrand", d.getString("FavorType"));
    }

    static Object GetDynamicFavorList(JSONObject d) {
        init();
        List<JSONObject> l = new ArrayList<>();
        for (Integer id : dynamicFavors.getOrDefault(customer(d).getIntValue("customerId"), new ArrayList<>())) {
            JSONObject x = find("favorDynamics", "dynamicId", id).clone();
            x.put("hasLike", 1);
            l.add(x);
        }
        return of("total", l.size(), "dynamicFavorList", page(l, d));
    }

    /** Praise of a dynamic in the likes list (the guide station's own dynamics are CouponServices'): PraiseType 1 likes the dynamic, 0 removes the like. */
    static Object praiseFavorDynamic(JSONObject d) {
        init();
        List<Integer> f = dynamicFavors.computeIfAbsent(customer(d).getIntValue("customerId"), k -> new ArrayList<>());
        if (find("favorDynamics", "dynamicId", d.getString("DynamicId")) == null) throw fail("动态不存在");
        f.remove(d.getInteger("DynamicId"));
        if (d.getIntValue("PraiseType") == 1) f.add(d.getInteger("DynamicId"));
        return of("praiseType", d.getIntValue("PraiseType"));
    }

    // ---------------------------------------------------------------- scanning, scan-to-buy

    static JSONArray barGoods(String code) {
        JSONArray a = seed.getJSONObject("barCodes").getJSONArray(code);
        if (a == null) throw fail("未找到条码为" + code + "的商品");
        return a;
    }

    static Object GetItemInfoByBarCode(JSONObject d) {
        JSONObject g = goods(barGoods(d.getString("BarCode")).get(0));
        return of("localItemId", g.getString("localItemId"), "storeId", g.getString("storeId"), "title", g.get("title"));
    }

    /** A product code QR (productCode=, storeNo=): the goods of that code in the store of the code, else its own store. */
    static Object GetItemInfoByProductCode(JSONObject d) {
        return GetItemInfoByQrCode(of("ItemId", barGoods(d.getString("ProductCode")).get(0), "StoreNo", d.getString("StoreNo")));
    }

    static Object GetItemInfoByQrCode(JSONObject d) {
        JSONObject g = goods(d.getString("ItemId"));
        Integer s = seed.getJSONObject("storeNos").getInteger(d.getString("StoreNo"));
        return of("localItemId", g.getString("localItemId"), "storeId", String.valueOf(s != null ? s : g.get("storeId")));
    }

    static Object GetStoreInfoByStoreIdOrStoreCode(JSONObject d) {
        Integer id = d.getString("StoreNo") != null ? seed.getJSONObject("storeNos").getInteger(d.getString("StoreNo")) : d.getInteger("StoreId");
        JSONObject s = id == null ? null : find("stores", "storeId", id);
        if (s == null) throw fail("门店不存在");
        return of("storeId", s.getString("storeId"), "storeName", s.get("storeName"), "address", s.get("address"));
    }

    /** The goods of a bar code in the scan-to-buy store (ProDetailBean; itemStatus "0" = can be bought). */
    static Object GetItemListByBarCode(JSONObject d) {
        JSONArray a = new JSONArray();
        for (Object id : barGoods(d.getString("BarCode"))) {
            JSONObject it = item(goods(id), d);
            it.putAll(of("localItemId", it.getString("localItemId"), "itemStatus", it.getIntValue("stock") > 0 ? "0" : "1",
                    "storeId", d.getIntValue("PurchaseStoreId")));
            a.add(it);
        }
        return of("itemList", a);
    }

    /** The scan cart of a store: the cart lines of goods of that store. */
    static Object GetScanPurchaseStatistics(JSONObject d) {
        int n = 0;
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (Object o : carts.getOrDefault(customer(d).getIntValue("customerId"), new JSONArray())) {
            JSONObject l = (JSONObject) o, g = goods(l.get("localItemId"));
            if (g.getIntValue("storeId") != d.getIntValue("ScanPurchaseStoreId")) continue;
            n += l.getIntValue("num");
            total = total.add(new java.math.BigDecimal(sku(g, l.get("skuId")).getString("price")).multiply(java.math.BigDecimal.valueOf(l.getIntValue("num"))));
        }
        return of("shopCartNum", n, "totalAmount", total.setScale(2).toPlainString());
    }

    static Object GetEnableSwitchStoreAreaList(JSONObject d) {
        return of("cityList", seed.get("scanAreas"));
    }

    static Object GetEnableSwitchChannelListByAreaCode(JSONObject d) {
        return of("easyChannelList", seed.get("scanChannels"));
    }
}
