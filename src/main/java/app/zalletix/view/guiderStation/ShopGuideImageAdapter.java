/*
 * Fills a GridView with square, center-cropped thumbnails from each image's halfUrl. Every cell
 * opens the detail of the same dynamic, whose id must be set with setDynamicId before the user
 * taps. The adapter itself is the shared click listener.
 */
package app.zalletix.view.guiderStation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.guiderStation.ShopGuideImageBean;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;

/**
 * 导购站动态的图片九宫格：方形缩略图（halfUrl），点击打开该动态详情
 */
public class ShopGuideImageAdapter extends U1CityAdapter<ShopGuideImageBean> implements View.OnClickListener {

    /**
     * One id for the whole grid, so every thumbnail opens the same dynamic no matter which image
     * is tapped.
     */
    private String dynamicId;

    public ShopGuideImageAdapter(Context context) {
        super(context);
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Listener added once per created view; reused views keep it.
            imageView.setOnClickListener(this);
        }
        // 列宽由 GridView 按列数算出，取同值为高，图片呈方形
        int size = ((GridView) parent).getColumnWidth();
        // Reset on every bind because the column width can change between layouts. The parent must
        // be a GridView or the cast above fails.
        imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        WelreVioImageLoader.getInstance().loadImage(getItem(position).getHalfUrl(), R.drawable.list_loading_goods2, imageView);
        return imageView;
    }

    @Override
    public void onClick(View v) {
        // getContext() is cast to BaseActivity, so the adapter must be created with a BaseActivity
        // context.
        UIHelper.startDynamicDetail((BaseActivity) getContext(), dynamicId, -1);
    }
}
