/*
 * Ties one logged-in user to a single tribe chat. init gets the IM kit for the user and app key,
 * joins the tribe, and registers connection, tribe-change and push listeners. After that, messages
 * arrive through the push listener and getLastMsgList and leave through sendChatMsg. Each chat
 * message is a custom message carried in a CustomMsgBean, whose content is JSON built by pack and
 * read back by unPack. Incoming and sent messages, member changes and disbanding are reported to
 * the NotifyDataListener, which is never null-checked and so must be set before any event. init
 * must run before any other method, since imCore, tribeService, mIMKit and iTribeServiceCore are
 * only created there.
 */
package com.custom;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationCreater;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;
import com.alibaba.mobileim.gingko.presenter.tribe.IYWTribeChangeListener;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.bean.CustomMsgBean;
import com.sylarix.module.util.EmojiUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 消息管理类
public class ITribeWorkCenter {
    private Context context;
    private String imKey;                                               //appkey
    private String loginUserId;                                         //用户阿里旺旺 id
    private String userNick;                                            //用户昵称
    private String userHeader;                                          //用户头像
    /**
     * Fixed by init; sendChatMsg and getLastMsgList use it, while exit, disband and expel take
     * their own id.
     */
    private long tribeId;                                               //聊天群id
    private YWIMKit mIMKit;
    private IYWTribeService tribeService;                               //群操作类
    private ITribeServiceCore iTribeServiceCore;                        //群操作类
    private YWIMCore imCore;
    /**
     * Records which core already has the push and connection listeners, so a second init against
     * the same core adds neither again.
     */
    private YWIMCore listenedImCore;                                    //已加推送和连接监听的 YWIMCore

    private IYWTribeChangeListener ywTribeChangeListener;               //监听群状态的变更
    private IYWTribePushListener ywTribePushListener;                   //监听群接收消息

    private NotifyDataListener notifyDataListener;

    /**
     * These sender values are plain strings set together by initSenderInfo.
     */
    private String senderId;
    private String senderType;
    private String isOwnMember;
    private String level;
    /**
     * Shared message list: pushed messages are appended to it, and getLastMsgList clears and
     * refills the same instance, so a caller holding the returned list sees later changes.
     */
    private List<CustomMsgBean> list = new ArrayList<CustomMsgBean>();

    public void setNotifyDataListener(NotifyDataListener notifyDataListener) {
        this.notifyDataListener = notifyDataListener;
    }

