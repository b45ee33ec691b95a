/*
 * Shows one home-page advertising module in one of four layouts chosen by a style number: a single
 * image, a swipeable carousel with a dot indicator, a row of two images, or a row of three. The
 * constructors inflate every layout once and wire one shared click listener; setBannerData then
 * hides all but the chosen layout, sizes it from the display width and starts the image loads. The
 * style and activity saved by setBannerData are read later by that listener, which logs an
 * analytics event and opens the ad detail for the bean stored in the tapped view's tag.
 */
package app.zalletix.view.customizedView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.BannerAdapter;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends RelativeLayout {

    /**
     * Last style given to setBannerData; the click listener maps 0 to 3 to analytics event names
     * and logs nothing for any other value.
     */
    private int modularStyle;
    /**
     * Set only by setBannerData; it must be a BaseActivity, because the click listener casts it to
     * one to open the ad detail.
     */
    private Activity activity;
    private RelativeLayout bannerPagerLayout;
    private BannerViewPager bannerViewPager;
    private CirclePageIndicator linePageIndicator;
    private ImageView singleView;
    private ImageView bannerTwoIv1;
    private ImageView bannerTwoIv2;
    private ImageView bannerThreeIv1;
    private ImageView bannerThreeIv2;
    private ImageView bannerThreeIv3;
    private LinearLayout twoImageLayout;
    private LinearLayout threeImageLayout;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // All three constructors end here, so the child views exist and have their listeners
        // before setBannerData is ever called.
        initView(context);
    }

    private void initView(Context context) {
        // With this as the root, the layout is added as children of this view and the returned
        // view is this view, so the lookups below search those children.
        View view = inflate(context, R.layout.banner_home, this);

        //轮播图
        bannerPagerLayout = (RelativeLayout) view.findViewById(R.id.banner_pager_rl);
        bannerViewPager = (BannerViewPager) view.findViewById(R.id.head_home_banner_bvp);

        //单图
        singleView = (ImageView) view.findViewById(R.id.banner_single_iv);
        // All six image views share this listener; it learns which ad to open only from the
        // R.id.tag tag, which setBannerData sets for styles 0, 2 and 3.
        singleView.setOnClickListener(listener);

        //双图
        twoImageLayout = (LinearLayout) view.findViewById(R.id.banner_two_img_ll);
        bannerTwoIv1 = (ImageView) view.findViewById(R.id.banner_two_iv1);
        bannerTwoIv2 = (ImageView) view.findViewById(R.id.banner_two_iv2);
        bannerTwoIv1.setOnClickListener(listener);
        bannerTwoIv2.setOnClickListener(listener);

        //三图
        threeImageLayout = (LinearLayout) view.findViewById(R.id.banner_three_img_ll);
        bannerThreeIv1 = (ImageView) view.findViewById(R.id.banner_three_iv1);
        bannerThreeIv2 = (ImageView) view.findViewById(R.id.banner_three_iv2);
        bannerThreeIv3 = (ImageView) view.findViewById(R.id.banner_three_iv3);
        bannerThreeIv1.setOnClickListener(listener);
        bannerThreeIv2.setOnClickListener(listener);
        bannerThreeIv3.setOnClickListener(listener);
        //头部轮播滑动指示器
        linePageIndicator = (CirclePageIndicator) view.findViewById(R.id.head_home_fragment_indicator);
        // Hidden until style 1 is shown; initBanner then settles its visibility from the page
        // count.
        linePageIndicator.setVisibility(View.GONE);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view that was never tagged, such as one tapped before any data arrives, yields
            // null and the tap is ignored.
            BannerAdBean model = (BannerAdBean) v.getTag(R.id.tag);
            if (model == null)
                return;
            switch (modularStyle) {
                case 0:
                    MobclickAgent.onEvent(activity, "bannerSingle");
                    break;
                case 1:
                    MobclickAgent.onEvent(activity, "bannerCarousel");
                    break;
                case 2:
                    MobclickAgent.onEvent(activity, "bannerTwo");
                    break;
                case 3:
                    MobclickAgent.onEvent(activity, "bannerThree");
                    break;
            }
            BaseModel baseModel = new BaseModel();
            baseModel.setContent(model.getContent());
            // A link id containing the substring http anywhere is passed on as a URL; anything
            // else, including null or empty, goes in as a link id. The carousel branch of
            // setBannerData applies the same rule.
            if (!StringUtils.isEmpty(model.getLinkId()) && model.getLinkId().contains("http")) {
                baseModel.setUrl(model.getLinkId());
            } else {
                baseModel.setLinkId(model.getLinkId());
            }
            baseModel.setId(model.getAdvertisementId());
            baseModel.setPrice(model.getPrice());
            baseModel.setTitle(model.getTitle());
            baseModel.setType(model.getAdvertisementType());
            baseModel.setPicUrl(model.getBannerUrl());
            baseModel.setStoreId(model.getStoreId());
            UIHelper.startADDetail((BaseActivity) activity, baseModel);
        }
    };

    /**
     * 根据模块样式设置模块内容
     *
     * @param context
     * @param adModelList
     */
    public void setBannerData(Activity context, int modularStyle, List<BannerAdBean> adModelList, int height) {
        this.activity = context;
        this.modularStyle = modularStyle;
        // Styles 0 and 1 call size on adModelList with no null check, so it must not be null for
        // them; setGridView accepts null. A style outside 0 to 3 changes no view but is still
        // stored.
        switch (modularStyle) {
            case 0://单张图片+样式0
                BannerAdBean m = null;
                if (adModelList.size() > 0) {
                    m = adModelList.get(0);
                }
                // With an empty list m stays null, nothing here runs, and every view keeps the
                // visibility left by an earlier call.
                if (m != null) {
                    bannerPagerLayout.setVisibility(GONE);
                    twoImageLayout.setVisibility(GONE);
                    threeImageLayout.setVisibility(GONE);
                    singleView.setVisibility(VISIBLE);
                    ViewGroup.LayoutParams lp = singleView.getLayoutParams();
                    // The height argument is scaled by display width over 750; e.g. height 300 on
                    // a display 1080 pixels wide gives 300 * 1080 / 750 = 432 pixels.
                    lp.height = calculateModeHeight(context, 750, height, 0);
                    // The height was changed on the existing params object without
                    // setLayoutParams, so this requestLayout is what applies the new size.
                    singleView.requestLayout();
                    if (adModelList.size() != 0) {
                        String picUrl = PictureSpaceCenter.getHandledUrl(context, adModelList.get(0).getBannerUrl(), 800);
                        WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.ic_img_default, singleView);
                        singleView.setTag(R.id.tag, adModelList.get(0));
                    }
                }
                break;
            case 1://轮播图+样式1
                // Shown here before the page count is known; when the list is empty initBanner is
                // skipped and the pager keeps any adapter from an earlier call.
                linePageIndicator.setVisibility(VISIBLE);
                bannerPagerLayout.setVisibility(VISIBLE);

                singleView.setVisibility(GONE);
                twoImageLayout.setVisibility(GONE);
                threeImageLayout.setVisibility(GONE);
                // Each bean is copied into a BaseModel, the type BannerAdapter takes, using the
                // same URL-or-link-id rule as the click listener.
                List<BaseModel> banners = new ArrayList<BaseModel>();
                if (adModelList.size() != 0) {
                    for (int i = 0; i < adModelList.size(); i++) {
                        BannerAdBean adModel = adModelList.get(i);
                        BaseModel model = new BaseModel();
                        model.setPicUrl(adModel.getBannerUrl());
                        model.setType(adModel.getAdvertisementType());
                        model.setTitle(adModel.getTitle());
                        model.setContent(adModel.getContent());
                        model.setStoreId(adModel.getStoreId());
                        if (!StringUtils.isEmpty(adModel.getLinkId()) && adModel.getLinkId().contains("http")) {
                            model.setUrl(adModel.getLinkId());
                        } else {
                            model.setLinkId(adModel.getLinkId());
                        }
                        model.setId(adModel.getAdvertisementId());
                        banners.add(model);
                    }
                    initBanner(banners, context, 750, height);
                }
                break;
            case 2://双图+样式2
                // Styles 2 and 3 read fixed list indexes, so a list with fewer than 2 or 3 items
                // respectively shows neither image row.
                setGridView(context, 2, adModelList, height);
                break;
            case 3://三图+样式3
                setGridView(context, 3, adModelList, height);
                break;
        }
    }

    /**
     * 初始化轮播图
     */
    private void initBanner(List<BaseModel> banners, Activity context, int w, int h) {
        // Both the outer layout and the pager get this height, and the adapter is built with it as
        // well.
        int bannerHeight = calculateModeHeight(context,w,h,1);
        bannerPagerLayout.getLayoutParams().height = bannerHeight;
        // The outer layout's params were changed in place, which needs this requestLayout to take
        // effect; the pager below gets setLayoutParams instead.
        requestLayout();
        BannerAdapter bannerAdapter = new BannerAdapter(context, bannerHeight);
        ViewGroup.LayoutParams layoutParams = bannerViewPager.getLayoutParams();
        layoutParams.height = bannerHeight;
        bannerViewPager.setLayoutParams(layoutParams);

        bannerAdapter.setBanners(banners);
        bannerViewPager.setAdapter(bannerAdapter);
        // setViewPager needs the pager to have an adapter already, so it must follow setAdapter.
        linePageIndicator.setViewPager(bannerViewPager);
        // With zero or one page the indicator becomes INVISIBLE rather than GONE, so it still
        // keeps its space in the layout.
        if (bannerAdapter.getCount() > 1) {
            linePageIndicator.setVisibility(VISIBLE);
        } else {
            linePageIndicator.setVisibility(INVISIBLE);
        }
    }

    /**
     * Shows two or three equal-height images side by side from the first items of list; spanCount
     * 2 selects the two-image row and any other value the three-image row.
     */
    private void setGridView(Context context, int spanCount, List<BannerAdBean> list, int height) {
        bannerPagerLayout.setVisibility(GONE);
        singleView.setVisibility(GONE);
        // Needs at least two items for spanCount 2 and three otherwise; e.g. a two-item list with
        // style 3 hides both rows and leaves the module blank. Items past the count are ignored.
        if (list == null || list.size() < (spanCount == 2 ? 2 : 3)) {
            twoImageLayout.setVisibility(GONE);
            threeImageLayout.setVisibility(GONE);
            return;
        }
        if (spanCount == 2) {
            threeImageLayout.setVisibility(GONE);
            twoImageLayout.setVisibility(VISIBLE);
            ViewGroup.LayoutParams lp = bannerTwoIv1.getLayoutParams();
            lp.height = calculateModeHeight(context, 750, height,2);
            lp = bannerTwoIv2.getLayoutParams();
            lp.height = calculateModeHeight(context, 750, height,2);
            // As with the single image, the heights were set in place, so requestLayout applies
            // them.
            requestLayout();
            bannerTwoIv1.setTag(R.id.tag, list.get(0));
            bannerTwoIv2.setTag(R.id.tag, list.get(1));
            String picUrl1 = PictureSpaceCenter.getHandledUrl(context, list.get(0).getBannerUrl(), 400);
            String picUrl2 = PictureSpaceCenter.getHandledUrl(context, list.get(1).getBannerUrl(), 400);
            WelreVioImageLoader.getInstance().loadImage(picUrl1, R.drawable.ic_img_default, bannerTwoIv1);
            WelreVioImageLoader.getInstance().loadImage(picUrl2, R.drawable.ic_img_default, bannerTwoIv2);
        } else {
            twoImageLayout.setVisibility(GONE);
            threeImageLayout.setVisibility(VISIBLE);
            ViewGroup.LayoutParams lp = bannerThreeIv1.getLayoutParams();
            lp.height = calculateModeHeight(context, 750, height,3);
            lp = bannerThreeIv2.getLayoutParams();
            lp.height = calculateModeHeight(context, 750, height,3);
            lp = bannerThreeIv3.getLayoutParams();
            lp.height = calculateModeHeight(context, 750, height,3);
            requestLayout();

            String picUrl1 = PictureSpaceCenter.getHandledUrl(context, list.get(0).getBannerUrl(), 400);
            String picUrl2 = PictureSpaceCenter.getHandledUrl(context, list.get(1).getBannerUrl(), 400);
            String picUrl3 = PictureSpaceCenter.getHandledUrl(context, list.get(2).getBannerUrl(), 400);
            WelreVioImageLoader.getInstance().loadImage(picUrl1, R.drawable.ic_img_default, bannerThreeIv1);
            WelreVioImageLoader.getInstance().loadImage(picUrl2, R.drawable.ic_img_default, bannerThreeIv2);
            WelreVioImageLoader.getInstance().loadImage(picUrl3, R.drawable.ic_img_default, bannerThreeIv3);

            bannerThreeIv1.setTag(R.id.tag, list.get(0));
            bannerThreeIv2.setTag(R.id.tag, list.get(1));
            bannerThreeIv3.setTag(R.id.tag, list.get(2));
        }
    }

    /**
     * Multiplies before dividing so integer division truncates once at the end; e.g. h 301, w 750
     * and a display width of 1080 give 325080 / 750 = 433.
     */
    private static int calculateModeHeight(Context c,int w, int h,int type) {
        int rw = DimensUtil.getDisplayWidth(c);
        int height = h * rw / w;
        Log.d("wzrt","height = "+height+";h = "+h+"rw = "+rw+"w = "+w);
        return height;
    }
}
