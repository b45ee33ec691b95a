/*
 * Runs the online recharge screen. The presenter loads the recharge options, and the fragment
 * shows them as a list of pay methods and a grid of preset amounts, plus an optional free-entry
 * amount field. Pressing pay sends the chosen amount and method to the presenter. The presenter
 * answers through `startPay` or `showCheckRechargeDialog`, and `doPay` then decodes the payment
 * parameters and starts the `WXPayHelper` or `AliPayHelper` flow. After a successful payment the
 * fragment polls the presenter every three seconds until the order reports success or the retry
 * budget runs out. Several fields are shared across these steps: `indexPosition` (-1 means the
 * typed amount is in use), `rechargeAmount`, `inputValue`, `mSelectPayMenthod`, `isSecondConfirm`,
 * and `mBean`, which `setData` must set before the pay button or any input reset runs.
 */
package app.zalletix.view.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.model.javabean.customer.OnlineRechargeDataBean;
import app.zalletix.model.javabean.customer.OnlineRechargeSuccessBean;
import app.zalletix.presenter.customer.OnlineRechargeContract;
import app.zalletix.presenter.customer.OnlineRechargePresenter;
import app.zalletix.sdk.pay.AliPayHelper;
import app.zalletix.sdk.pay.IPayCallBack;
import app.zalletix.sdk.pay.WXPayHelper;
import app.zalletix.view.animatorview.MyAnimatorPathView;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.dailog.RechargeDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.DESUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.Debug;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Plays two roles: it is the presenter's view, and it receives the pay results that the helper
 * callbacks in `doPay` forward to `paySuccess`, `payFailure` and `payCancel`.
 */
public class OnlineRechargeFragment extends BaseFragment implements OnlineRechargeContract.View, IPayResult<OnlineRechargeDataBean> {
    @Bind(R.id.recharge_amount_et)
    EditText mRechargeAmountEt;//充值金额
    @Bind(R.id.third_party_pay_elv)
    ExactlyListView mThirdPartyPayElv;//第三方服务
    @Bind(R.id.pay_btn)
    TextView mPayBtn;//立即支付
    @Bind(R.id.recharge_info_ll)
    LinearLayout recharge_info_ll;//充值结果成功
    @Bind(R.id.back_wallet_tv)
    TextView backWalletTv;

    /**
     * Built only once: the null check in `setData` keeps later `setData` calls from replacing the
     * pay method list.
     */
    private CommonAdapter<OnlineRechargeBean.PayMethod> mPayTypeAdapter;
    /**
     * Rebuilt on every `setData` that carries amounts. The item click handlers and the text
     * pipeline call `notifyDataSetChanged` on it to move the check mark.
     */
    private CommonAdapter<OnlineRechargeBean.PayMonyeBean> gridViewAdapter;
    private OnlineRechargeContract.Presenter mPresenter;
    /**
     * Kept so that `onDestroyView` can end the text-change chain. Unlike the click streams, this
     * chain is not tied to the activity lifecycle.
     */
    private Subscription editTextSub;

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    /**
     * When `reset` is true, the message is shown and the input form is restored from the waiting
     * or result state.
     */
    @Override
    public void toast(String msg, boolean reset) {
        ToastUtil.showToast(getActivity(), msg);
        if (reset) {
            resetPay();
        }
    }

    /**
     * The presenter asks for a second confirmation with `msg`. Accepting resubmits the same amount
     * and method with `isSecondConfirm` set to "0", and closing the dialog sends nothing.
     */
    @Override
    public void showCheckRechargeDialog(String msg) {
        RechargeDialog rechargeDialog = new RechargeDialog(getActivity(), R.style.TotalBuildDialog);
        rechargeDialog.setMyClick(new RechargeDialog.MyClick() {
            @Override
            public void toClickSave() {
                isSecondConfirm = "0";
                mPresenter.submitPayOnlineRecharge("" + Constants.getCustomerId(),
                        rechargeAmount, "" + mSelectPayMenthod,
                        "" + isSecondConfirm, "", "", "");

            }
        });
        rechargeDialog.show();
        rechargeDialog.setTv_hit(msg + "您是否要继续充值!");

    }

