/*
 * Seed-data handlers for account requests: login registers unknown mobiles only with type 0, a
 * sent SMS code is removed when used so it works once, a guider code moves the customer to that
 * guider's store, and refusals are thrown through fail with the message shown to the user.
 */
package app.zalletix.stub;

import com.alibaba.fastjson.JSONObject;

import static app.zalletix.stub.ShopServer.*;

/**
 * Stand-in handlers of the account services (sign in, register / guider code / profile,
 * settings). Guider codes (6 digits, the code pad's length) are the "guiders" of seed.json.
 */
class AccountServices {

    /** The guider of this code (seed.json "guiders"), or null. */
    static JSONObject guider(String code) {
        return code == null || code.isEmpty() ? null : find("guiders", "guiderCode", code);
    }

    /** Type 1 password, 2 SMS code (a code must have been sent; it is used up), 0 register-or-login with a guider code; a guider code binds the customer to that guide's store. */
    static Object Login(JSONObject d) throws Exception {
        String mobile = d.getString("Mobile");
        JSONObject c = find("customers", "mobile", mobile), g = guider(d.getString("GuiderCode"));
        int type = d.getIntValue("Type");
        if (type == 0 && c == null) {
            c = newCustomer(mobile, d.getString("Password"), null);
            if (g != null) c.put("storeId", g.get("storeId"));
            return loginResult(c);
        }
        if (c == null) throw fail("该手机号未注册");
        if (type == 2) {
            if (smsCodes.remove(mobile) == null) throw fail("验证码错误，请重新获取");
        } else if (!passwordOk(c, d.getString("Password"))) {
            throw fail("账号或密码错误");
        }
        if (g != null) c.put("storeId", g.get("storeId"));
        return loginResult(c);
    }

    /** GuideBean; a code no guider has is refused. */
    static Object GetGuiderInfoByGuiderCode(JSONObject d) {
        JSONObject g = guider(d.getString("GuiderCode"));
        if (g == null) throw fail("输入的邀请码无效");
        JSONObject s = store(g.get("storeId")), b = seed.getJSONObject("business");
        return of("guiderId", g.getString("guiderId"), "guiderCode", g.get("guiderCode"), "guiderNick", g.get("guiderNick"),
                "guiderPhone", s.get("guiderMobile"), "guiderLogo", BASE + "/img/g" + g.get("guiderId") + ".png",
                "storeId", s.getString("storeId"), "storeName", s.get("storeName"), "guiderShopID", s.getString("storeId"),
                "guiderShopName", s.get("storeName"), "guiderShopLogo", s.get("logo"), "guiderShopNotice", s.get("notice"),
                "businessId", b.getString("businessId"), "businessName", b.get("businessName"), "businessLogo", b.get("businessLogo"),
                "businessCode", b.get("businessCode"), "guiderAlias", "导购");
    }

    /** Type 1: the customer's own mobile; 2: a new mobile no one uses. */
    static Object GetModifyMobileVerifyCode(JSONObject d) {
        JSONObject c = customer(d);
        String mobile = d.getString("Mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw fail("手机号码不正确");
        if (d.getIntValue("Type") == 1 && !mobile.equals(c.getString("mobile"))) throw fail("手机号码与当前账号不符");
        if (d.getIntValue("Type") == 2 && find("customers", "mobile", mobile) != null) throw fail("该手机号码已被使用");
        return of("checkCode", newCode(mobile));
    }

    static Object SubmitModifyMobile(JSONObject d) {
        JSONObject c = customer(d), other = find("customers", "mobile", d.getString("Mobile"));
        if (other != null && other != c) throw fail("该手机号码已被使用");
        if (smsCodes.remove(d.getString("Mobile")) == null) throw fail("请先获取验证码");
        c.put("mobile", d.getString("Mobile"));
        return of("mobile", c.get("mobile"));
    }

    static Object SubmitCustomerAdvise(JSONObject d) {
        customer(d);
        String s = d.getString("AdviseContent");
        if (s == null || s.trim().isEmpty()) throw fail("请输入您的宝贵意见");
        seed.getJSONArray("advises").add(of("customerId", d.get("CustomerId"), "content", s, "qq", d.get("QQ"), "mobile", d.get("Mobile")));
        return of("isSuccess", 1);
    }

    /** Adds the store of this number to the customer's stores (the follows that GetMoreStoreList lists). */
    static Object AddStore(JSONObject d) {
        JSONObject s = need("stores", "storeId", d.getIntValue("StoreId"), "门店编号不存在");
        if (StoreServices.follow(customer(d).getIntValue("customerId"), s.get("storeId")) != null) throw fail("该门店已添加");
        d.put("AttentionStatus", "1");
        StoreServices.SubmitStoreAttentionStatus(d);
        return of("storeId", s.get("storeId"), "storeName", s.get("storeName"));
    }

    /** The unread count of the message centre (no messages here). */
    static Object GetCustomerMessageIndexList(JSONObject d) {
        customer(d);
        return of("num", 0, "messageList", new com.alibaba.fastjson.JSONArray());
    }
}
