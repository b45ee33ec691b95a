/*
 * Adapter for a list of photo albums. Each row is built in code as a 70 dp thumbnail of the
 * album's first image and a label with the album name and image count. Thumbnails load through
 * BitmapCache. Before each request the image view is tagged with the image path, and the callback
 * sets a bitmap only when its first extra argument still equals that tag, so a recycled row does
 * not show a bitmap from an earlier position.
 */
package com.widget.choosepicture.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.widget.choosepicture.model.ImageListModel;
import com.widget.choosepicture.model.ImageModel;
import com.widget.choosepicture.utils.BitmapCache;

import java.util.List;

/**
 * 相册目录列表：首图缩略图 + 目录名(张数)
 */
public class ImageBucketAdapter extends BaseAdapter {
    private Context context;
    private List<ImageListModel> dataList;
    private BitmapCache cache = new BitmapCache();
    private BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            // Compares against the tag at the time of the callback, so a row rebound to another
            // album while loading ignores the late bitmap.
            if (params[0] != null && params[0].equals(imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        }
    };

    public ImageBucketAdapter(Context context, List<ImageListModel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list gives an empty adapter, with no rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public ImageListModel getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are rows built below, so the cast holds; the first time, convertView is
        // null and a new row is built.
        LinearLayout item = (LinearLayout) convertView;
        if (item == null) {
            // 70 dp converted to pixels for the thumbnail's width and height; the paddings below
            // are raw pixels.
            int size = (int) (70 * context.getResources().getDisplayMetrics().density);
            item = new LinearLayout(context);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(20, 10, 20, 10);
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(iv, new LinearLayout.LayoutParams(size, size));
            TextView tv = new TextView(context);
            tv.setPadding(30, 0, 0, 0);
            item.addView(tv);
        }
        ImageView iv = (ImageView) item.getChildAt(0);
        TextView tv = (TextView) item.getChildAt(1);
        ImageListModel bucket = getItem(position);
        tv.setText(bucket.bucketName + "(" + bucket.count + ")");
        if (bucket.imageList != null && !bucket.imageList.isEmpty()) {
            ImageModel first = bucket.imageList.get(0);
            // The tag is set before the request so the callback can check that the row still shows
            // this image.
            iv.setTag(first.getImagePath());
            cache.displayBmp(iv, first.getThumbnailPath(), first.getImagePath(), callback);
        }
        return item;
    }
}
