/*
 * Turns an order-list response into OrderBean items for a pull-to-refresh DataLoader.
 * setDataLoader must be called before any response arrives, because onResult and onError both use
 * it. setDrawDown sets the flag passed along with each page.
 */
package app.zalletix.model.jsonanalyis.order;

import android.app.Activity;
import android.support.v4.app.Fragment;

import app.zalletix.model.javabean.order.OrderBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.DataLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：订单模块的网络回调简单封装
 *
 */
public class OrderCallback extends StandardCallback {
	private DataLoader dataLoader;
	private boolean isDrawDown;
	
	public void setDataLoader(DataLoader dataLoader) {
		this.dataLoader = dataLoader;
	}

	public void setDrawDown(boolean isDrawDown) {
		this.isDrawDown = isDrawDown;
	}

	public OrderCallback(Activity context) {
		super(context);
	}

	public OrderCallback(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void onResult(BaseAnalysis analysis) {
		List<OrderBean> orderBeen = new ArrayList<OrderBean>();
		orderBeen.clear();
		try {
			JsonAnalysis<OrderBean> jsonAnalysis = new JsonAnalysis<OrderBean>();

			// An empty result skips parsing, so the loader still gets an empty list together with
			// the reported total.
			if(!StringUtils.isEmpty(analysis.getResult())) {
				orderBeen = jsonAnalysis.listFromJson(analysis.getStringFromResult("orderList"), OrderBean.class);
			}
			dataLoader.executeOnLoadDataSuccess(orderBeen, analysis.getTotal(), isDrawDown);
		} catch (Exception e) {
			// A parse failure only closes the refresh indicator, so no page is delivered.
			dataLoader.getPullToRefreshAdapterViewBase().onRefreshComplete();
			e.printStackTrace();
		}
	}

    @Override
    public void onError(int type) {
        dataLoader.getPullToRefreshAdapterViewBase().onRefreshComplete();
    }
}
