/*
 * Describes one dynamic picture. The thumbnail and full-size addresses are returned as stored,
 * while height and width are kept as text and converted to double by BaseParser.parseDouble on
 * each read.
 */
package app.zalletix.model.javabean.guiderStation;

import com.sylarix.androidframe.common.baseData.BaseParser;

/** 
 * @Description 动态图片信息
 */
public class ShopGuideImageBean {
    
    //图片缩略图地址
    private String halfUrl;
    //图片原图地址
    private String url;
    //图片尺寸
    private String height;
    /**
     * Shares the size comment above height, and like height it is parsed only in its getter.
     */
    private String width;

    public String getHalfUrl() {
        return halfUrl;
    }

    public void setHalfUrl(String halfUrl) {
        this.halfUrl = halfUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns a double, whereas BannerAdBean parses its own height to int.
     */
    public double getHeight() {
        return BaseParser.parseDouble(height);
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public double getWidth() {
        return BaseParser.parseDouble(width);
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
