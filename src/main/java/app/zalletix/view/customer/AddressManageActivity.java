/*
 * Shows the customer's delivery addresses and reloads them on every resume and whenever a
 * ReqAddersEvent is posted. The adapter handles row actions; this screen only refreshes the
 * adapter's models from GetDeliveryDetailList. Adding opens AddressDetailActivity, and coming back
 * from it passes through onResume, which reloads the list.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.event.ReqAddersEvent;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.view.RealBaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收货地址管理：列出地址（GetDeliveryDetailList），行内编辑、设为默认、删除（AddressAdapter），底部按钮新增
 */
public class AddressManageActivity extends RealBaseActivity implements View.OnClickListener {

    private AddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_address_manage, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("收货地址");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.btn_address_add).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.lv_address);
        listView.setEmptyView(findViewById(R.id.tv_address_empty));
        adapter = new AddressAdapter(this);
        listView.setAdapter(adapter);
        // Registered here and unregistered in onDestroy, so events reach the screen for its whole
        // lifetime, even while it is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    /** 删除后重新加载 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReqAddersEvent event) {
        load();
    }

    private void load() {
        // Asks for page 1 with 100 entries, so at most the first 100 addresses are shown.
        RequestApi.getInstance().getDeliveryDetailList(Constants.getCustomerId(this), 1, 100, new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                adapter.setModels(new JsonAnalysis<AddressBean>().listFromJson(analysis.getStringFromResult("deliveryDetailList"), AddressBean.class));
                adapter.notifyDataSetChanged();
            }

            // A failed load leaves the current rows in place.
            @Override
            public void onError(int type) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_address_add) {
            startActivity(new Intent(this, AddressDetailActivity.class), false);
        } else {
            finishAnimation();
        }
    }
}
