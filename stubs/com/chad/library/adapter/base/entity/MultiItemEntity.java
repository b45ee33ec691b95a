// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH): a row bean that names its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
