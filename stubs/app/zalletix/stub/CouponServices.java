package app.zalletix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static app.zalletix.stub.ShopServer.*;

/**
 * Handlers of the coupon, guide station and points services (coupons, guide station and dynamics, points and sign-in).
 * A customer's current coupons are ShopServer.coupons (coupon ids); used, expired and given-away ones are
 * the seed's couponRecords with status 1/2/4. Points live in the customer's "points"; dynamics, point log,
 * exchanges and sign-ins in the seed tables of seed-coupons.json, which every start reloads.
 */
class CouponServices {

    private static JSONObject seenSeed;

    /** The seeded current coupons (status 0) join ShopServer.coupons once per loaded seed. */
    static List<Integer> mine(int customerId) {
        if (seenSeed != seed) {
            seenSeed = seed;
            for (Object o : seed.getJSONArray("couponRecords")) {
                JSONObject r = (JSONObject) o;
                if ("0".equals(r.getString("status"))) {
                    List<Integer> l = coupons.computeIfAbsent(r.getIntValue("customerId"), k -> new ArrayList<>());
                    if (!l.contains(r.getInteger("couponId"))) l.add(r.getInteger("couponId"));
                }
            }
        }
        return coupons.computeIfAbsent(customerId, k -> new ArrayList<>());
    }

    static JSONObject coupon(Object id) {
        JSONObject c = find("coupons", "couponId", id);
        if (c == null) c = find("otherCoupons", "couponId", id);
        if (c == null) throw fail("优惠券不存在");
        return c;
    }

    /** A coupon as the coupon lists (CouponItemBean, CashCouponBean) read it. */
    static JSONObject couponItem(JSONObject c, int customerId, String status) {
        String limit = "0".equals(c.getString("limitAmount")) ? "无门槛" : "满" + c.get("limitAmount") + "可用";
        JSONObject j = of("recordId", c.getString("couponId"), "couponId", c.getString("couponId"), "couponValue", c.get("amount"),
                "couponCode", "Q" + customerId + c.get("couponId"), "title", c.get("title"), "couponName", c.get("title"),
                "subTitle", limit, "couponType", c.getString("couponType"), "startTime", c.get("startTime"), "endTime", c.get("endTime"),
                "status", status, "useCouponTerminal", "2", "useCouponTerminalTips", "线上线下通用", "useRangeTips", limit,
                "storeLimitTips", c.getIntValue("storeId") == 0 ? "所有门店" : store(c.get("storeId")).get("storeName"),
                "couponFrom", "1", "isGuiderSend", "0");
        if (c.containsKey("receivers")) {
            int n = c.getJSONArray("receivers").size();
            j.putAll(of("alreadyIncrementCoupon", String.valueOf(n), "totalIncrementCoupon", c.get("totalIncrementCoupon"), "shareAddValue", c.get("shareAddValue"),
                    "totalIncrementValue", String.valueOf(n * c.getIntValue("shareAddValue"))));
        }
        return j;
    }

    // ---------------------------------------------------------------- coupons

    /** Type 0: current coupons; Type 1: used (1), expired (2) and given away (4). CouponType 0 = all. */
    static Object GetCustomerCouponList(JSONObject d) {
        int cid = customer(d).getIntValue("customerId");
        int type = d.getIntValue("CouponType");
        List<JSONObject> l = new ArrayList<>();
        int welfare = 0;
        if (d.getIntValue("Type") == 0) {
            for (Integer id : mine(cid)) {
                JSONObject c = coupon(id);
                if (c.getIntValue("couponType") == 5) welfare++;
                if (type == 0 || type == c.getIntValue("couponType")) l.add(couponItem(c, cid, "0"));
            }
        } else {
            mine(cid);
            for (Object o : seed.getJSONArray("couponRecords")) {
                JSONObject r = (JSONObject) o, c = coupon(r.get("couponId"));
                if (r.getIntValue("customerId") == cid && !"0".equals(r.getString("status")) && (type == 0 || type == c.getIntValue("couponType")))
                    l.add(couponItem(c, cid, r.getString("status")));
            }
        }
        return of("availableCouponList", page(l, d), "expireCouponList", new JSONArray(), "total", String.valueOf(l.size()),
                "expireTotal", "0", "expireCouponNum", "0", "incrementCouponTotal", String.valueOf(welfare), "isHasRegisterCoupon", "0");
    }

