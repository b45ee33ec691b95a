/*
 * Serializable pair of strings for one item label: an icon URL and a display name.
 */
package app.zalletix.model.javabean.productDetail;

import java.io.Serializable;

public class ItemLabelBean implements Serializable{

    private String itemLabelIconUrl;
    private String itemLabelName;

    public String getItemLabelIconUrl() {
        return itemLabelIconUrl;
    }

    public void setItemLabelIconUrl(String itemLabelIconUrl) {
        this.itemLabelIconUrl = itemLabelIconUrl;
    }

    public String getItemLabelName() {
        return itemLabelName;
    }

    public void setItemLabelName(String itemLabelName) {
        this.itemLabelName = itemLabelName;
    }
}
