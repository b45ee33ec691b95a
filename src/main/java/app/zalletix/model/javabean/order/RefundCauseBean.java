/*
 * Holds one refund reason as an id and a remark. The id is stored as text and read as an int
 * through BaseParser, while toString prints the raw text.
 */
package app.zalletix.model.javabean.order;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

public class RefundCauseBean implements Serializable {

    /**
     * reasonId : 1003
     * reasonRemark : 未收到货
     */

    private String reasonId;
    private String reasonRemark;

    /**
     * The text "1003" comes back as the int 1003.
     */
    public int getReasonId() {
        return BaseParser.parseInt(reasonId);
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public String getReasonRemark() {
        return reasonRemark;
    }

    public void setReasonRemark(String reasonRemark) {
        this.reasonRemark = reasonRemark;
    }

    @Override
    public String toString() {
        return "RefundCauseBean [reasonId=" + reasonId + ", reasonRemark=" + reasonRemark + "]";
    }

}
