/*
 * Contract for receiving a push message, handed over as a UMessage.
 */
package welrevio.umengcenter.push;

import com.umeng.message.entity.UMessage;

/**
 * 自定义消息回调
 */
public interface PushEventListener {
    void pushEvent(UMessage uMessage);
}
