/*
 * Shows a bean's banner images as a swipeable pager. The holder finds the pager in the item view,
 * fixes its height and attaches one adapter, and setData passes each bean on to that adapter. The
 * adapter turns every banner URL into an ImageView that Glide loads with center crop. It then adds
 * those views to the pager container and removes them as the pager asks.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.view.newrecyclerview.bean.AdBean;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerHolder {
    public ViewPager pager;
    UPagerAdapter adapter;
    private BaseDataBean<AdBean> data;

    public ViewPagerHolder(View itemView) {
        pager = (ViewPager) itemView.findViewById(R.id.pager);
        // Width fills the parent; height is a fixed 400 raw pixels, since LayoutParams takes
        // pixels rather than dp.
        pager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));
        adapter = new UPagerAdapter(itemView.getContext());
        pager.setAdapter(adapter);

    }

    public void setData(BaseDataBean<AdBean> data) {
        this.data = data;
        adapter.setData(data);
    }


    class UPagerAdapter extends PagerAdapter {

        private List<View> pageViews;
        private Context context;

        public UPagerAdapter(BaseDataBean<AdBean> mData, Context context) {
            this.context = context;
            setData(mData);
        }

        public UPagerAdapter(Context context) {
            this.context = context;
        }

        /**
         * A fresh page list is built on every call, so mData, its payload and its banner URL list
         * must be non-null. After notifyDataSetChanged, getItemPosition returns POSITION_NONE for
         * the old views, so the pager rebuilds its pages.
         */
        public void setData(BaseDataBean<AdBean> mData) {
            pageViews = new ArrayList<>();
            for (String url : mData.getData().getBannerUrl()) {
                ImageView imageView = new ImageView(context);
                Glide.with(context).load(url).centerCrop().into(imageView);
                pageViews.add(imageView);
            }
            notifyDataSetChanged();

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key is the view itself, because instantiateItem returns that same view.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // Gives zero before the first setData, when no list exists yet.
            return pageViews != null ? pageViews.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages not in the current list are dropped so the pager re-creates them.
            int index = pageViews != null ? pageViews.indexOf(object) : -1;
            return index >= 0 ? index : POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }
}
