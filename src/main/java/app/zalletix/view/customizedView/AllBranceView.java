/*
 * Fills a custom-page module with the branch stores from a BrandStoreBean. createView inflates the
 * layout once and binds the widget fields. setData then sets the header, picks between the
 * scroller and the single picture, builds one card per store and subscribes to header clicks.
 * destoryView unbinds the fields, and setData relies on createView having bound them first. A tap
 * on a card picture opens that store's details, and a tap on the header opens the full branch
 * list.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.view.found.MoreSubbranchActivity;
import app.zalletix.view.found.SubbranchInfoActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.common.text.TextHandleCenter;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;
import com.sylarix.module.util.ListUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Custom-page module that shows branch stores. More than one store goes into a horizontal
 * scroller; otherwise the single-picture view is shown, with the first store's banner.
 */
public class AllBranceView implements ICustomPageView<BrandStoreBean> {
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.module_head_rl)
    LinearLayout mModuleHeadRl;
    @Bind(R.id.container_ll)
    LinearLayout mContainerLl;
    @Bind(R.id.multitude_pic_hsv)
    HorizontalScrollView mMultitudePicHsv;
    @Bind(R.id.pic_iv)
    ImageView mPicIv;

    /**
     * Inflated once and reused by later createView calls.
     */
    private View mRootView;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Last bean passed to setData.
     */
    private BrandStoreBean mBean;

    public AllBranceView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View createView() {
        if (mRootView == null) {
            mRootView = mInflater.inflate(R.layout.item_custom_page_all_branch, null);
        }
        // Binding runs on every call, including when the root view is reused, so the fields are
        // restored after destoryView has unbound them.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void setData(BrandStoreBean bean) {
        // bean must be non-null; it is logged before anything else.
        Debug.e("---BrandStoreBean---" + bean.toString());
        mBean = bean;
        // Removes cards from an earlier setData so stores are not added twice.
        mContainerLl.removeAllViews();
        // Title and icon are set only when present, so empty values leave whatever the views
        // already show.
        if (!StringUtils.isEmpty(bean.getModularTitle())) {
            mModuleTitleTv.setText(bean.getModularTitle());
        }
        if (!StringUtils.isEmpty(bean.getModularIcon())) {
            WelreVioImageLoader.getInstance().loadImage(bean.getModularIcon(), R.drawable.list_loading_special_banner, mModuleIconIv);
        }
        // Two or more stores show the scroller; zero or one store shows the single picture, which
        // loads the first store's banner when there is one.
        if (!ListUtils.isEmpty(bean.getModularDataList()) && bean.getModularDataList().size() > 1) {
            mMultitudePicHsv.setVisibility(View.VISIBLE);
            mPicIv.setVisibility(View.GONE);
        } else {
            mPicIv.setVisibility(View.VISIBLE);
            mMultitudePicHsv.setVisibility(View.GONE);
            if (!ListUtils.isEmpty(bean.getModularDataList()) && !StringUtils.isEmpty(bean.getModularDataList().get(0).getBannerUrl())) {
                WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(mContext, bean.getModularDataList().get(0).getBannerUrl(), 500), R.drawable.list_loading_special_banner, mPicIv);
            }
        }
        // The loop condition also checks for an empty or null list.
        for (int i = 0; !ListUtils.isEmpty(bean.getModularDataList()) && i < bean.getModularDataList().size(); i++) {
            RelativeLayout storeView = (RelativeLayout) mInflater.inflate(R.layout.item_found_all_store, null);
            final BrandStoreBean.BrandStoreModular storeModular = bean.getModularDataList().get(i);
            TextView storeNameTv = ButterKnife.findById(storeView, R.id.store_name_tv);
            TextView storeDistanceTv = ButterKnife.findById(storeView, R.id.store_distance_tv);
            ImageView storeImageIv = ButterKnife.findById(storeView, R.id.store_image_tv);
            // Copies the store's fields into a SubbranchInfoBean, which the click listener
            // captures and passes under the "subbranchInfo" extra; lat and lng are turned into
            // strings.
            final SubbranchInfoBean subbranchInfoBean = new SubbranchInfoBean();
            subbranchInfoBean.setStoreId(storeModular.getStoreId());
            subbranchInfoBean.setCity(storeModular.getCity());
            subbranchInfoBean.setAddress(storeModular.getAddress());
            subbranchInfoBean.setTmallShopId(storeModular.getTmallShopId());
            subbranchInfoBean.setBannerUrl(storeModular.getBannerUrl());
            subbranchInfoBean.setDistance(storeModular.getDistance());
            subbranchInfoBean.setMobilePhone(storeModular.getTelephone());
            subbranchInfoBean.setLat("" + storeModular.getLat());
            subbranchInfoBean.setLng("" + storeModular.getLng());
            subbranchInfoBean.setStoreName(storeModular.getStoreName());
            storeImageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, SubbranchInfoActivity.class);
                    intent.putExtra("subbranchInfo", subbranchInfoBean);
                    mContext.startActivity(intent);
                }
            });
            if (!StringUtils.isEmpty(storeModular.getStoreName())) {
                storeNameTv.setText(storeModular.getStoreName());
            }
            if (!StringUtils.isEmpty("" + storeModular.getDistance())) {
                storeDistanceTv.setText(TextHandleCenter.getDistanceText(BaseParser.parseDouble(storeModular.getDistance())));
            }
            if (!StringUtils.isEmpty(storeModular.getBannerUrl())) {
                WelreVioImageLoader.getInstance().loadImage(
                        PictureSpaceCenter.getHandledUrl(mContext, storeModular.getBannerUrl(), 500),
                        R.drawable.list_loading_special_banner,
                        storeImageIv
                );
            }
            // Each card is 250 by 150 dp; the margins are raw pixels, 10 on the left and right and
            // 20 on the top and bottom.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(mContext, 250), DimensUtil.dpToPixels(mContext, 150));
            lp.setMargins(10, 20, 10, 20);
            storeView.setLayoutParams(lp);
            mContainerLl.addView(storeView);
        }

        bindEvent();
    }

    /**
     * Header clicks are throttled to the first one per second, delivered on the main thread, and
     * open MoreSubbranchActivity; the context must be a BaseActivity.
     */
    private void bindEvent() {
        //查看更多
        RxView.clicks(mModuleHeadRl).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                ((BaseActivity) mContext).startActivity(new Intent(mContext, MoreSubbranchActivity.class), false);
                            }
                        }
                );
    }

    @Override
    public void setParams(Map params) {

    }

    @Override
    public void destoryView() {
        // Clears the bound fields; createView must run again before the next setData.
        ButterKnife.unbind(this);
    }
}
