/*
 * Shows banner ads as a two-column grid inside a RecyclerView row. The constructor sets up the
 * grid once. Each setData builds a new GridBannerViewAdapter from the bean's list and module
 * height, and the adapter makes one clickable ImageView per ad. A click maps the ad into a
 * BaseModel and opens the ad detail screen.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

public class BannerByStyleFiveHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    @Bind(R.id.gridview)
    ExactlyGridView bannerGridView;

    public BannerByStyleFiveHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        mContext = itemView.getContext();
        // Layout settings are fixed here: two columns with 16dp converted to pixels between rows
        // and columns.
        bannerGridView.setGravity(Gravity.CENTER);
        bannerGridView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerGridView.setNumColumns(2);
        bannerGridView.setVerticalSpacing(DimensUtil.dpToPixels(mContext, 16));
        bannerGridView.setHorizontalSpacing(DimensUtil.dpToPixels(mContext, 16));
    }

    public void setData(final BaseDataBean<List<BannerAdBean>> bean) {
        List<BannerAdBean> list = bean.getData();
        // The style is always 4, so every cell takes half the display width.
        GridBannerViewAdapter adapter = new GridBannerViewAdapter(mContext, bean.getModularHeight(), 4);
        adapter.setModels(list);
        bannerGridView.setAdapter(adapter);
    }

    /**
     * Creates views for a grid of banner images sized from the display width and the module
     * height.
     */
    private static class GridBannerViewAdapter extends U1CityAdapter<BannerAdBean> {

        private Context context;
        private int height;
        private int modolarStyle;

        public GridBannerViewAdapter(Context context, int height, int modolarStyle) {
            super(context);
            this.context = context;
            this.height = height;
            this.modolarStyle = modolarStyle;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh ImageView is built on each call and convertView is ignored, so no cell views
            // are recycled.
            ImageView bannerView = new ImageView(context);
            bannerView.setBackgroundColor(Color.WHITE);
            bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bannerView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            final ViewGroup.LayoutParams lp = bannerView.getLayoutParams();
            // Styles 2 and 4 use half the display width and all others a third; on a 1080-pixel
            // display that is 540 or 360 pixels.
            if (modolarStyle == 2 || modolarStyle == 4)
                lp.width = DimensUtil.getDisplayWidth(context) / 2;
            else
                lp.width = DimensUtil.getDisplayWidth(context) / 3;
            // The height is computed by BannerFactory.calculateModeHeight from a 750 reference
            // width and the module height, so every cell in the grid gets the same height.
            lp.height = BannerFactory.calculateModeHeight(context, 750, height);
            bannerView.setLayoutParams(lp);
            bannerView.requestLayout();
            final BannerAdBean bannerAdBean = getModels().get(position);
            if (bannerAdBean != null) {
                String picUrl = PictureSpaceCenter.getHandledUrl(context, bannerAdBean.getBannerUrl(), 400);
                WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_banner, bannerView);
            }
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null bean skips image loading and its click does nothing.
                    if (bannerAdBean == null) return;
                    doBannerAdClickIntent(context, bannerAdBean);
                }
            });
            return bannerView;
        }

        /**
         * Same mapping as the eight-style holder, except that it sets no store id; the context
         * must be a BaseActivity.
         */
        public static void doBannerAdClickIntent(Context context, BannerAdBean bannerAdBean) {
            BaseModel baseModel = new BaseModel();
            baseModel.setContent(bannerAdBean.getContent());
            if (!StringUtils.isEmpty(bannerAdBean.getLinkId()) && bannerAdBean.getLinkId().contains("http")) {
                baseModel.setUrl(bannerAdBean.getLinkId());
            } else {
                baseModel.setLinkId(bannerAdBean.getLinkId());
            }
            baseModel.setId(bannerAdBean.getAdvertisementId());
            baseModel.setPrice(bannerAdBean.getPrice());
            baseModel.setTitle(bannerAdBean.getTitle());
            baseModel.setType(bannerAdBean.getAdvertisementType());
            baseModel.setPicUrl(bannerAdBean.getBannerUrl());
            UIHelper.startADDetail((BaseActivity) context, baseModel);
        }
    }
}
