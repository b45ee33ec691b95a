/*
 * Feeds a two-level list of goods categories to an ExpandableListView. Each GoodsTypeModel is a
 * group and the entries in its getSubGoodsTypes list are its children; both levels are shown by
 * name. Every view is inflated fresh on each call, and group and child ids are simply their
 * positions.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.module.model.GoodsTypeModel;

import java.util.ArrayList;
import java.util.List;

public class BrandItemCategoryAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<GoodsTypeModel> lst = null;

    public BrandItemCategoryAdapter(Context mContext, List<GoodsTypeModel> lst) {
        this.mContext = mContext;
        this.lst = lst;
    }

    // 获得分组数
    @Override
    public int getGroupCount() {
        // lst is used directly, so it must not be null.
        return lst.size();
    }

    // 获得某个分组的子项数
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group or a null child list counts as zero children, which also makes getGroupView
        // hide that group's arrow.
        int size = 0;
        GoodsTypeModel info = lst.get(groupPosition);
        if (info != null) {
            ArrayList<GoodsTypeModel.SubGoodsTypeModel> childs = info.getSubGoodsTypes();
            if (childs != null) {
                size = childs.size();
            }
        }
        return size;
    }

    // 获得某个分组对象
    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's name, or null for a null entry. getGroupView calls toString on this
        // result.
        Object result = null;
        GoodsTypeModel info = lst.get(groupPosition);
        if (info != null) {
            result = info.getName();
        }
        return result;
    }

    // 获得某个分组的某个子项
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        GoodsTypeModel info = lst.get(groupPosition);
        // Unlike getChildrenCount, this does no null checks; it relies on being called only for
        // child positions within that count.
        GoodsTypeModel.SubGoodsTypeModel mChild = info.getSubGoodsTypes().get(childPosition);
        return mChild.getName();
    }

    //获得某个分组id
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are raw positions, so child ids repeat across groups: child 0 of every group has id
        // 0.
        return groupPosition;
    }

    // 获得某个分组的某个子项id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    // 获得分组在indexPage = groupPosition的视图对象
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A new layout is inflated on every call without a parent, and convertView is not reused.
        RelativeLayout glayout = (RelativeLayout) inflater.inflate(R.layout.item_brand_category_parent, null);
        int count = BrandItemCategoryAdapter.this.getChildrenCount(groupPosition);
        ImageView iv = (ImageView) glayout.findViewById(R.id.ic_parent_go);
        // The arrow follows the expanded state; resource 0 clears the image for a group with no
        // children.
        if (count > 0) {  //有子类才显示箭头
            if (isExpanded) {
                iv.setImageResource(R.drawable.ic_arrow_up);
            } else {
                iv.setImageResource(R.drawable.ic_arrow_down);
            }
        } else {
            iv.setImageResource(0);
        }
        TextView tv = (TextView) glayout.findViewById(R.id.tv_parent_name);
        tv.setText(BrandItemCategoryAdapter.this.getGroup(groupPosition).toString());
        return glayout;
    }

    // 获得某个分组中的某个视图对象
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        RelativeLayout clayout = (RelativeLayout) inflater.inflate(R.layout.item_brand_category_child, null);
        TextView tv = (TextView) clayout.findViewById(R.id.tv_child_name);
        tv.setText(BrandItemCategoryAdapter.this.getChild(groupPosition,
                childPosition).toString());
        clayout.findViewById(R.id.line);
        return clayout;
    }

    // 子项可选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
