/*
 * Answers the member, wallet, message and baby requests from the shared seed JSON and from the
 * order and favour maps of ShopServer. It changes those records in place, so later requests in the
 * same run see the change. Handlers look the customer up with customer(d), build replies with of,
 * and refuse bad input by throwing fail with a message. New ids come from the shared nextId
 * counter.
 */
package app.zalletix.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static app.zalletix.stub.ShopServer.*;

/**
 * Stand-in handlers of the member services (wallet, Me tab / profile / privileges,
 * messages, baby settings). Member levels are the "vipLevels" of seed-member.json; the
 * customer's currentVIPLevel names one of them.
 */
class MemberServices {

    /** The customer's level (seed-member.json "vipLevels" by name), else the first. */
    static JSONObject level(JSONObject c) {
        JSONObject l = find("vipLevels", "name", c.get("currentVIPLevel"));
        return l != null ? l : seed.getJSONArray("vipLevels").getJSONObject(0);
    }

    // ---------------------------------------------------------------- me

    static Object GetCustomerMineInfo(JSONObject d) {
        JSONObject c = customer(d), s = store(c.get("storeId")), b = seed.getJSONObject("business");
        int cid = c.getIntValue("customerId"), unpaid = 0;
        for (JSONObject o : orders.values()) if (o.getIntValue("customerId") == cid && o.getIntValue("payStatus") == 0) unpaid++;
        int coupons = seed.getJSONArray("coupons").size();
        return of("nickName", c.get("nickName"), "logo", c.get("customerLogo"), "pointNum", String.valueOf(c.getIntValue("points")),
                "currentVIPLevel", level(c).getString("level"), "currentVIPLevelRemark", c.get("currentVIPLevel"),
                "currentVIPPriviledgeCount", String.valueOf(level(c).getJSONArray("privileges").size()),
                "currentGrowthValue", String.valueOf(c.getIntValue("currentGrowthValue")), "totalGrowthValue", String.valueOf(c.getIntValue("nextLevelGrowthValue")),
                "nextLevelGrowthValue", String.valueOf(c.getIntValue("nextLevelGrowthValue")), "currentLevelGrowthValue", "0",
                "unReadSystemMsg", "0", "unEvaluationItemNum", "0", "cashCouponNum", String.valueOf(coupons), "giftCouponNum", "0",
                "disCountCouponNum", "0", "welfareCouponNum", "0", "couponTotalNum", String.valueOf(coupons), "unUseCouponNum", String.valueOf(coupons),
                "waitBuyerPayNum", String.valueOf(unpaid), "waitSellerSendGoodsNum", "0", "waitBuyerConfirmGoodsNum", "0",
                "orderCount", String.valueOf(orders.size()), "returnGoodsNum", "0", "isBecomeGuide", "0", "isOpenGuide", "0", "isOpenIncome", "0",
                "isOpenSendPoint", "0", "income", "0.00", "storeId", String.valueOf(s.get("storeId")), "guiderId", String.valueOf(s.get("guiderId")),
                "guiderNick", s.get("guiderNick"), "guiderLogo", BASE + "/img/g" + s.get("guiderId") + ".png", "guiderBack", "", "memberType", "1",
                "favorCount", String.valueOf(favors.getOrDefault(cid, new ArrayList<>()).size()), "attentionProductCount", "0",
                "isOpenWallet", "1", "accountAmount", c.getString("accountAmount"), "rechargeMoneyList", new JSONArray(),
                "businessId", b.get("businessId"), "businessLogo", b.get("businessLogo"), "businessName", b.get("businessName"),
                "qrCodeUrl", BASE + "/img/qr" + cid + ".png", "barCodeUrl", BASE + "/img/bar" + cid + ".png", "guiderAlias", "导购",
                "isOpenBrand", "1", "isOpenNewItem", "1", "isOpenBrandFilter", "1", "itemListShowType", "1", "foundPageType", 0);
    }

