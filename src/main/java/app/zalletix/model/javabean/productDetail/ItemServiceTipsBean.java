/*
 * Serializable pair of strings for one item service tip: a title and a subtitle, both set through
 * the constructor or the setters.
 */
package app.zalletix.model.javabean.productDetail;

import java.io.Serializable;

public class ItemServiceTipsBean implements Serializable{

    private String itemServiceTtile;
    private String itemServiceSubTtile;

    /**
     * This is the only constructor, so no no-argument form exists and every creation must supply
     * both strings, even if either is null.
     */
    public ItemServiceTipsBean(String itemServiceTtile, String itemServiceSubTtile) {
        this.itemServiceTtile = itemServiceTtile;
        this.itemServiceSubTtile = itemServiceSubTtile;
    }

    public String getItemServiceTtile() {
        return itemServiceTtile;
    }

    public void setItemServiceTtile(String itemServiceTtile) {
        this.itemServiceTtile = itemServiceTtile;
    }

    public String getItemServiceSubTtile() {
        return itemServiceSubTtile;
    }

    public void setItemServiceSubTtile(String itemServiceSubTtile) {
        this.itemServiceSubTtile = itemServiceSubTtile;
    }
}
