/*
 * Holds the header views (icon, title, more link, head layout) and a ViewPager with a line
 * indicator for a promotion carousel module, bound by ID from the item view passed to the
 * constructor.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.viewpagerindicator.LinePageIndicator;

public class PromotionWithSinglePicCarouselViewHolder {
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.module_head_rl)
    LinearLayout mModuleHeadRl;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.indicator)
    LinePageIndicator mIndicator;

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The context and inflater are taken from the item view, so both belong to that view's
     * context. The annotated view fields stay null until ButterKnife.bind returns.
     */
    public PromotionWithSinglePicCarouselViewHolder(View itemView) {
        this.mContext = itemView.getContext();
        mInflater = LayoutInflater.from(mContext);
        ButterKnife.bind(this, itemView);
    }

    public void setData(BaseDataBean<PromotionpBean> data) {

    }
    
    
}
