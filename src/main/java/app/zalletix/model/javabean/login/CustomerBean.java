/*
 * Holds one customer's login and profile data as mutable fields that callers fill through setters
 * and read back through getters. Most values are kept as strings and returned unchanged. The id
 * and flag fields are stored as strings but read back as ints through BaseParser.parseInt, so
 * their setters and getters take different types. The two GuideBean getters hand back a new empty
 * GuideBean when nothing was set, so callers get an object rather than null. toString builds one
 * string from most of the fields, but not all of them.
 */
package app.zalletix.model.javabean.login;

import app.zalletix.core.Constants;

import com.sylarix.androidframe.common.baseData.BaseParser;

/**
 * 用户信息
 */
public class CustomerBean {
	//绑定的导购ID
    private String mBelongGuideId;

    /**
     * Returns the raw string. Unlike isBusinessActive and isGuiderActive, this flag is not parsed
     * to an int.
     */
    public String getIsOpenScanCodePay() {
        return isOpenScanCodePay;
    }

    public void setIsOpenScanCodePay(String isOpenScanCodePay) {
        this.isOpenScanCodePay = isOpenScanCodePay;
    }

    /**
     * Has no default, so it stays null until setIsOpenScanCodePay is called.
     */
    private String isOpenScanCodePay;

    //注册时间
    private String registerTime;

    //导购列表中的详情
    private GuideBean guideModel;

    /**
     * Fields given an empty-string default here read back as "" rather than null before any setter
     * runs. userid and customerId have no default and start as null.
     */
    private String shopid = "";
    private String usernick = "";
    private String topuserid = "";
    private String name = "";
    private String mobile = "";
    private String gender = "";
    private String birth = "";
    private String refreshtoken = "";
    private String accesstoken = "";
    /**
     * code is the only field here that starts with a fixed non-empty value instead of "". getCode
     * returns that value until setCode replaces it.
     */
    private String code = "u1city";
    private String session = "";
    private String logourl = "";
    private String authenticated = "";
    private String shopFrom = "";
    private String provice = "";
    private String city = "";
    private String area = "";
    private String tmallShopName = "";
    private String userid;
    private String customerId;
    private String customerName = "";
    private String customerLogo = "";
    /**
     * Starts as the string "0" and stays a string; getIsShareTips returns it without parsing.
     */
    private String isShareTips = "0";
    private String password = "";
    private String  appLogo = "";
    /**
     * Starts null. getGuideBean substitutes a fresh instance whenever it is still null.
     */
    private GuideBean guideBean;

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    /**
     * Stored exactly as set and converted only when read, so the field keeps whatever text the
     * setter received.
     */
    private String isBusinessActive;

    private String isGuiderActive;
    // 0：不允许；1：允许展示；
    public int getIsBusinessActive() {
        // The conversion runs on every call, not in the setter, so each read parses the stored
        // string again.
        return BaseParser.parseInt(isBusinessActive);
    }

    public void setIsBusinessActive(String isBusinessActive) {
        this.isBusinessActive = isBusinessActive;
    }

    /**
     * Parsed the same way as getIsBusinessActive, from a separately stored string.
     */
    public int getIsGuiderActive() {
        return BaseParser.parseInt(isGuiderActive);
    }

    public void setIsGuiderActive(String isGuiderActive) {
        this.isGuiderActive = isGuiderActive;
    }

    public GuideBean getGuideBean() {
        // While the field is null, each call builds a new GuideBean. Changes made to that returned
        // object are not kept unless it is passed back through setGuideBean.
        return guideBean==null?new GuideBean():guideBean;
    }

    public void setGuideBean(GuideBean guideBean) {
        this.guideBean = guideBean;
    }

    /**
     * The setter takes a String and this getter returns an int, so the value's type changes
     * between storing and reading.
     */
    public int getCustomerId() {
        return BaseParser.parseInt(customerId);
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Reads the userid field through the same string-to-int conversion as getCustomerId.
     */
    public int getUserId() {
        return BaseParser.parseInt(userid);
    }

    public void setUserId(String userid) {
        this.userid = userid;
    }

    public String getShopId() {
        return shopid;
    }

    public void setShopId(String shopid) {
        this.shopid = shopid;
    }

    public String getUserNick() {
        return usernick;
    }

    public void setUserNick(String usernick) {
        this.usernick = usernick;
    }

    public String getTopUserId() {
        return topuserid;
    }

    public void setTopUserId(String topuserid) {
        this.topuserid = topuserid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRefreshToken() {
        return refreshtoken;
    }

    public void setRefreshToken(String refreshtoken) {
        this.refreshtoken = refreshtoken;
    }

    public String getAccessToken() {
        return accesstoken;
    }

    public void setAccessToken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(String authenticated) {
        this.authenticated = authenticated;
    }

    public String getShopFrom() {
        return shopFrom;
    }

    public void setShopFrom(String shopFrom) {
        this.shopFrom = shopFrom;
    }

    public String getIsShareTips() {
        return isShareTips;
    }

    public void setIsShareTips(String isShareTips) {
        this.isShareTips = isShareTips;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    //注册类型 0：没有注册：1：注册
    private int registerType;
    /**
     * Unlike most fields, this one is a plain int, so it is 0 until setRegisterType is called and
     * needs no parsing.
     */
    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    @Override
    public String toString() {
        // Reads the raw fields, so an unset userid or customerId prints as "null". guideBean is
        // appended through its own toString, which GuideBean does not override. registerTime,
        // birth, storeId, guideModel, isOpenScanCodePay and mBelongGuideId are left out.
        return "CustomerBean [userid=" + userid + ", shopid=" + shopid + ", usernick=" + usernick + ", topuserid="
                + topuserid + ", name=" + name + ", mobile=" + mobile + ", gender=" + gender + ", refreshtoken="
                + refreshtoken + ", accesstoken=" + accesstoken + ", code=" + code + ", session=" + session
                + ", logourl=" + logourl + ", authenticated=" + authenticated + ", shopFrom=" + shopFrom + ", provice="
                + provice + ", city=" + city + ", area=" + area + ", tmallShopName=" + tmallShopName + ", customerId="
                + customerId + ", customerName=" + customerName + ", customerLogo=" + customerLogo + ", isShareTips="
                + isShareTips + ", password=" + password + ", appLogo=" + appLogo + ", guideBean=" + guideBean +", isBusinessActive="+isBusinessActive
                +", isGuiderActive="+isGuiderActive+", registerType="+registerType+"]";
    }

    /**
     * Writes guideModel, which is separate from guideBean; setting one does not change the other.
     */
    public void setCurrentGuideModel(GuideBean guideModel) {
        this.guideModel = guideModel;
    }

    public GuideBean getCurrentGuideModel() {
        // Same fallback as getGuideBean: a new empty GuideBean is built on each call while
        // guideModel is null.
        return this.guideModel == null ? new GuideBean(): this.guideModel;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    /**
     * Kept as an int here, while GuideBean and TmallShopBean hold their storeId as a string.
     */
    private int storeId;

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getStoreId() {
        return storeId;
    }

    /**
     * The accessor names keep the field's m prefix.
     */
    public void setmBelongGuideId(String mBelongGuideId) {
        this.mBelongGuideId = mBelongGuideId;
    }

    public String getmBelongGuideId() {
        return mBelongGuideId;
    }
}
