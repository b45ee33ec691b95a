/*
 * Product detail model that extends ProductModel with store, shipping, evaluation, promotion,
 * group-buy, pre-sale, SKU-selection and combination-package data. Several flags and counts are
 * stored as strings, and their getters parse them into ints with fallback arguments, so the stored
 * text and the value callers see can differ. Price getters format through the inherited df
 * formatter or defer to the inherited getPrice(). Selected-SKU state is transient and filled on
 * the client through setSelectedSkuValue and setSelectSkuValueForShow, separately from the fields
 * set by the other setters.
 */
package app.zalletix.product.model;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Depends on ProductModel for df and getPrice(), which the price getters below use.
 */
public class ProDetailModel extends ProductModel{
    /**
     * has sub object
     */
    private ProDetailCouponModel[] couponList;
    private ProEvaluationModel[] evaluationList;
    private ProPpathIdMapModel[] ppathIdMap;
    private ProSkuPropsModel[] skuProps;
    private ProSkuItemInfoModel[] itemInfoList;
    private List<ProDetailGroupModel> groupList; //拼团队伍
    /**
     * no sub object
     */
    private String[] picsPathList;
    private String storeNo;
    private String businessShopNotice;
    private String taxFee;
    private String itemTaxTips;
    private String storeName;
    private String storeLogo;
    private String storeSignature;
    private int storeCount;
    private int buyItemNum;
    private String levelName;
    private int exchangePoint;
    /**
     * Held as a String, while both of its accessors use int; see setIsCrossBorderBusiness and
     * getIsCrossBorderBusiness.
     */
    private String isCrossBorderBusiness;
    /**
     * Starts at "0.00", so getMaxCrossBorderProductAmount has a value to parse and format even
     * before the setter is called.
     */
    private String maxCrossBorderProductAmount = "0.00";
    private String freeShippingMemo;
    private String freeShippingTips;
    private int freeShippingType;
    private String[] freeShippingRegionList;
    private int evaluationTotal;
    private String evaluationTips;
    private String sellPointTips;
    private String country;
    private String flagIconUrl;
    private int isCrossBorderProduct;
    private String crossBorderProductTips;
    private int proStatus;
    private int limitQuantity;
    private String promotionEndTime;
    private int promotionId;

    private int promotionStatus;//活动商品发布状态（0：未发布；1：已发布）
    private int isPromotionPage;//0：二级页面没有限时折扣活动，1：使用之前的页面样式
    private String serverTime;
    private String preSaleStartTime; // 预售开始时间
    private String preSaleTips;
    //	0:全款预售,1:付订金预售,-1:非预售
    private String preSaleStatus;
    private String isPreSaleEnd;
    /**
     * Kept as text and turned into an int only by getIsPromotion.
     */
    private String isPromotion;// 0 not, 1 is group, 2 is limit, 3 is preSale


    //拼团
    private String groupActivityId;//活动id
    private String groupTips; //拼团描述
    private String groupLabel;//拼团标签
    private String groupPrice;//拼团价格
    private String saleNumLabel;//拼团成功数
    /**
     * Stored as text; getGroupLimitQuantity parses it with -1 as the leading argument rather than
     * the 0 used elsewhere.
     */
    private String groupLimitQuantity;// 限购数量
    private int guiderId;// 店员id

    private String groupEndHour; // 拼团结束类型
    private String groupEndTime; // 拼团时间
    private String groupDetailId; // 成团id
    private String groupStauts; // 成团状态
    private String groupStautsLabel; // 成团状态
    private String surplusNum; // 参团人数
    private String groupLeaderLabel;//  团长标签
    private String groupLeaderPic;//团长头像
    /**
     * An empty value is replaced by "2" in getGroupNum.
     */
    private String groupNum; // 开团人数
    private String preSaleEndTime;
    /**
     * Both selection fields are transient client state, filled by their setters and not tied to
     * the other fields.
     */
    private transient Map<String, String> selectedSkuValue;
    private transient String selectSkuValueForShow;

