/*
 * Holds the data for one product detail view on top of ProductBean: category, brand and merchant
 * details, shipping and tax tips, promotion, pre-sale and group-buy state, coupons, stores, SKU
 * tables, package items, supplier and guide details. Most scalar values are kept as the text they
 * were set with. Many getters convert that text on each call, either to an int through
 * BaseParser.parseInt or to text through BaseParser.parseDouble and df.format, so a getter's type
 * often differs from its setter's. The nested ProDetailGroupBean holds one entry of the group
 * list, and array and list getters hand back the stored reference itself.
 */
package app.zalletix.model.javabean.productDetail;

import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.StoreBean;
import app.zalletix.model.javabean.evaluate.ProEvaluationBean;
import app.zalletix.model.javabean.guiderStation.ProductBean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Only detail-page fields and their accessors are declared here. Setters store values without
 * checks, and conversion happens only when a getter runs, so a bad value surfaces at read time
 * rather than at set time.
 */
public class ProDetailBean extends ProductBean {

    /**
     * The category fields are stored and returned as plain text, so categoryId, categoryLevel and
     * categoryItemNum reach callers as String even though they hold numbers; compare them as text
     * or parse them at the call site.
     */
    private String categoryName;//品类名
    private String categoryLogo;//品类图标
    private String categoryId;//品类ID
    private String categoryLevel;//品类层级，升序
    private String categoryItemNum;//品类ID下的总商品数量

    /**
     * country and flagIconUrl are returned unchanged, while promotionStatus and isPromotionPage
     * are kept as text but read back as int through the one-argument BaseParser.parseInt.
     */
    private String country;//跨境商品国家
    private String flagIconUrl;//跨境商品国旗
    private String promotionStatus;//促销状态
    private String isPromotionPage;//是否跳转促销页面
    private String businessShopNotice;//商家店铺公告

    /**
     * brandId and brandItemNum are set as text but read as int: getBrandId uses the one-argument
     * BaseParser.parseInt, while getBrandItemNum passes 0 as the leading argument.
     */
    private String brandName;//品牌名
    private String brandLogo;//品牌logo
    private String brandId;//品牌ID
    private String brandItemNum;//品牌下的商品数量

    /**
     * businessId follows the same text-in, int-out pattern through getBusinessId, whereas guiderId
     * further down is an int on both sides.
     */
    private String businessId;//商家ID
    private String businessName;//商家名
    private String businessLogo;//商家logo
    /**
     * storeCount, buyItemNum and exchangePoint are each read with BaseParser.parseInt and a
     * leading 0, the same form used for most counts in this class.
     */
    private String storeCount;//商家门店数量
    private String buyItemNum;//用户已购
    private String levelName;//等级名
    private String exchangePoint;//积分抵用
    /**
     * Shipping is decided at two levels: isFreeShipping is read with a leading 0 argument and
     * isFreeShippingByItem with the one-argument parse; the tips, memo and region list are
     * returned unchanged.
     */
    private String isFreeShipping;//商户级别是否包邮
    private String freeShippingTips;//商户级别包邮提示
    private String freeShippingMemo;//商户级别部分地区不包邮提示
    /**
     * getFreeShippingRegionList returns this same array, so changing an element through the getter
     * changes the bean's data too.
     */
    private String[] freeShippingRegionList;//商户级别部分地区不包邮列表
    private String isFreeShippingByItem;//商品级别是否包邮
    private String taxFee;//综合税费的提示
    private String itemTaxTips;//商品的消费税提示
    private String promotionDiscountTips;//单品促销优惠金额提示
    /**
     * Unlike most flags here, isFullReduce is an int field with an int setter, so it is never
     * parsed and reads 0 until set.
     */
    private int isFullReduce;//是否满减促销
    private String fullReduceId;//满减促销ID
    private String fullReduceName;//满减促销名
    private String[] fullReduceTipsList;//满减促销优惠提示
    /**
     * promotionLimitQuantity goes through the one-argument parse, while limitQuantity below passes
     * 0 as the leading argument; both are set as text.
     */
    private String promotionLimitQuantity;//促销限购数量
    private String promotionLimitQuantityTips;//促销内里限购提示
    private String limitQuantity;//限购数量
    private String promotionId;//促销活动的ID
    /**
     * promotionEndTime and serverTime are returned as raw text; this class never parses or
     * compares them.
     */
    private String promotionEndTime;//单品促销结束时间
    private String serverTime;//当前服务器时间

