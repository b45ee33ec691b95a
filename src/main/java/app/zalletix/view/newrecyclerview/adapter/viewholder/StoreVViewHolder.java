/*
 * A RecyclerView row that lists several branch stores under a module title, with an optional more
 * link. The constructor binds the views and attaches a single inner adapter to the nested list.
 * setData passes each module's store list to that same adapter and updates the title and the more
 * link. Each store row shows a banner, name, address and distance in km. Tapping a row switches
 * the current store, and tapping more opens the branch list after a login check.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.utils.LoginedUtil;
import app.zalletix.view.found.MoreSubbranchActivity;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 多个分店引导
 */
public class StoreVViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.rl_listview)
    ExactlyListView expandableListView;
    @Bind(R.id.module_title_tv)
    TextView module_title_tv;
    @Bind(R.id.module_more_tv)
    TextView module_more_tv;

    /**
     * Formats distances with exactly two decimals, e.g. 1.5 becomes "1.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    DisplayImageOptions option = SimpleImageOption.create(R.drawable.list_loading_goods2);
    StoreVViewAdapter multitudeGoodsGvAdapter;
    private LayoutInflater mInflater;
    private Context mContext;
    private BrandStoreBean mBean;

    public StoreVViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        ButterKnife.bind(this, itemView);
        // The adapter must exist before setData, which only swaps its data.
        initView();
    }

    public void initView() {
        multitudeGoodsGvAdapter = new StoreVViewAdapter();
        expandableListView.setAdapter(multitudeGoodsGvAdapter);
    }

    public void setData(BaseDataBean<BrandStoreBean> bean) {
        mBean = bean.getData();
        multitudeGoodsGvAdapter.setData(mBean.getModularDataList());
        // Appending "" turns a null title into the text "null" rather than passing null to
        // setText.
        module_title_tv.setText(mBean.getModularTitle() + "");
        // Only the value "0" hides the more link; any other value shows it and installs the click
        // listener.
        if (mBean.getIsShowMore().equals("0")) {
            module_more_tv.setVisibility(View.GONE);
        } else {
            module_more_tv.setVisibility(View.VISIBLE);
            module_more_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The branch list opens only when the login check passes. The check uses the
                    // activity resolved from the context, while the start call casts mContext to
                    // BaseActivity.
                    boolean result1=LoginedUtil.checkLoginState(BusinessCommon.scanForActivity(mContext));
                    if (result1){
                        ((BaseActivity)mContext).startActivity(
                                new Intent(mContext, MoreSubbranchActivity.class),
                                false
                        );
                    }
                }
            });
        }


    }


    /**
     * Adapter over the module's store entries; it holds the list passed in, not a copy.
     */
    class StoreVViewAdapter extends BaseAdapter {
        private List<BrandStoreBean.BrandStoreModular> data;

        public void setData(List<BrandStoreBean.BrandStoreModular> modularDataList) {
            data = modularDataList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the nested list shows no rows before setData runs.
            return data != null ? data.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the store entry, so entries must be read
            // through data.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled view is given; recycled rows are simply refilled
            // below.
            if (convertView == null) {
                mInflater = LayoutInflater.from(mContext);
                convertView = mInflater.inflate(R.layout.item_fragment_store_info, null);
            }
            final BrandStoreBean.BrandStoreModular modularData = data.get(position);
            LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.ll_to);
            ImageView bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            TextView tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            if (!StringUtils.isEmpty(modularData.getBannerUrl()))
                WelreVioImageLoader.getInstance().loadImage(modularData.getBannerUrl(), R.drawable.list_loading_goods2, bg);
            tv_name.setText(modularData.getStoreName());
            tv_address.setText(modularData.getAddress());
            // The distance is parsed as a number and divided by 1000, e.g. "1234" gives 1.234,
            // which is shown as "距离1.23km".
            tv_distance.setText("距离" + df.format(BaseParser.parseDouble(modularData.getDistance()) / 1000) + "km");
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The store id is parsed to an int, and the context is cast to Activity for
                    // the store change.
                    BusinessCommon.changeStore((Activity) mContext, BaseParser.parseInt(modularData.getStoreId()));
                }
            });

            return convertView;
        }
    }
}
