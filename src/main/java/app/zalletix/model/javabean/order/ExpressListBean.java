/*
 * A selectable courier: a numeric id, unlike the string ids elsewhere, and a display name.
 */
package app.zalletix.model.javabean.order;

import java.io.Serializable;

/**
 * 可选的快递公司
 */
public class ExpressListBean implements Serializable {
    private int expressId;
    private String expressName;

    public int getExpressId() {
        return expressId;
    }

    public String getExpressName() {
        return expressName;
    }
}
