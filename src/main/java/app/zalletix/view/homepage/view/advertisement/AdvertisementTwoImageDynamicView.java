/*
 * Shows a homepage advertisement module as two side-by-side images, each opening its own ad's
 * detail screen when tapped. getItemView inflates the layout once, sets the root to full width and
 * wrapping height, and gives both images the same click listener. setModel must follow
 * getItemView. It tags each image with one of the first two items, gives both the same scaled
 * height and loads their pictures. A tap reads the tag back to build the BaseModel handed to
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
 *描述:首页的广告两图模式
 */
public class AdvertisementTwoImageDynamicView implements IDynamicRecyleItemView {
    private LinearLayout mView;
    private Context mContext;
    private DisplayImageOptions mOptions = SimpleImageOption.create(R.drawable.ic_default_rectangle);
    private ImageView mFirstImageView,mSecondImageView;

    public AdvertisementTwoImageDynamicView(Context context) {
        mContext = context;
    }

    @Override
    public View getItemView() {
        if(mView == null){
            mView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.advertisement_style2_layout,null);
            // A root inflated with a null parent has no layout params, so new ones are made;
            // existing ones are overwritten with the same sizes.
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
            mFirstImageView.setOnClickListener(mClickListener);
            mSecondImageView.setOnClickListener(mClickListener);
        }
        return mView;
    }

    private boolean outFresh = true,innerFresh = true;
    /**
     * Starts at -1 so the first bind always happens; a repeat for the same position only rebinds
     * when isFresh is true.
     */
    private int mCurrentPosition = -1;
    @Override
    public void setModel(TradingAreaBaseModel model,int position,boolean isFresh) {
        if(mCurrentPosition != position || isFresh) {
            mCurrentPosition = position;
            AdervertisementModel myModel = (AdervertisementModel)model;
            List<BannerAdModel> list = myModel.getInnerModelList();
            // The list needs at least two items, since indices 0 and 1 are read
            // below.
            if(list != null && list.size() >= 2){
                mView.setVisibility(View.VISIBLE);
                // Both images share one height, the module height times screen width over 750. For
                // example, 250 on a 1080-pixel screen gives 250 * 1080 / 750 = 360. An image whose
                // layout params are null is left at its layout height.
                int height = calculateModeHeight(750,model.getModularHeight());
                ViewGroup.LayoutParams lp = mFirstImageView.getLayoutParams();
                if(lp != null){
                    lp.height = height;
                }
                lp = mSecondImageView.getLayoutParams();
                if(lp != null){
                    lp.height = height;
                }
                mView.requestLayout();
                // The tag is what the click listener reads, so it must be set on each bind to keep
                // taps matched to the shown item.
                mFirstImageView.setTag(list.get(0));
                mSecondImageView.setTag(list.get(1));

                // Both URLs go through ImageTools.appendImageParams with 400, as in the
                // three-image view.
                String picUrl1 = ImageTools.appendImageParams(list.get(0).getBannerUrl(),400);
                String picUrl2 = ImageTools.appendImageParams(list.get(1).getBannerUrl(),400);
                ImageLoader.getInstance().displayImage(picUrl1, mFirstImageView, mOptions);
                ImageLoader.getInstance().displayImage(picUrl2, mSecondImageView, mOptions);
            }else{
                // A module with fewer than two items collapses so it takes no space in the list.
                mView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Shared by both images; the ad comes from the clicked view's tag, and a view with no tag yet
     * does nothing on tap. The cast below needs mContext to be a BaseActivity.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BannerAdModel model = (BannerAdModel)view.getTag();
            if(model != null){
                BaseModel baseModel = new BaseModel();
                baseModel.setContent(model.getContent());
                // A link containing "http" goes out as the URL. Anything else goes out as the link
                // id, with an empty value or the text "null" mapped to "0".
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
     * Returns h * screenWidth / w using integer division, so a w-by-h box keeps its proportions at
     * full screen width.
     */
    private int calculateModeHeight(int w,int h){
        int rw = DimensUtil.getDisplayWidth(mContext);
        int height = h * rw / w;
        return height;
    }
}
