/*
 * Shows the user's coupons as two swipeable list pages (current and history) under a shared header
 * that slides up as the active list scrolls. The coupon type comes from the launching intent and
 * can be changed from a drop-down popup under the title. Each change pushes the type into both
 * page fragments, sends a refresh broadcast and starts loading. The pages report list and
 * pull-down scrolling back through the ScrollTabHolder callbacks, which this activity turns into a
 * header offset clamped by the current type's maximum. Devices below API 11 re-lay out the header
 * instead of translating it.
 */
package app.zalletix.view.coupon;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.ScrollTabHolder;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.module.common.Debug;

public class VouchersActivity extends RealBaseActivity implements OnClickListener, ScrollTabHolder {
	protected RadioGroup group;
	protected FragmentManager manager;
	protected RadioButton btnNow;
	protected RadioButton btnHistory;
	protected ImageView tab;
	private ImageView tabTed;
	private ViewPager viewPager;
	private ScrollTabPagerAdapter mAdapter;
	private View header;
	/** Header height used for the welfare coupon list */
	private int headerHeight;
	/** Maximum upward translation of the header for the welfare coupon list */
	private int headerTranslationDis;
	/** Header height used for the other coupon lists */
	private int commonHeaderHeight;
	/** Maximum upward translation of the header for the other coupon lists */
	private int commonHeaderTranslationDis;
	/** Header top used when the header is re-laid out instead of translated */
	private int headerTop = 0;
	/** Current pull-down offset reported by the list header */
	private int headerScrollSize = 0;
	/** Devices below API 11 cannot translate views, so the header is re-laid out */
	public static final boolean NEED_RELAYOUT = Integer.valueOf(Build.VERSION.SDK) < 11;

	private TextView title;
	/**
	 * Coupon type shown now: 0 all, 1, 3, 4, or 5 for welfare coupons, whose header is taller. It
	 * holds -2 only until initView reads the intent.
	 */
	private int couponType = -2;
	private RelativeLayout fuHeadViewRl;
	int count = 0;

