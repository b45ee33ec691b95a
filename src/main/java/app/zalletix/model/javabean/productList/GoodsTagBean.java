/*
 * Describes two optional icons, direct mail and bonded, each with a show flag, an image URL and a
 * width and height. Every value arrives as a string. The flags count as shown only when they parse
 * to 1. The size getters parse the number, halve it and convert between dp and pixels for the
 * given Context.
 */
package app.zalletix.model.javabean.productList;

import android.content.Context;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;

public class GoodsTagBean {
    private String isShowDirectMailIcon;    //是否显示直邮icon，传1时显示，否则不显示
    private String isShowBondedIcon;    //是否显示保税icon，传1时显示，否则不显示
    private String directMailIconUrl;    //直邮icon地址
    private String bondedIconUrl;    //保税icon地址

    private String directMailIconWidth;    //直邮icon宽
    private String directMailIconHeight;    //直邮icon高
    private String bondedIconWidth;    //保税icon宽
    private String bondedIconHeight;    //保税icon高

    /**
     * Returns true only when the text parses to exactly 1; any other parsed value gives false.
     */
    public boolean isShowDirectMailIcon() {
        return BaseParser.parseInt(isShowDirectMailIcon) == 1;
    }

    public void setIsShowDirectMailIcon(String isShowDirectMailIcon) {
        this.isShowDirectMailIcon = isShowDirectMailIcon;
    }

    public boolean isShowBondedIcon() {
        return BaseParser.parseInt(isShowBondedIcon) == 1;
    }

    public void setIsShowBondedIcon(String isShowBondedIcon) {
        this.isShowBondedIcon = isShowBondedIcon;
    }

    public String getDirectMailIconUrl() {
        return directMailIconUrl;
    }

    public void setDirectMailIconUrl(String directMailIconUrl) {
        this.directMailIconUrl = directMailIconUrl;
    }

    public String getBondedIconUrl() {
        return bondedIconUrl;
    }

    public void setBondedIconUrl(String bondedIconUrl) {
        this.bondedIconUrl = bondedIconUrl;
    }

    public int getDirectMailIconWidth(Context context) {
        // Halves after the dp-to-pixel conversion, so the pixel result is divided by 2.
        return DimensUtil.dpToPixels(context, BaseParser.parseInt(directMailIconWidth)) / 2;
    }

    public void setDirectMailIconWidth(String directMailIconWidth) {
        this.directMailIconWidth = directMailIconWidth;
    }

    public int getDirectMailIconHeight(Context context) {
        // Halves before the conversion with integer division, so a value of "25" becomes 12 dp and
        // only then pixels. The bonded width and height getters below follow this same order.
        return DimensUtil.dpToPixels(context, BaseParser.parseInt(directMailIconHeight) / 2);
    }

    public void setDirectMailIconHeight(String directMailIconHeight) {
        this.directMailIconHeight = directMailIconHeight;
    }

    public int getBondedIconWidth(Context context) {
        return DimensUtil.dpToPixels(context, BaseParser.parseInt(bondedIconWidth) / 2);
    }

    public void setBondedIconWidth(String bondedIconWidth) {
        this.bondedIconWidth = bondedIconWidth;
    }

    public int getBondedIconHeight(Context context) {
        return DimensUtil.dpToPixels(context, BaseParser.parseInt(bondedIconHeight) / 2);
    }

    public void setBondedIconHeight(String bondedIconHeight) {
        this.bondedIconHeight = bondedIconHeight;
    }

}
