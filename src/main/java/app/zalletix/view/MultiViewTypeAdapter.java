/*
 * Flattens a list of top-level items into list rows. Each item becomes a group made of an optional
 * header row, getCenterItemsCount(i) center rows and an optional footer row, with header and
 * footer switched by two flags. getCount, getItemViewType, getView and getItem map a flat position
 * back to its group by walking the groups from the start and subtracting each group's size.
 * getCenterItemsCount must therefore give stable answers while the list is shown. getView asks the
 * subclass for the row through one of three abstract builders, then tags the result with its type,
 * which the small per-type view cache reads when a row is released.
 */
package app.zalletix.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.module.base.U1CityAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiViewTypeAdapter<T> extends U1CityAdapter<T> {

    public static final int VIEW_HEADER = 0;
    public static final int VIEW_CENTER_ITEM = 1;
    public static final int VIEW_FOOTER = 2;
    public static final int TYPE_KEY = 0x80000000;
    private   boolean enableHeader = true , enableFooter = true;
    public MultiViewTypeAdapter() {
        super();
    }
    public MultiViewTypeAdapter(Context context) {
        super(context);
    }
    public MultiViewTypeAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    /**
     * Keeps up to CAPACITY detached rows per type and hands them out first in, first out. A
     * released row beyond that limit is dropped, and a request for an empty or unknown type yields
     * null.
     */
    public static class ItemViewCachePool {

        private static final int CAPACITY = 3;
        private List<View>  headerCache = new ArrayList<>(CAPACITY);
        private List<View>  footerCache = new ArrayList<>(CAPACITY);
        private List<View>  centerItem = new ArrayList<>(CAPACITY);

        public void releaseItem(View item){
            if(item!=null){
                // The row must carry the type tag set in getView. An untagged row has a null tag,
                // and unboxing it to Integer throws.
                final int tagType = (Integer) item.getTag(MultiViewTypeAdapter.TYPE_KEY);
                if(tagType ==VIEW_CENTER_ITEM){
                    if (centerItem.size() < CAPACITY) {
                        centerItem.add(item);
                    }
                }else if(tagType == VIEW_FOOTER){
                    if (footerCache.size() < CAPACITY) {
                        footerCache.add(item);
                    }
                }else if(tagType == VIEW_HEADER){
                    if (headerCache.size() < CAPACITY) {
                        headerCache.add(item);
                    }
                }
            }



        }

        public View  getItemByType(int type){
            if(type ==VIEW_HEADER){
                if(headerCache.size()>0){
                    return headerCache.remove(0);
                }
            }else if(type == VIEW_FOOTER){
                if(footerCache.size()>0){
                    return footerCache.remove(0);
                }
            }else if(type ==VIEW_CENTER_ITEM){
                if(centerItem.size()>0){
                    return centerItem.remove(0);
                }
            }

            return null;
        }


    }

    private ItemViewCachePool cachePool = new ItemViewCachePool();

    /**
     * Public entry points to this adapter's own cache; getItemFromCache returns null when no row
     * of that type is held.
     */
    public void releaseItem(View item){
        cachePool.releaseItem(item);
    }

   public View getItemFromCache(int type){
      return cachePool.getItemByType(type);
   }


    public boolean  isEnableHead(){
        return enableHeader;
    }

    /**
     * 启用或关闭头部填充
     * @param enableHead
     */
    public  void setEnableHead(boolean enableHead){
        // Changing either flag changes every group's size, and with it the total count and the
        // type at each position.
        enableHeader = enableHead;
    }

    public boolean isEnableFooter() {
        return enableFooter;
    }

    /**
     *  启用或关闭尾部填充
     * @param enableFooter
     */
    public void setEnableFooter(boolean enableFooter) {
        this.enableFooter = enableFooter;
    }

    /**
     * Each enabled flag adds one row per group: 2 with both flags on, 0 with neither.
     */
    private int getHeaderAndFooterCount(){
        int count = 0 ;
        if(enableHeader){
            ++count;
        }

        if(enableFooter){
            ++count;
        }

     return count;
    }

    @Override
    public final int getCount() {
        int count = 0 ;
        int headerAndFooterCount = getHeaderAndFooterCount();
        for(int i=0;i< datas.size();i++){
            count += headerAndFooterCount ;
            count += getCenterItemsCount(i);
        }

        return  count;
    }

    /**
     * Finds the group for a flat position by counting off whole groups from position+1 until
     * nothing is left. In the 7-row layout, position 4 leaves 5-4 = 1 after group 0 and -2 after
     * group 1, so it returns 1.
     */
    private int getTopIndex(int position) {
        int topIndex = -1;
        int position1 = position;
        ++position1;
        int headerAndFooterCount = getHeaderAndFooterCount();
        for (int index = 0; index < this.datas.size(); ++index) {
            ++topIndex;

            position1 -= headerAndFooterCount ;
            position1 -= getCenterItemsCount(index);

            if (position1 <= 0)  break;


        }
        return topIndex;
    }

    /**
     * Gives the position's index among its group's center rows: the position minus the rows of all
     * earlier groups, minus one if the header is enabled. Position 5 in group 1 of the 7-row
     * layout gives 5-(1+4) = 0. Only center rows use this value.
     */
    private int getCenterItemIndex(int position, int topIndex) {
        int centerItemoffsize = 0;
        if(enableHeader)++ centerItemoffsize ;

        int headerAndFooterCount = getHeaderAndFooterCount();

        for (int i = 0; i < topIndex; i++) {

            centerItemoffsize += headerAndFooterCount ;
            centerItemoffsize += getCenterItemsCount(i);
        }
        int centerItemIndex = position - centerItemoffsize;

        return centerItemIndex;
    }

    public abstract int getCenterItemsCount(int topIndex);

    @Override
    public final int getItemViewType(int position) {
        // After the loop, position1 holds the row's distance back from the last row of its group:
        // 0 is the last row and lower values lie further back. With both flags on and 2 center
        // rows, the group's four rows end at -3, -2, -1 and 0, which gives header, center, center,
        // footer.
        int position1 = position + 1;

        int headerAndFooterCount = getHeaderAndFooterCount();
        int centerItemCount = 0;
        for (int i = 0; i < datas.size(); i++) {
            centerItemCount = getCenterItemsCount(i);
            position1 -= headerAndFooterCount ;
            position1 -= centerItemCount ;

            if (position1 <= 0) {
                break;
            }
        }

        int viewType = VIEW_HEADER;
        if (enableFooter && enableHeader) {
            if (position1 == 0) {
                viewType = VIEW_FOOTER;

            } else if (position1<0 && position1 > -centerItemCount-1) {
                viewType = VIEW_CENTER_ITEM;

            }
        }else if(enableHeader&& (!enableFooter)){
            // With only the header on, a group of 2 center rows ends at -2, -1 and 0. Only -2,
            // which is at or below -centerItemCount, stays a header.
            if (position1 <= 0 && position1 > -centerItemCount) {
                viewType = VIEW_CENTER_ITEM;

            }

        }else if(enableFooter && (!enableHeader)){
            // With only the footer on, the last row (0) is the footer and every other row is a
            // center row. With neither flag on, every row is a center row.
            if (position1 == 0) {
                viewType = VIEW_FOOTER;
            } else  {
                viewType = VIEW_CENTER_ITEM;
            }
        }else{
            viewType = VIEW_CENTER_ITEM;
        }
        return viewType;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        int topIndex = getTopIndex(position);

        int centerItemIndex = getCenterItemIndex(position, topIndex);
        View item = null;
        // ListView hands back a convertView only from a row of the same view type, so each builder
        // sees only its own kind of recycled row.
        if (itemType == VIEW_HEADER) {

            item = getHeaderView(topIndex, convertView, parent);
        } else if (itemType == VIEW_CENTER_ITEM) {
            item = getCenterItemView(topIndex, centerItemIndex, convertView, parent);
        } else {
            item = getFooterView(topIndex, convertView, parent);
        }
        // The type is tagged after the builder returns, so every row leaves here carrying the tag
        // releaseItem sorts by. The builders must return a non-null view for this call to work.
        item.setTag(TYPE_KEY, itemType);
        return item;
    }

    @Override
    public final int getViewTypeCount() {
        // Type ids run from VIEW_HEADER to VIEW_FOOTER whatever the flags, so the count covers
        // all of them.
        return  VIEW_FOOTER + 1 ;
    }

    public abstract View getHeaderView(int topIndex, View convertView, ViewGroup parent);

    public abstract View getFooterView(int topIndex, View convertView, ViewGroup parent);

    public abstract View getCenterItemView(int topIndex, int center,
                                    View convertView, ViewGroup parent);

    @Override
    public final T getItem(int position) {

        // Returns the top-level item of the group the position falls in, so every row of a group
        // maps to the same item.
        int topIndex = getTopIndex(position);
        return super.getItem(topIndex);
    }
    /**
     * These overrides only forward to the base class, and being final they cannot be replaced by
     * subclasses.
     */
    @Override
    public final void addItem(T obj) {
        super.addItem(obj);
    }
    @Override
    public final void addItem(int pos, T obj) {
        super.addItem(pos, obj);
    }

    @Override
    public final void removeItem(T obj) {
        super.removeItem(obj);
    }


}
