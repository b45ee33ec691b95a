/*
 * A plain tree node holding a payload, a parent link, a child list and flags. Nothing here links
 * parent and children, so callers must set both sides.
 */
package com.sylarix.androidframe.customView;

import java.util.List;

/**
 * 多级菜单的一个节点
 */
public class ExpandableMenu {

    private Object mData;
    private ExpandableMenu mParent;
    private List<ExpandableMenu> mChildren;
    /**
     * 在父节点中的位置
     */
    private int mPosition;
    /**
     * 为 true 时该节点总是显示在父节点下面
     */
    private boolean mAlwaysExpanded;

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        mData = data;
    }

    public ExpandableMenu getParent() {
        return mParent;
    }

    public void setParent(ExpandableMenu parent) {
        mParent = parent;
    }

    public List<ExpandableMenu> getChildren() {
        return mChildren;
    }

    public boolean hasChildren() {
        // A null list and an empty list are treated the same.
        return mChildren != null && !mChildren.isEmpty();
    }

    public void setChildren(List<ExpandableMenu> children) {
        mChildren = children;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public boolean isAlwaysExpanded() {
        return mAlwaysExpanded;
    }

    public void setAlwaysExpanded(boolean alwaysExpanded) {
        mAlwaysExpanded = alwaysExpanded;
    }

    /**
     * 顶级为 0
     */
    public int getDepth() {
        // Counts parent links upward; for example, a child of a child of a root returns 2. It
        // gives correct depths only if setParent was called.
        return mParent == null ? 0 : mParent.getDepth() + 1;
    }
}
