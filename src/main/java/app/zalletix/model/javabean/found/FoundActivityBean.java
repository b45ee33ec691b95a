package app.zalletix.model.javabean.found;

/**
 * 发现页会员活动，字段同门店活动资讯
 */
public class FoundActivityBean extends SaleActivityBean {
}