    /** The profile (MyInfoBean). */
    static Object GetCustomerInfo(JSONObject d) {
        JSONObject c = customer(d);
        return of("nickName", c.get("nickName"), "fullName", c.get("customerName"), "phone", c.get("mobile"),
                "sex", c.getOrDefault("sex", ""), "birthDay", c.getOrDefault("birthDay", ""), "address", c.getOrDefault("address", ""),
                "logo", c.get("customerLogo"), "integralNum", c.getIntValue("points"));
    }

    static Object UpdateCustomerInfo(JSONObject d) {
        JSONObject c = customer(d);
        String[][] f = {{"NickName", "nickName"}, {"RealName", "customerName"}, {"Mobile", "mobile"}, {"Sex", "sex"},
                {"BirthDay", "birthDay"}, {"Address", "address"}, {"Logo", "customerLogo"}};
        for (String[] k : f) if (d.getString(k[0]) != null && !d.getString(k[0]).trim().isEmpty()) c.put(k[1], d.getString(k[0]));
        return of("integralNum", 0); // no points reward for a save here
    }

    /** CustomerPrivilegeBean: the customer's level, its privileges and every level with what it takes. */
    static Object GetUpdateCustomerPrivilegeInfo(JSONObject d) {
        JSONObject c = customer(d), cur = level(c);
        JSONArray levels = seed.getJSONArray("vipLevels"), all = new JSONArray();
        for (Object o : levels) {
            JSONObject l = (JSONObject) o;
            all.add(of("privilegeVIPLevel", l.getString("level"), "privilegeVIPLevelName", l.get("name"), "picUrl", BASE + "/img/lv" + l.get("level") + ".png",
                    "reachGrowthValue", l.getString("growth"), "reachConsumptionPoint", l.getString("points"),
                    "isEnabledUpdate", l.getIntValue("level") > cur.getIntValue("level") && c.getIntValue("points") >= l.getIntValue("points") ? "1" : "0",
                    "privilegeList", JSON.parseArray(l.getString("privileges"))));
        }
        return of("currentVIPLevel", cur.getString("level"), "currentVIPLevelName", cur.get("name"), "totalVIPLevel", String.valueOf(levels.size()),
                "currentGrowthValue", String.valueOf(c.getIntValue("currentGrowthValue")), "totalGrowthValue", String.valueOf(c.getIntValue("nextLevelGrowthValue")),
                "totalPointNum", String.valueOf(c.getIntValue("points")), "currentPrivilegeList", JSON.parseArray(cur.getString("privileges")), "allPrivilegeList", all);
    }

    /** The gift packages of a level (GiftBean list under packageList). */
    static Object GetPackageByLevelList(JSONObject d) {
        customer(d);
        JSONObject l = find("vipLevels", "level", d.getIntValue("VIPLevel"));
        return of("packageList", l == null ? new JSONArray() : l.get("gifts"));
    }

    /** Buys a higher level with points. */
    static Object SubmitUpdateLevelByPoint(JSONObject d) {
        JSONObject c = customer(d), l = find("vipLevels", "level", d.getIntValue("VIPLevel"));
        if (l == null || l.getIntValue("level") <= level(c).getIntValue("level")) throw fail("不能升级到该等级");
        if (c.getIntValue("points") < l.getIntValue("points")) throw fail("积分不足");
        c.put("points", c.getIntValue("points") - l.getIntValue("points"));
        c.put("currentVIPLevel", l.get("name"));
        return of("currentVIPLevel", l.getString("level"));
    }

    // ---------------------------------------------------------------- wallet

    /** DES/CBC/PKCS5 with the key's first 8 bytes as key and IV, Base64: the app's DESUtils scheme. */
    static String des(String key, String data, boolean encrypt) throws Exception {
        byte[] k = java.util.Arrays.copyOf(key.getBytes("UTF-8"), 8);
        javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DES/CBC/PKCS5Padding");
        c.init(encrypt ? javax.crypto.Cipher.ENCRYPT_MODE : javax.crypto.Cipher.DECRYPT_MODE,
                javax.crypto.SecretKeyFactory.getInstance("DES").generateSecret(new javax.crypto.spec.DESKeySpec(k)), new javax.crypto.spec.IvParameterSpec(k));
        return encrypt ? java.util.Base64.getEncoder().encodeToString(c.doFinal(data.getBytes("UTF-8")))
                : new String(c.doFinal(java.util.Base64.getMimeDecoder().decode(data)), "UTF-8");
    }

