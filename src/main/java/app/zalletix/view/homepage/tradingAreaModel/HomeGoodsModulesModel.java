/*
 * Goods module of the trading area whose inner list entries are ModularData. On top of the
 * inherited module fields it adds an icon, a title, an advertisement image URL, an item total and
 * a show-more flag. The advertisement height has no field of its own and is stored in the
 * inherited modularHeight, so both height accessors share one value. toString prints the inherited
 * fields and the class's own fields together.
 */
package app.zalletix.view.homepage.tradingAreaModel;

import java.io.Serializable;

/**
 * 功能描述：商品模块
 */
public class HomeGoodsModulesModel extends TradingAreaBaseModel<ModularData> implements Serializable {
    /**
     * 模块的图标
     */
    private String modularIcon;
    /**
     * 模块的主题
     */
    private String modularTitle;

    /*模块的广告图*/
    private String advertisementPicUrl;

    private int itemTotal;

    /**
     * Kept as a raw int flag; this class gives no meaning to its values.
     */
    private int isShowMore;

    public HomeGoodsModulesModel() {
    }

    /**
     * Reads the inherited modularHeight; setting 300 here makes getModularHeight return 300 as
     * well.
     */
    public int getAdvertisementHeight() {
        return super.getModularHeight();
    }

    public void setAdvertisementHeight(int advertisementHeight) {
        this.modularHeight = advertisementHeight;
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
  public Class<ModularData> getInnerListClass() {
        return ModularData.class;
    }

  /**
   * Numeric fields such as itemTotal and isShowMore are also printed inside quotes.
   */
  @Override
  public String toString() {
    return "HomeGoodsModulesModel{" +
        "modularId=" + modularId +
        ", modularType='" + modularType + '\'' +
        ", modularStyle='" + modularStyle + '\'' +
        ", modularHeight='" + modularHeight + '\'' +
        ", modularScale='" + modularScale + '\'' +
        ", modularIcon='" + modularIcon + '\'' +
        ", modularTitle='" + modularTitle + '\'' +
        ", advertisementPicUrl='" + advertisementPicUrl + '\'' +
        ", itemTotal='" + itemTotal + '\'' +
        ", isShowMore='" + isShowMore + '\'' +
        ", modularDataList=" + modularDataList +
        '}';
  }
}
