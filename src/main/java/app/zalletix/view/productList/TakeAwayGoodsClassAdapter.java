/*
 * Backs a two-level category list of first-level groups with second-level children, tracks which
 * group and which child are selected, and turns clicks into load requests on a registered
 * listener. setData fills firstLevelLists and turns on child rows only once some group reports
 * isShowThree; until then every group reports zero children and the list stays flat. Group clicks
 * go through onGroupClick to setGroupSelected, and child clicks go through onChildClick to
 * setChildSelected. Both update groupSelected and childSelected, which getGroupView and
 * getChildView read to choose a selected or unselected layout and a border shape. The listener
 * gets a first-class load for a group without children, and a second-class load plus the
 * third-level list otherwise.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.model.javabean.IGoodsLevelModel;
import app.zalletix.model.javabean.productList.GoodsClassBean;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖商品分类适配器
 */

public class TakeAwayGoodsClassAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener ,ExpandableListView.OnGroupClickListener{
    private Context context;

    /**
     * Top-level entries; getGroupView and both setters cast them to GoodsClassBean.FirstLevelList,
     * so an entry of another IGoodsLevelModel type makes those calls throw ClassCastException.
     */
    private List<IGoodsLevelModel> firstLevelLists = new ArrayList<>();

    /**
     * Index of the selected child within the selected group; -1 means no child is selected, which
     * setGroupSelected sets before it picks one.
     */
    private int childSelected = 0;

    /**
     * Index of the selected group; it starts at 0, so the first group draws as selected before any
     * click.
     */
    private int groupSelected = 0;

    private TakeAwayGoodsClassAdapter.OnClassSelectedListener onClassSelectedListener;

    /**
     * Only setData writes this, and only to true, so once any load reports a third level it stays
     * true for later loads too.
     */
    private boolean isHasThirdLevel = false;

    public TakeAwayGoodsClassAdapter(Context context) {
        this.context = context;
    }

    public void setOnClassSelectedListener(TakeAwayGoodsClassAdapter.OnClassSelectedListener onClassSelectedListener) {
        this.onClassSelectedListener = onClassSelectedListener;
    }

    /**
     * With isClear false the new groups are appended to the current ones. A null groupModels
     * leaves the list as it is but still runs the expand and redraw below.
     */
    public void setData(GoodsClassBean groupModels, boolean isClear) {
        if (groupModels != null) {
            if (isClear) {
                firstLevelLists.clear();
            }
            firstLevelLists.addAll(groupModels.getLeftBeen());

            // Scans every group, including ones kept from earlier loads, and stops at the first
            // that shows a third level.
            for (IGoodsLevelModel firstLevelList : firstLevelLists) {
                if (firstLevelList.isShowThree()) {
                    isHasThirdLevel = true;
                    break;
                }
            }
        }
        onGroupExpanded(0);
        notifyDataSetChanged();
    }

    public boolean isHasThirdLevel() {
        return isHasThirdLevel;
    }

    @Override
    public int getGroupCount() {
        return firstLevelLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child rows exist only when a third level is present; otherwise a group has 0 children
        // whatever its model holds.
        return isHasThirdLevel ? firstLevelLists.get(groupPosition).getChildrenCount() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return firstLevelLists.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return firstLevelLists.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The level id string is parsed as a long to serve as the row id; a non-numeric id throws
        // NumberFormatException.
        return Long.parseLong(firstLevelLists.get(groupPosition).getLevelId());
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return Long.parseLong(firstLevelLists.get(groupPosition).getChildren().get(childPosition).getLevelId());
    }

    @Override
    public boolean hasStableIds() {
        // Declares the parsed level ids stable, so the list can keep expanded state and positions
        // by id across notifyDataSetChanged.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a null convertView is inflated; a recycled row is reused and all three
            // sub-layouts are reset below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_take_away_goods_class, null);
        }

        GoodsClassBean.FirstLevelList firstLevel = (GoodsClassBean.FirstLevelList) getGroup(groupPosition);
        //未选中的一级
        RelativeLayout unSelectedFirstClassRl = ViewHolder.get(convertView, R.id.take_away_goods_first_class_rl);
        //选中的只显示一级
        RelativeLayout selectedFirstClassOnlyRl = ViewHolder.get(convertView, R.id.take_away_goods_selected_only_first_class_rl);
        //选中的一级
        RelativeLayout selectedFirstClassRl = ViewHolder.get(convertView, R.id.take_away_goods_selected_first_class_rl);

