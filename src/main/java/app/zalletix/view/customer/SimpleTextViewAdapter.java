/*
 * Adapter that shows each string of a list as one row with a bold dot before the text, both drawn
 * in one configurable color.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;

import java.util.List;

public class SimpleTextViewAdapter extends U1CityAdapter<String> {

    /**
     * A color resource id, not a color value; getView resolves it each time a row is drawn.
     */
    private int textColor = R.color.dark_text_color;

    public SimpleTextViewAdapter(Context context, List<String> data) {
        super(context, data);
    }

    /**
     * Expects a resource id; rows already on screen keep the old color until they are drawn again.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String content = getItem(position);

        // Recycled rows are reused as they are; only new rows are inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_simple_textview, null);
        }

        TextView dot_g_tv = (TextView) ViewHolder.get(convertView, R.id.item_simple_textview_dot_tv);
        TextView content_g_tv = (TextView) ViewHolder.get(convertView, R.id.item_simple_textview_content_tv);

        int tc = getContext().getResources().getColor(textColor);
        dot_g_tv.setTextColor(tc);
        content_g_tv.setTextColor(tc);

        SpannableStringBuilder ssb = new SpannableStringBuilder("·  ");
        // Bolds the first two characters, the dot and one space.
        SpannableStringUtil.getBoldText(ssb, 0, 2);
        dot_g_tv.setText(ssb);

        StringUtils.setText(content_g_tv, content);

        return convertView;
    }
}
