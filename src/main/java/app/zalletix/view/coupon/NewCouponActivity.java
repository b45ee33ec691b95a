/*
 * A coupon list screen with two tabs, current and history, each a fragment paged by a ViewPager.
 * The title text doubles as a type filter: tapping it opens a drop-down PopupWindow, whose choice
 * is posted as a sticky CouponEvent. onEvent receives that event, sets mCouponType and redraws the
 * toolbar. The starting type and a flag that locks the filter come from intent extras in initView.
 * A SendCouponEvent reloads both fragments and moves to the history page.
 */
package app.zalletix.view.coupon;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.event.SendCouponEvent;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.HMBottomTabSwitch;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseAbsFragment;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 优惠券页
 */
public class NewCouponActivity extends RealBaseActivity {


    /**
     * These are parallel lists: the title at index i labels the fragment at index i.
     * initTabAndViewPager fills each with exactly two entries.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    private HMBottomTabSwitch hmBottomTabSwitch;
    @Bind(R.id.tv_title)
    TextView mToolbarTitle;
    @Bind(R.id.advisement_rl)
    RelativeLayout mAdvisementRl;
    @Bind(R.id.iv_share)
    ImageView mRightBtn;

    private PopupWindow mPopup;
    /**
     * Label i matches type code mCouponTypes[i], so label 2 maps to code 3. No code 2 is offered.
     */
    private String[] mCouponTypeStrs = {"全部", "代金券", "优惠券", "礼品券", "福利券"};