        // Each group row shows one of three layouts: unselected, selected with children, or
        // selected with no children.
        if (groupPosition == groupSelected) {
            unSelectedFirstClassRl.setVisibility(View.GONE);

            // This is 0 whenever no third level exists, so in a flat list the selected group
            // always uses the layout for a group with no children.
            int childCount = getChildrenCount(groupPosition);
            if (childCount > 0) {
                selectedFirstClassRl.setVisibility(View.VISIBLE);
                selectedFirstClassOnlyRl.setVisibility(View.GONE);
                //填充数据
                TextView nameTv = ViewHolder.get(convertView, R.id.take_away_goods_selected_first_class_name_tv);
                StringUtils.setText(nameTv, firstLevel.getFirstLevelName());
                //边界
                View borderView = ViewHolder.get(convertView, R.id.take_away_goods_selected_border_view);
                // The divider under the selected group is set in raw pixels: 2 when its first
                // child is selected, 1 otherwise. For example childSelected 0 gives 2, while 3 or
                // -1 gives 1.
                if (childSelected == 0) {
                    borderView.getLayoutParams().height = 2;
                } else {
                    borderView.getLayoutParams().height = 1;
                }
            } else {
                //显示只有一级时的布局
                selectedFirstClassRl.setVisibility(View.GONE);
                selectedFirstClassOnlyRl.setVisibility(View.VISIBLE);
                //填充数据
                TextView nameTv = ViewHolder.get(convertView, R.id.take_away_goods_selected_only_first_class_name_tv);
                StringUtils.setText(nameTv, firstLevel.getFirstLevelName());
                //主题色
                View markView = ViewHolder.get(convertView, R.id.take_away_goods_selected_only_first_class_mark_view);
                ShapeUtil.getInstance().setMainColorFull(markView);
            }

        } else {
            unSelectedFirstClassRl.setVisibility(View.VISIBLE);
            //未选中
            selectedFirstClassRl.setVisibility(View.GONE);
            selectedFirstClassOnlyRl.setVisibility(View.GONE);
            //填充数据
            TextView nameTv = ViewHolder.get(convertView, R.id.take_away_goods_first_class_name_tv);
            StringUtils.setText(nameTv, firstLevel.getFirstLevelName());
        }

        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_take_away_goods_second_class, null);
        }

        GoodsClassBean.SecondLevelList secondLevel = (GoodsClassBean.SecondLevelList) getChild(groupPosition, childPosition);
        //未选中二级类
        RelativeLayout unSelectedSecondClassRl = ViewHolder.get(convertView, R.id.take_away_goods_second_class_rl);
        //选中二级类
        RelativeLayout selectedSecondClassRl = ViewHolder.get(convertView, R.id.take_away_goods_selected_second_class_rl);

        // A child is highlighted only when both its group and its index match the current
        // selection.
        if (groupPosition == groupSelected && childPosition == childSelected) {
            //选中
            selectedSecondClassRl.setVisibility(View.VISIBLE);
            unSelectedSecondClassRl.setVisibility(View.GONE);
            //填充数据
            TextView nameTv = ViewHolder.get(convertView, R.id.take_away_goods_selected_second_class_name_tv);
            StringUtils.setText(nameTv, secondLevel.getSecondLevelName());

            View borderView = ViewHolder.get(convertView, R.id.take_away_goods_selected_second_border_view);
            // The last child of the group hides its divider; with 4 children, child 3 has none.
            if (childPosition == (getChildrenCount(groupPosition) - 1)) {
                borderView.setVisibility(View.GONE);
            } else {
                borderView.setVisibility(View.VISIBLE);
            }
            //主题色覆盖
            View markView = ViewHolder.get(convertView, R.id.take_away_goods_selected_second_class_mark_view);
            ShapeUtil.getInstance().setMainColorFull(markView);

        } else {
            unSelectedSecondClassRl.setVisibility(View.VISIBLE);
            //未选中
            selectedSecondClassRl.setVisibility(View.GONE);
            //填充数据
            TextView nameTv = ViewHolder.get(convertView, R.id.take_away_goods_second_class_name_tv);
            StringUtils.setText(nameTv, secondLevel.getSecondLevelName());

            View borderView = ViewHolder.get(convertView, R.id.take_away_goods_second_border_view);
            //边界为长或短
            if (childSelected != -1 && childPosition == (childSelected - 1)) {
                borderView.setVisibility(View.VISIBLE);
                borderView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                //最后一个为隐藏
                if (childPosition == (getChildrenCount(groupPosition) - 1)) {
                    borderView.setVisibility(View.GONE);
                } else {
                    borderView.setVisibility(View.VISIBLE);
                    // Other dividers are 50dp wide, converted to pixels so the inset looks the
                    // same on every screen density.
                    borderView.getLayoutParams().width = DimensUtil.dpToPixels(context, 50);

                }
            }

        }



        return convertView;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        // The expansion state is read before anything changes, so it shows whether the group was
        // already open.
        boolean isGroupExpand = parent.isGroupExpanded(groupPosition);

        if(!isGroupExpand) {
            // Only a collapsed group reacts. Returning true below consumes the click, so the
            // list's own expand/collapse toggle does not run and a click on an open group does
            // nothing.
            parent.expandGroup(groupPosition, false);
            // isGroupExpand is always false here, so setGroupSelected auto-selects child 0 when
            // the group has children.
            setGroupSelected(groupPosition, isGroupExpand);
            //定位到选中的分组
            parent.setSelectedGroup(groupPosition);
        }

        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // Returns false so the list still runs its own child click handling after the selection is
        // updated.
        setChildSelected(childPosition);
        return false;
    }


    /**
     * Selects a group, clears the child selection and asks the listener for data. A group with no
     * visible children loads its first-class goods. A group with children selects child 0 and
     * loads that second class, but only when isGroupExpand is false. The redraw comes from
     * setChildSelected or from the caller, not from this method.
     */
    public void setGroupSelected(int groupSelected, boolean isGroupExpand) {
        this.groupSelected = groupSelected;
        int childCount = getChildrenCount(groupSelected);
        GoodsClassBean.FirstLevelList firstLevelList = (GoodsClassBean.FirstLevelList) getGroup(groupSelected);
        String firstClassId = firstLevelList.getFirstLevelId();

        // Resetting to -1 means setChildSelected(0) below always sees a change, so it fires and
        // redraws even if the previous group also had child 0 selected.
        childSelected = -1;
        if (childCount == 0) {
            //请求该分类下商品
            if (onClassSelectedListener != null) {
                onClassSelectedListener.onLoadFirstClassGoods(firstLevelList, firstClassId);
            }
        }else {
            //展开就不需要加载了
            if(!isGroupExpand && onClassSelectedListener != null) {
                IGoodsLevelModel zeroItem = firstLevelList.getSecondLevelList().get(0);
                if(zeroItem!=null){
                    // Selecting child 0 also updates the highlight and redraws the list through
                    // setChildSelected.
                    setChildSelected(0);
                    String secondClassId = zeroItem.getLevelId();
                    onClassSelectedListener.onLoadSecondClassGoods(firstClassId, secondClassId);
                    onClassSelectedListener.showThirdClass(firstClassId, secondClassId, zeroItem.getChildren());
                }
            }
        }
    }

    /**
     * Does nothing when the index is unchanged, so clicking the selected child again does not
     * reload. Otherwise it reads the child from the selected group's second-level list, passes its
     * ids and third-level children to the listener, and redraws.
     */
    public void setChildSelected(int childSelected) {
        if (this.childSelected != childSelected) {
            this.childSelected = childSelected;

            GoodsClassBean.FirstLevelList firstLevelList = (GoodsClassBean.FirstLevelList) getGroup(groupSelected);
            String firstClassId = firstLevelList.getFirstLevelId();

            IGoodsLevelModel secondLevelList = firstLevelList.getSecondLevelList().get(childSelected);
            //不为空时加载商品数据
            if (onClassSelectedListener != null && secondLevelList != null) {
                String secondClassId = secondLevelList.getLevelId();
                onClassSelectedListener.onLoadSecondClassGoods(firstClassId, secondClassId);
                //显示三级子列表
                onClassSelectedListener.showThirdClass(firstClassId, secondClassId, secondLevelList.getChildren());
            }
            // Redraws even without a listener, so the highlight and dividers still follow the new
            // selection.
            notifyDataSetChanged();
        }
    }


    //选中类别接口
    public interface OnClassSelectedListener {
        /**
         * Called for a group with no child rows, with the group model and its first-level id.
         */
        void onLoadFirstClassGoods(IGoodsLevelModel IGoodsLevelModel, String firstClassId);

        /**
         * Called with the selected first-level id and second-level id to load that class's goods.
         */
        void onLoadSecondClassGoods(String firstClassId, String secondClassId);

        /**
         * Receives the third-level entries of the selected second-level class to display them.
         */
        void showThirdClass(String firstClassId, String secondClassId, List<? extends IGoodsLevelModel> thirdLevelList);
    }

}
