/*
 * Holds one system message as text fields, filled through setters and read back through getters.
 * Only the message id and the read flag are turned from their stored text into an int through
 * BaseParser; every other getter returns its text as stored. Setters and getters work on separate
 * fields, so no call order is needed.
 */
package app.zalletix.model.javabean.message;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * Serializable, and every field is a String, so a message crosses that boundary as the raw values
 * it was given.
 */
public class MySysmessageInfoBean implements Serializable {


    /**
     * 是否读过
     */
    private String readed;
    /**
     * 消息标题
     */
    private String title;

    /**
     * 消息内容
     */
    private String content;
    /**
     * 消息来源
     */
    private String messageFrom;
    /**
     * 消息ID
     */
    private String messageId;
    /**
     * 建议
     */
    private String adviseWord;


    /**
     * 消息类型
     */
    private String type;


    /**
     * 创建日期
     */
    private String created;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setMessageFrom(String messageFrom) {
        this.messageFrom = messageFrom;
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAdviseWord(String adviseWord) {
        this.adviseWord = adviseWord;
    }

    /**
     * The setter takes text but this returns an int, so a value set as "42" reads back as 42.
     */
    public int getMessageId() {
        return BaseParser.parseInt(messageId);
    }

    public String getTitle() {
        return title;
    }

    public String getCreated() {
        return created;
    }

    public String getMessageFrom() {
        return messageFrom;
    }

    /**
     * The read flag is stored as text and read as an int; this class does not fix which numbers
     * mean read.
     */
    public int getReaded() {
        return BaseParser.parseInt(readed);
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getAdviseWord() {
        return adviseWord;
    }

    @Override
    public String toString() {
        // Prints the raw strings rather than the parsed ints, so an id shows here exactly as it
        // was set.
        return "MySysmessageInfoBean{" +
                "adviseWord='" + adviseWord + '\'' +
                ", messageId=" + messageId +
                ", title='" + title + '\'' +
                ", created='" + created + '\'' +
                ", messageFrom='" + messageFrom + '\'' +
                ", readed=" + readed +
                ", content='" + content + '\'' +
                ", type='" + type + '\'' +
                '}';
    }


}
