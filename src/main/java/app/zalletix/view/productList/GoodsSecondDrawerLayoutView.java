/*
 * Builds a brand filter drawer inside a caller-supplied layout: a grid of brand tiles plus an
 * "all" row, a reset button and a confirm button. setData puts the first page of brands in
 * dataList, which the adapter draws, and keeps the full list in totalList only when there is more
 * than one page. Scrolling to the end of the grid appends the next slice of totalList through a
 * Handler. All clicks go through one shared listener that toggles brand checked flags, keeps
 * isAllSelect in step and reports confirmation through AllBrandGoods.rightEnter.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.module.common.Debug;
import com.sylarix.module.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodsSecondDrawerLayoutView {
    private static final String TAG = "GoodsSecondDrawerLayoutView";
    private Context context;
    private final LayoutInflater inflaters;
    /**
     * True while no brand is chosen; resets set it, and a tile click leaves it true only when no
     * shown tile stays checked.
     */
    private  boolean isAllSelect=true;
    /**
     * Filled only when setData gets more than one page; otherwise it is empty, which makes maxPage
     * 0 and turns paging off.
     */
    private List<GoodsAllBrandBean> totalList;
    private List<GoodsAllBrandBean> dataList;
    private GridView brandGv;
    private AllBrandGoods allBrandGoods;
    private SpinnerAdapter adapter;
    private int pageSize = 20;
    /**
     * Number of full pages in totalList; the remainder past maxPage * pageSize forms one extra
     * partial page.
     */
    private int maxPage ;

    public GoodsSecondDrawerLayoutView(Context context, RelativeLayout rootLayout, AllBrandGoods allBrandGoods) {
         this.context=context;
         this.allBrandGoods=allBrandGoods;
         totalList=new ArrayList<>();
         dataList=new ArrayList<>();
         inflaters = LayoutInflater.from(context);
         initView(rootLayout);
    }

    private void initView(RelativeLayout rootLayout) {
        View drawerView = inflaters.inflate(R.layout.goods_gridview_drawerlayout,null);
        View allRl = drawerView.findViewById(R.id.activity_goods_second_right_all_rl);
        // The three controls and every tile share ChildCheckBoxClick, which tells them apart by
        // view id.
        allRl.setOnClickListener(ChildCheckBoxClick);
        Button resetBt = (Button) drawerView.findViewById(R.id.goods_second_reset_bt);
        resetBt.setOnClickListener(ChildCheckBoxClick);
        Button enterBt = (Button) drawerView.findViewById(R.id.goods_second_ok_bt);
        enterBt.setOnClickListener(ChildCheckBoxClick);
        brandGv = (GridView) drawerView.findViewById(R.id.activity_goods_second_right_gv);
        brandGv.setOnScrollListener(new LvListener());
        adapter = new SpinnerAdapter();
        brandGv.setAdapter(adapter);
        rootLayout.addView(drawerView);
    }

    public void setData(List<GoodsAllBrandBean> modelList) {
        if (modelList == null||modelList.size()==0)
            return;
        Debug.d("setData", "onReceiveBroadCast-----------lv---------->;size=" + modelList.size());
        if (modelList != null) {
            if (totalList.size() > 0)
                totalList.clear();
            if (dataList.size() > 0)
                dataList.clear();
            // more than one page: keep the full list and show the first page only
            if (modelList.size() > 20) {
                // The 20 matches pageSize: with 45 brands the grid starts with brands 0 to 19
                // while totalList keeps all 45.
                totalList.addAll(modelList);
                dataList.addAll(modelList.subList(0, 20));
            } else {
                dataList.addAll(modelList);
            }
            // Counts full pages by integer division: 45 gives 2, and a single page gives 0 because
            // totalList is empty.
            maxPage = totalList.size() / pageSize;
            adapter.notifyDataSetChanged();
        }
    }

    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    public class SpinnerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final GoodsAllBrandBean model = (GoodsAllBrandBean) getItem(position);
            View view;
            if (convertView == null) {
                view = inflaters.inflate(R.layout.item_goods_drawer_layout, null);
            }else{
                view = convertView;
            }
            TextView tv = (TextView) ViewHolder.get(view,R.id.item_goods_drawer_layout_tv);
            ImageView logoIv = (ImageView) ViewHolder.get(view, R.id.item_goods_drawer_layout_iv);
            ImageView checkBoxIv = (ImageView) ViewHolder.get(view, R.id.item_goods_drawer_layout_select_iv);
            WelreVioImageLoader.getInstance().loadImage(model.getBrandLogo(), R.drawable.list_loading_goods2, logoIv);
            View layoutRl = ViewHolder.get(view, R.id.item_child_layout_rl);
            tv.setText(model.getBrandName());
            // Both branches set the mark, the stroke and the text colour, since a recycled tile
            // may still show the other state; checked brands use the main colour.
            if (model.isChecked()){
                checkBoxIv.setVisibility(View.VISIBLE);
                ShapeUtil.getInstance().setViewMainColorStroke(logoIv);
                tv.setTextColor(context.getResources().getColor(R.color.main_color));
            }else {
                checkBoxIv.setVisibility(View.GONE);
                ShapeUtil.getInstance().setViewColorStroke(logoIv);
                tv.setTextColor(context.getResources().getColor(R.color.normal_text_color));
            }
            // The bean rides on the tag so selectChick can toggle it directly.
            layoutRl.setTag(R.id.tag_position,model);
            layoutRl.setOnClickListener(ChildCheckBoxClick);
            return view;
        }

    }

    View.OnClickListener ChildCheckBoxClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.activity_goods_second_right_all_rl:
                    setReset(true);
                    allBrandGoods.rightEnter();
                    break;
                case R.id.goods_second_reset_bt:
                    setReset(true);
                    break;
                case R.id.goods_second_ok_bt:
                    Debug.d(TAG, "onTabSelect&position-2-->");
                    allBrandGoods.rightEnter();
                    break;
                case R.id.item_child_layout_rl:
                    selectChick(view);
                    break;
            }

        }
    };

    /**
     * Flips the clicked brand, then isAllChild stays true only if no shown brand is checked
     * afterwards.
     */
    private void selectChick(View view) {
        boolean isAllChild = true;
        GoodsAllBrandBean item = (GoodsAllBrandBean) view.getTag(R.id.tag_position);
        item.toggle();
        int childrenCount = adapter.getCount();
        for (int i = 0; i < childrenCount; i++) {
            GoodsAllBrandBean model = (GoodsAllBrandBean) adapter.getItem(i);
            if (model.isChecked()) {
                isAllChild = false;
            }
        }
        // Together with the reset below, isAllSelect ends equal to isAllChild, so unchecking the
        // last checked tile returns to the "all" state.
        if (getAllSelect()) {
            setAllSelect(false);
        }

        if (isAllChild) {
            setReset(false);
        }
        adapter.notifyDataSetChanged();
    }

    public boolean getAllSelect() {
        return isAllSelect;
    }

    public void setAllSelect(boolean isAllSelect) {
        this.isAllSelect = isAllSelect;
        this.isAllSelect = false;
    }

    /**
     * Restores the "all" state; with isChild true it also unchecks every brand in dataList.
     */
    public void setReset(boolean isChild) {
        isAllSelect = true;
        if (isChild) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                GoodsAllBrandBean model = (GoodsAllBrandBean) adapter.getItem(i);
                model.setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Appends the next page from totalList to dataList when the grid is scrolled to its end. */
    public class LvListener implements AbsListView.OnScrollListener{
        boolean finishLoad=true;
        int currentPage;
        int nextPage;
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int total=totalItemCount;
            // Acts only when the last item is visible; onScroll keeps firing there, so finishLoad
            // stops the same page from being queued twice before the Handler appends it.
            if ((brandGv.getLastVisiblePosition()+1)== totalItemCount && totalItemCount > 0) {
                // Rounds the shown count up to pages: 20 shown gives 1, 45 gives 3.
                currentPage=totalItemCount % pageSize == 0 ? (totalItemCount / pageSize) : totalItemCount
                        / pageSize + 1;
                nextPage = currentPage + 1;
                // Size of the partial last page: 45 brands with maxPage 2 give 5.
                int lastIndex = totalList.size()-maxPage*pageSize;
                int lastPage=getLastPage(lastIndex);
                Debug.d("MainActivity", "onReceiveBroadCast maxPage1-----" +
                                "->" + maxPage+";lastPage="+lastPage+";lastIndex="+lastIndex+";nextPage="+nextPage+";finishLoad="+finishLoad+";size="+totalList.size()+";maxpage="+maxPage);
                // For 45 brands lastPage is 3: at 20 shown nextPage 2 loads 20, at 40 shown
                // nextPage 3 loads the last 5, and at 45 shown nextPage 4 stops. With 20 or fewer
                // brands lastPage is 0, so nothing loads.
                if(nextPage<=lastPage&&finishLoad){
                    finishLoad=false;
                    int size=pageSize;
                    if(nextPage==lastPage&&lastIndex>0)
                        size=lastIndex;
                    Debug.e("MainActivity", "onReceiveBroadCast maxPage2----->" + maxPage+";lastPage="+lastPage+";lastIndex="+lastIndex);
                    List<GoodsAllBrandBean> list = getData(total, size);
                    handle.sendMessage(handle.obtainMessage(123, list));
                }

            }
        }

        private int getLastPage(int lastIndex) {
            return lastIndex>0?(maxPage+1):maxPage;
        }

        /**
         * Returns a subList view of totalList starting at the shown count, valid only until
         * totalList is next structurally changed; the parameter hides the pageSize field.
         */
        public List<GoodsAllBrandBean> getData(int startPosition,int pageSize){
            Debug.e("MainActivity", "onReceiveBroadCast startPosition----->" + startPosition+";pageSize="+pageSize);
            if (totalList!= null && totalList.size() != 0) {
                return totalList.subList(startPosition, startPosition+pageSize);
            }
            return totalList;
        }
        /**
         * Built without a Looper, so it runs on the thread that created this listener; it appends
         * the slice, redraws and reopens loading.
         */
        Handler handle = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                dataList.addAll((List<GoodsAllBrandBean>) msg.obj);
                adapter.notifyDataSetChanged();
                Debug.e("MainActivity", "onReceiveBroadCast startPosition--handle--->");
                finishLoad=true;
            }
        };
    }

    public interface AllBrandGoods{
        void rightEnter();
    }
}
