package app.zalletix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static app.zalletix.stub.ShopServer.*;

/**
 * Handlers of the order services: orders (J13), refunds/returns (J14), discount packages (J26), gift orders (J27).
 * The orders are ShopServer.orders (the check page's, CartServices.SubmitOrder, plus seed-orders.json's orders copied in at start);
 * an order's state is its "orderStatus" (1 to pay, 2 cancelled, 3 to send, 5 sent, 6 done), else it
 * follows payStatus (markPaid): unpaid 1, paid 3.
 */
class OrderServices {
    private static JSONObject seenSeed;

    /** The orders of this run: the seeded ones are copied into ShopServer.orders once per start. */
    static java.util.Map<String, JSONObject> orders() {
        if (seenSeed != seed) {
            seenSeed = seed;
            refunds.clear();
            for (Object o : seed.getJSONArray("orders")) {
                JSONObject c = (JSONObject) ((JSONObject) o).clone();
                c.put("lines", c.getJSONArray("lines").clone());
                orders.put(c.getString("orderNo"), c);
            }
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
                    "returnNum", l.getIntValue("returnNum"), "storeId", g.getString("storeId")));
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
        for (String k : new String[]{"goodsId", "returnGoodsStatus", "backReason", "backRemark"}) if (o.containsKey(k)) r.put(k, o.getString(k));
        JSONObject f = refunds.get(o.getString("orderNo"));
        if (f != null) r.putAll(of("moneyId", f.getString("moneyId"), "refundStatus", f.getString("refundStatus"), "refundMoney", f.get("refundMoney")));
        return r;
    }

    // ---------------------------------------------------------------- J13 orders

    /** DataType 0 all, 1 to pay, 3 to send, 5 sent; OrderId other than "0" picks one order. */
    static Object GetNewCustomerAllOrderList(JSONObject d) {
        int id = customer(d).getIntValue("customerId"), t = d.getIntValue("DataType");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : orders().values())
            if (o.getIntValue("customerId") != id) continue;
            else if (t == 9 && refunds.containsKey(o.getString("orderNo"))) l.add(refundOrder(refunds.get(o.getString("orderNo")).getString("moneyId"), d));
            else if (t == 8 && o.containsKey("goodsId")) l.add(orderBean(o));
            else if (t < 8 && (t == 0 || status(o) == t)) l.add(orderBean(o));
        l.sort((a, b) -> String.valueOf(b.get("created")).compareTo(String.valueOf(a.get("created"))));
        return of("total", l.size(), "orderList", page(l, d));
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

    static Object GetExpressInfoList(JSONObject d) {
        JSONObject o = order(d);
        if (o.getString("expressNo") == null) return "";
        return of("expressCompany", o.get("expressName"), "expressNo", o.get("expressNo"), "expressList", seed.getJSONArray("expressSteps"));
    }

    static JSONObject storeOrder(JSONObject so) {
        JSONObject r = (JSONObject) so.clone(), s = store(so.get("storeId"));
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

    // ---------------------------------------------------------------- J14 refunds

    /** Refund/return applications by order number. */
    static java.util.Map<String, JSONObject> refunds = new java.util.HashMap<>();

    static final String[] REASONS = {"", "不想要了", "拍错了/多拍了", "商品与描述不符", "质量问题"};

    /** ReasonType 0 return, else refund: the same reasons. */
    static Object GetReasonList(JSONObject d) {
        JSONArray a = new JSONArray();
        for (int i = 1; i < REASONS.length; i++) a.add(of("reasonId", String.valueOf(i), "reasonRemark", REASONS[i]));
        return of("refundResonList", a);
    }

    /** The refund goes back the way it was paid (refundMethod 2 = RefundAccountBean.isEnableReturnBack, accountType 5); TypeId is the order. */
    static Object GetNewCustomerRefundAccount(JSONObject d) {
        customer(d);
        JSONObject o = orders().get(d.getString("TypeId"));
        return of("refundMethod", "2", "refundMethodTips", "原路退回", "accountType", "5", "accountAmount", "0", "extraAmount", "0",
                "refundMoney", o == null ? "0.00" : amount(o.getJSONArray("lines")).toPlainString(), "integralNum", "0", "itemList", new JSONArray());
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
                "refundRemark", d.getString("ReasonRemark"), "applyTime", "2016-10-12 12:00:00"));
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

    /** Return applications (goods): by goodsId. */
    static Object SubmitNewApplyReturnGoods(JSONObject d) {
        JSONObject o = order(d);
        if (status(o) != 5 && status(o) != 6) throw fail("该订单不能申请退货");
        String id = String.valueOf(++nextId);
        o.put("goodsId", id);
        o.putAll(of("returnGoodsStatus", "0", "backReason", REASONS[Math.min(Math.max(d.getIntValue("ReasonId"), 0), REASONS.length - 1)],
                "backRemark", d.getString("ReasonRemark"), "picInfo", d.getString("PicInfo")));
        return of("goodsId", id, "Msg", "退货申请已提交");
    }

    static Object GetExpressNameList(JSONObject d) {
        return of("expressList", new JSONArray(List.of(of("expressId", 1, "expressName", "顺丰速运"), of("expressId", 2, "expressName", "中通快递"))));
    }

    static Object SubmitReturnGoodExpressInfo(JSONObject d) {
        JSONObject o = order(d);
        if (o.getString("goodsId") == null) throw fail("退货申请不存在");
        o.putAll(of("returnExpressName", d.getString("ExpressName"), "returnExpressNo", d.getString("ExpressNo"), "returnGoodsStatus", "1"));
        return of("goodsId", o.get("goodsId"));
    }

    // ---------------------------------------------------------------- J27 gift orders

    /** A seeded gift order (giftOrders) with its goods, as SendGiftBean / GiftOrderDetailModel read it. */
    static JSONObject gift(JSONObject t) {
        JSONObject g = goods(t.get("localItemId"));
        int num = t.getIntValue("num"), got = t.getIntValue("recivedNum");
        return of("tradeId", t.getString("tradeId"), "tradeNo", t.getString("tradeNo"), "storeId", g.getString("storeId"),
                "businessItemId", g.getString("localItemId"), "title", g.get("title"), "picUrl", BASE + "/img/i" + g.get("localItemId") + ".png",
                "price", g.getString("price"), "num", String.valueOf(num), "recivedNum", String.valueOf(got), "waitNum", String.valueOf(num - got),
                "totalFee", new BigDecimal(g.getString("price")).multiply(BigDecimal.valueOf(num)).toPlainString(), "integral", "0",
                "createdStr", t.getString("created"), "payTimeStr", t.getString("payTime"), "reciveName", t.get("reciveName"),
                "recivePhone", t.get("recivePhone"), "reciveAddress", t.get("reciveAddress"), "giftSendPeople", t.get("giftSendPeople"),
                "giftRemark", t.get("giftRemark"), "servicePhone", "400-800-8000", "serviceTime", "9:00-18:00", "recivedList", new JSONArray());
    }

    static List<JSONObject> gifts(JSONObject d) {
        int id = customer(d).getIntValue("customerId");
        List<JSONObject> l = new ArrayList<>();
        for (Object o : seed.getJSONArray("giftOrders"))
            if (((JSONObject) o).getIntValue("customerId") == id) l.add(gift((JSONObject) o));
        return l;
    }

    static Object GetGiftOrderList(JSONObject d) {
        List<JSONObject> l = gifts(d);
        return of("total", l.size(), "orderList", page(l, d));
    }

    static Object GetGiftOrderDetailInfo(JSONObject d) {
        for (JSONObject g : gifts(d)) if (g.getString("tradeId").equals(d.getString("TradeId"))) return g;
        throw fail("订单不存在");
    }

    // ---------------------------------------------------------------- J26 discount packages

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
