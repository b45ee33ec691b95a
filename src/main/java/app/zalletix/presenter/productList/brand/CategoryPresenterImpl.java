/*
 * Holds a three-level product category tree, builds selectable menu nodes from it and turns the
 * user's choices into a JSON filter string. requestCategoryList fetches the first-level list with
 * its nested levels and marks the menus for rebuilding, and createMenus builds or reuses the
 * TwoStatusMenu tree. switchState, selectAll and reset change the selection, keep chosen nodes in
 * one list per depth and redraw the CategoryView. applySelected then reports those lists to the
 * OnCategorySelectListener. The CategoryView must be set before a request result arrives and
 * before switchState, selectAll or reset run, because each of them calls it.
 */
package app.zalletix.presenter.productList.brand;

import android.app.Activity;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.FirstCategoryBean;
import app.zalletix.model.javabean.productList.SecondCategoryBean;
import app.zalletix.model.javabean.productList.ThirdCategoryBean;
import app.zalletix.view.productList.brand.CategoryView;
import app.zalletix.view.productList.speedinesss.SpeedinessActivity;

import com.sylarix.androidframe.customView.ExpandableMenu;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类Presenter实现类
 */
public class CategoryPresenterImpl implements CategoryPresenter<FirstCategoryBean> {

    private static final String TAG="CategoryPresenter";

    /** 是否正在请求分类列表 */
    private boolean mIsRequesting;

    /** 商品分类列表 */
    private List<FirstCategoryBean> mDatas;

    /** 分类菜单 */
    private List<ExpandableMenu> mMenus;

    /** 是否需要刷新菜单  */
    private boolean mShouldUpdateMenu;

    /**
     * Set at construction. When true, requestCategoryList uses the quick-delivery category
     * endpoint and ignores the store ID.
     */
    private boolean isSpeediness;

    /** 顶层已选中商品分类 */
    private List<ExpandableMenu> mSelectedFirstCategories = new ArrayList<>();

    /** 二层已选中商品分类 */
    private List<ExpandableMenu> mSelectedSecondCategories = new ArrayList<>();

    /** 三层已选中商品分类 */
    private List<ExpandableMenu> mSelectedThirdCategories = new ArrayList<>();

    /** 分类显示管理者 */
    private CategoryView mCategoryView;

    /** 商品选择监听器 */
    private OnCategorySelectListener mListener;


    /**
     * Leaves the view unset and isSpeediness false, so setCategoryView must be called before any
     * method that redraws the view.
     */
    public CategoryPresenterImpl() {
    }

    public CategoryPresenterImpl(CategoryView cv) {
        mCategoryView = cv;
    }

