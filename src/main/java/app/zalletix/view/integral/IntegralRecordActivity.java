/*
 * Shows the customer's points-exchange records in a pull-to-refresh list. onDataPrepare asks for
 * page indexPage of records, but only when the customer is logged in. recordCallback parses the
 * reply into ExchageRecordBean rows and passes them to executeOnLoadDataSuccess; on failure it
 * ends the refresh and shows an error toast. onGetView binds each row, choosing the icon by
 * exchange type and the badge by status. Its code button uses the row position stored as a view
 * tag to open a StandardCodeDialog through showCodeListener. Lifecycle hooks register the activity
 * with App and report page start and end to two analytics services.
 */
package app.zalletix.view.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.integral.ExchageRecordBean;
import app.zalletix.model.jsonanalyis.integral.ExchageRecordAnalysis;
import app.zalletix.view.coupon.StandardCodeDialog;
import app.zalletix.view.login.WelcomeActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

/**
 * 兑换记录
 */

public class IntegralRecordActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {
    /**
     * Created in initView and used by onGetView to inflate each new row layout.
     */
    private LayoutInflater layoutInflater;
    /**
     * Looked up in initView and hidden there.
     */
    private TextView mTag;//提醒标签
    /**
     * Replaced by a new StandardCodeDialog on every showCodeDialog call.
     */
    private StandardCodeDialog dialog;
    private View.OnClickListener showCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // onGetView stores the row position under R.id.tag_position; it is read back as an
            // Integer and auto-unboxed as the list index.
            Integer position = (Integer) (v.getTag(R.id.tag_position));
            ExchageRecordBean exchageRecord = (ExchageRecordBean) getModels().get(position);
            if (exchageRecord != null) {
                showCodeDialog(exchageRecord.getExchangeType(), exchageRecord.getExchageCode());
            }
        }
    };
    /**
     * Holds the flag passed to onDataPrepare, so the asynchronous recordCallback can forward the
     * same value to executeOnLoadDataSuccess.
     */
    private boolean isDrawDown = false;
    private StandardCallback recordCallback = new StandardCallback(this) {
        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {

            Debug.d(BaseActivity.TAG, "responseqrCodeUrl :" + baseAnalysis.getJson().toString());
            final ExchageRecordAnalysis analysis = new ExchageRecordAnalysis(baseAnalysis);
            if (baseAnalysis.success()) {
                // Hands the parsed records and the server total to the base class, which fills the
                // adapter.
                executeOnLoadDataSuccess(analysis.getDatas(), baseAnalysis.getTotal(), isDrawDown);
            } else {
                // The refresh indicator is stopped by hand here because executeOnLoadDataSuccess
                // is not reached on this path.
                pullToRefreshAdapterViewBase.onRefreshComplete();
                ToastUtil.showErrorToast(IntegralRecordActivity.this);
            }

        }

        @Override
        public void onError(int type) {
            pullToRefreshAdapterViewBase.onRefreshComplete();
            ToastUtil.showErrorToast(IntegralRecordActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with App; onDestroy removes it again.
        App.insertActivity(this);
        // The base-class overload sets the list layout (with empty view) and the title bar layout.
        super.onCreate(savedInstanceState, R.layout.activity_simple_list_with_emptyview, R.layout.title_default2);
    }

    @Override
    public void initView() {
        super.initView();
        mTag = (TextView) findViewById(R.id.tag);
        mTag.setVisibility(View.GONE);
        initTitle();
        ((ImageView) findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) findViewById(R.id.empty_view_tv)).setText("暂无内容，先去其他地方逛逛吧！");
        // initAdapter runs before the empty-view texts are used by the list and before onGetView
        // can be called.
        initAdapter();
        layoutInflater = LayoutInflater.from(this);
        this.setFooterViewBgColor(R.color.white);
    }


    private void initTitle() {
        ((TextView) findViewById(R.id.tv_title)).setText("兑换记录");
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_integral_record, null);
        }
        ExchageRecordBean exchageRecord = (ExchageRecordBean) getModels().get(position);
        if (exchageRecord != null) {
            ImageView recordImage = ViewHolder.get(convertView, R.id.iv_integral_record_image);
            ImageView code = ViewHolder.get(convertView, R.id.iv_integral_record_code);
            ImageView statusImage = ViewHolder.get(convertView, R.id.iv_integral_record_status);
            TextView pointNum = ViewHolder.get(convertView, R.id.tv_integral_record_point_num);
            TextView recordDate = ViewHolder.get(convertView, R.id.tv_integral_record_date);
            TextView cashNumber = ViewHolder.get(convertView, R.id.tv_integral_record_number);
            TextView recordTitle = ViewHolder.get(convertView, R.id.tv_integral_record_title);
            TextView exchageMethodTv = ViewHolder.get(convertView, R.id.tv_exchage_method);
            // Exchange method 0 is the only case with a code to show, so the code button appears
            // just for it.
            if (exchageRecord.getExchageMethod() == 0) {
                code.setVisibility(View.VISIBLE);
            } else {
                code.setVisibility(View.GONE);
            }
            //给查看二维码设置点击事件
            code.setTag(R.id.tag_position, position);
            code.setOnClickListener(showCodeListener);
            // Method 0 shows the coupon number line, and method 1 shows the exchange-method text
            // instead.
            if (!StringUtils.isEmpty(exchageRecord.getExchageMethod() + "") && exchageRecord.getExchageMethod() == 0) {
                exchageMethodTv.setVisibility(View.GONE);
                cashNumber.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty(exchageRecord.getExchageMethod() + "") && exchageRecord.getExchageMethod() == 1) {
                exchageMethodTv.setVisibility(View.VISIBLE);
                cashNumber.setVisibility(View.GONE);
            }
            int status = exchageRecord.getExchageStatus();
            // Type 1 switches to a failed voucher icon when status is 3, type 3 uses a fixed
            // voucher image, and type 4 loads picUrl with a loading placeholder.
            if (exchageRecord.getExchangeType() == 1) {
                if (status == 3) {
                    recordImage.setImageResource(R.drawable.ic_daijingquan_failed);
                } else {
                    recordImage.setImageResource(R.drawable.img_vouchers2);
                }
            } else if (exchageRecord.getExchangeType() == 3) {
                recordImage.setImageResource(R.drawable.img_vouchers);
            } else if (exchageRecord.getExchangeType() == 4) {
                WelreVioImageLoader.getInstance().loadImage(exchageRecord.getPicUrl(), R.drawable.list_loading_goods2, recordImage);
            }
            StringUtils.setText(recordTitle, exchageRecord.getTitle());
            StringUtils.setText(pointNum, "积分", exchageRecord.getPointNum() + "");
            StringUtils.setText(cashNumber, "券号：", exchageRecord.getExchageCode(), false);
            // The "兑换时间：" label is always set; the creation time is appended only when it is
            // non-empty.
            if (!StringUtils.isEmpty(exchageRecord.getCreated())) {
                recordDate.setText("兑换时间：" + exchageRecord.getCreated());
            } else {
                recordDate.setText("兑换时间：");
            }
            int type = exchageRecord.getExchangeType();
            Debug.i("api1", type + ":" + status);
            // Status 0 to 3 map to the unused, used, overdue and failed badges.
            if (status == 0) {
                statusImage.setImageResource(R.drawable.ic_unused);
            } else if (status == 1) {
                statusImage.setImageResource(R.drawable.ic_used);
            } else if (status == 2) {
                statusImage.setImageResource(R.drawable.ic_overdue);
            } else if (status == 3) {
                statusImage.setImageResource(R.drawable.ic_failure);
            }

        }
        return convertView;
    }

    /**
     * 展示券码
     */
    protected void showCodeDialog(int exchangeType, String recordId) {
        // The second argument is the record's exchange code, not an id; setStandCode receives it
        // together with the exchange type.
        dialog = new StandardCodeDialog(this);
        dialog.setStandCode(exchangeType, recordId);
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // When no one is logged in, no request is made.
        if (Constants.hasLogined()) {
            RequestApi.getInstance().getPointExchangeList(Constants.getCustomerId(), indexPage, recordCallback);
        }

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

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(IntegralRecordActivity.this, "兑换记录");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests issued on behalf of this activity, so their callbacks do not act on a
        // destroyed screen.
        RequestApi.getInstance().cancleAll(this);
        App.clearActivity(this);
    }

    @Override
    protected void restartActivity() {
        // Relaunches WelcomeActivity in a new task and clears the existing task, which drops every
        // activity on the back stack.
        Intent intent_main = new Intent(this, WelcomeActivity.class);
        intent_main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent_main);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloads the customer when the cached Constants.cust is missing.
        if (Constants.cust == null) {
            Constants.getCustomer(this);
        }
        StatService.onPageStart(IntegralRecordActivity.this, "兑换记录");

    }
}
