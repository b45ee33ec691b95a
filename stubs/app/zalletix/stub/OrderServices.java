package app.zalletix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static app.zalletix.stub.ShopServer.*;

/**
 * Part P10 handlers: orders (J13), refunds/returns (J14), discount packages (J26), gift orders (J27).
 * The orders are ShopServer.orders (SubmitBuyItem's, plus seed-p10.json's p10Orders copied in at start);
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
            for (Object o : seed.getJSONArray("p10Orders")) {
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
            if (o.getIntValue("customerId") == id && (t == 0 || status(o) == t)) l.add(0, orderBean(o));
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
        return of("expressCompany", o.get("expressName"), "expressNo", o.get("expressNo"), "expressList", seed.getJSONArray("p10ExpressSteps"));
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
        for (Object o : seed.getJSONArray("p10StoreOrders"))
            if (((JSONObject) o).getIntValue("customerId") == id) l.add(storeOrder((JSONObject) o));
        return of("total", l.size(), "storeOrderList", page(l, d));
    }

    static Object GetCustomerStoreOrderDetail(JSONObject d) {
        JSONObject so = find("p10StoreOrders", "recordId", d.getString("RecordId"));
        if (so == null || so.getIntValue("customerId") != customer(d).getIntValue("customerId")) throw fail("订单不存在");
        return storeOrder(so);
    }

    // ---------------------------------------------------------------- J14 refunds

    /** Refund/return applications by order number. */
    static java.util.Map<String, JSONObject> refunds = new java.util.HashMap<>();
}
