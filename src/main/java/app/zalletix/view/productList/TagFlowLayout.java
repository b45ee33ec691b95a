/*
 * FlowLayout whose children come from a TagAdapter. setAdapter links the two, and changeAdapter
 * removes all tags and rebuilds one view per item. Each tag gets a click listener that, in
 * single-select mode, marks only that tag selected. It then forwards the tag, its index and this
 * layout to OnTagClickListener.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局：标签来自 TagAdapter，点击标签回调 OnTagClickListener；
 * maxSelectCount 为 1 时点击的标签设为选中，其余取消选中
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    /**
     * -1 means no selection handling. Only the value 1 changes selection state; any other value
     * behaves like -1.
     */
    private int mSelectedMax = -1;

    public interface OnTagClickListener {
        /**
         * This layout ignores the return value.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // adapter must not be null. It is linked before the rebuild, so later notifyDataChanged
        // calls reach this layout.
        adapter.setLayout(this);
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectedMax == 1) {
                        for (int j = 0; j < getChildCount(); j++) {
                            // Selection is matched by view identity among the current children.
                            // Rebuilt tags start in whatever selected state getView gives them.
                            getChildAt(j).setSelected(getChildAt(j) == tagView);
                        }
                    }
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }
}
