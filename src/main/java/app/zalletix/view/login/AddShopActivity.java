/*
 * Asks for a store number and sends it to the addStore request along with the current customer and
 * business ids. On a successful reply it shows a toast, broadcasts a refresh of the discover page
 * and closes. When the server rejects the request, its message is shown and the screen stays open
 * so the user can try again.
 */
package app.zalletix.view.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.BroadCastManager;
import app.zalletix.core.Constants;
import app.zalletix.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.HttpCallBack;

import org.json.JSONObject;

/**
 * 添加门店：输入门店编号后加入（AddStore），成功后刷新发现页并关闭
 */
public class AddShopActivity extends RealBaseActivity implements View.OnClickListener {

    private EditText etStoreId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_add_shop, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("添加门店");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.btn_add_shop).setOnClickListener(this);
        etStoreId = (EditText) findViewById(R.id.et_add_shop_id);
    }

    @Override
    public void onClick(View v) {
        // Only the back and add buttons have this listener, so any other id means back.
        if (v.getId() != R.id.btn_add_shop) {
            finishAnimation();
            return;
        }
        // The number must be greater than zero. For example, "0" or "-5" is rejected with the
        // prompt and no request is sent.
        int storeId = BaseParser.parseInt(etStoreId.getText().toString().trim());
        if (storeId <= 0) {
            ToastUtil.showToast(this, "请输入门店编号");
            return;
        }
        RequestApi.getInstance().addStore(Constants.getCustomerId(), Constants.getBusinessId(), storeId, new HttpCallBack(this) {
            @Override
            public void onSuccess(JSONObject t) {
                BaseAnalysis analysis = new BaseAnalysis(t);
                // An HTTP success can still carry a failure flag in the body, which BaseAnalysis
                // checks.
                if (analysis.success()) {
                    ToastUtil.showToast(AddShopActivity.this, "添加成功");
                    // Broadcasts the refresh before finishing, so the discover page already has
                    // the new store when the user returns to it.
                    BroadCastManager.refreshFound(AddShopActivity.this);
                    finishAnimation();
                } else {
                    // The screen stays open with the server's message, so the user can correct the
                    // number and retry.
                    ToastUtil.showToast(AddShopActivity.this, analysis.msg());
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // A network failure gets a fixed message instead of one from the server.
                ToastUtil.showToast(AddShopActivity.this, "添加失败");
            }
        });
    }
}
