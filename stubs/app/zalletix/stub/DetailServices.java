package app.zalletix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static app.zalletix.stub.ShopServer.*;

/**
 * Backend stand-in handlers of the product detail services: product detail and its package strip, evaluations, group-on.
 * What users change here (evaluations, group orders) lives in the seed tables of seed-detail.json,
 * which ShopServer.start() reloads fresh.
 */
class DetailServices {

    // ---------------------------------------------------------------- product detail

    static int stock(JSONObject g) {
        int n = 0;
        for (Object o : g.getJSONArray("skus")) n += ((JSONObject) o).getIntValue("stock");
        return n;
    }

    /** ProSkuInfoBean: the one property "规格" whose values are the goods' SKUs. */
    static JSONObject skuInfo(JSONObject g, JSONObject d) {
        JSONObject it = item(g, d), act = activity(g.get("localItemId"));
        JSONArray values = new JSONArray(), map = new JSONArray(), infos = new JSONArray();
        int inCart = 0;
        for (Object o : carts.getOrDefault(d.getIntValue("CustomerId"), new JSONArray()))
            if (((JSONObject) o).getIntValue("localItemId") == g.getIntValue("localItemId")) inCart += ((JSONObject) o).getIntValue("num");
        for (Object o : g.getJSONArray("skus")) {
            JSONObject k = (JSONObject) o;
            String groupPrice = act == null ? k.getString("price") : act.getString("groupPrice");
            values.add(of("valueId", k.getString("skuId"), "name", k.get("skuName"), "storeCount", k.getIntValue("stock"),
                    "isGroupActivity", act == null ? "0" : "1", "imageUrl", it.get("picUrl")));
            map.add(of("skuId", k.getString("skuId"), "skuPropsGroup", "1:" + k.get("skuId")));
            infos.add(of("skuId", k.getString("skuId"), "quantity", k.getString("stock"), "price", k.getString("price"),
                    "memberPrice", k.getString("price"), "groupPrice", groupPrice, "limitQuantity", "0", "isPromotion", "0",
                    "picUrl", it.get("picUrl"), "stockName", k.getIntValue("stock") > 0 ? "有货" : "无货", "minItemBuyNum", 1,
                    "buyItemNum", 0, "shoppingCartNum", inCart));
        }
        it.putAll(of("price", g.getString("price"), "memberPrice", g.getString("memberPrice"),
                "groupPrice", act == null ? g.getString("price") : act.getString("groupPrice"),
                "groupActivityId", act == null ? "" : act.getString("groupActivityId"), "groupLimitQuantity", 0,
                "skuProps", new JSONArray(List.of(of("propId", 1, "propName", "规格", "values", values))),
                "ppathIdMap", map, "itemInfoList", infos, "storeCount", stock(g), "shoppingCartNum", inCart, "limitQuantity", 0,
                "minItemBuyNum", "1", "point", 0, "buyItemNum", 0, "stockName", stock(g) > 0 ? "有货" : "无货",
                "stockTypeName", "门店库存", "levelName", "会员价", "isPromotion", 0));
        return it;
    }

    /** GetProDetailInfo of the app: ProDetailBean; proStatus 0 = on sale (ProSkuDialog.STATUS_ZERO). */
    static Object GetNewItemDetail(JSONObject d) {
        JSONObject g = goods(d.getIntValue("ItemId")), it = skuInfo(g, d), s = store(g.get("storeId")), b = seed.getJSONObject("business");
        JSONObject cat = find("categories", "categoryId", g.get("categoryId")), br = find("brands", "brandId", g.get("brandId"));
        JSONArray couponList = new JSONArray();
        for (Object o : seed.getJSONArray("coupons"))
            couponList.add(of("couponName", ((JSONObject) o).get("title"), "couponType", ((JSONObject) o).getString("couponType"), "couponAvailable", 1));
        JSONObject ev = (JSONObject) GetItemEvaluationInfo(d);
        it.putAll(of("categoryId", cat.getString("categoryId"), "categoryName", cat.get("name"), "categoryLogo", cat.get("picUrl"),
                "brandId", br.getString("brandId"), "brandName", br.get("brandName"), "brandLogo", br.get("brandLogo"),
                "businessId", b.get("businessId"), "businessName", b.get("businessName"), "businessLogo", b.get("businessLogo"),
                "storeName", s.get("storeName"), "storeLogo", s.get("logo"), "storeSignature", s.get("notice"), "storeNo", "",
                "guiderId", s.get("guiderId"), "guiderNick", s.get("guiderNick"), "guiderMobile", s.get("guiderMobile"),
                "marketPrice", g.get("originalPrice"), "saleNumLabel", "已售" + g.get("saleNum") + "件", "proStatus", "0",
                "picsPathList", new JSONArray(List.of(it.get("picUrl"), BASE + "/img/i" + g.get("localItemId") + "b.png")),
                "isFreeShipping", "0", "freeShippingTips", "满99包邮", "evaluationTotal", ev.getString("evaluationTotal"),
                "evaluationTips", ev.get("evaluationTips"), "evaluationList", ev.get("evaluationList"),
                "isEnableReceiveCoupon", 1, "couponList", couponList, "totalStoreCount", "1",
                "storeList", new JSONArray(List.of(of("storeId", s.get("storeId"), "storeName", s.get("storeName"), "address", s.get("address"),
                        "lat", s.get("latitude"), "lng", s.get("longitude"), "distance", ""))),
                "deliveryTypeList", deliveryTypes(), "itemLabelList", new JSONArray(), "itemServiceTipsList", new JSONArray(),
                "isOpenItemProperty", 0, "serverTime", "2016-10-12 12:00:00", "isShowPackageItem", packagesOf(g).isEmpty() ? 0 : 1));
        it.putAll(of("isGift", g.getIntValue("isGift"), "onDemandFlag", g.getIntValue("onDemandFlag")));
        JSONObject act = activity(g.get("localItemId"));
        if (act != null) it.putAll(groupInfo(act, d));
        return it;
    }

