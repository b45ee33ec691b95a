/*
 * Fills the offline order detail screen from a server response and handles taps on it. The
 * activity calls setDataSource, which hands the callback built in the constructor to a new
 * OrderOffLineDetailModelWork. When the request succeeds, onResult parses the JSON result into an
 * OrderOffLineBean, and setDataToView fills each section in turn before revealing the content
 * layout. Tappable views carry their data in tags: the refund row holds a money id, the logistics
 * row holds an order number, and the order number text holds the whole bean. onClick and
 * onLongClick read these tags back to open other screens or to copy to the clipboard.
 */
package app.zalletix.view.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.ClipboardManager;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderOffLineBean;
import app.zalletix.model.javabean.order.OrderOffLineGoodsBean;
import app.zalletix.model.modelWork.order.OrderOffLineDetailModelWork;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;

public class OrderOffLineDetailView implements OrderOffLineDetailActivity.IOrderOffLineDetailView, View.OnClickListener, View.OnLongClickListener {
    /**
     * Owning activity, used as the context, for every view lookup by id and to start the follow-up
     * screens.
     */
    private OrderOffLineDetailActivity orderOffLineDetailActivity;
    private OrderOffLineDetailModelWork orderOffLineDetailModelWork;
    /**
     * Created once in the constructor and shared by every model work that setDataSource builds.
     */
    private StandardCallback orderOffLineDetailCallback;

