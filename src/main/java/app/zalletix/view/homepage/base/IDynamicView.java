/*
 * Contract for a dynamic view that reports its layout id and takes a TradingAreaBaseModel through
 * setData, returning an IDynamicView.
 */
package app.zalletix.view.homepage.base;

import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

public interface IDynamicView{

    /**
     * 获取AdapterLayoutId
     * @return
     */
    int getLayoutId();
    /**
     * 设置数据
     * @param model
     * @return
     */
    IDynamicView setData(TradingAreaBaseModel model);
}
