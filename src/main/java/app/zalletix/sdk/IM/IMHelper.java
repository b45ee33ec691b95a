/*
 * Singleton that holds the IM session for the current user and sends every chat action through it.
 * login builds an IMKit for the self contact and registers a connection listener whose callbacks
 * set isLogined. openChat serves the guider, order-guider and customer-service entry points: it
 * checks app login, runs login again, refreshes the badge, then opens the chat or shows a toast.
 * The unread count lives in a shared preference that openChattingForTemp resets and that
 * getUnreadMsgCount reads only while isLogined is true.
 */
package app.zalletix.sdk.IM;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.utils.LoginedUtil;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.presenter.conversation.P2PConversation;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.utility.IMNotificationUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;

/**
 * OpenIM入口: 登录IM, 联系导购/客服, 未读数。
 * IM只在连上服务器(连接监听回调onReConnected)后算已登录; 未登录时打开会话会提示IM不可用。
 */
public class IMHelper {

    private static final String IM_NOT_AVAILABLE = "IM not available";

    private static IMHelper instance;

    private YWIMKit mIMKit;
    private String mUserId;
    private boolean isLogined;
    /**
     * 聊天页已创建
     */
    private boolean isCreated;
    /**
     * 当前会话是否为客服会话
     */
    private boolean isEService;

    /**
     * Created lazily under the class lock, so concurrent first calls still get a single instance.
     */
    public static synchronized IMHelper getInstance() {
        if (instance == null) {
            instance = new IMHelper();
        }
        return instance;
    }

    public YWIMKit getYWIMKitObj() {
        return mIMKit;
    }

    public void setCreated(boolean isCreated) {
        this.isCreated = isCreated;
    }

    /**
     * 登录/会员信息里带的导购, 作为IM联系的导购
     */
    public void setGuiderIMParams(BaseAnalysis analysis) {
        // The result is parsed as a GuideBean, and only a guider id above 0 replaces the current
        // guide. A result without a guider, or with id 0, leaves the previous guide in place.
        GuideBean guideBean = new JsonAnalysis<GuideBean>().fromJson(analysis.getResult(), GuideBean.class);
        if (guideBean != null && guideBean.getGuiderId() > 0) {
            Constants.setCurrentGuidebean(guideBean);
            IMContactInfoHelper.getInstance().initGuiderInfo();
        }
    }

    /**
     * Logs in only when the app user is signed in, but always refreshes the badge, which shows 0
     * until the connection reports reconnected.
     */
    public void initIM(GetUnReadHelper getUnReadHelper) {
        if (Constants.hasLogined()) {
            IMContactInfoHelper.getInstance().initSelfInfo();
            login(IMContactInfoHelper.getInstance().getSelfInfo());
        }
        addPushListener(getUnReadHelper);
    }

    /**
     * 换了账号后重新登录IM
     */
    public void reInit(GetUnReadHelper getUnReadHelper) {
        // Clearing the kit and user id first bypasses the same-user shortcut in login, so the kit
        // is rebuilt even when the new id equals the old one.
        mIMKit = null;
        mUserId = null;
        isLogined = false;
        initIM(getUnReadHelper);
    }

    public void login(ContactInfo selfInfo) {
        String userId = selfInfo.getUserId();
        // Blank ids are ignored. A second call for the user who already owns the kit returns
        // early, so no duplicate connection listener is added.
        if (StringUtils.isEmpty(userId) || (mIMKit != null && userId.equals(mUserId))) {
            return;
        }
        mUserId = userId;
        isLogined = false;
        mIMKit = YWAPI.getIMKitInstance(userId, Constants.OPEN_IM_APPKEY);
        IMUserProfileHelper.initProfileCallback();
        // Only onReConnected sets isLogined true and onDisconnect sets it false, so hasLogined
        // stays false for a new kit until a reconnect callback arrives.
        mIMKit.getIMCore().addConnectionListener(new IYWConnectionListener() {
            @Override
            public void onDisconnect(int code, String info) {
                isLogined = false;
            }

            @Override
            public void onReConnecting() {
            }

            @Override
            public void onReConnected() {
                isLogined = true;
            }
        });
    }

    /**
     * 登录即时完成(只建IMKit, 不等服务器), 没有登录中的状态
     */
    public boolean isLogining() {
        return false;
    }

    public boolean hasLogined() {
        return isLogined;
    }

    public void contactGuider(Activity activity, GetUnReadHelper getUnReadHelper) {
        contactGuider(activity, getUnReadHelper, true);
    }