    /**
     * Read back through getIsCrossBorderBusiness as an int, so the three codes listed here arrive
     * as 0, 1 or 2.
     */
    private String isCrossBorderBusiness;//跨境商家（0-保税 1-直邮 2-保税+直邮）
    /**
     * Starts as "0.00" so the getter has text to parse before any setter call. The getter parses
     * it to a double and passes that to df.format on every call, so what is returned can differ
     * from what was set: setting "12.5" yields df.format(12.5).
     */
    private String maxCrossBorderProductAmount = "0.00";//保税单品最大购买金额
    /**
     * The coding is inverted here: per this field's note 0 means cross-border, whereas
     * isOpenPreSaleTips and isPromotion use 1 for yes. getIsCrossBorderProduct returns the parsed
     * int without remapping.
     */
    private String isCrossBorderProduct;//是否为跨境商品（0 是 ，1否）
    private String crossBorderProductTips;//跨境商品购买提示
    private String preSaleTips;//预售商品购买提示
    private String preSaleStartTime;//预售开始时间
    private String preSaleEndTime;//预售结束时间
    /**
     * Exposed as an int by getIsPreSaleEnd, which a caller can test against 1 to see whether the
     * balance-payment stage has started.
     */
    private String isPreSaleEnd;//预售是否已进入尾款支付期，0未进入，1已进入
    private String expectDeliverGoodsTime;//预计发货时间
    /**
     * marketPrice is returned as stored, with no parsing or df.format call, unlike
     * maxCrossBorderProductAmount.
     */
    private String marketPrice;//划线价
    private String isOpenPreSaleTips;//是否开启预售商品的提示匡内容 ，1是，0否
    private String stockTypeName;//跨境商品保税提示

    /**
     * evaluationTotal is read as an int with a leading 0 argument. The list and tips are returned
     * unchanged, and nothing ties the list length to this total.
     */
    private String evaluationTotal;//评论数量
    private ProEvaluationBean[] evaluationList;//评论
    private String evaluationTips;//评论总数提示

    private String sellPointTips;//商品卖点提示
    /**
     * Returned by reference like the other arrays, so a caller that reorders or edits the gallery
     * array edits this bean.
     */
    private String[] picsPathList;//商品图集

    private String groupActivityId;//团购活动ID
    private String groupPrice;//团购价
    /**
     * saleNum is parsed to int with a leading 0; saleNumLabel is the separate display text and is
     * returned as set.
     */
    private String saleNum;//销量
    private String saleNumLabel;//销量显示文字标签
    private String groupLabel;//团购标签
    private String groupTips;//团购信息提示
    /**
     * This is the only value read with -1 as BaseParser's leading argument; every other count in
     * this class passes 0 or nothing.
     */
    private String groupLimitQuantity;//团购限购数量
    private String groupDetailId;//团购详情ID
    /**
     * groupEndTime and groupEndHour are plain text with no conversion here.
     */
    private String groupEndTime;//团购结束时间
    private String groupEndHour;//商品详情页组团活动还剩N小时N分毫秒ID
    /**
     * The field name is spelled groupStauts and the accessors keep that spelling. getGroupStauts
     * returns the parsed int for the 1, 2, 3 codes, and the label beside it is separate text.
     */
    private String groupStauts;//团购状态：1团购成功，2团购中，3团购失败
    private String groupStautsLabel;//团购状态Label
    /**
     * Read as int with a leading 0 by getSurplusNum; the nested ProDetailGroupBean has its own
     * surplusNum, which stays text.
     */
    private String surplusNum;//团购拼团还剩N人
    private String groupLeaderLabel;//团长最后文字：还差2
    private String groupLeaderPic;//团长头像
    /**
     * getGroupNum substitutes "2" whenever StringUtils.isEmpty reports this value empty, so a bean
     * with no group size still yields "2", while a set "5" is returned as "5".
     */
    private String groupNum;//团购人数
    /**
     * Holds instances of the inner class ProDetailGroupBean, each of which needs an enclosing
     * ProDetailBean to be created.
     */
    private List<ProDetailGroupBean> groupList;//拼团列表