    private String combinationPackagesId; //组合包id
    private String combinationPackagesTitle; //组合包标题
    private String[] combinationPackagesPicUrlArray;//组合包图片url
    /**
     * The SKU price bounds are kept raw; the Max/Min getters return formatted text, while
     * getPackagePrice may return the raw max.
     */
    private String skuFinalPriceMax;//sku最大值
    private String skuFinalPriceMin;//sku最小值
    private String packagePrice;
    /**
     * Compared with "1" by both package price getters; that value makes them return getPrice()
     * instead of the SKU or package prices.
     */
    private String isOpenItemProperty;
    private String easyStoreItemId;






    public int getIsCrossBorderProduct() {
        return isCrossBorderProduct;
    }

    public String[] getPicsPathList() {
        return picsPathList;
    }

    public ProDetailCouponModel[] getCouponList() {
        return couponList;
    }

    public ProSkuPropsModel[] getSkuProps() {
        return skuProps;
    }

    public ProPpathIdMapModel[] getPpathIdMap() {
        return ppathIdMap;
    }

    public ProSkuItemInfoModel[] getItemInfoList() {
        return itemInfoList;
    }

    public String getCrossBorderProductTips() {
        return crossBorderProductTips;
    }

    public String getTaxFee() {
        return taxFee;
    }

