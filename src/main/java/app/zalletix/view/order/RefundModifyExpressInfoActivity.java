/*
 * Lets the user edit the courier details of a goods return: pick a courier name from a list
 * fetched from the server, with an extra "其它" entry, enter a tracking number and a remark, and
 * submit them. initView reads the order and any existing logistics record from the launching
 * intent, prefills the views, and starts the list fetch, which fills expressListBeen and
 * expressNames; the picker and the name-to-id lookup both read these lists. Picking "其它" reveals a
 * free-text courier field, and at submit that field's visibility decides whether the name is the
 * typed text with id 0 or the picked label mapped to its id. A successful submit closes the screen
 * and broadcasts a refresh action.
 */
package app.zalletix.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.ExpressInfoBean;
import app.zalletix.model.javabean.order.ExpressListBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.dialog.SinglePickerDialog;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑退货物流信息的页面
 *
 */
public class RefundModifyExpressInfoActivity extends RealBaseActivity implements View.OnClickListener, SinglePickerDialog.OnSinglePickedListener {

    /**
     * Order passed in under "model_order"; it supplies the tid and goods id of the request, and
     * submit does nothing while it is null.
     */
    private OrderBean orderBean;
    /**
     * Existing logistics record passed in under "expressInfoBean"; may be null and is only used to
     * prefill the name and number.
     */
    private ExpressInfoBean expressInfoBean;

    private TextView expressNameTv;
    private ClearEditText expressNumCet;
    private ClearEditText expressRemarkCet;

    /**
     * This view and the next two form the "other courier" block, which onPicked shows or hides
     * together; the visibility of otherExpressCet is the state submit reads.
     */
    private TextView otherExpressDesTv;
    private ClearEditText otherExpressCet;
    private View otherExpressBorderView;

    /**
     * Built on first open and reused afterwards, so "其它" is appended to expressNames only once.
     */
    private SinglePickerDialog expressNamePickerDialog;
    /**
     * Display names in the same order as expressListBeen; this is the list the picker shows.
     */
    private List<String> expressNames = new ArrayList<>();
    /**
     * Replaced as a whole by the list fetch and searched by getExpressIdByName.
     */
    private List<ExpressListBean> expressListBeen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_modify_express, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();

        orderBean = (OrderBean) getIntent().getSerializableExtra("model_order");
        expressInfoBean = (ExpressInfoBean) getIntent().getSerializableExtra("expressInfoBean");

