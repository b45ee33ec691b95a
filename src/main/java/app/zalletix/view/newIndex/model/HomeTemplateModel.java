/*
 * Holds one home-page template entry as a plain serializable bean: its ids, store id, title, title
 * image and template type. Each field is read and written only through its getter and setter, with
 * no checks or defaults beyond Java's zero and null. NewHomeModel keeps an array of these as its
 * header entries.
 */
package app.zalletix.view.newIndex.model;

import java.io.Serializable;

public class HomeTemplateModel implements Serializable {
    /**
     *模板管理APP首页模板设置表主键
     */
    private long appHomeTemplateId;
    /**
     * Like the template id this is a long, so values beyond the int range fit; nothing ties it to
     * the other ids.
     */
    private long tmallShopId;
    private long easyChannelId;
    /**
     * The store id is an int here, as in NewHomeModel, while the other ids are longs.
     */
    private int storeId;
    private String title;
    /**
     * 标题图片
     */
    private String titleIcon;
    /**
     * 模板类型Id
     */
    private int templateType;

    /**
     * Returns 0 when never set; unlike NewHomeModel's show type, nothing here turns 0 into another
     * value.
     */
    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public long getAppHomeTemplateId() {
        return appHomeTemplateId;
    }

    public void setAppHomeTemplateId(long appHomeTemplateId) {
        this.appHomeTemplateId = appHomeTemplateId;
    }

    public long getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(long tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public long getEasyChannelId() {
        return easyChannelId;
    }

    public void setEasyChannelId(long easyChannelId) {
        this.easyChannelId = easyChannelId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Any string, null included, is stored as given without trimming or validation.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
