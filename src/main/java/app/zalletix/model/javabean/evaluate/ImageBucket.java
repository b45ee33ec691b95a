/*
 * Groups image items under one bucket name, with a public count.
 */
package app.zalletix.model.javabean.evaluate;

import java.util.ArrayList;

public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public ArrayList<ImageItem> imageList;
}
