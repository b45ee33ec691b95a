/*
 * Groups the photos of one album date, keeping a total, the date and the list as package-visible
 * fields behind plain accessors.
 */
package app.zalletix.model.javabean.guiderStation;

import java.util.ArrayList;

public class NewphotosBean {
    int total;

    String albumDate;
    ArrayList<PhotosBean> albumList;

    /**
     * total is kept apart from albumList, and nothing here keeps it equal to albumList.size().
     */
    public int getTotal() {
        return total;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public String getAlbumDate() {
        return albumDate;
    }
    public void setAlbumDate(String albumDate) {
        this.albumDate = albumDate;
    }
    public ArrayList<PhotosBean> getAlbumList() {
        return albumList;
    }
    public void setAlbumList(ArrayList<PhotosBean> albumList) {
        this.albumList = albumList;
    }

    @Override
    public String toString() {
        // ArrayList's toString calls each element's toString, so every PhotosBean prints in its
        // own bracketed form inside this string; a null list prints as null.
        return "NewphotosBean [total=" + total + ", albumDate=" + albumDate + ", albumList=" + albumList + "]";
    }

}
