/*
 * Turns one home-module JSON string into a TradingAreaBaseModel. It reads modularType and
 * modularStyle, lets the subclass pick the target class through setModeleType, and then parses the
 * whole string into that class with JsonAnalysis. The result is null when no class was chosen or
 * when the parsed model's canShow() is false.
 */
package app.zalletix.view.homepage.base;

import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.alibaba.fastjson.JSONObject;
import com.ixsavo.JsonAnalysis;

public abstract class ViewHandleContext {

	public static final int TRADING_AREA = 1;
	public static final int HOME_STORE = 2;

	protected int modularStyle = -1;
	protected Class<? extends TradingAreaBaseModel> clazz = null;

	/**
	 * 设置Model Class 对象
	 * @param modeleType
	 */
	protected abstract void setModeleType(int modeleType);

	public final TradingAreaBaseModel convert(String homeData){
		JSONObject jsonObject = JSONObject.parseObject(homeData);
		int modeleType = jsonObject.getIntValue("modularType");
		// This must be stored before setModeleType runs, because the subclass reads it. fastjson's
		// getIntValue gives 0 for a missing field, so a missing style counts as style 0.
		modularStyle = jsonObject.getIntValue("modularStyle");
		setModeleType(modeleType);
		TradingAreaBaseModel tradingAreaBaseModel = null;
		if (clazz != null) {
			JsonAnalysis<TradingAreaBaseModel> jsonAnalysis = new JsonAnalysis<>();
			jsonAnalysis.setJsonType(1);
			tradingAreaBaseModel = jsonAnalysis.fromJson(homeData, clazz);
			if (!tradingAreaBaseModel.canShow()) {
				tradingAreaBaseModel = null;
			}
		}
		return tradingAreaBaseModel;
	}
}
