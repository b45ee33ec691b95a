/*
 * Builds the brand part of a goods category page in a RecyclerView: a header leading to all
 * brands, one row per brand class holding a four-column grid of brand logos, and a footer.
 * setBrandRecyclerView must run before setData, because it creates the GoodsBrandAdapter and the
 * WrapAdapter that setData uses. Each setData call either appends a page of brand classes or
 * replaces the ones held. Taps on the header or on a brand cell post the one shared
 * BrandMessageEvent to EventBus, with state 0 for the header and state 1 plus the tapped brand for
 * a cell.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productList.GoodsClassBrandBean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分类下品牌的views
 */
public class GoodsBrandView {
    private Context context;
    /**
     * Starts as true; setShowBrandName turns it off for any value that does not parse to 1. It
     * controls the name labels and the grid spacing.
     */
    private boolean isShowBrandName = true;
    private RecyclerView recyclerView;
    private View headerView,footerCommentV;
    private View footerAllView;
    /**
     * A single event object is reused for every click, and each click overwrites its state, plus
     * its brand when a cell is clicked.
     */
    private final BrandMessageEvent event;

    public GoodsBrandView(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        event=new BrandMessageEvent();
        initHeaderView();
        initFooter();
    }
    public void setShowBrandName(String isShowBrandName) {
        this.isShowBrandName = BaseParser.parseInt(isShowBrandName) == 1;
    }

