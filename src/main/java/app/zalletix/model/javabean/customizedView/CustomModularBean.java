/*
 * Holds one module of a customizable page as strings and ints, and turns the numeric string fields
 * (id, type, style, height, scale) into int through BaseParser each time their getters run.
 * Setters for those fields take strings while getters return ints, so the stored text is what gets
 * serialized and the parse repeats on every read. Implementing MultiItemEntity lets a
 * BaseRecyclerViewAdapterHelper multi-type adapter pick a row layout from getItemType, which is
 * derived from the same modularType string.
 */
package app.zalletix.model.javabean.customizedView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

public class CustomModularBean implements Serializable,MultiItemEntity {

    private String modularId;
    private String modularType;
    private String modularStyle;
    private String modularHeight;
    private String modularScale;
    /**
     * Kept as a raw string, whereas InfoBean and PromotionpBean hold a typed list under the same
     * name.
     */
    private String modularDataList;
    private String modularWidth;
    private String modularIcon;
    private String modularTitle;
    private String advertisementPicUrl;
    /**
     * itemTotal, isShowMore and total are stored as int directly, unlike the parsed string fields
     * above and the string versions of itemTotal and isShowMore in PromotionpBean.
     */
    private int itemTotal;
    private int isShowMore;
    private String advertisementHeight;
    private int total;
    private String distance;

    private String anchorName;
    private String isOpenAnchor;
    private String modularBackground;

    private String isFixed;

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

    public String getIsFixed() {
        return isFixed;
    }

    public void setIsFixed(String isFixed) {
        this.isFixed = isFixed;
    }

    /**
     * Parsed on every call rather than cached; setModularId takes the string form, so a value read
     * here cannot be passed straight back to the setter.
     */
    public int getModularId() {
        return BaseParser.parseInt(modularId);
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public int getModularType() {
        return BaseParser.parseInt(modularType);
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    /**
     * Unlike the other parsed getters, this one uses the two-argument parseInt with -1 as its
     * first argument.
     */
    public int getModularStyle() {
        return BaseParser.parseInt(-1,modularStyle);
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public int getModularHeight() {
        return BaseParser.parseInt(modularHeight);
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public int getModularScale() {
        return BaseParser.parseInt(modularScale);
    }

    public void setModularScale(String modularScale) {
        this.modularScale = modularScale;
    }

    public String getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(String modularDataList) {
        this.modularDataList = modularDataList;
    }

    public String getModularWidth() {
        return modularWidth;
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    public int getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(int itemTotal) {
        this.itemTotal = itemTotal;
    }

    public int getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(int isShowMore) {
        this.isShowMore = isShowMore;
    }

    public String getAdvertisementHeight() {
        return advertisementHeight;
    }

    public void setAdvertisementHeight(String advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * The adapter calls this to choose a layout; it parses modularType with -1 as the extra
     * argument, while getModularType parses the same field with the one-argument form, so a change
     * to either call should be checked against the other.
     */
    @Override
    public int getItemType() {
        return BaseParser.parseInt(-1,modularType);
    }

    public String getModularBackground() {
        return modularBackground;
    }

    public void setModularBackground(String modularBackground) {
        this.modularBackground = modularBackground;
    }
}
