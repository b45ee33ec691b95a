/*
 * Plain holder for one first-level category, its list of second-level entries and a checked flag
 * for selection. getSecondLevelList, getBrandList and getChildren, and their setters, all read and
 * write the same secondLevelList field. Setting any one of them replaces the list the other two
 * return.
 */
package app.zalletix.model.javabean.productList;

import java.util.List;

public class FirstCategoryBean {

    private String total;                                   //商品总数
    private String firstLevelName;                         //品类名
    private String firstLevelId;                           //品类ID
    private List<SecondCategoryBean> secondLevelList;      //品牌
    private boolean isChecked;                             //一级品类选中状态

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFirstLevelName() {
        return firstLevelName;
    }

    public void setFirstLevelName(String firstLevelName) {
        this.firstLevelName = firstLevelName;
    }

    public String getFirstLevelId() {
        return firstLevelId;
    }

    public void setFirstLevelId(String firstLevelId) {
        this.firstLevelId = firstLevelId;
    }

    public List<SecondCategoryBean> getSecondLevelList() {
        return secondLevelList;
    }

    public void setSecondLevelList(List<SecondCategoryBean> secondLevelList) {
        this.secondLevelList = secondLevelList;
    }

    public List<SecondCategoryBean> getBrandList() {
        return secondLevelList;
    }

    public void setBrandList(List<SecondCategoryBean> brandList) {
        this.secondLevelList = brandList;
    }

    public List<SecondCategoryBean> getChildren() {
        return secondLevelList;
    }

    public void setChildren(List<SecondCategoryBean> brandList) {
        this.secondLevelList = brandList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Flips the checked flag, so two calls in a row restore the starting state.
     */
    public void toggle() {
        this.isChecked = !this.isChecked;
    }

    /**
     * Needs secondLevelList to be set first; with a null list the size call throws
     * NullPointerException.
     */
    public int getChildrenCount() {
        return secondLevelList.size();
    }

    /**
     * The index must lie from 0 to size minus 1, or List.get throws IndexOutOfBoundsException. It
     * shares getChildrenCount's need for a non-null list.
     */
    public SecondCategoryBean getChildItem(int index) {
        return secondLevelList.get(index);
    }


    /**
     * Prints under the label GoodsGroupBean, and that label is what shows up in logs for this
     * class.
     */
    @Override
    public String toString() {
        return "GoodsGroupBean{" +
                "total='" + total + '\'' +
                ", firstLevelName='" + firstLevelName + '\'' +
                ", firstLevelId='" + firstLevelId + '\'' +
                ", secondLevelList=" + secondLevelList +
                ", isChecked=" + isChecked +
                '}';
    }
}
