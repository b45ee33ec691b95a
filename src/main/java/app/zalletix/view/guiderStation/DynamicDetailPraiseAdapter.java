/*
 * Shows each praising user's avatar as a fixed 32 dp square, cropped to a circle, for use in an
 * AbsListView-based list or grid.
 */
package app.zalletix.view.guiderStation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.guiderStation.PraiseBean;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

/**
 * 动态详情里点赞人的头像
 */
public class DynamicDetailPraiseAdapter extends U1CityAdapter<PraiseBean> {

    public DynamicDetailPraiseAdapter(Context context, List<PraiseBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on getView only ever creating ImageViews, so recycled views are always
        // ImageViews.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(getContext());
            // Size is set once when the view is created; reused views keep the same 32 dp square.
            int size = DimensUtil.dpToPixels(getContext(), 32);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        // img_default_customer is the placeholder passed to the circle loader.
        WelreVioImageLoader.getInstance().loadCircleImage(getItem(position).getPraiseLogo(), R.drawable.img_default_customer, imageView);
        return imageView;
    }
}
