/*
 * Holds one package offer for a product: name, id, saving amount and tip text, a package count,
 * and the GoodsBean items in it. Unlike the sibling beans it does not implement Serializable, and
 * it does no parsing: saveAmount stays text while packageNum is already an int.
 */
package app.zalletix.model.javabean.productDetail;

import app.zalletix.model.javabean.GoodsBean;

import java.util.List;

public class ProDetailPackageInfoBean {

    private String packageName;
    private String packageId;
    /**
     * Returned exactly as stored, with no numeric conversion, so formatting is up to whatever set
     * the value.
     */
    private String saveAmount;
    private String saveAmountTips;
    private int packageNum;
    private List<GoodsBean> packageItemList;

    public int getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public String getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(String saveAmount) {
        this.saveAmount = saveAmount;
    }

    public String getSaveAmountTips() {
        return saveAmountTips;
    }

    public void setSaveAmountTips(String saveAmountTips) {
        this.saveAmountTips = saveAmountTips;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public List<GoodsBean> getPackageItemList() {
        return packageItemList;
    }

    public void setPackageItemList(List<GoodsBean> packageItemList) {
        this.packageItemList = packageItemList;
    }
}