    /**
     * An int read without parsing. Since its note gives 0 as "can receive", a bean whose setter
     * was never called reads as eligible for coupons.
     */
    private int isEnableReceiveCoupon;//商品是否能领优惠券(0-能，1-不能)
    private ProDetailCouponBean[] couponList;//商品优惠券列表
    /**
     * totalStoreCount is parsed with the one-argument form, while storeCount above passes 0 as the
     * leading argument; storeList is returned by reference.
     */
    private String totalStoreCount;//门店总数
    private StoreBean[] storeList;//预约到门店
    /**
     * skuProps, ppathIdMap and itemInfoList are set independently, and nothing here checks that
     * the combinations in ppathIdMap match the entries of the other two arrays.
     */
    private ProSkuPropsBean[] skuProps;//属性
    private ProPpathIdMapBean[] ppathIdMap;//属性映射组合表
    private ProSkuItemInfoBean[] itemInfoList;//商品规格信息
    private String skuInfoImage;//规格信息的图片
    /**
     * These are two status codes with different numbering. getProStatus returns proStatus parsed
     * with a leading 0, while getItemStatus returns itemStatus as raw text, so the code table must
     * match the getter used.
     */
    private String proStatus;//商品状态（3:在售  4: 下架  5: 预售 ）
    private String itemStatus;//商品状态（1:在售  2: 下架  3: 预售 ）
    private String storeNo;//商品规格的店铺编号
    /**
     * Returned by reference. The flags isShowQuickDelivery and isShowPackageItem are ints stored
     * directly and read 0 until set.
     */
    private List<DeliveryTypeBean> deliveryTypeList;//支持的配送类型
    private String quickDeliveryTitle;//智能配送的标题
    private int isShowQuickDelivery;//是否显示智能配送 0-不显示，1-显示
    private int isShowPackageItem;//是否显示组合商品 0-不显示，1-显示
    private String packageName;//组合商品名称
    /**
     * packageNum is an int, while saveAmount and saveAmountTips stay as text with no amount
     * formatting.
     */
    private int packageNum;//组合商品件数
    private String saveAmount;//省了多少钱
    private String saveAmountTips;//省钱提示
    private List<GoodsBean> packageItemList;//组合商品信息
    private String isPromotion;//是否促销商品(0-不是，1-是)
    /**
     * preSaleStoreCount starts at 0 and is stored and returned as an int with no parsing.
     */
    private int preSaleStoreCount = 0;//预售门店数量
    /**
     * Starts as "0" so getPreSaleStatus has a value to parse before any setter call; the getter
     * returns it as an int through the one-argument parse.
     */
    private String preSaleStatus = "0";//0 : 非预售下单，1：预售定金支付,2：预售尾款支付

    /**
     * Both lists are returned by reference and stay null if never set.
     */
    private List<ItemLabelBean> itemLabelList;//商品标签列表
    private List<ItemServiceTipsBean> itemServiceTipsList;//商品服务说明列表

    private String supplierId;//供应商ID
    private String supplierName;//供应商名称
    private String supplierLogo;//供应商logo

    /**
     * isShowSupplierZone, isOpenItemProperty, isGift and onDemandFlag are ints stored as given, so
     * each reads 0 until set, which is the "no" value in its note.
     */
    private int isShowSupplierZone;//是否展示供应商专区（0 不展示 1展示）

    private int isOpenItemProperty;//进入详情自动打开spu选择 0-否，1-是

    private int isGift;//商品是否为赠品（0-不是 1-是）
    /**
     * Kept and returned as text, not parsed the way exchangePoint is.
     */
    private String buyGoodsGiveIntegralNum;//购买商品赠送的积分

    private int onDemandFlag;//0 非即时购， 1即时购

    private String storeName;//团长等级发货点名称
    private String storeLogo;//团长等级发货点logo
    private String storeSignature;//团长等级发货点的自增标识

    private int guiderId;//导购ID
    private String guiderNick;//导购昵称
    private String guiderMobile;//导购手机
    private String guiderLogo;//导购logo

    /**
     * A non-static inner class: each instance holds a reference to the ProDetailBean that created
     * it, and serializing an instance with Java serialization also tries to write that enclosing
     * bean. Its fields are plain text with no conversion.
     */
    public class ProDetailGroupBean implements Serializable {
        private String groupId;//团购ID
        private String surplusNum;//团购还剩N人
        private String picUrl;//图片
        /**
         * Kept as the text it was set with; no millisecond arithmetic is done in this class.
         */
        private String groupEndTime;//团购结束前N毫秒，前端计算

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getSurplusNum() {
            return surplusNum;
        }

