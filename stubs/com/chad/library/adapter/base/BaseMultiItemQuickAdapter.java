// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH): a BaseQuickAdapter whose rows pick their
// layout by the bean's getItemType(), each type registered with addItemType().
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray mLayouts = new SparseIntArray();

    @SuppressWarnings("unchecked")
    public BaseMultiItemQuickAdapter(List<? extends T> data) {
        super((List<T>) data);
    }

    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayouts.get(viewType));
    }
}
