/*
 * Serializable comment record. Its numeric fields are kept as strings and parsed when read, and
 * its reply list is never returned as null by getReplyList.
 */
package app.zalletix.model.javabean.comment;

import app.zalletix.model.javabean.ReplyBean;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态评论（GetDynamicDetail 的 commentList、GetDynamicCommentList 的列表、导购站动态的 commentContentList）
 */
public class CommentBean implements Serializable {
    private String commentId;
    private String commentContent;
    //评论人id
    private String commenterId;
    //评论类型，1为导购
    private String commentType;
    private String commentName;
    private String commentLogo;
    private String vipLevel;
    private String commentTimeInfo;
    //评论下的回复
    private List<ReplyBean> replyList = new ArrayList<>();

    /**
     * Returns the id as a long through BaseParser.parseLong with 0 as the leading argument, while
     * setCommentId stores the raw string unchanged.
     */
    public long getCommentId() {
        return BaseParser.parseLong(0, commentId);
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * Parsed the same way as the type, so getCommenterId returns an int even though the setter
     * takes a string.
     */
    public int getCommenterId() {
        return BaseParser.parseInt(0, commenterId);
    }

    public void setCommenterId(String commenterId) {
        this.commenterId = commenterId;
    }

    /**
     * Returned as an int through BaseParser.parseInt, so callers compare numbers, e.g.
     * getCommentType() == 1, not strings.
     */
    public int getCommentType() {
        return BaseParser.parseInt(0, commentType);
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentLogo() {
        return commentLogo;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getCommentTimeInfo() {
        return commentTimeInfo;
    }

    public List<ReplyBean> getReplyList() {
        // Gson leaves the field null when the key is missing; the adapter reads size() directly.
        if (replyList == null) {
            replyList = new ArrayList<>();
        }
        return replyList;
    }
}
