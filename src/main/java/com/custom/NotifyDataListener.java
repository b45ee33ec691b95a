/*
 * Callbacks from the group chat layer to its screen, covering message and membership changes, the
 * group being disbanded, a failed send and a member being removed.
 */
package com.custom;

import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.bean.CustomMsgBean;

/**
 * 群聊消息与群状态的通知
 */
public interface NotifyDataListener {

    /**
     * 收到/发出消息或成员变化
     *
     * @param customMsg     消息, 成员退出时为null
     * @param isSelfSend    是否自己发送
     * @param updateNumType 人数变化: -1 消息/加入, 0 退出
     */
    void updateMessageNotify(CustomMsgBean customMsg, boolean isSelfSend, int updateNumType);

    void tribeDisband();

    void sendMessageError();

    void onUserRemoved(YWTribe ywTribe, YWTribeMember ywTribeMember);
}