    /**
     * Builds the response handler bound to the activity; on success the raw result string is
     * parsed into an OrderOffLineBean and passed to setDataToView.
     */
    private StandardCallback createOrderOffLineDetailCallback() {
        return new StandardCallback(this.orderOffLineDetailActivity) {
        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            JsonAnalysis<OrderOffLineBean> jsonAnalysis = new JsonAnalysis<>();
            OrderOffLineBean orderOffLineBean = jsonAnalysis.fromJson(baseAnalysis.getResult(), OrderOffLineBean.class);
            setDataToView(orderOffLineBean);
        }

        @Override
        public void onError(int errorCode) {

        }
    };
    }

    /**
     * The callback is created here, before setDataSource can run, so every request has a handler
     * to report to.
     */
    public OrderOffLineDetailView(OrderOffLineDetailActivity orderOffLineDetailActivity) {
        this.orderOffLineDetailActivity = orderOffLineDetailActivity;
        this.orderOffLineDetailCallback = createOrderOffLineDetailCallback();
    }

    @Override
    public void setDataSource(OrderOffLineBean order) {
        // Each call builds a fresh model work around the shared callback, so a repeated call sends
        // a new request whose result refills every section again.
        orderOffLineDetailModelWork = new OrderOffLineDetailModelWork(orderOffLineDetailCallback);
        orderOffLineDetailModelWork.getOrderOffLineDetail(order);
    }

    /**
     * Each section setter makes no change when order is null; the content layout below is made
     * visible only after every setter has run.
     */
    private void setDataToView(OrderOffLineBean order) {
        setOrderHead(order);
        setExpress(order);
        setGoodsView(order);
        setCosts(order);
        setReFundView(order);
        setGainView(order);
        setOrderFooter(order);
        orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_ll).setVisibility(View.VISIBLE);
        ScrollView detailScrollView = (ScrollView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_sv);
        detailScrollView.scrollTo(10, 10);
    }

    private void setReFundView(OrderOffLineBean order) {
        if (order != null) {
            LinearLayout refundLl = (LinearLayout) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_refund_ll);
            // The row appears only when the numeric money id is positive. Its getMoneyId value is
            // stored as the tag that onClick reads back as a String for the refund screen.
            if (order.getMoneyIdInLong() > 0) {
                refundLl.setVisibility(View.VISIBLE);
                TextView refundTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_refund_tv);
                String refundText = "退款进度：" + order.getRefundStatus();
                // The label prefix is five characters long, so an offset of 5 points the color at
                // the refund status that follows it.
                SpannableStringBuilder refundTextBuilder = SpannableStringUtil.getColoredText(refundText, orderOffLineDetailActivity.getResources().getColor(R.color.main_color), 5);
                refundTv.setText(refundTextBuilder);

                refundLl.setTag(order.getMoneyId());
                refundLl.setOnClickListener(this);
            } else {
                refundLl.setVisibility(View.GONE);
            }
        }

    }

    private void setOrderHead(OrderOffLineBean order) {
        if (order != null) {
            RelativeLayout headRl = (RelativeLayout) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_head_rl);
            // A cancelled status (已取消) gives the header a grey background; every other status uses
            // the main color.
            if ("已取消".equals(order.getStatus())) {
                headRl.setBackgroundColor(Color.parseColor("#b9b9b9"));
            } else {
                headRl.setBackgroundColor(orderOffLineDetailActivity.getResources().getColor(R.color.main_color));
            }
            TextView statusTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_status_tv);
            String text = "订单状态：" + order.getStatus();
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // Bolds from index 5 to the end of the text, which is only the status after the
            // five-character label.
            builder = SpannableStringUtil.getBoldText(builder, 5, text.length());
            statusTv.setText(builder);
            TextView storeNameTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_store_name_tv);
            StringUtils.setText(storeNameTv, order.getStoreName());
        }
    }

    /**
     * The company and number labels are always written; the logistics row and its arrow appear
     * only when the express number is non-empty.
     */
    private void setExpress(OrderOffLineBean order) {
        if (order != null) {
            String expressName = order.getExpressName();
            TextView expressNameTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_express_from_tv);
            expressNameTv.setText("快递公司：" + StringUtils.nullOrStrToEmpty(expressName));
            String expressNum = order.getExpressNo();
            TextView expressNumTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_express_num_tv);
            expressNumTv.setText("快递单号：" + StringUtils.nullOrStrToEmpty(expressNum));
            RelativeLayout logisticsRl = (RelativeLayout) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_logistics_rl);
            ImageView arrowIv = (ImageView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_logistics_arrow_iv);
            if (StringUtils.isEmpty(expressNum)) {
                logisticsRl.setVisibility(View.GONE);
                arrowIv.setVisibility(View.GONE);
            } else {
                logisticsRl.setVisibility(View.VISIBLE);
                arrowIv.setVisibility(View.VISIBLE);
                logisticsRl.setOnClickListener(this);
                // The tag is the order number, not the express number; startLogisticsActivity
                // passes it on as order_id.
                logisticsRl.setTag(order.getOrderNo());
            }
        }
    }

    /**
     * Sums each item's num for the count label, so quantities 2 and 3 give 共5件商品. The item array
     * must be non-null because its length is read directly.
     */
    private void setGoodsView(OrderOffLineBean order) {
        if (order != null) {
            TextView goodsNumTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_goods_num_tv);
            int totalGoods = 0;
            OrderOffLineGoodsBean[] itemList = order.getItemList();
            for (int i = 0; i < itemList.length; i++) {
                totalGoods += itemList[i].getNum();
            }
            goodsNumTv.setText("共" + totalGoods + "件商品");
            TextView totalGoodsPriceTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_total_tv);
            // The goods total uses the same consumption amount text as the 实付款 line in setCosts.
            totalGoodsPriceTv.setText("¥" + order.getConsumpMoneyText());
            ExactlyListView goodsMessageElv = (ExactlyListView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_goods_message_elv);
            // A new adapter is created on each render and replaces any earlier one on the list.
            OrderOffLineGoodsAdapter orderGoodsAdapter = new OrderOffLineGoodsAdapter(orderOffLineDetailActivity);
            orderGoodsAdapter.setOrderOffLineGoodsModels(order.getItemList());
            goodsMessageElv.setAdapter(orderGoodsAdapter);
        }
    }

    /**
     * The points row shows only for a positive integral count, so 30 gives 30积分; zero or a
     * negative count hides the row.
     */
    private void setGainView(OrderOffLineBean order) {
        if (order != null) {
            boolean shouldShowIntegration = order.getIntegralNum() > 0;
            RelativeLayout integrationRl = (RelativeLayout) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_integration_rl);
            if (shouldShowIntegration) {
                TextView integrationTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_integration_tv);
                integrationTv.setText(order.getIntegralNum() + "积分");
                integrationRl.setVisibility(View.VISIBLE);
            } else {
                integrationRl.setVisibility(View.GONE);
            }
        }
    }

    private void setOrderFooter(OrderOffLineBean order) {
        if (order != null) {
            TextView tvOderTime = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_time_tv);
            StringUtils.setText(tvOderTime, "下单时间：", order.getTime(), false);

            TextView tvOrderNumbers = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_num_tv);
            tvOrderNumbers.setText("订单编号：" + StringUtils.nullOrStrToEmpty(order.getTaobaoTradeId()));
            // The whole bean is kept as the tag so onLongClick can read the trade id when the view
            // is pressed.
            tvOrderNumbers.setTag(order);
            tvOrderNumbers.setOnLongClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_order_offline_detail_refund_ll:
                Intent it = new Intent(orderOffLineDetailActivity, RefundOrderDetailActivity.class);
                // The tag was set in setReFundView and is read back as a String.
                it.putExtra("money_id", (String) v.getTag());
                orderOffLineDetailActivity.startActivity(it, false);
                break;
            case R.id.activity_order_offline_detail_logistics_rl:
                // Records an analytics event before opening the logistics screen.
                MobclickAgent.onEvent(orderOffLineDetailActivity,"memberWatchLogisticsEvent");


                startLogisticsActivity((String) v.getTag());
                break;
            default:
                break;
        }
    }

    /**
     * The discount, freight and tariff rows each show a ¥ amount only when their numeric amount is
     * positive and are hidden otherwise; the paid total is always shown.
     */
    private void setCosts(OrderOffLineBean order) {
        if (order != null) {
            TextView couponReduceDesTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_coupon_reduce_description_tv);
            TextView couponReduceTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_coupon_reduce_tv);
            if (order.getDiscountAmount() > 0) {
                couponReduceDesTv.setVisibility(View.VISIBLE);
                couponReduceTv.setVisibility(View.VISIBLE);
                couponReduceTv.setText("¥" + order.getDiscountAmountText());
            } else {
                couponReduceDesTv.setVisibility(View.GONE);
                couponReduceTv.setVisibility(View.GONE);
            }

            TextView carriageTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_carriage_tv);
            TextView carriageDesTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_carriage_description_tv);
            if (order.getTransportAmount() > 0) {
                carriageTv.setVisibility(View.VISIBLE);
                carriageDesTv.setVisibility(View.VISIBLE);
                carriageTv.setText("¥" + order.getTransportAmountText());
            } else {
                carriageDesTv.setVisibility(View.GONE);
                carriageTv.setVisibility(View.GONE);
            }

            TextView tariffDesTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_tariff_description_tv);
            TextView tariffTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_tariff_tv);
            if (order.getTotalTariffAmount() > 0) {
                tariffDesTv.setVisibility(View.VISIBLE);
                tariffTv.setVisibility(View.VISIBLE);
                String tariff = "¥"  +order.getTotalTariffAmountText();
                tariffTv.setText(tariff);
            } else {
                tariffDesTv.setVisibility(View.GONE);
                tariffTv.setVisibility(View.GONE);
            }

            TextView paymentTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_payment_tv);
            String payment = "实付款：¥" + order.getConsumpMoneyText();
            // The 实付款： label is four characters long, so the color and the bold both start at
            // offset 4 and cover the ¥ sign and the amount; for 实付款：¥12.50 the styled part is
            // ¥12.50.
            SpannableStringBuilder paymentBuilder = SpannableStringUtil.getColoredText(payment, orderOffLineDetailActivity.getResources().getColor(R.color.main_color), 4);
            SpannableStringUtil.getBoldText(paymentBuilder, 4, payment.length());
            paymentTv.setText(paymentBuilder);

            TextView walletTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_detail_wallet_tv);
            // When a positive balance amount exists, the wallet note is shown and the total's
            // padding is cleared. Otherwise the note is hidden and the total gets 10dp of bottom
            // padding, converted to pixels because setPadding takes pixels.
            if (order.getAccountAmount() > 0) {
                walletTv.setVisibility(View.VISIBLE);
                walletTv.setText("(含余额支付：¥" + order.getAccountAmountText() + ")");
                paymentTv.setPadding(0, 0, 0, 0);
            } else {
                walletTv.setVisibility(View.GONE);
                paymentTv.setPadding(0, 0, 0, DimensUtil.dpToPixels(orderOffLineDetailActivity, 10));
            }
        }
    }

    /**
     * Opens the logistics screen for the given order number, passed under the order_id extra.
     */
    private void startLogisticsActivity(String id) {
        Intent it = new Intent(orderOffLineDetailActivity, OrderLogisticsDetailActivity.class);
        it.putExtra("order_id", id);
        orderOffLineDetailActivity.startActivity(it, false);
    }

    /**
     * Only the order number view has a case, yet the method returns true for every view, so each
     * long press is marked as handled.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.activity_order_offline_detail_num_tv:
                OrderOffLineBean orderBean = (OrderOffLineBean) v.getTag();
                // The copy happens only for a non-empty trade id, so an order without one copies
                // nothing and shows no success toast.
                if (!StringUtils.isEmpty(orderBean.getTaobaoTradeId())) {
                    ClipboardManager cmb = (ClipboardManager) orderOffLineDetailActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(orderBean.getTaobaoTradeId());
                    ToastUtil.showToast(orderOffLineDetailActivity, "复制订单编号成功");
                }
                break;
            default:
                break;
        }

        return true;
    }
}
