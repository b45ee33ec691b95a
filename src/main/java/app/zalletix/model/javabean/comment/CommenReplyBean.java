/*
 * Read-only serializable reply record. There are only getters, so every field is filled by
 * deserialization and stays null when its key is absent.
 */
package app.zalletix.model.javabean.comment;

import java.io.Serializable;

/**
 * 评论回复（GetCommentReplyList 的 commentReplyList）：导购对当前顾客评论的回复及所属动态
 */
public class CommenReplyBean implements Serializable {
    private String guiderName;
    private String guiderLogo;
    private String customerName;
    private String replyContent;
    private String replyTime;
    /**
     * dynamicId and dynamicTitle identify the dynamic the reply belongs to, and picUrl is that
     * dynamic's image, not the guider's logo.
     */
    private String dynamicId;
    private String dynamicTitle;
    //动态图片
    private String picUrl;

    public String getGuiderName() {
        return guiderName;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
