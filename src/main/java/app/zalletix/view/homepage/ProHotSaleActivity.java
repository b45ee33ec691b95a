/*
 * Shows hot-sale goods in a pull-to-refresh staggered grid with a fixed title and a back button.
 * initView builds a GoodsAdapter on an empty list, then the base class calls onDataPrepare for
 * each page, which requests getHotSaleProductList for getIndexPage() and passes the items parsed
 * from "hotSaleProductList" to executeOnLoadDataSuccess. onResume and onPause pair the
 * MobclickAgent and StatService page calls, and onDestroy hands this activity to
 * RequestApi.cancleAll.
 */
package app.zalletix.view.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.view.GoodsAdapter;
import app.zalletix.view.login.WelcomeActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshStaggeredGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ProHotSaleActivity extends BaseAbsActivity<PullToRefreshStaggeredGridView> implements View.OnClickListener {

	private static final String TAG = "ProNewArrivalActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		App.insertActivity(this);
		super.onCreate(savedInstanceState, R.layout.activity_newarrival, R.layout.title_default2);
	}

	@Override
	protected void viewHandler() {
		super.viewHandler();

	}

	@Override
	public void initView() {
		super.initView();
		((TextView) findViewById(R.id.tv_title)).setText("热卖商品");
		findViewById(R.id.ibt_back).setOnClickListener(this);

		GoodsAdapter adapter = new GoodsAdapter(this);
		adapter.setGoodsType(1);
		ArrayList<GoodsBean> goodsModels = new ArrayList<GoodsBean>();

		// Starts with an empty list; each page then reaches the adapter through
		// executeOnLoadDataSuccess.
		adapter.setModels(goodsModels);
		initAdapter(adapter);
		setFooterViewBgColor(R.color.white);
	}

	@Override
	public void initData() {
		super.initData();

	}

	@Override
	public View onGetView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	protected  void onDataPrepare(final boolean isDrawDown) {
		// No page size is passed here, only the page index; a new callback is made per request and
		// captures the final isDrawDown to decide whether the page replaces the list or adds to
		// it.
		RequestApi.getInstance().getHotSaleProductList(Constants.getCustomerId(), getIndexPage(), new StandardCallback(this) {
			@Override
			public void onResult(BaseAnalysis analysis) {
				List<GoodsBean> newArrivalModels = new ArrayList<GoodsBean>();
				JsonAnalysis<GoodsBean> jsonAnalysis = new JsonAnalysis<GoodsBean>();
				// An empty result leaves the list unchanged and only ends the loading.
				if (!StringUtils.isEmpty(analysis.getResult())) {
					try {
						// The items are read from the "hotSaleProductList" field of the result; a
						// parse exception is printed and executeOnLoadDataSuccess is skipped for
						// that page.
						newArrivalModels = jsonAnalysis.listFromJson(analysis.getStringFromResult("hotSaleProductList"),
								GoodsBean.class);

						executeOnLoadDataSuccess(
								newArrivalModels, analysis.getTotal(), isDrawDown);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					executeOnLoadFinish();
				}
			}

			@Override
			public void onError(int type) {
				// A network failure only ends the refresh indicator.
				pullToRefreshAdapterViewBase
						.onRefreshComplete();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, "热卖商品"); // 统计页面
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		RequestApi.getInstance().cancleAll(this);
		App.clearActivity(this);
	}

	@Override
	protected void restartActivity() {
		Intent intent = new Intent(this, WelcomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
		
		// The customer is loaded again when Constants.cust is null, since the requests use
		// Constants.getCustomerId().
		if (Constants.cust == null) {
			Constants.getCustomer(this);
		}

		StatService.onPageStart(this, "热卖商品"); // 统计页面
	}

	@Override
	public void onClick(View v) {
		// Only the back button is given this listener, so any click here closes the screen.
		finishAnimation();
	}
}
