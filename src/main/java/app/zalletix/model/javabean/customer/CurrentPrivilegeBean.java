/*
 * Read-only serializable privilege entry with display texts and an array of details.
 */
package app.zalletix.model.javabean.customer;

import java.io.Serializable;

/**
 * 会员特权：标题、说明、图标、折扣及特权明细
 */
public class CurrentPrivilegeBean implements Serializable {

    private String title;
    private String summary;
    private String picUrl;
    private String discount;
    /**
     * The array is returned as is, so callers share the same array, and it is null when the key is
     * absent.
     */
    private String[] privilegeDetailList;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getDiscount() {
        return discount;
    }

    public String[] getPrivilegeDetailList() {
        return privilegeDetailList;
    }
}