    /**
     * Leaves the view unset, so setCategoryView is needed before a request result arrives, because
     * onResult calls invalidateData.
     */
    public CategoryPresenterImpl(boolean isSpeediness) {
        this.isSpeediness = isSpeediness;
    }
    @Override
    public void requestCategoryList(final Activity activity,int storeId) {
        // Drops the call while an earlier request is still pending. The flag is cleared in both
        // onResult and onError, so a failed request does not block later ones.
        if (!mIsRequesting) {
            mIsRequesting = true;

            StandardCallback callback = new StandardCallback(activity) {
                @Override
                public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                    mIsRequesting = false;
                    // Marks the cached menus as stale, so the next createMenus builds nodes for
                    // the new data instead of returning the old tree.
                    mShouldUpdateMenu = true;
                    JsonAnalysis<FirstCategoryBean> analysis = new JsonAnalysis<>();
                    String result = baseAnalysis.getStringFromResult("firstLevelList");
                    // Replaces the whole data set with the parsed firstLevelList array; the
                    // per-depth selection lists are not changed here.
                    mDatas = analysis.listFromJson(result, FirstCategoryBean.class);
                    mCategoryView.invalidateData();
                    //速递
                    if (activity instanceof SpeedinessActivity) {
                        ((SpeedinessActivity) activity).setClassificationTab(mDatas);

                    }
                }

                @Override
                public void onError(int type) {
                    mIsRequesting = false;
                }
            };
            // Both endpoints take the customer ID as a string; only the regular one also takes the
            // store ID, plus the fixed arguments "0" and 0.
            if (isSpeediness){
                RequestApi.getInstance().getQuickDeliveryCategoryList(Constants.getCustomerId() + "", callback);
            }else{
                RequestApi.getInstance().getItemCategoryList(Constants.getCustomerId() + "", storeId + "", "0", 0, callback);
            }



        }
    }

    @Override
    public List<FirstCategoryBean> getCategoryList() {
        return mDatas;
    }

    @Override
    public boolean isSelected(TwoStatusMenu menu) {
        // The result is the node's own selected flag only, so a child under a selected parent
        // counts as unselected unless its own flag is set.
        boolean selected = false;
        if (menu.isSelected()) {
            selected = menu.isSelected();
        } else {
            TwoStatusMenu parent = (TwoStatusMenu) menu.getParent();
        }

        return selected;
    }

    @Override
    public void switchState(TwoStatusMenu menu) {
        // The depth picks the selection list. On removal, 1 and 2 map to the second- and
        // third-level lists and any other value to the first. On adding, 0 and 1 map to the first-
        // and second-level lists and any other value to the third.
        int depth = menu.getDepth();
        if (isSelected(menu)) {
            menu.setSelected(false);
            if (depth == 1) {
                mSelectedSecondCategories.remove(menu);
            } else if (depth == 2) {
                mSelectedThirdCategories.remove(menu);
            } else {
                mSelectedFirstCategories.remove(menu);
            }
            // Deselecting also clears the parent and passes the selection to the other siblings
            // (see switchParentState), then clears the whole subtree below this node.
            switchParentState(menu, false);
            switchChildrenState(menu, false);
            // When all three lists are empty, the view returns to its all-products state.
            if (mSelectedFirstCategories.size() + mSelectedSecondCategories.size() + mSelectedThirdCategories.size() == 0) {
                mCategoryView.selectAll(true);
            }
        } else {
            if (menu.isSelected()) {
                return;
            }
            // Choosing a category turns off the view's all-products state.
            mCategoryView.selectAll(false);

            // Before the new node is added, one existing selection is dropped together with its
            // subtree: the earliest first-level entry if there is one, else the earliest
            // second-level entry, else the earliest third-level entry. Example: with A chosen at
            // the first level and b (not under A) at the second, choosing c clears A and its
            // children, leaving b and c selected.
            if (mSelectedFirstCategories.size() > 0) {
                TwoStatusMenu menuBean = (TwoStatusMenu) mSelectedFirstCategories.get(0);
                switchChildrenState(menuBean, false);
                menuBean.setSelected(false);
                mSelectedFirstCategories.remove(menuBean);
            } else if (mSelectedSecondCategories.size() > 0) {
                TwoStatusMenu menuBean = (TwoStatusMenu) mSelectedSecondCategories.get(0);
                switchChildrenState(menuBean, false);
                menuBean.setSelected(false);
                mSelectedSecondCategories.remove(menuBean);
            } else if (mSelectedThirdCategories.size() > 0) {
                TwoStatusMenu menuBean = (TwoStatusMenu) mSelectedThirdCategories.get(0);
                switchChildrenState(menuBean, false);
                menuBean.setSelected(false);
                mSelectedThirdCategories.remove(menuBean);
            }
            // The new node is marked without touching its parent or children, so choosing a
            // first-level node leaves its descendants' own flags unchanged.
            menu.setSelected(true);
            if (depth == 0) {
                mSelectedFirstCategories.add(menu);
            } else if (depth == 1) {
                mSelectedSecondCategories.add(menu);
            } else {
                mSelectedThirdCategories.add(menu);
            }
        }
        // Redraw after every change, including deselection.
        mCategoryView.invalidateData();
    }

    /**
     * Recursively sets the flag on every descendant and adds it to, or removes it from, the list
     * for its depth. Depth 0 is not handled, because first-level nodes are never children.
     */
    private void switchChildrenState(TwoStatusMenu parent, boolean select) {
        if (parent.hasChildren()) {
            for (ExpandableMenu child : parent.getChildren()) {
                TwoStatusMenu childMenu = (TwoStatusMenu) child;
                childMenu.setSelected(select);
                if (select) {
                    int depth = childMenu.getDepth();
                    if (depth == 1) {
                        mSelectedSecondCategories.add(childMenu);
                    } else if (depth == 2) {
                        mSelectedThirdCategories.add(childMenu);
                    }

                } else {
                    int depth = childMenu.getDepth();
                    if (depth == 1) {
                        mSelectedSecondCategories.remove(childMenu);
                    } else if (depth == 2) {
                        mSelectedThirdCategories.remove(childMenu);
                    }
                }
                switchChildrenState(childMenu, select);
            }
        }
    }

    /**
     * 选中时:所有子节点都已选中则选中父节点;取消时:取消父节点并选中其余未选中的兄弟节点
     */
    private void switchParentState(TwoStatusMenu menu, boolean select) {
        // Top-level nodes have no parent, which ends the upward recursion.
        TwoStatusMenu parent = (TwoStatusMenu) menu.getParent();
        if (parent == null) {
            return;
        }
        int depth = parent.getDepth();
        if (select) {
            // Select branch: it stops at the first unselected sibling, so the parent is marked
            // only when every child is selected, and then the same check repeats one level higher.
            if (parent.isSelected()) {
                return;
            }
            for (ExpandableMenu item : parent.getChildren()) {
                TwoStatusMenu tm = (TwoStatusMenu) item;
                if (!tm.isSelected()) {
                    return;
                }
            }
            parent.setSelected(true);
            // A parent is at depth 0 or 1, so the else branch files depth-1 parents in the
            // second-level list.
            if (depth == 0) {
                mSelectedFirstCategories.add(parent);
            } else {
                mSelectedSecondCategories.add(parent);
            }
            switchParentState(parent, select);
        } else {
            // Deselect branch: it acts only if the parent was selected.
            if (!isSelected(parent)) {
                return;
            }
            parent.setSelected(false);
            if (depth == 0) {
                mSelectedFirstCategories.remove(parent);
            } else if (depth == 1) {
                mSelectedSecondCategories.remove(parent);
            }
            // The other siblings are selected one by one, so the range the parent covered, minus
            // this node, stays chosen. Example: parent A is selected with children B1, B2 and B3
            // all unset; deselecting B1 clears A and selects B2 and B3. The method returns at the
            // first sibling that is already selected, and in that case the grandparent is not
            // visited.
            for (ExpandableMenu item : parent.getChildren()) {
                TwoStatusMenu tm = (TwoStatusMenu) item;
                if (tm != menu) {
                    if (!tm.isSelected()) {
                        tm.setSelected(true);
                        if (depth == 0) {
                            mSelectedSecondCategories.add(tm);
                        } else {
                            mSelectedThirdCategories.add(tm);
                        }
                    } else {
                        return;
                    }
                }
            }
            // Repeats this for the grandparent, so a selected first-level node above the cleared
            // parent is split the same way.
            switchParentState(parent, select);

        }

    }

    @Override
    public List<ExpandableMenu> createMenus() {
        List<ExpandableMenu> menus;
        // With no data the result is null. With unchanged data the cached tree is returned, so
        // node objects and their selected flags persist between calls.
        if (mDatas == null) {
            menus = null;
        } else if (!mShouldUpdateMenu) {
            menus = mMenus;
        } else {
            // Rebuild: each non-null first-level bean becomes a root node, its second-level beans
            // become children with their index as position, and their third-level beans become
            // grandchildren in the same way. Second- and third-level nodes are set always
            // expanded; roots are not. Example: two first beans with 3 and 0 second beans give 2
            // roots, the first with 3 children and the second with no children set.
            mShouldUpdateMenu = false;
            int count = mDatas.size();
            menus = new ArrayList<>(count);
            for (FirstCategoryBean b : mDatas) {
                if (b == null) {
                    continue;
                }
                TwoStatusMenu first = new TwoStatusMenu();
                first.setData(b);
                List<SecondCategoryBean> secondBeans = b.getSecondLevelList();
                menus.add(first);
                if (secondBeans != null && secondBeans.size() != 0) {
                    List<ExpandableMenu> secondMenus = new ArrayList<>(secondBeans.size());
                    for (int i = 0; i < secondBeans.size(); i++) {
                        SecondCategoryBean secondBean = secondBeans.get(i);
                        TwoStatusMenu second = new TwoStatusMenu();
                        second.setPosition(i);
                        second.setData(secondBean);
                        second.setParent(first);
                        second.setAlwaysExpanded(true);
                        secondMenus.add(second);
                        List<ThirdCategoryBean> thirdBeans = secondBean.getThirdLevelList();
                        if (thirdBeans != null && thirdBeans.size() != 0) {
                            List<ExpandableMenu> thirdMenus = new ArrayList<>(thirdBeans.size());
                            for (int j = 0; j < thirdBeans.size(); j++) {
                                ThirdCategoryBean thirdBean = thirdBeans.get(j);
                                TwoStatusMenu third = new TwoStatusMenu();
                                third.setPosition(j);
                                third.setData(thirdBean);
                                third.setParent(second);
                                thirdMenus.add(third);
                                third.setAlwaysExpanded(true);
                            }
                            second.setChildren(thirdMenus);
                        }

                    }
                    first.setChildren(secondMenus);
                }
            }
            // Caches the tree so later calls reuse it until mShouldUpdateMenu is set again.
            mMenus = menus;
        }
        return menus;
    }

    @Override
    public void reset() {
        // Marks the tree for rebuild so the next createMenus produces nodes with cleared flags. It
        // then replaces the three selection lists with empty ones, restores the all-products state
        // and redraws, and applySelected reports the empty selection to the listener.
        mShouldUpdateMenu = true;
        mSelectedFirstCategories = new ArrayList<>();
        mSelectedSecondCategories = new ArrayList<>();
        mSelectedThirdCategories = new ArrayList<>();
        mCategoryView.selectAll(true);
        mCategoryView.invalidateData();
        applySelected();
    }

    @Override
    public void applySelected() {
        Debug.d(TAG, "------apply selected------");
        // Without a listener nothing is reported.
        if (mListener != null) {
            // An empty selection sends tab "0" and a single entry whose three IDs are all "0".
            if (mSelectedFirstCategories.size() + mSelectedSecondCategories.size() + mSelectedThirdCategories.size() == 0) {
                mListener.onTabChange("0");
                mListener.onSelect("{ \"CategoryInfo\": [{\"FirstCategoryId\":\"0\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\" }]}");
            } else {
                // Each entry gives the full path of a chosen node, with "0" for the levels below
                // it, and onTabChange is called once per emitted entry with that entry's
                // first-level ID.
                StringBuilder value = new StringBuilder("{ \"CategoryInfo\": [");
                String temp = "{\"FirstCategoryId\":\"%s\",\"SecondCategoryId\":\"%s\",\"ThirdCategoryId\":\"%s\" }";
                for (ExpandableMenu menu : mSelectedFirstCategories) {
                    FirstCategoryBean bean = (FirstCategoryBean) menu.getData();
                    mListener.onTabChange(bean.getFirstLevelId());
                    value.append(String.format(temp, bean.getFirstLevelId(), "0", "0"));
                    value.append(",");
                }
                for (ExpandableMenu menu : mSelectedSecondCategories) {
                    TwoStatusMenu parent = (TwoStatusMenu) menu.getParent();
                    // A second-level node is skipped when its parent is selected, because the
                    // parent's entry already covers it.
                    if (parent != null && !parent.isSelected()) {
                        FirstCategoryBean firstBean = (FirstCategoryBean) parent.getData();
                        mListener.onTabChange(firstBean.getFirstLevelId());
                        SecondCategoryBean secondBean = (SecondCategoryBean) menu.getData();
                        value.append(String.format(temp, firstBean.getFirstLevelId(), secondBean.getSecondLevelId(), "0"));
                        value.append(",");
                    }
                }
                for (ExpandableMenu menu : mSelectedThirdCategories) {
                    TwoStatusMenu parent = (TwoStatusMenu) menu.getParent();
                    TwoStatusMenu grandParent = (TwoStatusMenu) parent.getParent();
                    // A third-level node is reported only when neither its parent nor its
                    // grandparent is selected.
                    if (grandParent != null && !grandParent.isSelected() && parent != null && !parent.isSelected()) {
                        FirstCategoryBean firstBean = (FirstCategoryBean) grandParent.getData();
                        mListener.onTabChange(firstBean.getFirstLevelId());
                        SecondCategoryBean secondBean = (SecondCategoryBean) parent.getData();
                        ThirdCategoryBean thirdBean = (ThirdCategoryBean) menu.getData();
                        value.append(String.format(temp, firstBean.getFirstLevelId(), secondBean.getSecondLevelId(), thirdBean.getThirdLevelId()));
                        value.append(",");
                    }
                }

                // Removes the comma after the last entry before the array is closed. Example: a
                // second-level node with ID 12 under first-level 5, with nothing else chosen,
                // yields { "CategoryInfo":
                // [{"FirstCategoryId":"5","SecondCategoryId":"12","ThirdCategoryId":"0" }]}.
                value.deleteCharAt(value.length() - 1);
                value.append("]}");
                Debug.d(TAG, value.toString());
                mListener.onSelect(value.toString());
            }
        }
    }


    @Override
    public void setCategoryView(CategoryView categoryView) {
        mCategoryView = categoryView;
    }

    @Override
    public void setOnCategorySelectListener(OnCategorySelectListener listener) {
        mListener = listener;
    }





    @Override
    public void selectAll() {
        // Restores the all-products state and drops one stored selection with its subtree, in the
        // same first-, second-, third-level order as switchState. It does not call applySelected,
        // so the listener learns of the change only on the next apply.
        mCategoryView.selectAll(true);
        if (mSelectedFirstCategories.size() > 0) {
            TwoStatusMenu menuBean = (TwoStatusMenu) mSelectedFirstCategories.get(0);
            switchChildrenState(menuBean, false);
            menuBean.setSelected(false);
            mSelectedFirstCategories.remove(menuBean);
        } else if (mSelectedSecondCategories.size() > 0) {
            TwoStatusMenu menuBean = (TwoStatusMenu) mSelectedSecondCategories.get(0);
            switchChildrenState(menuBean, false);
            menuBean.setSelected(false);
            mSelectedSecondCategories.remove(menuBean);
        } else if (mSelectedThirdCategories.size() > 0) {
            TwoStatusMenu menuBean = (TwoStatusMenu) mSelectedThirdCategories.get(0);
            switchChildrenState(menuBean, false);
            menuBean.setSelected(false);
            mSelectedThirdCategories.remove(menuBean);
        }
        mCategoryView.invalidateData();
    }
}
