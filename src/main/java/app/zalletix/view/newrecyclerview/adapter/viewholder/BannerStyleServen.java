/*
 * Shows one banner ad across the top and the remaining ads in a horizontal RecyclerView below it.
 * setData fills an existing BaseViewHolder, and setData2 inflates the given layout and fills it
 * the same way. RecycleAdViewAdapter sizes each ad image from its advertisement width and the
 * module height. The outer mContext field is set by each setData call and is read later by the
 * adapter when views are bound and clicked.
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
import app.zalletix.core.App;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;

import java.util.List;

public class BannerStyleServen {
    private Context mContext;

    /**
     * Needs at least one item: item 0 goes to the top image through Glide, and the subList view of
     * items 1 onward goes to the bottom list.
     */
    public void setData(BaseViewHolder holder, BaseDataBean<List<BannerAdBean>> item,
                        Context mContext) {
        this.mContext = mContext;

        Glide.with(mContext).load(item.getData().get(0).getBannerUrl()).crossFade().into((ImageView) holder.getView(R.id.banner_top_iv));
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.banner_bottom_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new RecycleAdViewAdapter(item.getData().subList(1, item.getData().size()), item.getModularWidth(), item.getModularHeight()));
    }

    /**
     * Any exception during inflation or binding is caught and dropped.
     */
    public void setData2(int layoutId, BaseDataBean<List<BannerAdBean>> item,
                         Context mContext) {
        this.mContext = mContext;
        try {
            View view = LayoutInflater.from(mContext).inflate(layoutId,null);

            Glide.with(mContext).load(item.getData().get(0).getBannerUrl()).crossFade().into((ImageView) view.findViewById(R.id.banner_top_iv));
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.banner_bottom_rv);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(new RecycleAdViewAdapter(item.getData().subList(1, item.getData().size()), item.getModularWidth(), item.getModularHeight()));
        } catch (Exception e) {

        }
    }

    /**
     * Binds a list of ads to image views of equal height whose widths follow each ad's own width.
     */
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
            // Inflates with the application context and no parent, so the item layout's own layout
            // params do not apply here.
            View view = LayoutInflater.from(App.getContext()).inflate(R.layout.item_banner_recycle, null);
            return new BannerRecycleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            BannerRecycleViewHolder viewHolder = (BannerRecycleViewHolder) holder;
            // Only the last item shows right_view, so spacing appears after the final ad.
            if (position == list.size() - 1) {
                viewHolder.rightView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rightView.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams lp = viewHolder.imageView.getLayoutParams();
            lp.height = BannerFactory.calculateModeHeight(mContext, 750, bannerHeight);
            // Width keeps the ad's ratio: an advertisement width of 300 with bannerHeight 200 and
            // a scaled height of 150 gives 300 * 150 / 200 = 225; bannerHeight must be nonzero.
            lp.width = list.get(position).getAdvertisementWidth() * lp.height / bannerHeight;
            final BannerAdBean adBean = list.get(position);
            if (adBean != null)
                WelreVioImageLoader.getInstance().loadImage(adBean.getBannerUrl(), R.drawable.list_loading_goods2, viewHolder.imageView);
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the outer mContext, which holds whichever context the most recent
                    // setData call passed in.
                    BannerFactory.doBannerAdClickIntent(mContext, adBean);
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
}
