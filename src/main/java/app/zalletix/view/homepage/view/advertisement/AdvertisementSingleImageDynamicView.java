/*
 * Shows a homepage advertisement module as one full-width image that opens the ad's detail screen
 * when tapped. getItemView inflates the layout once and posts a task that sets the root width to
 * the screen width. setModel needs getItemView to have run first. It reads the module's first
 * item, sizes the image from the module height, loads the picture and installs a click listener
 * bound to that item.
 */
package app.zalletix.view.homepage.view.advertisement;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.utils.ImageTools;
import app.zalletix.view.MainActivity;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.tradingAreaModel.AdervertisementModel;
import app.zalletix.view.homepage.tradingAreaModel.BannerAdModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.utils.ScreenUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.utils.imageUtils.SimpleImageOption;

/**
 *
 * 背景说明: 首页广告之单图
 */
public class AdvertisementSingleImageDynamicView implements IDynamicRecyleItemView {
    private LinearLayout mView;
    private Context mContext;
    private DisplayImageOptions mOptions = SimpleImageOption.create(R.drawable.ic_default_rectangle);
    private ImageView mSingleImageView;
    public AdvertisementSingleImageDynamicView(Context context) {
        mContext = context;
    }

    @Override
    public View getItemView() {
        if(mView == null){
            mView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.advertisement_style0_layout,null);
            mSingleImageView = (ImageView) mView.findViewById(R.id.mSingleImage);
            // Posted to run after the current work on the UI thread. Layout params are created
            // when missing, as they are for a root inflated with a null parent.
            mView.post(new Runnable() {
                @Override
                public void run() {
                    ScreenUtil.getInstance().init(mContext);
                    int screenWidth = ScreenUtil.getInstance().getScreenWidth();
                    if (mView.getLayoutParams() == null) {
                        mView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.FILL_PARENT));
                    } else {
                        mView.getLayoutParams().width = screenWidth;
                    }
                    mView.requestLayout();
                }
            });

        }
        return mView;
    }

    /**
     * Starts at -1 so the first bind always runs; later calls for the same position are skipped
     * unless isFresh is true.
     */
    private int mCurrentPosition = -1;
    @Override
    public void setModel(TradingAreaBaseModel model,int position,boolean isFresh) {
        if(mCurrentPosition != position || isFresh) {
            mCurrentPosition = position;
            AdervertisementModel myModel = (AdervertisementModel)model;
            final BannerAdModel adModel = myModel.getInnerModelList().get(0);
            model.getModularHeight();
            // Height is the module height scaled by screen width over 750. For example, 200 on a
            // 1080-pixel screen gives 200 * 1080 / 750 = 288.
            int height = calculateModeHeight(750,model.getModularHeight());
            ViewGroup.LayoutParams lp = mSingleImageView.getLayoutParams();
            if(lp != null){
                lp.height = height;
            }
            mSingleImageView.requestLayout();
            // The banner URL is passed through ImageTools.appendImageParams with 800 before
            // loading.
            String picUrlStr = ImageTools.appendImageParams(adModel.getBannerUrl(), 800);
            ImageLoader.getInstance().displayImage(picUrlStr, mSingleImageView, mOptions);

            // A new listener is set on each bind and captures that bind's item, so a tap opens the
            // item last shown.
            mSingleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseModel baseModel = new BaseModel();
                    baseModel.setContent(adModel.getContent());
                    // A link containing "http" becomes the URL. Otherwise the link id is used,
                    // with an empty value or the text "null" turned into "0".
                    if(!StringUtils.isEmpty(adModel.getLinkId())&&adModel.getLinkId().contains("http")){
                        baseModel.setUrl(adModel.getLinkId());
                    }else{
                        String id = adModel.getLinkId();
                        if (TextUtils.isEmpty(id) || id.equals("null")){
                            id = "0";
                        }
                        baseModel.setLinkId(id);
                    }
                    baseModel.setId(adModel.getAdvertisementId());
                    baseModel.setPrice(adModel.getPrice());
                    baseModel.setTitle(adModel.getTitle());
                    baseModel.setType(adModel.getAdvertisementType());
                    baseModel.setPicUrl(adModel.getBannerUrl());
                    baseModel.setStoreId(adModel.getStoreId());
                    // mContext is cast to MainActivity here, so this view has to be created with
                    // that activity as its context.
                    UIHelper.startADDetail((MainActivity)mContext,baseModel);
                }
            });
        }
    }
    private int calculateModeHeight(int w,int h){
        int rw = DimensUtil.getDisplayWidth(mContext);
        int height = h * rw / w;
        return height;
    }
}
