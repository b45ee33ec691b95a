/*
 * Holds the home-page header: business and shopping-guide details, counters, quick icons and a
 * list of hot store activities. Most values are kept as text. The id and counter getters convert
 * them to ints through BaseParser.parseInt on every read, while names, logos, distance and link
 * fields pass through unchanged. Nothing here checks that the values agree with one another, and
 * the lists are handed out as the same objects they were set with.
 */
package app.zalletix.model.javabean.homepage;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页配置页头
 */

public class HomeHeadBean implements Serializable {
    /*店铺id*/
    private String businessId;
    /*店铺头像*/
    private String businessLogo;
    /*店铺名称*/
    private String businessName;
    /*导购员id*/
    private String guiderId;
    /*导购员头像*/
    private String guiderLogo;
    /*导购员昵称*/
    private String guiderNick;
    /*优惠券数量*/
    private String couponNum;
    /*距离*/
    private String distance;
    /*动态数量*/
    private String dynmaicNum;
    /*page跳转*/
    private String guiderBack;
    /*导购员所属店铺*/
    private String storeId;
    /*所属店铺名称*/
    private String storeName;
    //活动数
    private String shopActiveNum;
    //签到数
    private String signPointNum;
    //新店热门活动
    private ArrayList<ArticleInfoBean> hotStoreActiveList;
    //快捷图标
    private List<QuickIconBean> iconList;
    //快捷图标每行图标数量
    private int eachLineIconNum;
    //模块背景 1:用户自定义 0：默认
    private String modularBackgroundValue;
    /**
     * 跳转模块id
     */
    private String linkId;
    /**
     * 是否展开锚点
     */
    private String isOpenAnchor;
    /**
     * 锚点名称
     */
    private String anchorName;
    /**
     * 企业导购注册电话
     */
    private String guiderMobile;

    public String getModularBackgroundValue() {
        return modularBackgroundValue;
    }

    public void setModularBackgroundValue(String modularBackgroundValue) {
        this.modularBackgroundValue = modularBackgroundValue;
    }

    public String getIsOpenAnchor() {
        return isOpenAnchor;
    }

    public void setIsOpenAnchor(String isOpenAnchor) {
        this.isOpenAnchor = isOpenAnchor;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getGuiderMobile() {
        return guiderMobile;
    }

    public void setGuiderMobile(String guiderMobile) {
        this.guiderMobile = guiderMobile;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * The setter takes text and the getter parses it on each call, e.g. "42" reads back as 42; the
     * stored text itself is never changed.
     */
    public int getGuiderId() {
        return BaseParser.parseInt(guiderId);
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    /**
     * The guide's store id is parsed the same way, separate from businessId, which is returned as
     * raw text.
     */
    public int getStoreId() {
        return BaseParser.parseInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * The coupon, activity and sign-in counters all parse on read directly, with no guard for
     * empty text before BaseParser.parseInt.
     */
    public int getCouponNum() {
        return BaseParser.parseInt(couponNum);
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    /**
     * Returned as raw text, so units and formatting are whatever was set.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Handles empty text before parsing, so it yields 0 without relying on how BaseParser.parseInt
     * treats it; the other counters in this class go straight to the parser.
     */
    public int getDynmaicNum() {
        return StringUtils.isEmpty(dynmaicNum) ? 0 : BaseParser.parseInt(dynmaicNum);
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setDynmaicNum(String dynmaicNum) {
        this.dynmaicNum = dynmaicNum;
    }

    public String getGuiderBack() {
        return guiderBack;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public int getShopActiveNum() {
        return BaseParser.parseInt(shopActiveNum);
    }

    public void setShopActiveNum(String shopActiveNum) {
        this.shopActiveNum = shopActiveNum;
    }

    public int getSignPointNum() {
        return BaseParser.parseInt(signPointNum);
    }

    public void setSignPointNum(String signPointNum) {
        this.signPointNum = signPointNum;
    }

    /**
     * Returns the stored ArrayList itself, and the setter keeps the caller's list, so both sides
     * share one list.
     */
    public ArrayList<ArticleInfoBean> getHotStoreActiveList() {
        return hotStoreActiveList;
    }

    public void setHotStoreActiveList(ArrayList<ArticleInfoBean> hotStoreActiveList) {
        this.hotStoreActiveList = hotStoreActiveList;
    }

    /**
     * The getter and setter names differ (getEachLineIcon, setEachLineIconNum), but both read and
     * write the same eachLineIconNum field.
     */
    public int getEachLineIcon() {
        return eachLineIconNum;
    }

    public void setEachLineIconNum(int eachLineIcon) {
        this.eachLineIconNum = eachLineIcon;
    }

    /**
     * Same sharing as the activity list: no copy is made on get or set.
     */
    public List<QuickIconBean> getIconList() {
        return iconList;
    }

    public void setIconList(List<QuickIconBean> iconList) {
        this.iconList = iconList;
    }

    /**
     * Kept as text and returned without parsing.
     */
    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }
}
