package app.zalletix.presenter.productList.brand;

import android.app.Activity;

import app.zalletix.view.productList.brand.CategoryView;

import com.sylarix.androidframe.customView.ExpandableMenu;

import java.util.List;

/**
 * 分类显示Presenter
 */
public interface CategoryPresenter<M> {

    /**
     * 显示商品分类列表
     * @param activity
     * @param storeId  门店ID
     */
    void requestCategoryList(Activity activity,int storeId);

    /**
     * 得到商品分类列表
     * @return  商品分类列表
     */
    List<M> getCategoryList();

    /**
     * 查看当前菜单节点是否已选中
     * @param menu  菜单节点
     * @return  true已选中,false未选中
     */
    boolean isSelected(TwoStatusMenu menu);

    /**
     * 选择或取消选择一个节点
     * @param menu  菜单节点
     */
    void switchState(TwoStatusMenu menu);

    /**
     * 根据当前数据集生成分类菜单
     * @return 分类菜单
     */
    List<ExpandableMenu> createMenus();

    /**
     * 重置已选项
     */
    void reset();

    /**
     * 提交当前已选项
     */
    void applySelected();

    /**
     * 选择全部商品
     */
    void selectAll();

    /**
     * 配置分类显示管理者
     * @param categoryView 分类显示管理者
     */
    void setCategoryView(CategoryView categoryView);

    /**
     * 配置选择监听器
     * @param listener 选择监听器
     */
    void setOnCategorySelectListener(OnCategorySelectListener listener);

    /**
     * 商品选择监听器
     */
    public interface OnCategorySelectListener{
        /**
         * 当分类项被选中时,此方法被调用
         * @param selectedCategories json格式的选中项,格式为:
         * { "CategoryInfo": [{"FirstCategoryId":"id","SecondCategoryId":"id","ThirdCategoryId":"id" },
         *                    {"FirstCategoryId":"id","SecondCategoryId":"id","ThirdCategoryId":"id" },
         *                    {"FirstCategoryId":"id","SecondCategoryId":"id","ThirdCategoryId":"id" }]}
         */
        void onSelect(String selectedCategories);

        /**
         * 当分类项被选中时,此方法被调用
         * @param firstCategoryId  商品所选中的顶层商品分类ID
         */
        void onTabChange(String firstCategoryId);
    }
}
