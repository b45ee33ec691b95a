/*
 * Serves the customer's order, refund, return, gift, water and package requests from in-memory
 * maps: each handler takes the request object d, looks up the caller with customer(d), and either
 * answers with maps built by of(...) or throws fail(...) with a message. orders() copies the
 * seed's orders and returns into the shared maps, and clears refunds, whenever the seed object
 * changes. Code that reads orders directly, such as returnBean, gift and gifts, therefore relies
 * on an earlier orders() call. Returns point at order lines by index, through itemOrderId
 * "orderNo-index", and new refund and return ids come from the shared nextId counter.
 */
package app.zalletix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static app.zalletix.stub.ShopServer.*;

/**
 * Handlers of the order services: orders, refunds/returns, discount packages, gift orders,
 * the H5 water check page's submit.
 * The orders are ShopServer.orders (the check page's, CartServices.SubmitOrder, plus seed-orders.json's orders copied in at start);
 * an order's state is its "orderStatus" (1 to pay, 2 cancelled, 3 to send, 5 sent, 6 done), else it
 * follows payStatus (markPaid): unpaid 1, paid 3. An order's "parcels" ship apart (multi-package).
 */
class OrderServices {
    private static JSONObject seenSeed;

    /** The orders of this run: the seeded ones are copied into ShopServer.orders once per start. */
    static java.util.Map<String, JSONObject> orders() {
        if (seenSeed != seed) {
            seenSeed = seed;
            refunds.clear();
            returns.clear();
            for (Object o : seed.getJSONArray("orders")) {
                JSONObject c = ((JSONObject) o).clone();
                c.put("lines", c.getJSONArray("lines").clone());
                orders.put(c.getString("orderNo"), c);
            }
            for (Object o : seed.getJSONArray("returns")) returns.put(((JSONObject) o).getString("goodsId"), ((JSONObject) o).clone());
        }
        return orders;
    }

    static int status(JSONObject o) {
        return o.containsKey("orderStatus") ? o.getIntValue("orderStatus") : o.getIntValue("payStatus") == 1 ? 3 : 1;
    }

    static final String[] STATUS = {"", "待付款", "已取消", "待发货", "", "已发货", "已完成"};

    static JSONObject order(JSONObject d) {
        JSONObject o = orders().get(d.getString("OrderId"));
        if (o == null || o.getIntValue("customerId") != customer(d).getIntValue("customerId")) throw fail("订单不存在");
        return o;
    }

    static JSONArray items(JSONArray lines, String orderNo) {
        JSONArray a = new JSONArray();
        for (int i = 0; i < lines.size(); i++) {
            JSONObject l = lines.getJSONObject(i), g = goods(l.get("localItemId")), k = sku(g, l.get("skuId"));
            a.add(of("itemOrderId", orderNo + "-" + i, "localItemId", g.getString("localItemId"), "title", g.get("title"),
                    "picPath", BASE + "/img/i" + g.get("localItemId") + ".png", "productSKU", "规格:" + k.get("skuName"),
                    "productPrice", l.getString("price"), "originalPrice", g.get("originalPrice"), "num", l.getString("num"),
                    "returnNum", returned(orderNo, i), "storeId", g.getString("storeId")));
        }
        return a;
    }

    static BigDecimal amount(JSONArray lines) {
        BigDecimal t = BigDecimal.ZERO;
        for (Object o : lines) t = t.add(new BigDecimal(((JSONObject) o).getString("price")).multiply(BigDecimal.valueOf(((JSONObject) o).getIntValue("num"))));
        return t.setScale(2);
    }

