/*
 * Describes a promotion module: layout fields, promotion timing and status, the owning business
 * and store, and two lists, modularDataList of nested PromotionpItemBean rows and itemList of
 * PromotionGoodsBean. Most fields are strings returned unchanged; promotionStatus, itemTotal and
 * isShowMore are also stored as strings, but their getters parse them to int with BaseParser on
 * every call while their setters still take strings. The outer bean is not itself a
 * MultiItemEntity; only its inner item class is, and each such item needs an enclosing
 * PromotionpBean to be created.
 */
package app.zalletix.model.javabean.customizedView;

import app.zalletix.model.javabean.homepage.PromotionGoodsBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.util.List;

public class PromotionpBean implements Serializable {

    private String modularId;
    private String modularType;
    private String modularStyle;
    private String modularHeight;
    private String modularScale;
    /**
     * recordId appears here and in CustomPageBean and InfoBean but not in CustomModularBean.
     */
    private String recordId;
    private String modularWidth;
    private String modularIcon;
    private String promotionId;
    private String modularTitle;
    /**
     * serverTime, startTime and endTime are kept as raw strings; no parsing or comparison between
     * them happens in this class.
     */
    private String serverTime;
    private String startTime;
    private String endTime;
    private String picUrl;
    private String promotionStatus;
    private String promotionName;
    private String promotionTag;
    private String promotionStatusInfo;
    /**
     * itemTotal and isShowMore are strings here, whereas CustomModularBean stores the same-named
     * values as int; the getters below bridge the difference by parsing.
     */
    private String itemTotal;
    private String isShowMore;
    private String businessLogo;
    private String businessName;
    private String businessId;
    private String storeId;
    /**
     * advertisementHeight is a string here and in CustomModularBean; neither bean converts it.
     */
    private String advertisementHeight;

    /**
     * Two separate lists: modularDataList holds inner-class items that act as adapter entries,
     * itemList holds PromotionGoodsBean objects; neither is filled or kept in step by this class.
     */
    private List<PromotionpItemBean> modularDataList;
    private List<PromotionGoodsBean> itemList;


    /**
     * The anchor fields repeat those in InfoBean and CustomModularBean and are stored as strings
     * with no parsing.
     */
    private String anchorName;
    private String isOpenAnchor;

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

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public String getModularScale() {
        return modularScale;
    }