        public void setSurplusNum(String surplusNum) {
            this.surplusNum = surplusNum;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getGroupEndTime() {
            return groupEndTime;
        }

        public void setGroupEndTime(String groupEndTime) {
            this.groupEndTime = groupEndTime;
        }

    }

    public int getIsOpenItemProperty() {
        return isOpenItemProperty;
    }

    public void setIsOpenItemProperty(int isOpenItemProperty) {
        this.isOpenItemProperty = isOpenItemProperty;
    }

    public String getSkuInfoImage() {
        return skuInfoImage;
    }

    public void setSkuInfoImage(String skuInfoImage) {
        this.skuInfoImage = skuInfoImage;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryLogo() {
        return this.categoryLogo;
    }

    public void setCategoryLogo(String categoryLogo) {
        this.categoryLogo = categoryLogo;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryLevel() {
        return this.categoryLevel;
    }

    public void setCategoryLevel(String categoryLevel) {
        this.categoryLevel = categoryLevel;
    }

    public String getCategoryItemNum() {
        return this.categoryItemNum;
    }

    public void setCategoryItemNum(String categoryItemNum) {
        this.categoryItemNum = categoryItemNum;
    }

    public String getItemStatus() {
        return this.itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public int getIsShowPackageItem() {
        return isShowPackageItem;
    }

    public void setIsShowPackageItem(int isShowPackageItem) {
        this.isShowPackageItem = isShowPackageItem;
    }

    public int getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public String getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(String saveAmount) {
        this.saveAmount = saveAmount;
    }

    public String getSaveAmountTips() {
        return saveAmountTips;
    }

    public void setSaveAmountTips(String saveAmountTips) {
        this.saveAmountTips = saveAmountTips;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public List<GoodsBean> getPackageItemList() {
        return packageItemList;
    }

    public void setPackageItemList(List<GoodsBean> packageItemList) {
        this.packageItemList = packageItemList;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreSignature() {
        return storeSignature;
    }

    public void setStoreSignature(String storeSignature) {
        this.storeSignature = storeSignature;
    }

    public int getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(int guiderId) {
        this.guiderId = guiderId;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getGuiderMobile() {
        return guiderMobile;
    }

    public void setGuiderMobile(String guiderMobile) {
        this.guiderMobile = guiderMobile;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getQuickDeliveryTitle() {
        return quickDeliveryTitle;
    }

    public void setQuickDeliveryTitle(String quickDeliveryTitle) {
        this.quickDeliveryTitle = quickDeliveryTitle;
    }

    public int getIsShowQuickDelivery() {
        return isShowQuickDelivery;
    }

    public void setIsShowQuickDelivery(int isShowQuickDelivery) {
        this.isShowQuickDelivery = isShowQuickDelivery;
    }

    public List<DeliveryTypeBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public void setDeliveryTypeList(List<DeliveryTypeBean> deliveryTypeList) {
        this.deliveryTypeList = deliveryTypeList;
    }

    /**
     * Parses the stored text with the one-argument BaseParser.parseInt on each call, so the setter
     * takes String and the getter returns int.
     */
    public int getTotalStoreCount() {
        return BaseParser.parseInt(totalStoreCount);
    }

    public void setTotalStoreCount(String totalStoreCount) {
        this.totalStoreCount = totalStoreCount;
    }

    public StoreBean[] getStoreList() {
        return storeList;
    }

    public void setStoreList(StoreBean[] storeList) {
        this.storeList = storeList;
    }

    public ProDetailCouponBean[] getCouponList() {
        return couponList;
    }

    public void setCouponList(ProDetailCouponBean[] couponList) {
        this.couponList = couponList;
    }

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
     * Converts isPreSaleEnd on every call. Nothing is cached, so a later setter call changes the
     * next result.
     */
    public int getIsPreSaleEnd() {
        return BaseParser.parseInt(isPreSaleEnd);
    }

    public void setIsPreSaleEnd(String isPreSaleEnd) {
        this.isPreSaleEnd = isPreSaleEnd;
    }

    public String getPreSaleTips() {
        return preSaleTips;
    }

    public void setPreSaleTips(String preSaleTips) {
        this.preSaleTips = preSaleTips;
    }

    /**
     * Returns the parsed code without remapping, so 0 still means cross-border here.
     */
    public int getIsCrossBorderProduct() {
        return BaseParser.parseInt(isCrossBorderProduct);
    }

    public void setIsCrossBorderProduct(String isCrossBorderProduct) {
        this.isCrossBorderProduct = isCrossBorderProduct;
    }

    public String getCrossBorderProductTips() {
        return crossBorderProductTips;
    }

    public void setCrossBorderProductTips(String crossBorderProductTips) {
        this.crossBorderProductTips = crossBorderProductTips;
    }

    public String[] getPicsPathList() {
        return picsPathList;
    }

    public void setPicsPathList(String[] picsPathList) {
        this.picsPathList = picsPathList;
    }

    /**
     * Returns an int parsed from the stored text; the setter keeps the original String.
     */
    public int getBusinessId() {
        return BaseParser.parseInt(businessId);
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    /**
     * Passes 0 as the leading BaseParser argument, as getBuyItemNum and getExchangePoint below
     * also do.
     */
    public int getStoreCount() {
        return BaseParser.parseInt(0, storeCount);
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    public int getBuyItemNum() {
        return BaseParser.parseInt(0, buyItemNum);
    }

    public void setBuyItemNum(String buyItemNum) {
        this.buyItemNum = buyItemNum;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getExchangePoint() {
        return BaseParser.parseInt(0, this.exchangePoint);
    }

    public void setExchangePoint(String exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    /**
     * Parsed with a leading 0, so the result uses proStatus's 3, 4, 5 codes rather than
     * itemStatus's.
     */
    public int getProStatus() {
        return BaseParser.parseInt(0, proStatus);
    }

    public void setProStatus(String proStatus) {
        this.proStatus = proStatus;
    }

    public int getIsPromotion() {
        return BaseParser.parseInt(0, isPromotion);
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getPromotionDiscountTips() {
        return promotionDiscountTips;
    }

    public void setPromotionDiscountTips(String promotionDiscountTips) {
        this.promotionDiscountTips = promotionDiscountTips;
    }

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

    public int getLimitQuantity() {
        return BaseParser.parseInt(0, this.limitQuantity);
    }

    public void setLimitQuantity(String limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public String getPromotionEndTime() {
        return promotionEndTime;
    }

    public void setPromotionEndTime(String promotionEndTime) {
        this.promotionEndTime = promotionEndTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public int getPromotionId() {
        return BaseParser.parseInt(promotionId);
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public int getIsCrossBorderBusiness() {
        return BaseParser.parseInt(isCrossBorderBusiness);
    }

    public void setIsCrossBorderBusiness(String isCrossBorderBusiness) {
        this.isCrossBorderBusiness = isCrossBorderBusiness;
    }

    /**
     * Re-parses and re-formats on every call; with the preset "0.00" it returns df.format(0.0).
     */
    public String getMaxCrossBorderProductAmount() {
        return df.format(BaseParser.parseDouble(maxCrossBorderProductAmount));
    }

    public void setMaxCrossBorderProductAmount(String maxCrossBorderProductAmount) {
        this.maxCrossBorderProductAmount = maxCrossBorderProductAmount;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getBrandId() {
        return BaseParser.parseInt(brandId);
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public int getIsFreeShipping() {
        return BaseParser.parseInt(0, this.isFreeShipping);
    }

    public void setIsFreeShipping(String isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    public String getFreeShippingTips() {
        return freeShippingTips;
    }

    public void setFreeShippingTips(String freeShippingTips) {
        this.freeShippingTips = freeShippingTips;
    }

    public String getFreeShippingMemo() {
        return freeShippingMemo;
    }

    public void setFreeShippingMemo(String freeShippingMemo) {
        this.freeShippingMemo = freeShippingMemo;
    }

    public String[] getFreeShippingRegionList() {
        return freeShippingRegionList;
    }

    public void setFreeShippingRegionList(String[] freeShippingRegionList) {
        this.freeShippingRegionList = freeShippingRegionList;
    }

    public int getIsFreeShippingByItem() {
        return BaseParser.parseInt(isFreeShippingByItem);
    }

    public void setIsFreeShippingByItem(String isFreeShippingByItem) {
        this.isFreeShippingByItem = isFreeShippingByItem;
    }

    /**
     * Parses evaluationTotal with a leading 0 on each call.
     */
    public int getEvaluationTotal() {
        return BaseParser.parseInt(0, evaluationTotal);
    }

    public void setEvaluationTotal(String evaluationTotal) {
        this.evaluationTotal = evaluationTotal;
    }

    public ProEvaluationBean[] getEvaluationList() {
        return evaluationList;
    }

    public void setEvaluationList(ProEvaluationBean[] evaluationList) {
        this.evaluationList = evaluationList;
    }

    public String getEvaluationTips() {
        return evaluationTips;
    }

    public void setEvaluationTips(String evaluationTips) {
        this.evaluationTips = evaluationTips;
    }

    public int getBrandItemNum() {
        return BaseParser.parseInt(0, brandItemNum);
    }

    public void setBrandItemNum(String brandItemNum) {
        this.brandItemNum = brandItemNum;
    }

    public String getSellPointTips() {
        return sellPointTips;
    }

    public void setSellPointTips(String sellPointTips) {
        this.sellPointTips = sellPointTips;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFlagIconUrl() {
        return flagIconUrl;
    }

    public void setFlagIconUrl(String flagIconUrl) {
        this.flagIconUrl = flagIconUrl;
    }

    public int getPromotionStatus() {
        return BaseParser.parseInt(this.promotionStatus);
    }

    public void setPromotionStatus(String promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public int getIsPromotionPage() {
        return BaseParser.parseInt(this.isPromotionPage);
    }

    public void setIsPromotionPage(String isPromotionPage) {
        this.isPromotionPage = isPromotionPage;
    }

    public String getBusinessShopNotice() {
        return businessShopNotice;
    }

    public void setBusinessShopNotice(String businessShopNotice) {
        this.businessShopNotice = businessShopNotice;
    }

    public String getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(String taxFee) {
        this.taxFee = taxFee;
    }

    public String getItemTaxTips() {
        return itemTaxTips;
    }

    public void setItemTaxTips(String itemTaxTips) {
        this.itemTaxTips = itemTaxTips;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public int getSaleNum() {
        return BaseParser.parseInt(0, saleNum);
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getSaleNumLabel() {
        return saleNumLabel;
    }

    public void setSaleNumLabel(String saleNumLabel) {
        this.saleNumLabel = saleNumLabel;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public String getGroupTips() {
        return groupTips;
    }

    public void setGroupTips(String groupTips) {
        this.groupTips = groupTips;
    }

    /**
     * Passes -1 where the sibling count getters pass 0.
     */
    public int getGroupLimitQuantity() {
        return BaseParser.parseInt(-1, groupLimitQuantity);
    }

    public void setGroupLimitQuantity(String groupLimitQuantity) {
        this.groupLimitQuantity = groupLimitQuantity;
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public String getGroupEndHour() {
        return groupEndHour;
    }

    public void setGroupEndHour(String groupEndHour) {
        this.groupEndHour = groupEndHour;
    }

    /**
     * Converts the groupStauts text to its int code.
     */
    public int getGroupStauts() {
        return BaseParser.parseInt(groupStauts);
    }

    public void setGroupStauts(String groupStauts) {
        this.groupStauts = groupStauts;
    }

    public String getGroupStautsLabel() {
        return groupStautsLabel;
    }

    public void setGroupStautsLabel(String groupStautsLabel) {
        this.groupStautsLabel = groupStautsLabel;
    }

    public int getSurplusNum() {
        return BaseParser.parseInt(0, surplusNum);
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getGroupLeaderLabel() {
        return groupLeaderLabel;
    }

    public void setGroupLeaderLabel(String groupLeaderLabel) {
        this.groupLeaderLabel = groupLeaderLabel;
    }

    public String getGroupLeaderPic() {
        return groupLeaderPic;
    }

    public void setGroupLeaderPic(String groupLeaderPic) {
        this.groupLeaderPic = groupLeaderPic;
    }

    /**
     * Falls back to "2" only when StringUtils.isEmpty is true; any non-empty text, numeric or not,
     * is returned unchanged.
     */
    public String getGroupNum() {
        return StringUtils.isEmpty(groupNum) ? "2" : groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public List<ProDetailGroupBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<ProDetailGroupBean> groupList) {
        this.groupList = groupList;
    }

    public int getPreSaleStoreCount() {
        return preSaleStoreCount;
    }

    public void setPreSaleStoreCount(int preSaleStoreCount) {
        this.preSaleStoreCount = preSaleStoreCount;
    }

    /**
     * Parses the preset or set text, so with nothing set it parses "0".
     */
    public int getPreSaleStatus() {
        return BaseParser.parseInt(preSaleStatus);
    }

    public void setPreSaleStatus(String preSaleStatus) {
        this.preSaleStatus = preSaleStatus;
    }


    public String getPreSaleStartTime() {
        return preSaleStartTime;
    }

    public void setPreSaleStartTime(String preSaleStartTime) {
        this.preSaleStartTime = preSaleStartTime;
    }

    public String getPreSaleEndTime() {
        return preSaleEndTime;
    }

    public void setPreSaleEndTime(String preSaleEndTime) {
        this.preSaleEndTime = preSaleEndTime;
    }

    public int getIsOpenPreSaleTips() {
        return BaseParser.parseInt(isOpenPreSaleTips);
    }

    public void setIsOpenPreSaleTips(String isOpenPreSaleTips) {
        this.isOpenPreSaleTips = isOpenPreSaleTips;
    }

    public String getExpectDeliverGoodsTime() {
        return expectDeliverGoodsTime;
    }

    public void setExpectDeliverGoodsTime(String expectDeliverGoodsTime) {
        this.expectDeliverGoodsTime = expectDeliverGoodsTime;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getStockTypeName() {
        return stockTypeName;
    }

    public void setStockTypeName(String stockTypeName) {
        this.stockTypeName = stockTypeName;
    }

    /**
     * No conversion; returns the int as set.
     */
    public int getIsFullReduce() {
        return isFullReduce;
    }

    public void setIsFullReduce(int isFullReduce) {
        this.isFullReduce = isFullReduce;
    }

    public String getFullReduceId() {
        return fullReduceId;
    }

    public void setFullReduceId(String fullReduceId) {
        this.fullReduceId = fullReduceId;
    }

    public String[] getFullReduceTipsList() {
        return fullReduceTipsList;
    }

    public void setFullReduceTipsList(String[] fullReduceTipsList) {
        this.fullReduceTipsList = fullReduceTipsList;
    }

    public String getFullReduceName() {
        return fullReduceName;
    }

    public void setFullReduceName(String fullReduceName) {
        this.fullReduceName = fullReduceName;
    }

    /**
     * Returned as set, and 0 is the eligible value.
     */
    public int getIsEnableReceiveCoupon() {
        return isEnableReceiveCoupon;
    }

    public void setIsEnableReceiveCoupon(int isEnableReceiveCoupon) {
        this.isEnableReceiveCoupon = isEnableReceiveCoupon;
    }

    public List<ItemLabelBean> getItemLabelList() {
        return itemLabelList;
    }

    public void setItemLabelList(List<ItemLabelBean> itemLabelList) {
        this.itemLabelList = itemLabelList;
    }

    public List<ItemServiceTipsBean> getItemServiceTipsList() {
        return itemServiceTipsList;
    }

    public void setItemServiceTipsList(List<ItemServiceTipsBean> itemServiceTipsList) {
        this.itemServiceTipsList = itemServiceTipsList;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierLogo() {
        return supplierLogo;
    }

    public void setSupplierLogo(String supplierLogo) {
        this.supplierLogo = supplierLogo;
    }

    public int getIsShowSupplierZone() {
        return isShowSupplierZone;
    }

    public void setIsShowSupplierZone(int isShowSupplierZone) {
        this.isShowSupplierZone = isShowSupplierZone;
    }

    /**
     * getIsGift and setIsGift are separated by the integral accessors but act on the same int
     * field.
     */
    public int getIsGift() {
        return isGift;
    }

    public String getBuyGoodsGiveIntegralNum() {
        return buyGoodsGiveIntegralNum;
    }

    public void setBuyGoodsGiveIntegralNum(String buyGoodsGiveIntegralNum) {
        this.buyGoodsGiveIntegralNum = buyGoodsGiveIntegralNum;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    /**
     * Returns the int flag as set, which is 0 until assigned.
     */
    public int getOnDemandFlag() {
        return onDemandFlag;
    }

    public void setOnDemandFlag(int onDemandFlag) {
        this.onDemandFlag = onDemandFlag;
    }
}