    @Bind(R.id.hand_input_root)
    LinearLayout ll_layout_old_head;
    @Bind(R.id.get_amount_tips_ll)
    RelativeLayout mGetAmountTipsLl;
    @Bind(R.id.gridview)
    ExactlyGridView gridview;
    @Bind(R.id.recharge_result_vs)
    View rechargeResultView;
    @Bind(R.id.payOperationLl)
    LinearLayout payOperationLl;
    @Bind(R.id.carInfoScrollView)
    ScrollView carInfoScrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_online_recharge, false, true);
    }

    @Override
    public void initView() {
        // The presenter must exist before `onLoadData` below, which calls it right away.
        mPresenter = new OnlineRechargePresenter(this);
        // Fills all `@Bind` fields from the inflated `view`. It must come before `bindEvent`, and
        // before any presenter callback that touches those views.
        ButterKnife.bind(this, view);
        super.initView();
        // `RechargeActivity.index` carries a preselected grid position. It is used once and then
        // reset to -1, so the next fragment defaults to 0. For example, index 2 gives
        // `indexPosition` 2 and sets the static value back to -1.
        if (RechargeActivity.index != -1) {
            indexPosition = RechargeActivity.index;
            RechargeActivity.index = -1;
        } else {
            indexPosition = 0;
        }
        onLoadData("0");
        bindEvent();
    }

    private void bindEvent() {
        // `throttleFirst` lets through only the first tap in each one-second window, so a double
        // tap submits once. The stream ends with the activity's lifecycle.
        RxView.clicks(mPayBtn)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .compose(getAppContext().<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // When a preset is selected, its amount becomes `rechargeAmount`. When
                        // `indexPosition` is -1 (typed amount), `rechargeAmount` keeps whatever
                        // the text pipeline left in it, which is "".
                        if (indexPosition >= 0 && savePayMoneyList != null
                                && savePayMoneyList.size() > 0
                                && savePayMoneyList.get(indexPosition).getAmountMoney() != null) {
                            rechargeAmount = savePayMoneyList.get(indexPosition).getAmountMoney();
                        }
                        // Blocks the submit in two cases: a preset is selected but its amount is
                        // empty or not positive, or typed entry is active (-1) with `inputValue`
                        // 0. This check needs `mBean` from `setData`.
                        if ((indexPosition >= 0 &&
                                (StringUtils.isEmpty(rechargeAmount) || BaseParser.parseInt(rechargeAmount) <= 0))
                                || (mBean.getIsOpenRandomRechargeAmount()
                                && indexPosition == -1
                                && inputValue == 0)) {
                            ToastUtil.showToast(getActivity(), "请确认充值金额");
                            return;
                        } else {
                            if (mBean.getIsOpenRandomRechargeAmount()
                                    && indexPosition == -1
                                    && inputValue > 0) {
                                // The typed amount is cut to an int. For example, 99.99 is sent as
                                // "99".
                                rechargeAmount = "" + (int) inputValue;
                            }
                        }
                        // "1" marks a first submission. `startPay` may resubmit with "0" depending
                        // on the server's `show` value.
                        isSecondConfirm = "1";

                        mPresenter.submitPayOnlineRecharge("" + Constants.getCustomerId(),
                                rechargeAmount, "" + mSelectPayMenthod, "" + isSecondConfirm, "", "", "");
                    }
                });

        // Pay method taps are throttled to one per 500 ms. The method code is parsed from the
        // tapped adapter item and is used by the next submit and by `doPay`.
        RxAdapterView.itemClicks(mThirdPartyPayElv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(getAppContext().<Integer>bindToLifecycle())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        togglePayTypeCheck(integer);
                        mSelectPayMenthod = BaseParser.parseInt(mPayTypeAdapter.getItem(integer).getPayMethod());
                    }
                });
    }

    /**
     * Unchecks the checkbox in every child row, then checks the row at `position`. The list's
     * child index is used as if it were the adapter position, and nothing happens while the list
     * has no children.
     */
    private void togglePayTypeCheck(int position) {
        if (mThirdPartyPayElv.getChildCount() > 0) {
            for (int i = 0; i < mThirdPartyPayElv.getChildCount(); i++) {
                View childView = mThirdPartyPayElv.getChildAt(i);
                CheckBox checkBox = ButterKnife.findById(childView, R.id.pay_check_cb);
                checkBox.setChecked(false);
            }
            View childView = mThirdPartyPayElv.getChildAt(position);
            CheckBox checkBox = ButterKnife.findById(childView, R.id.pay_check_cb);
            checkBox.setChecked(true);
        }
    }

    /**
     * `isSecondOrder` is passed through to the presenter unchanged. `initView` sends "0" for the
     * first load.
     */
    public void onLoadData(String isSecondOrder) {
        mPresenter.getOnlineRechargeInfo("" + Constants.getCustomerId(), isSecondOrder);
    }

    @Override
    public void onRefresh() {

    }

    public static Fragment newInstance() {
        return new OnlineRechargeFragment();
    }

    /**
     * Index of the selected grid amount, or -1 when the typed amount replaces the grid selection.
     */
    private int indexPosition;
    /**
     * Polling budget while the server still reports status "1". Starting from 4 and decrementing
     * while it is >= 0 allows five reschedules (4, 3, 2, 1, 0). The sixth pending answer fails, so
     * there are six requests spaced 3 s apart.
     */
    private int reTryTimes = 4;
    /**
     * Amounts that the pay button reads by `indexPosition`. It holds a single element when `num`
     * fixes the amount.
     */
    private List<OnlineRechargeBean.PayMonyeBean> savePayMoneyList = new ArrayList<>();
    private String isSecondConfirm = "1";
    private String rechargeAmount;
    /**
     * Method code used until `setData` or a tap changes it. The default 2 selects the
     * `AliPayHelper` branch in `doPay`.
     */
    private int mSelectPayMenthod = 2;
    private OnlineRechargeBean mBean;

    /**
     * Handles each poll answer. Status "1" (pending) schedules another query in 3 s while the
     * budget lasts, and otherwise resets the form and opens the failure screen. Status "2" shows
     * the success view. Any other status, or a null bean, changes nothing in the status logic.
     */
    @Override
    public void showRechargeResultSuccess(final OnlineRechargeSuccessBean bean) {
        if (bean != null) {
            if (bean.getStatus().equals("1")) {//1表示确认中，2表示充值成功
                if (reTryTimes >= 0) {
                    reTryTimes--;
                    rechargeResultView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.getRechargeSuccessInfo("" + Constants.getCustomerId(), bean.getOrderId());
                        }
                    }, 3000);
                } else {
                    resetPay();
                    payFailure();
                }
            } else if (bean.getStatus().equals("2")) {
                showPayForSuccessUI(bean);
            }
            // A new click subscription on the back-to-wallet text is added with each poll answer.
            // A tap finishes the activity only after success has been shown.
            RxView.clicks(backWalletTv)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (payComfirmSussess) {
                                ((BaseActivity) getActivity()).finishAnimation();
                            }
                        }
                    });
        }
    }


    /**
     * Switches from the form to the result area and shows the waiting animation and message. It
     * restarts the retry budget for a new polling sequence, and it needs `mBean` to decide whether
     * the typed-amount section must be hidden too.
     */
    public void showWaittingUI() {
        reTryTimes = 4;
        if (mBean.getIsOpenRandomRechargeAmount()) {
            ll_layout_old_head.setVisibility(View.GONE);
        }
        payOperationLl.setVisibility(View.GONE);
        carInfoScrollView.setVisibility(View.GONE);
        ll_result_tip.setVisibility(View.GONE);
        recharge_info_ll.setVisibility(View.GONE);
        rechargeResultView.setVisibility(View.VISIBLE);
        mWaitingAnimatorView.setVisibility(View.VISIBLE);
        tv_result_watting.setVisibility(View.VISIBLE);
        mWaitingAnimatorView.start();
        tv_result_watting.setText("请您稍等，充值金额正在确认中...");
    }

    /**
     * Set only by `showPayForSuccessUI`. Once true, the back-to-wallet tap and the back key close
     * the screen without asking.
     */
    private boolean payComfirmSussess;

    @Bind(R.id.ll_result_tip)
    LinearLayout ll_result_tip;
    @Bind(R.id.result_tips_tv)
    TextView resultTipsTv;
    @Bind(R.id.recharge_amount_tv)
    TextView rechargeAmountTv;
    @Bind(R.id.donate_amount_tv)
    TextView donateAmountTv;
    @Bind(R.id.account_balance_tv)
    TextView accountBalanceTv;
    @Bind(R.id.order_no_tv)
    TextView orderNoTv;
    @Bind(R.id.ll_send_money)
    LinearLayout ll_send_money;
    @Bind(R.id.ll_send_quan)
    LinearLayout ll_send_quan;
    @Bind(R.id.tv_send_quan_tip)
    TextView tv_send_quan_tip;
    @Bind(R.id.pay_tips_tv)
    TextView payTipsTv;
    @Bind(R.id.pay_time_tv)
    TextView payTimeTv;
    @Bind(R.id.tv_result_watting)
    TextView tv_result_watting;
    @Bind(R.id.mWaitingAnimatorView)
    MyAnimatorPathView mWaitingAnimatorView;

    /**
     * Replaces the waiting animation with the filled-in success details. The 5 passed to
     * `getColoredText` equals the length of the five-character label "账户金额：", so it points at the
     * "¥" that follows it.
     */
    public void showPayForSuccessUI(OnlineRechargeSuccessBean bean) {
        mWaitingAnimatorView.stop();
        mWaitingAnimatorView.setVisibility(View.GONE);
        tv_result_watting.setVisibility(View.GONE);
        ll_result_tip.setVisibility(View.VISIBLE);
        recharge_info_ll.setVisibility(View.VISIBLE);
        resultTipsTv.setText("充值成功");
        payComfirmSussess = true;
        payTipsTv.setText("支付方式：" + bean.getPayTypeTips());
        orderNoTv.setText("订单编号：" + bean.getRechargeOrderNo());
        accountBalanceTv.setText(SpannableStringUtil.getColoredText("账户金额：¥" + bean.getAccountAmount(),
                getResources().getColor(R.color.cart_jiesuan_bg_red), 5));
        // The donation row is shown only when a donation amount exists. No code here hides it
        // again, so it otherwise keeps its layout visibility.
        if (!StringUtils.isEmpty(bean.getDonationAmount())) {
            ll_send_money.setVisibility(View.VISIBLE);
            donateAmountTv.setText(bean.getDonationAmount() + "元赠额");
        }
        if (!StringUtils.isEmpty(bean.getGivingCoupleTips())) {
            ll_send_quan.setVisibility(View.VISIBLE);
            tv_send_quan_tip.setText(bean.getGivingCoupleTips());
            // Tapping the coupon row opens `NewCouponActivity` and closes this screen with its
            // finish animation.
            ll_send_quan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), NewCouponActivity.class);
                    startActivity(intent);
                    ((BaseActivity) getActivity()).finishAnimation();
                }
            });
        }
        rechargeAmountTv.setText(bean.getRechargeAmount() + "元");
        payTimeTv.setText("充值时间：" + bean.getPayTime());
    }

    @Bind(R.id.get_gived_total_tv)
    TextView mGivedTotalTv;//获取赠送总金额

    @Bind(R.id.tv_recharge_account)
    TextView tv_recharge_account;
    @Bind(R.id.tv_recharge_send)
    TextView tv_recharge_send;
    @Bind(R.id.tv_recharge_realaccount)
    TextView tv_recharge_realaccount;
    @Bind(R.id.btn_chongzhi_rightnow)
    Button btn_chongzhi_rightnow;


    /**
     * Account value taken from the host activity. When it is non-empty, `setData` shrinks the
     * amount grid to the single matching amount.
     */
    private String num = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a `RechargeActivity`. `getActivity()` is already set at
        // this point because `super.onAttach` has run.
        num = ((RechargeActivity) getActivity()).getAccount();
    }

    /**
     * Returns from the waiting or result state to the input form, and clears the typed amount
     * through `resetHadnleInput(true)`. Only `rechargeResultView` is null-checked, so the other
     * bound views must still be bound.
     */
    public void resetPay() {
        reTryTimes = 4;
        if (rechargeResultView != null && rechargeResultView.getVisibility() == View.VISIBLE) {
            rechargeResultView.setVisibility(View.GONE);
        }
        if (payOperationLl.getVisibility() == View.GONE) {
            payOperationLl.setVisibility(View.VISIBLE);
        }
        carInfoScrollView.setVisibility(View.VISIBLE);
        resetHadnleInput(true);
    }

    /**
     * Applies the loaded options. The pay methods are set only on the first call, the amount grid
     * is rebuilt each time, and the typed-amount section follows `getIsOpenRandomRechargeAmount`.
     * `mBean` is stored first because the helpers called below read it.
     */
    @Override
    public void setData(OnlineRechargeBean bean) {
        if (bean != null) {
            mBean = bean;
            // The first method becomes the default code, which matches the checkbox that `convert`
            // checks at position 0.
            if (bean.getSupportPayMethodList() != null && bean.getSupportPayMethodList().size() > 0 && mPayTypeAdapter == null) {
                mPayTypeAdapter = new CommonAdapter<OnlineRechargeBean.PayMethod>(getActivity(), R.layout.item_online_thirdpart_pay_list, bean.getSupportPayMethodList()) {
                    @Override
                    protected void convert(ViewHolder viewHolder, OnlineRechargeBean.PayMethod item, int position) {
                        WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.empty_image_shop, (ImageView) viewHolder.getView(R.id.pay_logo_iv));
                        viewHolder.setText(R.id.pay_title_tv, item.getTitle());
                        if (position == 0)
                            viewHolder.setChecked(R.id.pay_check_cb, true);
                    }
                };
                mThirdPartyPayElv.setAdapter(mPayTypeAdapter);
                mSelectPayMenthod = BaseParser.parseInt(bean.getSupportPayMethodList().get(0).getPayMethod());
            }

            if (bean.getOnlineMoneyAmountList() != null && bean.getOnlineMoneyAmountList().size() > 0) {
                savePayMoneyList.clear();
                List<OnlineRechargeBean.PayMonyeBean> paylist = new ArrayList<OnlineRechargeBean.PayMonyeBean>();
                OnlineRechargeBean.PayMonyeBean pBean;
                paylist.clear();
                int res;
                // Looks for the first amount string equal to `num`. If none matches, `suoyin`
                // stays 0 and the first amount is used. Example: amounts ["50","100","200"] with
                // `num` "100" leave one column showing "100", and `savePayMoneyList` becomes
                // ["100"], read at position 0.
                if (!StringUtils.isEmpty(num)) {
                    res = R.layout.item_single_gridview_online_thirdpart_pay;
                    paylist.addAll(bean.getOnlineMoneyAmountList());
                    int suoyin = 0;
                    for (int i = 0; i < paylist.size(); i++) {
                        if (paylist.get(i).getAmountMoney() != null && paylist.get(i).getAmountMoney().equals(num)) {
                            suoyin = i;
                            break;
                        }
                    }
                    pBean = paylist.get(suoyin);
                    paylist.clear();
                    paylist.add(pBean);
                    savePayMoneyList.add(pBean);
                    gridview.setNumColumns(1);
                } else {
                    res = R.layout.item_gridview_online_thirdpart_pay;
                    paylist.addAll(bean.getOnlineMoneyAmountList());
                    savePayMoneyList.addAll(bean.getOnlineMoneyAmountList());
                }
                // Each cell shows its amount and tips and draws the check mark where `position ==
                // indexPosition`. A tap selects that cell, clears the typed amount and redraws the
                // grid.
                gridViewAdapter = new CommonAdapter<OnlineRechargeBean.PayMonyeBean>(getActivity(), res, paylist) {
                    @Override
                    protected void convert(ViewHolder viewHolder, final OnlineRechargeBean.PayMonyeBean item, final int position) {
                        viewHolder.setText(R.id.tv_nums, item.getAmountMoney());
                        viewHolder.getView(R.id.rl_bg).setBackgroundResource(R.drawable.item_three_normal);
                        viewHolder.setText(R.id.tv_yuan, "¥");
                        viewHolder.setText(R.id.tv_hit, "" + item.getPresentAmountMoneyTips());
                        viewHolder.setText(R.id.tv_quan, StringUtils.isEmpty(item.getGivingCoupleTips()) ? "" : item.getGivingCoupleTips());
                        if (position == indexPosition) {
                            viewHolder.getView(R.id.iv_item_three_check).setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.getView(R.id.iv_item_three_check).setVisibility(View.INVISIBLE);
                        }
                        viewHolder.getView(R.id.rl_bg).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                indexPosition = position;
                                resetHadnleInput(true);
                                gridViewAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                };
                gridview.setAdapter(gridViewAdapter);

                // The pay controls appear only when both lists are non-empty. This runs only
                // inside the amount branch, so a bean with no amounts leaves their visibility
                // unchanged.
                if (bean.getSupportPayMethodList() != null && bean.getSupportPayMethodList().size() > 0
                        && bean.getOnlineMoneyAmountList() != null && bean.getOnlineMoneyAmountList().size() > 0) {
                    payOperationLl.setVisibility(View.VISIBLE);
                } else {
                    payOperationLl.setVisibility(View.GONE);
                }
            }

            // Each `setData` with the flag on calls `initHandInput`, which assigns a new text
            // subscription to `editTextSub`.
            if (bean.getIsOpenRandomRechargeAmount()) {
                ll_layout_old_head.setVisibility(View.VISIBLE);
                initHandInput();
            } else {
                ll_layout_old_head.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Does nothing beyond hiding the section when typed entry is off. When it is on, it clears the
     * bonus tip, `inputValue` and the three summary texts. Passing false keeps the user's typed
     * text, which the filter uses while the field is being edited.
     */
    private void resetHadnleInput(boolean isClearEdt) {
        if (!mBean.getIsOpenRandomRechargeAmount()) {
            ll_layout_old_head.setVisibility(View.GONE);
        } else {
            if (ll_layout_old_head.getVisibility() == View.GONE)
                ll_layout_old_head.setVisibility(View.VISIBLE);
            if (isClearEdt) {
                mRechargeAmountEt.setText("");
            }
            mGetAmountTipsLl.setVisibility(View.GONE);
            mGivedTotalTv.setText("");
            inputValue = 0;
            tv_recharge_account.setText("0");
            tv_recharge_send.setText("0");
            tv_recharge_realaccount.setText("0");
        }
    }

    /**
     * Parsed typed amount. A value above 0 means typed entry overrides the grid, and the pay
     * button sends its integer part.
     */
    private double inputValue;

    /**
     * The field gains focus only when touched. The first filter drops changes made while the field
     * lacks focus, such as clears from `resetHadnleInput`. Events are debounced by 600 ms on
     * RxJava's computation scheduler, which is why `observeOn` moves back to the main thread
     * before any view is touched.
     */
    private void initHandInput() {
        mRechargeAmountEt.setFocusable(false);
        mRechargeAmountEt.setFocusableInTouchMode(true);
        mRechargeAmountEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        editTextSub = RxTextView.afterTextChangeEvents(mRechargeAmountEt)
                .filter(new Func1<TextViewAfterTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        return mRechargeAmountEt.hasFocus();
                    }
                })
                .debounce(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<TextViewAfterTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        // Empty text resets the summary and, if typed entry was active, reselects
                        // grid item 0. A value outside [min, max] shows `getRechargeTips` and
                        // resets the summary but keeps the text. For example, with min "10", "5"
                        // is rejected.
                        String input = textViewAfterTextChangeEvent.view().getText().toString();
                        if (StringUtils.isEmpty(input)) {
                            resetHadnleInput(false);
                            if (indexPosition == -1) {
                                indexPosition = 0;
                                gridViewAdapter.notifyDataSetChanged();
                            }
                            return false;
                        } else {
                            double value = BaseParser.parseDouble(input);
                            if (value < BaseParser.parseDouble(mBean.getMinRechargeAmount())
                                    || value > BaseParser.parseDouble(mBean.getMaxRechargeAmount())) {
                                ToastUtil.showToast(getActivity(), mBean.getRechargeTips());
                                resetHadnleInput(false);
                                return false;
                            }
                        }
                        return true;
                    }
                })
                .map(new Func1<TextViewAfterTextChangeEvent, Integer>() {
                    @Override
                    public Integer call(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        // A zero value such as "0" or "0.0" gives a gift of 0 and returns the
                        // selection to grid item 0. A lone "." is excluded from this check and
                        // goes on to the formatting steps.
                        String charSequence = textViewAfterTextChangeEvent.view().getText().toString();
                        if ("".equals(charSequence) || (!".".equals(charSequence) && BaseParser.parseDouble(charSequence) == 0)) {
                            if (indexPosition == -1) {
                                indexPosition = 0;
                                gridViewAdapter.notifyDataSetChanged();
                            }
                            return 0;
                        }
                        // Keeps at most two decimals and moves the caret to the end: "12.345"
                        // becomes "12.34". The `setText` raises a new change event, which passes
                        // through the debounce again.
                        if (charSequence.contains(".") && (charSequence.length() - 1 - charSequence.indexOf(".")) > 2) {
                            charSequence = charSequence.substring(0, charSequence.indexOf(".") + 3);
                            mRechargeAmountEt.setText(charSequence);
                            mRechargeAmountEt.setSelection(charSequence.length());
                        }
                        // A leading dot gets a zero in front, so ".5" becomes "0.5" in both the
                        // local value and the field.
                        if (charSequence.trim().startsWith(".")) {
                            charSequence = 0 + charSequence;
                            mRechargeAmountEt.setText(charSequence);
                        }
                        // A leading zero not followed by "." is cut to "0", so "05" leaves "0" in
                        // the field. That value is treated as nothing typed, and grid item 0 is
                        // reselected.
                        if (charSequence.startsWith("0")
                                && charSequence.trim().length() > 1) {
                            if (!charSequence.substring(1, 2).equals(".")) {
                                mRechargeAmountEt.setText(charSequence.subSequence(0, 1));
                                mRechargeAmountEt.setSelection(1);
                                indexPosition = 0;
                                gridViewAdapter.notifyDataSetChanged();
                                return 0;
                            }
                        }
                        // A positive value switches to typed entry: it clears the grid check and
                        // empties `rechargeAmount`, so the pay button uses `inputValue` instead.
                        inputValue = BaseParser.parseDouble(charSequence.trim());
                        if (inputValue > 0) {
                            indexPosition = -1;
                            gridViewAdapter.notifyDataSetChanged();
                            rechargeAmount = "";
                        }
                        // The gift comes from the server's recharge rule for this value. Without a
                        // rule the gift is 0.
                        if (mBean.getRechargeRule() != null) {
                            return mBean.getRechargeRule().getCurrentGivedMoney(inputValue);
                        }
                        return 0;
                    }
                })
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer givedValue) {
                        // Shows the total actually credited, which is the gift plus the integer
                        // part of the input. For example, an input of 100.5 with a gift of 20
                        // shows "实际到账120". The text is rewritten only when it changes, and the tip
                        // is hidden once the gift drops to 0.
                        if (givedValue > 0) {
                            if (!mGivedTotalTv.getText().toString().equals("实际到账" + (givedValue + (int) inputValue))) {
                                mGetAmountTipsLl.setVisibility(View.VISIBLE);
                                mGivedTotalTv.setText("实际到账" + (givedValue + (int) inputValue));
                            }
                        } else if (mGetAmountTipsLl.getVisibility() == View.VISIBLE) {
                            mGivedTotalTv.setText("");
                            mGetAmountTipsLl.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * The server's `show` value decides the next step. "real" pays at once. "no" pays once the
     * second confirmation has been sent. "no" on a first submission silently resubmits with "0".
     * Any other value does nothing.
     */
    @Override
    public void startPay(OnlineRechargeDataBean payBean) {
        Debug.e(payBean.toString());
        if (payBean.getShow().equals("real")) {
            doPay(mSelectPayMenthod, payBean);
        } else if (payBean.getShow().equals("no") && isSecondConfirm.equals("0")) {
            doPay(mSelectPayMenthod, payBean);
        } else if (payBean.getShow().equals("no") && isSecondConfirm.equals("1")) {
            isSecondConfirm = "0";
            mPresenter.submitPayOnlineRecharge("" + Constants.getCustomerId(),
                    rechargeAmount, "" + mSelectPayMenthod, "" + isSecondConfirm, "", "", "");
        }
    }


    /**
     * Ends the text pipeline before `unbind` nulls the views that its callbacks touch.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (editTextSub != null) {
            editTextSub.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Builds the key from the `BUSINESS_ID` string, the customer id and the last four characters
     * of the customer's mobile, so the mobile must have at least four characters. Encoded server
     * fields go through `DESUtils.getDES(key, value, 1)`, and the results are used as the plain
     * payment parameters.
     */
    private void doPay(int payType, final OnlineRechargeDataBean bean) {
        String key = getResources().getString(R.string.BUSINESS_ID) + Constants.getCustomerId() + Constants.cust.getMobile().substring(Constants.cust.getMobile().length() - 4, Constants.cust.getMobile().length());
        DecimalFormat df = new DecimalFormat("0.00");
        switch (payType) {
            case 1://微信
                Debug.e("appid：" + bean.getAppid());
                String apiIdDecode = DESUtils.getDES(key, bean.getAppid(), 1);
                String apiKeyDecode = DESUtils.getDES(key, bean.getApiKey(), 1);
                String merchanIdDecode = DESUtils.getDES(key, bean.getMerchanId(), 1);
                double orderPrice = BaseParser.parseDouble(DESUtils.getDES(key, bean.getOrderPriceStr(), 1));
                // Converts the order price to cents with two decimals: 12.5 becomes 1250.0 and
                // then "1250.00".
                String price = df.format(Double.parseDouble(String.valueOf(orderPrice * 100)));

                WXPayHelper.WXPayParams wxPayParams = new WXPayHelper.WXPayParams();
                wxPayParams.setAppId(apiIdDecode);
                wxPayParams.setApiKey(apiKeyDecode);
                wxPayParams.setDesc("订单编号:" + bean.getOrderNo());
                wxPayParams.setMchId(merchanIdDecode);
                wxPayParams.setOrderNo(bean.getOrderNo());
                wxPayParams.setNotifyUrl(bean.getNotifyUrl());
                // An order with a count above 1 is named after the app plus "订单". Otherwise the
                // item title is used.
                if (BaseParser.parseInt(bean.getNum()) > 1)
                    wxPayParams.setProductName(App.getContext().getString(R.string.app_name) + "订单");
                else
                    wxPayParams.setProductName(bean.getTitle());
                wxPayParams.setTotalMoney(price + "");
                // The helper's result code is mapped as 0 success, -1 failure, -2 cancel. Any
                // other code is ignored.
                WXPayHelper wxPayHelper = new WXPayHelper(getActivity(), wxPayParams, new IPayCallBack() {
                    @Override
                    public void payCallBack(int p_result) {
                        Debug.e("微信支付result:" + p_result);
                        switch (p_result) {
                            case 0:
                                paySuccess(bean);
                                break;
                            case -1:
                                payFailure();
                                break;
                            case -2:
                                payCancel();
                                break;
                        }
                    }
                });
                wxPayHelper.startPay();
                break;
            // Unlike the other fields, the public key is passed as received, without decoding. The
            // total stays in the base unit with two decimals (12.5 becomes "12.50"), and the order
            // number is also sent as the attach value.
            case 2:
                AliPayHelper.AliPayParams aliPayParams = new AliPayHelper.AliPayParams();
                aliPayParams.setPartner(DESUtils.getDES(key, bean.getParnter(), 1));
                aliPayParams.setRSAPRIVATE(DESUtils.getDES(key, bean.getPrivateKey(), 1));
                aliPayParams.setRSAPUBLIC(bean.getPublickey());
                aliPayParams.setSellerId(DESUtils.getDES(key, bean.getSeller(), 1));
                aliPayParams.setNotifyUrl(bean.getNotifyUrl());
                aliPayParams.setOrderNo(bean.getOrderNo());
                if (BaseParser.parseInt(bean.getNum()) > 1)
                    aliPayParams.setProductName(App.getContext().getString(R.string.app_name) + "订单");
                else
                    aliPayParams.setProductName(bean.getTitle());
                aliPayParams.setTotalMoney(df.format(BaseParser.parseDouble(DESUtils.getDES(key, bean.getOrderPriceStr(), 1))));
                aliPayParams.setAttach(bean.getOrderNo());
                aliPayParams.setCurrency(DESUtils.getDES(key, bean.getCurrency(), 1));
                aliPayParams.setAccountType(bean.getAccountType());
                AliPayHelper aliPayHelper = new AliPayHelper(getActivity(), aliPayParams, new IPayCallBack() {
                    @Override
                    public void payCallBack(int p_result) {
                        Debug.e("支付宝支付result:" + p_result);
                        switch (p_result) {
                            case 0:
                                paySuccess(bean);
                                break;
                            case -1:
                                payFailure();
                                break;
                            case -2:
                                payCancel();
                                break;
                        }
                    }
                });
                aliPayHelper.startPay();
                break;
            // Any other method code starts no payment, so the form stays as it was.
            default:
                break;
        }
    }

    /**
     * Shows the waiting view and sends the first status query after 3 s.
     * `showRechargeResultSuccess` then continues polling.
     */
    @Override
    public void paySuccess(final OnlineRechargeDataBean bean) {
        showWaittingUI();
        rechargeResultView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getRechargeSuccessInfo("" + Constants.getCustomerId(), bean.getOrderId());
            }
        }, 3000);
    }

    /**
     * Opens the failure screen through `BaseFragment`'s two-argument `startActivity`. It is also
     * reached when polling runs out.
     */
    @Override
    public void payFailure() {
        Debug.e("payFailure");
        startActivity(new Intent(getActivity(), PayFailureActivity.class), false);
    }

    /**
     * Cancelling only logs. `doPay` never hides the form, so the user can pay again.
     */
    @Override
    public void payCancel() {
        Debug.e("payCancel");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private ConfirmDialog shouldGobackDialog;

    /**
     * After a confirmed success the back key closes at once. Otherwise a confirmation dialog is
     * built once, at 5/6 of the display width (a 1080 px screen gives 900), and reused on later
     * presses.
     */
    public void onKeyCondeBack() {
        if (payComfirmSussess) {
            getActivity().finish();
        } else {
            if (shouldGobackDialog == null) {
                int dialogWidth = DimensUtil.getDisplayWidth(getActivity()) * 5 / 6;
                shouldGobackDialog = new ConfirmDialog(getActivity(), dialogWidth);
                shouldGobackDialog.getTitleView().setText("确定取消充值？");
                shouldGobackDialog.getLeftButton().setText("取消");
                shouldGobackDialog.getRightButton().setText("确定");
                shouldGobackDialog.setLeftButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shouldGobackDialog.dismiss();
                    }
                });
                shouldGobackDialog.setRightButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shouldGobackDialog.dismiss();
                        getActivity().finish();
                    }
                });

            }
            shouldGobackDialog.show();
        }
    }
}