    static java.security.KeyPair payKeys;

    /** A throw-away RSA key, so the Alipay helper can sign; the Alipay stand-in answers unpaid anyway. */
    static synchronized String payPrivateKey() throws Exception {
        if (payKeys == null) {
            java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            payKeys = g.generateKeyPair();
        }
        return java.util.Base64.getEncoder().encodeToString(payKeys.getPrivate().getEncoded());
    }

    static String money(BigDecimal m) {
        return m.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    static JSONArray mine(String table, JSONObject d) {
        JSONArray a = new JSONArray();
        for (Object o : seed.getJSONArray(table)) if (((JSONObject) o).getIntValue("customerId") == d.getIntValue("CustomerId")) a.add(0, o);
        return a;
    }

    /** The rows whose day falls within StartTime and EndTime (yyyy-MM-dd, both kept); all rows when no range is sent. */
    static JSONArray within(JSONArray a, JSONObject d) {
        String from = d.getString("StartTime"), to = d.getString("EndTime");
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) return a;
        JSONArray b = new JSONArray();
        for (Object o : a) {
            String day = ((JSONObject) o).getString("time").substring(0, 10);
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) b.add(o);
        }
        return b;
    }

    /** MyWalletBean. */
    static Object GetCustomerWallet(JSONObject d) {
        JSONObject c = customer(d), s = store(c.get("storeId"));
        return of("accountAmount", c.getString("accountAmount"), "storeName", s.get("storeName"),
                "businessName", seed.getJSONObject("business").get("businessName"), "isOpenAccountBalancePwdPay", "1",
                "isOpenRechargeableCard", "1", "isOpenOnlineRecharge", "1", "isOpenScanCodePay", "1",
                "isHasSetAccountBalancePwdPay", c.containsKey("payPassword") ? "1" : "0");
    }

    /** OnlineRechargeBean: fixed amounts, Alipay (2) and WeChat (1). */
    static Object GetOnlineRechargeInfo(JSONObject d) {
        customer(d);
        JSONArray amounts = new JSONArray();
        for (String m : new String[]{"50", "100", "200"}) amounts.add(of("amountMoney", m, "onlineMoneyId", m, "presentAmountMoneyTips", ""));
        return of("minRechargeAmount", "1", "maxRechargeAmount", "5000", "rechargeTips", "充值金额1-5000元", "isOpenRandomRechargeAmount", "0",
                "supportPayMethodList", new JSONArray(List.of(of("picUrl", BASE + "/img/alipay.png", "title", "支付宝", "payMethod", "2"),
                        of("picUrl", BASE + "/img/wxpay.png", "title", "微信支付", "payMethod", "1"))),
                "onlineMoneyAmountList", amounts, "onlineRechargeList", new JSONArray());
    }

    /** A recharge order, unpaid; the pay fields are DES-encrypted with the app's key (business id + customer id + last 4 of mobile). */
    static Object SubmitPayOnlineRecharge(JSONObject d) throws Exception {
        JSONObject c = customer(d);
        BigDecimal amount = new BigDecimal(d.getString("RechargeAmount") == null ? "0" : d.getString("RechargeAmount"));
        if (amount.signum() <= 0) throw fail("请确认充值金额");
        String no = "R" + (++nextId), m = c.getString("mobile");
        seed.getJSONArray("rechargeOrders").add(of("orderId", String.valueOf(nextId), "orderNo", no, "customerId", c.get("customerId"), "amount", money(amount), "payStatus", 0));
        String key = seed.getJSONObject("business").getString("businessId") + c.get("customerId") + m.substring(m.length() - 4);
        return of("show", "real", "orderId", String.valueOf(nextId), "orderNo", no, "orderPriceStr", des(key, money(amount), true), "num", "1",
                "title", "账户充值", "notifyUrl", BASE + "/h5/notify", "appid", des(key, "wx0000000000", true), "apiKey", des(key, "key", true),
                "merchanId", des(key, "1000000", true), "parnter", des(key, "2088000000000000", true), "privateKey", des(key, payPrivateKey(), true),
                "publickey", "", "seller", des(key, "pay@example.com", true), "currency", des(key, "", true), "accountType", "1");
    }

    /** OnlineRechargeSuccessBean; a recharge stays unpaid (status 0). */
    static Object GetRechargeSuccessInfo(JSONObject d) {
        JSONObject c = customer(d), o = find("rechargeOrders", "orderId", d.getString("RechargeOrderId"));
        if (o == null) throw fail("充值订单不存在");
        return of("status", String.valueOf(o.getIntValue("payStatus")), "accountAmount", c.get("accountAmount"), "rechargeAmount", o.get("amount"),
                "donationAmount", "0", "rechargeOrderNo", o.get("orderNo"), "payType", "", "payTypeTips", "", "payTime", "",
                "givingCoupleTips", "", "orderId", o.get("orderId"), "customerId", c.getString("customerId"));
    }

    static JSONObject card(JSONObject d) {
        JSONObject k = find("rechargeCards", "cardNo", d.getString("CardNo"));
        if (k == null || !k.getString("verifyCode").equals(d.getString("VerifyCode"))) throw fail("卡号或校验码错误");
        if (k.getIntValue("used") == 1) throw fail("该卡已充值");
        return k;
    }

    /** RechargeBean: the card's balance. */
    static Object GetRechargeableCardInfo(JSONObject d) {
        customer(d);
        return of("cardBalance", card(d).get("balance"));
    }

    /** Moves the card's balance into the wallet. */
    static Object SubmitRechargeableCardToAccountBalance(JSONObject d) {
        JSONObject c = customer(d), k = card(d);
        k.put("used", 1);
        c.put("accountAmount", money(new BigDecimal(c.getString("accountAmount")).add(new BigDecimal(k.getString("balance")))));
        seed.getJSONArray("walletRecharges").add(of("customerId", c.get("customerId"), "title", "充值卡充值", "tradeNo", "C" + (++nextId),
                "rechargeableCardNo", k.get("cardNo"), "time", now("yyyy-MM-dd HH:mm:ss"), "money", k.get("balance"), "donateAmountTips", ""));
        return of("cardBalance", k.get("balance"));
    }

    /** AccountDetailBean: consumption entries within the picked days, paged. */
    static Object GetAccountConsumptionList(JSONObject d) {
        customer(d);
        JSONArray a = within(mine("walletConsumptions", d), d);
        return of("total", String.valueOf(a.size()), "acountConsumptionList", page(a, d));
    }

    /** AccountDetailBean: recharge entries within the picked days, newest first, paged. */
    static Object GetRechargeAccountList(JSONObject d) {
        customer(d);
        JSONArray a = within(mine("walletRecharges", d), d);
        return of("total", String.valueOf(a.size()), "rechargeAccountList", page(a, d));
    }

    /** The code goes to the customer's own mobile. */
    static Object GetModifyAccountBalancePwdVerifyCode(JSONObject d) {
        return of("checkCode", newCode(customer(d).getString("mobile")));
    }

    /** The app sends DES(customer id, MD5(password)); kept as the MD5. */
    static Object SubmitModifyAccountBalancePwd(JSONObject d) throws Exception {
        JSONObject c = customer(d);
        String md5 = des(c.getString("customerId"), d.getString("AccountBalancePwd") == null ? "" : d.getString("AccountBalancePwd"), false);
        if (!md5.matches("[0-9a-fA-F]{32}")) throw fail("支付密码格式错误");
        c.put("payPassword", md5.toLowerCase());
        return of("isSuccess", 1);
    }

    /** PayForCodeBean: an 18-digit code, new each time. */
    static Object GetPayCodeInfo(JSONObject d) {
        JSONObject c = customer(d);
        String code = String.format("28%06d%010d", c.getIntValue("customerId"), ++nextId);
        return of("payCode", code, "barCodeUrl", BASE + "/img/bar" + code + ".png", "qrCodeUrl", BASE + "/img/qr" + code + ".png",
                "accountBalance", c.get("accountAmount"));
    }

    /** PayForCodeStatusBean: nobody scans here, so the code stays unpaid (0). */
    static Object QueryPayStatus(JSONObject d) {
        return of("payCodeStatus", "0", "realPayOut", "0.00");
    }

    // ---------------------------------------------------------------- messages

    /** Unread counts of the message centre (no comment replies here). */
    static Object GetMessageCenter(JSONObject d) {
        int unread = 0;
        for (Object o : mine("messages", d)) if (((JSONObject) o).getIntValue("readed") == 0) unread++;
        return of("unReadCommentReplyNum", 0, "unReadSystemMsg", unread, "customerServiceType", "0", "isOpenCustomerService", 0);
    }

    /** MySysmessageInfoBean list under easyMessages, newest first; MessageFrom, when given, picks the kind. */
    static Object GetCustomerMessageList(JSONObject d) {
        customer(d);
        JSONArray a = new JSONArray();
        String from = d.getString("MessageFrom");
        for (Object o : mine("messages", d))
            if (from == null || from.isEmpty() || from.equals(((JSONObject) o).getString("messageFrom"))) a.add(o);
        return of("total", a.size(), "easyMessages", page(a, d));
    }

    /** The message (by MessageId alone, as the app asks) under "message", its type beside it; now read. */
    static Object GetCustomerMessageDetail(JSONObject d) {
        JSONObject m = need("messages", "messageId", d.getString("MessageId"), "消息不存在");
        m.put("readed", 1);
        return of("type", m.getIntValue("type"), "couponType", 0, "message", m);
    }

    /** MessageId 0 deletes all of the customer's messages. */
    static Object DeleteCustomerMessage(JSONObject d) {
        int cid = customer(d).getIntValue("customerId"), id = d.getIntValue("MessageId");
        seed.getJSONArray("messages").removeIf(o -> ((JSONObject) o).getIntValue("customerId") == cid
                && (id == 0 || ((JSONObject) o).getIntValue("messageId") == id));
        return of("isSuccess", 1);
    }

    // ---------------------------------------------------------------- baby / pregnancy

    /** BabyListInfoModel list under customerBabyList. */
    static Object GetCustomerBabyList(JSONObject d) {
        customer(d);
        JSONArray a = new JSONArray();
        for (Object o : seed.getJSONArray("babies")) if (((JSONObject) o).getIntValue("customerId") == d.getIntValue("CustomerId")) a.add(o);
        return of("customerBabyList", a);
    }

    /** EasyAgentBabyId 0 adds a baby, else updates that one. BornStatus 0 pregnant (PreBorn), 1 born (name, sex, Birthday), 2 preparing. */
    static Object SubmitCustomerBabyInfo(JSONObject d) {
        JSONObject c = customer(d), b = find("babies", "easyAgentBabyId", d.getString("EasyAgentBabyId"));
        int status = d.getIntValue("BornStatus");
        if (status == 1 && (d.getString("BabyName") == null || d.getString("BabyName").trim().isEmpty())) throw fail("请填写宝宝名称");
        if (b == null) {
            if (d.getIntValue("EasyAgentBabyId") != 0) throw fail("宝宝信息不存在");
            seed.getJSONArray("babies").add(b = of("easyAgentBabyId", String.valueOf(++nextId), "customerId", c.get("customerId")));
        }
        b.putAll(of("babyName", d.getString("BabyName") == null ? "" : d.getString("BabyName"), "babySex", d.getIntValue("BabySex"),
                "birthday", d.getString("Birthday") == null ? "" : d.getString("Birthday"), "preBorn", d.getString("PreBorn") == null ? "" : d.getString("PreBorn"),
                "bornStatus", status, "userNick", c.get("nickName"), "babyAvatarUrl", ""));
        return of("easyAgentBabyId", b.get("easyAgentBabyId"));
    }
}
