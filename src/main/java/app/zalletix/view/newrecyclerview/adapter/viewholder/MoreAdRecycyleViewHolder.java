/*
 * Shows a horizontally scrolling row of banner ads. The constructor binds the RecyclerView and
 * stores the Activity found for the item's context. Each call to initRecycle installs a horizontal
 * LinearLayoutManager and a new inner adapter over the bean's list. The adapter sizes each image
 * from the banner height and the ad's own width, shows a trailing spacer only after the last ad,
 * and sends taps to doBannerAdClickIntent. That method copies the ad into a BaseModel and opens
 * the ad detail screen.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;

import java.util.List;

/**
 * @desc 多广告的横向滑动广告位
 */

public class MoreAdRecycyleViewHolder {
    @Bind(R.id.recycle_view)
    RecyclerView mRecyclerView;

    private DisplayImageOptions displayImageOptions;
    private Context mContext;

    public MoreAdRecycyleViewHolder(View itemView) {
        displayImageOptions = SimpleImageOption.create(R.drawable.list_loading_banner);
        ButterKnife.bind(this, itemView);
        // mContext is later used for layout sizing and cast to BaseActivity when an ad is tapped.
        mContext = BusinessCommon.scanForActivity(itemView.getContext());
    }

    /**
     * The layout manager and adapter are replaced on every call, so binding another list discards
     * the previous adapter.
     */
    public void initRecycle(BaseDataBean<List<BannerAdBean>> bean, int width, int bannerHeight) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(new RecycleAdViewAdapter(bean.getData(), width, bannerHeight));

    }

    private class RecycleAdViewAdapter extends RecyclerView.Adapter {
        private List<BannerAdBean> list;
        private int bannerWidth;
        private int bannerHeight;

        public RecycleAdViewAdapter(List<BannerAdBean> list, int bannerWidth, int bannerHeight) {
            this.list = list;
            this.bannerWidth = bannerWidth;
            this.bannerHeight = bannerHeight;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Items are inflated with the application context and no parent, so the root layout
            // params from the XML are not applied.
            View view = LayoutInflater.from(App.getContext()).inflate(R.layout.item_banner_recycle, null);
            return new BannerRecycleViewHolder(view);
        }

        //如果是最后一个，right view 显示， 其他不显示
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            BannerRecycleViewHolder viewHolder = (BannerRecycleViewHolder) holder;
            // With 3 ads, only position 2 shows the right view, which gives the row trailing space
            // after the last banner.
            if (position == list.size() - 1) {
                viewHolder.rightView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rightView.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams lp = viewHolder.imageView.getLayoutParams();
            //设置高度
            lp.height = BannerFactory.calculateModeHeight(mContext, 750, bannerHeight);
            //设置宽度
            lp.width = list.get(position).getAdvertisementWidth() * lp.height / bannerHeight;
            final BannerAdBean adBean = list.get(position);


            if (adBean != null) {
                ImageLoader.getInstance().displayImage(adBean.getBannerUrl(), ((BannerRecycleViewHolder) holder).imageView, displayImageOptions);
            }
            // The listener captures the ad bound at this position, so a tap opens that ad's
            // detail.
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doBannerAdClickIntent(mContext, adBean);
                }
            });


        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class BannerRecycleViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private View rightView;

            public BannerRecycleViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.item_banner_recycle_iv);
                rightView = itemView.findViewById(R.id.right_view);
            }
        }
    }

    /**
     * A link id containing "http" is sent as the model's URL; any other link id, including an
     * empty one, goes into the link id field. The context must be a BaseActivity.
     */
    public static void doBannerAdClickIntent(Context context, BannerAdBean bannerAdBean) {
        BaseModel baseModel = new BaseModel();
        baseModel.setContent(bannerAdBean.getContent());
        //如果包含http 加到Url中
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
        baseModel.setStoreId(bannerAdBean.getStoreId());
        //跳转广告详情
        UIHelper.startADDetail((BaseActivity) context, baseModel);
    }

}
