/*
 * Carries one promotion module of a second-level shopping-guide page: activity timing and status,
 * merchant and store identity, display switches, and two lists of goods. Most fields keep the raw
 * strings they were set with. getPromotionStatus, getItemTotal and getIsShowMore instead run their
 * text through BaseParser.parseInt on every call, so those setters take String while the getters
 * return int. The nested PromotionpItemBean is the element type of modularDataList. Both toString
 * methods build a one-line debug string, and the outer one also prints the two lists through their
 * elements' own toString.
 */
package app.zalletix.model.javabean.homepage;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.util.List;

/**
 * 营销导购二级页面对象bean
 */

public class PromotionpListGoodsBean implements Serializable {
    private String promotionId;                 //活动标识
    private String modularTtitle;               //模块标题
    /**
     * No code in this class parses or compares serverTime, startTime or endTime. All three come
     * back exactly as set, so any countdown or status check has to be done by the caller on the
     * text.
     */
    private String serverTime;                  //服务器时间
    private String startTime;                   //开始时间
    private String endTime;                     //结束时间
    private String picUrl;                      //图标
    /**
     * Kept as text and parsed on each read by getPromotionStatus. A value set as "1" reads back as
     * the int 1, the in-progress state in the scale above.
     */
    private String promotionStatus;             //活动状态 0:未开始，1：进行中，2：完成
    private String promotionName;               //活动名称
    /**
     * Unlike promotionStatus, this tag is returned unparsed, so callers compare it as a string
     * such as "1" or "2".
     */
    private String promotionTag;                //积分类型 1：售空赠 2：推荐送
    private String promotionStatusInfo;         //活动状态信息
    /**
     * Nothing here ties this count to the size of itemList; the two are set separately and can
     * differ.
     */
    private String itemTotal;                   //商品数量
    /**
     * Read as an int through getIsShowMore, so "1" becomes 1 and "0" becomes 0.
     */
    private String isShowMore;                  //是否显示查看更多 1：显示 0:不显示
    private String businessLogo;                //商家图标
    private String businessName;                //商家名称
    private String businessId;                  //商家ID
    private String storeId;                     //门店Id
    /**
     * Returned unconverted by its getter, so a caller that needs a numeric height must parse the
     * string itself.
     */
    private String advertisementHeight;         //广告位高度
    private String promotionTips;
    /**
     * Starts at 1, so a bean whose setter is never called reports the shopping-cart layout rather
     * than the browse-store and see-more layout.
     */
    private int isShowShoppingCart = 1; //1显示购物车，0显示浏览门店和查看更多

    public int getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public void setIsShowShoppingCart(int isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    public String getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(String promotionTips) {
        this.promotionTips = promotionTips;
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

    public String getModularTtitle() {
        return modularTtitle;
    }

    public void setModularTtitle(String modularTtitle) {
        this.modularTtitle = modularTtitle;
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
     * Parses promotionStatus anew on each call and caches nothing. For text that is not a number,
     * the result depends on how BaseParser.parseInt handles it.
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
     * Converts the stored text on every call, e.g. "12" gives 12. It does not count itemList.
     */
    public int getItemTotal() {
        return BaseParser.parseInt(itemTotal);
    }

    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }

    /**
     * Same per-call conversion as the other int getters; callers test the result against 1 to
     * decide whether to show the see-more entry.
     */
    public int getIsShowMore() {
        return BaseParser.parseInt(isShowMore);
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    /**
     * 活动商品列表
     */
    private List<PromotionGoodsBean> itemList;

    /**
     * Returns the stored list reference itself, so changes a caller makes to the list are visible
     * through this bean.
     */
    public List<PromotionGoodsBean> getItemList() {
        return itemList;
    }

    /**
     * Stores the given reference without copying it; a later change to that list by the caller
     * also changes what getItemList returns.
     */
    public void setItemList(List<PromotionGoodsBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * 运营中心数据
     */
    private List<PromotionpItemBean> modularDataList;

    /**
     * Returns the stored reference, whose elements are the nested PromotionpItemBean type defined
     * below.
     */
    public List<PromotionpItemBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<PromotionpItemBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * One goods entry of modularDataList, with every field held as a plain string and returned
     * unchanged. Because it is a non-static inner class, each instance keeps a reference to the
     * PromotionpListGoodsBean that created it. When an entry is serialized, that enclosing bean is
     * written along with it.
     */
    public class PromotionpItemBean implements Serializable {
        private String picUrl;
        private String localItemId;
        private String title;
        /**
         * price and memberPrice are strings; no arithmetic or formatting is done on them in this
         * class.
         */
        private String price;
        private String likeNum;
        private String memberPrice;
        /**
         * Returned as raw text, like likeNum, so a liked check has to compare strings.
         */
        private String hasLike;
        private String isPreSale;                   //是否预售商品 1：是 0：否
        private String country;                     //国家
        private String flagIconUrl;                 //国旗
        /**
         * The discount rate stays text here; applying it to price is left to callers.
         */
        private String discount;                    //会员等级的折扣率
        private String itemTradeType;
        /**
         * itemTradeType and itemStatus have no documented value set in this class and are passed
         * through as set.
         */
        private String itemStatus;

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
         * Lists every field of the entry in declaration order, with null fields appearing as the
         * word null through string concatenation.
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


    /**
     * Builds the debug string from the raw stored strings rather than the parsed int values. Null
     * lists print as "null", and non-empty lists print each element through its own toString.
     */
    @Override
    public String toString() {
        return "PromotionpListGoodsBean{" +
                "promotionId='" + promotionId + '\'' +
                ", modularTtitle='" + modularTtitle + '\'' +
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
                ", promotionTips='" + promotionTips + '\'' +
                ", modularDataList=" + modularDataList +
                ", itemList=" + itemList +
                '}';
    }
}