    //初始化聊天信息
    public void init(Context context, String imKey, String loginUserId, long tribeId, String userNick, String userHeader) {
        // Only the application context is kept, not the one passed in; it later backs the
        // kicked-offline toast.
        this.context = context.getApplicationContext();
        this.imKey = imKey;
        this.loginUserId = loginUserId;
        this.tribeId = tribeId;
        this.userNick = userNick;
        this.userHeader = userHeader;

        // Order matters: initIMKit compares listenedImCore with the new core before
        // initImCoreListener updates it, so swapping the two calls would skip the connection
        // listener on a new core.
        initIMKit();
        initImCoreListener();
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    String getSenderId() {
        return senderId;
    }

    String getSenderType() {
        return senderType;
    }

    String getIsOwnMember() {
        return isOwnMember;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Of these four values, only level is applied to outgoing messages, in sendChatMsg; the others
     * are exposed through the getters.
     */
    public void initSenderInfo(String senderId, String senderType, String isOwnMember, String level) {
        this.senderId = senderId;
        this.senderType = senderType;
        this.isOwnMember = isOwnMember;
        this.level = level;
    }

    //设置相关监听
    private void initImCoreListener() {
        //添加群状态变化监听
        if (ywTribeChangeListener == null) {
            ywTribeChangeListener = new IYWTribeChangeListener() {
                @Override
                public void onInvite(com.alibaba.mobileim.gingko.model.tribe.YWTribe ywTribe, YWTribeMember ywTribeMember) {
                }

                /**
                 * 收到群成员加入到群
                 */
                @Override
                public void onUserJoin(YWTribe ywTribe, YWTribeMember ywTribeMember) {
                    // A member joining switches the tribe with receiveNotAlertTribeMsg, using a
                    // callback that ignores the outcome.
                    tribeService.receiveNotAlertTribeMsg(ywTribe, new IWxCallback() {
                        @Override
                        public void onSuccess(Object... arg0) {

                        }

                        @Override
                        public void onProgress(int arg0) {

                        }

                        @Override
                        public void onError(int arg0, String arg1) {

                        }
                    });
                    // Joins are reported with a placeholder bean of type -1 and empty text, with
                    // -1 as the last argument, while quits and removals pass null and 0.
                    notifyDataListener.updateMessageNotify(new CustomMsgBean(-1, ""), false, -1);
                }

                @Override
                public void onUserQuit(YWTribe ywTribe, YWTribeMember ywTribeMember) {
                    Log.d("LiveShow", "onUserQuit：" + ywTribeMember.getTribeNick());
                    notifyDataListener.updateMessageNotify(null, false, 0);
                }

                @Override
                public void onUserRemoved(YWTribe ywTribe, YWTribeMember ywTribeMember) {
                    Log.d("LiveShow", "onUserRemoved：" + ywTribeMember.getTribeNick());
                    notifyDataListener.updateMessageNotify(null, false, 0);
                    // Removal makes two calls: the generic refresh first, then onUserRemoved with
                    // the tribe and member.
                    notifyDataListener.onUserRemoved(ywTribe, ywTribeMember);
                }


                @Override
                public void onTribeInfoUpdated(YWTribe ywTribe) {

                }

                @Override
                public void onTribeManagerChanged(YWTribe ywTribe, YWTribeMember ywTribeMember) {
                }

                @Override
                public void onTribeRoleChanged(YWTribe ywTribe, YWTribeMember ywTribeMember) {
                }

                /**
                 * 收到群被解散消息
                 * 通过 IYWConversationService#getTribeConversation() 获取当前 YWTribe 对应的 conversation 对象并删除
                 */
                @Override
                public void onTribeDestroyed(YWTribe ywTribe) {
                    // The listener hears of the disband before the local conversation for that
                    // tribe id is deleted.
                    notifyDataListener.tribeDisband();
                    YWConversation tribeConversation = imCore.getConversationService()
                            .getTribeConversation(ywTribe.getTribeId());
                    IYWConversationService conversationService = imCore.getConversationService();
                    conversationService.deleteConversation(tribeConversation);
                }
            };
            imCore.getTribeService().addTribeListener(ywTribeChangeListener);
        }
        //消息推送监听
        if (ywTribePushListener == null) {
            ywTribePushListener = new IYWTribePushListener() {
                /**
                 * 接收群自定义消息（需要与服务端自定义消息相一致）
                 */
                @Override
                public void onPushMessage(YWTribe ywTribe, List<YWMessage> msgList) {
                    // For each pushed message the JSON comes from the body's content or, if that
                    // is empty, from the message's own content, the same rule getLastMsgList uses.
                    for (YWMessage message : msgList) {
                        YWMessageBody body = message.getMessageBody();
                        String json;
                        if (TextUtils.isEmpty(body.getContent())) {
                            json = message.getContent();
                        } else {
                            json = body.getContent();
                        }

                        // unPack returns only a CustomMsgBean or null, so the cast cannot fail,
                        // and messages that are not valid protocol JSON are dropped without
                        // notice.
                        YWCustomMessageBody messageBody = unPack(json);
                        CustomMsgBean bean = (CustomMsgBean) messageBody;
                        if (bean != null) {
                            list.add(bean);
                            // false marks a message received by push; sendChatMsg passes true for
                            // messages it sent.
                            notifyDataListener.updateMessageNotify(bean, false, -1);
                        }
                    }
                }
            };
        }
        // Added once per IM core, so a work center that init runs on again keeps one push
        // listener.
        if (listenedImCore != imCore) {
            imCore.getConversationService().addTribePushListener(ywTribePushListener);
        }
        listenedImCore = imCore;
    }

    //获取最新20条消息
    public List<CustomMsgBean> getLastMsgList() {
        YWConversation conversation = imCore.getConversationService().getTribeConversation(tribeId);
        // With no conversation, or nothing loaded, the current list comes back unchanged, keeping
        // any pushed messages.
        if (conversation == null) {
            return list;
        }
        // At most 20 messages are requested; the list is cleared and rebuilt only when some come
        // back, so pushed messages not among them are dropped.
        List<YWMessage> messageList = conversation.getMessageLoader().loadMessage(20, null);
        if (messageList == null || messageList.size() == 0) {
            return list;
        }
        list.clear();
        for (YWMessage message : messageList) {
            YWMessageBody body = message.getMessageBody();
            String json;
            if (TextUtils.isEmpty(body.getContent())) {
                json = message.getContent();
            } else {
                json = body.getContent();
            }

            YWCustomMessageBody yWCustomMessageBody = unPack(json);
            CustomMsgBean bean = (CustomMsgBean) yWCustomMessageBody;
            if (bean != null)
                list.add(bean);
        }
        return list;
    }

    public YWIMCore getImCore() {
        return imCore;
    }

    //获取YWIMCore并设置相关监听器
    private void initIMKit() {
        // One kit per user id and app key; tribeService, imCore and the ITribeServiceCore wrapper
        // all come from it, so a re-init with other credentials replaces all three.
        mIMKit = YWAPI.getIMKitInstance(loginUserId, imKey);
        tribeService = mIMKit.getTribeService();
        imCore = mIMKit.getIMCore();
        iTribeServiceCore = new ITribeServiceCore(context, tribeService);
        // A tribe id of 0 skips joining.
        if (tribeId != 0) {
            iTribeServiceCore.joinTribe(tribeId);
        }

        //设置连接监听器（每个 YWIMCore 只加一次）
        if (listenedImCore != imCore) {
            imCore.addConnectionListener(new IYWConnectionListener() {
                @Override
                public void onReConnecting() {
                }

                @Override
                public void onReConnected() {
                }

                @Override
                public void onDisconnect(int code, String info) {
                    // 被踢下线时 code=-3
                    if (code == -3) {
                        // Only code -3 acts; every other disconnect code and both reconnect events
                        // are ignored.
                        Toast.makeText(context, "被踢下线", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            });
        }
    }

    // 退出群聊
    public void exitTribe(long tribeId) {
        iTribeServiceCore.exitTribe(tribeId);
    }

    // 解散群聊
    public void disbandTribe(long tribeId) {
        iTribeServiceCore.disbandTribe(tribeId);
    }

    // 创建群聊
    public void createTribe(YWTribeType type, String tribeName, String notice) {
        iTribeServiceCore.createTribe(type, tribeName, notice, loginUserId);
    }

    // 移除群成员
    public void expelMember(long tribeId, String loginUserId) {
        // The parameter shadows the field, so the member removed is the contact for the id passed
        // in, not the logged-in user.
        IYWContact iContact = mIMKit.getContactService().getWXIMContact(loginUserId);
        iTribeServiceCore.expelMember(tribeId, iContact);
    }

    public void showFaceViewFragment(FragmentTransaction ft, int id) {

    }

    //发送聊天消息
    public void sendChatMsg(final CustomMsgBean bean) {
        // Recovers imCore from the kit when it is null; mIMKit is still required, so init must
        // have run.
        if (imCore == null)
            imCore = mIMKit.getIMCore();

        // Stamps the level from initSenderInfo onto the caller's bean, overwriting any level it
        // already had.
        bean.setLevel(level);

        // The outgoing body is a fresh CustomMsgBean that holds only the summary and the packed
        // JSON of the whole bean.
        YWCustomMessageBody body = new CustomMsgBean();
        body.setSummary(bean.getSummary());
        body.setContent(pack(bean));

        // 自定义消息
        YWMessage message = YWMessageChannel.createTribeCustomMessage(body);

        //发送消息
        YWIMCore imKit = imCore;
        YWConversationCreater conversationCreater = imKit.getConversationService().getConversationCreater();
        // A tribe conversation is created for the stored tribeId each time a message is sent.
        YWConversation mConversation = conversationCreater.createTribeConversation(tribeId);
        mConversation.getMessageSender().sendMessage(message, 20, new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                // Assumes the success callback carries at least one argument.
                Log.i("消息发送成功", arg0[0].toString() + "");
                // The bean's content is decoded with EmojiUtil before display, as unPack does for
                // received content; if decoding throws, the content stays as sent and the
                // notification still goes out.
                try {
                    //解决emoji表情显示
                    bean.setContent(new String(EmojiUtil.decode(bean.getContent()).getBytes("utf-8"), "utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // true marks a message sent by this instance, and unlike pushed messages it is not
                // added to the shared list.
                notifyDataListener.updateMessageNotify(bean, true, -1);
            }

            @Override
            public void onProgress(int arg0) {

                Log.i("发送进度", arg0 + "");
            }

            @Override
            public void onError(int arg0, String arg1) {

                Log.i("发送异常", arg0 + " s = " + arg1);

                // Failure reaches the listener with no arguments, whereas success carries the
                // bean.
                notifyDataListener.sendMessageError();
            }
        });
    }

    public String getUserNick() {
        return userNick;
    }

    String getUserHeader() {
        return userHeader;
    }

    //解析消息协议
    private YWCustomMessageBody unPack(String content) {
        // Expects the layout pack writes, {"header":{"messageType":n,"summary":{...}}}; a missing
        // header or summary raises JSONException, and the method then returns null.
        CustomMsgBean body = new CustomMsgBean();
        try {
            JSONObject jsonObject = new JSONObject(content);
            // getString returns the nested object as JSON text, which is parsed again; summary is
            // handled the same way below.
            String header = jsonObject.getString("header");
            JSONObject obj = new JSONObject(header);
            // Missing fields fall back to defaults: messageType 0, price "0.00", isOwnMember and
            // senderType "0", avatar "", itemId 0, and empty level, senderId and storeId.
            int messageType = obj.optInt("messageType", 0);
            body.setMessageType(messageType);
            String string = obj.getString("summary");
            JSONObject jo = new JSONObject(string);
            body.setTitle(jo.optString("title", null));
            body.setAvatar(jo.optString("avatar", ""));
            body.setItemId(jo.optLong("itemId", 0l));
            body.setNick(jo.optString("nick", null));
            body.setPicUrl(jo.optString("picUrl", null));
            body.setPrice(jo.optString("price", "0.00"));
            body.setIsOwnMember(jo.optString("isOwnMember", "0"));
            body.setLevel(jo.optString("level"));
            body.setSenderType(jo.optString("senderType", "0"));
            body.setSenderId(jo.optString("senderId"));
            //解决emoji表情显示
            try {
                // If decoding throws, only content is left unset, and the bean is still returned
                // with its other fields.
                body.setContent(new String(EmojiUtil.decode(jo.optString("content")).getBytes("utf-8"), "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            body.setStoreId(jo.optString("storeId"));
            return body;
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return null;
    }

    //封装消息协议
    private String pack(CustomMsgBean bean) {
        // Builds {"header":{"summary":{item, sender and content fields},"messageType":n}}, the
        // layout unPack reads.
        JSONObject object = new JSONObject();
        JSONObject header = new JSONObject();
        try {
            JSONObject obj = new JSONObject();
            // A null value is not written, because JSONObject.put with null removes the key, so
            // unPack later applies its default for that field.
            obj.put("itemId", bean.getItemId());
            obj.put("title", bean.getTitle());
            obj.put("picUrl", bean.getPicUrl());
            obj.put("price", bean.getPrice());
            obj.put("nick", bean.getNick());
            obj.put("avatar", bean.getAvatar());
            obj.put("content", bean.getContent());
            obj.put("storeId", bean.getStoreId());
            obj.put("senderId", bean.getSenderId());
            obj.put("senderType", bean.getSenderType());
            obj.put("level", bean.getLevel());
            obj.put("isOwnMember", bean.getIsOwnMember());

            header.put("summary", obj);
            header.put("messageType", bean.getMessageType());
            object.put("header", header);
        } catch (JSONException e) {
            // Because header is attached last, a JSONException here leaves the text {}, which
            // unPack turns into null.
            e.printStackTrace();
        }
        return object.toString();
    }
}