	/**
	 * Type the screen was opened with; popup choices change couponType but leave this alone, and
	 * both are passed to the fragments.
	 */
	int type = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onCreate(savedInstanceState, R.layout.activity_vouchersnew, R.layout.title_default);
	}

	@Override
	public void initView() {
		super.initView();
		// Loads the header sizes first, because the scroll callbacks clamp against them as soon as
		// the lists report scrolling.
		getHeaderHeight();
		ImageView rightBtn = (ImageView)findViewById(R.id.iv_share);
		rightBtn.setImageResource(R.drawable.ic_details);
		rightBtn.setOnClickListener(this);
		rightBtn.setVisibility(View.VISIBLE);
		title = (TextView) findViewById(R.id.tv_title);
		fuHeadViewRl = (RelativeLayout) findViewById(R.id.rl_fu_head_view);
		findViewById(R.id.tv_fu_active_rule).setOnClickListener(this);
		
		// Must be read before setupPager, since setupPager ends in setType, which hands couponType
		// to both fragments.
		couponType = getIntent().getIntExtra("CouponType",0);
		type = couponType;
		Debug.d(TAG, "------------------setVisiao=-----------------"+type);
		switch(couponType){
			case 0:
				title.setText("全部");
				fuHeadViewRl.setVisibility(View.GONE);
				break;
			case 1:
				title.setText("代金券");
				fuHeadViewRl.setVisibility(View.GONE);
				break;
			case 3:
				title.setText("优惠券");
				fuHeadViewRl.setVisibility(View.GONE);
				break;
			case 4:
				title.setText("礼品券");
				fuHeadViewRl.setVisibility(View.GONE);
				break;
			case 5:
				title.setText("福利券");
				fuHeadViewRl.setVisibility(View.VISIBLE);
				// The string form of a boolean is never empty, so the overview dialog opens
				// exactly when the stored flag is false, and stays hidden once its OK button has
				// stored true.
				boolean isFirstShowFuOverView = PreferencesUtils.getBooleanPreferences(this,"isFirstShowFuOverView");
				Debug.i(TAG,"isFirstShowFuOverView"+isFirstShowFuOverView);
				if(!StringUtils.isEmpty(isFirstShowFuOverView+"") && !isFirstShowFuOverView){
					showFuVouchersOverViewDialog();
				}
				break;
		}

		// Starts the title with the down arrow; it flips to the up arrow only while the type popup
		// is open.
		isShowVoucherTypeDialog(false);

		title.setTextSize(20);
		title.setOnClickListener(this);
		ImageButton backBtn = (ImageButton)findViewById(R.id.ibt_back);
		backBtn.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.pager);
		setupPager();
		group = (RadioGroup)findViewById(R.id.vouchers_group);
		btnNow = (RadioButton)findViewById(R.id.vouchers_now_button);
		// Page 0 starts selected, so its button starts in the highlight colour to match what
		// onPageSelected would set.
		btnNow.setTextColor(getResources().getColor(R.color.main_color));
		btnHistory = (RadioButton)findViewById(R.id.vouchers_history_button);

		// These clicks recolour the buttons and switch the pager; onPageSelected then also sets
		// the checked state and tab indicator.
		btnNow.setOnClickListener(new MyTextViewClick(0));
		btnHistory.setOnClickListener(new MyTextViewClick(1));

		tab = (ImageView)findViewById(R.id.tab_select);
		tabTed = (ImageView)findViewById(R.id.tab_selected);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.ibt_back:
				finishAnimation();
				break;
			case R.id.tv_title:
				// The arrow flips to up here, and the popup's dismiss listener flips it back to
				// down.
				isShowVoucherTypeDialog(true);
				initVouchersTypePopWin();
				break;
			case R.id.tv_fu_active_rule:
				showFuActivityRuleDialog();
				break;
			case R.id.iv_share:
				WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(this);
				webPageHandlePresenter.startCashCouponIntroductionPage();
				break;
		}
	}

	/**
	 * Puts the up arrow (true) or down arrow (false) to the right of the title; bounds must be set
	 * because setCompoundDrawables draws a drawable only within its own bounds.
	 */
	public void isShowVoucherTypeDialog(boolean isShow){
		if(isShow){
			Drawable drawable= getResources().getDrawable(R.drawable.ic_drop_up);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			title.setCompoundDrawables(null,null,drawable,null);
		}else{
			Drawable drawable= getResources().getDrawable(R.drawable.ic_drop_down);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			title.setCompoundDrawables(null,null,drawable,null);
		}
	}

	/**
	 * Shows the welfare coupon activity rules.
	 */
	private void showFuActivityRuleDialog() {
		// The dialog is shown first and its window content then replaced with the rule layout,
		// whose close icon dismisses it.
		AlertDialog ruleDialog = new AlertDialog.Builder(this).create();
		ruleDialog.show();
		ruleDialog.getWindow().setContentView(R.layout.dialog_fu_active_rule);
		ruleDialog.getWindow().findViewById(R.id.iv_fu_rule_close).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ruleDialog.dismiss();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Whatever activity returns a result, both pages reload their data from scratch.
		super.onActivityResult(requestCode, resultCode, data);
		((VouchersListFragment)mAdapter.getItem(0)).onDataPrepare(true);
		((VouchersListHisFragment)mAdapter.getItem(1)).onDataPrepare(true);
	}

	/**
	 * Builds a full-screen popup listing the coupon types, marks the current one and wires each
	 * row to switch the type.
	 */
	private void initVouchersTypePopWin(){
		final View view = LayoutInflater.from(this).inflate(R.layout.item_vouchers_type_list, null);
		final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		// A background drawable is set so that outside touches and the back key can dismiss the
		// popup on older platform versions.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		// Anchored under the title with a 12 dp gap, converted to pixels for the screen density.
		pop.showAsDropDown(title,0, DimensUtil.dpToPixels(this,12));
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				isShowVoucherTypeDialog(false);
			}
		});

		LinearLayout allVouchersLL = (LinearLayout) view.findViewById(R.id.ll_all_vouchers);
		LinearLayout daiVouchersLL = (LinearLayout) view.findViewById(R.id.ll_dai_vouchers);
		LinearLayout youVouchersLL = (LinearLayout) view.findViewById(R.id.ll_you_vouchers);
		LinearLayout liVouchersLL = (LinearLayout) view.findViewById(R.id.ll_li_vouchers);
		LinearLayout fuVouchersLL = (LinearLayout) view.findViewById(R.id.ll_fu_vouchers);
		final TextView allRb = (TextView) view.findViewById(R.id.tv_all_vouchers_type);
		final TextView daiRb = (TextView) view.findViewById(R.id.tv_dai_vouchers_type);
		final TextView youRb = (TextView) view.findViewById(R.id.tv_you_vouchers_type);
		final TextView liRb = (TextView) view.findViewById(R.id.tv_li_vouchers_type);
		final TextView fuRb = (TextView) view.findViewById(R.id.tv_fu_vouchers_type);

		// Any couponType outside 0, 1, 3, 4 and 5 leaves every row unselected.
		switch (couponType){
			case 0:
				allRb.setSelected(true);
				break;
			case 1:
				daiRb.setSelected(true);
				break;
			case 3:
				youRb.setSelected(true);
				break;
			case 4:
				liRb.setSelected(true);
				break;
			case 5:
				fuRb.setSelected(true);
				break;
			default:
				break;
		}
		// Touching the dim area around the list closes the popup without changing the type.
		LinearLayout popwinLayout = (LinearLayout) view.findViewById(R.id.ll_popwin_layout);
		popwinLayout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});


		// One intent is shared by all row listeners; each click overwrites the same three extras
		// before broadcasting, so it always carries the latest choice.
		final Intent intent = new Intent();
		intent.setAction("ACTION_REFRESH_VOUCHERS");
		allVouchersLL.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				allRb.setSelected(true);
				daiRb.setSelected(false);
				youRb.setSelected(false);
				liRb.setSelected(false);
				fuRb.setSelected(false);
				title.setText("全部");
				pop.dismiss();
				// Order matters: couponType is set before setType pushes it into the fragments and
				// before it goes into the broadcast.
				couponType = 0;
				setType();
				intent.putExtra("CouponType",couponType);
				intent.putExtra("indexPage",1);
				intent.putExtra("fromType",1);
				sendBroadcast(intent);
				fuHeadViewRl.setVisibility(View.GONE);
				startLoading();
			}
		});
		daiVouchersLL.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				daiRb.setSelected(true);
				youRb.setSelected(false);
				liRb.setSelected(false);
				fuRb.setSelected(false);
				title.setText("代金券");
				pop.dismiss();
				couponType = 1;
				setType();
				intent.putExtra("CouponType",couponType);
				intent.putExtra("indexPage",1);
				intent.putExtra("fromType",1);
				sendBroadcast(intent);
				fuHeadViewRl.setVisibility(View.GONE);
				startLoading();
			}
		});
		youVouchersLL.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				daiRb.setSelected(false);
				youRb.setSelected(true);
				liRb.setSelected(false);
				fuRb.setSelected(false);
				title.setText("优惠券");
				pop.dismiss();
				couponType = 3;
				setType();
				intent.putExtra("CouponType",couponType);
				intent.putExtra("indexPage",1);
				intent.putExtra("fromType",1);
				sendBroadcast(intent);
				fuHeadViewRl.setVisibility(View.GONE);
				startLoading();
			}
		});
		liVouchersLL.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				daiRb.setSelected(false);
				youRb.setSelected(false);
				liRb.setSelected(true);
				fuRb.setSelected(false);
				title.setText("礼品券");
				pop.dismiss();
				couponType = 4;
				setType();
				intent.putExtra("CouponType",couponType);
				intent.putExtra("indexPage",1);
				intent.putExtra("fromType",1);
				sendBroadcast(intent);
				fuHeadViewRl.setVisibility(View.GONE);
				startLoading();
			}
		});
		fuVouchersLL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				daiRb.setSelected(false);
				youRb.setSelected(false);
				liRb.setSelected(false);
				fuRb.setSelected(true);
				title.setText("福利券");
				pop.dismiss();
				couponType = 5;
				setType();
				intent.putExtra("CouponType", couponType);
				intent.putExtra("indexPage", 1);
				intent.putExtra("fromType", 1);
				sendBroadcast(intent);
				// Choosing welfare coupons shows the overview under the same stored-flag rule as
				// initView, and is the only choice that shows the welfare header row.
				boolean isFirstShowFuOverView = PreferencesUtils.getBooleanPreferences(VouchersActivity.this,"isFirstShowFuOverView");
				if(!StringUtils.isEmpty(isFirstShowFuOverView+"") && !isFirstShowFuOverView){
					showFuVouchersOverViewDialog();
				}
				fuHeadViewRl.setVisibility(View.VISIBLE);
				startLoading();
			}
		});
	}

	/**
	 * Shows the welfare coupon overview until the user confirms it once.
	 */
	public void showFuVouchersOverViewDialog() {
		// Shown first, then given the overview layout and stretched to fill the screen.
		final AlertDialog fuOverViewDialog = new AlertDialog.Builder(VouchersActivity.this).create();
		fuOverViewDialog.show();
		fuOverViewDialog.getWindow().setContentView(R.layout.dialog_fu_over_view);
		fuOverViewDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		fuOverViewDialog.getWindow().findViewById(R.id.iv_fu_over_view_ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Storing true keeps the overview from opening again on later visits or type
				// switches.
				PreferencesUtils.putBooleanPreferences(VouchersActivity.this, "isFirstShowFuOverView", true);
				fuOverViewDialog.dismiss();
			}
		});
	}

	/**
	 * The two offsets are stored negated because they are used as upward translations: a header
	 * may move up to headerTranslationDis, never further.
	 */
	private void getHeaderHeight() {
		headerHeight = getResources().getDimensionPixelSize(R.dimen.max_header_height);
		headerTranslationDis = -getResources().getDimensionPixelSize(R.dimen.header_offset_dis);
		commonHeaderHeight = getResources().getDimensionPixelSize(R.dimen.common_max_header_height);
		commonHeaderTranslationDis = -getResources().getDimensionPixelSize(R.dimen.common_header_offset_dis);
	}


	/**
	 * Creates the pager adapter, registers this activity for the pages' scroll reports and
	 * connects page changes.
	 */
	private void setupPager() {
		header = findViewById(R.id.header);
		mAdapter = new ScrollTabPagerAdapter(getSupportFragmentManager(), this);
		mAdapter.setTabHolderScrollingListener(this);
		// Keeps every cached page alive so the fragments fetched by getItem keep their state when
		// the user swipes away.
		viewPager.setOffscreenPageLimit(mAdapter.getCacheCount());
		viewPager.setAdapter(mAdapter);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		setType();
	}

	/**
	 * Left empty: the activity moves the header itself and does not need to be re-aligned.
	 */
	@Override
	public void adjustScroll(int scrollHeight) {

	}

	/** Set after a page switch so the next scroll event does not move the header */
	private boolean reLocation = false;

	/**
	 * Moves the header in step with the list of the page currently shown.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagerPosition) {
		// Reports from the off-screen page are ignored, so only the visible list drives the
		// header.
		if (viewPager.getCurrentItem() == pagerPosition) {
			// The first report after a page switch comes from the list's own re-alignment and
			// would undo the adjusted position, so it is skipped unless a pull-down is under way.
			if (headerScrollSize == 0 && reLocation) {
				reLocation = false;
				return;
			}
			reLocation = false;
			int temp;
			if(couponType==5){
				temp=headerTranslationDis;
				Debug.d(TAG,"---if----couponType-----" + couponType);
			}else{
				Debug.d(TAG,"---else----couponType-----" + couponType);
				temp=commonHeaderTranslationDis;
			}
			// Example: the list has scrolled 50 px and the limit is -200, so max(-50, -200) gives
			// -50; after 300 px the header stops at -200.
			int scrollY = Math.max(-getScrollY(view), temp);
			if (NEED_RELAYOUT) {
				headerTop = scrollY;
				// Posted so the layout runs after the current pass rather than being overwritten
				// by it.
				header.post(new Runnable() {
					@Override
					public void run() {
						Debug.e("Main", "scorry1=" + headerTop);
						header.layout(0, headerTop, header.getWidth(), headerTop + header.getHeight());
					}
				});
			} else {
				header.setTranslationY(Math.max(scrollY, temp));
			}
		}
	}

	/**
	 * Handles the list's pull-down header: the offset is kept for getScrollY and the header
	 * follows it.
	 */
	@Override
	public void onHeaderScroll(boolean rejust, int scrolly, int pagePos) {
		if (viewPager.getCurrentItem() == pagePos) {
			headerScrollSize = scrolly;
			if (NEED_RELAYOUT) {
				header.post(new Runnable() {
					@Override
					public void run() {
						Debug.e("Main", "scorry=" + -headerScrollSize);
						// On old devices the header is moved by the full pull-down offset, with no
						// clamp.
						header.layout(0, -headerScrollSize, header.getWidth(), -headerScrollSize + header.getHeight());
					}
				});
			} else {
				int temp;
				if(couponType==5){
					Debug.d(TAG,"---if-Math.---couponType-----" + couponType);
					temp=headerTranslationDis;
				}else{
					Debug.d(TAG,"---else-Math.---couponType-----" + couponType);
					temp=commonHeaderTranslationDis;
				}
				// Same clamp as onScroll: a pull of 80 px gives -80, while a pull beyond the limit
				// stops at the type's maximum translation.
				header.setTranslationY(Math.max(-scrolly, temp));
			}
		}
	}


	/**
	 * Estimates how far the list has scrolled, from the first visible child's top,
	 * its position, the row height and the header height.
	 */
	public int getScrollY(AbsListView view) {
		// An empty list has no first child, so its scroll distance counts as 0.
		View c = view.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int top = c.getTop();
		int firstVisiblePosition = view.getFirstVisiblePosition();
		int temp = 0;
		if(couponType==5){
			temp=headerHeight;
			Debug.d(TAG,"---if--fir--couponType-----" + couponType);
		}else{
			temp=commonHeaderHeight;
			Debug.d(TAG,"---else--fir--couponType-----" + couponType);
		}
		int scrollY = 0;
		// Example at row 0: top -30 and no pull-down gives 30.
		if (firstVisiblePosition == 0) {
			scrollY = -top + headerScrollSize;
		} else if (firstVisiblePosition == 1) {
			// Row 0 has left the list; its height is temp less the height of row 1.
			scrollY = -top + temp - c.getHeight();
		} else {
			// Example: row 3 first visible, top -20, row height 100, header 400 gives 20 + 100 +
			// 400 = 520, treating every passed row as tall as the visible one.
			scrollY = -top + (firstVisiblePosition - 2) * c.getHeight() + temp;
		}
		return scrollY;
	}

	/**
	 * Keeps the tab buttons, indicator images and header position in sync with the page being
	 * shown.
	 */
	public class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageSelected(int i) {
			if(i == 0){
				tab.setVisibility(View.VISIBLE);
				tabTed.setVisibility(View.INVISIBLE);
				btnNow.setChecked(true);
				btnHistory.setChecked(false);
				btnNow.setTextColor(getResources().getColor(R.color.main_color));
				btnHistory.setTextColor(getResources().getColor(R.color.dark_text_color));
			}else{
				tabTed.setVisibility(View.VISIBLE);
				tab.setVisibility(View.INVISIBLE);
				btnNow.setChecked(false);
				btnHistory.setChecked(true);
				btnNow.setTextColor(getResources().getColor(R.color.dark_text_color));
				btnHistory.setTextColor(getResources().getColor(R.color.main_color));
			}
			// Flags the next scroll report from the new page to be skipped, see onScroll.
			reLocation = true;
			// Takes the holder at index i, relying on the adapter storing one holder per page in
			// page order.
			SparseArrayCompat<ScrollTabHolder> scrollTabHolders = mAdapter.getScrollTabHolders();
			ScrollTabHolder currentHolder = scrollTabHolders.valueAt(i);
			if (NEED_RELAYOUT) {
				// Tells the new page how much header is still visible so its list can line up
				// under it; for example height 400 at top -150 gives 250.
				currentHolder.adjustScroll(header.getHeight() + headerTop);
			} else {
				currentHolder.adjustScroll((int) (header.getHeight() + header.getTranslationY()));
			}
		}

	}

	/**
	 * Click handler for a tab button that remembers which page (0 or 1) it opens.
	 */
	class MyTextViewClick implements OnClickListener{
		int index = 0;
		public MyTextViewClick(int index){
			this.index = index;
		}
		@Override
		public void onClick(View v) {
			if(index == 0){
				btnNow.setTextColor(getResources().getColor(R.color.main_color));
				btnHistory.setTextColor(getResources().getColor(R.color.dark_text_color));
			}else{
				btnNow.setTextColor(getResources().getColor(R.color.dark_text_color));
				btnHistory.setTextColor(getResources().getColor(R.color.main_color));
			}
			// The page change also triggers onPageSelected, which updates the checked state and
			// indicator.
			viewPager.setCurrentItem(index);
		}
	}

	/**
	 * Pushes the current and the initial coupon type into both page fragments; the casts assume
	 * page 0 holds the current list and page 1 the history list.
	 */
	private void setType() {
		((VouchersListFragment)mAdapter.getItem(0)).setPage(couponType,type);
		((VouchersListHisFragment)mAdapter.getItem(1)).setPage(couponType,type);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts the page statistics, which the matching call in onPause ends under the same page
		// name.
		StatService.onPageStart(this,"我的券列表");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this,"我的券列表");
	}
}
