package app.zalletix.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import static app.zalletix.stub.ShopServer.*;

/**
 * Stand-in handlers of the member part (P04b: J29 wallet, J30 Me tab / profile / privileges,
 * J31 messages, J33 baby settings). Member levels are the "vipLevels" of seed-p04b.json; the
 * customer's currentVIPLevel names one of them.
 */
class MemberServices {

    /** The customer's level (seed-p04b "vipLevels" by name), else the first. */
    static JSONObject level(JSONObject c) {
        JSONObject l = find("vipLevels", "name", c.get("currentVIPLevel"));
        return l != null ? l : seed.getJSONArray("vipLevels").getJSONObject(0);
    }

    // ---------------------------------------------------------------- J30 me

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
                "sex", c.getOrDefault("sex", "0"), "birthDay", c.getOrDefault("birthDay", ""), "address", c.getOrDefault("address", ""),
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
}