    private void initFooter() {
        footerAllView = LayoutInflater.from(context).inflate(R.layout.footer_goods_layout, null);
        footerAllView.setBackgroundColor(Color.parseColor("#f8f8f8"));
        // Comment footer that setData shows only once enough classes are loaded.
        footerCommentV=footerAllView.findViewById(R.id.goods_footer_comment);
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.head_goods_category, null);
        View brandRl = headerView.findViewById(R.id.fragment_goods_new_all_brand_rl);
        // The header's all-brands row shares clickListener with the grid cells.
        brandRl.setOnClickListener(clickListener);
    }

    private WrapAdapter wrapAdapter;
    private GoodsBrandAdapter adapter;

    public void setBrandRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapters are created once and then reused, so calling this again keeps the loaded
        // data and adds the header and footer only once.
        if (adapter == null) {
            adapter = new GoodsBrandAdapter();
        }
        if (wrapAdapter == null) {
            wrapAdapter = new WrapAdapter(adapter);
            wrapAdapter.addHeaderView(headerView);
            wrapAdapter.addFooterView(footerAllView);
        }
        recyclerView.setAdapter(wrapAdapter);
    }

    public void setData(List<GoodsClassBrandBean.GoodsBrandBean> brandClassList,boolean isDown,int totalPage) {
        adapter.setData(brandClassList, isDown);
        int itemCount = adapter.getItemCount();
        // Shows the footer comment when the number of brand classes held reaches totalPage and is
        // not zero. For example, with totalPage 3, three classes show it, while two classes or
        // none hide it.
        if (itemCount>= totalPage&&itemCount>0){
            footerCommentV.setVisibility(View.VISIBLE);
        }else{
            footerCommentV.setVisibility(View.GONE);
        }

    }

    class GoodsBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<GoodsClassBrandBean.GoodsBrandBean> brandList = new ArrayList<>();

        public GoodsBrandAdapter() {}

        public void setData(List<GoodsClassBrandBean.GoodsBrandBean> brandClassList, boolean isDown) {
            // When isDown is set, the new classes are appended after the ones held; otherwise they
            // replace them.
            if (isDown) {
                brandList.addAll(brandClassList);
            } else {
                if (brandList.size() > 0) {
                    brandList.clear();
                }
                brandList.addAll(brandClassList);
            }
            notifyDataSetChanged();
            // The RecyclerView holds wrapAdapter rather than this adapter, so the wrapper must be
            // notified too.
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BrandViewHolder viewHolder = new BrandViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_brand, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GoodsClassBrandBean.GoodsBrandBean bean = brandList.get(position);
            BrandViewHolder viewHolder = (BrandViewHolder) holder;
            String brandClassName = bean.getBrandClassName();
            StringUtils.setText(viewHolder.titleTv, brandClassName);
            // Each bind makes a new BrandAdapter carrying this class's name, show-more flag and
            // id. getView writes these onto every brand so the click event has them.
            viewHolder.gridView.setAdapter(new BrandAdapter(brandClassName, bean.getIsShowMore(), bean.getBrandClassId()));
            if (isShowBrandName) {
                // The spacing is widened to 12 dp only when names are shown.
                viewHolder.gridView.setHorizontalSpacing(DimensUtil.dpToPixels(context, 12.0F));
            }
            BrandAdapter adapter = (BrandAdapter) viewHolder.gridView.getAdapter();
            List<GoodsClassBrandBean.GoodsBrandBean.BrandList> brandList = bean.getBrandList();
            // The divider line is shown only for a class that has brands.
            if (brandList == null || brandList.size() == 0) {
                viewHolder.lineV.setVisibility(View.GONE);
            } else {
                viewHolder.lineV.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                // A named class other than "其他" with more than 16 brands is cut to its first 16,
                // positions 0-15. For example, 20 brands show as 16, while exactly 16 are kept
                // whole.
                if (!StringUtils.isEmpty(brandClassName) && !"其他".equals(brandClassName) && brandList != null && brandList.size() > 16) {
                    brandList = brandList.subList(0, 16);
                }
                adapter.setData(brandList);
            }
        }

        @Override
        public int getItemCount() {
            return brandList.size();
        }

    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        private final View lineV;
        private final TextView titleTv;
        private final ExactlyGridView gridView;

        public BrandViewHolder(View itemView) {
            super(itemView);
            lineV = ViewHolder.get(itemView, R.id.item_goods_fragment_new_line_v);
            titleTv = (TextView) ViewHolder.get(itemView, R.id.item_goods_fragment_new_title_tv);
            gridView = (ExactlyGridView) ViewHolder.get(itemView, R.id.item_goods_fragment_new_gv);
        }
    }

    /**
     * Grid adapter for one brand class. Its items are the list handed to setData in
     * onBindViewHolder.
     */
    class BrandAdapter extends U1CityAdapter {

        private String other, isShowMore, firstClassId;

        public BrandAdapter(String other, String isShowMore, String firstClassId) {
            super(GoodsBrandView.this.context);
            this.other = other;
            this.isShowMore = isShowMore;
            this.firstClassId = firstClassId;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_category, null);
            }
            final GoodsClassBrandBean.GoodsBrandBean.BrandList model = (GoodsClassBrandBean.GoodsBrandBean.BrandList) getItem(position);
            // Stamps the brand with its cell position and its class's name, id and show-more flag,
            // so the clicked model alone gives the listener everything it needs.
            model.setPosition(position);
            model.setOtherTag(other);
            model.setFirstClassId(firstClassId);
            model.setShowMore(isShowMore);
            String brandLogo = model.getBrandLogo();
            String name = model.getBrandName();
            View topLineV = ViewHolder.get(convertView, R.id.item_goods_fragment_top_line);
            View rightLineV = ViewHolder.get(convertView, R.id.item_goods_fragment_right_line);
            final RelativeLayout rightLl = (RelativeLayout) ViewHolder.get(convertView, R.id.item_goods_fragment_right_ll);
            rightLl.setTag(R.id.tag_position, model);
            rightLl.setOnClickListener(clickListener);
            ImageView logoIv = (ImageView) ViewHolder.get(convertView, R.id.item_goods_fragment_right_logo_iv);
            logoIv.setTag(R.id.item_goods_fragment_right_logo_iv, position);
            TextView nameTv = (TextView) ViewHolder.get(convertView, R.id.item_goods_fragment_right_title_tv);
            StringUtils.setText(nameTv, name);
            // Cells assume four columns: each is a quarter of the display width, and the right
            // divider is dropped on the fourth column, where position % 4 is 3.
            int width = DimensUtil.getDisplayWidth(context) / 4;
            android.view.ViewGroup.LayoutParams layoutParams = topLineV.getLayoutParams();
            layoutParams.height = 1;
            if (position % 4 == 3) {
                rightLineV.setVisibility(View.GONE);
            } else {
                rightLineV.setVisibility(View.VISIBLE);
            }
            if (isShowBrandName) {
                topLineV.setVisibility(View.GONE);
                nameTv.setVisibility(View.VISIBLE);
            } else {
                nameTv.setVisibility(View.GONE);
            }
            int count = getCount();
            // The last cell of a partial row is 12 px narrower. For example, on a 1080 px display
            // a cell is 270 px; with 6 brands, position 5 is last and 6 % 4 is 2, so it gets 258.
            if (count - 1 == position && count % 4 != 0) {
                layoutParams.width = width - 12;
            } else {
                layoutParams.width = width;
            }
            topLineV.setLayoutParams(layoutParams);
            // With show-more on, the sixteenth cell (position 15) shows the more icon in place of
            // a logo, matching the cut to 16 brands in onBindViewHolder.
            if (15 == position && "1".equals(isShowMore)) {
                model.setPosition(position);
                logoIv.setImageResource(R.drawable.goods_ic_more);
            } else {
                WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(context, brandLogo, 400), R.drawable.list_loading_goods2, logoIv);
            }
            return convertView;
        }
    }

    /**
     * 点击品牌的效果
     */
    View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A cell click posts state 1 with the model stored under the tag_position key. A
            // header click only sets state 0 before posting.
            switch (view.getId()) {
                case R.id.item_goods_fragment_right_ll:
                    GoodsClassBrandBean.GoodsBrandBean.BrandList model = (GoodsClassBrandBean.GoodsBrandBean.BrandList) view.getTag(R.id.tag_position);
                    event.setState(1);
                    event.setBrandList(model);
                    EventBus.getDefault().post(event);
                    break;
                case R.id.fragment_goods_new_all_brand_rl:
                    event.setState(0);
                    EventBus.getDefault().post(event);
                    break;
            }
        }
    };

}
