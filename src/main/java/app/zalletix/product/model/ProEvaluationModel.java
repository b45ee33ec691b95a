package app.zalletix.product.model;

import app.zalletix.model.javabean.evaluate.ProEvaluationBean;

/**
 * 商品评价，字段同 ProEvaluationBean
 */
public class ProEvaluationModel extends ProEvaluationBean {
}
