/*
 * Lists the group-buy offers of one store as a paged pull-to-refresh list and lets the user share
 * the offer page. onDataPrepare requests a page of offers. standardCallback parses the reply and
 * passes the items and total to executeOnLoadDataSuccess. onGetView binds each GroupOnBean row,
 * taking every shown goods detail from the first entry of its item list. Any error ends the load
 * with an empty page and hides the share button. The activity registers with App on create and
 * unregisters on destroy, and it reports page start and end to Baidu statistics under one page
 * name.
 */
package app.zalletix.view.groupOn;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.groupOn.GroupOnBean;
import app.zalletix.model.javabean.groupOn.GroupOnGoodBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.view.login.WelcomeActivity;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.view.DefaultShareDialog;

public class GroupOnActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {

    private ImageView ivShare;

    private DisplayImageOptions options = SimpleImageOption.create(R.drawable.list_loading_goods2);

    private String mStoreId;

    private TextView title;

    private TextView noRecordTextView;
    /**
     * Prices are shown with exactly two decimals, so 9.9 shows as "9.90" and 10 as "10.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        // storeId is read from the intent before the layout-taking onCreate overload runs. It is
        // sent with every page request, every goods-detail click and the share link.
        mStoreId = getIntent().getStringExtra("storeId");
        super.onCreate(savedInstanceState, R.layout.activity_groupon, R.layout.title_default);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }

    @Override
    public void initView() {
        super.initView();
        ((ImageView) findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_product_list);
        noRecordTextView = (TextView) findViewById(R.id.textNoneData);
        noRecordTextView.setText("暂无相关商品，先去其他地方逛逛吧~");
        noRecordTextView.setTextSize(16);
        noRecordTextView.setTextColor(getResources().getColor(R.color.light_text_color));
        findViewById(R.id.ibt_back).setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("拼团活动");
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivShare.setImageResource(R.drawable.ic_title_share);
        ivShare.setOnClickListener(this);
        // The share button starts visible, and onError hides it.
        ivShare.setVisibility(View.VISIBLE);
        pullToRefreshAdapterViewBase.getRefreshableView().setHeaderDividersEnabled(true);

        setFooterViewBgColor(R.color.background_color);
        initAdapter();

    }

    private StandardCallback standardCallback = new StandardCallback(this) {

        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            JsonAnalysis<GroupOnBean> groupOnModel = new JsonAnalysis<>();
            // A reply that is not a success is ignored here, so no items are delivered for it.
            if (baseAnalysis.success()) {
                // The items come from the groupActivityList field of the result. They are passed
                // on with the server's total and with whether this load was a pull-down refresh.
                List<GroupOnBean> groupOnBeanList = groupOnModel.listFromJson(baseAnalysis.getStringFromResult("groupActivityList"), GroupOnBean.class);
                executeOnLoadDataSuccess(groupOnBeanList, baseAnalysis.getTotal(), isDrawDown());
            }
        }

        @Override
        public void onError(BaseAnalysis baseAnalysis) {
            super.onError(baseAnalysis);
            // Status "001" replaces the empty-state text with a notice that the store does not
            // take part in the activity. Every error, whatever its status, hides the share button
            // and finishes the load with no items and a total of 0.
            if (baseAnalysis.getStatus().equals("001")) {
                noRecordTextView.setText("您所在的门店暂时不参与该活动！");
            }
            ivShare.setVisibility(View.GONE);
            executeOnLoadDataSuccess(null, 0, isDrawDown());
        }


        @Override
        public void onError(int errorCode) {
        }
    };

    @Override
    protected void onDataPrepare(boolean pullDown) {
        // Error toasts are turned off before each request, so failures show only through onError's
        // empty state.
        standardCallback.setEnableToastError(false);
        // The customer id becomes a String by concatenation. The page index and page size come
        // from the base list activity.
        RequestApi.getInstance().getAllGroupActivityList(Constants.getCustomerId() + "", mStoreId, getIndexPage(), getPageSize(), standardCallback);

    }

    @Override
    public View onGetView(final int position, View convertView, ViewGroup parent) {
        final GroupOnBean model = (GroupOnBean) getModels().get(position);
        // A recycled row view is reused when one is given; a new one is inflated only when
        // convertView is null.
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_group_on, null);
        }

        ImageView goodsIv = ViewHolder.get(convertView, R.id.groupon_goods_iv);
        TextView originaPriceTv = ViewHolder.get(convertView, R.id.groupon_goods_orgin_price_tv);
        TextView groupOnPriceTv = ViewHolder.get(convertView, R.id.groupon_price_tv);
        TextView groupOnNumTv = ViewHolder.get(convertView, R.id.groupon_peopleNum_tv);
        ImageView saleOutIv = ViewHolder.get(convertView, R.id.groupon_goods_saleout_iv);
        TextView goodsTitleTv = ViewHolder.get(convertView, R.id.groupon_goods_title);
        ImageView groupOnByIv = ViewHolder.get(convertView, R.id.groupon_buy_iv);
        View lineView = ViewHolder.get(convertView, R.id.item_group_on_line);

        // The listener captures this row's model and opens the detail of its first goods item in
        // this store. It reads itemList only when the row is clicked.
        ViewHolder.get(convertView, R.id.groupon_item_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startGoodsDetail(GroupOnActivity.this, model.getItemList().get(0).getLocalItemId(), mStoreId);
            }
        });

        if (model != null) {
            // Every shown field reads itemList.get(0), so each bean needs at least one goods item.
            // The picture url is first passed through PictureSpaceCenter with 800 as its size
            // argument.
            String picUrl = PictureSpaceCenter.getHandledUrl(this, model.getItemList().get(0).getPicUrl(), 800);
            WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_goods2, goodsIv);
            StringUtils.setText(originaPriceTv, "原价: ¥" + df.format(model.getItemList().get(0).getPrice()));
            // setFlags replaces all paint flags with strike-through plus anti-alias. It is set on
            // each bind because rows are recycled.
            originaPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
            StringUtils.setText(groupOnPriceTv, "¥" + df.format(model.getGroupPrice()));
            StringUtils.setText(groupOnNumTv, model.getGroupNum() + "人团");
            StringUtils.setText(goodsTitleTv, model.getItemList().get(0).getTitle());
            // Item status 2 shows the sold-out badge and greys the button, group count, price and
            // line; any other status uses the main colour. Both branches set every one of these
            // styles, so a recycled row never keeps the previous row's look.
            if (model.getItemList().get(0).getItemStatus() == 2) {
                saleOutIv.setVisibility(View.VISIBLE);
                groupOnByIv.setImageResource(R.drawable.img_button_gray);
                groupOnNumTv.setTextColor(getResources().getColor(R.color.light_text_color));
                groupOnPriceTv.setTextColor(getResources().getColor(R.color.light_text_color));
                lineView.setBackgroundColor(getResources().getColor(R.color.light_text_color));
            } else {
                groupOnByIv.setImageResource(R.drawable.img_button_red);
                saleOutIv.setVisibility(View.GONE);
                groupOnNumTv.setTextColor(getResources().getColor(R.color.main_color));
                groupOnPriceTv.setTextColor(getResources().getColor(R.color.main_color));
                lineView.setBackgroundColor(getResources().getColor(R.color.main_color));
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_share:
                String title = "拼团活动火热开启！";
                // The link is the H5 base url with storeId and the BUSINESS_ID string resource
                // filled in as tmallShopId. It then passes through H5UrlCommonParams before being
                // set as the target.
                String targeturl = String.format("%s/easyPromotionGroup?app=1&storeId=%s&tmallShopId=%s", Constants.getLdyH5Url(), mStoreId, getResources().getString(R.string.BUSINESS_ID));
                String imageurl = Constants.getDefaultImageUrl();
                ShareBean shareData = new ShareBean();
                shareData.setTitle(title);
                shareData.setImageDesc(imageurl);
                shareData.setContent("快来加入拼团行动，更多拼团特惠商品邀您与好友共享~");
                shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));
                QRCodeExtra qrCodeExtra = new QRCodeExtra();
                qrCodeExtra.setQrName("扫码查看更多商品信息");
                // The QR extra adds a caption for a QR code of the shared page.
                shareData.setExtra(qrCodeExtra);

                // The share platforms are chosen from the share data. The dialog subclass only
                // supplies its background, tip colour and confirm button colours.
                Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
                ShareCenter.getInstance().share(this, shareData, platforms, new DefaultShareDialog(this) {
                    @Override
                    public int getBackgroundDrawableResource() {
                        return R.drawable.share_dialog_bg;
                    }

                    @Override
                    public int getTipColorResource() {
                        return R.color.dark_text_color;
                    }

                    @Override
                    public int getCofirmBtnColor() {
                        return R.color.main_color;
                    }

                    @Override
                    public int getCofirmBtnTextColor() {
                        return R.color.white;
                    }
                }, null);
                break;
        }
    }

    @Override
    protected void restartActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // NEW_TASK together with CLEAR_TASK ends the current task and starts WelcomeActivity as
        // the root of a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name so the statistics can pair each start
        // with its end.
        StatService.onPageStart(this, "拼团活动页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "拼团活动页");
    }
}
