/*
 * Builds the banner views for advertisement modules in several layouts: a single image, a two- or
 * three-column grid, an auto-turning pager, a left-plus-two-right block, a top image over a
 * horizontal strip, and a plain horizontal strip. Image sizes come from the screen width and a
 * design that is 750 pixels wide, and images are loaded through WelreVioImageLoader with a default
 * drawable. Clicks on images go to doBannerAdClickIntent, which copies the ad into a BaseModel and
 * opens the detail screen through UIHelper. One instance is kept in a static field, and the
 * recycler adapter is an inner class that reads that instance's context, so the strip layouts need
 * an instance.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.homepage.BannerAdBean;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.LinePageIndicator;

import java.util.List;

/**
 * 作用：获取banner的不同样式
 */
public class BannerFactory {
    /**
     * Read by RecycleAdViewAdapter to size its images, and otherwise not read here.
     */
    private Context mContext;
    /**
     * Filled on the first getInstance call and never reset.
     */
    private static BannerFactory bannerFactory;

    /**
     * Package-private, so code in this package can make extra instances without going through
     * getInstance.
     */
    BannerFactory(Context context) {
        this.mContext = context;
    }

    /**
     * Lazily creates one shared instance and keeps the application context of the first context
     * passed in; later calls with another context still get that one. Not synchronized.
     */
    public static BannerFactory getInstance(Context context) {
        if (bannerFactory == null) {
            bannerFactory = new BannerFactory(context.getApplicationContext());
        }
        return bannerFactory;
    }

    /**
     * 计算实际高度
     * <p/>
     * w     图片宽度
     * h     图片的高度
     */
    public static int calculateModeHeight(Context mContext, int w, int h) {
        int rw = DimensUtil.getDisplayWidth(mContext);
        int height = h * rw / w;
        return height;
    }


