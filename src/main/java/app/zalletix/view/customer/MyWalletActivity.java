/*
 * Shows the customer's wallet: the balance, which recharge and payment entries are offered, and
 * whether a balance payment password exists. initView binds the views, creates the presenter,
 * styles the header and wires the click handlers. Every onResume asks the presenter for the
 * current customer's wallet, and showMyWalletData fills the screen and keeps the bean for later
 * clicks. SysHelper.isShowMyWalletToPayBtn() decides once in bindEvent which of the two pay
 * entries gets a click handler, and showMyWalletData shows the same one, so both places must stay
 * in step.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.MyWalletBean;
import app.zalletix.presenter.customer.MyWalletContract;
import app.zalletix.presenter.customer.MyWalletPresenter;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 我的钱包
 */
public class MyWalletActivity extends RealBaseActivity implements MyWalletContract.View{

    /**
     * Assigned only in initView and used in onResume without a null check.
     */
    private MyWalletContract.Presenter mPresenter;

    @Bind(R.id.account_balance_tv)              TextView mAccountBalanceTv;
    @Bind(R.id.modify_pay_password_rl)          RelativeLayout mModifyPayPwdTv;
    @Bind(R.id.tv_title)                        TextView mTitleTv;
    @Bind(R.id.account_detail_rl)               RelativeLayout mAccountDetailRl;
    @Bind(R.id.recharge_card_rl)                RelativeLayout mRechargeCardRl;
    @Bind(R.id.my_wallet_remark_tv)             TextView mMyWalletRemarkTv;
    @Bind(R.id.online_recharge_rl)              RelativeLayout mOnlineRechargeRl;

