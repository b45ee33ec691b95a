/*
 * Shows the upgrade gift packages for one VIP level in a staggered grid under a header view.
 * initView reads the level from the intent and builds the grid and its inner adapter. initData
 * then uses both to request the package list for the current customer, parse the "packageList"
 * JSON into GiftBean items and hand them to the adapter. The title bar's help icon opens a readme
 * dialog, and onResume/onPause report page start and end to Baidu StatService under one page name.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.GiftBean;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.SimpleCloseableDialog;

import com.baidu.mobstat.StatService;
import com.etsy.android.grid.StaggeredGridView;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.util.ViewHolder;

import java.util.List;

public class UpgradeGiftActivity extends RealBaseActivity implements View.OnClickListener {
    //参数
    private int vipLevel;
    //控件及适配器
    private SimpleCloseableDialog upgradeGiftReadmeDialog;
    private LayoutInflater inflater;
    private StaggeredGridView gridView;
    private View headView;
    private UpgradeAdapter upgradeAdapter;
    private List<GiftBean> giftBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This overload hands the page layout and the title layout to the base activity.
        super.onCreate(savedInstanceState, R.layout.activity_upgrade_gift, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        // Defaults to -1 when the extra is missing, and that value is sent to the server as is.
        vipLevel = getIntent().getIntExtra("EXTRA_VIP_LEVEL", -1);
        inflater = LayoutInflater.from(this);
        gridView = (StaggeredGridView) findViewById(R.id.activity_upgrade_gift_sgv);
        headView = LayoutInflater.from(this).inflate(R.layout.head_upgrade_gift, null);
        // The header is added before setAdapter so the grid shows it above the gift cells.
        gridView.addHeaderView(headView);
        upgradeAdapter = new UpgradeAdapter(this);
        gridView.setAdapter(upgradeAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        RequestApi.getInstance().getPackageByLevelList(Constants.getCustomerId(), vipLevel, new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis analysis) {
                // A parse failure is only printed, and onError does nothing, so a failed load
                // leaves the grid empty.
                try {
                    JsonAnalysis<GiftBean> jsonAnalysis = new JsonAnalysis<>();
                    giftBeen = jsonAnalysis.listFromJson(analysis.getStringFromResult("packageList"), GiftBean.class);
                    upgradeAdapter.setModels(giftBeen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int type) {
            }
        });
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("升级礼包");
        titleTv.setTextSize(20);

        // The title bar's share slot is reused as a visible help button.
        ImageView giftRuleIv = (ImageView) findViewById(R.id.iv_share);
        giftRuleIv.setVisibility(View.VISIBLE);
        giftRuleIv.setImageResource(R.drawable.ic_help);
        giftRuleIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_share:
                showUpgradeGiftReadmeDialog();
                break;
        }
    }

    private void showUpgradeGiftReadmeDialog() {
        // The dialog is built on first use and reused on later taps.
        if (upgradeGiftReadmeDialog == null) {
            upgradeGiftReadmeDialog = new SimpleCloseableDialog(this);
            upgradeGiftReadmeDialog.setContent(R.layout.dialog_content_upgrade_readme);

        }

        upgradeGiftReadmeDialog.show();
    }

    /**
     * Inner class so that it can reuse the activity's inflater; each cell shows the gift's picture
     * and title.
     */
    private class UpgradeAdapter extends U1CityAdapter<GiftBean> {

        public UpgradeAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GiftBean giftBean = this.getItem(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_upgrade_gift, null);
            }
            ImageView imageView = ViewHolder.get(convertView, R.id.item_upgrade_gift_iv);
            // The loading drawable is passed as the placeholder while the picture URL loads.
            WelreVioImageLoader.getInstance().loadImage(giftBean.getPicUrl(), R.drawable.list_loading_goods2, imageView);
            TextView titleTv = ViewHolder.get(convertView, R.id.item_upgrade_gift_title_tv);
            StringUtils.setText(titleTv, giftBean.getTitle());
            return convertView;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "升级礼包");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "升级礼包");
    }

}
