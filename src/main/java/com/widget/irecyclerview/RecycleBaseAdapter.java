/*
 * Single-layout RecyclerView adapter base. It holds a list of items, inflates mLayoutId into a
 * BaseViewHolder for every row and hands each holder with its item to convertViewHolder. setData
 * and addData change the list and refresh everything.
 */
package com.widget.irecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：子类在 convertViewHolder 中绑定一项数据
 */
public abstract class RecycleBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();
    protected int mLayoutId;

    public RecycleBaseAdapter(Context context) {
        mContext = context;
    }

    public RecycleBaseAdapter(Context context, int layoutId) {
        this(context);
        mLayoutId = layoutId;
    }

    public void setData(List<T> datas) {
        // Copies the given list, so later changes to the caller's list aren't seen here; null
        // becomes an empty list.
        mDatas = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    public void addData(List<T> datas) {
        if (datas != null) {
            // Appends to the internal copy; a null list still triggers a full refresh.
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType isn't consulted, so every row inflates mLayoutId unless a subclass overrides
        // this method or createCusViewHolder.
        return createCusViewHolder(parent, mLayoutId);
    }

    protected BaseViewHolder createCusViewHolder(ViewGroup parent, int layoutId) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders must be BaseViewHolder instances or this cast throws.
        convertViewHolder((BaseViewHolder) holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public abstract void convertViewHolder(BaseViewHolder holder, T item);
}
