/*
 * Builds a row of tabs from a bean's list of anchor items and keeps the tab strips of all
 * registered holders pointing at the same tab. Holders register a click callback through
 * setClickItem in a static map, and every instance shares the static lastSelectPosition. A tab
 * click runs the callback of the holder that owns the tab and only scrolls the indicators of the
 * other registered holders. setSelectTab maps a first visible list position to a tab index and
 * scrolls every registered holder without running callbacks. clearItemClick empties the registry
 * and resets the selection.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;

import app.zalletix.R;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AnchorHolder {

    private Context context ;
    @Bind(R.id.anchor_tab_layout)
    TabLayout anchor_tab_layout ;

    private List<BaseDataBean> itemAnchorBeen ;
    private int isFloat ;

    /**
     * Shared by every instance; -1 means nothing selected yet, and a click or scroll to this index
     * is ignored so callbacks do not repeat.
     */
    private static int lastSelectPosition = -1;
    /**
     * Keys compare by identity because the class defines no equals or hashCode, so each holder
     * instance has its own entry.
     */
    private static Map<AnchorHolder,ClickItem> clickItems = new HashMap<>();

    public AnchorHolder(View itemView, Context context){
        this.context =context ;
        ButterKnife.bind(this,itemView) ;
    }

    public void setIsFloadting(int isFloadting){
        this.isFloat = isFloadting ;
    }

    /**
     * A null item leaves the current tabs as they are; otherwise the tabs are rebuilt from scratch
     * out of item.getData(), read as a list of anchor beans.
     */
    public void setTheData(BaseDataBean item){
        if(item==null){
            return ;
        }
        itemAnchorBeen = (List<BaseDataBean>) item.getData() ;
        anchor_tab_layout.removeAllTabs();
        if (itemAnchorBeen!=null && itemAnchorBeen.size()>0){
            // Up to four tabs share the width in fixed mode; five or more scroll, for example a
            // list of six gives a scrollable strip.
            if (itemAnchorBeen.size()<=4){
                anchor_tab_layout.setTabMode(TabLayout.MODE_FIXED);
            }else {
                anchor_tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            for (int i = 0 ;i < itemAnchorBeen.size() ;i++){
                TabLayout.Tab tab = anchor_tab_layout.newTab();
                tab.setText(itemAnchorBeen.get(i).getAnchorName()+"");
                Class c =  tab.getClass();
                try {
                    // the tab's view is private, reach it by reflection to attach a click listener
                    Field tabView = c.getDeclaredField("mView");
                    tabView.setAccessible(true);
                    final View view = (View) tabView.get(tab);
                    // This returns from setTheData, not just from this step, so this tab and every
                    // later one are never added.
                    if (view==null){
                        return ;
                    }
                    // The tag keeps the tab index, which the listener reads back as the clicked
                    // position.
                    view.setTag(i);
                    final int index = i ;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) view.getTag() ;

                            // Nothing happens when no holder is registered or the clicked index
                            // equals lastSelectPosition; clicking tab 2 twice fires the callback
                            // once.
                            if (clickItems!=null && clickItems.size()>0 && lastSelectPosition!=position){
                                Iterator<AnchorHolder> iterator = clickItems.keySet().iterator() ;
                                while (iterator.hasNext()){
                                    AnchorHolder  key = iterator.next() ;
                                    if (AnchorHolder.this.equals(key)){
                                        ClickItem clickItem = clickItems.get(key) ;
                                        // Passes both the tab index and the anchor bean's own list
                                        // position, so the callback can scroll its list to that
                                        // item.
                                        clickItem.clickLister(position,itemAnchorBeen.get(index).getPosition());
                                    }else {
                                        // Other holders only move their indicator, which keeps
                                        // duplicate tab strips in step with the clicked one.
                                        key.changeTabPosition(position);
                                    }
                                }
                                lastSelectPosition = position ;
                            }
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
                anchor_tab_layout.addTab(tab);
            }
        }
    }

    private void changeTabPosition(int position){
        if (anchor_tab_layout!=null ){
            anchor_tab_layout.setScrollPosition(position,0,true);
        }
    }

    /**
     * Only reacts when the first visible position equals some bean's getPosition(); for beans at
     * positions 3, 8 and 15, a first visible item of 8 selects tab 1 on every registered holder.
     */
    public void setSelectTab(int firstPositionInRecycleView) {
        int currentSelectPosition = checkSelected(firstPositionInRecycleView);
        if (currentSelectPosition!=-1 && currentSelectPosition!=lastSelectPosition){
                Iterator<AnchorHolder>  iterator =clickItems.keySet().iterator() ;
                while (iterator.hasNext()){
                    AnchorHolder key = iterator.next() ;
                    key.changeTabPosition(currentSelectPosition);
                }
            lastSelectPosition = currentSelectPosition ;
        }
    }

    /**
     * Returns the index of the first bean whose position matches, or the list size when none does;
     * checkSelected only passes a value it has already found.
     */
    private int getTabPosition(int currentSelectPosition){
        int position = 0 ;
        for (BaseDataBean item: itemAnchorBeen){
            if (currentSelectPosition==item.getPosition()){
                break;
            }
            position++ ;
        }
        return position ;
    }

    /**
     * Returns -1 when no bean's position matches firstVisibleItem, which makes setSelectTab do
     * nothing.
     */
    private int checkSelected(int  firstVisibleItem){
        int select = -1 ;
        for (BaseDataBean item :itemAnchorBeen){
            if (firstVisibleItem == item.getPosition()){
                select = item.getPosition();
                break;
            }
        }

        if (select!=-1){
            select = getTabPosition(select) ;
        }
        return select ;
    }

    /**
     * Empties the list in place; the tabs stay on screen, but later setSelectTab calls find no
     * match.
     */
    public void clearAnchorData(){
        if (itemAnchorBeen!=null){
            itemAnchorBeen.clear();
        }
    }

    /**
     * Selection becomes 0 rather than -1, so a click on tab 0 right after a reset is ignored.
     */
    public static void resetTabPosition(){
        Iterator<AnchorHolder> iterator = clickItems.keySet().iterator() ;
        while (iterator.hasNext()){
            AnchorHolder key = iterator.next() ;
            key.changeTabPosition(0);
        }
        lastSelectPosition = 0 ;
    }



    /**
     * A second call for the same holder replaces its earlier callback.
     */
    public static void setClickItem(AnchorHolder holder, ClickItem click){
        clickItems.put(holder,click) ;
    }

    /**
     * Call this when the holders go away, otherwise the static map keeps them and their views
     * alive.
     */
    public static void clearItemClick(){
        clickItems.clear();
        lastSelectPosition = -1 ;
    }


    public interface ClickItem{

        void clickLister(int tabPosition,int position);
    }
}
