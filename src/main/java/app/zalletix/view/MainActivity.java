package app.zalletix.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.core.Constants;
import app.zalletix.event.RefreshMessageNumEvent;
import app.zalletix.event.RefreshShoppingCartNumEvent;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.centerpage.CenterHomeFragment;
import app.zalletix.view.customer.MeFragment;
import app.zalletix.view.found.FoundNewFragment;
import app.zalletix.view.homepage.ProductsClassifyFragment;
import app.zalletix.view.newIndex.view.NewIndexFragment;
import app.zalletix.view.shoppingcart.ModityShopCartFragment;
import app.zalletix.view.shoppingcart.HMBotomEvent;
import app.zalletix.view.shoppingcart.ShoppingCartEvent;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：底部 5 个 tab（0 首页、1 商品、2 商圈或发现、3 购物车、4 我的），购物车 tab 显示购物车数量
 */
public class MainActivity extends RealBaseActivity implements View.OnClickListener {
	/** 打开时选中的 tab（int） */
	public static final String INTENTPARAMS_SELECTTAB = "INTENTPARAMS_SELECTTAB";
	/** 进入（或回到）主页时显示的 tab */
	public static int lastTabCurrent = 0;

	private int[] tabIds = {R.id.tab_home, R.id.tab_goods, R.id.mIvTradingArea, R.id.tab_shop_cart, R.id.tab_me};
	private Fragment[] fragments = new Fragment[tabIds.length];
	private int currentTab = -1;
	private TextView shopCartNumTv;
	private TextView messageNumTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onCreate(savedInstanceState, R.layout.activity_main, 0);
	}

	@Override
	public void initView() {
		super.initView();
		for (int id : tabIds) {
			findViewById(id).setOnClickListener(this);
		}
		if (!SysHelper.isToGetShowBusinessCircleOrFound()) {
			((TextView) findViewById(R.id.mIvTradingArea)).setText("发现");
		}
		shopCartNumTv = (TextView) findViewById(R.id.tv_shop_cart_num);
		messageNumTv = (TextView) findViewById(R.id.tv_message_num);
		IntentFilter filter = new IntentFilter(StringConstantUtils.ACTION_TO_HOME_FRAGMENT);
		filter.addAction(StringConstantUtils.ACTION_TO_GOODS_FRAGMENT);
		filter.addAction(StringConstantUtils.ACTION_REFRESH_MAINACTIVITY);
		setIntentFilter(filter);
		setCurrentTab(getIntent().getIntExtra(INTENTPARAMS_SELECTTAB, lastTabCurrent));
		EventBus.getDefault().register(this);
	}

	@Override
	public void initData() {
		super.initData();
		refreshShopCartNum();
		refreshMessageNum();
		// 定位：得到的位置供发现页、附近门店等使用
		SysHelper.initLocation(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		setCurrentTab(intent.getIntExtra(INTENTPARAMS_SELECTTAB, lastTabCurrent));
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabIds.length; i++) {
			if (tabIds[i] == v.getId()) {
				setCurrentTab(i);
			}
		}
	}

	public int getCurrentTab() {
		return currentTab;
	}

	/**
	 * 显示第 tab 个 tab（0 至 4），首次显示时创建它的 Fragment
	 */
	public void setCurrentTab(int tab) {
		if (tab < 0 || tab >= tabIds.length || tab == currentTab) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// On the first call after recreation the restored tab fragments are found by tag and hidden.
		if (currentTab < 0) {
			for (int i = 0; i < fragments.length; i++) {
				fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
				if (fragments[i] != null) {
					transaction.hide(fragments[i]);
				}
			}
		}
		if (currentTab >= 0 && fragments[currentTab] != null) {
			transaction.hide(fragments[currentTab]);
		}
		if (fragments[tab] == null) {
			fragments[tab] = newTabFragment(tab);
			transaction.add(R.id.main_content, fragments[tab], "tab" + tab);
		} else {
			transaction.show(fragments[tab]);
		}
		transaction.commitAllowingStateLoss();
		for (int i = 0; i < tabIds.length; i++) {
			findViewById(tabIds[i]).setSelected(i == tab);
		}
		currentTab = tab;
		lastTabCurrent = tab;
	}

	/**
	 * 第 tab 个 tab 的 Fragment；第 2 个 tab 按 R.string.isToGetShowBusinessCircleOrFound 显示商圈或发现
	 */
	private Fragment newTabFragment(int tab) {
		switch (tab) {
			case 0:
				return new NewIndexFragment();
			case 1:
				return new ProductsClassifyFragment();
			case 2:
				return SysHelper.isToGetShowBusinessCircleOrFound() ? new CenterHomeFragment() : new FoundNewFragment();
			case 3:
				return new ModityShopCartFragment();
			default:
				return new MeFragment();
		}
	}

	@Override
	public void onReceiveBroadCast(Context context, Intent intent) {
		super.onReceiveBroadCast(context, intent);
		String action = intent.getAction();
		if (StringConstantUtils.ACTION_TO_HOME_FRAGMENT.equals(action)) {
			setCurrentTab(0);
		} else if (StringConstantUtils.ACTION_TO_GOODS_FRAGMENT.equals(action)) {
			setCurrentTab(1);
		} else if (StringConstantUtils.ACTION_REFRESH_MAINACTIVITY.equals(action)) {
			setCurrentTab(lastTabCurrent);
			refreshShopCartNum();
			refreshMessageNum();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(HMBotomEvent event) {
		setCurrentTab(event.getTab());
	}

	/** 购物车"去逛逛"：回到首页 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(ShoppingCartEvent.ToMainFragment event) {
		EventBus.getDefault().removeStickyEvent(event);
		if (event.toMainFlag) {
			setCurrentTab(0);
		}
	}

	/** 购物车 eventType 22（去逛逛）：回到首页 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(ShoppingCartEvent event) {
		if (event.getParams() != null && Integer.valueOf(22).equals(event.getParams().get(ShoppingCartEvent.eventType))) {
			EventBus.getDefault().removeStickyEvent(event);
			setCurrentTab(0);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RefreshShoppingCartNumEvent event) {
		refreshShopCartNum();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RefreshMessageNumEvent event) {
		refreshMessageNum();
	}

	/**
	 * 购物车 tab 上的数量（超过 99 显示 99+）
	 */
	private void refreshShopCartNum() {
		if (!Constants.hasLogined()) {
			shopCartNumTv.setVisibility(View.GONE);
			return;
		}
		String storeId = Constants.cust.getGuideBean() == null ? "0" : Constants.cust.getGuideBean().getStoreId();
		RequestApi.getInstance().getShopCartCount("" + Constants.getCustomerId(), Constants.getBusinessId(), storeId,
				new StandardCallback(this, false, false) {
					@Override
					public void onResult(BaseAnalysis analysis) throws Exception {
						showNum(shopCartNumTv, analysis.getIntFromResult("num"));
					}

					@Override
					public void onError(int type) {
					}
				});
	}

	/**
	 * "我的" tab 上的未读消息数
	 */
	private void refreshMessageNum() {
		if (!Constants.hasLogined()) {
			messageNumTv.setVisibility(View.GONE);
			return;
		}
		RequestApi.getInstance().getGetUnReadMessageNum(Constants.getCustomerId(), new StandardCallback(this, false, false) {
			@Override
			public void onResult(BaseAnalysis analysis) throws Exception {
				showNum(messageNumTv, analysis.getIntFromResult("num"));
			}

			@Override
			public void onError(int type) {
			}
		});
	}

	private void showNum(TextView numTv, int num) {
		numTv.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
		numTv.setText(num > 99 ? "99+" : String.valueOf(num));
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