    @Bind(R.id.rl_my_wallet)                    RelativeLayout rl_my_wallet;
    @Bind(R.id.ll_wallet_bg_head)               RelativeLayout ll_wallet_bg_head;
    @Bind(R.id.ll_account_bg)                   LinearLayout ll_account_bg;
    @Bind(R.id.tv_account_detail)               TextView tv_account_detail;
    @Bind(R.id.tv_tishi)                        TextView tv_tishi;
    @Bind(R.id.mPayPwdEditTv)                   TextView mPayPwdEditTv;
    @Bind(R.id.mPayLl)                          LinearLayout mPayLl;
    ImageButton backIv;
    /**
     * The last wallet data received; it stays null until showMyWalletData gets a non-null bean,
     * and until then the modify-password click does nothing.
     */
    private MyWalletBean myWalletBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState,R.layout.activity_my_wallet, R.layout.title_default);
    }

    @Override
    public void initView() {

        // Binding has to come first, because initToolbar and bindEvent both read the bound fields
        // and would otherwise hit null views.
        ButterKnife.bind(this);
        mPresenter = new MyWalletPresenter(this);

        initToolbar();
        bindEvent();

        backIv = (ImageButton)findViewById(R.id.ibt_back);
        backIv.setVisibility(View.VISIBLE);
    }

    private void bindEvent() {
        // Every handler uses throttleFirst(1 s): the first click in a one-second window passes and
        // later ones in that window are dropped, so taps at 0 ms and 400 ms open one screen, not
        // two.
        RxView.clicks(findViewById(R.id.ibt_back)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MyWalletActivity.this.finishAnimation();
            }
        });
        RxView.clicks(mAccountDetailRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(MyWalletActivity.this, AccountDetailActivity.class), false);
            }
        });
        RxView.clicks(mRechargeCardRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                // rechargeType 1 opens RechargeActivity for the card recharge; the online entry
                // below passes 2 to the same activity.
                intent.putExtra("rechargeType", 1);
                intent.setClass(MyWalletActivity.this, RechargeActivity.class);
                startActivity(intent, false);
            }
        });
        RxView.clicks(mModifyPayPwdTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(MyWalletActivity.this, ModifyPayPwdActivity.class);
                // IS_SETTING is 0 when the bean reports a password already set ("1") and 1
                // otherwise, so "0" or null gives 1.
                if (myWalletBean != null) {
                    intent.putExtra("IS_SETTING", "1".equals(myWalletBean.getIsHasSetAccountBalancePwdPay()) ? 0 : 1);
                    startActivity(intent, false);
                }
            }
        });
        RxView.clicks(mOnlineRechargeRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                intent.putExtra("rechargeType", 2);
                intent.setClass(MyWalletActivity.this, RechargeActivity.class);
                startActivity(intent, false);
            }
        });
        // Only one of mPayLl and rl_my_wallet gets a click handler, and both start
        // ScanPayForQCCodeActivity. The choice uses the same flag that showMyWalletData checks
        // when deciding which of the two to show.
        if (SysHelper.isShowMyWalletToPayBtn()){
            RxView.clicks(mPayLl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    Intent intent = new Intent();
                    intent.setClass(MyWalletActivity.this, ScanPayForQCCodeActivity.class);
                    startActivity(intent, false);
                }
            });
        }else {
            RxView.clicks(rl_my_wallet).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    Intent intent = new Intent();
                    intent.setClass(MyWalletActivity.this, ScanPayForQCCodeActivity.class);
                    startActivity(intent, false);
                }
            });
        }
    }

    private void initToolbar(){
        mTitleTv.setText("我的钱包");
        // The extra colors and drawables apply only when SysHelper.isMabao() is true; otherwise
        // the layout's own styling stays.
        if(SysHelper.isMabao()){
            ll_wallet_bg_head.setBackgroundResource(R.color.main_color);
            ll_account_bg.setBackgroundResource(R.drawable.ll_account_bg_pic);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_account_pic_bg);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size first; without this the icon beside the account detail text would
            // not show at its size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_account_detail.setCompoundDrawables(drawable,null,null,null);
            mAccountBalanceTv.setTextColor(getResources().getColor(R.color.main_color));
            tv_tishi.setTextColor(getResources().getColor(R.color.main_color));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the recharge or password screens requests the
        // wallet again.
        mPresenter.getCustomerWallet(Constants.getCustomerId()+"");

        // Page start and end are reported under the same name in onResume and onPause, so each
        // visible stretch of this screen counts as one visit.
        StatService.onPageStart(this, "我的钱包");
    }


    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "我的钱包");
    }

    @Override
    public BaseActivity getAppContext() {
        return MyWalletActivity.this;
    }

    @Override
    public void toast(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void showMyWalletData(MyWalletBean bean) {
        // A null bean leaves both the screen and the stored bean unchanged.
        if (bean != null) {
            this.myWalletBean = bean;
            Debug.e(bean.toString());
            mAccountBalanceTv.setText(bean.getAccountAmount());
            // Flags arrive as strings and are compared with "1".equals, so null or any other value
            // hides the row; for example, isOpenOnlineRecharge "0" hides the online recharge
            // entry.
            mModifyPayPwdTv.setVisibility("1".equals(bean.getIsOpenAccountBalancePwdPay()) ? View.VISIBLE : View.GONE);
            // Shows 修改 (modify) when a password is set and 设置 (set) otherwise.
            mPayPwdEditTv.setText("1".equals(bean.getIsHasSetAccountBalancePwdPay()) ? "修改" : "设置");
            String s = "余额仅限在" + bean.getBusinessName() + "店铺内购物使用，在收藏门店及推荐门店中购物不可使用。";
            String s1 = "1.若需账户充值，可前往" + bean.getBusinessName() + "线下门店中操作。\n\n2.余额仅限在" + bean.getStoreName() + "店铺内购物使用，在收藏门店及推荐门店中购物不可使用。";
            mRechargeCardRl.setVisibility("1".equals(bean.getIsOpenRechargeableCard()) ? View.VISIBLE : View.GONE);
            mOnlineRechargeRl.setVisibility("1".equals(bean.getIsOpenOnlineRecharge()) ? View.VISIBLE : View.GONE);

            //设置付款的显示
            if (bean.getIsOpenScanCodePay()!=null&&bean.getIsOpenScanCodePay().equals("0")){
                rl_my_wallet.setVisibility(View.GONE);
                mPayLl.setVisibility(View.GONE);
            }else if (SysHelper.isShowMyWalletToPayBtn()){
                mPayLl.setVisibility(View.VISIBLE);
                rl_my_wallet.setVisibility(View.GONE);
            }else {
                mPayLl.setVisibility(View.GONE);
                rl_my_wallet.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every bound view field through the ViewBinder.
        ButterKnife.unbind(this);
    }

}