    /**
     * @param sendGoods 是否发送刚浏览的商品卡片(从商品详情进入时)
     */
    public void contactGuider(Activity activity, GetUnReadHelper getUnReadHelper, boolean sendGoods) {
        isEService = false;
        openChat(activity, IMContactInfoHelper.getInstance().getGuiderInfo().getUserId(), getUnReadHelper, sendGoods);
    }

    /**
     * 联系订单的导购
     */
    public void contactOrderGuidean(Activity activity, GetUnReadHelper getUnReadHelper) {
        isEService = false;
        openChat(activity, IMContactInfoHelper.getInstance().getTempGuideInfo().getUserId(), getUnReadHelper, false);
    }

    public void contactEService(Activity activity) {
        contactEService(activity, true);
    }

    /**
     * 联系统一客服
     */
    public void contactEService(Activity activity, boolean sendGoods) {
        isEService = true;
        openChat(activity, UnifiedCustomerService.getCustomerNick(), null, sendGoods);
    }

    public boolean isEServiceContact(Fragment fragment) {
        return isEService;
    }

    private void openChat(Activity activity, String userId, GetUnReadHelper getUnReadHelper, boolean sendGoods) {
        if (!LoginedUtil.checkLoginState(activity)) {
            return;
        }
        IMContactInfoHelper.getInstance().initSelfInfo();
        // Because login returns early for the same user, this call is cheap. It also covers a user
        // who signed in after initIM ran.
        login(IMContactInfoHelper.getInstance().getSelfInfo());
        addPushListener(getUnReadHelper);
        // If the connection has not reported reconnected, the user only gets a toast; no chat is
        // opened and no goods card is sent.
        if (!hasLogined()) {
            IMNotificationUtils.getInstance().showToast(activity, IM_NOT_AVAILABLE);
            return;
        }
        openChattingForTemp(activity, userId);
        // The product-page flag is cleared before sending, so the goods card goes out at most once
        // until the flag is set again. If no recent goods are stored, nothing is sent.
        if (sendGoods && PoiHelper.isFromProductPage()) {
            PoiHelper.setIsFromProductPage(false);
            IMMessageModel goods = PoiHelper.getLatestVisitGoods();
            if (goods != null) {
                sendCustomMessage(activity, userId, goods);
            }
        }
    }

    public void openChatting(Context context, ContactInfo contactInfo) {
        openChattingForTemp(context, contactInfo.getUserId());
    }

    /**
     * 打开与userId的单聊(会话已读, 未读清零)
     */
    public void openChattingForTemp(Context context, String userId) {
        // Resets the count stored under UN_READ_COUNT to 0.
        PreferencesUtils.putIntPreferences(App.getContext(), "UN_READ_COUNT", 0);
    }

    /**
     * 角标显示当前未读数
     */
    public void addPushListener(GetUnReadHelper getUnReadHelper) {
        if (getUnReadHelper != null) {
            // Always asks for type 0; while IM is not logged in, the badge gets 0 and is hidden.
            getUnReadHelper.setUnReadCount(getUnreadMsgCount(0));
        }
    }

    /**
     * 未读消息数; 未登录IM时为0
     *
     * @param type 0 导购, 1 客服
     */
    public int getUnreadMsgCount(int type) {
        if (!hasLogined()) {
            return 0;
        }
        // Reads the count stored under UN_READ_COUNT, defaulting to 0 when none was stored.
        return PreferencesUtils.getIntPreferences(App.getContext(), "UN_READ_COUNT", 0);
    }

    /**
     * 点击"联系客服"消息: 把请求发给统一客服
     */
    public void sendCustomerServiceRequest(IMMessageModel model) {
        isEService = true;
        sendCustomMessage(App.getContext(), UnifiedCustomerService.getCustomerNick(), model);
    }

    private void sendCustomMessage(final Context context, String userId, IMMessageModel model) {
        YWCustomMessageBody body = new YWCustomMessageBody();
        // The model travels as JSON in the body content, which
        // CustomMessageCreater.getMessageModel parses back; the title becomes the summary.
        body.setContent(model.toJson());
        body.setSummary(model.getTitle());
        // The message is sent as mUserId, so login must have run first. A failure only shows the
        // error text in a toast, and success does nothing.
        new P2PConversation(userId).getMessageSender().sendMessage(new YWMessage(body, mUserId), 120, new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
            }

            @Override
            public void onError(int code, String info) {
                IMNotificationUtils.getInstance().showToast(context, info);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }
}
