/*
 * ListView adapter over BaseBean items that shows each item's content text in an
 * item_search_content row. Click handling is left to the listener passed to setOnClickListener,
 * which can read the row's position from its tag_position tag.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.BaseBean;

import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;

/**
 * 搜索记录列表：每行显示一条记录的文字，点击交给 setOnClickListener 设置的监听（行的 tag_position 为位置）
 */
public class SearchContentAdapter extends U1CityAdapter<BaseBean> {
    private View.OnClickListener mOnClickListener;

    public SearchContentAdapter(Context context) {
        super(context);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused, but the tag and listener are set again on every bind, so a recycled
            // row reports its new position.
            convertView = inflater.inflate(R.layout.item_search_content, parent, false);
        }
        TextView contentTv = ViewHolder.get(convertView, R.id.item_search_content_tv);
        contentTv.setText(getItem(position).getContent());
        convertView.setTag(R.id.tag_position, position);
        // A listener set after rows are bound reaches them only when they are bound again.
        convertView.setOnClickListener(mOnClickListener);
        return convertView;
    }
}
