/*
 * Banner advertisement module whose inner list entries use BannerAdModel, the class that
 * getInnerListClass reports.
 */
package app.zalletix.view.homepage.tradingAreaModel;

import java.io.Serializable;

/**
 * 功能描述：banner广告轮播
 */
public class AdervertisementModel extends TradingAreaBaseModel<BannerAdModel> implements Serializable {
    @Override
    public Class<BannerAdModel> getInnerListClass() {
        return BannerAdModel.class;
    }
}
