/*
 * Store hot-news module whose inner list entries are ArticleInfoModel, as getInnerListClass
 * reports.
 */
package app.zalletix.view.homepage.tradingAreaModel;

/**
 * 功能描述：门店热门资讯
 */
public class StoreHotNewsModel extends TradingAreaBaseModel<ArticleInfoModel> {
    @Override
    public Class<ArticleInfoModel> getInnerListClass() {
        return ArticleInfoModel.class;
    }
}
