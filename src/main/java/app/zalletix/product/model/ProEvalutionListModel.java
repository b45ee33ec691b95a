package app.zalletix.product.model;

import java.io.Serializable;

/**
 * One page of product reviews plus the overall and with-picture totals; the totals describe all
 * reviews, not only this array.
 */
public class ProEvalutionListModel implements Serializable {
    private int evaluationTotal;// 评论总数
    private int picEvaluationTotal;//有图评论总数
    private ProEvaluationModel[] evaluationList;

    public ProEvaluationModel[] getEvaluationList() {
        return evaluationList;
    }

    public void setEvaluationList(ProEvaluationModel[] evaluationList) {
        this.evaluationList = evaluationList;
    }

    public int getEvaluationTotal() {
        return evaluationTotal;
    }

    public void setEvaluationTotal(int evaluationTotal) {
        this.evaluationTotal = evaluationTotal;
    }

    public int getPicEvaluationTotal() {
        return picEvaluationTotal;
    }

    public void setPicEvaluationTotal(int picEvaluationTotal) {
        this.picEvaluationTotal = picEvaluationTotal;
    }
}
