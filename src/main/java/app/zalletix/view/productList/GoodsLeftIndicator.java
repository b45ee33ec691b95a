/*
 * Drives a ListView of first-level category names with one highlighted entry and reports selection
 * changes to a single LeftItemListener. A tap and setReset both update the adapter's selectedItem,
 * which redraws the rows, and then call the listener with the new index. setReset also scrolls the
 * list back to the top. The listener is called without a null check, so setLeftItemListener has to
 * run before the first tap or reset.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.IGoodsLevelModel;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.utils.SysHelper;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;

import java.util.List;

public class GoodsLeftIndicator {


    private Context context;

    private ListView listView;
    private final LeftAdapter adapter;

    public GoodsLeftIndicator(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
        adapter = new LeftAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    public void setData(List<? extends IGoodsLevelModel> leftTitle) {
        adapter.setData(leftTitle);
    }

    public LeftAdapter getAdapter() {
        return adapter;
    }

    /**
     * Selects and reports the first entry, then scrolls to it. The listener hears position 0 even
     * when that entry was already selected.
     */
    public void setReset() {
        adapter.setSelectedItem(0);
        listener.onLeftItemClick(0);
        listView.setSelection(0);
    }

    /**
     * Turns a colour resource id into a colour value through the context's resources.
     */
    private int setColors(int colors){
        return context.getResources().getColor(colors);
    }

    public class LeftAdapter extends U1CityAdapter {

        private LayoutInflater inflater;

        /**
         * Starts at 0 as the int default, so the first row is highlighted before any tap.
         */
        private int selectedItem;

        public LeftAdapter(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        public LeftAdapter() {
            super(GoodsLeftIndicator.this.context);
            inflater = LayoutInflater.from(context);
        }

        public void setSelectedItem(int selectedItem) {
            this.selectedItem = selectedItem;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Items are cast to FirstLevelList, so setData needs a list of that type despite its
            // wider parameter.
            GoodsClassBean.FirstLevelList model = (GoodsClassBean.FirstLevelList) getItem(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_goods_left, null);
            }
          TextView leftTitleTv =
              (TextView) ViewHolder.get(convertView, R.id.item_goods_left_title_tv);
          View leftTitleLl = ViewHolder.get(convertView, R.id.item_goods_left_title_ll);

            leftTitleTv.setTag(position);
            StringUtils.setText(leftTitleTv, model.getFirstLevelName());
            // Both branches set text colour and background because a recycled row may carry the
            // other state. The selected background is picked by the SysHelper checks.
            if (selectedItem == position) {
                leftTitleTv.setTextColor(setColors(R.color.white));
                if(SysHelper.isMabao() || SysHelper.getSysType() == 5){
                    leftTitleLl.setBackgroundResource(R.drawable.bg_btn_no_gradient_corners_main_color);
                }else{
                    leftTitleLl.setBackgroundResource(R.drawable.bg_btn_corners_round_main_color);
                }
            } else {
                leftTitleTv.setTextColor(setColors(R.color.dark_text_color));
                leftTitleLl.setBackgroundColor(setColors(R.color.main_bg_cartshop_color_bg));
            }
            return convertView;
        }
    }

    private LeftItemListener listener;

    public void setLeftItemListener(LeftItemListener listener) {
        this.listener = listener;
    }

    public interface LeftItemListener {
        void onLeftItemClick(int position);
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Tapping the already selected row still redraws the list and calls the listener
            // again.
            adapter.setSelectedItem(position);
            listener.onLeftItemClick(position);

        }
    };

}
