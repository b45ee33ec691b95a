/*
 * Message carried between components: an int type from the MESSAGE_TYPE constants, an optional
 * name and an optional Bundle payload. All three are mutable through setters. The no-argument
 * constructor leaves the type at 0, which matches none of the constants.
 */
package com.sylarix.androidframe.framework.model;

import android.os.Bundle;

public class BaseMessageEvent {

    /**
     * 刷新界面
     */
    public static final int MESSAGE_TYPE_REFRESH = 1;
    /**
     * 前进至下一步
     */
    public static final int MESSAGE_TYPE_FORWARD = 2;
    /**
     * 关闭当前页面
     */
    public static final int MESSAGE_TYPE_CLOSE = 3;
    /**
     * 页面滑动到顶部
     */
    public static final int MESSAGE_TYPE_PAGE_TOP = 4;
    /**
     * 页面滑动到底部
     */
    public static final int MESSAGE_TYPE_PAGE_BOTTOM = 5;
    /**
     * 自定义消息类型
     */
    public static final int MESSAGE_TYPE_CUSTOM = 6;


    /**
     * The one-argument constructor writes this field directly rather than through setMessageType,
     * so subclass overrides of the setter do not see that value.
     */
    private int messageType;
    private String messageName;
    private Bundle messageData;

    public BaseMessageEvent() {}

    public BaseMessageEvent(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getMessageName() {
        return messageName;
    }

    public Bundle getMessageData() {
        return messageData;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public void setMessageData(Bundle messageData) {
        this.messageData = messageData;
    }
}
