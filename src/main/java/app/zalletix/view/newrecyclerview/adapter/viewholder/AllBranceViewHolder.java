/*
 * Fills a store-list module view from a BrandStoreBean: a header with title, icon and a tappable
 * head row, plus either one large picture or a horizontal strip of store cards. The constructor
 * binds the annotated view fields through ButterKnife. setData rebuilds one card for each store in
 * the bean and ends by calling bindEvent, which sets up the head-row click that opens
 * MoreSubbranchActivity after a login check. Clicks cast the context to Activity and BaseActivity,
 * so the item view must belong to such an activity.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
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
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.utils.LoginedUtil;
import app.zalletix.view.found.MoreSubbranchActivity;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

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

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AllBranceViewHolder {
    private Context mContext;
    private LayoutInflater mInflater;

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
     * Bean from the latest setData call; replaced on each call.
     */
    private BrandStoreBean mBean;

    public AllBranceViewHolder(View itemView) {
        mContext = itemView.getContext();
        mInflater = LayoutInflater.from(mContext);
        ButterKnife.bind(this, itemView);
    }

    public void setData(BaseDataBean<BrandStoreBean> data) {
        Debug.e("---BrandStoreBean---" + data.toString());
        mBean = data.getData();
        // Clearing first keeps a second setData from adding cards on top of the old ones.
        mContainerLl.removeAllViews();
        // An empty title leaves whatever text the view already shows; the icon below follows the
        // same rule.
        if (!StringUtils.isEmpty(mBean.getModularTitle())) {
            mModuleTitleTv.setText(mBean.getModularTitle());
        }
        if (!StringUtils.isEmpty(mBean.getModularIcon())) {
            WelreVioImageLoader.getInstance().loadImage(mBean.getModularIcon(), mModuleIconIv);
        }
        // More than one store shows the scroll strip; none or one shows the single picture, e.g. 3
        // stores give the strip, while 1 store puts its banner in mPicIv.
        if (!ListUtils.isEmpty(mBean.getModularDataList()) && mBean.getModularDataList().size() > 1) {
            mMultitudePicHsv.setVisibility(View.VISIBLE);
            mPicIv.setVisibility(View.GONE);
        } else {
            mPicIv.setVisibility(View.VISIBLE);
            mMultitudePicHsv.setVisibility(View.GONE);
            // Loaded only when a first entry exists and has a banner URL; 500 is passed unchanged
            // to getHandledUrl.
            if (!ListUtils.isEmpty(mBean.getModularDataList()) && !StringUtils.isEmpty(mBean.getModularDataList().get(0).getBannerUrl())) {
                WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(mContext, mBean.getModularDataList().get(0).getBannerUrl(), 500), mPicIv);
            }
        }
        // Like the check above, this loop guards against a null list.
        for (int i = 0; mBean.getModularDataList() != null && i < mBean.getModularDataList().size(); i++) {
            // Inflated with no parent, so the card gets explicit layout params below; cards are
            // built for every entry even when a single store leaves the strip hidden.
            RelativeLayout itemView = (RelativeLayout) mInflater.inflate(R.layout.item_found_all_store, null);
            BrandStoreBean.BrandStoreModular brandStoreModular = mBean.getModularDataList().get(i);

            TextView storeNameTv = ButterKnife.findById(itemView, R.id.store_name_tv);
            TextView storeDistanceTv = ButterKnife.findById(itemView, R.id.store_distance_tv);
            ImageView storeImageIv = ButterKnife.findById(itemView, R.id.store_image_tv);
            // Copy of the entry's store fields, final so the click listener below can capture it;
            // that listener reads only its store id.
            final SubbranchInfoBean subbranchInfoBean =new SubbranchInfoBean();
            subbranchInfoBean.setStoreId(brandStoreModular.getStoreId());
            subbranchInfoBean.setCity(brandStoreModular.getCity());
            subbranchInfoBean.setAddress(brandStoreModular.getAddress());
            subbranchInfoBean.setTmallShopId(brandStoreModular.getTmallShopId());
            subbranchInfoBean.setBannerUrl(brandStoreModular.getBannerUrl());
            subbranchInfoBean.setDistance(brandStoreModular.getDistance());
            subbranchInfoBean.setMobilePhone(brandStoreModular.getTelephone());
            // Coordinates become strings by concatenation.
            subbranchInfoBean.setLat(""+brandStoreModular.getLat());
            subbranchInfoBean.setLng(""+brandStoreModular.getLng());
            subbranchInfoBean.setStoreName(brandStoreModular.getStoreName());
            storeImageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switches to the tapped store using its id parsed as an int; the cast needs
                    // mContext to be an Activity.
                    BusinessCommon.changeStore((Activity) mContext, BaseParser.parseInt(subbranchInfoBean.getStoreId()));
                }
            });
            if (!StringUtils.isEmpty(brandStoreModular.getStoreName())) {
                storeNameTv.setText(brandStoreModular.getStoreName());
            }
            if (!StringUtils.isEmpty(brandStoreModular.getDistance()+"")) {
                // The distance is parsed as a double and formatted by TextHandleCenter.
                storeDistanceTv.setText(TextHandleCenter.getDistanceText(BaseParser.parseDouble(brandStoreModular.getDistance())));
            }
            if (!StringUtils.isEmpty(brandStoreModular.getBannerUrl())) {
                WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(mContext, brandStoreModular.getBannerUrl(), 500), storeImageIv);
            }

            // Each card is 250 by 150 dp, but the margins are raw pixels because setMargins takes
            // pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(mContext, 250), DimensUtil.dpToPixels(mContext, 150));
            layoutParams.setMargins(10, 20, 10, 20);
            itemView.setLayoutParams(layoutParams);
            mContainerLl.addView(itemView);
        }
        bindEvent();
    }

    private void bindEvent() {
        // throttleFirst passes the first tap and drops any others within the next second, so a
        // double tap opens one screen.
        RxView.clicks(mModuleHeadRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens the list only when checkLoginState returns true for the activity
                        // found from mContext.
                        if (LoginedUtil.checkLoginState(BusinessCommon.scanForActivity(mContext))) {
                            ((BaseActivity)mContext).startActivity(new Intent(mContext, MoreSubbranchActivity.class), false);
                        }
                    }
                });
    }
}
