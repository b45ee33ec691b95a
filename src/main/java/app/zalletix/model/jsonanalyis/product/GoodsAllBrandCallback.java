/*
 * Parses a brand list response, shows its brandClassName in an optional title view, then
 * broadcasts ACTION_REFRESH_GOODS_ALL_BRAND. The parsed list and total are read afterwards through
 * the getters, which return null and 0 until onResult has run. Errors are ignored.
 */
package app.zalletix.model.jsonanalyis.product;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.zalletix.model.javabean.productList.GoodsAllBrandBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

public class GoodsAllBrandCallback extends StandardCallback {
	/**
     * 品牌的模型列表
     */
	private List<GoodsAllBrandBean> allBrandModels;
    private TextView title;
    private int total;
    private Activity context;

    public GoodsAllBrandCallback(Activity context, TextView title) {
        super(context);
        this.title=title;
        this.context=context;
    }

	@Override
	public void onResult(BaseAnalysis baseAnalysis) throws Exception {
		total = baseAnalysis.getIntFromResult("total");
		String brandClassName = baseAnalysis.getStringFromResult("brandClassName");
		String brandList = baseAnalysis.getStringFromResult("brandList");
		JsonAnalysis<GoodsAllBrandBean> jsonAnalysis = new JsonAnalysis<GoodsAllBrandBean>();
		allBrandModels = jsonAnalysis.listFromJson(brandList, GoodsAllBrandBean.class);
        // A null title is allowed, and the text update is then skipped.
        if (title != null) {
            StringUtils.setText(title, brandClassName);
        }
		// The broadcast is sent only after allBrandModels and total are set, so a receiver reading
		// the getters sees this response.
		Intent intent = new Intent();
		intent.setAction("ACTION_REFRESH_GOODS_ALL_BRAND");
		context.sendBroadcast(intent);
	}

    @Override
    public void onError(int type) {

    }

	/**
	 * @return the allBrandModels
	 */
	public List<GoodsAllBrandBean> getAllBrandModels() {
		return allBrandModels;
	}

	/**
	 * 描述：获取品牌的总数.
	 * 
	 * @return the total
	 */
	public int getTotal() {
		return total;
	}
	
}
