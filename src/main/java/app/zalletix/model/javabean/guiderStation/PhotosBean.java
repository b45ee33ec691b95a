/*
 * Carries one album picture: its id, its album date and two addresses for the thumbnail and the
 * full image. All of them are strings that are set and returned unchanged.
 */
package app.zalletix.model.javabean.guiderStation;

public class PhotosBean {
    private String albumPicId;
    private String albumDate;
    private String halfUrl;  //缩略图
    private String url;  //原图

    public String getAlbumPicId() {
        return albumPicId;
    }
    public void setAlbumPicId(String albumPicId) {
        this.albumPicId = albumPicId;
    }
    /**
     * albumDate repeats the field of the same name in NewphotosBean, and no code here keeps the
     * two in step.
     */
    public String getAlbumDate() {
        return albumDate;
    }
    public void setAlbumDate(String albumDate) {
        this.albumDate = albumDate;
    }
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
    @Override
    public String toString() {
        // NewphotosBean.toString reaches this method through its album list; every field is
        // printed raw, and a null field shows as null.
        return "PhotosBean [albumPicId=" + albumPicId + ", albumDate=" + albumDate + ", halfUrl=" + halfUrl + ", url="
                + url + "]";
    }


}
