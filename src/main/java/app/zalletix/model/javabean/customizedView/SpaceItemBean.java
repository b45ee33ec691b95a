/*
 * Holds a spacer's height and color as unparsed strings, read and written through plain accessors
 * with no validation or conversion.
 */
package app.zalletix.model.javabean.customizedView;

import java.io.Serializable;

public class SpaceItemBean implements Serializable {
    private String spacingHeight;
    private String spacingColor;
    public String getSpacingHeight() {
        return spacingHeight;
    }
    public void setSpacingHeight(String spacingHeight) {
        this.spacingHeight = spacingHeight;
    }
    public String getSpacingColor() {
        return spacingColor;
    }
    public void setSpacingColor(String spacingColor) {
        this.spacingColor = spacingColor;
    }

}