    /** The ids of the packages (seed table "packages") holding the goods. */
    static List<String> packagesOf(JSONObject g) {
        List<String> l = new ArrayList<>();
        for (Object o : seed.getJSONArray("packages"))
            for (Object i : ((JSONObject) o).getJSONArray("items"))
                if (((JSONObject) i).getIntValue("localItemId") == g.getIntValue("localItemId")) l.add(((JSONObject) o).getString("packageId"));
        return l;
    }

    /** ProDetailPackageInfoBean: the first package holding ItemId with its goods and saving; packageNum counts the packages holding it. */
    static Object GetItemPackageInfo(JSONObject d) {
        List<String> l = packagesOf(goods(d.getIntValue("ItemId")));
        if (l.isEmpty()) return of("packageNum", 0);
        JSONObject p = (JSONObject) OrderServices.GetPackageItemList(of("PackageId", l.get(0)));
        return of("packageId", p.get("packageId"), "packageName", p.get("packageName"), "saveAmount", p.get("saveAmount"),
                "saveAmountTips", "省¥" + p.get("saveAmount"), "packageNum", l.size(), "packageItemList", p.get("packageItemList"));
    }

    static Object GetUpdateItemDetail(JSONObject d) {
        return GetNewItemDetail(d);
    }

    static Object GetItemSkuInfo(JSONObject d) {
        return skuInfo(goods(d.getIntValue("ItemId")), d);
    }

    /** CashCouponBean rows; isRecive is what the coupon dialog reads. */
    static Object GetItemCouponList(JSONObject d) {
        JSONArray a = new JSONArray();
        for (Object o : seed.getJSONArray("coupons")) {
            JSONObject c = (JSONObject) o;
            int got = coupons.getOrDefault(d.getIntValue("CustomerId"), new ArrayList<>()).contains(c.getInteger("couponId")) ? 1 : 0;
            a.add(of("recordId", c.getString("couponId"), "couponValue", c.get("amount"), "title", c.get("title"), "couponTitle", c.get("title"),
                    "couponType", c.getString("couponType"), "startTime", c.get("startTime"), "endTime", c.get("endTime"),
                    "useRangeTips", "满" + c.get("limitAmount") + "可用", "status", "1", "isRecive", String.valueOf(got), "isRecieve", got));
        }
        return of("availableCouponList", a, "inAvailableCouponList", new JSONArray());
    }

    static Object SubmitItemCoupon(JSONObject d) {
        List<Integer> l = coupons.computeIfAbsent(customer(d).getIntValue("customerId"), k -> new ArrayList<>());
        JSONObject c = need("coupons", "couponId", d.getIntValue("CouponId"), "优惠券不存在");
        if (l.contains(c.getInteger("couponId"))) throw fail("您已领取过该优惠券");
        l.add(c.getInteger("couponId"));
        return of("recordId", c.getString("couponId"), "couponTitle", c.get("title"));
    }

    /** ProEvaluationInfoBean: the newest two reviews of the goods. */
    static Object GetItemEvaluationInfo(JSONObject d) {
        List<JSONObject> l = evaluations(d.getIntValue("ItemId"));
        return of("evaluationTotal", l.size(), "evaluationTips", l.isEmpty() ? "暂无评价" : "共" + l.size() + "条评价",
                "evaluationList", new JSONArray(new ArrayList<>(l.subList(0, Math.min(2, l.size())))));
    }

