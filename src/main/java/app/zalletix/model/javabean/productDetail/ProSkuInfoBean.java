/*
 * Holds the SKU-selection data of one product detail: shared prices, stock, purchase limits, 0/1
 * flags and three arrays that tie property values to concrete SKUs (skuProps, ppathIdMap,
 * itemInfoList). Every field is plain state filled through setters. Only getPromotionLimitQuantity
 * and getMinItemBuyNum convert stored text to int when read, so those setters take String while
 * their getters return int. The class is Serializable, so Java serialization of a whole bean also
 * needs every element type of its arrays to be Serializable.
 */
package app.zalletix.model.javabean.productDetail;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * Most flag fields are ints that their comments read as 0 or 1. The getters return the raw value
 * without checking that range, so a caller testing for 1 treats any other value as no.
 */
public class ProSkuInfoBean implements Serializable {

    private String memberPrice;
    private String groupPrice;
    private String price;
    private int storeCount;                   //门店库存
    private String title;
    private String picUrl;
    private int isPreSale;                    //是否预售商品(0为否,1为是)
    private String groupActivityId;           //组团活动id
    /**
     * Kept as text and returned unchanged by its getter, unlike the two limit fields below that
     * are parsed to int.
     */
    private String maxCrossBorderProductAmount; //跨境商品购物车限额
    private int isCrossBorderProduct;           //是否是跨境商品(0为否,1为是)
    private String levelName;                    //新会员名
    private int isPromotion;                     //是否是会员优惠(0为否,1为是)
    private String stockName;                    //虚拟仓名称
    private int shoppingCartNum;                 //购物车数量
    private int limitQuantity;                   //大会员限购数量
    /**
     * Stored as text. getMinItemBuyNum parses it on every read, passing 0 as the first argument to
     * BaseParser.parseInt. The other parsed getter in this class uses the one-argument form
     * instead.
     */
    private String minItemBuyNum;                //最少购买量
    private int point;                           //商品sku积分
    private int buyItemNum;                      //购买数量
    private int itemStatus;                      //商品状态(0:正常,1:已下架)
    private int groupLimitQuantity;              //拼团限购数量(0为不限购)
    /**
     * Also text, parsed by getPromotionLimitQuantity on each read. No parsed value is cached, so a
     * setter call takes effect on the very next read.
     */
    private String promotionLimitQuantity;      //促销限购数量
    private String promotionLimitQuantityTips;  //促销限购数量提示
    private String stockTypeName;                       //海外购提示语
    /**
     * The three arrays are stored and returned by reference, so editing an element of a returned
     * array changes this bean.
     */
    private  ProSkuPropsBean[] skuProps;                //sku对应的属性值id、属性值名字
    private  ProPpathIdMapBean[] ppathIdMap;            //商品属性键对应商品属性值id集合
    /**
     * Each element carries per-SKU prices, quantity and limits, which overlap with same-named
     * fields in this class.
     */
    private  ProSkuItemInfoBean[] itemInfoList;         //商品sku明细

    public ProSkuPropsBean[] getSkuProps() {
        return skuProps;
    }

    public void setSkuProps(ProSkuPropsBean[] skuProps) {
        this.skuProps = skuProps;
    }

    public ProPpathIdMapBean[] getPpathIdMap() {
        return ppathIdMap;
    }

    public void setPpathIdMap(ProPpathIdMapBean[] ppathIdMap) {
        this.ppathIdMap = ppathIdMap;
    }

    public ProSkuItemInfoBean[] getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(ProSkuItemInfoBean[] itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    /**
     * Converts on every call. What a null or non-numeric text yields is decided by
     * BaseParser.parseInt, not by this class.
     */
    public int getPromotionLimitQuantity() {
        return BaseParser.parseInt(promotionLimitQuantity);
    }

    public void setPromotionLimitQuantity(String promotionLimitQuantity) {
        this.promotionLimitQuantity = promotionLimitQuantity;
    }

    public String getPromotionLimitQuantityTips() {
        return promotionLimitQuantityTips;
    }

    public void setPromotionLimitQuantityTips(String promotionLimitQuantityTips) {
        this.promotionLimitQuantityTips = promotionLimitQuantityTips;
    }

    public String getStockTypeName() {
        return stockTypeName;
    }

    public void setStockTypeName(String stockTypeName) {
        this.stockTypeName = stockTypeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(int isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getMaxCrossBorderProductAmount() {
        return maxCrossBorderProductAmount;
    }

    public void setMaxCrossBorderProductAmount(String maxCrossBorderProductAmount) {
        this.maxCrossBorderProductAmount = maxCrossBorderProductAmount;
    }

    public int getIsCrossBorderProduct() {
        return isCrossBorderProduct;
    }

    public void setIsCrossBorderProduct(int isCrossBorderProduct) {
        this.isCrossBorderProduct = isCrossBorderProduct;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public int getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(int limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    /**
     * The field is text but the result is an int; for example, a stored "2" is read back as 2.
     */
    public int getMinItemBuyNum() {
        return BaseParser.parseInt(0,minItemBuyNum);
    }

    public void setMinItemBuyNum(String minItemBuyNum) {
        this.minItemBuyNum = minItemBuyNum;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getShoppingCartNum() {
        return shoppingCartNum;
    }

    public void setShoppingCartNum(int shoppingCartNum) {
        this.shoppingCartNum = shoppingCartNum;
    }

    public int getBuyItemNum() {
        return buyItemNum;
    }

    public void setBuyItemNum(int buyItemNum) {
        this.buyItemNum = buyItemNum;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public int getGroupLimitQuantity() {
        return groupLimitQuantity;
    }

    public void setGroupLimitQuantity(int groupLimitQuantity) {
        this.groupLimitQuantity = groupLimitQuantity;
    }
}
