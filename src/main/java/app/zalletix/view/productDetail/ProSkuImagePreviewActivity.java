/*
 * Large preview of a product SKU image. The SKU group name and image URL arrive as the intent
 * extras "skuGroup" and "imageUrl"; the URL is rewritten by PictureSpaceCenter and loaded into the
 * big image view. The page indicator is hidden, the SKU name is shown, and a touch on the main
 * layout closes the screen. ImagePagerAdapter pages over an array of image views. Each page's
 * picture comes from the matching value of the product's first SKU property, or from a plain URL
 * array when the product has no SKU properties.
 */
package app.zalletix.view.productDetail;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;

/**
 * 产品SKU图片大图预览
 *
 */

public class ProSkuImagePreviewActivity extends RealBaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private TextView skuNameView, pagerView;
    private ImageView bigImageView;
    private ImageView[] imageViews;
    private ProDetailBean proDetailModel;
    private String skuGroup;
    private String imageUrl;
    /**
     * Set in init to 350 dp converted to pixels for the current screen.
     */
    private int height;
    private String[] skuImageUrl;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        super.onCreate(bundle, R.layout.activity_pro_sku_image_preview, 0);
    }

    @Override
    public void init() {
        super.init();
        height = DimensUtil.dpToPixels(ProSkuImagePreviewActivity.this, 350);
        getModel();

        initListener();
    }

    @Override
    public void initView() {
        super.initView();
        viewPager = (ViewPager) findViewById(R.id.pro_sku_image_vp);
        skuNameView = (TextView) findViewById(R.id.pro_sku_name_tv);
        pagerView = (TextView) findViewById(R.id.pro_sku_pager_tv);
        bigImageView = (ImageView) findViewById(R.id.pro_big_image_iv);
        skuNameView.setVisibility(View.VISIBLE);
        pagerView.setVisibility(View.GONE);
    }

    private void getModel() {
        // Both extras come from the launching intent; skuGroup must be present, since toString is
        // called on it.
        imageUrl = getIntent().getStringExtra("imageUrl");
        skuGroup = getIntent().getStringExtra("skuGroup");
        System.out.println("=============" + skuGroup.toString());

        skuNameView.setText(skuGroup);
        String url = imageUrl;
        // The raw URL is rewritten by PictureSpaceCenter.getHandledUrl before loading, and the
        // list_loading_banner drawable shows until the image arrives.
        url = PictureSpaceCenter.getHandledUrl(this, url, 600);
        if (height == DimensUtil.dpToPixels(this, 150)) {
            WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_banner, bigImageView);
        } else {
            WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_banner, bigImageView);
        }
    }

    private void initViewPager() {
        // After the adapter and listener are attached, onPageSelected(0) is called directly,
        // because ViewPager does not report its first page as selected when an adapter is set.
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(new ImagePagerAdapter(imageViews));
        viewPager.setOnPageChangeListener(this);
        onPageSelected(0);
    }

    private void initListener() {
        final LinearLayout contentLayout = (LinearLayout) findViewById(R.id.pro_sku_image_select_ll);
        findViewById(R.id.pro_sku_select_main_rl).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the main layout closes the activity once the SKU content layout has
                // a positive top or bottom, that is, once it has been laid out. For example, a
                // layout spanning 0 to 400 pixels has a bottom of 400, so the touch triggers
                // finish. Returning false leaves the touch unconsumed.
                int h = contentLayout.getTop();
                if (h > 0 || contentLayout.getBottom() > 0) {
                    ProSkuImagePreviewActivity.this.finish();
                }
                return false;
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Each page is the ImageView at the same index of the array the adapter was built with, so
     * getCount is the array length and the view itself serves as the page key.
     */
    class ImagePagerAdapter extends PagerAdapter {

        private ImageView[] views;

        public ImagePagerAdapter(ImageView[] views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the same view it added to
            // the pager.
            return view == object;
        }

        /**
         * Removes the same array element that instantiateItem added for this position.
         */
        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView(views[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Pages are added at full width with wrapped height before their image is requested.
            view.addView(views[position], ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // SKU参数为空或数量为0时显示产品本身封面图片
            if (proDetailModel.getSkuProps() == null || proDetailModel.getSkuProps().length == 0) {
                WelreVioImageLoader.getInstance().loadImage(skuImageUrl[position], R.drawable.list_loading_banner, views[position]);
            } else {
                // Page positions map onto the values of the first SKU property, so the views array
                // must not be longer than that values array. A value without an image falls back
                // to the product cover picture.
                ProSkuPropsBean.Value value = proDetailModel.getSkuProps()[0].getValues()[position];
                WelreVioImageLoader.getInstance().loadImage(StringUtils.isEmpty(value.getImageUrl()) ? proDetailModel.getPicUrl() : value.getImageUrl(), R.drawable.list_loading_banner, views[position]);
            }

            return views[position];
        }

    }
}
