/*
 * Holds one product review as read-only data: who wrote it, what they wrote and when, the
 * purchased spec, attached pictures and replies. Every field is read through a getter only.
 */
package app.zalletix.model.javabean.evaluate;

import app.zalletix.model.javabean.ReplyBean;

import java.io.Serializable;

/**
 * 商品的一条评价：评价人、内容、时间、所购规格、晒图和商家回复
 */
public class ProEvaluationBean implements Serializable {
    private String customerLogo;
    private String customerName;
    private String vipLevel;
    private String evaluationContent;
    private String evaluationTime;
    private String sku;
    private String[] picUrlList;
    private ReplyBean[] replyList;

    public String getCustomerLogo() {
        return customerLogo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public String getEvaluationTime() {
        return evaluationTime;
    }

    public String getSku() {
        return sku;
    }

    /**
     * Returns the stored array itself, not a copy, so changes a caller makes to its elements are
     * seen by every other holder of this bean.
     */
    public String[] getPicUrlList() {
        return picUrlList;
    }

    public ReplyBean[] getReplyList() {
        return replyList;
    }
}