    /** An order as OrderBean reads it. */
    static JSONObject orderBean(JSONObject o) {
        JSONArray lines = o.getJSONArray("lines");
        JSONObject c = find("customers", "customerId", o.get("customerId"));
        JSONObject s = store(o.containsKey("storeId") ? o.get("storeId") : goods(lines.getJSONObject(0).get("localItemId")).get("storeId"));
        int st = status(o), n = 0;
        for (Object l : lines) n += ((JSONObject) l).getIntValue("num");
        JSONObject r = of("tid", o.getString("orderNo"), "taobaoTradeId", o.getString("orderNo"), "customerId", o.getString("customerId"),
                "orderStatus", String.valueOf(st), "status", STATUS[st], "payment", amount(lines).toPlainString(),
                "productAmount", amount(lines).toPlainString(), "transportAmount", "0.00", "totalItemNum", String.valueOf(n),
                "tmallShopName", s.get("storeName"), "storeName", s.get("storeName"), "storeId", s.getString("storeId"),
                "storeAddress", s.get("address"), "storeTelephone", s.get("tel"), "latitude", s.getString("latitude"),
                "longitude", s.getString("longitude"), "created", o.getString("created"), "createDate", o.getString("created"),
                "receiverName", c.get("customerName"), "receiverMobile", c.get("mobile"), "receiverAddress", "浙江省杭州市西湖区文三路100号",
                "sendTime", o.getString("sendTime"), "expressName", o.getString("expressName"), "expressNo", o.getString("expressNo"),
                "isStorePicked", o.getString("isStorePicked"), "storePickedUpCode", o.getString("storePickedUpCode"),
                "isConfirmGoodsReceipt", st == 5 ? "1" : "0", "isEnableRefund", "1", "isEnableReturnGoods", "1",
                "deliveryType", "0", "payMethod", "1", "refundStatus", "-1", "returnGoodsStatus", "-1", "moneyId", "0", "goodsId", "0",
                "itemList", items(lines, o.getString("orderNo")));
        for (JSONObject t : returns.values())
            if (t.getString("orderNo").equals(o.getString("orderNo"))) r.putAll(of("goodsId", t.getString("goodsId"), "returnGoodsStatus", t.getString("returnGoodsStatus")));
        if (o.containsKey("parcels")) r.putAll(of("isMultiPackage", "1", "multiPackageList", parcels(o),
                "multiPackageTips", "该订单分" + o.getJSONArray("parcels").size() + "个包裹发出，点击查看物流"));
        if (o.containsKey("isGift")) r.put("isGift", o.getString("isGift"));
        JSONObject f = refunds.get(o.getString("orderNo"));
        if (f != null) r.putAll(of("moneyId", f.getString("moneyId"), "refundStatus", f.getString("refundStatus"), "refundMoney", f.get("refundMoney")));
        return r;
    }

    // ---------------------------------------------------------------- orders

