/*
 * Read-only id and name of a third-level category, both kept as strings and exposed only through
 * getters.
 */
package app.zalletix.model.javabean.productList;

/**
 * 三级品类：SecondCategoryBean 的 thirdLevelList 中的一项
 */
public class ThirdCategoryBean {
    private String thirdLevelId;
    private String thirdLevelName;

    public String getThirdLevelId() {
        return thirdLevelId;
    }

    public String getThirdLevelName() {
        return thirdLevelName;
    }
}
