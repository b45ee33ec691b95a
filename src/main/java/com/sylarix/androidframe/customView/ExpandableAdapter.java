/*
 * Subclasses supply the menu tree and the views. notifyUpdateMenu flattens that tree into
 * mShowExpandableMenus, and that list then backs every position-based adapter call.
 */
package com.sylarix.androidframe.customView;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 把多级菜单按先序展开成列表显示；子节点 isAlwaysExpanded 时显示。
 */
public abstract class ExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Flattened visible nodes; RecyclerView positions index straight into this list.
     */
    private List<ExpandableMenu> mShowExpandableMenus = new ArrayList<>();

    public abstract int getMenuViewType(ExpandableMenu menu);

    public abstract RecyclerView.ViewHolder onCreateMenuView(ViewGroup parent, int viewType);

    public abstract void onBindMenuData(RecyclerView.ViewHolder holder, ExpandableMenu menu);

    public abstract List<ExpandableMenu> onCreateExpandableMenu();

    /**
     * 重新取菜单并刷新
     */
    public void notifyUpdateMenu() {
        // A new list instead of clear(), so a list handed out earlier by getmShowExpandableMenus
        // keeps its old contents.
        mShowExpandableMenus = new ArrayList<>();
        List<ExpandableMenu> menus = onCreateExpandableMenu();
        if (menus != null) {
            for (ExpandableMenu menu : menus) {
                // Each root is always shown; whether nodes below it are shown is decided child by
                // child.
                addShown(menu);
            }
        }
        notifyDataSetChanged();
    }

    private void addShown(ExpandableMenu menu) {
        mShowExpandableMenus.add(menu);
        if (menu.getChildren() != null) {
            for (ExpandableMenu child : menu.getChildren()) {
                // A child that is not always expanded is skipped together with its whole subtree,
                // even if its own children are marked always expanded.
                if (child.isAlwaysExpanded()) {
                    addShown(child);
                }
            }
        }
    }

    public List<ExpandableMenu> getmShowExpandableMenus() {
        // Returns the live list, so outside changes affect the adapter without notifying it.
        return mShowExpandableMenus;
    }

    @Override
    public int getItemViewType(int position) {
        return getMenuViewType(mShowExpandableMenus.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateMenuView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindMenuData(holder, mShowExpandableMenus.get(position));
    }

    @Override
    public int getItemCount() {
        return mShowExpandableMenus.size();
    }
}
