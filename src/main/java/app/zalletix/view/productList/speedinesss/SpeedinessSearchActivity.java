/*
 * Runs a keyword search over quick-delivery goods, with a saved search history and three sort
 * tabs. A word sent from searchCet or a tapped history row goes through startSearch or setSearch
 * into getData, which asks SpeedinessPresenter for one page. The presenter answers through the
 * IBaseView callbacks, mainly loadDataCommon, which hands the items to SpeedinessGoodsView.
 * getData, the pull-to-refresh listener, the sort tabs and loadDataCommon share the paging and
 * sort fields. History is kept in SqliteUtils per customer only while Constants.cust is set, and a
 * sticky EventBus event refreshes the cart badge.
 */
package app.zalletix.view.productList.speedinesss;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.model.javabean.BaseBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.presenter.productList.brand.SpeedinessPresenter;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.productList.FlowLayout;
import app.zalletix.view.productList.GoodsFooterLayout;
import app.zalletix.view.productList.IBaseView;
import app.zalletix.view.productList.SearchContentAdapter;
import app.zalletix.view.productList.TagAdapter;
import app.zalletix.view.productList.TagFlowLayout;
import app.zalletix.view.shoppingcart.ShoppingCartEvent;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the presenter's view. loadDataCommon receives results, while toast, showProgress,
 * hideProgress and loadDataError are left empty, so errors and progress change nothing on screen.
 */
public class SpeedinessSearchActivity extends BaseActivity implements IBaseView<SpeedinessBean> {

	/**
	 * Intent extra key read in initView. Its boolean, true when the extra is absent, is kept in
	 * isDefault and passed on when the cart opens.
	 */
	public static final String ADDRESSTYPE = "addressType";
	private boolean isDefault;
	@Bind(R.id.pull_to_refresh_recycler_view)
	PullToRefreshRecyclerView mPullToRefreshRecyclerView;
	@Bind(R.id.custom_no_store)
	View noStoreView;
	@Bind(R.id.activity_search_ll)
	LinearLayout searchLl;
	
	@Bind(R.id.search_scrollView)
	ScrollView searchScrollView;
	@Bind(R.id.hot_tv)
	TextView searchHotTv;
	@Bind(R.id.search_flow_layout)
	TagFlowLayout mFlowLayout;
	@Bind(R.id.search_tag_tv)
	TextView searchTagTv;
	@Bind(R.id.activity_search_lv)
	ExactlyListView searchLv;
	
	@Bind(R.id.search_empty)
	View searchEmpty;
	@Bind(R.id.title_search_cet)
	ClearEditText searchCet;
	
	@Bind(R.id.title_search_focus_cet)
	ClearEditText focusCet;

	@Bind(R.id.ibt_back)
	ImageButton ibtBack;
	@Bind(R.id.title_search_cancel_tv)
	TextView tvCancel;
	
	@Bind(R.id.line)
	View lineV;
	@Bind(R.id.head_search_price_sort_drawable_iv)
	ImageView priceSortIv;
	@Bind(R.id.head_search_ordinary_sort_btn)
	TextView defaulText;
	@Bind(R.id.head_search_saling_sort_btn)
	TextView salingText;
	@Bind(R.id.head_search_price_sort_btn)
	TextView priceText;
	@Bind(R.id.tv_cart_proCount)
	TextView tvCartProCount;
	@Bind(R.id.iv_shopping_rl)
	RelativeLayout shoppingLayout;
	
	/**
	 * 搜索历史 adapter
	 */
	private SearchContentAdapter searchContentAdapter;
    private List<String> hotTitles = new ArrayList<>();
    
    /**
     * 搜索历史列表底部（清空历史）
     */
    private View searchListFooterView;
	private SpeedinessPresenter presenter;
	private RecyclerView refreshableView;
	/**
	 * Rows per page. The pull-up check assumes this equals the page size that getData sends, which
	 * is written there as the literal "20".
	 */
	private static final int pageSize = 20;

	// orderTypes对应的option id
	private int[] orderTypes = new int[] {0,1,3};
	/**
	 * sortBtnIds is parallel to orderTypes: the button at index i selects orderTypes[i], so
	 * ordinary sort sends 0, sales sort 1 and price sort 3. Both arrays must keep the same length
	 * and order.
	 */
	private int[] sortBtnIds = new int[]{R.id.head_search_ordinary_sort_btn,R.id.head_search_saling_sort_btn,R.id.head_search_price_sort_btn};
	private boolean isSortPriceFirstClick = true; // 价格的option是否是第一次点击
	private SpeedinessGoodsView goodsView;

