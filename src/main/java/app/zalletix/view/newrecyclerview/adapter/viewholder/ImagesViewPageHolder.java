/*
 * Binds a list of banner ads into an auto-turning ConvenientBanner. An empty or null list hides
 * the banner. Otherwise the height is set, the pages are given to ImageHolder instances, and
 * turning starts. Each page loads its image and sends a click to the ad handler in
 * MoreAdRecycyleViewHolder.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.customizedView.ScaleInTransformer;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;

import java.util.List;

/**
 * 多图轮播（循环翻页）广告位，点击进入广告详情
 */
public class ImagesViewPageHolder {
    private ConvenientBanner<BannerAdBean> mBanner;

    public ImagesViewPageHolder(View itemView) {
        // Unchecked cast: the banner view in the layout is used with BannerAdBean pages.
        mBanner = (ConvenientBanner<BannerAdBean>) itemView.findViewById(R.id.images_view_page_banner);
    }

    /**
     * 高度按 750 的设计宽度换算到屏幕宽度
     */
    public void setViewDateAndSize(BaseDataBean<List<BannerAdBean>> bean, int bannerWidth, int bannerHeight) {
        List<BannerAdBean> list = bean.getData();
        if (list == null || list.size() == 0) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        mBanner.setVisibility(View.VISIBLE);
        // The height is written into the existing layout params before the pages are set.
        mBanner.getLayoutParams().height = BannerFactory.calculateModeHeight(mBanner.getContext(), 750, bannerHeight);
        // Each call sets the pages again and restarts turning every 4000 ms with the scale-in page
        // animation.
        mBanner.setPages(new CBViewHolderCreator<ImageHolder>() {
            @Override
            public ImageHolder createHolder() {
                return new ImageHolder();
            }
        }, list).setPageTransformer(new ScaleInTransformer()).startTurning(4000);
    }

    /**
     * Holds one ImageView per page. createView builds it, and UpdateUI binds the image and the
     * click each time a page is shown.
     */
    private static class ImageHolder implements Holder<BannerAdBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches the image to fill the page, which keeps all banners at the computed
            // height.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(final Context context, int position, final BannerAdBean data) {
            WelreVioImageLoader.getInstance().loadImage(data.getBannerUrl(), R.drawable.ic_img_default, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context is passed through BusinessCommon.scanForActivity before it goes
                    // to the click handler.
                    MoreAdRecycyleViewHolder.doBannerAdClickIntent(BusinessCommon.scanForActivity(context), data);
                }
            });
        }
    }
}
