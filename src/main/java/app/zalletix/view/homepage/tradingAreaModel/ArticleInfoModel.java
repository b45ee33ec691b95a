/*
 * Serializable holder for a store article's id and title, with plain getters and setters.
 */
package app.zalletix.view.homepage.tradingAreaModel;

import java.io.Serializable;

/**
 * 功能描述：门店资讯
 */
public class ArticleInfoModel implements Serializable {
    private int itemWikipediaId;
    private String title;

    public int getItemWikipediaId() {
        return itemWikipediaId;
    }

    public void setItemWikipediaId(int itemWikipediaId) {
        this.itemWikipediaId = itemWikipediaId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
