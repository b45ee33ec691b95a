/*
 * Shows one module as a title row above a horizontally scrolling strip of store news cards. The
 * constructor binds the annotated fields from the row's view and keeps its Context and
 * LayoutInflater. setData then rebuilds the strip from the InfoBean inside the BaseDataBean,
 * inflating one card for each entry in the module's data list. Tapping a card's image opens the
 * article detail for that entry with the current store id.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;

public class StoreNesWithSmallTitleViewHolder {
    @Bind(R.id.module_head_rl)
    LinearLayout mModuleHeadRl;
    @Bind(R.id.module_title_tv)
    TextView module_title_tv;
    @Bind(R.id.module_more_tv)
    TextView module_more_tv;
    @Bind(R.id.container_ll)
    LinearLayout mContainerLl;
    @Bind(R.id.multitude_pic_hsv)
    HorizontalScrollView mMultitudePicHsv;
    private LayoutInflater mInflater;
    private Context mContext;
    private InfoBean bean;

    public StoreNesWithSmallTitleViewHolder(View itemView) {
        mContext = itemView.getContext();
        mInflater = LayoutInflater.from(mContext);
        ButterKnife.bind(this, itemView);
    }

    public void setData(BaseDataBean<InfoBean> infoBean) {
        bean = infoBean.getData();
        // The strip is emptied first, so binding the holder again replaces the previous module's
        // cards instead of adding to them.
        mContainerLl.removeAllViews();
        mModuleHeadRl.setVisibility(View.VISIBLE);
        module_title_tv.setVisibility(View.VISIBLE);
        module_title_tv.setText(bean.getModularTitle()+"");
        module_more_tv.setVisibility(View.GONE);
        mMultitudePicHsv.setVisibility(View.VISIBLE);
        for (int i = 0; i < bean.getModularDataList().size(); i++) {
            // The card is inflated with a null parent, so the XML root's layout attributes are not
            // applied; its layout params are set explicitly below before it is added.
            RelativeLayout storeNewView = (RelativeLayout) mInflater.inflate(R.layout.item_found_all_store, null);
            // Declared final so the click listener below captures this entry rather than the loop
            // index.
            final InfoItemBean storeNews = bean.getModularDataList().get(i);
            TextView storeNameTv = (TextView) ButterKnife.findById(storeNewView, R.id.store_name_tv);
            TextView storeDistanceTv = (TextView) ButterKnife.findById(storeNewView, R.id.store_distance_tv);
            ImageView storeImageIv = (ImageView) ButterKnife.findById(storeNewView, R.id.store_image_tv);
            storeImageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelper.startArticleDetail(mContext, storeNews.getItemWikipediaId(), SysHelper.getCurrentStoreId(mContext));
                }
            });

            if (!StringUtils.isEmpty(storeNews.getTitle())) {
                storeNameTv.setText(storeNews.getTitle());
            }
            if (!StringUtils.isEmpty(storeNews.getCreated())) {
                // The created value is shown followed by a fixed suffix; an empty value leaves the
                // text as inflated.
                storeDistanceTv.setText(storeNews.getCreated() + "发布");
            }
            if (!StringUtils.isEmpty(storeNews.getPicUrl())) {
                WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl( mContext,storeNews.getPicUrl(),500),storeImageIv);
            }
            // Each card is 250 by 150 dp converted to pixels. With three entries the container
            // holds 750 dp of cards plus 60 px of side margins, because setMargins takes raw pixel
            // values.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    DimensUtil.dpToPixels(mContext, 250), DimensUtil.dpToPixels(mContext, 150));
            lp.setMargins(10, 20, 10, 20);
            storeNewView.setLayoutParams(lp);
            mContainerLl.addView(storeNewView);
        }

    }
}
