/*
 * Quick-entry module whose inner list entries are QuickEntryItemModel, as getInnerListClass
 * reports.
 */
package app.zalletix.view.homepage.tradingAreaModel;

/**
 * 功能描述：快速入口
 */
public class QuickEntryModel extends TradingAreaBaseModel<QuickEntryItemModel> {

  @Override
  public Class<QuickEntryItemModel> getInnerListClass() {
    return QuickEntryItemModel.class;
  }
}
