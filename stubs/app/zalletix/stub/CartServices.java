/*
 * Handles cart, order, payment, address and quick-delivery requests: each handler resolves the
 * customer from the request, reads or changes that customer's lines in carts, the orders map or
 * the seed's addresses and locations, and answers a JSONObject built with of(), refusing through a
 * thrown Fail. Cart totals are BigDecimal sums of sku price times quantity over the selected lines
 * only. SubmitOrder rebuilds the lines from the check page URL's query and stores an unpaid order
 * keyed "D" plus the id. The pay handlers find it through order(), which refuses another
 * customer's order. No handler here sets payStatus, so these orders are always reported as waiting
 * for payment, and GetPaySuccessInfo always refuses them.
 */
package app.zalletix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static app.zalletix.stub.ShopServer.*;

/**
 * Handlers of the cart services: cart, order check and pay, addresses, quick delivery.
 * Cart lines live in ShopServer.carts; addresses, areas, locations and pay passwords live in the seed
 * (seed-cart.json), so that ShopServer.start() after stop() gives them fresh.
 */
class CartServices {

    // ---------------------------------------------------------------- cart

    /** deliveryBusinessType 1 express, 2 same-city delivery, 3 self pickup (the cart code's meaning). */
    static Object GetDeliveryBusinessList(JSONObject d) {
        JSONObject c = customer(d), s = store(c.get("storeId")), a = defaultAddress(c);
        return of("deliveryTypeList", new JSONArray(List.of(of("deliveryTypeId", "1", "deliveryTypeName", "快递配送", "deliveryBusinessType", "1"),
                        of("deliveryTypeId", "3", "deliveryTypeName", "门店自提", "deliveryBusinessType", "3"))),
                "storeId", s.getString("storeId"), "storeName", s.get("storeName"), "storePickTips", "到店自提",
                "isCrossStorePick", "1", "deliveryTips", "满99包邮", "isSetDefaultAddress", a == null ? "0" : "1", "isSetLocationAddress", "0",
                "withoutDefaultAdressTips", "您还未设置收货地址", "deliveryId", a == null ? "" : a.getString("deliveryId"),
                "locationAdress", a == null ? "" : a.getString("address"), "latitude", a == null ? "" : a.getString("latitude"),
                "longitude", a == null ? "" : a.getString("longitude"), "customerLocationAddress", "", "customerLatitude", "", "customerLongitude", "");
    }

