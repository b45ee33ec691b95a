/*
 * Shows a homepage advertisement module as a row of three images, each opening its own ad's detail
 * screen when tapped. getItemView inflates the layout once, gives the root full width and wrapping
 * height, and attaches one shared click listener to all three images. setModel relies on those
 * views. It stores each of the first three items as its image's tag, then sizes and loads the
 * images. The listener later reads the tapped image's tag to build the BaseModel passed to
 * UIHelper.startADDetail.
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
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.tradingAreaModel.AdervertisementModel;
import app.zalletix.view.homepage.tradingAreaModel.BannerAdModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.utils.imageUtils.SimpleImageOption;

import java.util.List;

/**
 * 
 *描述:首页的广告之三图模式
 */
public class AdvertisementThreeImageDynamicView implements IDynamicRecyleItemView {
    private LinearLayout mView;
    private Context mContext;
    private DisplayImageOptions mOptions = SimpleImageOption.create(R.drawable.ic_default_rectangle);
    private ImageView mFirstImageView,mSecondImageView,mThirdImageView;

    public AdvertisementThreeImageDynamicView(Context context) {
        mContext = context;
    }

    @Override
    public View getItemView() {
        if(mView == null){
            mView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.advertisement_style3_layout,null);
            // Inflating with a null parent leaves the root without layout params, so they are
            // created here; the else branch covers a root that already has some.
            ViewGroup.LayoutParams lp = mView.getLayoutParams();
            if(lp == null){
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                mView.setLayoutParams(lp);
            }else{
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            mView.requestLayout();
            mFirstImageView = (ImageView) mView.findViewById(R.id.mFirstImage);
            mSecondImageView = (ImageView)  mView.findViewById(R.id.mSecondImage);
            mThirdImageView = (ImageView) mView.findViewById(R.id.mThirdImage);

            mFirstImageView.setOnClickListener(mClickListener);
            mSecondImageView.setOnClickListener(mClickListener);
            mThirdImageView.setOnClickListener(mClickListener);
        }
        return mView;
    }
    /**
     * -1 means nothing is bound yet; the guard below rebinds only for a new position or when
     * isFresh is set.
     */
    private int mCurrentPosition = -1;
    @Override
    public void setModel(TradingAreaBaseModel model,int position, boolean isFresh) {
        if(mCurrentPosition != position || isFresh) {
            mCurrentPosition = position;
            AdervertisementModel myModel = (AdervertisementModel)model;
            List<BannerAdModel> list = myModel.getInnerModelList();
            // The list needs at least three items, since indices 0 to 2 are read
            // below.
            if(list != null && list.size() >= 3){
                mView.setVisibility(View.VISIBLE);
                // All three images get the same height: the module height scaled by screen width
                // over 750. For example, 150 on a 1080-pixel screen gives 150 * 1080 / 750 = 216.
                // An image with null layout params keeps the height its layout gave it.
                int height = calculateModeHeight(750,model.getModularHeight());
                ViewGroup.LayoutParams lp = mFirstImageView.getLayoutParams();
                if(lp != null){
                    lp.height = height;
                }
                lp = mSecondImageView.getLayoutParams();
                if(lp != null){
                    lp.height = height;
                }
                lp = mThirdImageView.getLayoutParams();
                if(lp != null){
                    lp.height = height;
                }
                mView.requestLayout();
                // Tags carry the item each image shows, which lets the single shared listener tell
                // which ad was tapped.
                mFirstImageView.setTag(list.get(0));
                mSecondImageView.setTag(list.get(1));
                mThirdImageView.setTag(list.get(2));

                // Each URL goes through ImageTools.appendImageParams with 400, half the value the
                // single-image view passes.
                String picUrl1 = ImageTools.appendImageParams(list.get(0).getBannerUrl(),400);
                String picUrl2 = ImageTools.appendImageParams(list.get(1).getBannerUrl(),400);
                String picUrl3 = ImageTools.appendImageParams(list.get(2).getBannerUrl(),400);
                ImageLoader.getInstance().displayImage(picUrl1, mFirstImageView, mOptions);
                ImageLoader.getInstance().displayImage(picUrl2, mSecondImageView, mOptions);
                ImageLoader.getInstance().displayImage(picUrl3, mThirdImageView, mOptions);
            }else{
                // A module with fewer than three items collapses so it takes no space in the list.
                mView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * One listener serves all three images and reads the item from the clicked view's tag, so an
     * image not yet bound (null tag) ignores taps. mContext has to be a BaseActivity for the cast
     * below.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BannerAdModel model = (BannerAdModel)view.getTag();
            if(model != null){
                BaseModel baseModel = new BaseModel();
                baseModel.setContent(model.getContent());
                // A link containing "http" is passed on as the URL. Otherwise it is passed as the
                // link id, with an empty value or the text "null" replaced by "0".
                if(!StringUtils.isEmpty(model.getLinkId())&&model.getLinkId().contains("http")){
                    baseModel.setUrl(model.getLinkId());
                }else{
                    String id = model.getLinkId();
                    if (TextUtils.isEmpty(id) || id.equals("null")){
                        id = "0";
                    }
                    baseModel.setLinkId(id);
                }
                baseModel.setId(model.getAdvertisementId());
                baseModel.setPrice(model.getPrice());
                baseModel.setTitle(model.getTitle());
                baseModel.setType(model.getAdvertisementType());
                baseModel.setPicUrl(model.getBannerUrl());
                baseModel.setStoreId(model.getStoreId());
                UIHelper.startADDetail((BaseActivity)mContext,baseModel);
            }
        }
    };
    /**
     * Returns h * screenWidth / w with integer division, keeping a w-to-h ratio at the screen's
     * width.
     */
    private int calculateModeHeight(int w,int h){
        int rw = DimensUtil.getDisplayWidth(mContext);
        int height = h * rw / w;
        return height;
    }

}