    private int mCouponType;              //初始选中状态
    private int mOnlyFuCouponType;        //为1时禁用券类型选择菜单
    private int[] mCouponTypes = {0, 1, 3, 4, 5};   //对应菜单的列表项(券类型)代号 CouponType
    LinearLayout hm_bottom_tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_new_coupon, R.layout.title_default);
    }

    @Override
    public void initView() {
        // Views are bound before registering because a sticky CouponEvent posted earlier can be
        // delivered during register. That delivery runs initToolbar, which touches the bound
        // views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        super.initView();
        // The extras are read after registration, so they replace any type set by a sticky event
        // delivered during register.
        mCouponType = getIntent().getIntExtra("couponType", 0);
        mOnlyFuCouponType = getIntent().getIntExtra("onlyFuCouponType", 0);
        initToolbar();
        initTabAndViewPager();

        // With the filter locked, the title is disabled so its click subscription receives no
        // clicks. The drop-down icon that initToolbar just set is removed.
        if (mOnlyFuCouponType == 1) {
            //禁用标题的类型选择并去掉下拉图标
            mToolbarTitle.setEnabled(false);
            mToolbarTitle.setCompoundDrawables(null, null, null, null);
        }
        bindEvent();
    }


    private void bindEvent() {
        // throttleFirst passes the first click and drops further clicks for 500 ms, so a double
        // tap opens the page or menu once.
        RxView.clicks(mRightBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(NewCouponActivity.this);
                        webPageHandlePresenter.startCashCouponIntroductionPage();
                    }
                });
        RxView.clicks(mToolbarTitle)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showCouponTypeSelectMenu();
                    }
                });

        RxView.clicks(findViewById(R.id.ibt_back))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        dismissCouponTypeSelectMenu();
                        finishAnimation();
                    }
                });

        RxView.clicks(findViewById(R.id.fu_activity_rule_tv))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showFuActivityRuleDialog();
                    }
                });

    }


    private void initTabAndViewPager() {

        mTitles.add("当前");
        mTitles.add("历史");
        mFragments.add(new NewCurrentCouponFragment());
        mFragments.add(new NewHistoryCouponFragment());

        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // pager's adapter.
        NewCouponFragmentAdapter adapter = new NewCouponFragmentAdapter(getSupportFragmentManager(),
                mTitles, mFragments);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private void initToolbar() {
        // Codes 0, 1, 3, 4 and 5 set the matching title. Any other code leaves the current title
        // text unchanged.
        switch (mCouponType) {
            case 0:
                mToolbarTitle.setText("全部");
                break;
            case 1:
                mToolbarTitle.setText("代金券");
                break;
            case 3:
                mToolbarTitle.setText("优惠券");
                break;
            case 4:
                mToolbarTitle.setText("礼品券");
                break;
            case 5:
                mToolbarTitle.setText("福利券");
                break;
            default:
                break;
        }
        // Every call resets the arrow to the down state. The rule banner is shown only for code 5.
        showCouponTypeDialog(false);
        if (mCouponType == 5) {
            //显示福利券活动规则详情
            mAdvisementRl.setVisibility(View.VISIBLE);
        } else {
            mAdvisementRl.setVisibility(View.GONE);
        }

        // The right button shows a details icon, and bindEvent makes it open the cash coupon
        // introduction page.
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setImageResource(R.drawable.ic_details);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * 切换标题下拉图标
     *
     * @param isShow 菜单是否展开
     */
    public void showCouponTypeDialog(boolean isShow) {
        if (isShow) {
            // setCompoundDrawables uses the drawable's existing bounds, so the bounds are set to
            // its minimum size first; otherwise the icon would have no size.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_drop_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mToolbarTitle.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_drop_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mToolbarTitle.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the type menu when it is open and finishes the screen only when no menu is
        // showing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPopup != null && mPopup.isShowing()) {
                dismissCouponTypeSelectMenu();
            } else {
                finishAnimation();
            }
        }
        return true;
    }

    private void showFuActivityRuleDialog() {
        // show() comes first so the layout set afterwards replaces the content AlertDialog
        // installs when it is shown. The close view is then looked up in the dialog's window.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setContentView(R.layout.dialog_fu_active_rule);
        dialog.getWindow().findViewById(R.id.iv_fu_rule_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Because the subscription is sticky, a CouponEvent posted before this activity registered is
     * still delivered at registration. It runs on the main thread because initToolbar changes
     * views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CouponEvent couponEvent) {
        mCouponType = couponEvent.getCouponType();
        initToolbar();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SendCouponEvent event) {
        // This acts only when both pages exist. Each fragment is cast to BaseAbsFragment and asked
        // to reload with true, and the pager moves to page 1, the history tab.
        if (mFragments == null || mFragments.size() != 2) {
            return;
        }
        for (Fragment fragment : mFragments) {
            ((BaseAbsFragment) fragment).getData(true);
            mViewPager.setCurrentItem(1);
        }
    }

    //---------------------------------------优惠券类型下拉切换相关方法-----------------------------------
    public void showCouponTypeSelectMenu() {
        // Returning early while the menu is open keeps repeated taps from showing it again.
        if (mPopup != null && mPopup.isShowing()) {
            return;
        }
        showCouponTypeDialog(true);
        // The PopupWindow is created once and reused. Its content view, adapter, listeners and
        // footer are rebuilt on each show.
        if (mPopup == null) {
            mPopup = new PopupWindow(this);
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_coupon_type, null);
        mPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mPopup.setContentView(contentView);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup fills the screen with a transparent background and is anchored 8 dp below the
        // title.
        mPopup.showAsDropDown(mToolbarTitle, 0, DimensUtil.dpToPixels(this, 8));

        ExactlyListView couponTypeElv = ButterKnife.findById(contentView, R.id.coupon_type_elv);
        couponTypeElv.setAdapter(new CommonAdapter<String>(this, R.layout.item_text, Arrays.asList(mCouponTypeStrs)) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                CheckedTextView contentCtv = viewHolder.getView(R.id.content);
                contentCtv.setText(item);
                // A row is checked when its type code equals mCouponType. For example, with
                // mCouponType 3 the row at position 2 is checked.
                if (mCouponType == mCouponTypes[position]) {
                    contentCtv.setChecked(true);
                } else {
                    contentCtv.setChecked(false);
                }
            }
        });
        couponTypeElv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map to the same codes as mCouponTypes. The choice takes effect only
                // through the sticky event, which onEvent turns into a new mCouponType and
                // toolbar.
                switch (position) {
                    case 0://全部
                        EventBus.getDefault().postSticky(new CouponEvent().setCouponType(0));
                        break;
                    case 1://代金券
                        EventBus.getDefault().postSticky(new CouponEvent().setCouponType(1));
                        break;
                    case 2://优惠券
                        EventBus.getDefault().postSticky(new CouponEvent().setCouponType(3));
                        break;
                    case 3://礼品券
                        EventBus.getDefault().postSticky(new CouponEvent().setCouponType(4));
                        break;
                    case 4://福利券
                        EventBus.getDefault().postSticky(new CouponEvent().setCouponType(5));
                        break;
                    default:
                        break;
                }
                dismissCouponTypeSelectMenu();
            }
        });

        LinearLayout linearLayout = new LinearLayout(this);
        // The footer uses AbsListView.LayoutParams because it becomes a direct child of the list.
        // It is a 20 dp row with a centred picture.
        linearLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimensUtil.dpToPixels(this, 20)));
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundResource(R.color.main_bg_view_color);

        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT));
        imageView.setBackgroundResource(R.drawable.ic_vouchers_type_pic);

        linearLayout.addView(imageView);
        couponTypeElv.addFooterView(linearLayout);

        // Clicks on the layout's coupon_type_ll view close the menu without changing the type.
        RxView.clicks(ButterKnife.findById(contentView, R.id.coupon_type_ll))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        dismissCouponTypeSelectMenu();
                    }
                });
    }

    public void dismissCouponTypeSelectMenu() {
        // The popup is dismissed and the arrow switched back only when it is showing, so calling
        // this with no menu open does nothing.
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
            showCouponTypeDialog(false);
        }
    }
}
