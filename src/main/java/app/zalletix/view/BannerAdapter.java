/*
 * Pages a list of banner models in a ViewPager, one ImageView per model. initData stores the
 * inputs, and setImageViews builds all the ImageViews up front with one shared layout-params
 * object of the given height and full width. getCount follows that view list. instantiateItem
 * attaches a page, loads its image and tags it with its position, which the shared click listener
 * reads back to find the model. setBanners swaps the list, rebuilds the views and notifies the
 * pager.
 */
package app.zalletix.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.businessframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
    @SuppressWarnings("unused")
    private static final String TAG = "BannerAdapter";

    /**
     * Indexed by page position alongside images; null leaves the adapter with no pages.
     */
    private List<BaseModel> banners;
    private Context context;
    /**
     * Page height in pixels; instantiateItem also compares it with 150 dp to pick the placeholder
     * image.
     */
    private int height;

    private ArrayList<ImageView> images;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    private MagnifyImageSaveTool imageSaveTool;

    public BannerAdapter(Context context, ArrayList<BaseModel> banners) {
        // Defaults the height to 150 dp, which is the height instantiateItem treats as the regular
        // banner.
        this(context, banners, DimensUtil.dpToPixels(context, 150));
    }

    public BannerAdapter(Context context, ArrayList<BaseModel> banners, int height) {
        initData(context, banners, height);
    }

    /**
     * type 1 makes a tap open the image viewer. The assignment holds because field initialisers
     * such as type = 0 run before this constructor body, wherever they sit in the class.
     */
    public BannerAdapter(Context context, ArrayList<BaseModel> banners, int height, ImageView.ScaleType scaleType, int type) {
        this.type = type;
        this.scaleType = scaleType;
        initData(context, banners, height);
    }

    /**
     * Starts with no banners, so getCount is 0 until setBanners supplies a list.
     */
    public BannerAdapter(Context context, int height) {
        this(context, null, height);
    }

    /**
     * Initialised before initData runs, like every field initialiser; only the type 1 image viewer
     * path uses it.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    private void initData(Context context, ArrayList<BaseModel> banners, int height) {
        this.banners = banners;
        this.context = context;
        this.height = height;

        this.images = new ArrayList<ImageView>();

        imageSaveTool = new MagnifyImageSaveTool();

        setImageViews();

        initOption();
    }

    private void initOption() {
    }

    private void setImageViews() {
        // Clearing first stops a rebuild from setBanners keeping views from the previous list.
        images.clear();

        // One params instance is shared by every ImageView, so all pages get the same height.
        android.support.v4.view.ViewPager.LayoutParams lp = new android.support.v4.view.ViewPager.LayoutParams();
        lp.height = height;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        if (banners != null) {
            for (int i = 0; i < banners.size(); i++) {
                ImageView iv = new ImageView(context);
                iv.setScaleType(scaleType);
                iv.setLayoutParams(lp);

                images.add(iv);
            }
        }
    }

    public List<BaseModel> getBanners() {
        return banners;
    }

    /**
     * The views are rebuilt before notifyDataSetChanged so that getCount, which counts images,
     * already matches the new list.
     */
    public void setBanners(List<BaseModel> banners) {
        this.banners = banners;
        this.setImageViews();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    /**
     * instantiateItem returns the ImageView itself as the page key, so identity is the match.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is added only when it is not already a child, so a page instantiated again
        // without being removed is not added twice.
        if (container.indexOfChild(images.get(position)) == -1) {
            container.addView(images.get(position));
        }

        ImageView iv = images.get(position);
        BaseModel baseModel = banners.get(position);
        String url = baseModel.getPicUrl();
        // The picture URL is passed through PictureSpaceCenter with 600 before it is loaded.
        url = PictureSpaceCenter.getHandledUrl(App.getContext(), url, 600);

        // A height of exactly 150 dp selects the regular banner placeholder; any other height uses
        // the head banner placeholder.
        if (height == DimensUtil.dpToPixels(context, 150)) {
            WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_banner, iv);
        } else {
            WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_head_banner, iv);
        }
        // The click listener finds the model by this position tag, so the tag is set again on
        // every instantiate.
        iv.setTag(R.id.tag_position, position);
        iv.setOnClickListener(onClickListener);

        return images.get(position);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Reads the tag set in instantiateItem and looks the model up in the current banners
            // list.
            int position = (int) v.getTag(R.id.tag_position);
            BaseModel banner = banners.get(position);
            // A null model at that position does nothing. Types other than 1 open the ad detail,
            // and that cast needs context to be a BaseActivity.
            if (banner != null) {
                // type 1: tapping opens the image viewer instead of the ad detail
                if (type == 1) {
                    // Rapid repeat taps are ignored, so the event is logged and the viewer opened
                    // once per accepted tap with the whole list and the tapped position.
                    if (!fastClickAvoider.isFastClick()) {
                        MobclickAgent.onEvent(context,"goodsDetailPictureEvent");
                        imageSaveTool.setDatas(context, banners, position);
                        imageSaveTool.setShowDown(v);
                    }
                } else
                    UIHelper.startADDetail((BaseActivity) context, banner);
            }
        }
    };

    private int type = 0;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The given page object is removed. Only if it is not a view is the child at that index
        // removed instead.
        if (object instanceof View) {
            container.removeView((View) object);
        } else if (container.getChildAt(position) != null) {
            container.removeViewAt(position);
        }
    }

}
