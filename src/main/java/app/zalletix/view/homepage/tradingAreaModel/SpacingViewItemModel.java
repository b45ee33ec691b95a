/*
 * Height and colour for one spacing entry. The colour is kept as a string, and this class does not
 * check its format.
 */
package app.zalletix.view.homepage.tradingAreaModel;

import java.io.Serializable;

public class SpacingViewItemModel implements Serializable {
    private int spacingHeight;
    private String spacingColor;

    public int getSpacingHeight() {
        return spacingHeight;
    }

    public void setSpacingHeight(int spacingHeight) {
        this.spacingHeight = spacingHeight;
    }

    public String getSpacingColor() {
        return spacingColor;
    }

    public void setSpacingColor(String spacingColor) {
        this.spacingColor = spacingColor;
    }
}
