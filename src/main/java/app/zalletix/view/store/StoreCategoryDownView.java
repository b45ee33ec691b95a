/*
 * Builds the drop-down panel's content in code: category names laid out three to a row, each a
 * third of the screen wide, then a divider and an image. The entry whose index equals currentId is
 * drawn red and the others grey. Each name is tagged with its list index, and tapping it posts a
 * SelectStoreCategoryEvent with that index on the default EventBus, which StoreCategoryActivity
 * handles. A single event object per view is reused for every post.
 */
package app.zalletix.view.store;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.event.SelectStoreCategoryEvent;
import app.zalletix.store.model.StoreCategoryModel;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.utils.ScreenUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreCategoryDownView extends LinearLayout {
    /**
     * Shared by all ItemOnPressed listeners; each tap overwrites its category type before posting
     * it.
     */
    SelectStoreCategoryEvent event = new SelectStoreCategoryEvent();

    public StoreCategoryDownView(Context context, List<StoreCategoryModel> list, int currentId) {
        super(context);
        initView(context, list, currentId);
    }

    private void initView(Context context, List<StoreCategoryModel> list, int id) {
        // Nothing is built while the view is shown in a layout editor.
        if (!isInEditMode()) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates the popup layout into this view; its inner container is then cleared and
            // rebuilt with the generated rows.
            View view = inflater.inflate(R.layout.popupwindow, this);
            view.setBackgroundColor(Color.WHITE);
            LinearLayout mLlPopupwindow = (LinearLayout) view.findViewById(R.id.mLlPopupwindow);
            // Tagged with the current index, so a tap on the container outside the names posts the
            // current page and the pager stays where it is.
            mLlPopupwindow.setTag(id);
            mLlPopupwindow.setOnClickListener(new ItemOnPressed(mLlPopupwindow));
            mLlPopupwindow.setOrientation(LinearLayout.VERTICAL);
            ScreenUtil util = new ScreenUtil();
            util.init(context);
            // Each name cell is one third of the screen width, matching three per row.
            LinearLayout.LayoutParams mTvParams = new LinearLayout.LayoutParams(util.getScreenWidth() / 3, LayoutParams.WRAP_CONTENT, 0.0f);
            LinearLayout.LayoutParams mLlParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.0f);

            // Row spacing is 15dp above and 14dp below.
            mLlParams.setMargins(0, DimensUtil.dpToPixels(context, 15), 0, DimensUtil.dpToPixels(context, 14));

            LinearLayout mLlitem = new LinearLayout(context);
            mLlitem.setLayoutParams(mLlParams);
            mLlitem.setOrientation(LinearLayout.HORIZONTAL);
            mLlitem.removeAllViews();

            mLlPopupwindow.setGravity(Gravity.CENTER);
            mLlPopupwindow.removeAllViews();

            // three categories per row
            for (int i = 0; i < list.size(); i++) {
                // With an empty list the loop never runs, so the container is left with no rows,
                // divider or image.
                TextView textView = new TextView(context);
                textView.setText(list.get(i).getName());
                // The list index, read back by ItemOnPressed when the name is tapped.
                textView.setTag(i);
                textView.setLayoutParams(mTvParams);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setTextSize(14);
                textView.setOnClickListener(new ItemOnPressed(textView));
                mLlitem.addView(textView);
                // Applied after the grey default, so only the current entry ends up red.
                if (i == id) {
                    textView.setTextColor(Color.parseColor("#FF5252"));
                }
                // Example with 5 entries: indexes 0 to 2 fill the first row, which is added at i =
                // 2. Indexes 3 and 4 go into a new row that is added here at i = 4, followed by
                // the divider and image. When the last index is also a third cell, as with 3
                // entries, this branch breaks first, so no empty row is added.
                if (i == list.size() - 1) {
                    mLlPopupwindow.addView(mLlitem);
                    View mSmallView = new View(context);
                    mSmallView.setBackgroundColor(Color.parseColor("#d2d2d2"));
                    // One pixel high, full width: the separator between the grid and the image.
                    LinearLayout.LayoutParams mViewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1, 1.0f);
                    mSmallView.setLayoutParams(mViewParams);
                    mLlPopupwindow.addView(mSmallView);
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(R.drawable.ic_vouchers_type_pic);
                    mLlParams.setMargins(0, DimensUtil.dpToPixels(context, 11), 0, DimensUtil.dpToPixels(context, 11));
                    imageView.setLayoutParams(mLlParams);
                    mLlPopupwindow.addView(imageView);
                    break;
                }
                // Every third cell (i = 2, 5, 8, ...) closes the current row and starts a fresh
                // one.
                if (i % 3 == 2) {
                    mLlPopupwindow.addView(mLlitem);
                    mLlitem = new LinearLayout(context);
                    mLlitem.setLayoutParams(mLlParams);
                    mLlitem.setOrientation(LinearLayout.HORIZONTAL);
                    mLlitem.removeAllViews();
                }
            }
        }
    }

    /**
     * Reads the tag of the view it was made for at click time. The Integer cast relies on both
     * uses setting an int tag: the container's current index or a name's position.
     */
    public class ItemOnPressed implements View.OnClickListener {
        View mView;

        public ItemOnPressed(View v) {
            this.mView = v;
        }

        @Override
        public void onClick(View v) {
            event.setCategoryType((Integer) mView.getTag());
            EventBus.getDefault().post(event);
        }
    }
}
