/*
 * Event carrying the selected store category page index as an int, which is 0 until it is set.
 */
package app.zalletix.event;

/**
 * 店铺分类选择：categoryType 为选中的分类页序号
 */
public class SelectStoreCategoryEvent {
    private int categoryType;

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }
}
