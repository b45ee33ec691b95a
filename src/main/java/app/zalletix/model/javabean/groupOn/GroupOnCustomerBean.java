/*
 * Describes one participant of a group purchase: identity, role code with its label and tips text,
 * payment time and avatar picture URL. The role code is plain text, and isColonel is the only
 * member that interprets it.
 */
package app.zalletix.model.javabean.groupOn;

public class GroupOnCustomerBean{

    private String customerId;
    private String customerName;
    /**
     * Role code is kept as text; isColonel compares it exactly against "1".
     */
    private String customerRoleType;
    private String customerRoleTypeLabel;
    private String payTime;
    private String picUrl;
    private String customerRoleTypeTips;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerRoleTypeTips(String customerRoleTypeTips) {
        this.customerRoleTypeTips = customerRoleTypeTips;
    }

    public String getCustomerRoleTypeTips() {
        return customerRoleTypeTips;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerRoleType() {
        return customerRoleType;
    }

    public void setCustomerRoleType(String customerRoleType) {
        this.customerRoleType = customerRoleType;
    }

    public String getCustomerRoleTypeLabel() {
        return customerRoleTypeLabel;
    }

    public void setCustomerRoleTypeLabel(String customerRoleTypeLabel) {
        this.customerRoleTypeLabel = customerRoleTypeLabel;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * 是否是团长,1团长 2团员
     */
    public boolean isColonel() {
        // Calling equals on the literal means a null role returns false instead of throwing. The
        // match is exact, so "01" or " 1" is also false, while "2" counts as a member.
        return "1".equals(customerRoleType);
    }
}
