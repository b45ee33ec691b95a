/*
 * Shows the details of one offline order, received as a serialized bean under "store_order". When
 * the order has no goods, it uses the simple detail view and layout; otherwise it uses the full
 * ones. initData hands the bean to whichever view was chosen. The title bar gets a back button,
 * and page statistics are started in onResume and ended in onPause.
 */
package app.zalletix.view.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderOffLineBean;
import app.zalletix.view.RealBaseActivity;

import com.baidu.mobstat.StatService;

public class OrderOffLineDetailActivity extends RealBaseActivity implements View.OnClickListener {

    private OrderOffLineBean orderListItemBean;
    private boolean isItemEmpty;
    private IOrderOffLineDetailView iOrderOffLineDetailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is required; a missing bean would fail on the next line.
        orderListItemBean = (OrderOffLineBean) getIntent().getSerializableExtra("store_order");
        // A null item array and an empty one both count as empty.
        isItemEmpty = orderListItemBean.getItemList() == null || orderListItemBean.getItemList().length == 0;

        //判断是否有消费商品，然后新建不同的view进行初始化
        if (isItemEmpty) {
            // The view object is assigned before the layout overload of onCreate runs, and
            // initData dereferences it.
            iOrderOffLineDetailView = new OrderOffLineDetailSimpleView(this);
        } else {
            iOrderOffLineDetailView = new OrderOffLineDetailView(this);
        }

        if (isItemEmpty) {
            // The layout must match the chosen view, since each view looks up ids from its own
            // layout.
            super.onCreate(savedInstanceState, R.layout.activity_order_offline_simple_detail, R.layout.title_default);
        } else {
            super.onCreate(savedInstanceState, R.layout.activity_order_offline_detail, R.layout.title_default);
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
    }

    @Override
    public void initData() {
        iOrderOffLineDetailView.setDataSource(orderListItemBean);
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("消费详情");
        // This float overload of setTextSize uses scaled pixels, so the title is 20sp.
        titleTv.setTextSize(20);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "消费详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page name as onResume so that the start and end calls pair up.
        StatService.onPageEnd(this, "消费详情");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * Each implementation receives the order bean once, from initData.
     */
    public interface IOrderOffLineDetailView {
        void setDataSource(OrderOffLineBean orderListItemBean);
    }
}
