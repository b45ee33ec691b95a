/*
 * Adds image settings to the inherited file options: source url, target size, default image
 * resource, corner radius, rotation, blur level and a size value. Every int field starts at -1,
 * and a getter returns -1 until its setter has been called, so -1 reads as not set. Setters store
 * values as given, with no range checks.
 */
package com.sylarix.androidframe.framework.model.file.image;

import com.sylarix.androidframe.framework.model.file.FileOptions;

/**
 * Description：扩上图片属性
 */
public class ImageOptions extends FileOptions{

    /**
     * 图片url路径
     */
    private String url;

    /**
     * 图片宽度
     */
    private int width = -1;

    /**
     * 图片高度
     */
    private int height = -1;

    /**
     * 默认图片资源id
     */
    private int defaultImageResId = -1;

    /**
     * 圆角半径
     */
    private int roundRadius = -1;

    /**
     * 旋转角度
     */
    private int rotationDegree = -1;

    /**
     * 高斯模糊等级
     */
    private int fastBlurQuality = -1;

    /**
     * 图片大小
     */
    private int urlSize = -1;

    /**
     * url has no default and stays null until setUrl is called.
     */
    public String getUrl() {
        return url;
    }

    public int getUrlSize() {
        return urlSize;
    }

    /**
     * Stores the value unchanged; 0 or a negative number other than -1 is kept as a real setting.
     */
    public void setUrlSize(int urlSize) {
        this.urlSize = urlSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    public int getFastBlurQuality() {
        return fastBlurQuality;
    }

    public void setFastBlurQuality(int fastBlurQuality) {
        this.fastBlurQuality = fastBlurQuality;
    }

    public int getRotationDegree() {
        return rotationDegree;
    }

    public void setRotationDegree(int rotationDegree) {
        this.rotationDegree = rotationDegree;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Returns -1 when no default image resource id has been set.
     */
    public int getDefaultImageResId() {
        return defaultImageResId;
    }

    public void setDefaultImageResId(int defaultImageResId) {
        this.defaultImageResId = defaultImageResId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}