    /** DataType 0 all, 1 to pay, 3 to send, 5 sent, 8 returns, 9 refunds; OrderId other than "0" picks one order. */
    static Object GetNewCustomerAllOrderList(JSONObject d) {
        int id = customer(d).getIntValue("customerId"), t = d.getIntValue("DataType");
        String one = d.getString("OrderId");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : orders().values())
            if (o.getIntValue("customerId") != id || one != null && !"0".equals(one) && !one.equals(o.getString("orderNo"))) continue;
            else if (t == 9 && refunds.containsKey(o.getString("orderNo"))) l.add(refundOrder(refunds.get(o.getString("orderNo")).getString("moneyId"), d));
            else if (t < 8 && (t == 0 || status(o) == t)) l.add(orderBean(o));
            else if (t == 8) {
                for (JSONObject r : returns.values()) if (r.getString("orderNo").equals(o.getString("orderNo"))) l.add(returnBean(r));
            }
        l.sort((a, b) -> String.valueOf(b.get(t == 8 ? "applyTime" : "created")).compareTo(String.valueOf(a.get(t == 8 ? "applyTime" : "created"))));
        return of("total", l.size(), "orderList", page(l, d), "returnOrRefundTotal", t >= 8 ? l.size() : 0);
    }

    static Object GetOrderDetailByOrderId(JSONObject d) {
        return of("total", 1, "orderList", new JSONArray(List.of(orderBean(order(d)))));
    }

    static Object SubmitCancleOrder(JSONObject d) {
        JSONObject o = order(d);
        if (status(o) != 1) throw fail("该订单不能取消");
        o.put("orderStatus", 2);
        return of("orderId", o.get("orderNo"));
    }

    static Object SubmitOrderConfirmReceipt(JSONObject d) {
        JSONObject o = order(d);
        if (status(o) != 5) throw fail("该订单还未发货");
        o.put("orderStatus", 6);
        return of("orderId", o.get("orderNo"));
    }

    /** The order's express and steps, with the goods of parcel PackageId (all goods when it names none). */
    static Object GetExpressInfoList(JSONObject d) {
        JSONObject o = order(d);
        if (o.getString("expressNo") == null) return "";
        JSONArray goods = items(o.getJSONArray("lines"), o.getString("orderNo"));
        for (Object p : parcels(o)) if (((JSONObject) p).getString("packageId").equals(d.getString("PackageId"))) goods = ((JSONObject) p).getJSONArray("itemList");
        return of("expressCompany", o.get("expressName"), "expressNo", o.get("expressNo"), "expressList", seed.getJSONArray("expressSteps"), "itemList", goods);
    }

    static JSONObject storeOrder(JSONObject so) {
        JSONObject r = so.clone(), s = store(so.get("storeId"));
        r.remove("lines");
        r.putAll(of("tmallShopName", s.get("storeName"), "storeName", s.get("storeName"), "itemList", items(so.getJSONArray("lines"), so.getString("orderNo")),
                "couponList", new JSONArray()));
        return r;
    }

    static Object GetCustomerStoreOrderList(JSONObject d) {
        int id = customer(d).getIntValue("customerId");
        List<JSONObject> l = new ArrayList<>();
        for (Object o : seed.getJSONArray("storeOrders"))
            if (((JSONObject) o).getIntValue("customerId") == id) l.add(storeOrder((JSONObject) o));
        return of("total", l.size(), "storeOrderList", page(l, d));
    }

    static Object GetCustomerStoreOrderDetail(JSONObject d) {
        JSONObject so = find("storeOrders", "recordId", d.getString("RecordId"));
        if (so == null || so.getIntValue("customerId") != customer(d).getIntValue("customerId")) throw fail("订单不存在");
        return storeOrder(so);
    }

    // ---------------------------------------------------------------- refunds

    /** Refund applications by order number. */
    static java.util.Map<String, JSONObject> refunds = new java.util.HashMap<>();

    /**
     * Return applications by goodsId (seed-orders.json's returns copied in with the orders): orderNo, lines [{line, num}],
     * returnGoodsStatus 0 waiting for the shop, 1 agreed (the buyer sends the goods back), 2 done, 3 cancelled.
     */
    static java.util.Map<String, JSONObject> returns = new java.util.LinkedHashMap<>();

    /** Pieces of the order's line i in returns that are not cancelled. */
    static int returned(String orderNo, int i) {
        int n = 0;
        for (JSONObject r : returns.values())
            if (r.getString("orderNo").equals(orderNo) && !"3".equals(r.getString("returnGoodsStatus")))
                for (Object l : r.getJSONArray("lines")) if (((JSONObject) l).getIntValue("line") == i) n += ((JSONObject) l).getIntValue("num");
        return n;
    }

    /** The order's parcels (MultiPackageBean) with their goods; an order without parcels is one parcel. */
    static JSONArray parcels(JSONObject o) {
        JSONArray items = items(o.getJSONArray("lines"), o.getString("orderNo")), a = new JSONArray();
        JSONArray ps = o.containsKey("parcels") ? o.getJSONArray("parcels") : new JSONArray(List.of(of("packageId", "0", "packageName", "包裹1")));
        for (Object p : ps) {
            JSONArray in = new JSONArray();
            for (int i = 0; i < items.size(); i++)
                if (!o.containsKey("parcels") || ((JSONObject) p).getJSONArray("lines").contains(i)) in.add(items.getJSONObject(i));
            a.add(of("packageId", ((JSONObject) p).getString("packageId"), "packageName", ((JSONObject) p).get("packageName"), "itemList", in));
        }
        return a;
    }

    /** The customer's return goodsId. */
    static JSONObject ret(JSONObject d, String goodsId) {
        orders();
        JSONObject r = returns.get(goodsId);
        if (r == null || orders.get(r.getString("orderNo")).getIntValue("customerId") != customer(d).getIntValue("customerId")) throw fail("退货申请不存在");
        return r;
    }

    /** A return as OrderBean reads it: its order with the returned goods (returnNum), backMoney and the application's fields. */
    static JSONObject returnBean(JSONObject t) {
        JSONObject o = orders.get(t.getString("orderNo")), r = orderBean(o);
        JSONArray all = items(o.getJSONArray("lines"), o.getString("orderNo")), a = new JSONArray();
        BigDecimal back = BigDecimal.ZERO;
        for (Object x : t.getJSONArray("lines")) {
            JSONObject l = (JSONObject) x, it = all.getJSONObject(l.getIntValue("line")).clone();
            it.put("returnNum", l.getIntValue("num"));
            back = back.add(new BigDecimal(it.getString("productPrice")).multiply(BigDecimal.valueOf(l.getIntValue("num"))));
            a.add(it);
        }
        r.putAll(t);
        r.remove("lines");
        r.putAll(of("backMoney", back.toPlainString(), "itemList", a));
        return r;
    }

    /** The pieces that JsonItemInfo's ItemInfo [{itemOrderId, itemNum}] asks of order o, as goods rows with refundMoney. */
    static JSONArray chosen(JSONObject o, String json) {
        JSONArray all = items(o.getJSONArray("lines"), o.getString("orderNo")), a = new JSONArray();
        JSONArray info = json == null || json.isEmpty() ? new JSONArray() : JSONObject.parseObject(json).getJSONArray("ItemInfo");
        for (Object x : info) {
            JSONObject it = null;
            for (Object g : all) if (((JSONObject) g).getString("itemOrderId").equals(((JSONObject) x).getString("itemOrderId"))) it = ((JSONObject) g).clone();
            if (it == null) throw fail("商品不存在");
            int n = ((JSONObject) x).getIntValue("itemNum");
            it.putAll(of("num", String.valueOf(n), "refundMoney", new BigDecimal(it.getString("productPrice")).multiply(BigDecimal.valueOf(n)).toPlainString()));
            a.add(it);
        }
        return a;
    }

    static final String[] REASONS = {"", "不想要了", "拍错了/多拍了", "商品与描述不符", "质量问题"};

    /** ReasonType 0 return, else refund: the same reasons. */
    static Object GetReasonList(JSONObject d) {
        JSONArray a = new JSONArray();
        for (int i = 1; i < REASONS.length; i++) a.add(of("reasonId", String.valueOf(i), "reasonRemark", REASONS[i]));
        return of("refundResonList", a);
    }

    /**
     * The refund goes back the way it was paid (refundMethod 2 = RefundAccountBean.isEnableReturnBack; accountType 0, the Alipay
     * account: 5 would ask the buyer to fill one in), none to the balance (accountAmount), all to the paying account (extraAmount).
     * OrderType 0: TypeId is the order, JsonItemInfo the goods asked back (their sum is returnMoney; the whole order is refundMoney);
     * 1: TypeId is a return (goodsId); 2: a refund (moneyId).
     */
    static Object GetNewCustomerRefundAccount(JSONObject d) {
        customer(d);
        String id = d.getString("TypeId");
        JSONArray items = new JSONArray();
        BigDecimal money = BigDecimal.ZERO, back = BigDecimal.ZERO;
        if (d.getIntValue("OrderType") == 1) {
            JSONObject r = returnBean(ret(d, id));
            items = r.getJSONArray("itemList");
            money = back = new BigDecimal(r.getString("backMoney"));
        } else if (d.getIntValue("OrderType") == 2) {
            money = back = new BigDecimal(refundOrder(id, d).getString("refundMoney"));
        } else if (orders().get(id) != null) {
            money = amount(orders.get(id).getJSONArray("lines"));
            items = chosen(orders.get(id), d.getString("JsonItemInfo"));
            for (Object i : items) back = back.add(new BigDecimal(((JSONObject) i).getString("refundMoney")));
        }
        return of("refundMethod", "2", "refundMethodTips", "原路退回", "accountType", "0", "accountAmount", "0", "extraAmount", back.setScale(2).toPlainString(),
                "refundMoney", money.setScale(2).toPlainString(), "returnMoney", back.setScale(2).toPlainString(), "integralNum", "0", "itemList", items);
    }

    static Object SubmitCustomerRefundAccount(JSONObject d) {
        customer(d);
        return of("refundAccountType", d.get("RefundAccountType"));
    }

    static Object SubmitRefundAccountByMoneyId(JSONObject d) {
        return SubmitCustomerRefundAccount(d);
    }

    static Object SubmitRefundAccountByGoodsId(JSONObject d) {
        return SubmitCustomerRefundAccount(d);
    }
    /** RefundType "1" with MoneyId cancels the application (status 2); otherwise a new one waits for the shop (3). */
    static Object SubmitApplyRefund(JSONObject d) {
        JSONObject o = order(d), f = refunds.get(o.getString("orderNo"));
        if ("1".equals(d.getString("RefundType"))) {
            if (f == null || !f.getString("moneyId").equals(d.getString("MoneyId"))) throw fail("退款申请不存在");
            f.put("refundStatus", "2");
            return "撤销申请退款成功！";
        }
        if (status(o) != 3) throw fail("该订单不能申请退款");
        if (f == null || "2".equals(f.getString("refundStatus"))) refunds.put(o.getString("orderNo"), f = of("moneyId", String.valueOf(++nextId)));
        f.putAll(of("refundStatus", "3", "refundMoney", amount(o.getJSONArray("lines")).toPlainString(),
                "refundReason", REASONS[Math.min(Math.max(d.getIntValue("ReasonId"), 0), REASONS.length - 1)],
                "refundRemark", d.getString("ReasonRemark"), "applyTime", now("yyyy-MM-dd HH:mm:ss")));
        return of("moneyId", f.getString("moneyId"), "Msg", "退款申请已提交");
    }

    static JSONObject refundOrder(String moneyId, JSONObject d) {
        int id = customer(d).getIntValue("customerId");
        for (java.util.Map.Entry<String, JSONObject> e : refunds.entrySet()) {
            JSONObject o = orders().get(e.getKey());
            if (e.getValue().getString("moneyId").equals(moneyId) && o.getIntValue("customerId") == id) {
                JSONObject r = orderBean(o);
                r.putAll(e.getValue());
                return r;
            }
        }
        throw fail("退款申请不存在");
    }

    static Object GetRefundInfoByMoneyId(JSONObject d) {
        return of("total", 1, "orderList", new JSONArray(List.of(refundOrder(d.getString("MoneyId"), d))));
    }

    /**
     * A return application: ReturnType 0 asks back the pieces of JsonItemInfo {packageList: [{packageId, itemList: [{itemOrderId,
     * itemNum}]}]}, one return per parcel; 2 changes the reason, remark and pictures of ReturnGoodsId while the shop has not answered.
     */
    static Object SubmitNewApplyReturnGoods(JSONObject d) {
        JSONObject o = order(d);
        String reason = REASONS[Math.min(Math.max(d.getIntValue("ReasonId"), 0), REASONS.length - 1)], pics = d.getString("PicInfo");
        JSONObject fields = of("backReason", reason, "backRemark", d.getString("ReasonRemark"),
                "picInfoList", new JSONArray(pics == null || pics.isEmpty() ? List.of() : List.of((Object[]) pics.split(","))));
        if ("2".equals(d.getString("ReturnType"))) {
            JSONObject r = ret(d, d.getString("ReturnGoodsId"));
            if (!"0".equals(r.getString("returnGoodsStatus"))) throw fail("商家已处理，不能修改申请");
            r.putAll(fields);
            return of("goodsId", r.get("goodsId"), "Msg", "修改成功");
        }
        if (status(o) != 5 && status(o) != 6) throw fail("该订单不能申请退货");
        String first = null;
        for (Object p : JSONObject.parseObject(d.getString("JsonItemInfo")).getJSONArray("packageList")) {
            JSONArray lines = new JSONArray();
            for (Object x : ((JSONObject) p).getJSONArray("itemList")) {
                String io = ((JSONObject) x).getString("itemOrderId");
                int i = Integer.parseInt(io.substring(io.lastIndexOf('-') + 1)), n = ((JSONObject) x).getIntValue("itemNum");
                if (!io.equals(o.getString("orderNo") + "-" + i) || i >= o.getJSONArray("lines").size()) throw fail("商品不存在");
                if (n < 1 || n > o.getJSONArray("lines").getJSONObject(i).getIntValue("num") - returned(o.getString("orderNo"), i)) throw fail("退货数量有误");
                lines.add(of("line", i, "num", n));
            }
            if (lines.isEmpty()) continue;
            String id = String.valueOf(++nextId);
            JSONObject r = of("goodsId", id, "orderNo", o.getString("orderNo"), "returnGoodsStatus", "0", "applyTime", now("yyyy-MM-dd HH:mm:ss"), "lines", lines);
            r.putAll(fields);
            returns.put(id, r);
            if (first == null) first = id;
        }
        if (first == null) throw fail("请选择退货商品~");
        return of("goodsId", first, "Msg", "退货申请已提交，请等待商家确认");
    }

    /** The return detail's cancel (ReturnType 1): a return the shop has not finished is cancelled. */
    static Object submitNewApplyReturnGoods(JSONObject d) {
        if (!"1".equals(d.getString("ReturnType"))) return SubmitNewApplyReturnGoods(d);
        JSONObject r = ret(d, d.getString("ReturnGoodsId"));
        if (!"0".equals(r.getString("returnGoodsStatus")) && !"1".equals(r.getString("returnGoodsStatus"))) throw fail("该退货申请不能取消");
        r.putAll(of("returnGoodsStatus", "3", "refundRejectReason", "买家取消退货"));
        return of("goodsId", r.get("goodsId"), "Msg", "退货申请已取消");
    }

    static Object GetReturnGoodsInfoByGoodsId(JSONObject d) {
        return of("total", 1, "orderList", new JSONArray(List.of(returnBean(ret(d, d.getString("GoodsId"))))));
    }

    /** The goods of OrderId that can still go back, by parcel (returnNum is what is left of each). */
    static Object GetReturnGoodsListByOrderId(JSONObject d) {
        JSONObject o = order(d), r = orderBean(o);
        JSONArray ps = parcels(o);
        for (Object p : ps) {
            JSONArray left = new JSONArray();
            for (Object x : ((JSONObject) p).getJSONArray("itemList")) {
                JSONObject it = (JSONObject) x;
                int n = it.getIntValue("num") - it.getIntValue("returnNum");
                if (n > 0) left.add(it.fluentPut("returnNum", n));
            }
            ((JSONObject) p).put("itemList", left);
        }
        r.put("returnGoodsPackageList", ps);
        return r;
    }

    /** Where return ReturnGoodsId goes back (the order's store) and the buyer's express, once filled in. */
    static Object GetExpressInfoByOrderId(JSONObject d) {
        JSONObject r = ret(d, d.getString("ReturnGoodsId")), s = store(order(d).get("storeId"));
        return of("receiverName", s.get("storeName"), "receiverMobile", s.get("tel"), "receiverAddress", s.get("address"),
                "receiverRemark", "请在包裹内附上订单号" + r.get("orderNo"), "expressName", r.get("expressName"), "expressNo", r.get("expressNo"));
    }

    static Object GetExpressNameList(JSONObject d) {
        return of("expressList", new JSONArray(List.of(of("expressId", 1, "expressName", "顺丰速运"), of("expressId", 2, "expressName", "中通快递"))));
    }

    /** The buyer's express of a return the shop has agreed to. */
    static Object SubmitReturnGoodExpressInfo(JSONObject d) {
        JSONObject r = ret(d, d.getString("ReturnGoodsId"));
        if (!"1".equals(r.getString("returnGoodsStatus"))) throw fail("商家同意退货后才能填写退货物流");
        r.putAll(of("expressName", d.getString("ExpressName"), "expressNo", d.getString("ExpressNo"), "expressRemark", d.getString("ExpressRemark")));
        return of("goodsId", r.get("goodsId"), "Msg", "退货物流已提交");
    }

    /** The code that lets the balance pay of unpaid OrderId go through without the pay password: "sent" to the customer's mobile. */
    static Object GetAccountVerifyCode(JSONObject d) {
        if (CartServices.order(d).getIntValue("payStatus") != 0) throw new Fail("002", "订单状态已变更");
        return of("checkCode", newCode(customer(d).getString("mobile")));
    }

    // ---------------------------------------------------------------- gift orders

    /** A gift order (giftOrders) with its goods and SKU, as SendGiftBean / GiftOrderDetailModel read it; one made in this run has its order's times. */
    static JSONObject gift(JSONObject t) {
        JSONObject g = goods(t.get("localItemId")), k = sku(g, t.get("skuId")), when = orders.getOrDefault(t.getString("tradeNo"), t);
        int num = t.getIntValue("num"), got = t.getIntValue("recivedNum");
        return of("tradeId", t.getString("tradeId"), "tradeNo", t.getString("tradeNo"), "storeId", g.getString("storeId"),
                "businessItemId", g.getString("localItemId"), "title", g.get("title"), "picUrl", BASE + "/img/i" + g.get("localItemId") + ".png",
                "price", k.getString("price"), "skuName", k.get("skuName"), "num", String.valueOf(num), "recivedNum", String.valueOf(got), "waitNum", String.valueOf(num - got),
                "totalFee", new BigDecimal(k.getString("price")).multiply(BigDecimal.valueOf(num)).toPlainString(), "integral", "0",
                "createdStr", when.getString("created"), "payTimeStr", when.getString("payTime"), "reciveName", t.get("reciveName"),
                "recivePhone", t.get("recivePhone"), "reciveAddress", t.get("reciveAddress"), "giftSendPeople", t.get("giftSendPeople"),
                "giftRemark", t.get("giftRemark"), "servicePhone", "400-800-8000", "serviceTime", "9:00-18:00", "recivedList", new JSONArray());
    }

    /** The customer's gift orders: the seeded ones and those of SubmitGiftOrder once their order is paid. */
    static List<JSONObject> gifts(JSONObject d) {
        int id = customer(d).getIntValue("customerId");
        List<JSONObject> l = new ArrayList<>();
        for (Object o : seed.getJSONArray("giftOrders"))
            if (((JSONObject) o).getIntValue("customerId") == id && orders.getOrDefault(((JSONObject) o).getString("tradeNo"), of("payStatus", 1)).getIntValue("payStatus") == 1)
                l.add(gift((JSONObject) o));
        return l;
    }

    /** The order that the check page makes (CartServices.SubmitOrder) of Num pieces of one goods. */
    static JSONObject buy(JSONObject d, Object itemId, Object skuId, Object num, Object storeId) {
        return (JSONObject) CartServices.SubmitOrder(of("CustomerId", d.get("CustomerId"), "Url", "?storeCartItems[0].checked=true"
                + "&storeCartItems[0].localItemId=" + itemId + "&storeCartItems[0].skuId=" + skuId + "&storeCartItems[0].addQuantity=" + num + "&storeId=" + storeId));
    }

    /**
     * The H5 gift page's submit (Url: chooseGiftReceiverNum?skuId&storeId&itemId as the product detail opens it; Num: how many
     * friends get one; GiftRemark): an order of Num pieces, answered as the check page answers, and a gift order in the gift list.
     */
    static Object SubmitGiftOrder(JSONObject d) {
        java.util.Map<String, String> q = query(d.getString("Url"));
        if (goods(q.get("itemId")).getIntValue("isGift") != 1) throw fail("该商品不能转赠");
        JSONObject r = buy(d, q.get("itemId"), q.get("skuId"), d.getIntValue("Num"), q.get("storeId"));
        orders.get(r.getString("orderNo")).put("isGift", "1");
        seed.getJSONArray("giftOrders").add(of("tradeId", r.getString("orderId"), "tradeNo", r.getString("orderNo"), "customerId", d.getIntValue("CustomerId"),
                "localItemId", q.get("itemId"), "skuId", q.get("skuId"), "num", d.getIntValue("Num"), "recivedNum", 0,
                "giftSendPeople", customer(d).get("customerName"), "giftRemark", d.getString("GiftRemark")));
        return r;
    }

    static Object GetGiftOrderList(JSONObject d) {
        List<JSONObject> l = gifts(d);
        return of("total", l.size(), "orderList", page(l, d));
    }

    static Object GetGiftOrderDetailInfo(JSONObject d) {
        for (JSONObject g : gifts(d)) if (g.getString("tradeId").equals(d.getString("TradeId"))) return g;
        throw fail("订单不存在");
    }

    // ---------------------------------------------------------------- e-water

    /**
     * The H5 water check page's submit (Url: barreled/waterOrderCheck?storeId&businessItemId&skuId&addQuantity as the product
     * detail of an on-demand goods opens it): the water order, answered as the check page answers.
     */
    static Object SubmitWaterOrder(JSONObject d) {
        java.util.Map<String, String> q = query(d.getString("Url"));
        if (goods(q.get("businessItemId")).getIntValue("onDemandFlag") != 1) throw fail("该商品不是按需配送商品");
        return buy(d, q.get("businessItemId"), q.get("skuId"), q.get("addQuantity"), q.get("storeId"));
    }

    // ---------------------------------------------------------------- discount packages

    static JSONObject pack(Object packageId) {
        return need("packages", "packageId", packageId, "套餐不存在");
    }

    /** The packages (packages) holding ItemId. */
    static Object GetItemPackageList(JSONObject d) {
        customer(d);
        JSONArray a = new JSONArray();
        for (Object o : seed.getJSONArray("packages"))
            for (Object i : ((JSONObject) o).getJSONArray("items"))
                if (((JSONObject) i).getString("localItemId").equals(d.getString("ItemId")))
                    a.add(of("packageId", ((JSONObject) o).getString("packageId"), "packageName", ((JSONObject) o).get("packageName")));
        return of("packageList", a);
    }

    /** A package's goods with their preset SKU; totals for PackageNum packages; at most as many packages as the stock allows. */
    static Object GetPackageItemList(JSONObject d) {
        JSONObject p = pack(d.get("PackageId"));
        int n = Math.max(d.getIntValue("PackageNum"), 1), max = Integer.MAX_VALUE;
        BigDecimal full = BigDecimal.ZERO;
        JSONArray a = new JSONArray();
        for (Object o : p.getJSONArray("items")) {
            JSONObject i = (JSONObject) o, g = goods(i.get("localItemId")), k = sku(g, i.get("skuId"));
            int num = i.getIntValue("itemNum");
            max = Math.min(max, k.getIntValue("stock") / num);
            full = full.add(new BigDecimal(k.getString("price")).multiply(BigDecimal.valueOf(num)));
            a.add(of("localItemId", g.getString("localItemId"), "title", g.get("title"), "picUrl", BASE + "/img/i" + g.get("localItemId") + ".png",
                    "price", k.getString("price"), "itemNum", num, "storeCount", k.getString("stock"), "isHasSku", 1,
                    "skuId", k.getString("skuId"), "skuInfo", k.get("skuName")));
        }
        BigDecimal total = new BigDecimal(p.getString("packagePrice")).multiply(BigDecimal.valueOf(n));
        return of("packageId", p.getString("packageId"), "packageName", p.get("packageName"), "businessId", seed.getJSONObject("business").getString("businessId"),
                "maxPackageNum", String.valueOf(max), "totalAmount", total.toPlainString(),
                "saveAmount", full.multiply(BigDecimal.valueOf(n)).subtract(total).toPlainString(), "packageItemList", a);
    }

    /** Checks the chosen SKUs (JsonPackageItemInfo {ItemInfo:[{itemId, skuId}]}) against the package; the order itself is made on the H5 check page. */
    static Object SubmitBuyPackageItem(JSONObject d) {
        customer(d);
        JSONObject p = pack(d.get("PackageId"));
        JSONArray chosen = JSONObject.parseObject(d.getString("JsonPackageItemInfo")).getJSONArray("ItemInfo");
        if (chosen == null || chosen.size() != p.getJSONArray("items").size()) throw fail("请选择商品属性~");
        for (Object o : chosen) sku(goods(((JSONObject) o).get("itemId")), ((JSONObject) o).get("skuId"));
        if (d.getIntValue("PackageNum") < 1) throw fail("套餐数量有误");
        return of("packageId", p.getString("packageId"), "Msg", "提交成功");
    }
}