    /**
     * 单张的样式
     *
     * @param context       上下文
     * @param modularHeight 模块的高度
     * @param bannerAdBean  广告
     */
    public View singleBannerView(final Context context, int modularHeight, final BannerAdBean bannerAdBean) {
        // Inflated without a parent, so the caller must attach the view to its container.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_single_view, null);
        ImageView bannerView = (ImageView) view.findViewById(R.id.single_banner_iv);
        bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams lp = bannerView.getLayoutParams();
        lp.width = DimensUtil.getDisplayWidth(context);
        // The module height is treated as a height on a 750-wide design, so the image keeps the
        // design's proportions at full screen width.
        lp.height = calculateModeHeight(context, 750, modularHeight);
        bannerView.setLayoutParams(lp);
        bannerView.requestLayout();
        // When the bean is null the image is still sized but gets no picture and no click
        // listener.
        if (bannerAdBean != null) {
            String picUrl = PictureSpaceCenter.getHandledUrl(context, bannerAdBean.getBannerUrl(), 800);
            WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.ic_img_default, bannerView);
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doBannerAdClickIntent(context, bannerAdBean);
                }
            });
        }
        return view;
    }

    /**
     * 网格样式：样式 2、4 为两列，其余为三列
     */
    public View moreBannerView(Context context, int modularHeight, List<BannerAdBean> beanList, int modularStyle) {
        // Spacing is 16 dp in both branches; only the column count depends on the style.
        ExactlyGridView bannerGridView = new ExactlyGridView(context);
        bannerGridView.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerGridView.setLayoutParams(layoutParams);
        if (modularStyle == 2 || modularStyle == 4) {
            bannerGridView.setNumColumns(2);
            bannerGridView.setVerticalSpacing(DimensUtil.dpToPixels(context, 16));
            bannerGridView.setHorizontalSpacing(DimensUtil.dpToPixels(context, 16));
        } else {
            bannerGridView.setNumColumns(3);
            bannerGridView.setVerticalSpacing(DimensUtil.dpToPixels(context, 16));
            bannerGridView.setHorizontalSpacing(DimensUtil.dpToPixels(context, 16));
        }
        // The adapter gets the same style so that each cell's width (half or third of the screen)
        // matches the column count chosen here.
        GridBannerViewAdapter adapter = new GridBannerViewAdapter(context, modularHeight, modularStyle);
        adapter.setModels(beanList);
        bannerGridView.setAdapter(adapter);
        return bannerGridView;
    }

    /**
     * @param modularWidth
     * @param modularHeight  banner的高度
     * @param list           bannerList
     * @param modularStyle
     */
    public static View autoRunBannerView(Context context, int modularWidth, int modularHeight, List<BannerAdBean> list, int modularStyle) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_banner_view, null);
        ConvenientBanner convenientBanner = (ConvenientBanner) view.findViewById(R.id.convenient_banner);
        AutoScrollViewPager viewPager = (AutoScrollViewPager) view.findViewById(R.id.auto_scroll_view_pager);
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) view.findViewById(R.id.head_home_fragment_indicator);
        LinePageIndicator linePageIndicator = (LinePageIndicator) view.findViewById(R.id.page_line);
        // Style 1 uses the ConvenientBanner with dot indicators; every other style hides it and
        // uses the AutoScrollViewPager with the line indicator.
        if (modularStyle == 1) {
            viewPager.setVisibility(View.GONE);
            convenientBanner.setVisibility(View.VISIBLE);
            convenientBanner.setPageTransformer(new ScaleInTransformer());
            // A new NetworkImageHolderView is made for each page, so each holder keeps its own
            // ImageView between createView and UpdateUI.
            convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, list)
                    .setPageIndicator(new int[]{R.drawable.banner_dot_indicator_cicle_nor, R.drawable.banner_dot_indicator_cicle_current});
            // Turns pages every 4000 milliseconds.
            convenientBanner.startTurning(4000);
        } else {
            convenientBanner.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            circlePageIndicator.setVisibility(View.GONE);
            linePageIndicator.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            // The pager height is half the module height converted from dp, e.g. 300 dp at density
            // 3 gives 900 / 2 = 450 pixels.
            layoutParams.height = DimensUtil.dpToPixels(context, modularHeight) / 2;
            viewPager.setLayoutParams(layoutParams);
            viewPager.invalidate();
            // Auto-scrolling is stopped and its counter reset before the adapter is set, so the
            // non-style-1 pager starts from rest.
            viewPager.stop();
            viewPager.setAutoIncreaseCount(0);
            viewPager.setPageTransformer(true, new ScaleInTransformer());
            viewPager.setAdapter(new AdPagerAdapter(list, modularWidth, modularHeight, context));
            // Bound only after setAdapter, because ViewPagerIndicator throws when the pager has no
            // adapter yet.
            linePageIndicator.setViewPager(viewPager);

        }

        return view;
    }

    /**
     * Needs at least three ads: index 0 fills the large left image, 1 the top right, 2 the bottom
     * right. Fewer items make the image loads below throw IndexOutOfBoundsException, and further
     * items are ignored.
     */
    public static View leftAndRightBanner(final Context context, int modularHeight, final List<BannerAdBean> list) {
        View view = LayoutInflater.from(context).inflate(R.layout.left_and_right_banner, null);
        view.setVisibility(View.VISIBLE);
        ImageView leftBannerView = (ImageView) view.findViewById(R.id.banner_left_big_iv);
        ImageView rightTopBannerView = (ImageView) view.findViewById(R.id.banner_right_small_one_iv);
        ImageView rightBottomBannerView = (ImageView) view.findViewById(R.id.banner_right_small_two_iv);
        // The listeners read the list when clicked, so changes made to the list after this call
        // change which ad opens.
        leftBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBannerAdClickIntent(context, list.get(0));
            }
        });
        rightTopBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBannerAdClickIntent(context, list.get(1));
            }
        });
        rightBottomBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBannerAdClickIntent(context, list.get(2));
            }
        });
        // Raw banner URLs are loaded here, without the PictureSpaceCenter processing used by the
        // single and grid styles.
        WelreVioImageLoader.getInstance().loadImage(list.get(0).getBannerUrl(), R.drawable.ic_img_default, leftBannerView);
        WelreVioImageLoader.getInstance().loadImage(list.get(1).getBannerUrl(), R.drawable.ic_img_default, rightTopBannerView);
        WelreVioImageLoader.getInstance().loadImage(list.get(2).getBannerUrl(), R.drawable.ic_img_default, rightBottomBannerView);

        return view;
    }

    /**
     * The first ad fills the top image and the rest go into a horizontal list below it; an empty
     * list makes subList and get(0) throw.
     */
    public View topAndBottomBanner(final Context context, int bannerWith, int bannerHight, final List<BannerAdBean> list) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_top_bottom, null);
        ImageView topIv = (ImageView) view.findViewById(R.id.banner_top_iv);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.banner_bottom_rv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // subList is a view over the caller's list, so the strip follows later changes to that
        // list; a one-item list gives an empty strip.
        recyclerView.setAdapter(new RecycleAdViewAdapter(list.subList(1, list.size()), bannerWith, bannerHight));
        WelreVioImageLoader.getInstance().loadImage(list.get(0).getBannerUrl(), R.drawable.ic_img_default, topIv);
        topIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBannerAdClickIntent(context, list.get(0));
            }
        });
        return view;
    }

    /**
     * Takes height before width, while RecycleAdViewAdapter takes width before height, so the
     * arguments are reordered here.
     */
    public View moreAdRecycle(final Context context, int bannerHeight, int bannerWith, List<BannerAdBean> list) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundColor(Color.WHITE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(new RecycleAdViewAdapter(list, bannerWith, bannerHeight));
        return recyclerView;
    }

    /**
     * 跳转到广告详情
     *
     * @param bannerAdBean 广告实体 bannerAdBean
     */
    public static void doBannerAdClickIntent(Context context, BannerAdBean bannerAdBean) {
        BaseModel baseModel = new BaseModel();
        baseModel.setContent(bannerAdBean.getContent());
        // A link id containing "http" is sent as a URL; anything else, including a null or empty
        // id, is sent as a link id.
        if (!StringUtils.isEmpty(bannerAdBean.getLinkId()) && bannerAdBean.getLinkId().contains("http")) {
            baseModel.setUrl(bannerAdBean.getLinkId());
        } else {
            baseModel.setLinkId(bannerAdBean.getLinkId());
        }
        baseModel.setId(bannerAdBean.getAdvertisementId());
        baseModel.setPrice(bannerAdBean.getPrice());
        baseModel.setTitle(bannerAdBean.getTitle());
        baseModel.setType(bannerAdBean.getAdvertisementType());
        baseModel.setPicUrl(bannerAdBean.getBannerUrl());

        baseModel.setStoreId(bannerAdBean.getStoreId());

        UIHelper.startADDetail((BaseActivity) context, baseModel);
    }

    /**
     * Grid cells for moreBannerView; the style decides the cell width as in the grid's column
     * count.
     */
    private static class GridBannerViewAdapter extends U1CityAdapter<BannerAdBean> {
        private Context context;
        private int height;
        private int modolarStyle;

        public GridBannerViewAdapter(Context context, int modlarHeight, int modolarStyle) {
            super(context);
            this.context = context;
            this.height = modlarHeight;
            this.modolarStyle = modolarStyle;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is made on every call, and convertView is not reused.
            ImageView bannerView = new ImageView(context);
            bannerView.setBackgroundColor(Color.WHITE);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerView.setLayoutParams(layoutParams);
            bannerView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ViewGroup.LayoutParams lp = bannerView.getLayoutParams();
            if (modolarStyle == 2 || modolarStyle == 4) {
                // Half the screen width for styles 2 and 4, a third otherwise, e.g. 540 or 360
                // pixels on a 1080-pixel screen.
                lp.width = DimensUtil.getDisplayWidth(context) / 2;
            } else {
                lp.width = DimensUtil.getDisplayWidth(context) / 3;
            }
            // Same height formula as the single banner, so the grid rows match the module height
            // scaled from the 750 design.
            lp.height = calculateModeHeight(context, 750, height);
            bannerView.setLayoutParams(lp);
            bannerView.requestLayout();
            // A null bean gets no image, but the click listener is still set and will pass the
            // null bean on.
            final BannerAdBean bannerAdBean = getModels().get(position);
            if (bannerAdBean != null) {
                String picUrl = PictureSpaceCenter.getHandledUrl(context, bannerAdBean.getBannerUrl(), 400);
                WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.ic_img_default, bannerView);
            }
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doBannerAdClickIntent(context, bannerAdBean);
                }
            });
            return bannerView;
        }
    }

    /**
     * 从网络加载图片--显示图片
     */
    private static class NetworkImageHolderView implements Holder<BannerAdBean> {
        /**
         * Set by createView and used by UpdateUI, so createView must run before UpdateUI for the
         * same holder.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerAdBean data) {
            WelreVioImageLoader.getInstance().loadImage(data.getBannerUrl(), R.drawable.ic_img_default, imageView);
        }
    }

    /**
     * Non-static so it can read the factory's mContext; it backs both topAndBottomBanner and
     * moreAdRecycle.
     */
    private class RecycleAdViewAdapter extends RecyclerView.Adapter {
        private List<BannerAdBean> list;
        private int bannerWidth;
        private int bannerHeight;
        /**
         * Filled in onCreateViewHolder from the parent, and used only to open the detail screen on
         * click.
         */
        private Context context;

        public RecycleAdViewAdapter(List<BannerAdBean> list, int bannerWidth, int bannerHeight) {
            this.list = list;
            this.bannerWidth = bannerWidth;
            this.bannerHeight = bannerHeight;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent's context is kept for clicks because doBannerAdClickIntent casts it to
            // BaseActivity, while the inflation below uses the application context.
            context = parent.getContext();
            View view = LayoutInflater.from(App.getContext()).inflate(R.layout.item_banner_recycle, null);
            BannerRecycleViewHolder viewHolder = new BannerRecycleViewHolder(view);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BannerRecycleViewHolder viewHolder = (BannerRecycleViewHolder) holder;
            // The right-hand view is shown only after the last item.
            if (position == list.size() - 1) {
                viewHolder.rightView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rightView.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams lp = viewHolder.imageView.getLayoutParams();
            // The height is scaled from the 750 design with the factory's stored context, the same
            // way as the other layouts.
            lp.height = calculateModeHeight(mContext,750, bannerHeight);
            // The width keeps the ad's own proportions at the scaled height. For example, with
            // bannerHeight 200 on a 1080-pixel screen the height is 288, and an ad 300 wide gets
            // 300 * 288 / 200 = 432. Because the ad width is multiplied before dividing,
            // bannerHeight must not be zero.
            lp.width = (list.get(position).getAdvertisementWidth()) * lp.height / bannerHeight;
            final BannerAdBean adBean = list.get(position);
            if (adBean != null) {
                WelreVioImageLoader.getInstance().loadImage(adBean.getBannerUrl(), R.drawable.ic_img_default, viewHolder.imageView);
            }

            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doBannerAdClickIntent(context, adBean);
                }
            });
        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the image and the right-hand view looked up from item_banner_recycle.
         */
        class BannerRecycleViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private View rightView;

            public BannerRecycleViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.item_banner_recycle_iv);
                rightView = itemView.findViewById(R.id.right_view);
            }
        }
    }
}
