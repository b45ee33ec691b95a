/*
 * Serializable value holder that carries a goods-list filter selection: category ids at three
 * levels, a brand id and brand entry, a filter state, a list position, keyword and three-level
 * display flags, a three-level model, coupon-applicable categories, a record id and a jump type.
 * It has no logic beyond getters, setters and toString, so every rule about which fields go
 * together lives in the code that fills and reads it. The three level ids and the brand id start
 * as empty strings, while recordId, type and the object fields start as null.
 */
package app.zalletix.view.productList;

import app.zalletix.model.javabean.IGoodsLevelModel;
import app.zalletix.model.javabean.coupon.CouponDetailBean;
import app.zalletix.model.javabean.productList.GoodsClassBrandBean;

import java.io.Serializable;
import java.util.List;

public class GoodsMessageEvent implements Serializable {
    /**
     * Filter kinds a sender can compare with or store in state; the class never checks state
     * against them, so any int is accepted.
     */
    public final static int BRAND_ALL = 0;//全部品牌
    public final static int BRAND_ITEM = 1;//品牌
    public final static int CLASS_TWO_LEVEL_ITEM = 2;//分类二级
    public final static int CLASS_TWO_THREE = 3;//分类三级
    /**
     * Empty-string defaults let readers compare or concatenate these ids without a null check,
     * until a setter stores null.
     */
    private String firstLevelId = "";
    private String secondLevelId = "";
    private String threeLevelId = "";
    private String jsonBrandId = "";//品牌id
    private int state;//筛选状态
    private GoodsClassBrandBean.GoodsBrandBean.BrandList brandList;//品牌
    private int position;//位置
    /**
     * Kept as an int flag rather than a boolean; which values it takes is decided only by the
     * callers that set and read it.
     */
    private int isByKeyword;//是否关键字搜索
    /**
     * These three flags are independent; nothing here keeps isShowThree or isShowTwoTab consistent
     * with isThreeLevel.
     */
    private boolean isThreeLevel;//是否有三级
    private boolean isShowThree;//是否显示三级
    private boolean isShowTwoTab;//是否显示二级tab
    private IGoodsLevelModel threeLevelList;//三级list
    private List<CouponDetailBean.ApplicableCategory> applicableCategoryList;//优惠券分类
    /**
     * 证书id
     */
    private String recordId;
    /**
     * 跳转的类型
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isShowTwoTab() {
        return isShowTwoTab;
    }

    public void setShowTwoTab(boolean showTwoTab) {
        isShowTwoTab = showTwoTab;
    }

    public boolean isShowThree() {
        return isShowThree;
    }

    public void setShowThree(boolean showThree) {
        isShowThree = showThree;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public List<CouponDetailBean.ApplicableCategory> getApplicableCategoryList() {
        return applicableCategoryList;
    }

    /**
     * The list reference is stored as given, so later changes the sender makes through that list
     * show up in this event.
     */
    public void setApplicableCategoryList(List<CouponDetailBean.ApplicableCategory> applicableCategoryList) {
        this.applicableCategoryList = applicableCategoryList;
    }

    public int getIsByKeyword() {
        return isByKeyword;
    }

    public void setIsByKeyword(int isByKeyword) {
        this.isByKeyword = isByKeyword;
    }

    public IGoodsLevelModel getThreeLevelList() {
        return threeLevelList;
    }

    public void setThreeLevelList(IGoodsLevelModel threeLevelList) {
        this.threeLevelList = threeLevelList;
    }

    public boolean isThreeLevel() {
        return isThreeLevel;
    }

    public void setThreeLevel(boolean threeLevel) {
        isThreeLevel = threeLevel;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getJsonBrandId() {
        return jsonBrandId;
    }

    public void setJsonBrandId(String jsonBrandId) {
        this.jsonBrandId = jsonBrandId;
    }

    public String getThreeLevelId() {
        return threeLevelId;
    }

    public void setThreeLevelId(String threeLevelId) {
        this.threeLevelId = threeLevelId;
    }

    public String getSecondLevelId() {
        return secondLevelId;
    }

    public void setSecondLevelId(String secondLevelId) {
        this.secondLevelId = secondLevelId;
    }

    public String getFirstLevelId() {
        return firstLevelId;
    }

    public void setFirstLevelId(String firstLevelId) {
        this.firstLevelId = firstLevelId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public GoodsClassBrandBean.GoodsBrandBean.BrandList getBrandList() {
        return brandList;
    }

    public void setBrandList(GoodsClassBrandBean.GoodsBrandBean.BrandList brandList) {
        this.brandList = brandList;
    }

    @Override
    public String toString() {
        // Prints every field except type, so two events that differ only in jump type produce the
        // same text.
        return "GoodsMessageEvent{" +
                "firstLevelId='" + firstLevelId + '\'' +
                ", secondLevelId='" + secondLevelId + '\'' +
                ", threeLevelId='" + threeLevelId + '\'' +
                ", jsonBrandId='" + jsonBrandId + '\'' +
                ", state=" + state +
                ", brandList=" + brandList +
                ", position=" + position +
                ", isByKeyword=" + isByKeyword +
                ", isThreeLevel=" + isThreeLevel +
                ", isShowThree=" + isShowThree +
                ", isShowTwoTab=" + isShowTwoTab +
                ", threeLevelList=" + threeLevelList +
                ", applicableCategoryList=" + applicableCategoryList +
                ", recordId='" + recordId + '\'' +
                '}';
    }
}
