/*
 * Shows the mailing details for a returned order: receiver name, phone, address and remark, plus
 * the return courier and tracking number. The OrderBean passed as model_order supplies the
 * customer id, tid and goods id for a single request. Its callback parses an ExpressInfoBean and
 * fills the courier section and then the receiver section. The Baidu page-statistics calls bracket
 * the time the page is visible.
 */
package app.zalletix.view.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.order.ExpressInfoBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

/**
 * 邮寄信息页面
 */
public class RefundExpressInfoActivity extends RealBaseActivity implements View.OnClickListener {
    /**
     * Receiver fields, filled by initReceiverInfo once the request returns.
     */
    private TextView receiversTv, receiverPhoneTv, receiverAddressTv,receiverRemarkTv;
    private TextView oddNumberTv;
    private TextView reimbursedExpressTv;
    // 快递信息的标题栏和内容区
    private View expressTitleRl, expressMainLl;
    /**
     * Order from the launching intent; it must be non-null before getExpressInfo, which reads its
     * ids.
     */
    private OrderBean order;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_express_info,
                R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        // The order is read before getExpressInfo is called at the end of initView, since the
        // request needs its fields.
        order = (OrderBean) getIntent().getSerializableExtra("model_order");
        receiversTv = (TextView) findViewById(R.id.activity_express_info_receivers_tv);
        receiverPhoneTv = (TextView) findViewById(R.id.activity_express_info_receivers_phone_tv);
        receiverAddressTv = (TextView) findViewById(R.id.activity_express_info_receivers_address_tv);
        receiverRemarkTv = (TextView) findViewById(R.id.activity_express_info_receivers_receiver_remark_tv);
        expressTitleRl = findViewById(R.id.activity_express_info_express_title_rl);
        reimbursedExpressTv = (TextView) findViewById(R.id.activity_express_info_receivers_express_tv);
        expressMainLl = findViewById(R.id.activity_express_info_express_main_ll);
        oddNumberTv = (TextView) findViewById(R.id.activity_express_info_odd_num_tv);
        getExpressInfo();
    }

    /**
     * 获取快递信息和收货人信息
     */
    private void getExpressInfo() {
        RequestApi.getInstance().getExpressInfoByOrderId("" + order.getCustomerId(), order.getTid(), order.getGoodsId(),
                new StandardCallback(this) {

                    @Override
                    public void onResult(BaseAnalysis analysis) {
                        Debug.d(BaseActivity.TAG, "--GetRefundInfo-response---" + analysis.getResult());
                        JsonAnalysis<ExpressInfoBean> jsonAnalysis = new JsonAnalysis<>();
                        ExpressInfoBean expressInfoBean = jsonAnalysis.fromJson(analysis.getResult(),
                                ExpressInfoBean.class);
                        initExpressMessage(expressInfoBean);
                        initReceiverInfo(expressInfoBean);
                    }

                    @Override
                    public void onError(int type) {

                    }
                });
    }

    private void initReceiverInfo(ExpressInfoBean expressInfoBean) {
        StringUtils.setText(receiversTv, expressInfoBean.getReceiverName());
        StringUtils.setText(receiverPhoneTv, expressInfoBean.getReceiverMobile());
        // With no address, a notice is shown and the whole receiver block is hidden, not just the
        // address line.
        if (StringUtils.isEmpty(expressInfoBean.getReceiverAddress())) {
            findViewById(R.id.no_adress_set_notice_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.receivers_info_rl).setVisibility(View.GONE);
        } else {
            StringUtils.setText(receiverAddressTv, expressInfoBean.getReceiverAddress());
        }
        // An empty remark hides its line; otherwise it is shown with a "Return instructions:"
        // prefix.
        if (StringUtils.isEmpty(expressInfoBean.getReceiverRemark())) {
            receiverRemarkTv.setVisibility(View.GONE);
        } else {
            receiverRemarkTv.setVisibility(View.VISIBLE);
            StringUtils.setText(receiverRemarkTv,"退货说明："+expressInfoBean.getReceiverRemark());
        }
    }

    private void initExpressMessage(ExpressInfoBean expressInfoBean) {
        // The courier section appears only when a tracking number exists; a null bean or empty
        // number hides both its title row and its body.
        if (expressInfoBean != null && !StringUtils.isEmpty(expressInfoBean.getExpressNo())) {
            expressMainLl.setVisibility(View.VISIBLE);
            expressTitleRl.setVisibility(View.VISIBLE);
            setText(reimbursedExpressTv, expressInfoBean.getExpressName(),"退货快递：", getResources().getColor(R.color.dark_text_color));
            setText(oddNumberTv, expressInfoBean.getExpressNo(),"快递单号：",  getResources().getColor(R.color.dark_text_color));
        } else {
            expressTitleRl.setVisibility(View.GONE);
            expressMainLl.setVisibility(View.GONE);
        }
    }

    /**
     * 高亮一下字体
     *
     * @param tv      设置的textview
     * @param content 内容
     */
    private void setText(TextView tv, String content,String rawText, int color) {
        // The label and the content are joined, and the content starts at index rawText.length(),
        // which is 5 for the tracking-number label "快递单号：". That length goes to getColoredText
        // with the color. Empty content shows the label alone.
        if (!StringUtils.isEmpty(content)) {
            tv.setText(SpannableStringUtil.getColoredText(rawText + content, color, rawText.length()));
        } else {
            tv.setText(rawText);
        }
    }

    /**
     * 设置标题
     */
    private void initTitle() {
        // Back is the only click this activity handles; onClick finishes with the base class's
        // exit animation.
        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView tv = (TextView) findViewById(R.id.tv_title);
        tv.setText("邮寄信息");
        tv.setTextSize(20);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so the two calls pair
        // up as one visit.
        StatService.onPageStart(this, "邮寄信息");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "邮寄信息");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:// 返回
                finishAnimation();
                break;
        }
    }
}
