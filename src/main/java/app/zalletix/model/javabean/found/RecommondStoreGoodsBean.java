/*
 * Holds one recommended item as an ID and a picture URL, both kept as strings exactly as set;
 * RecommendStoreBean keeps an array of these.
 */
package app.zalletix.model.javabean.found;

import java.io.Serializable;

/**
 * RecommondStoreGoodsBean
 * 内容摘要：推荐商品实体类
 */

public class RecommondStoreGoodsBean implements Serializable {

    private String localItemId;
    private String picUrl;

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
