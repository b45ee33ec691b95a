/*
 * Serializable holder for one group-buy team entry, the element type of ProDetailModel's
 * groupList. It keeps every value as the raw string it was set with, with no parsing or defaults,
 * and has plain getters and setters only.
 */
package app.zalletix.product.model;

import java.io.Serializable;

public class ProDetailGroupModel implements Serializable {
    private String surplusNum; //剩余数量
    private String groupId; // 拼团id
    private String groupEndTime; // 拼团倒数时间
    private String picUrl; // 参与拼团的用户头像

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

}
