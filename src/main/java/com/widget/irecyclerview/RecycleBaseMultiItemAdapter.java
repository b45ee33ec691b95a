/*
 * Adapter base for lists with several row kinds: each item reports its own type through
 * getItemType, and onCreateViewHolder looks that type up among layouts registered with addItemType
 * before handing creation to the base class.
 */
package com.widget.irecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class RecycleBaseMultiItemAdapter<T extends MultiItemEntity> extends RecycleBaseAdapter<T>{
    private SparseArray<Integer> layouts;

    public RecycleBaseMultiItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mDatas.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.createCusViewHolder(parent,getLayoutId(viewType));
    }

    private int getLayoutId(int viewType){
       return layouts.get(viewType);
    }

    /**
     * Call for every item type before views are created; the map is built on first use, and a
     * repeated type replaces its layout.
     */
    public void addItemType(int type,int layoutResId){
        if(layouts==null){
            layouts = new SparseArray<>();
        }
        layouts.put(type, layoutResId);

    }
}