    static Object GetItemLiveInfo(JSONObject d) {
        return of("liveList", new JSONArray());
    }

    /** Puts the goods in or out of the customer's likes; answers whether it is in. */
    static boolean favor(JSONObject d, Integer id, boolean in) {
        List<Integer> f = favors.computeIfAbsent(customer(d).getIntValue("customerId"), k -> new ArrayList<>());
        f.remove(id);
        if (in) f.add(id);
        return in;
    }

    /** FavorType 1 favours the goods (FavorTypeId), 0 cancels. */
    static Object SubmitNewCustomerFavor(JSONObject d) {
        customer(d);
        Integer id = d.getInteger("FavorTypeId");
        goods(id);
        int in = favor(d, id, d.getIntValue("FavorType") == 1) ? 1 : 0;
        return of("isFavor", in, "hasLike", in);
    }

    // ---------------------------------------------------------------- evaluations

    /** ProEvaluationBean rows of the goods, newest first. */
    static List<JSONObject> evaluations(int itemId) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : seed.getJSONArray("evaluations"))
            if (((JSONObject) o).getIntValue("localItemId") == itemId) l.add(0, (JSONObject) o);
        return l;
    }

    /** OrderEvaluateBean rows of the customer: EvaluationType 0 = to evaluate, 1 = evaluated. */
    static Object GetItemOrderEvaluationList(JSONObject d) {
        int c = customer(d).getIntValue("customerId"), type = d.getIntValue("EvaluationType");
        List<JSONObject> l = new ArrayList<>();
        for (Object o : seed.getJSONArray("itemOrders")) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("customerId") != c || r.getIntValue("evaluated") != type) continue;
            JSONObject g = goods(r.get("localItemId"));
            l.add(of("itemOrderId", r.getString("itemOrderId"), "localItemId", g.getString("localItemId"), "title", g.get("title"),
                    "picPath", BASE + "/img/i" + g.get("localItemId") + ".png", "sku", r.get("sku"), "storeId", g.getString("storeId"),
                    "pointNum", "10", "pointNumTips", "评价送10积分", "evaluationContent", r.getString("evaluationContent")));
        }
        return of("total", l.size(), "itemOrderEvaluationList", page(l, d), "maxPointNum", 20, "commentPointNum", 10,
                "isOpenPicComment", 1, "picCommentPointNum", 10, "isEnabledEvaluation", type == 0 && !l.isEmpty() ? 1 : 0);
    }

    /** Upload of a review photo (ImageData base64): answers its address in "all". */
    static Object PostEasyPostImageTwoUrl(JSONObject d) {
        if (d.getString("ImageData") == null || d.getString("ImageData").isEmpty()) throw fail("图片不能为空");
        return of("all", BASE + "/img/upload/" + d.getString("ImageName"));
    }

    static Object SubmitItemEvaluation(JSONObject d) {
        JSONObject c = customer(d), r = find("itemOrders", "itemOrderId", d.getString("ItemOrderId"));
        if (r == null || r.getIntValue("customerId") != c.getIntValue("customerId")) throw fail("订单不存在");
        if (r.getIntValue("evaluated") == 1) throw fail("该商品已评价");
        r.put("evaluated", 1);
        r.put("evaluationContent", d.getString("EvaluationContent"));
        String pics = d.getString("PicUrls");
        seed.getJSONArray("evaluations").add(of("evaluationId", ++nextId, "localItemId", r.getIntValue("localItemId"),
                "customerId", c.get("customerId"), "customerName", c.get("nickName"), "customerLogo", c.get("customerLogo"),
                "vipLevel", c.get("currentVIPLevel"), "evaluationContent", d.getString("EvaluationContent"),
                "evaluationTime", now("yyyy-MM-dd HH:mm:ss"),
                "sku", r.get("sku"), "picUrlList", pics == null || pics.isEmpty() ? new JSONArray() : new JSONArray(List.of((Object[]) pics.split(","))),
                "replyList", new JSONArray()));
        return of("itemOrderId", r.getString("itemOrderId"));
    }

    /** ProEvalutionListBean; EvaluationType 1 = only reviews with photos. */
    static Object GetItemEvaluationList(JSONObject d) {
        List<JSONObject> all = evaluations(d.getIntValue("LocalItemId")), l = new ArrayList<>();
        for (JSONObject e : all) if (d.getIntValue("EvaluationType") != 1 || !e.getJSONArray("picUrlList").isEmpty()) l.add(e);
        int pics = 0;
        for (JSONObject e : all) if (!e.getJSONArray("picUrlList").isEmpty()) pics++;
        return of("total", l.size(), "evaluationTotal", String.valueOf(all.size()), "picEvaluationTotal", String.valueOf(pics),
                "evaluationList", page(l, d));
    }

    // ---------------------------------------------------------------- group-on

    static JSONObject activity(Object itemId) {
        return find("groupActivities", "localItemId", itemId);
    }

    /**
     * The group that an order of the check page joins: the one that the customer's last buy of this goods (SubmitBuyItem) was for
     * (GroupId), or a new group of its GroupActivityId, which the order opens; null for an order bought without a group.
     */
    static String groupOf(int customerId, String itemId) {
        JSONObject b = buys.remove(customerId);
        if (b == null || !b.getString("ItemId").equals(itemId)) return null;
        if (b.getIntValue("GroupId") > 0) return b.getString("GroupId");
        if (b.getIntValue("GroupActivityId") <= 0) return null;
        String id = String.valueOf(++nextId);
        seed.getJSONArray("groups").add(of("groupId", id, "groupActivityId", b.getString("GroupActivityId"), "members", new JSONArray()));
        return id;
    }

    /** Members of a group: the seeded ones, then each customer whose order (made by the check page, CartServices.SubmitOrder) is filed under it; the first is its head. */
    static List<JSONObject> members(JSONObject grp) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : grp.getJSONArray("members")) l.add((JSONObject) o);
        for (JSONObject o : orders.values()) {
            if (!grp.getString("groupId").equals(o.getString("groupId"))) continue;
            JSONObject c = find("customers", "customerId", o.get("customerId"));
            l.add(of("customerId", o.getString("customerId"), "customerName", c.get("nickName"), "picUrl", c.get("customerLogo"),
                    "groupDetailId", o.getString("orderNo"), "customerRoleType", l.isEmpty() ? "1" : "2", "customerRoleTypeLabel", l.isEmpty() ? "团长" : "团员",
                    "payTime", o.getIntValue("payStatus") == 1 ? o.getString("payTime") : "", "customerRoleTypeTips", ""));
        }
        return l;
    }

    static JSONObject goodsRow(JSONObject g) {
        return of("localItemId", g.getString("localItemId"), "title", g.get("title"), "picUrl", BASE + "/img/i" + g.get("localItemId") + ".png",
                "price", g.getString("price"), "memberPrice", g.getString("memberPrice"), "itemStatus", stock(g) > 0 ? "1" : "2",
                "num", "1", "productSKU", "", "storeId", g.getString("storeId"));
    }

    /** Group fields of a group goods' detail (ProDetailBean): the tip, the open groups to join, the customer's own open group (groupStauts 1). */
    static JSONObject groupInfo(JSONObject act, JSONObject d) {
        int num = act.getIntValue("groupNum");
        JSONArray open = new JSONArray();
        JSONObject r = of("groupNum", act.getString("groupNum"), "groupEndTime", "2030-12-31 23:59:59", "groupStauts", "0",
                "groupTips", "支付成功后24小时内邀请" + (num - 1) + "人参团，人数不足将退款", "groupList", open);
        for (Object o : seed.getJSONArray("groups")) {
            JSONObject grp = (JSONObject) o;
            List<JSONObject> m = members(grp);
            int left = num - m.size();
            if (!grp.getString("groupActivityId").equals(act.getString("groupActivityId")) || left <= 0) continue;
            boolean mine = false;
            for (JSONObject x : m)
                if (x.getIntValue("customerId") == d.getIntValue("CustomerId")) {
                    mine = true;
                    r.putAll(of("groupStauts", "1", "groupDetailId", x.getString("groupDetailId"), "surplusNum", String.valueOf(left)));
                }
            if (!mine) open.add(of("groupId", grp.getString("groupId"), "surplusNum", String.valueOf(left), "picUrl", m.get(0).get("picUrl"),
                    "groupEndTime", "2030-12-31 23:59:59"));
        }
        return r;
    }

    /** GroupOnBean rows of the activities running in the store. */
    static Object GetAllGroupActivityList(JSONObject d) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : seed.getJSONArray("groupActivities")) {
            JSONObject a = (JSONObject) o, g = goods(a.get("localItemId"));
            if (d.getIntValue("StoreId") > 0 && d.getIntValue("StoreId") != g.getIntValue("storeId")) continue;
            l.add(of("groupActivityId", a.getString("groupActivityId"), "groupPrice", a.getString("groupPrice"), "groupNum", a.getString("groupNum"),
                    "groupNumLabel", a.get("groupNum") + "人团", "groupStatus", "1", "storeId", g.get("storeId"), "itemList", new JSONArray(List.of(goodsRow(g)))));
        }
        if (l.isEmpty()) throw fail("您所在的门店暂时不参与该活动！");
        return of("total", l.size(), "groupActivityList", page(l, d));
    }

    /** The group of GroupId, or the one holding the member GroupDetailId. */
    static JSONObject group(JSONObject d) {
        for (Object o : seed.getJSONArray("groups")) {
            JSONObject g = (JSONObject) o;
            if (g.getString("groupId").equals(d.getString("GroupId"))) return g;
            for (JSONObject m : members(g)) if (m.getString("groupDetailId").equals(d.getString("GroupDetailId"))) return g;
        }
        throw fail("拼团不存在");
    }

    /** GroupOnDetailBean. */
    static Object GetCustomerGroupDetail(JSONObject d) {
        JSONObject grp = group(d), a = find("groupActivities", "groupActivityId", grp.get("groupActivityId")), g = goods(a.get("localItemId"));
        List<JSONObject> m = members(grp);
        int left = Math.max(a.getIntValue("groupNum") - m.size(), 0);
        String mine = "";
        for (JSONObject x : m) if (x.getIntValue("customerId") == d.getIntValue("CustomerId")) mine = x.getString("groupDetailId");
        return of("groupId", grp.getString("groupId"), "groupActivityId", a.getString("groupActivityId"), "groupDetailId", mine.isEmpty() ? m.get(0).getString("groupDetailId") : mine,
                "headGroupDetailId", m.get(0).getString("groupDetailId"), "groupNo", grp.getString("groupId"), "groupNum", a.getString("groupNum"),
                "groupNumLabel", a.get("groupNum") + "人团", "groupPrice", a.getString("groupPrice"), "groupStauts", left == 0 ? "2" : "1",
                "groupStautsLabel", left == 0 ? "拼团成功" : "拼团中", "groupDetailStatus", "1", "surplusNum", String.valueOf(left),
                "surplusNumLabel", "还差" + left + "人成团", "endTime", "2030-12-31 23:59:59", "serverTime", "2016-10-12 12:00:00",
                "storeId", g.getString("storeId"), "orderId", mine, "total", String.valueOf(m.size()), "groupActivityStatus", "1",
                "groupCustomerList", new JSONArray(new ArrayList<>(m)), "itemList", new JSONArray(List.of(goodsRow(g))));
    }

    static Object GetCustomerAttendGroupDetail(JSONObject d) {
        return GetCustomerGroupDetail(d);
    }

    /** GroupOnCustomerBean rows of the group. */
    static Object GetGroupCustomerList(JSONObject d) {
        List<JSONObject> m = members(group(d));
        return of("total", m.size(), "groupCustomerList", page(m, d));
    }

    /** My groups (GroupOnItemBean rows under groupOrderList); GroupStatus 0 = all. */
    static Object GetCustomerGroupList(JSONObject d) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : seed.getJSONArray("groups")) {
            JSONObject grp = (JSONObject) o;
            for (JSONObject m : members(grp)) {
                if (m.getIntValue("customerId") != customer(d).getIntValue("customerId")) continue;
                JSONObject ord = orders.get(m.getString("groupDetailId")), det = (JSONObject) GetCustomerGroupDetail(of("GroupId", grp.getString("groupId"), "CustomerId", d.get("CustomerId")));
                if (d.getIntValue("GroupStatus") > 0 && d.getIntValue("GroupStatus") != det.getIntValue("groupStauts")) continue;
                l.add(of("groupActivityId", det.get("groupActivityId"), "groupDetailId", m.get("groupDetailId"), "groupNum", det.get("groupNum"),
                        "groupNumLabel", det.get("groupNumLabel"), "groupPrice", det.get("groupPrice"), "groupStatus", det.get("groupStauts"),
                        "groupStautsLabel", det.get("groupStautsLabel"), "groupDetailStatus", "1", "orderId", m.get("groupDetailId"),
                        "tradeNo", m.get("groupDetailId"), "createDate", ord == null ? m.get("payTime") : ord.get("created"), "itemList", det.get("itemList"),
                        "tmallShopName", det.get("groupNumLabel")));
                if (ord != null) det.getJSONArray("itemList").getJSONObject(0).put("num", ord.getJSONArray("lines").getJSONObject(0).getString("num"));
            }
        }
        return of("total", l.size(), "groupOrderList", page(l, d));
    }
}
