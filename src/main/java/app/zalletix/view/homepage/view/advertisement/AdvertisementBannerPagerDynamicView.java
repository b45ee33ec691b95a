/*
 * Shows a homepage advertisement module as a swipeable banner pager with a circle page indicator.
 * getItemView inflates the layout once and must run before setModel. setModel casts the model to
 * AdervertisementModel and converts its items into BaseModel banners. If none result it hides the
 * whole view; otherwise it sizes and fills the pager. The converted list mBanners is kept between
 * binds and handed to a new BannerAdapter each time.
 */
package app.zalletix.view.homepage.view.advertisement;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.tradingAreaModel.AdervertisementModel;
import app.zalletix.view.homepage.tradingAreaModel.BannerAdModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.utils.imageUtils.SimpleImageOption;
import com.viewpagerindicator.CirclePageIndicator;
import com.widget.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *描述:首页轮播广告
 */
public class AdvertisementBannerPagerDynamicView implements IDynamicRecyleItemView{
    private RelativeLayout mView;
    private Context mContext;
    private BannerViewPager mBannerViewPager;
    private DisplayImageOptions options = SimpleImageOption.create(R.drawable.ic_default_rectangle);
    private CirclePageIndicator mLinePageIndicator;
    /**
     * Banners built from the current model; cleared and refilled on each rebind, so it holds only
     * the latest module's items.
     */
    private List<BaseModel> mBanners = new ArrayList<>();
    public AdvertisementBannerPagerDynamicView(Context context) {
        mContext = context;
    }

    @Override
    public View getItemView() {
        if(mView == null){
            mView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.advertisement_style1_layout,null);
             mBannerViewPager = (BannerViewPager) mView.findViewById(R.id.mBannerViewPager);
             mLinePageIndicator = (CirclePageIndicator) mView.findViewById(R.id.mCirclePageIndicator);
        }
        return mView;
    }

    /**
     * Position last bound; starts at -1 so the first setModel call always binds.
     */
    private int mCurrentPosition = -1;
    @Override
    public void setModel(TradingAreaBaseModel model,int position, boolean isFresh) {
        // A repeat call for the same position without a refresh request is skipped, so the adapter
        // is not rebuilt each time the row is bound again.
        if(mCurrentPosition != position || isFresh) {
            mCurrentPosition = position;
            AdervertisementModel myModel = (AdervertisementModel)model;
            initBannerDatas(myModel);
            if(mBanners.size() == 0){
                mView.setVisibility(View.GONE);
            }else {
                mView.setVisibility(View.VISIBLE);
                initViewPager(model.getModularHeight());
            }
        }
    }
    private void initBannerDatas(AdervertisementModel model){
        if (mBanners.size() > 0) {
            mBanners.clear();
        }
        List<BannerAdModel> datas = model.getInnerModelList();
        if (datas != null && datas.size() > 0) {
            for (BannerAdModel item : datas) {
                BaseModel convertModel = new BaseModel();
                convertModel.setPicUrl(item.getBannerUrl());
                convertModel.setType(item.getAdvertisementType());
                convertModel.setTitle(item.getTitle());
                convertModel.setContent(item.getContent());
                convertModel.setStoreId(item.getStoreId());

                // A link containing "http" goes to the URL field. Any other non-empty link goes to
                // the link id, with the literal text "null" replaced by "0". An empty link sets
                // neither field.
                if (!StringUtils.isEmpty(item.getLinkId())) {
                    if (item.getLinkId().contains("http")) {
                        convertModel.setUrl(item.getLinkId());
                    } else {
                        String id = item.getLinkId();
                        if (TextUtils.isEmpty(id) || id.equals("null")){
                            id = "0";
                        }
                        convertModel.setLinkId(id);
                    }
                }
                convertModel.setId(item.getAdvertisementId());
                mBanners.add(convertModel);
            }
        }
    }
    private void initViewPager(int height){
        int bannerHeight = calculateModeHeight(750,height);
        BannerAdapter bannerAdapter = new BannerAdapter(mContext, bannerHeight);
        ViewGroup.LayoutParams lp = mBannerViewPager.getLayoutParams();
        if(lp != null){
            lp.height = bannerHeight;
            mBannerViewPager.requestLayout();
        }
        bannerAdapter.setBanners(mBanners);
        mBannerViewPager.setAdapter(bannerAdapter);
        mLinePageIndicator.setViewPager(mBannerViewPager);

        // The indicator shows only with two or more pages; INVISIBLE keeps its space in the
        // layout, unlike GONE.
        if(bannerAdapter.getCount() > 1){
            mLinePageIndicator.setVisibility(View.VISIBLE);
        }else {
            mLinePageIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Scales h by screen width over w so the banner keeps a w-to-h ratio on any screen. For
     * example, h 300, w 750 and a 1080-pixel screen give 300 * 1080 / 750 = 432. Integer division
     * drops any fraction.
     */
    private int calculateModeHeight(int w,int h){
        int screenWidth = DimensUtil.getDisplayWidth(mContext);
        int height = h * screenWidth / w;
         return height;
    }

}
