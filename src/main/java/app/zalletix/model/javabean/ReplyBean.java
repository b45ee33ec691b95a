/*
 * Holds one reply in a conversation thread: its id, text and time, plus the id, name and type of
 * the sender and of the recipient. Every field is stored as the text received. Ids and types are
 * parsed to int on each read, while the names, content and time are returned unchanged.
 */
package app.zalletix.model.javabean;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

public class ReplyBean implements Serializable {
    private String replyId;
    private String replyContent;
    private String fromId;
    private String fromName;
    private String fromType;
    private String toId;
    private String toName;
    private String toType;
    private String replyTime;

    /**
     * replyId, fromId and fromType use the two-argument BaseParser.parseInt with 0 as the first
     * argument.
     */
    public int getReplyId() {
        return BaseParser.parseInt(0,replyId);
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public int getFromId() {
        return BaseParser.parseInt(0,fromId);
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public int getFromType() {
        return BaseParser.parseInt(0,fromType);
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    /**
     * toId and toType use the one-argument parseInt, unlike the sender fields.
     */
    public int getToId() {
        return BaseParser.parseInt(toId);
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public int getToType() {
        return BaseParser.parseInt(toType);
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }
}