    static Object GetCouponDetail(JSONObject d) {
        int cid = customer(d).getIntValue("customerId");
        JSONObject c = coupon(d.getIntValue("RecordId"));
        JSONObject r = couponItem(c, cid, "0");
        JSONArray stores = new JSONArray();
        for (Object o : seed.getJSONArray("stores")) {
            JSONObject s = (JSONObject) o;
            if (c.getIntValue("storeId") == 0 || c.getIntValue("storeId") == s.getIntValue("storeId"))
                stores.add(of("storeId", s.get("storeId"), "storeName", s.get("storeName"), "address", s.get("address")));
        }
        JSONArray items = new JSONArray();
        for (Object o : seed.getJSONArray("goods")) {
            JSONObject g = (JSONObject) o;
            if (c.getIntValue("storeId") == 0 || c.getIntValue("storeId") == g.getIntValue("storeId"))
                items.add(of("localItemId", g.getString("localItemId"), "title", g.get("title")));
        }
        r.putAll(of("couponDetailId", c.getString("couponId"), "storeLimitList", stores, "storeList", stores,
                "totalStoreNum", String.valueOf(stores.size()), "isApplicableItem", "1", "applicableItemList", items,
                "couponMemo", c.get("title") + "，" + r.get("subTitle") + "，每单限用一张", "isCanUseDeposit", "1",
                "isTransfer", mine(cid).contains(c.getInteger("couponId")) ? 1 : 0, "couponFrom", "来源：商城发放"));
        if (c.containsKey("receivers")) r.put("subTitle", c.get("amount") + "+" + r.get("totalIncrementValue"));
        return r;
    }

    static Object GetStoreListByCoupon(JSONObject d) {
        JSONObject c = coupon(d.getIntValue("CouponId"));
        List<JSONObject> l = new ArrayList<>();
        for (Object o : seed.getJSONArray("stores")) {
            JSONObject s = (JSONObject) o;
            if (c.getIntValue("storeId") == 0 || c.getIntValue("storeId") == s.getIntValue("storeId"))
                l.add(of("storeId", s.getString("storeId"), "storeName", s.get("storeName"), "address", s.get("address"),
                        "telephone", s.get("tel"), "storeLogo", s.get("logo"), "distance", StoreServices.distance(s, d)));
        }
        return of("storeList", page(l, d), "total", l.size());
    }

    /** The goods of the coupon's store (all stores for 0), in the store asked for (JsonStoreId), else the coupon's or the customer's store.
     *  OrderType 0 default, 1 price (OrderTypeIndex 0 low to high), 2 sales, 3 likes. */
    static Object GetItemListByCouponRecordId(JSONObject d) {
        JSONObject c = coupon(d.getIntValue("RecordId"));
        List<String> asked = ids(d.getString("JsonStoreId"));
        JSONObject s = store(!asked.isEmpty() ? asked.get(0) : c.getIntValue("storeId") > 0 ? c.get("storeId") : customer(d).get("storeId"));
        if (c.getIntValue("storeId") > 0 && c.getIntValue("storeId") != s.getIntValue("storeId")) throw fail("该券不适用于此门店");
        int t = d.getIntValue("OrderType");
        List<JSONObject> l = goodsList(d, null, 0, 0, null, t == 1 ? (d.getIntValue("OrderTypeIndex") == 0 ? 4 : 3) : t == 2 || t == 3 ? 2 : 0);
        l.removeIf(g -> g.getIntValue("storeId") != s.getIntValue("storeId"));
        return of("storeId", s.getString("storeId"), "storeName", s.get("storeName"), "total", l.size(), "itemList", page(l, d));
    }

