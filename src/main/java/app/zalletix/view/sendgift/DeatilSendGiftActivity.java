/*
 * Shows the detail of one gift order for the current customer, laid out in one of three sections
 * chosen by a gift type passed in the launching intent. initView reads the trade id and type from
 * the extras and asks SendGiftDeatilPresenter for the order. The presenter hands back a
 * GiftOrderDetailModel through show(), which fills the matching section, hides the other two and
 * makes the customer service row visible. Goods pictures open the goods detail screen, and in type
 * "1" a header offers sharing the unclaimed part of the gift. ButterKnife binds the views in
 * initView and releases them in onDestroy.
 */
package app.zalletix.view.sendgift;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.sendgift.GiftOrderDetailModel;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.presenter.sendgift.SendGiftDeatilContract;
import app.zalletix.presenter.sendgift.SendGiftDeatilPresenter;
import app.zalletix.utils.SysHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.util.ListUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.view.DefaultShareDialog;

import rx.functions.Action1;

/**
 * Acts as the View side of SendGiftDeatilContract: the presenter hands results to show(), and
 * getAppContext() returns this activity.
 */
public class DeatilSendGiftActivity extends BaseActivity implements SendGiftDeatilContract.View {
    /**
     * Title bar views: the back button, a progress bar and the title text. All bound fields are
     * package-private, not private, so the ViewBinder can assign them.
     */
    @Bind(R.id.ibt_back)
    ImageButton ibtBack;
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_gift_bus)
    TextView tvGiftBus;
    /**
     * Section shown when type is "3": recipient contact details, the goods picture, title and
     * price, and the order summary fields that follow.
     */
    @Bind(R.id.ll_metome)
    LinearLayout llMetome;
    @Bind(R.id.tv_firstline_name)
    TextView tvFirstlineName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.iv_content_left)
    ImageView ivContentLeft;
    @Bind(R.id.tv_name_something)
    TextView tvNameSomething;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.is_get)
    TextView isGet;
    @Bind(R.id.tv_price2)
    TextView tvPrice2;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @Bind(R.id.tv_real_pay)
    TextView tvRealPay;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_pay_time)
    TextView tvPayTime;
    @Bind(R.id.tv_send_goostime)
    TextView tvSendGoostime;
    @Bind(R.id.tv_get_goodstime)
    TextView tvGetGoodstime;
    /**
     * Section shown when type is "1"; it holds the unclaimed header, the receiver list and the
     * order summary fields with the 2 suffix.
     */
    @Bind(R.id.ll_to_friend)
    LinearLayout llToFriend;

    /**
     * Scrolled back to the top each time a receiver row is built, so the page sits at its top as
     * the list fills in.
     */
    @Bind(R.id.scrollview)
    ScrollView scrollView;
    @Bind(R.id.listview)
    ExactlyListView mRemarkListView;


    /**
     * Header for the unclaimed part of a type "1" gift, shown only while the received count
     * differs from the total count.
     */
    @Bind(R.id.ll_top_head)
    LinearLayout ll_top_head;

    @Bind(R.id.iv_good_bg_head)
    ImageView iv_good_bg_head;
    @Bind(R.id.tv_name_head)
    TextView tv_name_head;
    @Bind(R.id.tv_price_head)
    TextView tv_price_head;
    @Bind(R.id.is_get_hit_head)
    TextView is_get_hit_head;
    @Bind(R.id.tv_to_otherhead)
    TextView tv_to_otherhead;
    @Bind(R.id.tv_price2_2)
    TextView tv_price2_2;
    @Bind(R.id.tv_score2)
    TextView tvScore2;
    @Bind(R.id.tv_goods_num2)
    TextView tvGoodsNum2;
    @Bind(R.id.tv_real_pay2)
    TextView tvRealPay2;
    @Bind(R.id.tv_order_number2)
    TextView tvOrderNumber2;
    @Bind(R.id.tv_order_time2)
    TextView tvOrderTime2;
    @Bind(R.id.tv_pay_time2)
    TextView tvPayTime2;
    @Bind(R.id.tv_send_goostime2)
    TextView tvSendGoostime2;
    @Bind(R.id.tv_get_goodstime2)
    TextView tvGetGoodstime2;
    /**
     * Section shown when type is "2": recipient details, the goods, the order number, the gift
     * sender and the gift remark.
     */
    @Bind(R.id.ll_friend_to_me)
    LinearLayout llFriendtome;
    @Bind(R.id.tv_firstline_name3)
    TextView tvFirstlineName3;
    @Bind(R.id.tv_phone3)
    TextView tvPhone3;
    @Bind(R.id.tv_address3)
    TextView tvAddress3;
    @Bind(R.id.iv_content_left3)
    ImageView ivContentLeft3;
    @Bind(R.id.tv_name_something3)
    TextView tvNameSomething3;
    @Bind(R.id.tv_price3)
    TextView tvPrice3;
    @Bind(R.id.ll_code_parent)
    LinearLayout ll_code_parent;
    @Bind(R.id.tv_yanzhengma3)
    TextView tvYanzhengma3;
    @Bind(R.id.is_get3)
    TextView isGet3;
    @Bind(R.id.tv_ordernum2_3)
    TextView tvOrdernum23;
    @Bind(R.id.tv_by_3)
    TextView tvBy3;
    @Bind(R.id.tv_zhengyan)
    TextView tvZhengyan;


    /**
     * Customer service row; show() makes it visible for any non-null model, whatever the type.
     */
    @Bind(R.id.rl_kefu)
    RelativeLayout rl_kefu;
    @Bind(R.id.tv_service_phone)
    TextView tv_service_phone;
    @Bind(R.id.tv_service_time)
    TextView tv_service_time;


    /**
     * Holds the last model passed to show(); the type "1" branch reads the receiver list from it,
     * and at that point it is the same object as bean.
     */
    private GiftOrderDetailModel giftOrderDetailModel;
    private SendGiftDeatilPresenter presenter;
    private String tradeId;
    /**
     * Gift type string from the intent. show() compares it with "1", "2" and "3"; any other value
     * leaves all three sections untouched, though the service row is still shown.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // App.insertActivity registers this activity, and onDestroy removes it with
        // App.clearActivity, so the two calls stay paired. The base-class overload then receives
        // the content layout and the title layout.
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        onCreate(savedInstanceState, R.layout.activity_detail_send_gift, R.layout.title_send_gift);
    }

    @Override
    public void initView() {
        // Binding comes first because initTitle and bindEvent write to bound fields. getExtras()
        // is dereferenced directly, so the intent must carry extras with TradeId and GiftType or
        // this method throws. The customer id is made a string by appending an empty string before
        // it is sent with the type and trade id.
        ButterKnife.bind(this);
        super.initView();
        initTitle();
        bindEvent();
        tradeId = getIntent().getExtras().getString("TradeId");
        type = getIntent().getExtras().getString("GiftType");
        presenter = new SendGiftDeatilPresenter(this);
        presenter.reqDeatilListData(Constants.getCustomerId() + "", type, tradeId);

    }

    private void initTitle() {
        tvTitle.setText("派礼详情");
        // INVISIBLE hides the gift button but keeps its space in the title bar layout.
        tvGiftBus.setVisibility(View.INVISIBLE);
    }

    private void bindEvent() {
        // throttleFirst lets the first click through and drops further clicks within the next 400
        // ms, so a quick double tap calls finishAnimation only once.
        RxView.clicks(ibtBack).throttleFirst(400, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finishAnimation();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls every view field, so nothing may touch the views after this;
        // clearActivity undoes the registration made in onCreate.
        super.onDestroy();
        ButterKnife.unbind(this);
        App.clearActivity(this);
    }

    /**
     * 返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same exit path, finishAnimation, as the back button in the title
        // bar.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAnimation();
        }
        return true;
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void show(final GiftOrderDetailModel bean) {
        // A null model is ignored entirely and no section changes. bean is final because the click
        // listeners below capture it, so each listener acts on the model that was shown when it
        // was set.
        if (bean != null) {
            giftOrderDetailModel = bean;
            if (type.equals("3")) {
                llMetome.setVisibility(View.VISIBLE);
                llToFriend.setVisibility(View.GONE);
                llFriendtome.setVisibility(View.GONE);
                // Every text field in show() uses the same pattern: the model value when
                // StringUtils.isEmpty reports it non-empty, otherwise an empty string.
                tvFirstlineName.setText(StringUtils.isEmpty(bean.getReciveName()) ? "" : bean.getReciveName());
                tvPhone.setText(StringUtils.isEmpty(bean.getRecivePhone()) ? "" : bean.getRecivePhone());
                tvAddress.setText(StringUtils.isEmpty(bean.getReciveAddress()) ? "" : bean.getReciveAddress());
                WelreVioImageLoader.getInstance().loadImage(bean.getPicUrl(), R.drawable.ic_default_square, ivContentLeft);
                ivContentLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toProDetail(bean);
                    }
                });
                tvNameSomething.setText(StringUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
                // Price gets a ¥ prefix and defaults to 0.00 here, so an empty price reads ¥0.00;
                // the type "2" branch defaults to an empty string and shows only ¥.
                tvPrice.setText("¥" + (StringUtils.isEmpty(bean.getPrice()) ? "0.00" : bean.getPrice()));
                isGet.setVisibility(View.GONE);
                tvPrice2.setText(StringUtils.isEmpty(bean.getPrice()) ? "" : bean.getPrice());
                tvScore.setText(StringUtils.isEmpty(bean.getIntegral()) ? "" : bean.getIntegral());
                tvGoodsNum.setText(StringUtils.isEmpty(bean.getNum()) ? "" : bean.getNum());
                tvRealPay.setText(StringUtils.isEmpty(bean.getTotalFee()) ? "" : bean.getTotalFee());
                tvOrderNumber.setText(StringUtils.isEmpty(bean.getTradeNo()) ? "" : bean.getTradeNo());
                tvOrderTime.setText(StringUtils.isEmpty(bean.getCreatedStr()) ? "" : bean.getCreatedStr());
                tvPayTime.setText(StringUtils.isEmpty(bean.getPayTimeStr()) ? "" : bean.getPayTimeStr());
                tvSendGoostime.setText(StringUtils.isEmpty(bean.getSengTimeStr()) ? "" : bean.getSengTimeStr());
                tvGetGoodstime.setText(StringUtils.isEmpty(bean.getReciveTimeStr()) ? "" : bean.getReciveTimeStr());

            } else if (type.equals("1")) {
                llMetome.setVisibility(View.GONE);
                llToFriend.setVisibility(View.VISIBLE);
                llFriendtome.setVisibility(View.GONE);

                // The list is made non-focusable so it does not take focus inside the scroll view
                // while its rows are added.
                mRemarkListView.setFocusable(false);
                // Counts are compared as strings: with num "3" and recivedNum "3" the header is
                // hidden, and with "3" and "1" it is shown. getNum() is dereferenced, so a type
                // "1" model must carry it.
                if (bean.getNum().equals(bean.getRecivedNum())) {
                    ll_top_head.setVisibility(View.GONE);
                } else {
                    ll_top_head.setVisibility(View.VISIBLE);
                    WelreVioImageLoader.getInstance().loadImage(bean.getPicUrl(), R.drawable.ic_default_square, iv_good_bg_head);
                    iv_good_bg_head.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toProDetail(bean);
                        }
                    });
                    tv_name_head.setText(StringUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
                    tv_price_head.setText(StringUtils.isEmpty(bean.getPrice()) ? "" : bean.getPrice());
                    // The header is labeled 未领取 (not yet claimed), and its price is shown without
                    // the ¥ prefix.
                    is_get_hit_head.setText("未领取");
                    tv_to_otherhead.setVisibility(View.VISIBLE);
                    tv_to_otherhead.setOnClickListener(new View.OnClickListener() {
                        // Builds a claim invitation for this trade. The product name defaults to
                        // 惊喜大礼包 and the sender to the mobile of Constants.cust; the model's title
                        // and gift sender replace them when present. The title is joined as
                        // sender, fixed text, then product name.
                        @Override
                        public void onClick(View v) {
                            String pro_name = "惊喜大礼包";
                            if (!StringUtils.isEmpty(bean.getTitle())) {
                                pro_name = bean.getTitle();
                            }
                            String customer_name = Constants.cust.getMobile();
                            if (!StringUtils.isEmpty(bean.getGiftSendPeople())) {
                                customer_name = bean.getGiftSendPeople();
                            }
                            String title = customer_name + "为您送上一份" + pro_name + ",快来领取。";
                            String stringContent = "打开礼包，填写收货地址完成领取吧!";
                            // The link carries the trade id, the store id, the current customer id
                            // as shareAgentId, and app=1, on the H5 base from
                            // Constants.getLdyH5Url(). It goes through
                            // withCustomerShareCommonParams before it becomes the target URL.
                            String url = String.format("%s/easyPromotionGiftShare?tradeId=%s&storeId=%s&shareAgentId=%s&app=1", Constants.getLdyH5Url(), bean.getTradeId(), bean.getStoreId(), Constants.getCustomerId() + "");
                            String imge = bean.getPicUrl();
                            ShareBean shareBean = new ShareBean();
                            shareBean.setTitle(title);
                            shareBean.setContent(stringContent);
                            shareBean.setImageDesc(imge);
                            shareBean.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(url));
                            // SharePlatformCenter picks the platforms for this bean. The
                            // DefaultShareDialog subclass only supplies resource ids for its
                            // background, its tip color and its confirm button colors, and the
                            // last argument to share is null.
                            Platform[] platforms = SharePlatformCenter.getSharePlatform(shareBean);
                            ShareCenter.getInstance().share(DeatilSendGiftActivity.this, shareBean, platforms, new DefaultShareDialog(DeatilSendGiftActivity.this) {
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
                        }
                    });
                }

                // An empty received list hides the list view. Otherwise each ReceiverModel becomes
                // one item_to_fri row showing the receiver's avatar and name and the goods
                // picture, title and ¥ price.
                if (!ListUtils.isEmpty(giftOrderDetailModel.getRecivedList())) {
                    mRemarkListView.setVisibility(View.VISIBLE);
                    mRemarkListView.setAdapter(new CommonAdapter<GiftOrderDetailModel.ReceiverModel>(DeatilSendGiftActivity.this, R.layout.item_to_fri, giftOrderDetailModel.getRecivedList()) {
                        @Override
                        protected void convert(ViewHolder viewHolder, GiftOrderDetailModel.ReceiverModel item, int position) {
                            WelreVioImageLoader.getInstance().loadImage(item.getRecivedAvatarUrl(), R.drawable.ic_default_square, (ImageView) viewHolder.getView(R.id.iv_friend_head));
                            viewHolder.setText(R.id.tv_friend_name, item.getRecivedName());
                            WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_default_square, (ImageView) viewHolder.getView(R.id.iv_good_bg));
                            // Tapping a row's goods picture opens the detail of the order's goods
                            // through the outer bean, not anything read from the row's item.
                            viewHolder.getView(R.id.iv_good_bg).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toProDetail(bean);
                                }
                            });
                            viewHolder.setText(R.id.tv_name_something2, item.getTitle());
                            viewHolder.setText(R.id.tv_price_friend, "¥" + item.getPrice());
                            // Runs for every row the adapter converts, so the scroll view returns
                            // to the top as each row appears, not just once.
                            scrollView.smoothScrollTo(0, 0);
                        }
                    });
                } else {
                    mRemarkListView.setVisibility(View.GONE);
                }

                tv_price2_2.setText(StringUtils.isEmpty(bean.getPrice()) ? "" : bean.getPrice());
                tvScore2.setText(StringUtils.isEmpty(bean.getIntegral()) ? "" : bean.getIntegral());
                tvGoodsNum2.setText(StringUtils.isEmpty(bean.getNum()) ? "" : bean.getNum());
                tvRealPay2.setText(StringUtils.isEmpty(bean.getTotalFee()) ? "" : bean.getTotalFee());
                tvOrderNumber2.setText(StringUtils.isEmpty(bean.getTradeNo()) ? "" : bean.getTradeNo());
                tvOrderTime2.setText(StringUtils.isEmpty(bean.getCreatedStr()) ? "" : bean.getCreatedStr());
                tvPayTime2.setText(StringUtils.isEmpty(bean.getPayTimeStr()) ? "" : bean.getPayTimeStr());
                tvSendGoostime2.setText(StringUtils.isEmpty(bean.getSengTimeStr()) ? "" : bean.getSengTimeStr());
                tvGetGoodstime2.setText(StringUtils.isEmpty(bean.getReciveTimeStr()) ? "" : bean.getReciveTimeStr());
            } else if (type.equals("2")) {
                llMetome.setVisibility(View.GONE);
                llToFriend.setVisibility(View.GONE);
                llFriendtome.setVisibility(View.VISIBLE);
                tvFirstlineName3.setText(StringUtils.isEmpty(bean.getReciveName()) ? "" : bean.getReciveName());
                tvPhone3.setText(StringUtils.isEmpty(bean.getRecivePhone()) ? "" : bean.getRecivePhone());
                tvAddress3.setText(StringUtils.isEmpty(bean.getReciveAddress()) ? "" : bean.getReciveAddress());
                WelreVioImageLoader.getInstance().loadImage(bean.getPicUrl(), R.drawable.ic_default_square, ivContentLeft3);
                ivContentLeft3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toProDetail(bean);
                    }
                });
                tvNameSomething3.setText(StringUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
                tvPrice3.setText("¥" + (StringUtils.isEmpty(bean.getPrice()) ? "" : bean.getPrice()));
                ll_code_parent.setVisibility(View.GONE);

                tvOrdernum23.setText(StringUtils.isEmpty(bean.getTradeNo()) ? "" : bean.getTradeNo());
                tvBy3.setText(StringUtils.isEmpty(bean.getGiftSendPeople()) ? "" : bean.getGiftSendPeople());
                tvZhengyan.setText(StringUtils.isEmpty(bean.getGiftRemark()) ? "" : bean.getGiftRemark());


            }
            // Set for every non-null model. The listener reads the phone from the captured bean at
            // click time: with a phone it hands a tel: URI to SysHelper.callPhoneAction, and
            // without one it shows a toast saying no contact is available yet.
            tv_service_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String phone = bean.getServicePhone();
                    if (!TextUtils.isEmpty(phone)) {
                        SysHelper.callPhoneAction(DeatilSendGiftActivity.this, Uri.parse("tel:" + phone));
                    } else ToastUtil.showToast(DeatilSendGiftActivity.this, "暂未获取到联系方式.");
                }
            });
            tv_service_time.setText(StringUtils.isEmpty(bean.getServiceTime()) ? "" : bean.getServiceTime());
            rl_kefu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the goods detail screen for the model's business item id and store id; every
     * goods-picture click in show() comes here.
     */
    public void toProDetail(GiftOrderDetailModel bean) {
        UIHelper.startGoodsDetail(DeatilSendGiftActivity.this, bean.getBusinessItemId(), bean.getStoreId());
    }
}