    public String getItemTaxTips() {
        return itemTaxTips;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public int getBuyItemNum() {
        return buyItemNum;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getExchangePoint() {
        return exchangePoint;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public String getBusinessShopNotice() {
        return businessShopNotice;
    }

    public String getStoreSignature() {
        return storeSignature;
    }

    public int getProStatus() {
        return proStatus;
    }

    /**
     * Parses the stored isPromotion text, passing 0 as the leading argument to
     * BaseParser.parseInt.
     */
    public int getIsPromotion() {
        return BaseParser.parseInt(0,isPromotion);
    }

    public int getLimitQuantity() {
        return limitQuantity;
    }

    public String getPromotionEndTime() {
        return promotionEndTime;
    }


    public String getServerTime() {
        return serverTime;
    }

    public int getPromotionId() {
        return promotionId;
    }

    /**
     * Reverses the int-to-String conversion done in setIsCrossBorderBusiness, so for example a
     * stored 1 comes back as 1.
     */
    public int getIsCrossBorderBusiness() {
        return BaseParser.parseInt(isCrossBorderBusiness);
    }




    /**
     * Parses the stored amount as a double and formats it with the inherited df, so callers get
     * formatted text rather than the raw string.
     */
    public String getMaxCrossBorderProductAmount() {
        return df.format(BaseParser.parseDouble(maxCrossBorderProductAmount));
    }


    public String getFreeShippingTips() {
        return freeShippingTips;
    }


    public String getFreeShippingMemo() {
        return freeShippingMemo;
    }


    public String[] getFreeShippingRegionList() {
        return freeShippingRegionList;
    }


    public int getFreeShippingType() {
        return freeShippingType;
    }


    public int getEvaluationTotal() {
        return evaluationTotal;
    }

    public ProEvaluationModel[] getEvaluationList() {
        return evaluationList;
    }

    public String getEvaluationTips() {
        return evaluationTips;
    }

    public String getSellPointTips() {
        return sellPointTips;
    }

    public String getCountry() {
        return country;
    }

    public String getFlagIconUrl() {
        return flagIconUrl;
    }


    public int getPromotionStatus() {
        return promotionStatus;
    }

    public int getIsPromotionPage() {
        return isPromotionPage;
    }

    public int getGuiderId() {
        return guiderId;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getSaleNumLabel() {
        return saleNumLabel;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public String getGroupTips() {
        return groupTips;
    }


    /**
     * Unlike the other parsed group fields, this passes -1 as the leading argument.
     */
    public int getGroupLimitQuantity() {
        return BaseParser.parseInt(-1,groupLimitQuantity);
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }


    public String getGroupEndTime() {
        return groupEndTime;
    }


    public String getGroupEndHour() {
        return groupEndHour;
    }


    /**
     * Uses the one-argument parseInt form, not the two-argument form used by getSurplusNum and
     * getGroupLimitQuantity.
     */
    public int getGroupStauts() {
        return BaseParser.parseInt(groupStauts);
    }


    public String getGroupStautsLabel() {
        return groupStautsLabel;
    }


    /**
     * Parses the stored text with 0 as the leading argument.
     */
    public int getSurplusNum() {
        return BaseParser.parseInt(0,surplusNum);
    }

    public String getGroupLeaderLabel() {
        return groupLeaderLabel;
    }


    public String getGroupLeaderPic() {
        return groupLeaderPic;
    }
    /**
     * A null or empty groupNum, as judged by StringUtils.isEmpty, gives "2"; any other value is
     * returned as stored.
     */
    public String getGroupNum() {
        return StringUtils.isEmpty(groupNum)?"2":groupNum;
    }


    public List<ProDetailGroupModel> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<ProDetailGroupModel> groupList) {
        this.groupList = groupList;
    }

    /**
     * Returns the internal map itself, not a copy, so changes a caller makes go straight into this
     * model; it stays null until setSelectedSkuValue runs.
     */
    public Map<String, String> getSelectedSkuValue() {
        return selectedSkuValue;
    }

    public String getCombinationPackagesId() {
        return combinationPackagesId;
    }

    public String getCombinationPackagesTitle() {
        return combinationPackagesTitle;
    }

    /**
     * Returns a new array the same length as the stored one, with only indexes 0 to 2 filled; the
     * stored array must be set, since its length is read directly.
     */
    public String[] getCombinationPackagesPicUrlArray() {
        String[] array=new String[combinationPackagesPicUrlArray.length];
        for (int i=0;i<combinationPackagesPicUrlArray.length;i++){
            // Indexes past 2 are left null. For example, five stored URLs give the first three
            // URLs followed by two nulls, and two stored URLs give a copy of both.
            if(i<=2){
                array[i]=combinationPackagesPicUrlArray[i];
            }
        }
        return array;
    }

    /**
     * Both SKU price getters parse the raw text as a double and format it with df, so two
     * different raw strings that format alike compare equal in getPackagePriceForShow.
     */
    public String getSkuFinalPriceMax() {
        return df.format(BaseParser.parseDouble(skuFinalPriceMax));
    }

    public String getSkuFinalPriceMin() {
        return df.format(BaseParser.parseDouble(skuFinalPriceMin));
    }

    public String getIsOpenItemProperty() {
        return isOpenItemProperty;
    }

    /**
     * Returns getPrice() when isOpenItemProperty is "1". Otherwise it returns one formatted price
     * if the formatted max and min are equal, or "min~max" if they differ; min 10 and max 25 give
     * the formatted 10, a tilde and the formatted 25. The flag must be set because equals is
     * called on it.
     */
    public String getPackagePriceForShow() {
        return getIsOpenItemProperty().equals("1")?getPrice():StringUtils.isEquals(getSkuFinalPriceMax(),getSkuFinalPriceMin())?getSkuFinalPriceMax():getSkuFinalPriceMin()+"~"+getSkuFinalPriceMax();
    }

    /**
     * Returns getPrice() when the flag is "1". Otherwise it returns packagePrice, or the raw
     * unformatted skuFinalPriceMax when packagePrice is empty, so the result is not passed through
     * df the way the display variant is.
     */
    public String getPackagePrice() {
        return getIsOpenItemProperty().equals("1")?getPrice():StringUtils.isEmpty(packagePrice)?skuFinalPriceMax:packagePrice;
    }

    public String getEasyStoreItemId() {
        return easyStoreItemId;
    }

    public void setSkuProps(ProSkuPropsModel[] skuProps) {
        this.skuProps = skuProps;
    }

    public void setPpathIdMap(ProPpathIdMapModel[] ppathIdMap) {
        this.ppathIdMap = ppathIdMap;
    }

    public void setItemInfoList(ProSkuItemInfoModel[] itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    public void setPicsPathList(String[] picsPathList) {
        this.picsPathList = picsPathList;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreSignature(String storeSignature) {
        this.storeSignature = storeSignature;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public void setBuyItemNum(int buyItemNum) {
        this.buyItemNum = buyItemNum;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setExchangePoint(int exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setProStatus(int proStatus) {
        this.proStatus = proStatus;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }


    public void setLimitQuantity(int limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public void setPromotionEndTime(String promotionEndTime) {
        this.promotionEndTime = promotionEndTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public void setIsCrossBorderProduct(int isCrossBorderProduct) {
        this.isCrossBorderProduct = isCrossBorderProduct;
    }

    public void setCrossBorderProductTips(String crossBorderProductTips) {
        this.crossBorderProductTips = crossBorderProductTips;
    }

    public String getPreSaleStartTime() {
        return preSaleStartTime;
    }

    public void setPreSaleStartTime(String preSaleStartTime) {
        this.preSaleStartTime = preSaleStartTime;
    }

    /**
     * 预售类型 0:全款预售,1:付订金预售,-1:非预售；未设置时为0
     */
    public int getPreSaleStatus() { return !StringUtils.isEmpty(preSaleStatus)?BaseParser.parseInt(0,preSaleStatus):0;}

    public void setPreSaleStatus(String preSaleStatus) {
        this.preSaleStatus = preSaleStatus;
    }

    /**
     * 是否预售结束 0:预售，1:结束
     */
    public int getIsPreSaleEnd() { return BaseParser.parseInt(0,isPreSaleEnd);}

    public void setIsPreSaleEnd(String isPreSaleEnd) {
        this.isPreSaleEnd = isPreSaleEnd;
    }

    public String getPreSaleTips() {
        return preSaleTips;
    }

    public void setPreSaleTips(String preSaleTips) {
        this.preSaleTips = preSaleTips;
    }

    public void setPreSaleEndTime(String preSaleEndTime) { this.preSaleEndTime = preSaleEndTime; }

    public String getPreSaleEndTime() { return preSaleEndTime; }

    /**
     * Copies only six fixed keys from the argument into this model's own map, so callers can
     * change or reuse their map afterwards without affecting this one.
     */
    public void setSelectedSkuValue(Map<String, String> selectedSkuValue) {
        // Creates the map on first use; later calls write into the same map and never clear it.
        if (this.selectedSkuValue == null) {
            this.selectedSkuValue = new HashMap<>();
        }
        // A null argument leaves the map as it is, though the map is still created on the first
        // call. Keys missing from the argument are stored with null values, because HashMap.get
        // returns null for them and HashMap accepts null values.
        if (selectedSkuValue!=null) {
            this.selectedSkuValue.put("SELECTSKUID", selectedSkuValue.get("SELECTSKUID"));//sku的商品id （子id）
            this.selectedSkuValue.put("SELECTSKUNAMEGROUP", selectedSkuValue.get("SELECTSKUNAMEGROUP"));//拼接的属性名称字段
            this.selectedSkuValue.put("SELECTSKUIDGROUP", selectedSkuValue.get("SELECTSKUIDGROUP"));//拼接的属性ID字段
            this.selectedSkuValue.put("SELECTSKUPRICE", selectedSkuValue.get("SELECTSKUPRICE"));//真实SKU的价格
            this.selectedSkuValue.put("SELECTSKUIDGRISPROMOTION", selectedSkuValue.get("SELECTSKUIDGRISPROMOTION"));//是否满足极速购
            this.selectedSkuValue.put("PRONNUM", selectedSkuValue.get("PRONNUM"));//当前商品的数量
        }
    }



    /**
     * Stored as given; it is not built from or checked against selectedSkuValue.
     */
    public void setSelectSkuValueForShow(String selectSkuValueForShow){
        this.selectSkuValueForShow=selectSkuValueForShow;
    }

    public String getSelectSkuValueForShow(){
        return this.selectSkuValueForShow;
    }


    public void setCouponList(ProDetailCouponModel[] couponList) {
        this.couponList = couponList;
    }

    public void setEvaluationList(ProEvaluationModel[] evaluationList) {
        this.evaluationList = evaluationList;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setEvaluationTotal(int evaluationTotal) {
        this.evaluationTotal = evaluationTotal;
    }

    /**
     * Converts the int to text with String.valueOf, so 1 is stored as "1" and
     * getIsCrossBorderBusiness parses it back.
     */
    public void setIsCrossBorderBusiness(int isCrossBorderBusiness) {
        this.isCrossBorderBusiness = String.valueOf(isCrossBorderBusiness);
    }

    public void setMaxCrossBorderProductAmount(String maxCrossBorderProductAmount) {
        this.maxCrossBorderProductAmount = maxCrossBorderProductAmount;
    }

    public void setFreeShippingTips(String freeShippingTips) {
        this.freeShippingTips = freeShippingTips;
    }

    public void setFreeShippingMemo(String freeShippingMemo) {
        this.freeShippingMemo = freeShippingMemo;
    }

    public void setFreeShippingRegionList(String[] freeShippingRegionList) {
        this.freeShippingRegionList = freeShippingRegionList;
    }

    public void setFreeShippingType(int freeShippingType) {
        this.freeShippingType = freeShippingType;
    }

    public void setEvaluationTips(String evaluationTips) {
        this.evaluationTips = evaluationTips;
    }

    public void setSellPointTips(String sellPointTips) {
        this.sellPointTips = sellPointTips;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFlagIconUrl(String flagIconUrl) {
        this.flagIconUrl = flagIconUrl;
    }

    public void setPromotionStatus(int promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public void setIsPromotionPage(int isPromotionPage) {
        this.isPromotionPage = isPromotionPage;
    }

    public void setBusinessShopNotice(String businessShopNotice) {
        this.businessShopNotice = businessShopNotice;
    }

    public void setTaxFee(String taxFee) {
        this.taxFee = taxFee;
    }

    public void setItemTaxTips(String itemTaxTips) {
        this.itemTaxTips = itemTaxTips;
    }

    public void setGuiderId(int guiderId) {
        this.guiderId = guiderId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setSaleNumLabel(String saleNumLabel) {
        this.saleNumLabel = saleNumLabel;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public void setGroupTips(String groupTips) {
        this.groupTips = groupTips;
    }

    /**
     * Any text is accepted here; getGroupLimitQuantity turns it into a number when it is read.
     */
    public void setGroupLimitQuantity(String groupLimitQuantity) {
        this.groupLimitQuantity = groupLimitQuantity;
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public void setGroupEndHour(String groupEndHour) {
        this.groupEndHour = groupEndHour;
    }

    public void setGroupStauts(String groupStauts) {
        this.groupStauts = groupStauts;
    }

    public void setGroupStautsLabel(String groupStautsLabel) {
        this.groupStautsLabel = groupStautsLabel;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public void setGroupLeaderLabel(String groupLeaderLabel) {
        this.groupLeaderLabel = groupLeaderLabel;
    }

    public void setGroupLeaderPic(String groupLeaderPic) {
        this.groupLeaderPic = groupLeaderPic;
    }

    /**
     * Storing null or an empty string here makes getGroupNum report "2".
     */
    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public void setCombinationPackagesId(String combinationPackagesId) {
        this.combinationPackagesId = combinationPackagesId;
    }

    public void setCombinationPackagesTitle(String combinationPackagesTitle) {
        this.combinationPackagesTitle = combinationPackagesTitle;
    }

    /**
     * Keeps the array reference as given; only the getter makes a new array, limited to the first
     * three entries.
     */
    public void setCombinationPackagesPicUrlArray(String[] combinationPackagesPicUrlArray) {
        this.combinationPackagesPicUrlArray = combinationPackagesPicUrlArray;
    }

    public void setSkuFinalPriceMax(String skuFinalPriceMax) {
        this.skuFinalPriceMax = skuFinalPriceMax;
    }

    public void setSkuFinalPriceMin(String skuFinalPriceMin) {
        this.skuFinalPriceMin = skuFinalPriceMin;
    }

    public void setIsOpenItemProperty(String isOpenItemProperty) {
        this.isOpenItemProperty = isOpenItemProperty;
    }

    /**
     * Used by getPackagePrice only while isOpenItemProperty is not "1" and this value is not
     * empty.
     */
    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setEasyStoreItemId(String easyStoreItemId) {
        this.easyStoreItemId = easyStoreItemId;
    }
}
