/*
 * Shows the details of one return-goods request: initData reads the goods id from the launching
 * intent, requests the order from the server, and infoCallBack hands the first returned OrderBean
 * to loadData, which renders every section from it. Each section method reads the shared
 * returnGoodsStatus field, so loadData must set it before calling them. Express details and
 * refund-account data arrive through later requests whose callbacks fill their own sections.
 * Broadcasts received while resumed re-run those requests. Cancelling the request updates the
 * order in memory and re-renders through loadData.
 */
package app.zalletix.view.order;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.ExpressInfoBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.presenter.order.OrderStatusUtil;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.ConfirmDialog;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.JsonSyntaxException;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退货详情
 */
public class RefundGoodsOrderDetailsActivity extends RealBaseActivity implements View.OnClickListener {
    private static final String TAG = "ReimbursedGoodsDetails";
    
    /**
     * Formats goods prices with two fixed decimals, so 12.5 is shown as "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Set only by infoCallBack; every render and click handler reads it, so it must be loaded
     * before any section is built.
     */
    private OrderBean order;
    /**
     * Stays -1 until loadData copies the status from the loaded order.
     */
    private int returnGoodsStatus = -1;//退货状态(3已取消 2退货成功 1同意退货 0申请中)
    /**
     * Assigned only when the order has no single item, so the goods toggles rely on the
     * multi-goods layout having been built.
     */
    private FrameLayout moreGoodsView;
    private boolean isMoreRefundGoods = false;
    private boolean isFromOrderDetail = false;
    private ConfirmDialog cancelApplyDialog;
    /**
     * Holds the last refund-account response; it is passed to setRefundTypeView and is otherwise
     * not read here.
     */
    private RefundAccountBean refundAccountBean;
    private RelativeLayout goodsMessageRl;
    private TextView goodsMessageTv;
    /**
     * Updated by each express-info response and forwarded to the express editing screen, where it
     * may still be null if no response has arrived.
     */
    private ExpressInfoBean expressInfoBean;
    /**
     * Read from the "return_goods_id" extra; the detail request is skipped when it is empty or not
     * a positive number.
     */
    private String goodsId;
    /**
     * Looked up in loadData before the express request is sent, because the express callback's
     * initExpressMessage uses it.
     */
    private View expressTitleRl;
    /**
     * Inflated once and then moved, not re-inflated, each time the goods section is rebuilt.
     */
    private View goodsMessageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_refund_goods_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        // The title bar is set up here, while all order-dependent views wait for the data
        // response.
        super.initView();
        initTitle();
    }

    /**
     * Status 1 shows shipping instructions. Status 3 shows the cancel reason only when the order
     * has one. Any other status hides the remark line.
     */
    private void initHead() {
        TextView returnGoodsStatusTv = (TextView) findViewById(R.id.activity_refund_goods_detail_status_tv);
        TextView backRemarkTv = (TextView) findViewById(R.id.activity_refund_goods_detail_back_remark_tv);
        returnGoodsStatusTv.setText(OrderStatusUtil.getReturnGoodsStatus(returnGoodsStatus));
        if (returnGoodsStatus == 1) {//同意退货
            backRemarkTv.setVisibility(View.VISIBLE);
            backRemarkTv.setText("商家已同意您的退货申请，请按照商品寄回地址邮寄退货商品，并填写退货物流信息。");
        } else if (returnGoodsStatus == 3) {//已取消
            if (!StringUtils.isEmpty(order.getRefundRejectReason())) {
                backRemarkTv.setVisibility(View.VISIBLE);
                backRemarkTv.setText("取消原因：" + order.getRefundRejectReason());
            } else {
                backRemarkTv.setVisibility(View.GONE);
            }
        } else {//其他
            backRemarkTv.setVisibility(View.GONE);
        }
    }

    /**
     * The refund record link appears only when the order has a positive money id, the status is 2
     * (return succeeded), and this screen was not opened with IS_FROM_REFUND_ORDER set. All three
     * must hold, so a moneyId of 0 hides it even after a successful return.
     */
    private void initRefundRecord() {
        TextView refundRecordTv = (TextView) findViewById(R.id.activity_refund_goods_detail_refund_record_tv);
        refundRecordTv.setOnClickListener(this);
        View refundBorderView = findViewById(R.id.refund_record_border_view);
        int moneyId = BaseParser.parseInt(order.getMoneyId());
        boolean isFromRefundOrder = getIntent().getBooleanExtra("IS_FROM_REFUND_ORDER", false);
        // Kept in a field, and when true it also hides the link that leads back to the order
        // detail screen.
        isFromOrderDetail = getIntent().getBooleanExtra("FROM_ORDER_DETAIL", false);
        Debug.d("isFromRefundOrder:" + isFromRefundOrder);
        if (moneyId <= 0 || order.getReturnGoodsStatus() != 2 || isFromRefundOrder) {
            refundRecordTv.setVisibility(View.GONE);
            refundBorderView.setVisibility(View.GONE);
        } else {
            refundRecordTv.setVisibility(View.VISIBLE);
            refundBorderView.setVisibility(View.VISIBLE);
        }
        if (isFromOrderDetail) {
            findViewById(R.id.tv_refund_record).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_refund_record).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from the express-info callback. The return address block is shown only while status
     * is 1. Within it, a null bean or an empty address swaps the address rows for the "no address"
     * text.
     */
    private void initReceiverInfo(ExpressInfoBean expressInfoBean) {
        RelativeLayout addressRl = (RelativeLayout) findViewById(R.id.activity_refund_goods_detail_receivers_rl);
        View backInfoRl = findViewById(R.id.activity_refund_goods_detail_back_info_ll);
        TextView receiversTv = (TextView) findViewById(R.id.activity_refund_goods_detail_receivers_tv);
        TextView receiverPhoneTv = (TextView) findViewById(R.id.activity_refund_goods_detail_receivers_phone_tv);
        TextView receiverAddressTv = (TextView) findViewById(R.id.activity_refund_goods_detail_receivers_address_tv);
        TextView receiverRemarkTv = (TextView) findViewById(R.id.activity_refund_goods_detail_receivers_receiver_remark_tv);
        TextView noSentAdressTv = (TextView) findViewById(R.id.activity_refund_goods_detail_no_receivers_tv);
        if (returnGoodsStatus == 1) {//同意退货
            backInfoRl.setVisibility(View.VISIBLE);
            if (expressInfoBean == null || StringUtils.isEmpty(expressInfoBean.getReceiverAddress())) {
                addressRl.setVisibility(View.GONE);
                noSentAdressTv.setVisibility(View.VISIBLE);
            } else {
                addressRl.setVisibility(View.VISIBLE);
                noSentAdressTv.setVisibility(View.GONE);
                StringUtils.setText(receiversTv, expressInfoBean.getReceiverName());
                StringUtils.setText(receiverPhoneTv, expressInfoBean.getReceiverMobile());
                StringUtils.setText(receiverAddressTv, expressInfoBean.getReceiverAddress());
                // The remark row is hidden when empty so that no bare label is shown.
                if (StringUtils.isEmpty(expressInfoBean.getReceiverRemark())) {
                    receiverRemarkTv.setVisibility(View.GONE);
                } else {
                    receiverRemarkTv.setVisibility(View.VISIBLE);
                    StringUtils.setText(receiverRemarkTv, "退货说明：" + expressInfoBean.getReceiverRemark());
                }
            }
        } else {//其他
            backInfoRl.setVisibility(View.GONE);
        }

    }

    /**
     * Triggered by the refund-account response; it always hides the refund type frame, whatever
     * the response held.
     */
    public void setRefundTypeView(RefundAccountBean refundAccountBean) {
        FrameLayout refundTypeView = (FrameLayout) findViewById(R.id.refund_type_fl);
        refundTypeView.setVisibility(View.GONE);
    }
    /**
     * A non-empty express number means logistics have already been filled in. The company and
     * number are then shown with a modify link, and the title row is disabled. Otherwise the
     * write-logistics block is shown and the title row is hidden.
     */
    private void initExpressMessage(ExpressInfoBean expressInfoBean) {
        TextView view = (TextView) findViewById(R.id.activity_refund_goods_detail_comment_tv);
        TextView modifyExpressTv = (TextView) findViewById(R.id.activity_refund_goods_detail_modify_express_tv);
        modifyExpressTv.setOnClickListener(this);
        TextView writeExpressTv = (TextView) findViewById(R.id.activity_refund_goods_detail_write_express_info_tv);
        writeExpressTv.setOnClickListener(this);
        //写物流
        LinearLayout writeExpressRl = (LinearLayout) findViewById(R.id.activity_refund_goods_detail_no_logistic_ll);
        //设置物流
        LinearLayout setExpressRl = (LinearLayout) findViewById(R.id.activity_refund_goods_detail_set_logistic_ll);
        setExpressRl.setOnClickListener(this);
        //退货物流公司
        TextView reimbursedExpressTv = (TextView) findViewById(R.id.activity_refund_goods_detail_receivers_express_tv);
        //退货快递信息标题
        TextView reimbursedExpressTitleTv = (TextView) findViewById(R.id.activity_refund_goods_detail_express_info_tv);
        View expressMainLl = findViewById(R.id.activity_refund_goods_detail_express_main_ll);
        View expressBorder = findViewById(R.id.express_info_border_view);
        View receiverExpressTrlTv = findViewById(R.id.activity_refund_goods_detail_back_info_title);
        //退货物流单号
        TextView oddNumberTv = (TextView) findViewById(R.id.activity_refund_goods_detail_odd_num_tv);
        if (expressInfoBean != null && !StringUtils.isEmpty(expressInfoBean.getExpressNo())) {
            expressTitleRl.setEnabled(false);
            reimbursedExpressTitleTv.setText("退货物流");
            expressMainLl.setVisibility(View.VISIBLE);
            expressBorder.setVisibility(View.VISIBLE);
            writeExpressRl.setVisibility(View.GONE);
            modifyExpressTv.setVisibility(View.VISIBLE);
            // The four-argument setText colours the value after the label, for example after
            // "退货快递：".
            setText(reimbursedExpressTv, expressInfoBean.getExpressName(), "退货快递：", getResources().getColor(R.color.dark_text_color));
            setText(oddNumberTv, expressInfoBean.getExpressNo(), "快递单号：", getResources().getColor(R.color.dark_text_color));
        } else {
            expressTitleRl.setVisibility(View.GONE);
            expressTitleRl.setEnabled(true);
            reimbursedExpressTitleTv.setText("填写退货物流");
            expressMainLl.setVisibility(View.GONE);
            writeExpressRl.setVisibility(View.VISIBLE);
            expressBorder.setVisibility(View.GONE);
            modifyExpressTv.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the request summary: refund amount, points, reason, photo proofs, remark and apply
     * time. The back-info link is shown only for status 2.
     */
    private void initBackInfo() {
        TextView backInfoTv = (TextView) findViewById(R.id.activity_refund_goods_detail_back_info_tv);
        backInfoTv.setOnClickListener(this);
        View backInfoBorderView = findViewById(R.id.back_info_border_view);
        if (returnGoodsStatus == 2) {//退货成功
            backInfoBorderView.setVisibility(View.VISIBLE);
            backInfoTv.setVisibility(View.VISIBLE);
        } else {
            backInfoBorderView.setVisibility(View.GONE);
            backInfoTv.setVisibility(View.GONE);
        }

        TextView backMoneyTv = (TextView) findViewById(R.id.activity_refund_goods_detail_back_money_tv);
        backMoneyTv.setText(SpannableStringUtil.getColoredText("预计退款金额：¥" + order.getBackMoney(), getResources().getColor(R.color.dark_text_color), 7));

        TextView backIntegralTv = (TextView) findViewById(R.id.activity_refund_goods_detail_back_integral_tv);
        // Points are shown only when positive, so an order with 0 points hides the row.
        if (order.getIntegralNum() > 0) {
            backIntegralTv.setVisibility(View.VISIBLE);
            backIntegralTv.setText(SpannableStringUtil.getColoredText("预计退还积分：" + order.getIntegralNum(), getResources().getColor(R.color.dark_text_color), 6));
        } else {
            backIntegralTv.setVisibility(View.GONE);
        }
        TextView backReasonTv = (TextView) findViewById(R.id.activity_refund_goods_detail_back_reason_tv);
        setText(backReasonTv, order.getBackReason(), "退货原因：", getResources().getColor(R.color.dark_text_color));
        ExactlyGridView certificateEgv = (ExactlyGridView) findViewById(R.id.activity_refund_goods_detail_certificate_egv);
        LinearLayout certificateLl = (LinearLayout) findViewById(R.id.activity_refund_goods_detail_certificate_ll);
        String[] picInfos = order.getPicInfoList();
        // A null or empty picture array hides both the label and the grid.
        if (picInfos != null && picInfos.length > 0) {
            certificateLl.setVisibility(View.VISIBLE);
            certificateEgv.setVisibility(View.VISIBLE);
            OrderIconGridAdapter adapter = new OrderIconGridAdapter(this, picInfos);
            certificateEgv.setAdapter(adapter);
        } else {
            certificateLl.setVisibility(View.GONE);
            certificateEgv.setVisibility(View.GONE);
        }
        TextView remarkTv = (TextView) findViewById(R.id.activity_refund_goods_detail_remark_tv);
        TextView remarkDesTv = (TextView) findViewById(R.id.activity_refund_goods_detail_remark_des_tv);
        if (!StringUtils.isEmpty(order.getBackRemark())) {
            remarkDesTv.setVisibility(View.VISIBLE);
            remarkTv.setVisibility(View.VISIBLE);
            remarkTv.setText(order.getBackRemark());
        } else {
            remarkDesTv.setVisibility(View.GONE);
            remarkTv.setVisibility(View.GONE);
        }
        TextView applyTimeTv = (TextView) findViewById(R.id.activity_refund_goods_detail_apply_time_tv);
        setText(applyTimeTv, order.getApplyTime(), "申请时间：", getResources().getColor(R.color.dark_text_color));
    }

    /**
     * Rebuilds the goods area on every loadData call. Exactly one item uses the single-goods
     * layout; a null array, an empty array or several items use the thumbnail strip.
     */
    private void initGoodsInfo() {
        initGoodsMessageView();
        // These two views are looked up before the branch because initOneRefundGoodsView uses
        // goodsMessageTv.
        goodsMessageRl = (RelativeLayout) findViewById(R.id.activity_refund_goods_detail_goods_message_rl);
        goodsMessageTv = (TextView) findViewById(R.id.activity_refund_goods_detail_goods_message_tv);
        goodsMessageTv.setOnClickListener(this);
        ExactlyListView goodsMessageElv = (ExactlyListView) findViewById(R.id.activity_refund_goods_detail_goods_message_elv);
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(this);
        if (order.getItemList() != null && order.getItemList().length == 1) {
            isMoreRefundGoods = false;
            initOneRefundGoodsView(order.getItemList()[0]);
        } else {
            isMoreRefundGoods = true;
            initMoreRefundGoodsView(order.getItemList());
            moreGoodsView = (FrameLayout) findViewById(R.id.activity_refund_goods_detail_more_goods_view);
            moreGoodsView.setVisibility(View.VISIBLE);
        }
        // The full list adapter is filled only when the item array exists, for either layout.
        if (order.getItemList() != null) {
            orderGoodsAdapter.setOrderGoodsModels(order.getItemList(), 1);
            goodsMessageElv.setAdapter(orderGoodsAdapter);
        }
    }

    /**
     * Clears the container first so repeated loads don't stack thumbnails. It then adds up to five
     * 40dp thumbnails with 10dp left margins, a weighted spacer, and a clickable total label. With
     * eight items, five images are added and the loop breaks at index 5.
     */
    public void initMoreRefundGoodsView(OrderGoodsBean[] goods) {
        if (goods != null) {
            LinearLayout mLlGoodsOverviewContainer = (LinearLayout) findViewById(R.id.ll_goods_overview_container);
            mLlGoodsOverviewContainer.removeAllViews();
            int size = goods.length;
            int imgSize = DimensUtil.dpToPixels(this, 40);
            int margin = DimensUtil.dpToPixels(this, 10);
            for (int i = 0; i < size; i++) {
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imgSize, imgSize);
                lp.leftMargin = margin;
                // Stops at the sixth item; the ImageView created for it is never added to the
                // container.
                if (i >= 5) {
                    iv.setVisibility(View.GONE);
                    break;
                }
                //商品图片
                WelreVioImageLoader.getInstance().loadImage(goods[i].getPicPath(), R.drawable.list_loading_goods2, iv);
                mLlGoodsOverviewContainer.addView(iv, lp);
            }

            // The zero-width view with weight 1 takes the free space and pushes the total label to
            // the right edge.
            View v = new View(this);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            mLlGoodsOverviewContainer.addView(v, lp1);

            TextView tvGoodsSum = new TextView(this);
            tvGoodsSum.setSingleLine();
            tvGoodsSum.setGravity(Gravity.CENTER);
            tvGoodsSum.setTextColor(getResources().getColor(R.color.light_text_color));
            tvGoodsSum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.dpToPixels(this, 12));
            // Shows the total of returned units, not the number of items. For example, return
            // counts of 2 and 3 give "共5件商品".
            tvGoodsSum.setText(new StringBuffer("共").append(getAllReturnGoodsNum(goods)).append("件商品"));
            tvGoodsSum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
            tvGoodsSum.setCompoundDrawablePadding(DimensUtil.dpToPixels(this, 10));
            tvGoodsSum.setPadding(0, 0, DimensUtil.dpToPixels(this, 10), 0);

            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp2.gravity = Gravity.CENTER_VERTICAL;
            lp2.rightMargin = margin;
            mLlGoodsOverviewContainer.addView(tvGoodsSum, lp2);

            tvGoodsSum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGoodsDetail();
                }
            });
        }
    }

    /**
     * Adds up getReturnNum over all items. It expects a non-null array, which
     * initMoreRefundGoodsView has already checked.
     */
    public int getAllReturnGoodsNum(OrderGoodsBean[] goods) {
        int num = 0;
        for (int i = 0; i < goods.length; i++) {
            num += goods[i].getReturnNum();
        }
        return num;
    }

    /**
     * Toggles between the collapsed thumbnail strip and the expanded goods list. The arrow
     * drawable is shown only while the list is expanded. It uses moreGoodsView, which exists only
     * in the multi-goods layout.
     */
    public void showGoodsDetail() {
        if (goodsMessageRl.getVisibility() == View.VISIBLE) {
            goodsMessageRl.setVisibility(View.GONE);
            moreGoodsView.setVisibility(View.VISIBLE);
            goodsMessageTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            goodsMessageRl.setVisibility(View.VISIBLE);
            moreGoodsView.setVisibility(View.GONE);
            goodsMessageTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        }

    }

    /**
     * 退货信息页面中，退货商品只有一件的显示页面
     *
     * @param order 退货商品订单对象
     */
    public void initOneRefundGoodsView(OrderGoodsBean order) {
        // With a single item there is nothing to expand, so the goods header click is turned off.
        goodsMessageTv.setClickable(false);
        View oneRefundGoodsview = findViewById(R.id.activity_refund_goods_detail_one_goods_view);
        // The null check protects against a layout that lacks the single-goods view.
        if (oneRefundGoodsview != null) {
            oneRefundGoodsview.setVisibility(View.VISIBLE);
            oneRefundGoodsview.setBackgroundColor(Color.WHITE);
            ImageView goodsIv = (ImageView) oneRefundGoodsview.findViewById(R.id.item_order_detail_goods_iv);
            WelreVioImageLoader.getInstance().loadImage(order.getPicPath(), goodsIv);
            TextView goodsDesTv = (TextView) oneRefundGoodsview.findViewById(R.id.item_order_detail_goods_description_tv);
            TextView priceTv = (TextView) oneRefundGoodsview.findViewById(R.id.item_order_detail_goods_price_tv);
            TextView numTv = (TextView) oneRefundGoodsview.findViewById(R.id.item_order_detail_goods_num_tv);
            TextView skuTv = (TextView) oneRefundGoodsview.findViewById(R.id.item_order_detail_goods_sku_tv);
            StringUtils.setText(goodsDesTv, order.getTitle());
            // The price goes through the "0.00" format, so 99 is shown as "¥99.00".
            StringUtils.setText(priceTv, "¥" + df.format(order.getProductPrice()));
            StringUtils.setText(numTv, "x" + order.getReturnNum());
            StringUtils.setText(skuTv, order.getProductSKU());
        }
    }

    /**
     * 取消申请和修改申请布局初始化
     */
    private void initActionView() {
        //取消退货申请
        TextView cancelApplyTv = (TextView) findViewById(R.id.activity_refund_goods_detail_cancel_tv);
        cancelApplyTv.setOnClickListener(this);
        //修改退货信息
        TextView modifyApplyTv = (TextView) findViewById(R.id.activity_refund_goods_detail_modify_tv);
        modifyApplyTv.setOnClickListener(this);
        ShapeUtil.getInstance().setLightTextColorStroke(cancelApplyTv);
        ShapeUtil.getInstance().setLightTextColorStroke(modifyApplyTv);
        View actionRl = findViewById(R.id.activity_refund_goods_detail_payment_ll);
        View borderView = findViewById(R.id.return_goods_action_border_view);
        // The cancel and modify buttons are offered only while the request is still pending
        // (status 0).
        if (returnGoodsStatus == 0) {//申请中
            actionRl.setVisibility(View.VISIBLE);
            borderView.setVisibility(View.VISIBLE);
        } else {
            actionRl.setVisibility(View.GONE);
            borderView.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the label before the value. When the value is empty, only the label is shown.
     */
    private void setText(TextView textView, String rawText, String appendText) {
        if (!StringUtils.isEmpty(rawText)) {
            textView.setText(appendText + rawText);
        } else {
            textView.setText(appendText);
        }
    }

    private void setText(TextView textView, String rawText, String appendText, int color) {
        if (!StringUtils.isEmpty(rawText)) {
            // Passes the label length as the split point to the colouring helper, for example 5
            // for the five-character "申请时间：".
            textView.setText(SpannableStringUtil.getColoredText(appendText + rawText, color, appendText.length()));
        } else {
            textView.setText(appendText);
        }
    }

    @Override
    public void initData() {
        // All rendering waits for the detail response; this only starts the request.
        super.initData();
        goodsId = getIntent().getStringExtra("return_goods_id");
        getReturnGoodsInfoByGoodsId();


    }

    private void getReturnGoodsInfoByGoodsId() {
        // Sends the customer id as a string, together with the goods id. It is also called again
        // when a detail refresh broadcast arrives.
        if (!StringUtils.isEmpty(goodsId) && BaseParser.parseInt(goodsId) > 0) {
            RequestApi.getInstance().getReturnGoodsInfoByGoodsId(Constants.getCustomerId() +""
                    , goodsId, infoCallBack);
        }

    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Does nothing until an order is loaded. Besides the first load, it runs again after a
        // refresh or a cancel, so each init method resets visibility for every state.
        if (order != null) {
            // Must come first, since every init method below branches on this field.
            returnGoodsStatus = order.getReturnGoodsStatus();
            initHead();
            initRefundRecord();
            initBackInfo();
            initGoodsInfo();
            initActionView();
            findViewById(R.id.tv_refund_record).setOnClickListener(this);
            expressTitleRl = findViewById(R.id.activity_refund_goods_detail_express_title_rl);
            expressTitleRl.setOnClickListener(this);
            // Express data is requested only when the return has been approved (status 1). For
            // other statuses the title row is hidden and no request is made.
            if (returnGoodsStatus == 1) {
                expressTitleRl.setVisibility(View.VISIBLE);
                getExpressInfo();
            } else {
                expressTitleRl.setVisibility(View.GONE);
            }
            // The refund account is requested for every status.
            getRefundMode();
        }
    }

    /**
     * Detaches the cached goods view if it is already attached, then inserts it after a border
     * marker. For statuses 2 and 3 it goes after the back-info border, and for other statuses
     * after the refund record border. If the marker isn't a child, indexOfChild gives -1, so the
     * view is inserted at index 0.
     */
    public void initGoodsMessageView() {
        LinearLayout fartherView = (LinearLayout) findViewById(R.id.activity_refund_goods_farther_view);
        if (goodsMessageView == null) {
            goodsMessageView = LayoutInflater.from(this).inflate(R.layout.refund_goods_messge_view, null);
            goodsMessageView.setLayoutParams(new LinearLayout.LayoutParams(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.WRAP_CONTENT));
        }
        if (fartherView.indexOfChild(goodsMessageView) != -1) {
            fartherView.removeView(goodsMessageView);
        }
        if (returnGoodsStatus == 3 || returnGoodsStatus == 2) {
            fartherView.addView(goodsMessageView, fartherView.indexOfChild(findViewById(R.id.back_info_border_view)) + 1);
        } else {
            fartherView.addView(goodsMessageView, fartherView.indexOfChild(findViewById(R.id.refund_record_border_view)) + 1);
        }
    }

    private void getRefundMode() {
        // Error toasts are switched off, so a failed account request stays silent.
        refundAccountCallback.setEnableToastError(false);
        RequestApi.getInstance().getNewCustomerRefundAccount(order.getCustomerId(), 1,
                order.getGoodsId(),"", refundAccountCallback);
    }

    /**
     * 退货快递信息
     */
    private void getExpressInfo() {
        // The request is keyed by customer, order tid and goods id. Its result redraws both the
        // express section and the return address section from the same bean.
        RequestApi.getInstance().getExpressInfoByOrderId("" + order.getCustomerId()
                , order.getTid(),order.getGoodsId(), new StandardCallback(this) {
                    @Override
                    public void onResult(BaseAnalysis parser) {
                        JsonAnalysis<ExpressInfoBean> jsonAnalysis = new JsonAnalysis<ExpressInfoBean>();
                        // Parses the result into the shared field, so a later click on the
                        // modify-express link forwards the latest data.
                        expressInfoBean = jsonAnalysis.fromJson(parser.getResult(), ExpressInfoBean.class);
                        initExpressMessage(expressInfoBean);
                        initReceiverInfo(expressInfoBean);
                    }

                    @Override
                    public void onError(int errorType) {

                    }
                });
    }

    /**
     * 退款账户信息请求返回信息
     */
    private StandardCallback refundAccountCallback = new StandardCallback(this) {
        @Override
        public void onResult(BaseAnalysis analysis) {
            // Parses the response into refundAccountBean and then updates the refund type frame.
            JsonAnalysis<RefundAccountBean> jsonAnalysis = new JsonAnalysis<RefundAccountBean>();
            refundAccountBean = jsonAnalysis.fromJson(analysis.getResult(), RefundAccountBean.class);
            setRefundTypeView(refundAccountBean);
        }

        @Override
        public void onError(int errorType) {

        }
    };

    /**
     * 初始化顶部View
     */
    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("退货详情");
        // The size value is passed to setTextSize without a unit argument, so it is read as scaled
        // pixels.
        titleTv.setTextSize(20);
    }

    /**
     * 取消退货申请
     */
    private void cancelApply() {

        // Cancelling reuses the submit-return endpoint. The "1" argument is sent with empty text
        // fields and a blank RefundAccountBean.
        RequestApi.getInstance().submitApplyReturnGoods(Constants.getCustomerId()
                , order.getTid(), "", "", "", "", "1",
                order.getGoodsId(), "", new RefundAccountBean(), new HttpCallBack(this){

                    @Override
                    public void onSuccess(JSONObject response) {
                        BaseAnalysis baseAnalysis = new BaseAnalysis(response);
                        if (baseAnalysis.success()) {
                            ToastUtil.showToast(RefundGoodsOrderDetailsActivity.this, baseAnalysis.msg());
                            // Broadcasts refresh requests with arguments 0 and 3, and sets result
                            // code 9 for the caller.
                            BroadCastManager.sendRefreshOrder(RefundGoodsOrderDetailsActivity.this, 0);
                            BroadCastManager.sendRefreshOrder(RefundGoodsOrderDetailsActivity.this, 3);
                            setResult(9);
                            startLoading();
                            // Marks the order cancelled in memory and re-renders it, so the screen
                            // switches to the cancelled state without another request. The head
                            // then shows the reason set here.
                            order.setReturnGoodsStatus("3");
                            order.setRefundRejectReason("买家取消退货");
                            loadData();
                            stopLoading();
                        } else {
                            ToastUtil.showToast(RefundGoodsOrderDetailsActivity.this, baseAnalysis.msg());
                        }
                    }

                    @Override
                    public void onFailure(VolleyError e) {
                        ToastUtil.showErrorToast(RefundGoodsOrderDetailsActivity.this.getApplicationContext());
                    }
                });

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "退货详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending requests tied to this activity, so their callbacks don't run against a
        // destroyed screen.
        RequestApi.getInstance().cancleAll(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, "退货详情");
        // Reloads the customer when the cached value is null; the request methods read the
        // customer id through Constants.
        if (Constants.cust == null) {
            Constants.getCustomer(this);
        }
        // Registers, through the base class, the three actions that onReceiveBroadCast handles.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
        intentFilter.addAction("REFRESH_RETURN_GOODS_DETAIL");
        intentFilter.addAction("REFRESH_RETURN_GOODS_EXPRESS_INFO");
        setIntentFilter(intentFilter);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        if (action.equals("REFUND_ACCOUNT_UPDATE_SUCCESS")) {
            getRefundMode();
        } else if ("REFRESH_RETURN_GOODS_EXPRESS_INFO".equals(action)) {
            getExpressInfo();
        } else if ("REFRESH_RETURN_GOODS_DETAIL".equals(action)) {
            getReturnGoodsInfoByGoodsId();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            // The title row, the modify link and the set-logistics block all open the same express
            // editing screen, carrying the order and the current express bean.
            case R.id.activity_refund_goods_detail_express_title_rl://填写退货物流
            case R.id.activity_refund_goods_detail_modify_express_tv://修改退货物流
            case R.id.activity_refund_goods_detail_set_logistic_ll:
                Intent modifyExpressIntent = new Intent(this, RefundModifyExpressInfoActivity.class);
                modifyExpressIntent.putExtra("model_order", order);
                modifyExpressIntent.putExtra("expressInfoBean", expressInfoBean);
                startActivity(modifyExpressIntent, false);
                break;
            // Opens the refund record, keyed by the order's money id, and marks that it came from
            // this screen.
            case R.id.activity_refund_goods_detail_refund_record_tv://退款记录
                Intent intent = new Intent(this, RefundOrderDetailActivity.class);
                intent.putExtra("money_id", order.getMoneyId());
                intent.putExtra("FROM_RETURN_GOODS_DETAIL", true);
                startActivity(intent, false);
                break;
            case R.id.activity_refund_goods_detail_back_info_tv:
                Intent toExpressInfoIntent = new Intent(this, RefundExpressInfoActivity.class);
                toExpressInfoIntent.putExtra("model_order", order);
                startActivity(toExpressInfoIntent, false);
                break;
            // Opens the parent order's detail screen using the order tid and sets
            // IS_FROM_REFUND_ORDER on that intent.
            case R.id.tv_refund_record:
                Intent orderDetailIntent = new Intent(this, OrderDetailActivity.class);
                orderDetailIntent.putExtra("order_id", order.getTid());
                orderDetailIntent.putExtra("IS_FROM_REFUND_ORDER", true);
                startActivity(orderDetailIntent);
                break;
            case R.id.activity_refund_goods_detail_cancel_tv://取消退货申请
                showCancelApplyDialog();
                break;
            case R.id.activity_refund_goods_detail_modify_tv://修改退货申请
                UIHelper.startRefundApplyWithModel(this, 2, order);
                break;
            // Does the same toggle as showGoodsDetail. It is only reachable when the header is
            // clickable, which is never the case in the single-item layout.
            case R.id.activity_refund_goods_detail_goods_message_tv://查看商品详情
                if (goodsMessageRl.getVisibility() == View.VISIBLE) {
                    moreGoodsView.setVisibility(View.VISIBLE);
                    goodsMessageRl.setVisibility(View.GONE);
                    goodsMessageTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    moreGoodsView.setVisibility(View.GONE);
                    goodsMessageRl.setVisibility(View.VISIBLE);
                    goodsMessageTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 取消退货的弹框提示页面
     */
    private void showCancelApplyDialog() {
        // The dialog is built once and reused. Its left button only closes it, and its right
        // button closes it and then sends the cancel request.
        if (cancelApplyDialog == null) {
            cancelApplyDialog = new ConfirmDialog(this);
            cancelApplyDialog.getTitleView().setText("确定取消退货申请？");
            cancelApplyDialog.setLeftButtonListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancelApplyDialog.cancel();
                }
            });
            cancelApplyDialog.setRightButtonListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancelApplyDialog.dismiss();
                    cancelApply();
                }
            });
        }
        cancelApplyDialog.show();
    }

    /**
     * Takes the first OrderBean from the result's "orderList" array and renders it. An empty
     * result or an empty list leaves the screen as it was, and a parse error is only printed.
     * Errors are ignored.
     */
    private StandardCallback infoCallBack = new StandardCallback(this) {
        @Override
        public void onError(int arg0) {

        }

        @Override
        public void onResult(BaseAnalysis analysis) {
            List<OrderBean> orderList = new ArrayList<OrderBean>();
            try {
                JsonAnalysis<OrderBean> jsonAnalysis = new JsonAnalysis<OrderBean>();
                if (!StringUtils.isEmpty(analysis.getResult())) {
                    orderList = jsonAnalysis.listFromJson(analysis.getStringFromResult("orderList"), OrderBean.class);
                    if (orderList.size() > 0) {
                        order = orderList.get(0);
                        loadData();
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
