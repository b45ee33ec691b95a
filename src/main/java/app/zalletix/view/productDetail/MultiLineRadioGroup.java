/*
 * Builds one unstyled CheckBox per SKU property value inside the wrapping MultiLineTextView
 * layout, and makes the boxes act like a radio group when single-choice mode is on. User clicks go
 * through onClick, which clears the other boxes and then reports the child index. setItemChecked
 * changes state from code and never notifies the listener. Child indexes follow the order of
 * model.getValues(), so a position maps back to a value or to an entry of getChildValues. Disabled
 * boxes still occupy their slot and keep their index.
 */
package app.zalletix.view.productDetail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;

import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * SKU属性值选项组：每个属性值一个 CheckBox，多行排列；单选模式下最多选中一个。
 * 只有用户点击才回调 OnCheckedChangedListener，checkedId 为选项下标。
 */
public class MultiLineRadioGroup extends MultiLineTextView implements View.OnClickListener {
    /**
     * False by default, so until setChoiceMode(true) several boxes can be checked at once.
     */
    private boolean singleChoice;
    private OnCheckedChangedListener onCheckedChangedListener;

    public MultiLineRadioGroup(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按属性值生成选项；无库存的值，以及拼团（operationType 3）时未参加拼团的值不可选
     */
    public void addModel(ProSkuPropsBean model, int operationType) {
        // The padding is 12dp horizontally and 6dp vertically, converted to pixels once and shared
        // by all boxes.
        int padding = DimensUtil.dpToPixels(getContext(), 12);
        // Order matters here, because ColorStateList picks the first matching state set. Disabled
        // grey wins over checked, checked uses main_color, and the empty set is the fallback dark
        // text.
        ColorStateList textColors = new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_checked}, {}},
                new int[]{Color.parseColor("#cccccc"), getResources().getColor(R.color.main_color), Color.parseColor("#333333")});
        for (ProSkuPropsBean.Value value : model.getValues()) {
            CheckBox cb = new CheckBox(getContext());
            // Removing the check mark drawable leaves only the bg_sku_value background to show the
            // checked state.
            cb.setButtonDrawable(null);
            cb.setBackgroundResource(R.drawable.bg_sku_value);
            cb.setGravity(Gravity.CENTER);
            cb.setPadding(padding, padding / 2, padding, padding / 2);
            cb.setTextSize(13);
            cb.setTextColor(textColors);
            cb.setText(value.getName());
            // Every box shares this group as its click listener, and onClick finds the box's
            // position by child index.
            cb.setOnClickListener(this);
            addView(cb);
            // A value with a storeCount of 0 or less is always disabled. With operationType 3, a
            // value whose isGroupActivity is anything other than "1", including null, is disabled
            // even when it is in stock.
            if (value.getStoreCount() <= 0 || (operationType == 3 && !"1".equals(value.getIsGroupActivity()))) {
                setCbenable(cb);
            }
        }
    }

    public void setChoiceMode(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void setItemChecked(int position) {
        // The other boxes are cleared before the target is checked, so in single-choice mode only
        // the target stays checked. position must be a valid child index, because getChildAt
        // returns null otherwise and the call on it fails.
        if (singleChoice) {
            uncheckOthers(position);
        }
        ((CheckBox) getChildAt(position)).setChecked(true);
    }

    private void uncheckOthers(int position) {
        // Walks every child, disabled ones included, so a disabled box that was checked is cleared
        // as well.
        for (int i = 0; i < getChildCount(); i++) {
            if (i != position) {
                ((CheckBox) getChildAt(i)).setChecked(false);
            }
        }
    }

    /**
     * 选项置为不可选
     */
    public void setCbenable(CheckBox cb) {
        cb.setEnabled(false);
    }

    public void setCbNormal(CheckBox cb) {
        cb.setEnabled(true);
    }

    /**
     * Returns a new list of the current children; changing this list does not add or remove views.
     */
    public List<View> getViewList() {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            list.add(getChildAt(i));
        }
        return list;
    }

    /**
     * 各选项的文字（属性值名称）
     */
    public List<String> getChildValues() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // Assumes every child is a CheckBox, which holds when children come only from
            // addModel.
            list.add(((CheckBox) getChildAt(i)).getText().toString());
        }
        return list;
    }

    public void setOnCheckChangedListener(OnCheckedChangedListener listener) {
        this.onCheckedChangedListener = listener;
    }

    @Override
    public void onClick(View v) {
        // CheckBox toggles itself before the click listener runs, so checked is already the new
        // state. Example: in single-choice mode, clicking the unchecked box at index 2 checks it,
        // clears the rest and reports (2, true). Clicking it again reports (2, false) and leaves
        // nothing checked.
        int position = indexOfChild(v);
        boolean checked = ((CheckBox) v).isChecked();
        if (singleChoice && checked) {
            uncheckOthers(position);
        }
        if (onCheckedChangedListener != null) {
            onCheckedChangedListener.onItemChecked(this, position, checked);
        }
    }

    /**
     * Called for user clicks only. checkedId is the child index, not a view ID.
     */
    public interface OnCheckedChangedListener {
        void onItemChecked(MultiLineRadioGroup group, int checkedId, boolean isChecked);
    }
}