	private int indexPage = 1; // 当前第几页
	private int total =0; // 总条数
	private int orderType = 0; // 排序方式，先默认
	private int orderTypeIndex = 0; // 价格排列方向
	private String jsonItemCategoryId=""; // 分类条件json
	
	
	/**
	 * 搜索关键词
	 */
	private String keyWord;
	// 是否为刷新（非加载更多）
	private boolean isDown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.insertActivity(this);
		super.onCreate(savedInstanceState, R.layout.activity_speediness_search, 0);
	}
	
	/**
	 * ButterKnife.bind must come before initSearchBar and initRcyView, which use bound views.
	 * Because the cart-count subscriber is sticky, registering with EventBus here also delivers
	 * the last RefreshShoppingCartNum event at once.
	 */
	@Override
	public void initView() {
		super.initView();
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);

		Intent intent = getIntent();
		if (intent != null) {
			isDefault = intent.getBooleanExtra(ADDRESSTYPE,true);
		}

		initSearchBar();
		initRcyView();
		if (presenter == null) {
			presenter = new SpeedinessPresenter(this, this);
		}
		jsonItemCategoryId = getJsonItemCategoryId();
		tvCancel.setVisibility(View.GONE);
		ibtBack.setVisibility(View.VISIBLE);
		searchCet.setOnEditorActionListener(onEditorActionListener);
		// The history list is shown whenever the search box gains focus; losing focus changes
		// nothing here.
		searchCet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				Debug.d(TAG, "onFocusChange="+v + ";="+hasFocus);

				if (hasFocus) {
					showSearchContent();
				} 
			}
		});
		
		// Tapping the box shows history even when it already has focus, where the focus listener
		// would not fire. Returning false lets the EditText still handle the touch itself.
		searchCet.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Debug.d(TAG, "onFocusChange event if="+event.getAction());
					showSearchContent();
				}
				searchCet.setFocusableInTouchMode(true);
	            Debug.d(TAG, "onFocusChange event if---------------->="+event.getAction());

				searchCet.setFocusable(true);
				return false;
			}
		});
		
		searchCet.requestFocus();
	}
	
	/**
	 * Builds the history ListView: a footer row with a clear-history button, then the adapter,
	 * whose row clicks go to onClickListener.
	 */
	private void initSearchBar() {
		// 搜索历史列表底部的清空按钮
		searchListFooterView = getLayoutInflater().inflate(R.layout.item_searchclear, null);
		View searchclear = searchListFooterView.findViewById(R.id.ll_searchclear); // 删除历史记录item
		searchclear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The rows in memory are cleared first so the list empties even for a guest, whose
				// history is not stored. showSearchContent then reloads, finds no rows, and hides
				// the footer and the history label.
				searchContentAdapter.clear();
				if (Constants.cust != null) {
					SqliteUtils.getInstance(SpeedinessSearchActivity.this).clearSpeedinessSearchHistory(Constants.getCustomerId());
				}
				showSearchContent();
			}
		});
		
		// The footer is added before setAdapter, the order that ListView requires on older Android
		// versions.
		searchLv.addFooterView(searchListFooterView);
		searchContentAdapter = new SearchContentAdapter(this);
		searchContentAdapter.setOnClickListener(onClickListener);
		searchLv.setAdapter(searchContentAdapter);
		
	}
	/**
	 * Used by the history row click. It puts the word into the box and moves focus to focusCet, so
	 * searchCet loses focus and a later focus can show history again. It then loads page one. The
	 * caller records the word in history.
	 */
	private void setSearch(String key) {
		keyWord = key;
		searchCet.setText(keyWord);
		focusCet.requestFocus();
		setFirstLoading(true);
		getData(true);
	}
	
	/**
	 * 点击搜索的时候调用
	 * 
	 * @param word
	 */
	private void startSearch(String word) {
		// Records the word for a logged-in customer before searching. setSearch differs: it leaves
		// the recording to its caller and also writes the word into the box.
		if (Constants.cust != null) {
			SqliteUtils.getInstance(SpeedinessSearchActivity.this).insertSearchSpeedinessHistory(word, Constants.getCustomerId());
		}
		keyWord = word;
		// 第一次,清楚上次的加载的数据
		setFirstLoading(true);
		getData(true);
	}
	
	@Override
	public void initData(){
		super.initData();
		setShopCarNum();
	}
	
	private void setShopCarNum() {
		BusinessCommon comm = new BusinessCommon();
		comm.setShopCarNum(this,tvCartProCount,BaseParser.parseInt(getResources().getString(R.string.BUSINESS_ID)),BaseParser.parseInt(Constants.cust.getGuideBean().getStoreId()),16,3);
	}
	
	/**
	 * 接受EventBus，购物车商品总数量
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(ShoppingCartEvent.RefreshShoppingCartNum event) {
		if (event.refreshShoppingCartNum) {
			setShopCarNum();
		}
	}
	
	private void getHotWord() {
        // 获取热门搜索词
        RequestApi.getInstance().getHotSearchWordList(Constants.getCustomerId(), SysHelper.getCurrentStoreId(this), new StandardCallback(this) {
            @Override
            public void onError(int errorCode) {
            	
            }

            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            	Debug.d(TAG, "Hot baseAnalysis="+baseAnalysis);
            	JSONObject json= baseAnalysis.getJsonObjectResult();
				JSONArray words = json.getJSONArray("hotSearchWordList");
				for(int i = 0; i < words.length();i++){
					JSONObject hotWordObj = (JSONObject) words.get(i);
					String hotWord =  hotWordObj.getString("hotSearchWord");
					hotTitles.add(hotWord);
				}
				setFlowLayoutData();
				showSearchContent();
            }
        });
    }
	
	private void initRcyView() {
		 refreshableView = mPullToRefreshRecyclerView.getRefreshableView();

		mPullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(this));
		goodsView = new SpeedinessGoodsView(this, null, refreshableView);

		mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				Debug.d(TAG, "GetQuickDeliveryItemList 下拉刷新");
				indexPage = 1;
				getData(true);
				// onRefreshComplete runs right after the request is sent, not when the data
				// arrives. loadDataCommon calls it again when the page lands.
				mPullToRefreshRecyclerView.onRefreshComplete();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				// More pages exist while the rows already requested are fewer than total. With
				// total 45, page 2 covers 40 rows, so page 3 loads; page 3 covers 60 rows, so no
				// further request is made.
				if (indexPage * pageSize < total) {
					indexPage++;
					getData(false);
				}
				mPullToRefreshRecyclerView.onRefreshComplete();
				Debug.d(TAG, "GetQuickDeliveryItemList 上拉加载indexPage="+indexPage +";total="+total);

			}
		});

	}
	
	/**
	 * Builds the category filter sent with every request: one CategoryInfo entry whose three
	 * category ids are all "0". It is computed once, in initView.
	 */
	private String getJsonItemCategoryId() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("{\"CategoryInfo\":[{\"FirstCategoryId\":\"0\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\"}]}");
		Debug.d(TAG, "GetNewSearchProductListByKeyword stringBuffer="+stringBuffer.toString());
		return stringBuffer.toString();
	}
	
	
	/**
	 * Each request hides history and the keyboard, records in isDown whether it is a refresh (for
	 * loadDataCommon), and restarts at page 1 on a refresh. All numbers go to the presenter as
	 * strings. keyWord is still null if a sort tab is pressed before any search.
	 */
	private void getData(boolean downLoad) {
		hideSearchContent();
		isDown = downLoad;
		if (downLoad) {
			indexPage = 1;
		}
		Debug.d(TAG, "GetQuickDeliveryItemList indexPage ==>"+indexPage+";orderType="+orderType+";orderTypeIndex="+orderTypeIndex+";jsonItemCategoryId="+jsonItemCategoryId);
		presenter.getQuickDeliveryItemList(""+indexPage, "20", ""+orderType, ""+orderTypeIndex, jsonItemCategoryId, keyWord);
	}
	
	/**
	 * ButterKnife.unbind nulls the bound fields and EventBus.unregister stops cart events, ending
	 * the registration made in initView.
	 */
	@Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        
        
        App.clearActivity(this);
    }
	
	@Override
	public void toast(String msg, int requestTag) {
		
	}

	@Override
	public void showProgress(int requestTag) {
	}

	@Override
	public void hideProgress(int requestTag) {
	}

	@Override
	public void loadDataError(Throwable tr , int requestTag) {
		
	}

	/**
	 * Shows the result list and hides the no-store view before looking at data. For a non-null
	 * bean, total is updated first so the pull-up check sees it. A non-empty list goes to
	 * goodsView with the isDown of the last getData, and an empty list swaps the results for
	 * noStoreView. A null bean skips onRefreshComplete.
	 */
	@Override
	public void loadDataCommon(SpeedinessBean data) {
		noStoreView.setVisibility(View.GONE);
		mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
		Debug.d(TAG, "GetQuickDeliveryItemList JsonItemCategoryId value="+data);
		if (data != null) {
			total = data.getTotal();
			List<TakeAwayGoodsBean> itemList = data.getItemList();
			Debug.d(TAG, "GetQuickDeliveryItemList GetTakeAwayFormItemList= >"+ (itemList != null ? itemList.size() : 0));
			
			if (itemList != null) {
				if (itemList.size() > 0) {
					mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);

					goodsView.setData(itemList, isDown, total);
				} else {
					noStoreView.setVisibility(View.VISIBLE);
					mPullToRefreshRecyclerView.setVisibility(View.GONE);
				}
			}

			mPullToRefreshRecyclerView.onRefreshComplete();
		}
	}

	/**
	 * Only the back button is routed here; it closes the screen through the base class's
	 * finishAnimation.
	 */
	@OnClick({ R.id.ibt_back})
	void onClick(View view) {
		switch (view.getId()) {
		case R.id.ibt_back:
			finishAnimation();
			break;
		default:
			break;
		}
	}
	
    /**
     * Searches on the keyboard's send action or on a hardware Enter press, counting only the
     * key-down so one press searches once. Empty text runs no search, but both paths hide the
     * history and empty views. Any other action returns false so the default handling still runs.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        	Debug.d(TAG, "onFocusChange onEditorAction1:"+actionId+";tv="+ v.getId()+";tag"+ v.getTag());
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            	searchCet.setFocusable(true);
            	searchCet.requestFocus();
            	if (!StringUtils.isEmpty(searchCet.getText().toString())) {
            		startSearch(searchCet.getText().toString().trim());
				}
            	allHide();
            	// Consumed, so the send action is not replayed as a synthetic Enter key.
            	return true;
            }
            allHide();
            return false;
        }
    };
    
    private void keyBoradHandler(View v) {
		InputMethodManager mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		  mImm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}
    
	private void hideSoftInputFromWindow() {
		InputMethodManager imm = (InputMethodManager) searchCet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(searchCet.getApplicationWindowToken(), 0);
		}
	}
	
    // 显示搜索内容的listview
    private void showSearchContent() {
      // Shows history in place of the results container. For a logged-in customer the rows are
      // reloaded from the database each time; a guest keeps what the adapter already holds. The
      // clear footer and the history label appear only when at least one row exists.
      searchScrollView.setVisibility(View.VISIBLE);
      searchLv.setVisibility(View.VISIBLE); // 显示历史搜索
      searchLl.setVisibility(View.GONE);
  
      if (Constants.cust != null) {
          ArrayList<BaseBean> baseBeen = SqliteUtils.getInstance(this).getSearchSpeedinessHistory(Constants.getCustomerId());
          searchContentAdapter.setData(baseBeen);
      }
      
      if (searchContentAdapter.getData() != null && searchContentAdapter.getData().size() > 0) {
          searchListFooterView.setVisibility(View.VISIBLE);
          searchEmpty.setVisibility(View.GONE);
          searchTagTv.setVisibility(View.VISIBLE);
      } else {
          searchTagTv.setVisibility(View.GONE);
          searchListFooterView.setVisibility(View.GONE);
      }
    }
    
    private void hideSearchContent() {
    	// Runs at the start of every getData, so each search or page load returns the screen to
    	// the results container and closes the keyboard.
    	searchLv.setVisibility(View.GONE);
    	searchLl.setVisibility(View.VISIBLE);
    	hideSoftInputFromWindow();
    }
    
    private void showEmpty() {
    	searchLl.setVisibility(View.VISIBLE);
    	searchEmpty.setVisibility(View.VISIBLE);
    	searchScrollView.setVisibility(View.GONE);
    }
    
    // 隐藏空视图
    private void hideEmpty(){
    	searchEmpty.setVisibility(View.GONE);
    	searchScrollView.setVisibility(View.VISIBLE);
    }
    
    private void allHide() {
    	searchEmpty.setVisibility(View.GONE);
    	searchScrollView.setVisibility(View.GONE);
    }
    
    
    /**
     * 设置热门搜索下面的流式布局的数据
     */
    private void setFlowLayoutData() {
		  if(hotTitles.size() > 0){
			  showFlowLayout();
	          mFlowLayout.setAdapter(new TagAdapter<String>(hotTitles) {
              @Override
              public View getView(TagFlowLayout parent, int position, String title) {
                  Debug.d(TAG, "width=16843097");
                  TextView tv = null;
                  
                  if (title.length() >= 16843097) {
                      title = title.substring(0, android.R.attr.ems) + "...";
                  }
                  tv = (TextView) getLayoutInflater().inflate(R.layout.item_flow_layout, mFlowLayout, false);
                  ShapeUtil.getInstance().setInnerTextColorStroke(tv);
                  tv.setText(title);
                  return tv;
              }
          });

          mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
              @Override
              public boolean onTagClick(View view, int position, FlowLayout parent) {
                  String word = hotTitles.get(position);
                  if (Constants.cust != null) {
                      SqliteUtils.getInstance(SpeedinessSearchActivity.this).insertSearchSpeedinessHistory(word, Constants.getCustomerId());
                  }
                  setSearch(word);
                  allHide();
                  
                  return true;
              }
          });
		  }else {
			  hideFlowLayout(); 
		  }
    }
    
    private void hideFlowLayout() {
		searchHotTv.setVisibility(View.GONE);
		lineV.setVisibility(View.GONE);
		mFlowLayout.setVisibility(View.GONE);
    }
    
    private void showFlowLayout() {
      searchHotTv.setVisibility(View.GONE);
      lineV.setVisibility(View.GONE);
      mFlowLayout.setVisibility(View.GONE);
    }
	
    /**
     * 点击搜索历史
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Reads the row position stored on the clicked view under tag_position, saves that
            // entry in history again, and then searches for it. The history and empty views are
            // hidden even when no item is found at that position.
            int position = (Integer) v.getTag(R.id.tag_position);
            BaseBean baseBean = searchContentAdapter.getItem(position);
            if (baseBean != null) {
                String content = baseBean.getContent();
                if (Constants.cust != null) {
                    SqliteUtils.getInstance(SpeedinessSearchActivity.this).insertSearchSpeedinessHistory(content, Constants.getCustomerId());
                }
                setSearch(content);
            }
            allHide();
        }
    };
	
	@OnClick({ R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn, R.id.head_search_price_sort_btn})
	public void onTabClick(View v) {
		// Switching tabs reloads from page 1. The clicked tab turns red and the others go back to
		// the normal color, while the loop sets orderType from orderTypes at the clicked tab's
		// index. Every id in sortBtnIds must be a TextView for the casts.
		setFirstLoading(true);
		int id = v.getId();
		((TextView) v).setTextColor(Color.parseColor("#f94d4d"));
		for (int i = 0; i < sortBtnIds.length; i++) {
			if (id == sortBtnIds[i]) {
				orderType = orderTypes[i];
			} else {
				((TextView) findViewById(sortBtnIds[i])).setTextColor(getResources().getColor(R.color.normal_text_color));
			}
		}

		// Leaving the price tab hides its arrow and resets the first-click flag. orderTypeIndex
		// keeps its last value and is still sent with the other sorts.
		if (id != R.id.head_search_price_sort_btn) {
			isSortPriceFirstClick = true;
			priceSortIv.setVisibility(View.GONE);
		}

		// The first price click only shows the arrow and keeps the current direction; each later
		// click flips it. Starting at 0, one click sends 3 with 0, a second click sends 1 with the
		// ascending arrow, and a third sends 0 with the falling arrow.
		if (id== R.id.head_search_price_sort_btn) {
			priceSortIv.setVisibility(View.VISIBLE);
			// 价格。判断升降序
			if (isSortPriceFirstClick) {
				isSortPriceFirstClick = false;
			} else {
				if (orderTypeIndex == 0) {
					orderTypeIndex = 1;
					priceSortIv.setImageResource(R.drawable.btn_ascending);
				} else {
					orderTypeIndex = 0;
					priceSortIv.setImageResource(R.drawable.btn_falling);
				}
			}
		}

		getData(true);

	}
	
	
	/**
	 * Opens the cart with the isDefault flag read from the launching intent.
	 */
	@OnClick(R.id.iv_shopping_rl)
	void onCarClick(View view) {
		UIHelper.startShoppingCart(this, isDefault, true, 1);

	}
}