    /**
     * The cart of the requested store (StoreId, else the customer's store: NewShoppingCartBean.storeList), all the customer's
     * lines in its one group, as the cart screens read the first group for the total and the settle; the lines in
     * JsonItemCartIds are the selected ones, totals are of those.
     */
    static Object GetUpdateCartItemList(JSONObject d) {
        JSONArray cart = carts.getOrDefault(customer(d).getIntValue("customerId"), new JSONArray());
        List<String> sel = ids(d.getString("JsonItemCartIds"));
        JSONObject s = store(d);
        JSONArray items = new JSONArray(), stores = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : cart) {
            JSONObject l = (JSONObject) o, g = goods(l.get("localItemId")), k = sku(g, l.get("skuId"));
            boolean on = sel.contains(l.getString("itemCartId"));
            if (on) total = total.add(new BigDecimal(k.getString("price")).multiply(BigDecimal.valueOf(l.getIntValue("num"))));
            items.add(of("itemCartId", l.getString("itemCartId"), "localItemId", g.getString("localItemId"), "title", g.get("title"),
                    "picUrl", BASE + "/img/i" + g.get("localItemId") + ".png", "skuProperty", "规格:" + k.get("skuName"),
                    "memberPrice", k.get("price"), "itemNum", l.getString("num"), "buyItemNum", "0", "limitItemNum", "0",
                    "minItemBuyNum", "1", "storeCount", k.getString("stock"), "isSelected", on ? "1" : "0", "isPromotion", "0",
                    "isOverLimitItemNum", "0", "isCrossBorderProduct", "0", "invalidCartType", "0", "invalidCartTypeTips", "",
                    "promotionLimitQuantityTips", ""));
        }
        String t = total.setScale(2).toPlainString();
        if (!items.isEmpty()) stores.add(of("storeId", s.get("storeId"), "shoppingCartList", new JSONArray(List.of(of("cartItemTradeType", "1",
                "cartItemTradeTypeTitle", s.get("storeName"), "totalAmount", t, "itemTotalAmount", t, "taxAmount", "0.00", "taxTips", "",
                "buyMultiItemTips", "", "cartActivityItemList", new JSONArray(List.of(of("cartActivityItemType", "0",
                        "cartActivityItemTypeId", "0", "cartActivityItemSubTitle", "", "cartItemList", items))))))));
        return of("businessName", seed.getJSONObject("business").get("businessName"), "isCrossBorderBusiness", "0",
                "cartNum", String.valueOf(cartNum(d.getIntValue("CustomerId"))), "storeList", stores, "shoppingCartList", new JSONArray());
    }

    static JSONObject line(JSONObject d, Object itemCartId) {
        for (Object o : carts.getOrDefault(customer(d).getIntValue("customerId"), new JSONArray()))
            if (((JSONObject) o).getString("itemCartId").equals(String.valueOf(itemCartId))) return (JSONObject) o;
        throw fail("购物车商品不存在");
    }

    /** Sets a line's quantity (ItemNum), within stock. */
    static Object GetCartItemCountInfo(JSONObject d) {
        JSONObject l = line(d, d.get("ItemCartId")), k = sku(goods(l.get("localItemId")), l.get("skuId"));
        int n = d.getIntValue("ItemNum");
        if (n < 1) throw fail("购买数量不能小于1");
        if (n > k.getIntValue("stock")) throw fail("库存不足");
        l.put("num", n);
        return of("itemCartId", l.getString("itemCartId"), "itemNum", n, "shopCartNum", cartNum(d.getIntValue("CustomerId")));
    }

    static Object DeleteCartItem(JSONObject d) {
        List<String> del = ids(d.getString("ItemCartIds"));
        if (del.isEmpty()) throw fail("请选择要删除的商品");
        carts.getOrDefault(customer(d).getIntValue("customerId"), new JSONArray()).removeIf(o -> del.contains(((JSONObject) o).getString("itemCartId")));
        return of("shopCartNum", cartNum(d.getIntValue("CustomerId")));
    }

    /**
     * Checks the selected lines before the order check page; the order itself is made there. A refusal lists the lines it
     * refuses with the reason (DisableGoodsBean), which the cart shows: all lines when none is selected, else those short of stock.
     */
    static Object SubmitNewShoppingCartCalc(JSONObject d) {
        List<String> sel = ids(d.getString("JsonItemCartIds"));
        JSONArray refused = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : carts.getOrDefault(customer(d).getIntValue("customerId"), new JSONArray())) {
            JSONObject l = (JSONObject) o, g = goods(l.get("localItemId")), k = sku(g, l.get("skuId"));
            boolean on = sel.contains(l.getString("itemCartId")), lacking = l.getIntValue("num") > k.getIntValue("stock");
            if (on) total = total.add(new BigDecimal(k.getString("price")).multiply(BigDecimal.valueOf(l.getIntValue("num"))));
            if (sel.isEmpty() || on && lacking) refused.add(of("localItemId", g.getString("localItemId"), "title", g.get("title"),
                    "picUrl", BASE + "/img/i" + g.get("localItemId") + ".png", "skuProperty", "规格:" + k.get("skuName"), "itemNum", l.getString("num"),
                    "invalidCartTypeTips", sel.isEmpty() ? "请勾选要结算的商品" : "库存不足，仅剩" + k.getString("stock") + "件"));
        }
        if (!refused.isEmpty()) throw fail(sel.isEmpty() ? "请选择要结算的商品" : "部分商品库存不足").with(of("cartItemList", refused));
        for (String id : sel) line(d, id);
        return of("totalAmount", total.setScale(2).toPlainString(), "itemCartIds", String.join(",", sel));
    }

    /** The stores where the goods can be picked up (StoreSelfPickUpBean), paged. */
    static Object GetStorePickList(JSONObject d) {
        JSONArray l = new JSONArray();
        for (Object o : seed.getJSONArray("stores")) {
            JSONObject s = (JSONObject) o;
            l.add(of("storeId", s.getString("storeId"), "storeName", s.get("storeName"), "address", s.get("address"), "tel", s.get("tel")));
        }
        return of("total", l.size(), "storeList", page(l, d));
    }

    // ---------------------------------------------------------------- order check and pay

    /**
     * The H5 order check page's submit (the page is the server's, H5.SubmitOrder stands for its form):
     * Url is the check page's URL; its storeCartItems[i] are cart lines (cartItemId) or a buy-now
     * line (localItemId, skuId, addQuantity). Makes an unpaid order, in the group its buy was for
     * (DetailServices.groupOf), and answers the pay page the H5
     * page goes to next (pay/payOrder?tradeId=, which the app hands to native pay).
     */
    static Object SubmitOrder(JSONObject d) {
        JSONObject c = customer(d);
        java.util.Map<String, String> q = query(d.getString("Url"));
        JSONArray lines = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; q.containsKey("storeCartItems[" + i + "].checked"); i++) {
            String p = "storeCartItems[" + i + "].";
            JSONObject g, k;
            int n;
            if (q.get(p + "cartItemId") != null) {
                JSONObject l = line(d, q.get(p + "cartItemId"));
                g = goods(l.get("localItemId"));
                k = sku(g, l.get("skuId"));
                n = l.getIntValue("num");
            } else {
                g = goods(q.get(p + "localItemId"));
                k = sku(g, q.get(p + "skuId"));
                n = Math.max(Integer.parseInt(q.getOrDefault(p + "addQuantity", "1")), 1);
            }
            if (n > k.getIntValue("stock")) throw fail(g.getString("title") + " 库存不足");
            total = total.add(new BigDecimal(k.getString("price")).multiply(BigDecimal.valueOf(n)));
            lines.add(of("localItemId", g.get("localItemId"), "skuId", k.get("skuId"), "num", n, "price", k.get("price"), "title", g.get("title")));
        }
        if (lines.isEmpty()) throw fail("请选择要购买的商品");
        int id = ++nextId;
        String no = "D" + id;
        orders.put(no, of("orderId", id, "orderNo", no, "customerId", c.get("customerId"), "payStatus", 0, "storeId", q.get("storeId"),
                "totalAmount", total.setScale(2).toPlainString(), "lines", lines, "isPromotion", q.get("isPromotion"), "created", now("yyyy-MM-dd HH:mm:ss"),
                "groupId", DetailServices.groupOf(c.getIntValue("customerId"), q.get("storeCartItems[0].localItemId"))));
        return of("orderId", String.valueOf(id), "orderNo", no, "payUrl", BASE + "/h5/pay/payOrder?tradeId=" + id);
    }

    static JSONObject order(JSONObject d) {
        for (JSONObject o : orders.values())
            if (o.getString("orderId") != null && o.getString("orderId").equals(d.getString("OrderId")) || o.getString("orderNo").equals(d.getString("OrderNo"))) {
                if (o.getIntValue("customerId") != customer(d).getIntValue("customerId")) break;
                return o;
            }
        throw fail("订单不存在");
    }

    /** The order to pay; extraAmount is what another method pays beyond the customer's balance. */
    static Object GetWaitPayOrderInfoByOrderId(JSONObject d) {
        JSONObject o = order(d), c = customer(d);
        int n = 0;
        for (Object l : o.getJSONArray("lines")) n += ((JSONObject) l).getIntValue("num");
        if (o.getIntValue("payStatus") != 0) throw new Fail("005", "订单状态已变更");
        return of("orderId", o.get("orderId"), "orderNo", o.get("orderNo"), "payment", o.get("totalAmount"), "accountAmount", c.getString("accountAmount"),
                "itemNum", n, "extraAmount", new BigDecimal(o.getString("totalAmount")).subtract(new BigDecimal(c.getString("accountAmount"))).max(BigDecimal.ZERO),
                "endPayTime", "", "serverTime", "", "cashOnDeliveryTips", "", "isReOpenGroup", 0);
    }

    /** Balance (pay password), Alipay, WeChat and Bestpay (翼支付) on; the bank pages off. */
    static Object GetBusinessPayMethod(JSONObject d) {
        order(d);
        return of("enableAlipay", 1, "enableWechatpay", 1, "enableAccountBalance", 1, "enableWingPay", 1, "enableLakalaPay", 0,
                "enableOnlineBankPay", 1, "enableUnionPay", 0, "isOpenAccountBalancePwdPay", 1, "isHasSetAccountBalancePwdPay", 1,
                "isCanUseDeposit", 0, "canUseDepositTips", "", "accountBalanceTips", "", "businessAppType", 0, "businessAccountType", 1);
    }

    /**
     * PayType 4 (balance) and the mixed pays (5, 6, 8, 10, 20, 26: balance and another method) check the pay password (DES of
     * its MD5 under the customer id, as PayActivity sends it); every pay leaves the order unpaid. An order made at promotion
     * prices (isPromotion=1) whose goods' promotion is no longer running answers 0013 with the goods to buy again
     * (availableItemList). The SDK pays get their keys DES-encrypted under tmallShopId + orderId + customerId + the
     * mobile's last 4 digits (OrderPayAction's reading).
     */
    static Object SubmitNewPayOrderByOrderId(JSONObject d) throws Exception {
        JSONObject o = order(d), c = customer(d);
        int type = d.getIntValue("PayType");
        if (o.getIntValue("payStatus") != 0) throw new Fail("005", "订单状态已变更");
        if ("1".equals(o.getString("isPromotion")) && !running(o.getJSONArray("lines"))) {
            JSONArray again = new JSONArray();
            for (Object lo : o.getJSONArray("lines")) {
                JSONObject l = (JSONObject) lo, g = goods(l.get("localItemId")), k = sku(g, l.get("skuId"));
                again.add(of("localItemId", g.getString("localItemId"), "skuId", k.getString("skuId"), "num", l.getString("num"), "title", g.get("title"),
                        "picUrl", BASE + "/img/i" + g.get("localItemId") + ".png", "productSKU", "规格:" + k.get("skuName"), "memberPrice", k.get("price"),
                        "price", k.get("price"), "storeId", g.getString("storeId")));
            }
            throw new Fail("0013", "活动已结束").with(of("availableItemList", again));
        }
        if (List.of(4, 5, 6, 8, 10, 20, 26).contains(type)) {
            String pwd = des(c.getString("customerId"), d.getString("AccountBalancePwd"), false);
            if (!md5(seed.getJSONObject("payPasswords").getString(c.getString("customerId"))).equals(pwd)) throw fail("支付密码错误");
            if (type == 4) throw fail("余额支付未完成，订单未支付");
        }
        String shop = seed.getJSONObject("business").getString("businessId"), mobile = c.getString("mobile");
        String key = shop + o.get("orderId") + c.get("customerId") + mobile.substring(mobile.length() - 4);
        JSONObject g = o.getJSONArray("lines").getJSONObject(0);
        return of("orderId", o.getString("orderId"), "orderNo", o.get("orderNo"), "title", g.get("title"), "description", g.get("title"),
                "num", 1, "tmallShopId", shop, "orderPriceStr", des(key, o.getString("totalAmount"), true),
                "appid", des(key, "wx0000000000000000", true), "apiKey", des(key, "stand-in-api-key", true), "merchanId", des(key, "1900000000", true),
                "parnter", des(key, "2088000000000000", true), "seller", des(key, "pay@example.com", true), "privateKey", des(key, merchantKey(), true),
                "publickey", "", "currency", des(key, "CNY", true), "accountType", "0", "notifyUrl", BASE + "/h5/pay/notify",
                "merchanKeys", des(key, "stand-in-key", true), "merchanPwd", des(key, "0", true), "merchanName", des(key, "乐选生活", true),
                "orderProcessingUrl", BASE + "/h5/pay/bestpay/order");
    }

    /** Whether every line's goods is in a promotion that is running (status 2). */
    static boolean running(JSONArray lines) {
        for (Object lo : lines) {
            boolean on = false;
            for (Object po : seed.getJSONArray("promotions"))
                on |= ((JSONObject) po).getIntValue("promotionStatus") == 2 && ((JSONObject) po).getJSONArray("items").contains(((JSONObject) lo).getInteger("localItemId"));
            if (!on) return false;
        }
        return true;
    }

    /** Adds the goods of JsonItemIds ({"ItemIds":[{itemId, itemCount, skuId}]}) to the cart, as AddShoppingCart does each. */
    static Object BatchAddShoppingCart(JSONObject d) {
        for (Object o : com.alibaba.fastjson.JSON.parseObject(d.getString("JsonItemIds")).getJSONArray("ItemIds")) {
            JSONObject i = (JSONObject) o;
            AddShoppingCart(of("CustomerId", d.get("CustomerId"), "ItemId", i.get("itemId"), "SkuId", i.get("skuId"), "ItemCount", i.get("itemCount")));
        }
        return of("shopCartNum", cartNum(d.getIntValue("CustomerId")));
    }

    static String merchantKey;

    /** The merchant's RSA key that the app signs its Alipay orders with (PKCS8, Base64), made once per run. */
    static String merchantKey() throws Exception {
        if (merchantKey == null) {
            java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            merchantKey = java.util.Base64.getEncoder().encodeToString(g.generateKeyPair().getPrivate().getEncoded());
        }
        return merchantKey;
    }

    /** DESUtils' scheme: DES/CBC/PKCS5Padding, key and IV the key's first 8 UTF-8 bytes, Base64. */
    static String des(String key, String s, boolean encrypt) throws Exception {
        byte[] k = java.util.Arrays.copyOf(key.getBytes("UTF-8"), 8);
        javax.crypto.Cipher ci = javax.crypto.Cipher.getInstance("DES/CBC/PKCS5Padding");
        ci.init(encrypt ? javax.crypto.Cipher.ENCRYPT_MODE : javax.crypto.Cipher.DECRYPT_MODE,
                javax.crypto.SecretKeyFactory.getInstance("DES").generateSecret(new javax.crypto.spec.DESKeySpec(k)), new javax.crypto.spec.IvParameterSpec(k));
        if (encrypt) return java.util.Base64.getEncoder().encodeToString(ci.doFinal(s.getBytes("UTF-8")));
        try {
            return new String(ci.doFinal(java.util.Base64.getMimeDecoder().decode(s == null ? "" : s)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** orderStatus 1 waits for payment (PayActivity's reading); 2 paid, once a test's markPaid did it. */
    static Object GetOrderStatusByOrderId(JSONObject d) {
        return of("orderStatus", order(d).getIntValue("payStatus") == 0 ? 1 : 2);
    }

    static Object GetPaySuccessInfo(JSONObject d) {
        JSONObject o = order(d), c = customer(d);
        if (o.getIntValue("payStatus") == 0) throw fail("订单未支付");
        int n = 0;
        for (Object l : o.getJSONArray("lines")) n += ((JSONObject) l).getIntValue("num");
        return of("orderId", o.getString("orderId"), "orderNo", o.get("orderNo"), "payment", o.get("totalAmount"), "itemNum", String.valueOf(n),
                "pointNum", String.valueOf(new BigDecimal(o.getString("totalAmount")).intValue()), "recieverMobile", c.get("mobile"),
                "deliveryType", "1", "payMethod", "", "isExcessPayment", "0", "isGift", "0", "favorItemList", new JSONArray());
    }

    // ---------------------------------------------------------------- addresses

    static JSONObject defaultAddress(JSONObject c) {
        for (Object o : addresses(c)) if (((JSONObject) o).getIntValue("isDefault") == 1) return (JSONObject) o;
        return null;
    }

    static JSONArray addresses(JSONObject c) {
        JSONArray all = seed.getJSONArray("addresses"), mine = new JSONArray();
        for (Object o : all) if (((JSONObject) o).getIntValue("customerId") == c.getIntValue("customerId")) mine.add(o);
        return mine;
    }

    /** AddressBean list (deliveryDetailList), default first. */
    static Object GetDeliveryDetailList(JSONObject d) {
        List<Object> l = new ArrayList<>(addresses(customer(d)));
        l.sort((a, b) -> ((JSONObject) b).getIntValue("isDefault") - ((JSONObject) a).getIntValue("isDefault"));
        return of("total", l.size(), "isCrossBorderBusiness", 0, "deliveryDetailList", page(l, d),
                "locationAddressList", location(customer(d)) == null ? new JSONArray() : new JSONArray(List.of(location(customer(d)))));
    }

    /** The customer's location address (TempAddress), which the map picker saves, or null. */
    static JSONObject location(JSONObject c) {
        return find("locations", "customerId", c.get("customerId"));
    }

    /**
     * Adds (DeliveryId 0) or edits an address; IsDefault 1 makes it the only default. AddressType 1 is
     * the place the map picker chose (no receiver): it becomes the customer's location address.
     */
    static Object SubmitDeliveryDetail(JSONObject d) {
        JSONObject c = customer(d), a = null;
        if ("1".equals(d.getString("AddressType"))) {
            seed.getJSONArray("locations").remove(location(c));
            seed.getJSONArray("locations").add(a = of("deliveryId", String.valueOf(++nextId), "customerId", c.get("customerId"),
                    "locationAddress", d.get("LocationAdress"), "latitude", d.get("Latitude"), "longitude", d.get("Longitude"),
                    "provinceName", d.get("ProvinceName"), "provinceCode", d.get("ProvinceCode"), "cityName", d.get("CityName"),
                    "cityCode", d.get("CityCode"), "regionName", d.get("RegionName"), "regionCode", d.get("RegionCode")));
            return of("deliveryId", a.getString("deliveryId"));
        }
        String name = d.getString("ReceiverName"), mobile = d.getString("ReceiverMobile");
        if (name == null || name.trim().isEmpty()) throw fail("请输入收货人姓名");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
        if (d.getString("RegionCode") == null || d.getString("RegionCode").isEmpty()) throw fail("请选择所在地区");
        if (d.getString("DetailAdress") == null || d.getString("DetailAdress").trim().isEmpty()) throw fail("请输入详细地址");
        if (d.getIntValue("DeliveryId") > 0) {
            for (Object o : addresses(c)) if (((JSONObject) o).getIntValue("deliveryId") == d.getIntValue("DeliveryId")) a = (JSONObject) o;
            if (a == null) throw fail("收货地址不存在");
        } else {
            seed.getJSONArray("addresses").add(a = of("deliveryId", String.valueOf(++nextId), "customerId", c.get("customerId")));
            if (addresses(c).size() == 1) d.put("IsDefault", 1);
        }
        a.putAll(of("receiverName", name, "receiverMobile", mobile, "provinceName", d.get("ProvinceName"), "provinceCode", d.get("ProvinceCode"),
                "cityName", d.get("CityName"), "cityCode", d.get("CityCode"), "regionName", d.get("RegionName"), "regionCode", d.get("RegionCode"),
                "detailAdress", d.get("DetailAdress"), "locationAdress", d.getString("LocationAdress") == null ? "" : d.get("LocationAdress"),
                "latitude", d.getString("Latitude") == null ? "" : d.get("Latitude"), "longitude", d.getString("Longitude") == null ? "" : d.get("Longitude"),
                "address", d.getString("ProvinceName") + d.getString("CityName") + d.getString("RegionName") + d.getString("DetailAdress"),
                "addressType", d.getString("AddressType") == null ? "" : d.get("AddressType"), "inRange", inRange(d.getString("Latitude"), d.getString("Longitude"))));
        if (d.getIntValue("IsDefault") == 1) setDefault(c, a);
        else if (a.get("isDefault") == null) a.put("isDefault", "0");
        return of("deliveryId", a.getString("deliveryId"));
    }

    /** The quick-delivery area's corners (deliveryAreaLocationList), which the app draws and checks addresses against. */
    static JSONArray area() {
        return new JSONArray(List.of(of("latitude", "30.0", "longitude", "119.9"), of("latitude", "30.0", "longitude", "120.5"),
                of("latitude", "30.5", "longitude", "120.5"), of("latitude", "30.5", "longitude", "119.9")));
    }

    /** 1 when the coordinates lie inside the area (ray casting over its corners), else 0; an address without coordinates is outside. */
    static int inRange(String lat, String lng) {
        if (lat == null || lat.isEmpty() || lng == null || lng.isEmpty()) return 0;
        double y = Double.parseDouble(lat), x = Double.parseDouble(lng);
        boolean in = false;
        JSONArray a = area();
        for (int i = 0, j = a.size() - 1; i < a.size(); j = i++) {
            double yi = a.getJSONObject(i).getDoubleValue("latitude"), xi = a.getJSONObject(i).getDoubleValue("longitude");
            double yj = a.getJSONObject(j).getDoubleValue("latitude"), xj = a.getJSONObject(j).getDoubleValue("longitude");
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) in = !in;
        }
        return in ? 1 : 0;
    }

    static void setDefault(JSONObject c, JSONObject a) {
        for (Object o : addresses(c)) ((JSONObject) o).put("isDefault", "0");
        a.put("isDefault", "1");
    }

    static Object SubmitDefaultDelivery(JSONObject d) {
        JSONObject c = customer(d);
        for (Object o : addresses(c))
            if (((JSONObject) o).getIntValue("deliveryId") == d.getIntValue("DeliveryId")) {
                if (d.getIntValue("IsDefault") == 1) setDefault(c, (JSONObject) o);
                else ((JSONObject) o).put("isDefault", "0");
                return of("deliveryId", d.getString("DeliveryId"));
            }
        throw fail("收货地址不存在");
    }

    /** DeliveryIds: one id or several, comma separated. */
    static Object DeleteDeliveryDetail(JSONObject d) {
        JSONObject c = customer(d);
        List<String> del = ids(d.getString("DeliveryIds"));
        if (del.isEmpty()) throw fail("请选择要删除的地址");
        seed.getJSONArray("addresses").removeIf(o -> ((JSONObject) o).getIntValue("customerId") == c.getIntValue("customerId")
                && del.contains(((JSONObject) o).getString("deliveryId")));
        return of("total", addresses(c).size());
    }

    /** The provinces, their cities and regions (ProvinceBean). */
    static Object GetAreaList(JSONObject d) {
        return of("areaList", seed.getJSONArray("areas"));
    }

    // ---------------------------------------------------------------- quick delivery

    /** The same category tree as the goods list (firstLevelList), through its handler. */
    static Object GetQuickDeliveryCategoryList(JSONObject d) {
        JSONObject r = call("EasySupport.GetItemCategoryList", d.toJSONString());
        if (!"000".equals(r.getString("Code"))) throw fail(r.getString("Message"));
        return r.get("Result");
    }

    /** SpeedinessBean: the quick-delivery goods (by JsonItemCategoryId's first/second category and KeyWord), the delivery area, the default and the location address. */
    static Object GetQuickDeliveryItemList(JSONObject d) {
        JSONObject c = customer(d), a = defaultAddress(c), b = seed.getJSONObject("business"), m = location(c);
        JSONObject cat = new JSONObject();
        try {
            cat = com.alibaba.fastjson.JSON.parseObject(d.getString("JsonItemCategoryId")).getJSONArray("CategoryInfo").getJSONObject(0);
        } catch (Exception ignored) {
            // no category filter
        }
        String kw = d.getString("KeyWord");
        List<Object> l = new ArrayList<>();
        for (Object o : seed.getJSONArray("goods")) {
            JSONObject g = (JSONObject) o, gc = find("categories", "categoryId", g.get("categoryId"));
            if (kw != null && !kw.isEmpty() && !g.getString("title").contains(kw)) continue;
            if (cat.getIntValue("FirstCategoryId") > 0 && gc.getIntValue("parentId") != cat.getIntValue("FirstCategoryId")) continue;
            if (cat.getIntValue("SecondCategoryId") > 0 && gc.getIntValue("categoryId") != cat.getIntValue("SecondCategoryId")) continue;
            JSONObject k = g.getJSONArray("skus").getJSONObject(0);
            int stock = 0, inCart = 0;
            for (Object ko : g.getJSONArray("skus")) stock += ((JSONObject) ko).getIntValue("stock");
            for (Object lo : carts.getOrDefault(c.getIntValue("customerId"), new JSONArray()))
                if (((JSONObject) lo).getString("localItemId").equals(g.getString("localItemId"))) inCart += ((JSONObject) lo).getIntValue("num");
            l.add(of("localItemId", g.getString("localItemId"), "title", g.get("title"), "picUrl", BASE + "/img/i" + g.get("localItemId") + ".png",
                    "price", g.get("originalPrice"), "memberPrice", k.get("price"), "discount", "", "isHasSku", g.getJSONArray("skus").size() > 1 ? "1" : "0",
                    "itemNum", String.valueOf(inCart), "itemStatus", stock > 0 ? "0" : "2", "isPreSale", "0", "storeCount", String.valueOf(stock), "storeId", g.get("storeId")));
        }
        return of("total", l.size(), "quickDeliveryTitle", "乐选速递", "quickDeliveryBannerUrl", BASE + "/img/speed.png",
                "businessLogo", b.get("businessLogo"), "businessName", b.get("businessName"), "isShowCategoryFilter", 1,
                "isSetDefaultAddress", a == null ? 0 : 1, "isSetLocationAddress", m == null ? 0 : 1,
                "latitude", a == null ? "" : a.get("latitude"), "longitude", a == null ? "" : a.get("longitude"),
                "locationAdress", a == null ? "" : a.get("address"), "customerLatitude", m == null ? "" : m.get("latitude"),
                "customerLongitude", m == null ? "" : m.get("longitude"), "customerLocationAdress", m == null ? "" : m.get("locationAddress"), "itemList", page(l, d),
                "cityDeliveryList", new JSONArray(List.of(of("minDeliveryAmount", "20", "maxFreeDeliveryAmount", "99", "deliveryFee", "5",
                        "deliveryFeeTips", "满99免配送费", "deliveryAreaLocationList", area()))));
    }
}
