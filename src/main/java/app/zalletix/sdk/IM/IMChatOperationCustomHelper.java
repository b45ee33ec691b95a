/*
 * Customizes the IM SDK's chatting page by overriding its page-operation hooks. Links open through
 * an ACTION_VIEW intent, the reply bar gains a location item, and geo and custom messages get
 * their own views and click actions. Tapping the location item asks LocationCenter for a fix and
 * sends it through sendGeoMessage, keeping the last fix in instance fields so a repeat tap can
 * resend it. Custom messages are decoded by CustomMessageCreater into an IMMessageModel whose
 * integer type picks the layout in getCustomMessageView and the action in onCustomMessageClick.
 * Both methods test the same type constants. Most other hooks return 0, false or null and do
 * nothing.
 */
package app.zalletix.sdk.IM;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.homepage.ArticleInfoBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.coupon.VoucherDetailNewActivity;
import app.zalletix.view.customView.ReimbursedDialog;
import app.zalletix.view.found.BasicMapActivity;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.model.GoodsInfo;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.channel.util.YWLog;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWGeoMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.Debug;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.amapcenter.LocationCenter;
import welrevio.amapcenter.OnceLocationBusiness;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance is built per Pointcut. Its lat, lng and add fields carry state between location
 * callbacks, so a fix taken in one tap can be reused by a later tap on the same instance.
 */
public class IMChatOperationCustomHelper extends IMChattingPageOperateion {

    private static final String TAG = IMChatOperationCustomHelper.class.getSimpleName();
    /**
     * The reply bar id given to the single location item in getReplybarItems. onReplyBarItemClick
     * matches clicks against the same value, so changing it in one place changes both. It is
     * static but not final, so every instance reads the same value.
     */
    private static int ITEM_ID_1 = 1;



    public IMChatOperationCustomHelper(Pointcut pointcut) {
        super(pointcut);
    }