    /** The friends who received the customer's welfare coupon by its share; each raised its value by shareAddValue. */
    static Object GetReceiveWalfCouponCustomerList(JSONObject d) {
        int cid = customer(d).getIntValue("customerId");
        JSONObject c = coupon(d.getIntValue("CouponId"));
        if (!mine(cid).contains(c.getInteger("couponId")) || !c.containsKey("receivers")) throw fail("该券不是您的福利券");
        List<JSONObject> l = new ArrayList<>();
        for (Object o : c.getJSONArray("receivers")) {
            JSONObject r = (JSONObject) o, who = anyCustomer(r.get("customerId"));
            l.add(of("customerId", who.getString("customerId"), "phone", who.get("mobile"), "logoUrl", BASE + who.get("customerLogo"), "time", r.get("time")));
        }
        JSONObject r = couponItem(c, cid, "0");
        return of("total", String.valueOf(l.size()), "alreadyIncrementCoupon", r.get("alreadyIncrementCoupon"), "totalIncrementCoupon", r.get("totalIncrementCoupon"),
                "shareAddValue", r.get("shareAddValue"), "totalIncrementValue", r.get("totalIncrementValue"), "receiveList", page(l, d));
    }

    /** Moves the coupon to the customer with that mobile; the giver keeps it in history as given away (4). */
    static Object SubmitTransferCoupon(JSONObject d) {
        JSONObject me = customer(d);
        Integer id = d.getInteger("CouponDetailId");
        if (!mine(me.getIntValue("customerId")).remove(id)) throw fail("该券不可转赠");
        JSONObject to = find("customers", "mobile", d.getString("Mobile"));
        if (to == null) to = find("otherCustomers", "mobile", d.getString("Mobile"));
        if (to == null || to == me) {
            mine(me.getIntValue("customerId")).add(id);
            throw fail(to == null ? "该手机号尚未注册" : "不能转赠给自己");
        }
        mine(to.getIntValue("customerId")).add(id);
        seed.getJSONArray("couponRecords").add(of("customerId", me.getIntValue("customerId"), "couponId", id, "status", "4"));
        return of("couponDetailId", String.valueOf(id));
    }

    static Object GetQRCodeUrl(JSONObject d) {
        return of("qrCodeUrl", BASE + "/img/qr_" + d.getString("QRCode") + ".png", "barCodeUrl", BASE + "/img/bar_" + d.getString("QRCode") + ".png");
    }

