/*
 * Holds one home-page module, with its list of item entries, in the string form it is set with.
 * Most numeric strings become ints only when read, through BaseParser.parseInt. The setters store
 * raw text and the getters convert, so a value is not parsed until its getter runs. The module and
 * its items share a store id: the module's getStoreId and each item's getStoreId fall back to the
 * first entry of modularDataList when their own id is unset, and the derived value is cached.
 * ModularData is a non-static inner class, so each item is bound to the bean that created it and
 * reads that bean's list.
 */
package app.zalletix.model.javabean.homepage;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 首页商品模块
 */

public class HomeGoodsModulesBean implements Serializable {
    /**
     * 模块ID
     */
    private String modularId;
    //模块类型 0:页头；1:商品展示；2:广告；3:门店展示；
    private String modularType;
    //模块显示风格  1：1大2小；2：横向展示；3：单列展示；4：两列展示
    private String modularStyle;
    //模块展示高度
    private String modularHeight;
    //商品等比例缩放
    private String modularScale;
    //模块图标
    private String modularIcon;
    //模块标题
    private String modularTitle;
    //广告图
    private String advertisementPicUrl;
    /*0  无链接 1 内部商品 2 内部活动 3内部优惠券 4 外部链接 5内部视频 6 标签页 7 列表页 8 二级页面*/
    private String adLinkType;
    /**
     * Returned unchanged as text: no getter parses it, so whatever form the link value is set with
     * reaches callers as-is.
     */
    private String adLinkValue;
    //商品总数
    private String itemTotal;
    //代表是否显示"查看更多"
    private String isShowMore;
    /**
     * 数据集合
     */
    private List<ModularData> modularDataList;
    //广告高度
    private String advertisementHeight;
    //店铺id
    private String storeId;
    //底部全局购物车是否显示 1:显示 0：不显示
    private int isShowCart = 1;
    //是否展开锚点 (1为展开，0为不展开)
    private String isOpenAnchor;
    //锚点名称
    private String anchorName;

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

    /**
     * Defaults to 1 from the field initializer, so a bean whose value is never set reports the
     * cart as shown.
     */
    public int getIsShowCart() {
        return isShowCart;
    }

    public void setIsShowCart(int isShowCart) {
        this.isShowCart = isShowCart;
    }

