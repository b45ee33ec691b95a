/*
 * Shows a paged list of take-away goods that match a keyword typed into the search field. onCreate
 * sets the first-load flag, lets the base activity build the layout and registers with EventBus.
 * initView binds the views, wires the editor action and sets up the goods adapter and buying view.
 * Pressing send or Enter calls startSearch, which requests a reload with getData(true).
 * onDataPrepare builds the request from the field text and passes the parsed page to
 * executeOnLoadDataSuccess. Cart events refresh the badge, and onDestroy undoes the registration
 * and binding.
 */
package app.zalletix.view.productList;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.model.javabean.productList.TakeAwaySearchConfigBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.shoppingcart.ShoppingCartEvent;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 外卖商品分类搜索
 */
public class TakeAwayGoodsSearchActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {
    @Bind(R.id.ibt_back)
    ImageButton ibtBack;
    @Bind(R.id.title_search_focus_cet)
    ClearEditText titleSearchFocusCet;
    @Bind(R.id.title_search_cet)
    ClearEditText searchCet;
    @Bind(R.id.iv_shop_category)
    ImageView ivShopCategory;
    @Bind(R.id.tv_cart_proCount)
    TextView tvCartProCount;

    /**
     * Holds the search term; onDataPrepare overwrites it with the field text before each request.
     */
    private String keyWord = "";
    /**
     * True until the first response or error arrives. While true, onDataPrepare sends a fixed
     * keyword, and a successful response hides the custom empty view.
     */
    private boolean isFirstLoading = false;//第一次加载提示动态




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        // Set before the base class builds the screen, so a load started during setup takes the
        // first-load path.
        isFirstLoading = true;
        super.onCreate(savedInstanceState, R.layout.activity_takeaway_goods_search, 0);
        // Registered here and unregistered in onDestroy, so refreshShopCartNum gets cart events
        // only while the screen exists.
        EventBus.getDefault().register(this);


    }


    @Override
    public void initView() {
        super.initView();
        // Binding must come before initListener and setShopCarNum, which use the bound searchCet
        // and tvCartProCount.
        ButterKnife.bind(this);
        initEmptyView();
        initListener();
        setShopCarNum();


        TakeAwayGoodsAdapter takeAwayGoodsAdapter = new TakeAwayGoodsAdapter(this);
        initAdapter(takeAwayGoodsAdapter);

        // The buying view shares the list's adapter and receives the current store id as a string.
        TakeAwayBuyingView takeAwayBuyingView = new TakeAwayBuyingView(this, takeAwayGoodsAdapter, "" + SysHelper.getCurrentStoreId(this));
        takeAwayBuyingView.init();

        // The intent keyword is stored, but onDataPrepare replaces it with the search field text.
        keyWord = getIntent().getStringExtra("keyWord");


        getFooterLl().findViewById(R.id.fl_inner).setBackgroundResource(R.color.empty_finish_nodata_bg_color);

    }


    private void initListener() {
        searchCet.requestFocus();

        searchCet.setOnEditorActionListener(onEditorActionListener);
        searchCet.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field makes it focusable again; returning false lets the field
                // handle the touch as usual.
                searchCet.setFocusableInTouchMode(true);
                searchCet.setFocusable(true);
                return false;
            }
        });

    }

    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Accepts either the IME send action or a hardware Enter key-down; event can be null
            // for IME actions, hence the null check.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                searchCet.setFocusable(true);
                searchCet.requestFocus();
                // Empty input starts no search, but the action is still consumed below.
                if (!StringUtils.isEmpty(searchCet.getText().toString())) {
                    startSearch(searchCet.getText().toString().trim());
                }

                // Consumed, so the send action is not replayed as a synthetic Enter key.
                return true;
            }
            return false;
        }
    };

    private void initEmptyView() {
        ((ImageView) findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_search);
        ((TextView) findViewById(R.id.textNoneData)).setText("没找到合适的商品，换个其他词试试吧～");
    }


    private void setShopCarNum() {
        BusinessCommon businessCommon=new BusinessCommon();
        // Fetches the cart count for this business and the current store into the badge; the
        // business id comes from a string resource parsed to int.
        businessCommon.setShopCarNum(this,tvCartProCount, BaseParser.parseInt(getResources().getString(R.string.BUSINESS_ID)), SysHelper.getCurrentStoreId(this));
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // List rows come from the TakeAwayGoodsAdapter given to initAdapter, so this hook supplies
        // none.
        return null;
    }

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        Debug.i("isFirstLoading", isFirstLoading() + "");

        // Each request uses the current field text, not the keyword from the intent.
        keyWord = searchCet.getText().toString();

        final TakeAwaySearchConfigBean bean = new TakeAwaySearchConfigBean();
        bean.setCustomerId(Constants.getCustomerId() + "");
        if (isFirstLoading) {
            bean.setKeyword("NNNNNN");
        } else {
            bean.setKeyword(keyWord);

        }
        // Page index and size come from the base list activity, so paging follows its state.
        bean.setPageIndex(getIndexPage());
        bean.setPageSize(getPageSize());
        bean.setStoreId("" + SysHelper.getCurrentStoreId(this));

        final StandardCallback standardCallback = new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                JsonAnalysis<TakeAwayGoodsBean> jsonAnalysis = new JsonAnalysis<>();
                // Parses the takeAwayItemList array and passes it, with the total count and pull
                // direction, to the base class.
                List<TakeAwayGoodsBean> takeAwayItemList = jsonAnalysis.listFromJson(analysis.getStringFromResult("takeAwayItemList"), TakeAwayGoodsBean.class);
                executeOnLoadDataSuccess(takeAwayItemList, analysis.getTotal(), isDrawDown());


                if (isFirstLoading) {
                    findViewById(R.id.custom_empty_view).setVisibility(View.GONE);
                }
                // Cleared on success and in onError, so later requests send the typed keyword.
                isFirstLoading = false;

            }

            @Override
            public void onError(int type) {
                isFirstLoading = false;
            }
        };

        RequestApi.getInstance().getTakeAwayFormItemListByKeyWord(bean, standardCallback);

    }


    private void startSearch(String word) {

        keyWord = word;
        // setFirstLoading is the base-class setter also read through isFirstLoading(); it is
        // separate from the private isFirstLoading field that onDataPrepare checks.
        setFirstLoading(true);


        // Reloads with isDrawDown true.
        getData(true);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters and unbinds here to match the registration in onCreate and the binding in
        // initView.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        App.clearActivity(this);
    }

    /**
     * Both ids share this handler; the switch routes back to closing the screen and the category
     * icon to the shopping cart.
     */
    @OnClick({R.id.ibt_back, R.id.iv_shop_category})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                this.finishAnimation();
                break;

            case R.id.iv_shop_category:
                UIHelper.startShoppingCart(this);
                break;


        }

    }


    /**
     * 刷新购物车数量
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshShopCartNum(ShoppingCartEvent.RefreshShoppingCartNum event) {
        // Runs on the main thread because it updates the cart badge view.
        setShopCarNum();

    }


}