    public void setModularScale(String modularScale) {
        this.modularScale = modularScale;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getModularWidth() {
        return modularWidth;
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getAdvertisementHeight() {
        return advertisementHeight;
    }

    public void setAdvertisementHeight(String advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Parsed from the stored string on every call with the one-argument parseInt;
     * setPromotionStatus takes the string, so the int read here is not the form the setter
     * expects.
     */
    public int getPromotionStatus() {
        return BaseParser.parseInt(promotionStatus);
    }

    public void setPromotionStatus(String promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public String getPromotionStatusInfo() {
        return promotionStatusInfo;
    }

    public void setPromotionStatusInfo(String promotionStatusInfo) {
        this.promotionStatusInfo = promotionStatusInfo;
    }

    /**
     * Same pattern as getPromotionStatus: the string is parsed each time, never cached.
     */
    public int getItemTotal() {
        return BaseParser.parseInt(itemTotal);
    }

    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }

    /**
     * Parsed like the other int getters; unlike CustomModularBean.getIsShowMore, the value does
     * not come straight from an int field.
     */
    public int getIsShowMore() {
        return BaseParser.parseInt(isShowMore);
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    /**
     * Returns the stored list reference itself, so edits through it change this bean.
     */
    public List<PromotionGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<PromotionGoodsBean> itemList) {
        this.itemList = itemList;
    }

    public List<PromotionpItemBean> getModularDataList() {
        return modularDataList;
    }

    /**
     * Stores the given list reference; its items may have been built against any PromotionpBean,
     * not necessarily this one, since the inner-class link is fixed when each item is constructed.
     */
    public void setModularDataList(List<PromotionpItemBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * Prints every field of the outer bean, including promotionStatus, itemTotal and isShowMore as
     * their raw strings rather than parsed ints; both lists are appended through their own
     * toString, so each element's toString is included.
     */
    @Override
    public String toString() {
        return "PromotionpBean{" +
                "modularId='" + modularId + '\'' +
                ", modularType='" + modularType + '\'' +
                ", modularStyle='" + modularStyle + '\'' +
                ", modularHeight='" + modularHeight + '\'' +
                ", modularScale='" + modularScale + '\'' +
                ", recordId='" + recordId + '\'' +
                ", modularWidth='" + modularWidth + '\'' +
                ", modularIcon='" + modularIcon + '\'' +
                ", promotionId='" + promotionId + '\'' +
                ", modularTitle='" + modularTitle + '\'' +
                ", serverTime='" + serverTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", promotionStatus='" + promotionStatus + '\'' +
                ", promotionName='" + promotionName + '\'' +
                ", promotionTag='" + promotionTag + '\'' +
                ", promotionStatusInfo='" + promotionStatusInfo + '\'' +
                ", itemTotal='" + itemTotal + '\'' +
                ", isShowMore='" + isShowMore + '\'' +
                ", businessLogo='" + businessLogo + '\'' +
                ", businessName='" + businessName + '\'' +
                ", businessId='" + businessId + '\'' +
                ", storeId='" + storeId + '\'' +
                ", advertisementHeight='" + advertisementHeight + '\'' +
                ", modularDataList=" + modularDataList +
                ", itemList=" + itemList +
                '}';
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to the PromotionpBean
     * that created it; creating one needs the form outer.new PromotionpItemBean(type), and
     * serializing an item writes that enclosing bean along with it, which works because the
     * enclosing bean is Serializable too.
     */
    public class PromotionpItemBean implements MultiItemEntity, Serializable {
        private String picUrl;
        private String localItemId;
        private String title;
        /**
         * Prices, like count and discount are kept as strings; the class performs no arithmetic on
         * them.
         */
        private String price;
        private String likeNum;
        private String memberPrice;
        /**
         * hasLike and isPreSale are flag-like values held as strings; no check here narrows them
         * to particular values.
         */
        private String hasLike;
        private String isPreSale;
        private String country;
        private String flagIconUrl;
        private String discount;
        private String itemTradeType;
        private String itemStatus;

        /**
         * itemType is fixed by the constructor and has no setter, so the adapter layout chosen for
         * an item cannot change after it is built.
         */
        private int itemType;
        /**
         * storeId is an int here while the outer bean keeps its storeId as a string.
         */
        private int storeId;
        /**
         * Starts at 1 for every new item and changes only through setIsShowShoppingCart; both
         * accessors use the capitalized field name as it stands.
         */
        private int IsShowShoppingCart = 1;

        /**
         * The only constructor, so every item must be given its view type up front; there is no
         * no-argument constructor.
         */
        public PromotionpItemBean(int itemType) {
            this.itemType = itemType;
        }

        public int getIsShowShoppingCart() {
            return IsShowShoppingCart;
        }

        public void setIsShowShoppingCart(int isShowShoppingCart) {
            IsShowShoppingCart = isShowShoppingCart;
        }

        /**
         * Returns the type passed to the constructor; BaseRecyclerViewAdapterHelper's multi-type
         * adapters use this value to pick the row layout.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getHasLike() {
            return hasLike;
        }

        public void setHasLike(String hasLike) {
            this.hasLike = hasLike;
        }

        public String getIsPreSale() {
            return isPreSale;
        }

        public void setIsPreSale(String isPreSale) {
            this.isPreSale = isPreSale;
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

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getItemTradeType() {
            return itemTradeType;
        }

        public void setItemTradeType(String itemTradeType) {
            this.itemTradeType = itemTradeType;
        }

        public String getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(String itemStatus) {
            this.itemStatus = itemStatus;
        }

        /**
         * Covers the thirteen string fields only; itemType, storeId and IsShowShoppingCart are
         * left out of the printed text.
         */
        @Override
        public String toString() {
            return "PromotionpItemBean{" +
                    "picUrl='" + picUrl + '\'' +
                    ", localItemId='" + localItemId + '\'' +
                    ", title='" + title + '\'' +
                    ", price='" + price + '\'' +
                    ", likeNum='" + likeNum + '\'' +
                    ", memberPrice='" + memberPrice + '\'' +
                    ", hasLike='" + hasLike + '\'' +
                    ", isPreSale='" + isPreSale + '\'' +
                    ", country='" + country + '\'' +
                    ", flagIconUrl='" + flagIconUrl + '\'' +
                    ", discount='" + discount + '\'' +
                    ", itemTradeType='" + itemTradeType + '\'' +
                    ", itemStatus='" + itemStatus + '\'' +
                    '}';
        }
    }
}
