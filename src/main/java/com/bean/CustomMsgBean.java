/*
 * Custom group-chat message body. It carries the message type, the sender's identity and level,
 * and product fields such as item id, title, picture, price and store. The text itself lives in
 * the inherited content, which the two-argument constructor sets and getMessageBody reads. The
 * no-argument constructor leaves every field at its default, to be filled by setters.
 */
package com.bean;

import com.alibaba.mobileim.conversation.YWCustomMessageBody;

/**
 * 直播群聊自定义消息, 内容以JSON打包(见ITribeWorkCenter.pack/unPack)
 */
public class CustomMsgBean extends YWCustomMessageBody {

    /**
     * 0 聊天, 6 购买, 7 加购物车, 8 分享; -1 成员加入
     */
    private int messageType;
    private String title;
    private String avatar;
    /**
     * A long, unlike the String ids beside it, and it defaults to 0.
     */
    private long itemId;
    private String nick;
    private String picUrl;
    private String price;
    private String storeId;
    private String senderId;
    /**
     * 0 用户, 1 导购员
     */
    private String senderType;
    /**
     * Kept as a String like senderType and isOwnMember, so codes compare as strings such as "1",
     * not as ints.
     */
    private String level;
    /**
     * 是否本店员工: 0 否, 1 是
     */
    private String isOwnMember;

    public CustomMsgBean() {
    }

    public CustomMsgBean(int messageType, String content) {
        this.messageType = messageType;
        // Content is stored through the parent body, not a field here, so getContent returns it.
        setContent(content);
    }

    /**
     * 日志用: 消息类型、昵称和内容
     */
    public String getMessageBody() {
        // Example: type 0, nick null and content hi give "0 null: hi", because null fields print
        // as null.
        return messageType + " " + nick + ": " + getContent();
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderType() {
        return senderType;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIsOwnMember() {
        return isOwnMember;
    }

    public void setIsOwnMember(String isOwnMember) {
        this.isOwnMember = isOwnMember;
    }
}
