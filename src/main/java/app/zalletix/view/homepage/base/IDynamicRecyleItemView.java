/*
 * Contract for a recycler item that hands out its View and is filled from a model with its
 * position and whether it is the last item.
 */
package app.zalletix.view.homepage.base;

import android.view.View;

import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

public interface IDynamicRecyleItemView {

    View getItemView();

    void setModel(TradingAreaBaseModel t , int position , boolean isLastItem);

}