        initMainView();
        // The fetch is asynchronous; until it returns, getExpressIdByName finds nothing and yields
        // 0.
        getExpressNameList();
    }

    private void initMainView() {
        expressNameTv = (TextView) findViewById(R.id.activity_modify_express_name_tv);
        expressNumCet = (ClearEditText) findViewById(R.id.activity_modify_express_num_cet);
        expressRemarkCet = (ClearEditText) findViewById(R.id.activity_modify_express_remark_cet);

        otherExpressDesTv = (TextView) findViewById(R.id.activity_modify_express_other_num_description_tv);
        otherExpressCet = (ClearEditText) findViewById(R.id.activity_modify_express_other_num_cet);
        otherExpressBorderView = findViewById(R.id.express_other_num_border_view);

        expressNameTv.setOnClickListener(this);
        findViewById(R.id.activity_modify_express_btn).setOnClickListener(this);

        // With no existing record the name and number fields start empty.
        if (expressInfoBean != null) {
            StringUtils.setText(expressNameTv, expressInfoBean.getExpressName());
            StringUtils.setText(expressNumCet, expressInfoBean.getExpressNo());
        }
    }

    private void initTitle() {
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("编辑退货物流");
        titleTv.setTextSize(20.0f);

        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "编辑退货物流");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "编辑退货物流");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.activity_modify_express_name_tv://快递名字
                showExpressPicker();
                break;
            case R.id.activity_modify_express_btn://提交数据
                submitExpressInfo();
                break;
        }
    }

    /**
     * 通过快递的名字获取Id
     *
     * @param name
     * @return
     */
    private int getExpressIdByName(String name) {
        // Empty name, empty list and no match all give 0, the same id the "other" path sends; e.g.
        // with a list holding name "A" id 3, "A" gives 3 and "B" gives 0.
        if (StringUtils.isEmpty(name) || ListUtils.isEmpty(expressListBeen)) {
            return 0;
        }
        for (int i = 0; i < expressListBeen.size(); i++) {
            ExpressListBean expressListBean = expressListBeen.get(i);
            // The first entry with an equal name wins if names repeat.
            if (name.equals(expressListBean.getExpressName())) {
                return expressListBean.getExpressId();
            }
        }
        return 0;
    }

    /**
     * 提交数据
     */
    private void submitExpressInfo() {
        if (orderBean == null) {
            return;
        }
        String expressName = expressNameTv.getText().toString().trim();
        String expressNum = expressNumCet.getText().toString().trim();
        int expressId = 0;

        // A visible free-text field means "其它" was picked, so the name is the typed text and
        // expressId stays 0.
        if (otherExpressCet.getVisibility() == View.VISIBLE) {//选择其他的快递方式
            expressName = otherExpressCet.getText().toString().trim();
        } else {//选择的常用的快递方式
            expressId = getExpressIdByName(expressName);
        }

        // Checked after the branch, so on the "other" path an empty typed field fails here even
        // though the label shows "其它".
        if (StringUtils.isEmpty(expressName)) {
            ToastUtil.showToast(this, "请选择快递！");
            return;
        }

        if (StringUtils.isEmpty(expressNum)) {
            ToastUtil.showToast(getApplicationContext(), "请填写快递单号！");
            return;
        }

        String expressRemark = expressRemarkCet.getText().toString().trim();
        String returnGoodId = orderBean.getGoodsId();

        RequestApi.getInstance().submitReturnGoodExpressInfo(Constants.getCustomerId(), orderBean.getTid(), expressName, expressNum, expressRemark, expressId, returnGoodId, new HttpCallBack(this) {
            @Override
            public void onSuccess(JSONObject response) {
                // The server message is shown on success and failure alike.
                BaseAnalysis baseAnalysis = new BaseAnalysis(response);
                ToastUtil.showToast(RefundModifyExpressInfoActivity.this, baseAnalysis.msg());
                if (baseAnalysis.success()) {

                    // Broadcasting after finishAnimation still works because the activity remains
                    // a valid context while it finishes, letting listening screens reload the
                    // return logistics.
                    finishAnimation();
                    //通知刷新退货物流信息
                    sendBroadcast(new Intent("REFRESH_RETURN_GOODS_EXPRESS_INFO"));
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                ToastUtil.showToast(RefundModifyExpressInfoActivity.this, "保存失败");
            }
        });
    }

    /**
     * 获取常用的物流列表数据
     */
    private void getExpressNameList() {
        // The customer id is turned into a string by concatenation.
        RequestApi.getInstance().getExpressNameList("" + Constants.getCustomerId(this), new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) {
                try {
                    JsonAnalysis<ExpressListBean> jsonAnalysis = new JsonAnalysis<ExpressListBean>();
                    // If parsing throws, only the stack trace is printed and both lists keep their
                    // previous contents.
                    expressListBeen = jsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("expressList"), ExpressListBean.class);
                    expressNames.clear();
                    for (int i = 0; i < expressListBeen.size(); i++) {
                        expressNames.add(expressListBeen.get(i).getExpressName());
                        Debug.d(BaseActivity.TAG, "" + expressListBeen.get(i).getExpressName());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors are ignored, leaving the picker with no fetched names.
            @Override
            public void onError(int errorType) {
            }
        });
    }

    private void showExpressPicker() {
        if (expressNamePickerDialog == null) {
            expressNamePickerDialog = new SinglePickerDialog(this);
            expressNames.add("其它");
            expressNamePickerDialog.setDatas(expressNames);
            expressNamePickerDialog.setOnSinglePickedListener(this);
        }
        expressNamePickerDialog.show();
    }

    @Override
    public void onPicked(String value) {
        StringUtils.setText(expressNameTv, value);
        // "其它" shows the free-text block; any other value also clears the typed text before hiding
        // it, so an earlier typed name cannot be sent.
        if ("其它".equals(value)) {
            otherExpressBorderView.setVisibility(View.VISIBLE);
            otherExpressCet.setVisibility(View.VISIBLE);
            otherExpressDesTv.setVisibility(View.VISIBLE);
        } else {
            otherExpressCet.setText("");
            otherExpressBorderView.setVisibility(View.GONE);
            otherExpressCet.setVisibility(View.GONE);
            otherExpressDesTv.setVisibility(View.GONE);
        }
    }
}
