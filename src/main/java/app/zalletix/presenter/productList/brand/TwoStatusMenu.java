/*
 * Adds a selected flag to an ExpandableMenu node; CategoryPresenterImpl builds its category tree
 * from these nodes and reads and sets the flag to track selections.
 */
package app.zalletix.presenter.productList.brand;

import com.sylarix.androidframe.customView.ExpandableMenu;

/**
 * 两种状态的菜单：选择和未选择
 */
public class TwoStatusMenu extends ExpandableMenu {

    /**
     * 当前菜单节点是否已选中
     */
    private boolean mIsSelected;

    /**
     * 查看当前菜单节点是否已选中
     * @return  true已选中,false未选中
     */
    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * 设置当前菜单节点是否被选中
     * @param selected  true选中,false未选中
     */
    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }
}
