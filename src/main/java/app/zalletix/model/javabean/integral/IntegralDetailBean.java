/*
 * One line of a points history: a title, when it happened and the point change, all kept as text.
 */
package app.zalletix.model.javabean.integral;

/**
 * 积分明细（GetPointDetailList 的 pointDetailList）
 */
public class IntegralDetailBean {
    private String title;
    private String created;
    private String pointNum;

    public String getTitle() {
        return title;
    }

    public String getCreated() {
        return created;
    }

    public String getPointNum() {
        return pointNum;
    }
}
