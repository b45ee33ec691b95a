/*
 * Shows the first banner of a module's banner list as one full-width image in a RecyclerView row,
 * sized from the module height, and opens that banner's target on tap. The row hides itself when
 * the list is null or empty.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.customizedView.SkipToAd;
import app.zalletix.view.newrecyclerview.adapter.listener.SingleViewClick;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;

import java.util.List;

/**
 * 单图 广告位
 */
public class SingleImageHolder  extends RecyclerView.ViewHolder{
    BaseDataBean<List<BannerAdBean>> mBean;
    ImageView img;
    SingleViewClick listener;
    /**
     * Placeholder options used for every displayImage call from this holder.
     */
    DisplayImageOptions displayImageOptions = SimpleImageOption.create(R.drawable.list_loading_banner);
    public SingleImageHolder(View itemView, SingleViewClick clickListener) {
        super(itemView);
        listener = clickListener;
        img = (ImageView) itemView.findViewById(R.id.img);
        // The image starts with no click handler; setPosition installs one only for rows that have
        // a banner.
        img.setOnClickListener(null);
    }

   /**
    * For a null or empty list, the row is set to GONE and returns before any other state changes.
    */
   public void setPosition(final Context context, BaseDataBean<List<BannerAdBean>> bean, final int position){
       if(bean.getData()==null||bean.getData() == null||bean.getData().size()==0){
           itemView.setVisibility(View.GONE);
           return;
       }
       itemView.setVisibility(View.VISIBLE);
       mBean = bean;
       img.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The tap is ignored unless the bean's own position equals the position passed to
               // setPosition. Only the first banner in the list is opened.
               if(mBean==null||mBean.getData() == null||mBean.getData().size()==0||mBean.getPosition()!=position){
                   return;
               }
               SkipToAd.doBannerAdClickIntent(context,mBean.getData().get(0));
           }
       });
       ViewGroup.LayoutParams lp = img.getLayoutParams();
       int mDisplayWidth = DimensUtil.getDisplayWidth(context);
       // The width is the display width, and the height comes from BannerFactory using 750 and the
       // module height. The image box is sized before the picture loads, so the row does not
       // change size when the picture arrives.
       int mDisplayHeight = BannerFactory.calculateModeHeight(context, 750, bean.getModularHeight());
       lp.width = mDisplayWidth;
       lp.height = mDisplayHeight;
       img.setLayoutParams(lp);
       img.requestLayout();
       // Only the first banner is shown, and its URL is passed through PictureSpaceCenter with 800
       // before loading.
       String handledUrl = PictureSpaceCenter.getHandledUrl(context,bean.getData().get(0).getBannerUrl(), 800);
       ImageLoader.getInstance().displayImage(handledUrl, img, displayImageOptions);
   }
    private void setPosition(Context context, BaseDataBean<BannerAdBean> bean, int position, boolean isMore) {
        img.setTag(R.id.indexTag, position);
        ViewGroup.LayoutParams lp = img.getLayoutParams();
        int mDisplayWidth = DimensUtil.getDisplayWidth(context);
        int mDisplayHeight = BannerFactory.calculateModeHeight(context, 750, bean.getModularHeight());
        lp.width = mDisplayWidth;
        lp.height = mDisplayHeight;
        img.setLayoutParams(lp);
        img.requestLayout();
        if (bean.getData().getBannerUrl().isEmpty()) return;
        String handledUrl = PictureSpaceCenter.getHandledUrl(context,bean.getData().getBannerUrl(), 800);
        Glide.with(context).load(handledUrl).fitCenter().into(img);
    }

}
