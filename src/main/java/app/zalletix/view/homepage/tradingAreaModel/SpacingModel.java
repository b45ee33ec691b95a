/*
 * Spacing module whose inner list entries are SpacingViewItemModel; canShow is overridden to
 * return true for every instance.
 */
package app.zalletix.view.homepage.tradingAreaModel;

import java.io.Serializable;

/**
 * 功能描述：间距模块
 */
public class SpacingModel extends TradingAreaBaseModel<SpacingViewItemModel> implements Serializable {

    @Override
    public Class<SpacingViewItemModel> getInnerListClass() {
        return SpacingViewItemModel.class;
    }

    @Override
    public boolean canShow() {
        return true;
    }
}
