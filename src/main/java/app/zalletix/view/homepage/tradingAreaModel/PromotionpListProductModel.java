/*
 * Promotion module whose inner list entries are PromotionProductModel. It holds store details,
 * timing strings, a status code and an advertisement image with its own height. Several accessors
 * alias other fields. The promotion name reads and writes modularTitle, and the business logo
 * reads and writes picUrl. getPromotionTag derives its text from promotionStatus, while
 * setPromotionTag writes promotionStatusInfo.
 */
package app.zalletix.view.homepage.tradingAreaModel;

/**
 * 功能描述： 促销团购活动
 * 项目名称：促销商品列表模型
 */
public class PromotionpListProductModel extends TradingAreaBaseModel<PromotionProductModel> {
    /**
     * 门店名称
     */
    private String businessName;
    /**
     * 促销名称
     */
    private String modularTitle;
    /**
     * 秒杀，团购，预售id
     */
    private String promotionId;
    /**
     * 门店id
     */
    private String storeId;
    /**
     * 门店logo图片
     */
    private String picUrl;
    //服务器当前时间
    private String serverTime;
    //活动开始时间
    private String startTime;
    //活动结束时间
    private String endTime;
    /**
     * 促销状态
     */
    private int promotionStatus;
    /**
     * 促销状态信息
     */
    private String promotionStatusInfo;

    private String businessId;
    /*モジュールの広告コンテンツ*/
    private String advertisementPicUrl;
    /*モジュールの広告コンテンツの高さ*/
    private int advertisementHeight;

    /**
     * getBusinessLogo and setBusinessLogo read and write picUrl, not this field.
     */
    private String businessLogo;

    private int itemTotal;

    private int isShowMore;

    public String getAdvertisementPicUrl() {
      return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
      this.advertisementPicUrl = advertisementPicUrl;
    }

    /**
     * The advertisement height has its own field here, whereas HomeGoodsModulesModel stores it in
     * the inherited modularHeight.
     */
    public int getAdvertisementHeight() {
      return advertisementHeight;
    }

    public void setAdvertisementHeight(int advertisementHeight) {
      this.advertisementHeight = advertisementHeight;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getPromotionName() {
        return getModularTitle();
    }

    public void setPromotionName(String promotionName) {
        setModularTitle(promotionName);
    }

    /**
     * Maps status codes 1 to 4 to fixed labels; for example, status 2 gives the in-progress label.
     * Any other value, including the default 0, returns an empty string.
     */
    public String getPromotionTag() {
        String tag = "";
        switch (getPromotionStatus()) {
            case 1:
                tag = "未开始";
                break;
            case 2:
                tag = "活动进行中";
                break;
            case 3:
                tag = "活动暂停";
                break;
            case 4:
                tag = "活动结束";
                break;
        }
        return tag;
    }

    /**
     * Writes promotionStatusInfo, which getPromotionTag does not read.
     */
    public void setPromotionTag(String promotionTag) {
        promotionStatusInfo = promotionTag;
    }

    /**
     * Store id is a String here, unlike the int storeId in the product entries.
     */
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getBusinessLogo() { return getPicUrl(); }

    public void setBusinessLogo(String businessLogo) { this.picUrl = businessLogo; }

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

  public int getPromotionStatus() {
    return promotionStatus;
  }

  public void setPromotionStatus(int promotionStatus) {
    this.promotionStatus = promotionStatus;
  }

  public String getPromotionStatusInfo() {
    return promotionStatusInfo;
  }

  public void setPromotionStatusInfo(String promotionStatusInfo) {
    this.promotionStatusInfo = promotionStatusInfo;
  }

  public int getItemTotal() {
    return itemTotal;
  }

  public void setItemTotal(int itemTotal) {
    this.itemTotal = itemTotal;
  }

  public int getIsShowMore() {
    return isShowMore;
  }

  public void setIsShowMore(int isShowMore) {
    this.isShowMore = isShowMore;
  }

  @Override
  public Class<PromotionProductModel> getInnerListClass() {
    return PromotionProductModel.class;
  }


}