    // 点击消息中的链接时回调, 用系统浏览器打开链接并返回true
    @Override
    public boolean onUrlClick(Fragment fragment, YWMessage message, String url, YWConversation conversation) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        fragment.getActivity().startActivity(it);
        return true;
    }

    // ===========ReplyBar定制
    /**
     *
     * 在ReplyBar上增加自定义的Item
     *
     * @param container   当前聊天页面
     * @param conversation   本次要增加ReplyBar的会话
     * @return 要增加到ReplyBar中的ReplyBarItem
     */
    @Override
    public List<ReplyBarItem> getReplybarItems(Fragment container, YWConversation conversation) {
        // A new list holding exactly one item is built on each call, so each call returns its own
        // list.
        List<ReplyBarItem> replyBarItems = new ArrayList<ReplyBarItem>();

        ReplyBarItem replyBarItem1 = new ReplyBarItem();
        replyBarItem1.setItemId(ITEM_ID_1);
        replyBarItem1.setItemImageRes(R.drawable.ic_im_location);
        replyBarItem1.setItemLabel("地址");
        replyBarItems.add(replyBarItem1);

        return replyBarItems;
    }

    /**
     * The last fix received by the location listener. Before any fix, lat and lng are 0.0 and add
     * is null, so a tap that gets no callback depends on these defaults when it calls
     * sendGeoMessage.
     */
    private double lat;
    private double lng;
    private String add;
    /**
     *
     * 处理用户点击ReplyBarItem的事件: 点击地址项时获取当前位置, 稍后发送地理位置消息
     * @param container   当前聊天页面
     * @param replyBarItem 用户当前点击的ReplyBarItem
     * @param conversation   本次点击ReplyBar的会话
     */
    @Override
    public void onReplyBarItemClick(Fragment container, ReplyBarItem replyBarItem, final YWConversation conversation) {
        if(replyBarItem.getItemId() == ITEM_ID_1){
            // Captures the center's last-request time before asking for a location, so the check
            // after getLocation can tell whether a new request was started.
            final java.util.Date lastTime = LocationCenter.getCenter().getLastLocationTime();
            LocationCenter.getCenter().getLocation(container.getActivity(), new OnceLocationBusiness.LocationInfoListener() {
                @Override
                public void getLocation(BaseMapLocation baseMapLocation) {
                    // These fields are written here on the location callback and the message is
                    // sent from here. They keep the last fix for as long as this helper
                    // instance lives.
                    lat = baseMapLocation.getLatitude();
                    lng = baseMapLocation.getLongitude();
                    add = baseMapLocation.getAddress();
                    sendGeoMessage(conversation,  lat, lng, add);
                }


                @Override
                public void setFailAction() {

                }
            });
            // Within 60 s of the last request no location is asked for and the listener is not
            // called, so the kept fix is sent.
            if (LocationCenter.getCenter().getLastLocationTime() == lastTime) {
                sendGeoMessage(conversation,  lat, lng, add);
            }

        }
    }

    // ===========ReplyBar定制end===============================================================================
    /**
     * 快捷回复的资源ID
     * @param ywConversation
     * @return 0: 不定制
     */
    @Override
    public int getFastReplyResId(YWConversation ywConversation) {
        return 0;
    }

    /**
     * 点击快捷回复时回调, 此处不做处理
     * @param fragment
     * @param ywConversation
     * @return false
     */
    @Override
    public boolean onFastReplyClick(Fragment fragment, YWConversation ywConversation) {
        return false;
    }

    // ===========自定义动作录音图标, AudioRecorder=============================================================
    /**
     * 录音图标的资源ID
     *
     * @param ywConversation
     * @return 0: 不定制
     */
    @Override
    public int getRecordResId(YWConversation ywConversation) {
        return 0;
    }

    /**
     * 点击录音项时回调, 此处不做处理
     *
     * @param fragment
     * @param ywConversation
     * @return false
     */
    @Override
    public boolean onRecordItemClick(Fragment fragment, YWConversation ywConversation) {
        return false;
    }
    // ===========自定义动作录音图标end========================================================================


    /**
     * 发送地理位置消息, 经纬度和地址都为空时不发送
     *
     * @param conversation
     */
    public static void sendGeoMessage(YWConversation conversation, double lat, double lng, String add) {
        // Sends unless all three values are empty. Example: lat 0, lng 0 and an empty address
        // sends nothing, while lat 0, lng 0 and a non-empty address still sends a geo message.
        if (lat!=0||lng!=0||!StringUtils.isEmpty(add)) {
            YWMessage msg = YWMessageChannel.createGeoMessage(lat, lng, add);

            // The message goes through the conversation's own sender, so it lands in the
            // conversation passed in, which is the one captured when the reply bar was tapped.
            conversation.getMessageSender().sendMessage(msg, 120, null);
        }
    }

    /**
     * 接收地理位置消息定制: 返回显示地址的View
     */
    @Override
    public View getCustomGeoMessageView(Fragment container, YWMessage message) {
        // The body is cast to YWGeoMessageBody without a check, so this hook relies on being
        // called only for geo messages. Only the address is shown; latitude and longitude are read
        // in onGeoMessageClick.
        YWGeoMessageBody body = (YWGeoMessageBody) message.getMessageBody();

        String content = body.getAddress();
        YWLog.i("test",content);
        // Inflated with the application context instead of the fragment's activity, and with no
        // parent, so the SDK attaches the returned view itself.
        LinearLayout view= (LinearLayout) View.inflate(App.getContext(), R.layout.im_geo_message_layout,null);
        TextView textView= (TextView) view.findViewById(R.id.content);
        textView.setText(content);
        return view;
    }

    /**
     * 自定义消息的类型
     */
    private static final int MODEL_TYPE_COUPON = 0;
    private static final int MODEL_TYPE_VOUCHER = 1;
    private static final int MODEL_TYPE_ARTICLE = 2;
    private static final int MODEL_TYPE_GOODS = 3;
    private static final int MODEL_TYPE_TEXT = 4;
    private static final int MODEL_TYPE_IMAGE = 5;
    private static final int MODEL_TYPE_GOODS_LOOKING = 6;
    private static final int MODEL_TYPE_CONTACT_SERVICE = 7;

    private DecimalFormat df = new DecimalFormat("0.00");//保留两位小数

    @Override
    public View getCustomMessageView(Fragment fragment, YWMessage msg) {

        // A message whose content cannot be parsed gets no custom view, as in onCustomMessageClick,
        // which guards the same call.
        IMMessageModel model = CustomMessageCreater.getMessageModel(msg);
        if (model == null) {
            return null;
        }
        // The author id, guide and self contact infos and the unified service nick are fetched on
        // every call but are read only by the goods branch.
        String userId = msg.getAuthorUserId();
        ViewGroup layout = null;
        ContactInfo guideInfo = IMContactInfoHelper.getInstance().getGuiderInfo();
        ContactInfo selfInfo = IMContactInfoHelper.getInstance().getSelfInfo();
        String unifiedServiceId = UnifiedCustomerService.getCustomerNick();

        // Order matters: when the custom coupon name setting is on, both coupon and voucher take
        // this layout and the two branches below are skipped. Example: type 1 with the setting off
        // falls through to the discount layout with the discount drawable.
        if (SysHelper.isShowCustomCouponName() && (model.getType() == MODEL_TYPE_COUPON || model.getType() == MODEL_TYPE_VOUCHER)) {//自定义优惠券模块
            layout = (ViewGroup) View.inflate(fragment.getActivity(), R.layout.item_im_message_coupon_new, null);
            TextView tvTitle = (TextView) layout.findViewById(R.id.mTitleTv);
            TextView tvValue = (TextView) layout.findViewById(R.id.mCouponValueTv);
            TextView tvCouponName = (TextView) layout.findViewById(R.id.mCouponNameTv);
            TextView tvRangeTxt = (TextView) layout.findViewById(R.id.mCouponRangeTipTv);
            tvTitle.setText(model.getTitle());
            tvValue.setText("¥ " + model.getCouponValue());
            tvCouponName.setText(model.getCouponName());
            tvRangeTxt.setText(model.getRemark());
        } else if (model.getType() == MODEL_TYPE_COUPON) {//现金券
            layout = (ViewGroup) View.inflate(fragment.getActivity(), R.layout.item_im_message_coupon, null);
            ImageView ivCoupon = (ImageView) layout.findViewById(R.id.iv_coupon);
            ivCoupon.setBackgroundResource(R.drawable.ic_costomer_cash_coupon);
        } else if (model.getType() == MODEL_TYPE_VOUCHER) {//折扣券
            layout = (ViewGroup) View.inflate(fragment.getActivity(), R.layout.item_im_message_coupon, null);
            ImageView ivCoupon = (ImageView) layout.findViewById(R.id.iv_coupon);
            ivCoupon.setBackgroundResource(R.drawable.ic_costomer_discount_coupon);
        } else if (model.getType() == MODEL_TYPE_ARTICLE) {//文章
            layout = (ViewGroup) View.inflate(fragment.getActivity(), R.layout.item_im_message_article, null);
            ImageView ivArticlePic = (ImageView) layout.findViewById(R.id.iv_article_pic);
            WelreVioImageLoader.getInstance().loadImage(model.getPicUrl(), ivArticlePic);
            TextView tvArticleTitle = (TextView) layout.findViewById(R.id.tv_article_title);
            tvArticleTitle.setText(model.getTitle());
        } else if (model.getType() == MODEL_TYPE_GOODS || model.getType() == MODEL_TYPE_GOODS_LOOKING) {//商品
            // The guide test runs first, so a goods message from the guide or the unified service
            // account gets the left layout. Only when it fails is the author checked against self
            // for the right layout. Any other author leaves layout null.
            if (guideInfo != null && (userId.equals(guideInfo.getUserId()) || userId.equals(unifiedServiceId))) {//验证是否是导购发的商品信息
                layout = (ViewGroup) View.inflate(fragment.getActivity(), R.layout.item_im_message_goods_left, null);
                getGoodsView(model, layout);
            } else if (selfInfo != null && userId.equals(selfInfo.getUserId())) {
                layout = (ViewGroup) View.inflate(fragment.getActivity(), R.layout.item_im_message_goods_right, null);
                getGoodsView(model, layout);
            }
        } else if (model.getType() == MODEL_TYPE_TEXT) {//文字
            layout = (ViewGroup) View.inflate(fragment.getActivity(), R.layout.item_im_message_text, null);
            TextView txtTv = (TextView) layout.findViewById(R.id.item_im_message_text_tv);
            txtTv.setText(model.getTitle());
        } else if (model.getType() == MODEL_TYPE_IMAGE) {//图片
            layout = (ViewGroup) View.inflate(fragment.getActivity(), R.layout.item_im_message_image, null);
            ImageView imageView = (ImageView) layout.findViewById(R.id.im_imageview);
            WelreVioImageLoader.getInstance().loadImage(model.getPicUrl(), R.drawable.list_loading_goods2, imageView);
        } else if (model.getType() == MODEL_TYPE_CONTACT_SERVICE) {//联系客服
            layout = (ViewGroup) View.inflate(fragment.getActivity(), R.layout.item_im_message_contact_service, null);
            TextView titleTv = (TextView) layout.findViewById(R.id.item_im_message_contact_service_tv);
            ImageView itemIconIv = (ImageView) layout.findViewById(R.id.item_im_message_contact_service_iv);
            if (!StringUtils.isEmpty(model.getPicUrl())) {
                WelreVioImageLoader.getInstance().loadImage(model.getPicUrl(), R.drawable.list_loading_goods2, itemIconIv);
            }
            // The icon loads only when picUrl is not empty, while the title is always set through
            // StringUtils.setText.
            StringUtils.setText(titleTv, model.getTitle());
        }
        // Null is returned for any type outside the constants above, and for goods messages from
        // an author who is neither guide, service nor self.
        return layout;
    }

    /**
     * Fills the goods layout with picture, title and price. Both the left and right goods layouts
     * must hold the same view ids for this shared fill to work.
     */
    private void getGoodsView(IMMessageModel model, ViewGroup layout) {
        Debug.d(TAG, "itemType:" + model.getItemType());
        ImageView ivGoodsPic = (ImageView) layout.findViewById(R.id.iv_goods_pic);
        WelreVioImageLoader.getInstance().loadImage(model.getPicUrl(), ivGoodsPic);
        TextView tvGoodsTitle = (TextView) layout.findViewById(R.id.tv_goods_name);
        String name = model.getTitle();
        // Titles longer than 26 characters are cut. Example: a 30-character name becomes its first
        // 26 characters plus "...", 29 in all; a 26-character name is left as is.
        if (name.length() > 26) {
            name = name.substring(0, 26) + "...";
        }
        tvGoodsTitle.setText(name);
        TextView tvGoodsPrice = (TextView) layout.findViewById(R.id.tv_goods_price);
        // The price is shown exactly as the model returns it, with no rounding applied.
        tvGoodsPrice.setText("¥" + model.getPrice());
    }

    /**
     * 自定义消息的单击事件处理
     */
    @Override
    public void onCustomMessageClick(final Fragment fragment, YWMessage message) {

        final IMMessageModel model = CustomMessageCreater.getMessageModel(message);

        // A message that cannot be decoded is ignored, so the tap does nothing.
        if (model != null) {
            Debug.d(TAG, "model:" + model);
            if (model.getType() == MODEL_TYPE_COUPON || model.getType() == MODEL_TYPE_VOUCHER) {//优惠券
                String recordId = model.getRecordId();
                //优惠券页面默认选择的券类型: 现金券为1, 折扣券为3
                int couponType = (model.getType() == MODEL_TYPE_COUPON) ? 1 : 3;
                if (!StringUtils.isEmpty(recordId)) {//如果recordId不是空，优惠券可能已发放成功，打开券详情
                    Intent intent = new Intent(fragment.getActivity(), VoucherDetailNewActivity.class);
                    intent.putExtra("CouponType", couponType);
                    intent.putExtra("recordId", recordId);
                    fragment.getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(fragment.getActivity(), NewCouponActivity.class);
                    intent.putExtra("CouponType", couponType);
                    fragment.getActivity().startActivity(intent);
                }
            } else if (model.getType() == MODEL_TYPE_ARTICLE) {//文章
                // The article id is turned into a string, and the store id comes from the current
                // guide bean on Constants.cust, parsed to an int, not from the message.
                UIHelper.startArticleDetail(fragment.getActivity(), model.getId() + "", BaseParser.parseInt(Constants.cust.getGuideBean().getStoreId()));
            } else if (model.getType() == MODEL_TYPE_GOODS || model.getType() == MODEL_TYPE_GOODS_LOOKING) {//商品
                // Goods and goods-looking messages open the same detail page, with the id and
                // store id taken from the message and both passed as strings.
                UIHelper.startGoodsDetail(fragment.getActivity(), model.getId() + "", model.getStoreId() + "");
            } else if (model.getType() == MODEL_TYPE_IMAGE) {
                if (!StringUtils.isEmpty(model.getPicUrl())) {
                    // The picture URL is handed to ReimbursedDialog through setQRString, and the
                    // dialog is shown only when the URL is not empty.
                    ReimbursedDialog dialog = new ReimbursedDialog(fragment.getActivity());
                    dialog.setQRString(model.getPicUrl()).show();
                }
            } else if (model.getType() == MODEL_TYPE_CONTACT_SERVICE) {
                // The toast appears only when service is disabled. With service enabled but an
                // empty url, the tap does nothing and no update event is posted.
                if (UnifiedCustomerService.isEnableCustomerService()) {
                    if (!StringUtils.isEmpty(model.getUrl())) {
                        IMHelper.getInstance().sendCustomerServiceRequest(model);
                        //通知会话列表更新
                        ContactChangeBean changeBean = new ContactChangeBean();
                        // Type 2 is the value placed on the posted ContactChangeBean. The event is
                        // posted only after the service request has been sent.
                        changeBean.setType(2);
                        EventBus.getDefault().post(changeBean);
                    }
                } else {
                    ToastUtil.showToast(fragment.getActivity(), "商家已关闭在线客服");
                }

            }
        }
    }

    /**
     * Copies the model's id, title and picture URL into a new ArticleInfoBean, with the id turned
     * into a string.
     */
    private ArticleInfoBean trasferToArticleInfoModel(IMMessageModel model){
        ArticleInfoBean articleInfoBean = new ArticleInfoBean();
        articleInfoBean.setArticleId(model.getId() + "");
        articleInfoBean.setTitle(model.getTitle());
        articleInfoBean.setPicUrl(model.getPicUrl());
        return articleInfoBean;
    }

    @Override
    public View getCustomMessageViewWithoutHead(Fragment fragment, YWMessage message, YWConversation conversation) {
        // No custom view is given for messages shown without a head.
        return null;
    }

    @Override
    public void onCustomMessageLongClick(Fragment fragment, YWMessage message) {

    }

    @Override
    public void onGeoMessageClick(Fragment fragment, YWMessage message) {
        // The map screen receives the geo body's latitude, longitude and address under AMAP_ keys.
        // Unlike the other click hooks here, it is started from the fragment itself, not its
        // activity.
        Intent intent = new Intent(fragment.getActivity(), BasicMapActivity.class);
        YWGeoMessageBody body = (YWGeoMessageBody) message.getMessageBody();
        double lat = body.getLatitude();
        double lng = body.getLongitude();
        String address = body.getAddress();
        intent.putExtra("AMAP_LAT", lat);
        intent.putExtra("AMAP_LNG", lng);
        intent.putExtra("AMAP_ADDRESS", address);
        fragment.startActivity(intent);
    }

    @Override
    public void onGeoMessageLongClick(Fragment fragment, YWMessage message) {

    }

    @Override
    public boolean onMessageClick(Fragment fragment, YWMessage ywMessage) {
        // Both plain click hooks return false and take no action. The URL goods, URL view, call
        // mode and open-chat hooks below likewise return false or null.
        return false;
    }

    @Override
    public boolean onMessageLongClick(Fragment fragment, YWMessage ywMessage) {
        return false;
    }

    @Override
    public GoodsInfo getGoodsInfoFromUrl(Fragment fragment, YWMessage ywMessage, String url, YWConversation ywConversation) {
        return null;
    }

    @Override
    public View getCustomUrlView(Fragment fragment, YWMessage ywMessage, String s, YWConversation ywConversation) {
        return null;
    }

    @Override
    public boolean useInCallMode(Fragment fragment, YWMessage ywMessage) {
        return false;
    }

    @Override
    public String messageToSendWhenOpenChatting(Fragment fragment, YWConversation ywConversation) {
        return null;
    }

    @Override
    public YWMessage ywMessageToSendWhenOpenChatting(Fragment fragment, YWConversation ywConversation) {
        return null;
    }

}
