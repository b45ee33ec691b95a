/*
 * Holds one layout module's settings as strings plus a payload whose type varies, and can be
 * serialized. getItemType turns the module type and style into the integer view type that a
 * multi-item list adapter uses to pick a layout. Height and width are kept as text and are parsed
 * to int only when read. Position starts at -1 until it is set.
 */
package app.zalletix.view.newrecyclerview.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

public class BaseDataBean<T> implements Serializable, MultiItemEntity {
    private String isOpenAnchor;
    private String anchorName;
    private String adLinkType;
    private String adLinkValue;
    private String modularTitle;
    private String modularHeight;
    private String modularWidth;
    private String modularType;
    private String modularStyle;
    private String isFixed;
    private String modularBackgroundValue;
    /**
     * Stays -1 until setPosition is called.
     */
    private int position = -1;

    /**
     * Typed payload; ViewPagerHolder reads the banner URLs from an AdBean here.
     */
    private T data;

    public String getModularBackgroundValue() {
        return modularBackgroundValue;
    }

    public void setModularBackgroundValue(String modularBackgroundValue) {
        this.modularBackgroundValue = modularBackgroundValue;
    }

    public String getIsOpenAnchor() {
        return isOpenAnchor;
    }

    public void setIsOpenAnchor(String isOpenAnchor) {
        this.isOpenAnchor = isOpenAnchor;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    /**
     * The stored text is parsed on every call, so a new value given through setModularHeight shows
     * up on the next read.
     */
    public int getModularHeight() {
        return BaseParser.parseInt(modularHeight);
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    /**
     * Parsed on every read in the same way as the height.
     */
    public int getModularWidth() {
        return BaseParser.parseInt(modularWidth);
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getIsFixed() {
        return isFixed;
    }

    public void setIsFixed(String isFixed) {
        this.isFixed = isFixed;
    }

    public String getAdLinkType() {
        return adLinkType;
    }

    public void setAdLinkType(String adLinkType) {
        this.adLinkType = adLinkType;
    }

    public String getAdLinkValue() {
        return adLinkValue;
    }

    public void setAdLinkValue(String adLinkValue) {
        this.adLinkValue = adLinkValue;
    }

    // Maps the module type and style to the adapter's item view type; unknown combinations give 0.
    @Override
    public int getItemType() {
        // Type 0 parses modularStyle as a number, so a value like "01" still matches style 1. The
        // other types compare the raw string, where "01" matches nothing and gives 0. For those
        // types a null modularStyle also matches nothing and gives 0.
        switch (BaseParser.parseInt(modularType)) {
            // Styles 0 to 9 map to 100 plus the style; for example style 4 gives 104. Any other
            // style breaks out and ends at 0.
            case 0:
                switch (BaseParser.parseInt(modularStyle)) {
                    case 0:
                        return 100;
                    case 1:
                        return 101;
                    case 2:
                        return 102;
                    case 3:
                        return 103;
                    case 4:
                        return 104;
                    case 5:
                        return 105;
                    case 6:
                        return 106;
                    case 7:
                        return 107;
                    case 8:
                        return 108;
                    case 9:
                        return 109;
                    default:
                        break;
                }
                break;
            case 1:
                // String.valueOf turns a null style into the text "null" before the switch. A
                // plain string switch on null would throw, but "null" simply matches no case.
                switch (String.valueOf(modularStyle)){
                    // Styles "0" and "3" share view type 3, while "1" gives 6 and "2" gives 5.
                    case "0":
                        return 3;
                    case "1":
                        return 6;
                    case "2":
                        return 5;
                    case "3":
                        return 3;
                    default:break;
                }
                break;
            // This type ignores the style and always gives 12; types 5, 51, 1000, 2000 and 30001
            // also ignore the style.
            case 2:
                return 12;
            case 3:
                switch (String.valueOf(modularStyle)){
                    case "0":
                        return 300;
                    case "1":
                        return 301;
                    case "2":
                        return 302;
                    default:break;
                }
                break;
            case 4:
                switch (String.valueOf(modularStyle)){
                    case "0":
                        return 40;
                    case "1":
                        return 41;
                    case "2":
                        return 42;
                    case "3":
                        return 43;
                    // Style "21" gives 44, which lies outside the 40 to 43 pattern of the smaller
                    // styles.
                    case "21":
                        return 44;
                    default:break;
                }
                break;
            case 5:
                return 10;
            case 6:
                // Styles "0" and "1" both give view type 7.
                switch (String.valueOf(modularStyle)){
                    case "0":
                        return 7;
                    case "1":
                        return 7;
                    default:break;
                }
                break;
            case 7:
                // Styles "0" and "22" share view type 70, while "21" gives 21.
                switch (String.valueOf(modularStyle)){
                    case "0":
                        return 70;
                    case "21":
                        return 21;
                    case "22":
                        return 70;
                    default:break;
                }
                break;
            // With type 50, style "0" gives 50 itself, and styles "1" and "2" give 501 and 502.
            case 50:
                switch (String.valueOf(modularStyle)){
                    case "0":
                        return 50;
                    case "1":
                        return 501;
                    case "2":
                        return 502;
                    default:break;
                }
                break;
            case 51:
                return 510;
            case 1000:
                return 1001;
            case 2000:
                return 2001;
            case 30001:
                return 30001;
            default:
                break;
        }
        // Reached by an unknown type, or by a known type whose inner switch found no matching
        // style.
        return 0;
    }
}
