/*
 * Lets the customer move the balance of a rechargeable card into their wallet in two steps. The
 * recharge button checks that the card number and verification code are filled in and asks the
 * presenter for the card's details. The presenter answers through showCheckRechargeDialog, which
 * shows the balance and, on confirm, submits the same fields for the transfer.
 * showRechargeResultSuccess then reveals the result panel from a ViewStub, fills in the amount and
 * sends a refresh broadcast.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.RechargeBean;
import app.zalletix.presenter.customer.RechargeCardContract;
import app.zalletix.presenter.customer.RechargeCardPresenter;
import app.zalletix.view.customView.ConfirmAndCancelDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RechargeCardFragment extends BaseFragment implements RechargeCardContract.View {
    @Bind(R.id.card_no_cet)
    ClearEditText mCardNoCet;
    @Bind(R.id.verify_code_cet)
    ClearEditText mVerifyCodeCet;
    @Bind(R.id.recharge_result_vs)
    ViewStub mRechargeResultVs;
    private RechargeCardContract.Presenter mPresenter;
    /**
     * The result panel inflated from mRechargeResultVs, kept so that a second success reuses it;
     * onDestroyView sets it to null so that a new view hierarchy inflates its own stub.
     */
    private View mRechargeResultView;


    public static RechargeCardFragment newInstance() {
        return new RechargeCardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_recharge_card,
                false, true);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initView() {
        // Binding and creating the presenter come before bindEvent, whose click handler reads the
        // bound fields and calls the presenter.
        ButterKnife.bind(this, view);
        mPresenter = new RechargeCardPresenter(this);
        super.initView();
        bindEvent();
    }

    @Override
    public void initData() {

    }

    private void bindEvent() {
        // throttleFirst passes one tap per two seconds, which keeps a fast double tap from sending
        // two card checks.
        RxView.clicks(findViewById(R.id.recharge_btn))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        recharge();
                    }
                });
    }

    private void recharge(){
        // Input is trimmed, so a value of only spaces counts as empty and is refused with a toast.
        String cardNo = mCardNoCet.getText().toString().trim();
        String verifyCode = mVerifyCodeCet.getText().toString().trim();
        if(StringUtils.isEmpty(cardNo)){
            toast("请输入卡号");
        }else if(StringUtils.isEmpty(verifyCode)){
            toast("请输入校验码");
        }else{
            // Only the card check is sent here; the transfer waits for the confirm dialog.
            mPresenter.getRechargeableCardInfo(""+Constants.getCustomerId(),cardNo,verifyCode);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        mRechargeResultView = null;
    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String msg) {
        ToastUtil.showToast(getActivity(),msg);
    }

    @Override
    public void showCheckRechargeDialog(RechargeBean bean) {
        // The loading state is stopped before the dialog appears.
        stopLoading();
        final ConfirmAndCancelDialog dialog = new ConfirmAndCancelDialog();
        dialog.show(getActivity());
        String content = "确定将该卡余额" + bean.getCardBalance() + "元充值到我的钱包";

        dialog.setText(SpannableStringUtil
                .getColoredText(content,
                        getResources().getColor(R.color.main_color),
                        8,
                        8 + bean.getCardBalance().length()).toString());
        dialog.getConfirmBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read again on confirm, so the values submitted are the ones the
                // fields hold at that moment, not the ones that were checked.
                String cardNo = mCardNoCet.getText().toString().trim();
                String verifyCode = mVerifyCodeCet.getText().toString().trim();
                mPresenter.submitRechargeableCardToAccountBalance(""+Constants.getCustomerId(),cardNo,verifyCode);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showRechargeResultSuccess(RechargeBean bean) {
        stopLoading();
        // A ViewStub can be inflated only once, so the inflated view is kept and reused on a
        // second success.
        if (mRechargeResultView == null) {
            mRechargeResultView = mRechargeResultVs.inflate();
        }
        View v = mRechargeResultView;
        v.setVisibility(View.VISIBLE);
        v.findViewById(R.id.ll_result_tip).setVisibility(View.VISIBLE);
        v.findViewById(R.id.tv_result_watting).setVisibility(View.GONE);
        v.findViewById(R.id.mWaitingAnimatorView).setVisibility(View.GONE);
        TextView rechargeMoneyTv = (TextView)v.findViewById(R.id.recharge_amount_tv);
        // With an empty balance the amount text is left as the layout or an earlier success set
        // it.
        if(!StringUtils.isEmpty(bean.getCardBalance())){
            rechargeMoneyTv.setText(bean.getCardBalance()+"元");
        }
        //发送刷新广播
        getActivity().sendBroadcast(new Intent("ACTION_SIGNINSUCCESS_REFRESH"));
    }
}
