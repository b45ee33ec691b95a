/*
 * Lets the user change the refund account for one of three cases chosen by the int extra
 * "refund_type_from": 1 an after-sale record keyed by money id, 2 a return-goods record keyed by
 * return goods id, and 0 or absent the customer's default account. For 1 and 2 the current account
 * comes from the intent; for 0 it is fetched from the server. RefundAccountPresenter holds the
 * account being edited; confirm clones it, lets the presenter fill and check the clone, and posts
 * it to the endpoint matching from. The confirm button is disabled while a request runs and
 * re-enabled on every failure; success broadcasts REFUND_ACCOUNT_UPDATE_SUCCESS and closes the
 * screen.
 */
package app.zalletix.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.presenter.order.RefundAccountPresenter;
import app.zalletix.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import org.json.JSONObject;

/**
 * 支付退款方式编辑界面
 */
public class RefundModifyTypeActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * 0 default account, 1 after-sale, 2 return goods; chooses the submit endpoint and is mapped
     * to the server's order type by getOrderType.
     */
    private int from;
    private String orderId;
    private String returnGoodsId;

    private RefundAccountBean refundModel;
    private RefundAccountPresenter refundAccountPresenter;
    private RefundAccountBean resultAccountModel;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_modify_refund_type, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.confirm_change_mode_btn).setOnClickListener(this);

        // Kept in a field so the submit callbacks can re-enable it.
        confirmButton = (Button) findViewById(R.id.confirm_change_mode_btn);

        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("修改退款方式");
        titleTv.setTextSize(20.0f);

        // Created before initIntentData, which hands it the account from the intent or from the
        // fetch.
        refundAccountPresenter = new RefundAccountPresenter(this);

        initIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "修改退款方式");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "修改退款方式");
    }

    private void initIntentData() {
        Intent intent = getIntent();
        from = intent.getIntExtra("refund_type_from", 0);
        // Any non-zero value other than 2 is read as an after-sale case and takes "money_id".
        if (from != 0) {
            orderId = intent.getStringExtra("order_id");
            refundModel = (RefundAccountBean) intent.getSerializableExtra("refund_account_model");
            refundAccountPresenter.setRefundAccountBean(refundModel);

            if (from == 2) {
                returnGoodsId = intent.getStringExtra("return_goods_id");
            } else {
                moneyId = intent.getStringExtra("money_id");
            }
        } else {
            // Only from == 0 reaches here, so getOrderType gives -1 and getTypeId gives "", and
            // the request goes out with order type -1 and an empty type id.
            getDefaultAccount();
        }

    }

    /**
     * The numbering is swapped against from: from 1 gives server type 2, from 2 gives 1, anything
     * else gives -1.
     */
    private int getOrderType() {
        switch (from) {
            case 1://售后单的情况
                return 2;
            case 2://退货单的情况
                return 1;
        }
        return -1;
    }

    /**
     * Set only in initIntentData when from is non-zero and not 2.
     */
    private String moneyId;

    /**
     * Type 1 yields returnGoodsId, type 2 yields moneyId, and any other type an empty string.
     */
    private String getTypeId(int orderType) {
        if (orderType == 1) {//退货
            return returnGoodsId;
        } else if (orderType == 2) {//售后
            return moneyId;
        }
        return "";
    }

    private void getDefaultAccount() {
        int orderType = getOrderType();//1.退货单  2.售后单
        String typeId = getTypeId(orderType);//退货单 id 或 售后单 id
        RequestApi.getInstance().getNewCustomerRefundAccount(Constants.getCustomerId() + "", orderType, typeId, "", new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) {
                JsonAnalysis<RefundAccountBean> jsonAnalysis = new JsonAnalysis<RefundAccountBean>();
                // The presenter receives whatever the parse returns; onError leaves it without an
                // account.
                refundModel = jsonAnalysis.fromJson(baseAnalysis.getResult(), RefundAccountBean.class);
                refundAccountPresenter.setRefundAccountBean(refundModel);
            }

            @Override
            public void onError(int errorType) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.confirm_change_mode_btn:
                // The presenter edits a clone, so its own bean stays as loaded; getResultModel
                // fills the clone and returning false stops the submission.
                resultAccountModel = refundAccountPresenter.cloneRefundAccountModel();
                boolean sourceFlag = refundAccountPresenter.getResultModel(resultAccountModel);
                if (sourceFlag) {
                    if (from == 1) {
                        doSubmitRefundAccountByMoneyId();//提交售后路线
                    } else if (from == 2) {
                        doSubmitRefundAccountByGoodsId();
                    } else {
                        doSubmitCustomerRefundAccount();
                    }
                    // Disabled only after a request has started; every failure callback re-enables
                    // it, while success leaves it off as the screen closes.
                    confirmButton.setEnabled(false);
                }
                break;
        }
    }

    /**
     * Default-account path: sends only the customer id and the edited account, with no order or
     * record id.
     */
    private void doSubmitCustomerRefundAccount() {
        RequestApi.getInstance().submitCustomerRefundAccount(Constants.getCustomerId() + "", resultAccountModel, new HttpCallBack(this) {
            @Override
            public void onSuccess(JSONObject data) {
                Debug.i("MyOrderRefundMode", "提交修改退款方式--->" + data.toString());
                BaseAnalysis baseAnalysis = new BaseAnalysis(data);
                if (baseAnalysis.success()) {
                    ToastUtil.showToastLong(RefundModifyTypeActivity.this, "提交修改成功!");
                    Intent i = new Intent();
                    i.setAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
                    sendBroadcast(i);
                    finishAnimation();
                } else {
                    ToastUtil.showToastLong(RefundModifyTypeActivity.this, "提交修改失败!");
                    confirmButton.setEnabled(true);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                ToastUtil.showErrorToast(RefundModifyTypeActivity.this);
                confirmButton.setEnabled(true);
            }
        });
    }

    /**
     * Return-goods path, keyed by the order id and return goods id from the intent.
     */
    private void doSubmitRefundAccountByGoodsId() {
        RequestApi.getInstance().submitRefundAccountByGoodsId(Constants.getCustomerId() + "", orderId, returnGoodsId, resultAccountModel, new HttpCallBack(this) {
            @Override
            public void onSuccess(JSONObject data) {
                Debug.i("MyOrderRefundMode", "提交修改退款方式--->" + data.toString());
                BaseAnalysis baseAnalysis = new BaseAnalysis(data);
                if (baseAnalysis.success()) {
                    ToastUtil.showToastLong(RefundModifyTypeActivity.this, "提交修改成功!");
                    Intent i = new Intent();
                    i.setAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
                    sendBroadcast(i);
                    finishAnimation();
                } else {
                    ToastUtil.showToastLong(RefundModifyTypeActivity.this, "提交修改失败!");
                    confirmButton.setEnabled(true);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                ToastUtil.showErrorToast(RefundModifyTypeActivity.this);
                confirmButton.setEnabled(true);
            }
        });
    }

    /**
     * After-sale path, keyed by the order id and money id from the intent.
     */
    private void doSubmitRefundAccountByMoneyId() {
        RequestApi.getInstance().submitRefundAccountByMoneyId(Constants.getCustomerId() + "", orderId, moneyId, resultAccountModel, new HttpCallBack(this) {
            @Override
            public void onSuccess(JSONObject data) {
                Debug.i("MyOrderRefundMode", "提交修改退款方式--->" + data.toString());
                BaseAnalysis baseAnalysis = new BaseAnalysis(data);
                if (baseAnalysis.success()) {
                    ToastUtil.showToastLong(RefundModifyTypeActivity.this, "提交修改成功!");
                    Intent i = new Intent();
                    i.setAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
                    sendBroadcast(i);
                    // Only the after-sale path reports result code 10 to the caller. The code is
                    // set before finishAnimation, so the finishing screen hands it on.
                    setResult(10);
                    finishAnimation();
                } else {
                    ToastUtil.showToastLong(RefundModifyTypeActivity.this, "提交修改失败!");
                    confirmButton.setEnabled(true);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                ToastUtil.showErrorToast(RefundModifyTypeActivity.this);
                confirmButton.setEnabled(true);
            }
        });
    }
}
