/*
 * Holds the evaluation data for one ordered item: picture path, title, item and order ids, score
 * and its tips, written content, store and SKU. Every value is stored as a string. Only storeId is
 * turned into a number when it is read.
 */
package app.zalletix.model.javabean.evaluate;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

public class OrderEvaluateBean implements Serializable {

    private String picPath;
    private String title;
    private String localItemId;
    private String itemOrderId;
    /**
     * The score is kept as text, and nothing in this class parses it.
     */
    private String pointNum;
    private String pointNumTips;
    private String evaluationContent;
    private String storeId;
    private String sku;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Parses the stored string through BaseParser on each call. That is why this getter returns an
     * int while its setter takes a String.
     */
    public int getStoreId() {
        return BaseParser.parseInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    @Override
    public String toString() {
        // Leaves out storeId and sku, so the text shows neither.
        return "OrderEvaluateBean{" +
                "picPath='" + picPath + '\'' +
                ", title='" + title + '\'' +
                ", localItemId='" + localItemId + '\'' +
                ", itemOrderId='" + itemOrderId + '\'' +
                ", pointNum='" + pointNum + '\'' +
                ", pointNumTips='" + pointNumTips + '\'' +
                ", evaluationContent='" + evaluationContent + '\'' +
                '}';
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getItemOrderId() {
        return itemOrderId;
    }

    public void setItemOrderId(String itemOrderId) {
        this.itemOrderId = itemOrderId;
    }

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public String getPointNumTips() {
        return pointNumTips;
    }

    public void setPointNumTips(String pointNumTips) {
        this.pointNumTips = pointNumTips;
    }
}
