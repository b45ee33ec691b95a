/*
 * Holds one group-buying record for a store: identifiers, headcount text, price and status, plus
 * the goods in the group as GroupOnGoodBean entries. Every field is kept as received. The price
 * and status getters turn their text into numbers only when they are called, so no setter checks
 * its input.
 */
package app.zalletix.model.javabean.groupOn;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets the object be written out together with its item list, because
 * GroupOnGoodBean is Serializable too; the list implementation itself must also be serializable.
 */
public class GroupOnBean implements Serializable{

    private int storeId;
    private List<GroupOnGoodBean> itemList;
    private String groupActivityId;
    private String groupId;
    //拼团人数
    private String groupNum;
    //拼团人数描述
    private String groupNumLabel;
    //拼团价格
    private String groupPrice;
    private String groupStatus;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public List<GroupOnGoodBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<GroupOnGoodBean> itemList) {
        this.itemList = itemList;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public String getGroupNumLabel() {
        return groupNumLabel;
    }

    public void setGroupNumLabel(String groupNumLabel) {
        this.groupNumLabel = groupNumLabel;
    }

    /**
     * Parses the stored text through BaseParser on every call rather than caching it, so a later
     * setGroupPrice takes effect at once.
     */
    public double getGroupPrice() {
        return BaseParser.parseDouble(groupPrice);
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    /**
     * Status is set as text but read back as a double parsed by BaseParser, so callers compare it
     * numerically, not as a string.
     */
    public double getGroupStatus() {
        return BaseParser.parseDouble(groupStatus);
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }
}
