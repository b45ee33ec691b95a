/*
 * Describes a second-level category with its name, id, picture URL and child list of third-level
 * categories. It also carries a selection flag that starts false. That flag changes only through
 * setChecked or toggle.
 */
package app.zalletix.model.javabean.productList;

import java.util.List;

public class SecondCategoryBean {

    private String secondLevelName;
    private String secondLevelId;
    private String picUrl;
    private List<ThirdCategoryBean> thirdLevelList;

    public List<ThirdCategoryBean> getThirdLevelList() {
        return thirdLevelList;
    }

    public void setThirdLevelList(List<ThirdCategoryBean> thirdLevelList) {
        this.thirdLevelList = thirdLevelList;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSecondLevelName() {
        return secondLevelName;
    }

    public void setSecondLevelName(String secondLevelName) {
        this.secondLevelName = secondLevelName;
    }

    public String getSecondLevelId() {
        return secondLevelId;
    }

    public void setSecondLevelId(String secondLevelId) {
        this.secondLevelId = secondLevelId;
    }

    /**
     * The backing field is declared further down, which is legal Java because field order does not
     * matter for methods.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * 是否被选中
     */
    private boolean isChecked;


    /**
     * Flips the current state, so two calls in a row restore the starting value.
     */
    public void toggle(){
        isChecked = !isChecked;
    }


    @Override
    public String toString() {
        // The printed text leaves out thirdLevelList.
        return "GoodsChildBean{" +
                "picUrl='" + picUrl + '\'' +
                ", secondLevelName='" + secondLevelName + '\'' +
                ", secondLevelId='" + secondLevelId + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
