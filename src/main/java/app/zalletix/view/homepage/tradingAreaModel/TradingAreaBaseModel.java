/*
 * Holds one homepage module's settings (id, type, style, size and anchor) plus its items, which
 * arrive as JSON text in modularDataList and are parsed lazily into modularList. Subclasses supply
 * the item class by overriding getInnerListClass. getInnerModelList parses on first use, and
 * canShow reports whether at least one item came out. With no item class or no data the list stays
 * null, so every later getInnerModelList call tries the parse again.
 */
package app.zalletix.view.homepage.tradingAreaModel;

import android.text.TextUtils;

import com.ixsavo.JsonAnalysis;

import java.io.Serializable;
import java.util.List;

public class TradingAreaBaseModel<T> implements Serializable {
    private String anchorName;
    private String isOpenAnchor;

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

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    protected int recordId;
    protected int modularId;
    protected int modularType;
    protected int modularStyle;
    protected int modularHeight;
    protected int modularScale;
    protected int modularWidth;
    /**
     * Raw JSON text for the module's items; setting it does not reset modularList, so a list
     * already parsed stays until initInnerModelList runs again or setModularList replaces it.
     */
    protected String modularDataList;
    protected List<T> modularList;

    public int getModularId() {
        return modularId;
    }

    public void setModularId(int modularId) {
        this.modularId = modularId;
    }

    public int getModularType() {
        return modularType;
    }

    public void setModularType(int modularType) {
        this.modularType = modularType;
    }

    public int getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(int modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularDataList() {
        return modularDataList;
    }

    public int getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(int modularHeight) {
        this.modularHeight = modularHeight;
    }

    public int getModularWidth() {
        return modularWidth;
    }

    public void setModularWidth(int modularWidth) {
        this.modularWidth = modularWidth;
    }

    /**
     * Returns the scale as text through string concatenation, so a scale of 0 comes back as "0"
     * and the result is never null.
     */
    public String getModularScale() {
        return modularScale + "";
    }

    public void setModularScale(int modularScale) {
        this.modularScale = modularScale;
    }

    public void setModularDataList(String modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * Replaces modularList on each call: it parses modularDataList when a subclass gives an item
     * class and the text is non-empty, and sets the list to null otherwise.
     */
    public void initInnerModelList() {
        if (getInnerListClass() != null && !TextUtils.isEmpty(modularDataList)) {
            JsonAnalysis<T> jsonAnalysis = new JsonAnalysis<T>();
            jsonAnalysis.setJsonType(1);
            Class<T> clazz = getInnerListClass();
            this.modularList = jsonAnalysis.listFromJson(modularDataList, clazz);
        } else {
            this.modularList = null;
        }
    }

    public List<T> getInnerModelList() {
        if (modularList == null) {
            initInnerModelList();
        }
        return modularList;
    }
    /**
     * Returning null here turns parsing off, so only a subclass that overrides this with its item
     * class ever gets a list.
     */
    public Class<T> getInnerListClass() {
        return null;
    }


    public List<T> getModularList() {
        return modularList;
    }

    public void setModularList(List<T> modularList) {
        this.modularList = modularList;
    }

    /**
     * False for a null or empty list; because it goes through getInnerModelList, asking may
     * trigger the parse.
     */
    public boolean canShow() {
        return getInnerModelList() != null && getInnerModelList().size() > 0;
    }
}
