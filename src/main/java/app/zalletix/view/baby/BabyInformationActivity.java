/*
 * Lists the customer's babies from the server as one text line each and routes a tap by birth
 * state. Pre-pregnancy and no-plan entries go to the create-baby flow with the baby's id; all
 * others go to the baby settings screen. initData fetches the list and rebuilds the adapter, and
 * any result from a started screen triggers a fresh fetch, so edits show on return. babyList and
 * the adapter rows are filled in the same order, which is what lets a row position index babyList
 * directly.
 */
package app.zalletix.view.baby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.baby.model.BabyListInfoModel;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝宝信息：列出宝宝（GetCustomerBabyList 的 customerBabyList），点一项进入宝宝设置，底部按钮添加
 */
public class BabyInformationActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * Replaced as a whole on each successful fetch; adapter row positions refer to this list.
     */
    private List<BabyListInfoModel> babyList = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_baby_information, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("宝宝信息");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.btn_baby_add).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.lv_baby);
        listView.setEmptyView(findViewById(R.id.tv_baby_empty));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BabyListInfoModel baby = babyList.get(position);
                // 备孕中 / 暂无计划 choose their next state first, as the state screen offers it from the list
                if (baby.getBornStatus() == PregnanSettingActivity.STATE_PRE_PREGNENT || baby.getBornStatus() == PregnanSettingActivity.STATE_NOPLANE) {
                    UIHelper.startCreateBabyInfo(BabyInformationActivity.this, PregnanSettingActivity.FROM_INFO_LIST_PRE_PREGNAN, baby.getEasyAgentBabyId());
                } else {
                    UIHelper.startBabySetting(BabyInformationActivity.this, baby);
                }
            }
        });
    }

    @Override
    public void initData() {
        RequestApi.getInstance().getCustomerBabyList(Constants.getCustomerId(this), new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                babyList = new JsonAnalysis<BabyListInfoModel>().listFromJson(analysis.getStringFromResult("customerBabyList"), BabyListInfoModel.class);
                adapter.clear();
                for (BabyListInfoModel baby : babyList) {
                    // Example: a born baby named A with birthday 2015-06-01 shows as "A
                    // 2015-06-01", while a pregnancy shows the name followed by 预产期 and the due
                    // date.
                    int state = baby.getBornStatus();
                    // each state as the state screen names it; a born baby shows its birthday, a pregnancy its due date
                    adapter.add(baby.getBabyName() + "  " + (state == PregnanSettingActivity.STATE_HAS_BABY ? baby.getBirthday()
                            : state == PregnanSettingActivity.STATE_PRE_PREGNENT ? "备孕中"
                            : state == PregnanSettingActivity.STATE_NOPLANE ? "暂无计划" : "预产期 " + baby.getPreBorn()));
                }
            }

            // A failed fetch leaves the previous list and rows on screen.
            @Override
            public void onError(int type) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any request or result code, a cancelled return included.
        initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_baby_add) {
            // Passes "0" where a tapped pre-pregnancy row passes its real baby id.
            UIHelper.startCreateBabyInfo(this, PregnanSettingActivity.FROM_INFO_LIST, "0");
        } else {
            // The only other registered click is the back button, which closes the screen.
            finishAnimation();
        }
    }
}
