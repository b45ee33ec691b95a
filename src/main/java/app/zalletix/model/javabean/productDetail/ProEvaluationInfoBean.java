/*
 * Holds the evaluation section of a product detail view: a total count, tip text and a list of
 * ProEvaluationBean.
 */
package app.zalletix.model.javabean.productDetail;

import app.zalletix.model.javabean.evaluate.ProEvaluationBean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情页评价区的info
 */
public class ProEvaluationInfoBean implements Serializable{

    /**
     * Stored separately from evaluationList, and no code here keeps the two in step, so this total
     * can differ from the list's size.
     */
    private int evaluationTotal;
    private String evaluationTips;
    private List<ProEvaluationBean> evaluationList;

    public List<ProEvaluationBean> getEvaluationList() {
        return evaluationList;
    }

    public void setEvaluationList(List<ProEvaluationBean> evaluationList) {
        this.evaluationList = evaluationList;
    }

    public int getEvaluationTotal() {
        return evaluationTotal;
    }

    public void setEvaluationTotal(int evaluationTotal) {
        this.evaluationTotal = evaluationTotal;
    }

    public String getEvaluationTips() {
        return evaluationTips;
    }

    public void setEvaluationTips(String evaluationTips) {
        this.evaluationTips = evaluationTips;
    }
}
