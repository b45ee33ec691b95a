/*
 * Abstract data source for TagFlowLayout. A subclass builds one view per item in getView, and the
 * layout registers itself through setLayout when it receives the adapter.
 */
package app.zalletix.view.productList;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的数据适配器：每个数据项由 getView 生成一个标签
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    void setLayout(TagFlowLayout layout) {
        mLayout = layout;
    }

    public int getCount() {
        // A null list counts as empty, but getItem still needs a non-null list.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * 数据变化后重新生成全部标签
     */
    public void notifyDataChanged() {
        // Does nothing until the adapter has been set on a TagFlowLayout.
        if (mLayout != null) {
            mLayout.changeAdapter();
        }
    }

    public abstract View getView(TagFlowLayout parent, int position, T t);
}
