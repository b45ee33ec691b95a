/*
 * Drives a refund account form inside a BaseActivity. Two radio buttons switch between an Alipay
 * section and a bank card section, and the account type code stays paired with the choice (0 and 3
 * with Alipay, 1 and 4 with bank card). The constructor looks up views, so the activity layout
 * must already be set. setRefundAccountBean must run before any radio change, because onChecked
 * reads the stored bean. getResultModel validates the visible inputs and copies them into a bean
 * the caller passes in.
 */
package app.zalletix.presenter.order;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.utils.AccountTypeUtil;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;

public class RefundAccountPresenter {
    private LinearLayout alipayLl;

    private LinearLayout bankLl;

    private TextView noticeMsgTv;

    /**
     * A private copy of the caller's bean; account type changes made by this class stay on the
     * copy.
     */
    private RefundAccountBean refundAccountBean;

    private EditText alipayAccountEt;

    private EditText alipayNameEt;

    private EditText bankAccountEt;

    private EditText bankNameEt;

    private EditText bankRealNameEt;

    private RadioGroup refundModeGroup;

    private BaseActivity activity;

    /**
     * Caps the bank account field at 23 characters; getResultModel requires at least 19.
     */
    private InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(23);

    private BankAccountTextWatcher bankAccountTextWatcher;

    public RefundAccountPresenter(BaseActivity activity) {
        this.activity = activity;
        initView();
    }

    public void setRefundAccountBean(RefundAccountBean refundAccountBean) {
        // Copying first means the caller's object keeps its original account type. A null bean
        // makes setRefundAccountInfo throw a NullPointerException.
        this.refundAccountBean = cloneRefundAccountModel(refundAccountBean);
        setRefundAccountInfo();
    }

