/*
 * Chooses the model class for each trading-area module type. ViewHandleContext.convert stores
 * modularStyle before calling it, so the style can split one module type between two model
 * classes.
 */
package app.zalletix.view.homepage.base;

import app.zalletix.view.homepage.tradingAreaModel.AdervertisementModel;
import app.zalletix.view.homepage.tradingAreaModel.HomeGoodsModulesModel;
import app.zalletix.view.homepage.tradingAreaModel.MonthlyRecommendModel;
import app.zalletix.view.homepage.tradingAreaModel.PromotionpListProductModel;
import app.zalletix.view.homepage.tradingAreaModel.QuickEntryModel;
import app.zalletix.view.homepage.tradingAreaModel.SpacingModel;
import app.zalletix.view.homepage.tradingAreaModel.StoreHotNewsModel;

public class TradingAreaViewHandleContext extends ViewHandleContext {

	@Override
	public void setModeleType(int modeleType) {

		// Maps modularType to the model class. Type 3 and unknown types leave clazz null.
		clazz = null;
		switch (modeleType){
			case 0:
				clazz = AdervertisementModel.class;
				break;
			case 1:
				// For example, type 1 with style 3 parses as PromotionpListProductModel, while
				// type 1 with style 2 parses as HomeGoodsModulesModel.
				if (modularStyle == 0 || modularStyle == 3){
					clazz = PromotionpListProductModel.class;
				} else {
					clazz = HomeGoodsModulesModel.class;
				}
				break;
			case 2:
				clazz = QuickEntryModel.class;
				break;
			case 4:
				clazz = StoreHotNewsModel.class;
				break;
			case 5:
				clazz = SpacingModel.class;
				break;
			case 6:
				clazz = MonthlyRecommendModel.class;
				break;
		}
	}
}
