package app.zalletix.view.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理：列出地址（GetDeliveryDetailList），点一项编辑，底部按钮新增
 */
public class AddressManageActivity extends RealBaseActivity implements View.OnClickListener {

    private List<AddressBean> addressList = new ArrayList<>();
    private ArrayAdapter<String> adapter;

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
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AddressManageActivity.this, AddressDetailActivity.class);
                intent.putExtra(AddressAdapter.SER_KEY, addressList.get(position));
                startActivity(intent, false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        RequestApi.getInstance().getDeliveryDetailList(Constants.getCustomerId(this), 1, 100, new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                addressList = new JsonAnalysis<AddressBean>().listFromJson(analysis.getStringFromResult("deliveryDetailList"), AddressBean.class);
                adapter.clear();
                for (AddressBean b : addressList) {
                    adapter.add(b.getReceiverName() + "  " + b.getReceiverMobile() + "\n" + b.getProvinceName() + " " + b.getCityName()
                            + " " + b.getRegionName() + " " + b.getDetailAdress() + (b.getIsDefault() == AddressAdapter.DEFAULT ? "（默认）" : ""));
                }
            }

            @Override
            public void onError(int type) {
            }
        });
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
