/*
 * Fills an ad banner carousel from a list of banner ads. setBannerData converts each ad into a
 * BaseModel held in a reused list. initBanner then sizes the container and pager to a height
 * scaled from a 750-wide design to the screen width, attaches a BannerAdapter and links the page
 * indicator. The constructor binds the views and must run first.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.common.Debug;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告位
 */

public class ViewPageBannerHolder {
    @Bind(R.id.banner_pager_rl)
    RelativeLayout bannerPagerLayout;
    @Bind(R.id.head_home_banner_bvp)
    BannerViewPager mViewPage;
    @Bind(R.id.head_home_fragment_indicator)
    CirclePageIndicator mIndicator;
    private Context mContext;

    /**
     * Reused across calls and cleared before each rebuild, so ads from an earlier call do not
     * remain.
     */
    private List<BaseModel> banners = new ArrayList<BaseModel>();


    public ViewPageBannerHolder(View itemView) {

        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }


    public void setBannerData(BaseDataBean<List<BannerAdBean>> bean, int height){

        List<BannerAdBean> list = bean.getData();

        // A null or empty list leaves the banner and its previous content untouched.
        if (list != null && list.size() > 0) {

            banners.clear();

            for (int i = 0; i < list.size(); i++) {
                BannerAdBean adModel = list.get(i);
                BaseModel model = new BaseModel();
                model.setPicUrl(adModel.getBannerUrl());
                model.setType(adModel.getAdvertisementType());
                model.setTitle(adModel.getTitle());
                model.setContent(adModel.getContent());
                model.setStoreId(adModel.getStoreId());

                //其他活动页的跳转url不放在linkid。
                if (!StringUtils.isEmpty(adModel.getLinkId()) && adModel.getLinkId().contains("http")){
                    // Links containing "http" go to url; anything else, including an empty value,
                    // goes to linkId.
                    model.setUrl(adModel.getLinkId());
                }else{
                    model.setLinkId(adModel.getLinkId());
                }

                model.setId(adModel.getAdvertisementId());
                banners.add(model);
            }

            // 750 is the design width that the given height refers to.
            initBanner(banners, mContext,750, height);

        }

    }

    private void initBanner(List<BaseModel> banners, Context context, int w, int h) {

        // Scaled height, e.g. h 300 on a 1080-wide screen gives 300 * 1080 / 750 = 432.
        int height = calculateModeHeight(context, w, h, 1);

        // 设置广告图banner高度
        bannerPagerLayout.getLayoutParams().height = height;

        // 创建适配器
        BannerAdapter bannerAdapter = new BannerAdapter(context, height);
        // The container and the pager both get the same height.
        ViewGroup.LayoutParams layoutParams = mViewPage.getLayoutParams();
        layoutParams.height = height;
        mViewPage.setLayoutParams(layoutParams);
        bannerAdapter.setBanners(banners);

        // 加载广告页
        mViewPage.setAdapter(bannerAdapter);
        mIndicator.setViewPager(mViewPage);
        // The indicator shows only when there is more than one page; INVISIBLE keeps its space in
        // the layout.
        if (bannerAdapter.getCount() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Multiplies before the integer division so the ratio is not truncated first. The result is
     * rounded down, e.g. 300 * 1000 / 750 = 400.
     */
    private static int calculateModeHeight(Context context, int w, int h, int type) {

        int rw = DimensUtil.getDisplayWidth(context);
        int height = h * rw / w;
        Debug.d("wzrt", "height = " + height + ";h = " + h + "rw = " + rw + "w = " + w);
        return height;
    }

}