    /** Welfare coupons to grab: isRecive 1 once the customer has one. */
    static Object GetConponaWelfareList(JSONObject d) {
        int cid = customer(d).getIntValue("customerId");
        List<JSONObject> l = new ArrayList<>();
        for (Object o : seed.getJSONArray("otherCoupons")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("welfare") != 1) continue;
            JSONObject j = couponItem(c, cid, "0");
            j.put("isRecive", mine(cid).contains(c.getInteger("couponId")) ? "1" : "0");
            j.put("remainNum", "1");
            l.add(j);
        }
        return of("couponList", page(l, d), "total", l.size());
    }

    static Object SubmitCoupon(JSONObject d) {
        List<Integer> l = mine(customer(d).getIntValue("customerId"));
        JSONObject c = coupon(d.getIntValue("CouponId"));
        if (l.contains(c.getInteger("couponId"))) throw fail("您已领取过该优惠券");
        l.add(c.getInteger("couponId"));
        return of("recordId", c.getString("couponId"));
    }

    // ---------------------------------------------------------------- guide station, dynamics

    static JSONObject dynamic(Object id) {
        return need("guideDynamics", "themeId", id, "动态不存在");
    }

    static JSONObject anyCustomer(Object id) {
        JSONObject c = find("customers", "customerId", id);
        return c != null ? c : find("otherCustomers", "customerId", id);
    }

    static JSONArray praiseList(JSONObject t) {
        JSONArray a = new JSONArray();
        for (Object id : t.getJSONArray("praise")) {
            JSONObject c = anyCustomer(id);
            a.add(of("praiseType", "0", "praiseId", String.valueOf(id), "praiseName", c == null ? "" : c.get("nickName"),
                    "praiseLogo", c == null ? "" : c.get("customerLogo")));
        }
        return a;
    }

    static Object GetNewGuiderInfo(JSONObject d) {
        int cid = customer(d).getIntValue("customerId");
        JSONObject s = find("stores", "guiderId", d.getIntValue("GuiderId"));
        if (s == null) s = store(d);
        List<JSONObject> l = new ArrayList<>();
        for (Object o : seed.getJSONArray("guideDynamics")) {
            JSONObject t = (JSONObject) o;
            if (t.getIntValue("guiderId") != s.getIntValue("guiderId")) continue;
            JSONArray pics = new JSONArray(), items = new JSONArray(), comments = new JSONArray();
            for (Object p : t.getJSONArray("pics")) pics.add(of("halfUrl", p, "url", p, "width", "400", "height", "400"));
            for (Object i : t.getJSONArray("itemIds")) {
                JSONObject g = goods(i);
                items.add(of("localItemId", g.getString("localItemId"), "title", g.get("title"), "picUrl", BASE + "/img/p" + i + ".png",
                        "itemType", "0", "promotionPrice", g.get("price")));
            }
            for (Object c : t.getJSONArray("comments")) comments.add(c);
            l.add(of("themeId", t.get("themeId"), "dynamicTitle", t.get("dynamicTitle"), "dynamicContents", t.get("dynamicContents"),
                    "created", t.get("created"), "picUrl", pics.isEmpty() ? "" : ((JSONObject) pics.get(0)).get("url"), "picUrlList", pics,
                    "localItems", items, "praiseNum", String.valueOf(t.getJSONArray("praise").size()),
                    "isPraised", t.getJSONArray("praise").contains(cid) ? "1" : "0", "commentTotal", String.valueOf(comments.size()),
                    "commentContentList", comments, "isRead", "1", "isTop", 0));
        }
        JSONArray welfare = new JSONArray();
        for (Object o : seed.getJSONArray("otherCoupons")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("welfare") == 1 && !mine(cid).contains(c.getInteger("couponId"))) welfare.add(couponItem(c, cid, "0"));
        }
        return of("guiderId", s.getString("guiderId"), "guiderNick", s.get("guiderNick"), "guiderLogo", BASE + "/img/g" + s.get("guiderId") + ".png",
                "guiderNotice", s.get("notice"), "guiderPhone", s.get("guiderMobile"), "guiderBack", "", "storeId", s.getString("storeId"),
                "storeName", s.get("storeName"), "storeLogo", s.get("logo"), "shopBack", "", "distance", StoreServices.distance(s, d),
                "total", l.size(), "guiderDynamicList", page(l, d), "couponList", welfare, "guiderAlbumListTotal", 0, "guiderAlbumList", new JSONArray());
    }

    static Object GetDynamicDetail(JSONObject d) {
        int cid = customer(d).getIntValue("customerId");
        JSONObject t = dynamic(d.getString("DynamicId"));
        JSONObject s = find("stores", "guiderId", t.get("guiderId"));
        JSONArray items = new JSONArray();
        for (Object i : t.getJSONArray("itemIds")) {
            JSONObject g = goods(i);
            items.add(of("localItemId", g.getString("localItemId"), "title", g.get("title"), "picUrl", BASE + "/img/p" + i + ".png", "price", g.get("price")));
        }
        return of("dynamicTitle", t.get("dynamicTitle"), "guiderName", s.get("guiderNick"), "guiderLogo", BASE + "/img/g" + s.get("guiderId") + ".png",
                "created", t.get("created"), "picUrlList", t.getJSONArray("pics"), "localItemList", items, "recommDynamicList", new JSONArray(),
                "commentList", t.getJSONArray("comments"), "commentTotal", String.valueOf(t.getJSONArray("comments").size()),
                "praiseList", praiseList(t), "praiseTotal", t.getJSONArray("praise").size(),
                "isPraised", t.getJSONArray("praise").contains(cid) ? "1" : "0", "isEnabledComment", "1");
    }

    /** PraiseType 1 praises, 0 takes the praise back. */
    static Object SubmitDynamicPraise(JSONObject d) {
        if (find("guideDynamics", "themeId", d.getString("DynamicId")) == null) return GoodsServices.praiseFavorDynamic(d);
        Integer cid = customer(d).getInteger("customerId");
        JSONObject t = dynamic(d.getString("DynamicId"));
        t.getJSONArray("praise").remove(cid);
        if (d.getIntValue("PraiseType") == 1) t.getJSONArray("praise").add(cid);
        return of("praiseList", praiseList(t), "praiseTotal", t.getJSONArray("praise").size());
    }

    static Object GetDynamicCommentList(JSONObject d) {
        JSONArray a = dynamic(d.getString("DynamicId")).getJSONArray("comments");
        return of("commentList", page(a, d), "total", a.size());
    }

    static Object SubmitDynamicComment(JSONObject d) {
        JSONObject c = customer(d);
        String text = d.getString("CommentContent");
        if (text == null || text.trim().isEmpty()) throw fail("评论内容不能为空");
        JSONObject m = of("commentId", String.valueOf(nextId++), "commenterId", c.getString("customerId"), "commentType", "0",
                "commentName", c.get("nickName"), "commentLogo", c.get("customerLogo"), "commentContent", text,
                "commentTimeInfo", now("yyyy-MM-dd HH:mm"), "replyList", new JSONArray());
        dynamic(d.getString("DynamicId")).getJSONArray("comments").add(0, m);
        return m;
    }

    /** ReplyedId is a comment id or a reply id; the reply joins that comment's replyList. */
    static Object SubmitDynamicReply(JSONObject d) {
        JSONObject c = customer(d);
        String to = d.getString("ReplyedId");
        for (Object o : seed.getJSONArray("guideDynamics"))
            for (Object k : ((JSONObject) o).getJSONArray("comments")) {
                JSONObject m = (JSONObject) k, target = to.equals(m.getString("commentId")) ? m : null;
                for (Object r : m.getJSONArray("replyList"))
                    if (to.equals(((JSONObject) r).getString("replyId"))) target = (JSONObject) r;
                if (target == null) continue;
                boolean isComment = target == m;
                JSONObject r = of("replyId", String.valueOf(nextId++), "replyContent", d.getString("ReplyContent"),
                        "fromId", c.getString("customerId"), "fromName", c.get("nickName"), "fromType", "0",
                        "toId", isComment ? m.get("commenterId") : target.get("fromId"), "toName", isComment ? m.get("commentName") : target.get("fromName"),
                        "toType", "0", "replyTime", now("yyyy-MM-dd HH:mm"));
                m.getJSONArray("replyList").add(r);
                return r;
            }
        throw fail("评论不存在");
    }

    /** The customer's own comment (CommentId) leaves its dynamic, with its replies. */
    static Object DeleteDynamicComment(JSONObject d) {
        String cid = customer(d).getString("customerId");
        for (Object o : seed.getJSONArray("guideDynamics"))
            for (Object k : ((JSONObject) o).getJSONArray("comments")) {
                JSONObject m = (JSONObject) k;
                if (!m.getString("commentId").equals(d.getString("CommentId"))) continue;
                if (!cid.equals(m.getString("commenterId"))) throw fail("只能删除自己的评论");
                ((JSONObject) o).getJSONArray("comments").remove(m);
                return of("commentId", m.get("commentId"));
            }
        throw fail("评论不存在");
    }

    /** The customer's own reply (ReplyId) leaves its comment. */
    static Object DeleteDynamicReply(JSONObject d) {
        String cid = customer(d).getString("customerId");
        for (Object o : seed.getJSONArray("guideDynamics"))
            for (Object k : ((JSONObject) o).getJSONArray("comments"))
                for (Object x : ((JSONObject) k).getJSONArray("replyList")) {
                    JSONObject r = (JSONObject) x;
                    if (!r.getString("replyId").equals(d.getString("ReplyId"))) continue;
                    if (!cid.equals(r.getString("fromId"))) throw fail("只能删除自己的回复");
                    ((JSONObject) k).getJSONArray("replyList").remove(r);
                    return of("replyId", r.get("replyId"));
                }
        throw fail("回复不存在");
    }

    /** The guides' replies (fromType 1) to the customer, newest first, with the dynamic each belongs to. */
    static Object GetCommentReplyList(JSONObject d) {
        String cid = customer(d).getString("customerId");
        List<JSONObject> l = new ArrayList<>();
        for (Object o : seed.getJSONArray("guideDynamics"))
            for (Object k : ((JSONObject) o).getJSONArray("comments"))
                for (Object x : ((JSONObject) k).getJSONArray("replyList")) {
                    JSONObject t = (JSONObject) o, r = (JSONObject) x;
                    if ("1".equals(r.getString("fromType")) && cid.equals(r.getString("toId")))
                        l.add(of("guiderName", r.get("fromName"), "guiderLogo", BASE + "/img/g" + r.get("fromId") + ".png", "customerName", r.get("toName"),
                                "replyContent", r.get("replyContent"), "replyTime", r.get("replyTime"), "dynamicId", t.get("themeId"),
                                "dynamicTitle", t.get("dynamicTitle"), "picUrl", t.getJSONArray("pics").isEmpty() ? "" : t.getJSONArray("pics").get(0)));
                }
        l.sort((a, b) -> b.getString("replyTime").compareTo(a.getString("replyTime")));
        return of("commentReplyList", page(l, d), "total", l.size());
    }

    // ---------------------------------------------------------------- points, sign-in

    static final int SIGN_POINTS = 5;

    static void addPoints(JSONObject c, int n, String title) {
        c.put("points", c.getIntValue("points") + n);
        seed.getJSONArray("pointLog").add(of("customerId", c.getIntValue("customerId"), "title", title, "created", now("yyyy-MM-dd HH:mm:ss"),
                "pointNum", String.valueOf(Math.abs(n)), "pointType", n > 0 ? "1" : "0"));
    }

    static boolean signedToday(int cid) {
        return seed.getJSONArray("signDays").contains(cid + "@" + now("yyyy-MM-dd"));
    }

    static JSONArray tasks(int cid) {
        JSONArray a = new JSONArray();
        a.add(of("title", "每日签到", "subTitle", "每天签到得" + SIGN_POINTS + "积分", "picUrl", BASE + "/img/t2.png", "sendPointNum", String.valueOf(SIGN_POINTS),
                "taskType", 2, "isCompleted", signedToday(cid) ? 1 : 0));
        a.add(of("title", "评价商品", "subTitle", "评价商品得10积分", "picUrl", BASE + "/img/t3.png", "sendPointNum", "10", "taskType", 3, "isCompleted", 0));
        return a;
    }

    static Object GetNewPointExchaneList(JSONObject d) {
        JSONObject c = customer(d);
        JSONArray a = seed.getJSONArray("pointExchanges");
        return of("availablePoint", c.getString("points"), "totalPoint", c.getString("points"), "expandPoint", "0",
                "availableExchageList", page(a, d), "total", a.size(), "isOpenSign", "1", "isOpenEvaluateItem", "1",
                "isDownLoadPointNum", "0", "isMaxDownLoad", "0", "signPointNum", String.valueOf(SIGN_POINTS), "evaluatePointNum", "10",
                "downLoadPointNum", "0", "isSigned", signedToday(c.getIntValue("customerId")) ? "1" : "0", "isSetTop", "0",
                "pointNumTaskList", tasks(c.getIntValue("customerId")));
    }

    /** The exchange item of that coupon, as IntegralExchangeProDetailActivity reads it. */
    static Object GetCouponInfo(JSONObject d) {
        JSONObject c = customer(d);
        JSONObject x = need("pointExchanges", "couponId", d.getString("CouponId"), "兑换商品不存在");
        JSONObject r = couponItem(coupon(x.get("couponId")), c.getIntValue("customerId"), "0");
        r.putAll(of("exchangePointNum", x.get("exchagePointNum"), "availablePoint", c.getString("points"), "remainNum", x.get("surplusNum"),
                "isRecive", "0", "exchageMethod", String.valueOf(x.get("exchageMethod")), "storeLimitList", new JSONArray()));
        return r;
    }

    /** Spends the item's points; the coupon joins the customer's coupons. */
    static Object SubmitPointExchane(JSONObject d) {
        JSONObject c = customer(d);
        JSONObject x = need("pointExchanges", "recordId", d.getString("ExchageId"), "兑换商品不存在");
        int cost = x.getIntValue("exchagePointNum");
        if (c.getIntValue("points") < cost) throw fail("当前可用的积分不够哦~");
        addPoints(c, -cost, "兑换" + x.get("title"));
        List<Integer> l = mine(c.getIntValue("customerId"));
        if (!l.contains(x.getInteger("couponId"))) l.add(x.getInteger("couponId"));
        String code = "E" + (nextId++);
        seed.getJSONArray("pointLog").getJSONObject(seed.getJSONArray("pointLog").size() - 1).putAll(of("exchageCode", code, "recordId", x.get("recordId"),
                "picUrl", x.get("picUrl"), "exchangeType", x.get("exchageType"), "exchageStatus", "0"));
        return of("exchageCode", code);
    }

    /** Opening the calendar signs today in once (isFirstSigned 1), then answers the month's sign-ins. */
    static Object GetCustomerSignPointList(JSONObject d) {
        JSONObject c = customer(d);
        int cid = c.getIntValue("customerId");
        boolean first = !signedToday(cid);
        if (first) {
            seed.getJSONArray("signDays").add(cid + "@" + now("yyyy-MM-dd"));
            addPoints(c, SIGN_POINTS, "签到送积分");
        }
        JSONArray month = new JSONArray();
        String ym = now("yyyy-MM");
        for (Object o : seed.getJSONArray("signDays")) {
            String s = (String) o;
            if (s.startsWith(cid + "@" + ym))
                month.add(of("signPointDate", s.substring(s.indexOf('@') + 1), "signType", "1", "dataType", "0", "signPointNum", String.valueOf(SIGN_POINTS)));
        }
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        return of("isFirstSigned", first ? 1 : 0, "isSigned", 1, "signType", 1, "signPointNum", SIGN_POINTS, "totalPoint", c.getIntValue("points"),
                "serverDate", now("yyyy-MM-dd"), "tomorrowServerDate", tomorrow, "tomorrowSignPointNum", SIGN_POINTS, "signTitle", "签到+" + SIGN_POINTS,
                "alreadyContinueSignDay", month.size(), "isOpenSignPushTips", 0, "availableExchageList", seed.getJSONArray("pointExchanges"),
                "lastMonthSignRecordList", new JSONArray(), "thisMonthSignRecordList", month);
    }

    static Object SubmitSignPushTips(JSONObject d) {
        customer(d);
        return of("isOpenSignPushTips", d.getIntValue("PushType"));
    }

    /** PointType 1: income, 0: spending. */
    static Object GetPointDetailList(JSONObject d) {
        int cid = customer(d).getIntValue("customerId");
        List<JSONObject> l = new ArrayList<>();
        for (Object o : seed.getJSONArray("pointLog")) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("customerId") == cid && p.getString("pointType").equals(d.getString("PointType")))
                l.add(0, of("title", p.get("title"), "created", p.get("created"), "pointNum", p.get("pointNum")));
        }
        return of("pointDetailList", page(l, d), "total", l.size());
    }

    static Object GetPointExchangeList(JSONObject d) {
        int cid = customer(d).getIntValue("customerId");
        List<JSONObject> l = new ArrayList<>();
        for (Object o : seed.getJSONArray("pointLog")) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("customerId") == cid && p.containsKey("exchageCode")) l.add(0, p);
        }
        return of("pointExchageList", page(l, d), "total", l.size());
    }

    static Object GetPointNumTaskList(JSONObject d) {
        JSONArray a = tasks(customer(d).getIntValue("customerId"));
        return of("isSetTop", "0", "downLoadPointNum", "0", "pointNumTaskList", a, "total", a.size());
    }
}