    /**
     * Lazily derives the module's store id. When the stored text is empty and the item list has at
     * least one entry, the first item's int id is written into storeId as text, and then storeId
     * is parsed. Example: storeId unset, first item id 12, so storeId becomes "12" and 12 is
     * returned. Reading has this write as a side effect, so later changes to the list are not
     * picked up. If the first item's id is 0, storeId becomes "0", which is no longer empty, so
     * the fallback does not run again.
     */
    public int getStoreId() {
        // 未设置店铺id时取第一个商品的店铺id
        if (StringUtils.isEmpty(storeId) && modularDataList != null && modularDataList.size() > 0) {
            // Concatenating with an empty string turns the int into decimal text for the String
            // field. The first item's getStoreId returns its own id, because that item is the
            // list's first and skips its own fallback.
            storeId = modularDataList.get(0).getStoreId() + "";
        }
        // What comes back for text that is still empty or not a number depends on
        // BaseParser.parseInt.
        return BaseParser.parseInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Like the other int getters in this class, this parses on every call instead of caching, so
     * each read reflects the latest setter value.
     */
    public int getAdvertisementHeight() {
        return BaseParser.parseInt(advertisementHeight);
    }

    public void setAdvertisementHeight(String advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public int getModularId() {
        return BaseParser.parseInt(modularId);
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    /**
     * Parses the code listed on the modularType field, e.g. "1" gives 1.
     */
    public int getModularType() {
        return BaseParser.parseInt(modularType);
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public int getModularStyle() {
        return BaseParser.parseInt(modularStyle);
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    /**
     * Height and scale are handed back as raw text, unlike the neighbouring getters, so any
     * conversion is left to the caller.
     */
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

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }


    /**
     * Parsed from the stored text; the bean does not compare this total with the size of
     * modularDataList.
     */
    public int getItemTotal() {
        return BaseParser.parseInt(itemTotal);
    }

    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }


    /**
     * Returned as an int, so callers test the flag as a number rather than as text.
     */
    public int getIsShowMore() {
        return BaseParser.parseInt(isShowMore);
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by getStoreId and by
     * every item's store id fallback.
     */
    public List<ModularData> getModularDataList() {
        return modularDataList;
    }

    /**
     * Replacing the list does not reset a store id that getStoreId has already cached. Items
     * created earlier read whichever list this bean holds at the time of the call.
     */
    public void setModularDataList(List<ModularData> modularDataList) {
        this.modularDataList = modularDataList;
    }

    public String getAdLinkType() {
        return adLinkType;
    }

    public void setAdLinkType(String adLinkType) {
        this.adLinkType = adLinkType;
    }

    public String getAdLinkValue() {
        return adLinkValue;
    }

    public void setAdLinkValue(String adLinkValue) {
        this.adLinkValue = adLinkValue;
    }

    @Override
    public String toString() {
        // Prints the stored text, not the parsed ints. storeId shows its raw value, which stays
        // null until it is set or derived by getStoreId.
        return "HomeGoodsModulesBean{" +
                "modularId='" + modularId + '\'' +
                ", modularType='" + modularType + '\'' +
                ", modularStyle='" + modularStyle + '\'' +
                ", modularHeight='" + modularHeight + '\'' +
                ", modularScale='" + modularScale + '\'' +
                ", modularIcon='" + modularIcon + '\'' +
                ", modularTitle='" + modularTitle + '\'' +
                ", advertisementPicUrl='" + advertisementPicUrl + '\'' +
                ", adLinkType='" + adLinkType + '\'' +
                ", adLinkValue='" + adLinkValue + '\'' +
                ", itemTotal='" + itemTotal + '\'' +
                ", isShowMore='" + isShowMore + '\'' +
                ", advertisementHeight='" + advertisementHeight + '\'' +
                ", modularDataList=" + modularDataList +
                ", storeId='" + storeId + '\'' +
                ", isShowCart=" + isShowCart +
                ", isOpenAnchor='" + isOpenAnchor + '\'' +
                ", anchorName='" + anchorName + '\'' +
                '}';
    }

    /**
     * One item entry in a module. Being non-static, each instance keeps a reference to its
     * enclosing HomeGoodsModulesBean, and Java serialization writes that bean along with the item.
     * Creating one needs an outer instance, as in bean.new ModularData().
     */
    public class ModularData implements Serializable {
        //商品图片
        private String picUrl;
        //商品id
        private int localItemId;
        //商品标题
        private String title;
        //商品价格
        private BigDecimal price;
        //点赞数
        private String likeNum;
        //会员价
        private String memberPrice;
        /*本地商品0 进货商品1 组合商品2 科技仔3 直播商品4*/
        private int itemType;
        /*是否点赞 0为没点赞 1 为已点赞*/
        private int hasLike;
        /*是否为预售商品 1或是*/
        private int isPreSale;
        /*商品国家*/
        private String country;
        /*国旗图片*/
        private String flagIconUrl;
        //商品库存状态 1售罄 2下架
        private int itemStatus;
        /*商品交易类型 1对内  2对外 3进货商品*/
        private int itemTradeType;
        /*折扣*/
        private String discount;
        /*店铺id*/
        private int storeId;

        /**
         * Falls back to the first item's id when this item's own id is 0 and the outer list is
         * non-empty, then writes that id into the field so later reads skip the lookup. The outer
         * modularDataList must be non-null here, because size() is called on it directly. Example:
         * items A (id 5) and B (id 0); B.getStoreId() copies 5 and returns 5, and A.getStoreId()
         * returns 5.
         */
        public int getStoreId() {
            // 未设置店铺id时取第一个商品的店铺id
            if (storeId == 0 && modularDataList.size() > 0) {
                ModularData first = modularDataList.get(0);
                // The copy happens only for a different object. If this item is the first, calling
                // first.getStoreId() would re-enter this method on the same object with the same
                // state, endlessly.
                if (first != this) {
                    storeId = first.getStoreId();
                }
            }
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public int getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(int itemStatus) {
            this.itemStatus = itemStatus;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(int localItemId) {
            this.localItemId = localItemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        /**
         * Returns null when the text is empty, so callers must handle a missing member price.
         * Otherwise the text is parsed to a double and passed to BigDecimal.valueOf, which uses
         * the double's shortest decimal string, e.g. "19.9" becomes 19.9. Passing through a double
         * drops digits beyond a double's precision.
         */
        public BigDecimal getMemberPrice() {
            return StringUtils.isEmpty(memberPrice) ? null : BigDecimal.valueOf(BaseParser.parseDouble(memberPrice));
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getHasLike() {
            return hasLike;
        }

        public void setHasLike(int hasLike) {
            this.hasLike = hasLike;
        }

        public int getIsPreSale() {
            return isPreSale;
        }

        public void setIsPreSale(int isPreSale) {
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

        public int getItemTradeType() {
            return itemTradeType;
        }

        public void setItemTradeType(int itemTradeType) {
            this.itemTradeType = itemTradeType;
        }

        @Override
        public String toString() {
            // Lists the stored fields but leaves out storeId and itemStatus, so neither appears
            // when an item is printed.
            return "ModularData{" +
                    "picUrl='" + picUrl + '\'' +
                    ", localItemId=" + localItemId +
                    ", title='" + title + '\'' +
                    ", price='" + price + '\'' +
                    ", likeNum='" + likeNum + '\'' +
                    ", memberPrice='" + memberPrice + '\'' +
                    ", itemType='" + itemType + '\'' +
                    ", hasLike='" + hasLike + '\'' +
                    ", isPreSale='" + isPreSale + '\'' +
                    ", country='" + country + '\'' +
                    ", flagIconUrl='" + flagIconUrl + '\'' +
                    ", itemTradeType='" + itemTradeType + '\'' +
                    ", discount='" + discount + '\'' +
                    '}';
        }
    }

}
