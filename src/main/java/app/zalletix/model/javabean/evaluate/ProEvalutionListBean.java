/*
 * Holds a set of product evaluations as an array, plus the total and picture-evaluation counts.
 * Both counts are stored as strings and read back as ints.
 */
package app.zalletix.model.javabean.evaluate;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

public class ProEvalutionListBean implements Serializable {
private ProEvaluationBean[] evaluationList;

    public ProEvaluationBean[] getEvaluationList() {
        return evaluationList;
    }

    public void setEvaluationList(ProEvaluationBean[] evaluationList) {
        this.evaluationList = evaluationList;
    }

    private String evaluationTotal;
    private String picEvaluationTotal;

    public int getEvaluationTotal() {
        // The string is parsed again on each call, and nothing is cached. The picture total below
        // works the same way.
        return BaseParser.parseInt(0,evaluationTotal);
    }

    public void setEvaluationTotal(String evaluationTotal) {
        this.evaluationTotal = evaluationTotal;
    }

    public int getPicEvaluationTotal() {
        return BaseParser.parseInt(0,picEvaluationTotal);
    }

    public void setPicEvaluationTotal(String picEvaluationTotal) {
        this.picEvaluationTotal = picEvaluationTotal;
    }
}
