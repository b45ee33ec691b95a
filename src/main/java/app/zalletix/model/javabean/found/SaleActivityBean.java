/*
 * Carries one sale activity entry: start, end and created times, a type, a summary, the linked
 * item's URL, ID, title and type, and a shop ID. All fields are stored as strings. The item ID,
 * item type and shop ID getters parse them to int through BaseParser on every call, while the
 * times stay unparsed text.
 */
package app.zalletix.model.javabean.found;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

public class SaleActivityBean implements Serializable {

    /**
     * Explicit stream identifier, so Java serialization does not derive one from the class shape;
     * changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 8681448343665446819L;
    private String startTime;
    /**
     * Kept and returned as a string, unlike itemWikipediaType, which is read back as an int.
     */
    private String type;
    private String summary;
    private String itemWikipediaUrl;
    private String created;
    private String itemWikipediaId;
    private String endTime;
    private String itemWikipediaTitle;
    private String itemWikipediaType;
    private String tmallShopId;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getItemWikipediaUrl() {
        return itemWikipediaUrl;
    }

    public void setItemWikipediaUrl(String itemWikipediaUrl) {
        this.itemWikipediaUrl = itemWikipediaUrl;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public int getItemWikipediaId() {
        return BaseParser.parseInt(itemWikipediaId);
    }

    public void setItemWikipediaId(String itemWikipediaId) {
        this.itemWikipediaId = itemWikipediaId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getItemWikipediaTitle() {
        return itemWikipediaTitle;
    }

    public void setItemWikipediaTitle(String itemWikipediaTitle) {
        this.itemWikipediaTitle = itemWikipediaTitle;
    }

    public int getItemWikipediaType() {
        return BaseParser.parseInt(itemWikipediaType);
    }

    public void setItemWikipediaType(String itemWikipediaType) {
        this.itemWikipediaType = itemWikipediaType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTmallShopId() {
        return BaseParser.parseInt(tmallShopId);
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    /**
     * Static accessor for the serialization identifier above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
