/*
 * Shows a row of two or three banner images, loads each URL into its slot and opens the matching
 * ad when a slot is tapped. The constructor looks up three fixed image views and registers itself
 * as their click listener. setData then pads the bean's list to the requested size, sizes and
 * fills each slot, and onClick maps the tapped view's id to the list entry at the same index.
 * Clicks do nothing until setData has stored a non-null list.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.customizedView.SkipToAd;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;

import java.util.List;

public class DivideImageHolder implements View.OnClickListener{
    /**
     * Slots in display order; slot i shows list entry i, and a click on slot i opens that same
     * entry.
     */
    private ImageView[] imageViews=new ImageView[3];
    private List<BannerAdBean> mList;
    private DisplayImageOptions displayImageOptions= SimpleImageOption.create(R.drawable.list_loading_goods2);
    private Context mContext;
    public DivideImageHolder(Context context, View itemView) {
        mContext=context;
        imageViews[0]= (ImageView) itemView.findViewById(R.id.one_img);
        imageViews[1]= (ImageView) itemView.findViewById(R.id.two_img);
        imageViews[2]=(ImageView)itemView.findViewById(R.id.three_img);
        for (int i=0;i<imageViews.length;i++){
            imageViews[i].setOnClickListener(this);
        }
    }

    public void setData(BaseDataBean<List<BannerAdBean>> bean, int size){
        mList= bean.getData();

        //不足size个时用空白项补齐
        while (mList!=null&&mList.size()<size){
            BannerAdBean blankItem=new BannerAdBean();
            blankItem.setBannerUrl("");
            mList.add(blankItem);
        }
        // With size 2 the third slot is removed from the layout (GONE); any other size shows it.
        if (size==2){
            imageViews[2].setVisibility(View.GONE);
        }else {
            imageViews[2].setVisibility(View.VISIBLE);
        }

        if(mList!=null&&mList.size()>0){
            for (int i=0;i<mList.size();i++){
                // Entries beyond size are skipped, so only the first size slots are touched.
                if (i<=size-1){
                    final ImageView iv=imageViews[i];
                    if (!StringUtils.isEmpty(mList.get(i).getBannerUrl())){
                        ViewGroup.LayoutParams lp=iv.getLayoutParams();
                        // BannerFactory computes the height from a 750 reference width and the
                        // bean's modular height, and every filled slot gets that same height.
                        lp.height= BannerFactory.calculateModeHeight(mContext,750,bean.getModularHeight());
                        iv.setVisibility(View.VISIBLE);
                        iv.setLayoutParams(lp);
                        iv.requestLayout();
                        final String url=mList.get(i).getBannerUrl();
                        // The image load is posted to the view's queue, so it runs on the UI
                        // thread after this method returns.
                        iv.post(new Runnable() {
                            @Override
                            public void run() {
                                ImageLoader.getInstance().displayImage(url,iv,displayImageOptions);
                            }
                        });

                    }else {
                        // A slot whose URL is empty, padding included, stays in the layout but is
                        // made INVISIBLE.
                        iv.setVisibility(View.INVISIBLE);
                    }
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        if(mList!=null){
            // Each id maps to the fixed index of its slot; padding makes sure those indexes exist
            // up to size.
            switch (v.getId()){
                case R.id.one_img:
                    SkipToAd.doBannerAdClickIntent(mContext,mList.get(0));
                    break;
                case R.id.two_img:
                    SkipToAd.doBannerAdClickIntent(mContext,mList.get(1));
                    break;
                case R.id.three_img:
                    SkipToAd.doBannerAdClickIntent(mContext,mList.get(2));
                    break;
            }
        }
    }
}
