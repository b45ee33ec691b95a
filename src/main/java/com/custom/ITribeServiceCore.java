/*
 * Wraps an IYWTribeService to join, leave, disband and create tribes and to expel members, passing
 * each request on with a callback. Leave and disband share the no-op callback field, so their
 * outcome does not come back to the caller. Joining and creating record a tribe id in tribeId,
 * which getTribeId returns. Creation sets that id inside its asynchronous success callback, so the
 * value is only current once that callback has run. After a join request, the tribe is switched
 * with receiveNotAlertTribeMsg whether the join succeeds or fails, as long as the tribe can be
 * found.
 */
package com.custom;

import android.content.Context;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.alibaba.mobileim.tribe.YWTribeCreationParam;
import com.alibaba.mobileim.utility.IMNotificationUtils;

import java.util.ArrayList;
import java.util.List;

public class ITribeServiceCore implements ITribeService {
    private Context context;
    private IYWTribeService tribeService;
    /**
     * Shared callback whose methods do nothing; it is also passed to receiveNotAlertTribeMsg after
     * a join.
     */
    IWxCallback callback = new IWxCallback() {

        @Override
        public void onSuccess(Object... arg0) {

        }

        @Override
        public void onProgress(int arg0) {

        }

        @Override
        public void onError(int arg0, String arg1) {

        }
    };
    private long tribeId;

    public long getTribeId() {
        return tribeId;
    }

    public ITribeServiceCore(Context context, IYWTribeService mTribeService) {
        this.tribeService = mTribeService;
        this.context = context;
    }

    // 退群
    @Override
    public void exitTribe(long tribeId) {
        tribeService.exitFromTribe(callback, tribeId);
    }

    // 解散群
    @Override
    public void disbandTribe(long tribeId) {
        tribeService.disbandTribe(callback, tribeId);
    }

    // 加群
    @Override
    public void joinTribe(long tribeId) {
        // Stored before the request starts, so getTribeId reports this id even if the join fails.
        this.tribeId = tribeId;
        tribeService.joinTribe(new IWxCallback() {

            @Override
            public void onSuccess(Object... arg0) {
                // Assumes the first success argument is the joined YWTribe.
                YWTribe ywTribe = (YWTribe) arg0[0];
                tribeService.receiveNotAlertTribeMsg(ywTribe, callback);
            }

            @Override
            public void onProgress(int arg0) {

            }

            @Override
            public void onError(int arg0, String arg1) {
                // On failure the tribe is looked up by id with getTribe and, if it is known there,
                // the same receiveNotAlertTribeMsg call is made.
                YWTribe ywtribe = tribeService.getTribe(tribeId);
                if (ywtribe != null) {
                    tribeService.receiveNotAlertTribeMsg(ywtribe, callback);
                }
            }
        }, tribeId);
    }

    // 获取历史消息
    @Override
    public List<YWMessage> getMessageFromServer(long tribeId) {
        return null;
    }



    public void expelMember(long tribeId, IYWContact iContact) {
        tribeService.expelMember(tribeId, iContact, new IWxCallback() {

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
    }

    // 创建群
    @Override
    public void createTribe(final YWTribeType type, String tribeName, String tribeNotice, String loginUserId) {
        List<String> list = new ArrayList<String>();
        // The new tribe starts with only the logged-in user as a member.
        list.add(loginUserId);
        // 1、组装群信息
        YWTribeCreationParam param = new YWTribeCreationParam();
        param.setTribeType(type);
        param.setTribeName(tribeName);
        param.setNotice(tribeNotice);
        param.setUsers(list);

        // 2、调用tribeService的createTribe方法来创建群组
        tribeService.createTribe(new IWxCallback() {

            @Override
            public void onSuccess(Object... result) {
                // A missing or empty result ends here, so neither the toast nor the tribe id
                // update happens.
                if (result == null || result.length <= 0) {
                    return;
                }
                YWTribe ywTribe = (YWTribe) result[0];
                // YWTribe 为创建成功的群对象
                if (type.equals(YWTribeType.CHATTING_TRIBE)) {
                    IMNotificationUtils.getInstance().showToast(context, "创建群组成功！");
                } else {
                    IMNotificationUtils.getInstance().showToast(context, "创建讨论组成功！");
                }
                // Qualified with the outer class because this line runs inside the anonymous
                // IWxCallback.
                ITribeServiceCore.this.tribeId = ywTribe.getTribeId();
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int code, String info) {
                // 创建失败
                String errorStr = "创建讨论组失败，code = " + code + ", info = " + info;
                IMNotificationUtils.getInstance().showToast(context, errorStr);
            }
        }, param);
    }
}
