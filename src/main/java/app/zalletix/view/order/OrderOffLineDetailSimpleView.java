/*
 * Fills the detail layout for an order without goods. setDataSource asks
 * OrderOffLineDetailModelWork to fetch details for the passed bean. The callback parses the
 * response into a new bean and fills the order head, the used coupon, and the gained points and
 * coupons. Each optional section is made visible only when it has data. The content container is
 * shown after all sections are filled. On an error nothing is changed, so the layout stays as it
 * was inflated.
 */
package app.zalletix.view.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderOffLineBean;
import app.zalletix.model.javabean.order.OrderOffLineCouponBean;
import app.zalletix.model.modelWork.order.OrderOffLineDetailModelWork;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.util.ViewHolder;

public class OrderOffLineDetailSimpleView implements OrderOffLineDetailActivity.IOrderOffLineDetailView {
    private OrderOffLineDetailActivity orderOffLineDetailActivity;
    private OrderOffLineDetailModelWork orderOffLineDetailModelWork;
    private StandardCallback orderOffLineDetailCallback;
    /**
     * Used as the tag for the Debug logging in StoreCouponAdapter.
     */
    private String TAG = "OrderOffLineDetailSimpleView";

    public OrderOffLineDetailSimpleView(OrderOffLineDetailActivity context) {
        // The callback takes the context parameter, because the activity field is assigned after
        // the callback is built.
        orderOffLineDetailCallback = new StandardCallback(context) {

            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                JsonAnalysis<OrderOffLineBean> jsonFriends = new JsonAnalysis<OrderOffLineBean>();
                // The screen is filled from this parsed response, not from the bean that came with
                // the intent.
                OrderOffLineBean bean = jsonFriends.fromJson(baseAnalysis.getResult(), OrderOffLineBean.class);
                setDataToView(bean);
            }

            @Override
            public void onError(int errorCode) {
            }

        };
        this.orderOffLineDetailActivity = context;
    }

    private void setDataToView(OrderOffLineBean orderOffLineBean) {
        setOrderHead(orderOffLineBean);
        setUsedCoupon(orderOffLineBean);
        setGain(orderOffLineBean);

        // Revealed only after every section has been filled, so partially filled views are never
        // seen.
        orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_simple_detail_ll).setVisibility(View.VISIBLE);

        //滑动到顶部附近
        ScrollView detailScrollView = (ScrollView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_simple_detail_scrollview);
        detailScrollView.scrollTo(10, 10);

    }

    private void setUsedCoupon(OrderOffLineBean orderOffLineBean) {
        //已使用优惠券信息
        if (orderOffLineBean != null) {
            TextView usedCouponDesTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_simple_detail_used_coupon_description_tv);
            TextView usedCouponTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_simple_detail_used_coupon_tv);

            // The used-coupon label and text appear only when the info is non-empty; otherwise
            // they keep their layout visibility.
            if (!StringUtils.isEmpty(orderOffLineBean.getUseCouponInfo())) {
                usedCouponDesTv.setVisibility(View.VISIBLE);
                usedCouponTv.setText(orderOffLineBean.getUseCouponInfo());
                usedCouponTv.setVisibility(View.VISIBLE);
            }

        }
    }

    private void setOrderHead(OrderOffLineBean orderOffLineBean) {
        if (orderOffLineBean != null) {
            TextView consumePriceTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_simple_detail_price_tv);
            TextView consumeTimeTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_simple_detail_consume_time_tv);
            TextView consumeStoreTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_simple_detail_consume_store_tv);

            // For example, an amount text of "88.00" shows as "¥88.00".
            consumePriceTv.setText("¥" + orderOffLineBean.getConsumpMoneyText());
            // Joins the two names with " - "; a null name would appear as "null".
            consumeStoreTv.setText(orderOffLineBean.getTmallShopName() + " - " + orderOffLineBean.getStoreName());
            StringUtils.setText(consumeTimeTv, orderOffLineBean.getTimeLong());
        }
    }

    private void setGain(OrderOffLineBean orderOffLineBean) {

        if (orderOffLineBean != null) {
            OrderOffLineCouponBean[] orderOffLineCouponBeen = orderOffLineBean.getCouponList();
            // Points count only when greater than zero.
            boolean visibleIntegration = orderOffLineBean.getIntegralNum() > 0;
            // Coupons count only for a non-null, non-empty array.
            boolean visibleGainCoupon = orderOffLineCouponBeen != null && orderOffLineCouponBeen.length > 0;

            //如果是有积分或者礼券的，就显示获得部分
            if (visibleGainCoupon || visibleIntegration) {
                RelativeLayout gainRl = (RelativeLayout) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_simple_detail_gain_rl);
                View bottomBorderView = orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_simple_detail_bottom_border_view);
                gainRl.setVisibility(View.VISIBLE);
                bottomBorderView.setVisibility(View.VISIBLE);
            }

            //赠送积分
            if (visibleIntegration) {
                TextView getIntegrationDesTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_simple_detail_get_integration_description_tv);
                TextView getIntegrationTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_simple_detail_get_integration_tv);
                getIntegrationTv.setText(orderOffLineBean.getIntegralNum() + "积分");
                getIntegrationDesTv.setVisibility(View.VISIBLE);
                getIntegrationTv.setVisibility(View.VISIBLE);
            }
            //获得优惠券
            if (visibleGainCoupon) {
                TextView getConsumeDesTv = (TextView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_simple_detail_get_coupon_description_tv);
                ExactlyListView getConsumeElv = (ExactlyListView) orderOffLineDetailActivity.findViewById(R.id.activity_order_offline_simple_detail_get_coupon_elv);
                getConsumeDesTv.setVisibility(View.VISIBLE);
                getConsumeElv.setVisibility(View.VISIBLE);
                getConsumeElv.setAdapter(new StoreCouponAdapter(orderOffLineDetailActivity, orderOffLineBean.getCouponList()));
            }
        }
    }

    @Override
    public void setDataSource(OrderOffLineBean bean) {
        // A new model object is created on every call, all sharing the one callback built in the
        // constructor.
        orderOffLineDetailModelWork = new OrderOffLineDetailModelWork(orderOffLineDetailCallback);
        orderOffLineDetailModelWork.getOrderOffLineDetail(bean);
    }

    private class StoreCouponAdapter extends BaseAdapter {

        private OrderOffLineCouponBean[] storeCouponBeen;
        private LayoutInflater inflater;

        public StoreCouponAdapter(Context context, OrderOffLineCouponBean[] storeCouponBeen) {
            inflater = LayoutInflater.from(context);
            // Reads length without a null check. It is only constructed after setGain has
            // confirmed the array is non-null and non-empty.
            Debug.d(TAG, "storeCouponBeen=" + storeCouponBeen.length);
            this.storeCouponBeen = storeCouponBeen;
        }

        @Override
        public View getView(int pos, View converView, ViewGroup p) {
            // Recycled views are reused; only the coupon text is updated for the new position.
            if (converView == null)
                converView = inflater.inflate(R.layout.item_consume_store_coupon, null);
            TextView couponTv = ViewHolder.get(converView, R.id.item_store_coupon_tv);

            String couponInfo = storeCouponBeen[pos].getCouponInfo();
            Debug.d(TAG, "getCouponInfo()=" + couponInfo);
            StringUtils.setText(couponTv, storeCouponBeen[pos].getCouponInfo());
            return converView;
        }

        @Override
        public int getCount() {
            // A null array yields an empty list.
            return storeCouponBeen == null ? 0 : storeCouponBeen.length;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }
    }

}
