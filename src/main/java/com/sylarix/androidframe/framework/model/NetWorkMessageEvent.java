/*
 * Network-state event whose type is limited to disconnect or reconnect: the final setter ignores
 * any other value, so new NetWorkMessageEvent(1) keeps type 0.
 */
package com.sylarix.androidframe.framework.model;

public class NetWorkMessageEvent extends BaseMessageEvent {

    public static final int MESSAGE_TYPE_NET_DISCONNECT = 8;
    public static final int MESSAGE_TYPE_NET_RECONNECT = 9;

    public NetWorkMessageEvent() { }

    public NetWorkMessageEvent(int messageType) {
        setMessageType(messageType);
    }

    @Override
    public final void setMessageType(int messageType) {
        if (messageType == MESSAGE_TYPE_NET_DISCONNECT || messageType == MESSAGE_TYPE_NET_RECONNECT) {
            super.setMessageType(messageType);
        }
    }
}