    private void initView() {
        alipayLl = activity.findViewById(R.id.refund_account_alipay_ll);

        bankLl = activity.findViewById(R.id.refund_account_bank_ll);

        alipayAccountEt = activity.findViewById(R.id.alipay_account_et);

        alipayNameEt = activity.findViewById(R.id.alipay_account_name_et);

        bankAccountEt = activity.findViewById(R.id.bank_account_et);

        bankRealNameEt = activity.findViewById(R.id.bank_account_name_et);

        bankNameEt = activity.findViewById(R.id.bank_name_et);

        noticeMsgTv = activity.findViewById(R.id.refund_mode_tips_tv);

        refundModeGroup = activity.findViewById(R.id.refund_mode_group);

        bankAccountTextWatcher = new BankAccountTextWatcher(bankAccountEt);

        bankAccountEt.addTextChangedListener(bankAccountTextWatcher);

        bankAccountEt.setFilters(new InputFilter[]{lengthFilter});

        // The listener field is declared at the bottom of the class, but field initializers run
        // before the constructor body, so it is already non-null here.
        refundModeGroup.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    private void setRefundAccountInfo() {
        StringUtils.setText(alipayAccountEt, refundAccountBean.getAlipayAccount());
        StringUtils.setText(alipayNameEt, refundAccountBean.getAlipayRealName());
        StringUtils.setText(bankNameEt, refundAccountBean.getBankName());
        // The card number is written only when non-empty, and writing it also fires the text
        // watcher on that field.
        if (!StringUtils.isEmpty(refundAccountBean.getBankCardNo())) {
            bankAccountEt.setText(refundAccountBean.getBankCardNo());
        }
        StringUtils.setText(bankRealNameEt, refundAccountBean.getBankRealName());
        int accountType = refundAccountBean.getAccountType();
        // Example: with return-back disabled, type 9 becomes "0" and type 11 becomes "3". Types
        // are written as strings and read back as ints.
        if (!refundAccountBean.isEnableReturnBack()) {
            // 不支持原路退回时，归并为支付宝（0）或银行卡（3）账户类型
            switch (accountType) {
                case 5:
                case 7:
                case 9:
                case 10:
                case 12:
                    refundAccountBean.setAccountType("0");
                    break;
                case 6:
                case 8:
                case 11:
                case 13:
                    refundAccountBean.setAccountType("3");
                    break;
                default:
                    break;
            }
        }
        accountType = refundAccountBean.getAccountType();
        // Checking a radio button fires the group listener and so onChecked, which sets section
        // visibility. Types other than 0, 1, 3 and 4 check no button. If the button is already
        // checked, no event fires.
        switch (accountType) {
            case 0:
            case 3:
                RadioButton alipayRadioButton = activity.findViewById(R.id.alipay_rbtn);
                alipayRadioButton.setChecked(true);
                break;
            case 1:
            case 4:
                RadioButton bankRadioButton = activity.findViewById(R.id.bankcard_rbtn);
                bankRadioButton.setChecked(true);
                break;
            default:
                break;
        }
    }

    private void onChecked(int checkId) {
        int accountType = refundAccountBean.getAccountType();
        // Switching keeps the pairing. Choosing Alipay turns 1 into 0 and 4 into 3; choosing bank
        // card turns 0 into 1 and 3 into 4; other types stay as they are. Example: type 3 becomes
        // 4 on bank card, then 3 again on Alipay.
        if (checkId == R.id.alipay_rbtn) {
            if (accountType == 1) {
                refundAccountBean.setAccountType("0");
            } else if (accountType == 4) {
                refundAccountBean.setAccountType("3");
            }
            noticeMsgTv.setText("提醒：请确保填写正确的支付宝账户及绑定的用户姓名");
            alipayLl.setVisibility(View.VISIBLE);
            bankLl.setVisibility(View.GONE);
        } else {
            // Any id other than the Alipay button, including -1 from a cleared group, lands in
            // this branch.
            if (accountType == 0) {
                refundAccountBean.setAccountType("1");
            } else if (accountType == 3) {
                refundAccountBean.setAccountType("4");
            }
            alipayLl.setVisibility(View.GONE);
            bankLl.setVisibility(View.VISIBLE);
            bankNameEt.requestFocus();
            noticeMsgTv.setText("提醒：请确保填写正确的银行卡账户信息");
        }
    }

    public RefundAccountBean cloneRefundAccountModel(RefundAccountBean refundAccountBean) {
        // Builds a new bean field by field. Numeric getters are turned into strings with "" +
        // value to suit the string setters, and the item list reference is shared, not copied. A
        // null input gives null.
        RefundAccountBean cloneModel = null;
        if (refundAccountBean == null) {
            cloneModel = null;
        } else {
            cloneModel = new RefundAccountBean();

            cloneModel.setAccountType("" + refundAccountBean.getAccountType());

            cloneModel.setAlipayAccount(refundAccountBean.getAlipayAccount());
            cloneModel.setAlipayRealName(refundAccountBean.getAlipayRealName());

            cloneModel.setBankCardNo(refundAccountBean.getBankCardNo());
            cloneModel.setBankName(refundAccountBean.getBankName());

            cloneModel.setBankRealName(refundAccountBean.getBankRealName());
            cloneModel.setRefundMethod("" + refundAccountBean.getRefundMethod());

            cloneModel.setRefundMethodTips(refundAccountBean.getRefundMethodTips());
            cloneModel.setRetundByAccountAmountTips(refundAccountBean.getRetundByAccountAmountTips());
            cloneModel.setReceiveAccountMoneyTips(refundAccountBean.getReceiveAccountMoneyTips());

            cloneModel.setAccountAmount("" + refundAccountBean.getAccountAmount());
            cloneModel.setExtraAmount("" + refundAccountBean.getExtraAmount());
            cloneModel.setRefundMoney("" + refundAccountBean.getRefundMoney());
            cloneModel.setReturnMoney("" + refundAccountBean.getReturnMoney());
            cloneModel.setItemList(refundAccountBean.getItemList());
        }
        return cloneModel;
    }

    public RefundAccountBean cloneRefundAccountModel() {
        // Copies the presenter's current bean, including any type changes made by radio switches.
        return cloneRefundAccountModel(refundAccountBean);
    }

    public boolean getResultModel(RefundAccountBean accountModel) {
        boolean result = true;
        int checkId = refundModeGroup.getCheckedRadioButtonId();
        boolean hasWallect = AccountTypeUtil.hasWalletPay(accountModel);
        boolean hasAccount = AccountTypeUtil.hasAccountPay(accountModel);
        // Validation runs only when the bean has no wallet pay or has account pay, return-back is
        // off, and the type is not 14. Otherwise the method returns true without reading the
        // fields.
        boolean shouldCheck = !hasWallect || hasAccount;
        boolean returnBack = accountModel.isEnableReturnBack();
        boolean accountChange = accountModel.getAccountType() != 14;
        if (shouldCheck && !returnBack && accountChange) {
            // With neither button checked the id is -1, so no branch runs and the result stays
            // true.
            if (checkId == R.id.alipay_rbtn) {
                // Checks run in order and stop at the first empty field, showing one long toast.
                // Values that passed are already written to accountModel, not to the presenter's
                // copy.
                if (StringUtils.isEmpty(alipayAccountEt.getText().toString().trim())) {
                    ToastUtil.showToastLong(activity,
                            "支付宝账号不能为空!");
                    result = false;
                } else {
                    accountModel.setAlipayAccount(alipayAccountEt.getText().toString().trim());
                    if (StringUtils.isEmpty(alipayNameEt.getText().toString().trim())) {
                        ToastUtil.showToastLong(activity,
                                "支付宝账户名不能为空!");
                        result = false;
                    } else {
                        accountModel.setAlipayRealName(alipayNameEt.getText().toString().trim());
                    }
                }
            } else if (checkId == R.id.bankcard_rbtn) {
                if (StringUtils.isEmpty(bankNameEt.getText().toString().trim())) {
                    ToastUtil.showToastLong(activity,
                            "开户银行名称不能为空!");
                    result = false;
                } else {
                    accountModel.setBankName(bankNameEt.getText().toString().trim());
                    if (StringUtils.isEmpty(bankAccountEt.getText().toString().trim())) {
                        ToastUtil.showToastLong(activity,
                                "银行卡卡号不能为空!");
                        result = false;
                    } else {
                        // Unlike the other fields, the length check and the stored card number
                        // both use the untrimmed text. Example: 18 characters fails and 19 passes.
                        if (bankAccountEt.getText().toString().length() < 19) {
                            ToastUtil.showToastLong(activity,
                                    "银行卡卡号格式不正确!");
                            result = false;
                        } else {
                            accountModel.setBankCardNo(bankAccountEt.getText().toString());
                            if (StringUtils.isEmpty(bankRealNameEt.getText().toString().trim())) {
                                ToastUtil.showToastLong(activity,
                                        "银行卡持卡人姓名不能为空!");
                                result = false;
                            } else {
                                accountModel.setBankRealName(bankRealNameEt.getText().toString().trim());
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Forwards every check change to onChecked, including changes made by setRefundAccountInfo.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            onChecked(checkedId);
        }
    };
}
