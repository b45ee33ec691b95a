/*
 * Shows every brand of one brand class as a list grouped by letter, with pinned letter headers and
 * a side letter bar for jumping. initView reads the class id and name from the launching intent,
 * and initData requests the brand list. The callback copies each brand, gives it a sort letter,
 * sorts the copies and groups them into brandMap, which BrandAllAdapter reads for its sections and
 * rows. brandMap keys run from 0 upward in group order, so a section index is also its map key.
 * Tapping a brand opens BrandPrefectureRcyActivity for that brand and the current store.
 */
package app.zalletix.view.productList;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.model.javabean.productList.GroupBrandBean;
import app.zalletix.utils.CharacterParser;
import app.zalletix.utils.PinyinComparator;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customView.SideBar;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pinnedheaderlistview.PinnedHeaderListView;
import com.sylarix.module.pinnedheaderlistview.SectionedBaseAdapter;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshPinnedHeaderListView;
import com.sylarix.module.util.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class GoodsBrandAllActivity extends BaseAbsActivity<PullToRefreshPinnedHeaderListView> implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    private String brandClassId;
    private String brandName;
    private TextView titleTv;
    private PinnedHeaderListView pinnedListView;
    private BrandAllAdapter adapter1;
    /**
     * Groups of brands keyed 0, 1, 2… in the order their letters come in SideBar.b. Each value
     * holds the letter and its brands, and the adapter looks sections up by these keys.
     */
    private LinkedHashMap<Integer, GroupBrandBean> brandMap = new LinkedHashMap<>();
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private TextView dialog;
    private SideBar sideBar;

    /**
     * Flat letter list filled by getSelectItemNum, used to turn a touched letter into a list
     * position. The callback empties it whenever a response arrives.
     */
    private LinkedList<GoodsAllBrandBean> sourceDateList = new LinkedList<>();

    /**
     * Handles the brand list response. Both collections are emptied first, so a repeated request
     * replaces the groups instead of adding to them.
     */
    private StandardCallback callback = new StandardCallback(this,false, false) {
        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            if (!sourceDateList.isEmpty()){
                sourceDateList.clear();
            }
            if (!brandMap.isEmpty()){
                brandMap.clear();
            }
            // The brands arrive as a JSON string under brandList and are parsed into beans before
            // being lettered, sorted and grouped. initSectionMap tells the adapter to redraw once
            // the map is rebuilt.
            String brandList = baseAnalysis.getStringFromResult("brandList");
            JsonAnalysis<GoodsAllBrandBean> jsonAnalysis = new JsonAnalysis<>();
            List<GoodsAllBrandBean> goodsAllBrandBeen = jsonAnalysis.listFromJson(brandList, GoodsAllBrandBean.class);
            initSectionMap(filledData(goodsAllBrandBeen));
            getPullToRefreshAdapterViewBase().onRefreshComplete();
        }

        @Override
        public void onError(int errorCode) {
            // A failed request only stops the refresh indicator, and the groups already shown stay
            // in place.
            getPullToRefreshAdapterViewBase().onRefreshComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with App, and onDestroy removes it again with clearActivity.
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_goods_brand_all, R.layout.title_default);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page label is passed in onPause, so the statistics page start and end pair up.
        StatService.onPageStart(this, "品牌列表");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "品牌列表");
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // The extras are read before initTitle runs, because initTitle needs brandName for the
        // title.
        brandClassId = intent.getStringExtra("BrandClassId");
        brandName = intent.getStringExtra("BrandName");
        initTitle();
        initCurrentLv();
    }

    private void initCurrentLv() {
        pinnedListView = pullToRefreshAdapterViewBase.getRefreshableView();
        getPullToRefreshAdapterViewBase().setOnRefreshListener(this);
        // Pulling is disabled, so a pull gesture does not refresh the list, even though this
        // screen is registered as its refresh listener.
        getPullToRefreshAdapterViewBase().setMode(PullToRefreshBase.Mode.DISABLED);
        // The adapter is attached while brandMap is still empty, so it shows no sections until the
        // response fills the map.
        adapter1 = new BrandAllAdapter();
        pinnedListView.setAdapter(adapter1);
        setFooterText("");
        setFooterViewBgColor(R.color.white);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // getSelectItemNum gives -1 for a letter that no entry carries, and the list then
                // stays where it is.
                int position = getSelectItemNum(s);
                Debug.d(BaseActivity.TAG, "mSortList=" + position);
                if (position != -1) {
                    pinnedListView.setSelection(position);
                }
            }
        });
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        // When the intent has no brand name, the title falls back to a fixed all-brands label.
        if (StringUtils.isEmpty(brandName)){
            titleTv.setText("全部品牌");
        }else{
            StringUtils.setText(titleTv, brandName);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        String value;
        // An empty class id is sent as 0; any other id from the intent is passed through. The
        // customer id and current store id go along as strings.
        if(StringUtils.isEmpty(brandClassId)){
            value = "0";
        }else{
            value = brandClassId;
        }
        RequestApi.getInstance().getAllBrandList(Constants.getCustomerId() + "", value, SysHelper.getCurrentStoreId(this) + "", callback);
    }

    @Override
    protected void onDataPrepare(boolean isUpdate) {

    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // Rows are drawn by BrandAllAdapter, which is set on the pinned list, and not through this
        // hook, so the hook returns no view.
        return null;
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
        // Hides the footer, whose text initCurrentLv set to empty.
        setFooterVisible(View.GONE);
    }

    /**
     * 根据首字母获取其在列表中的位置，找不到时返回-1
     */
    private int getSelectItemNum(String s) {

       // Flattens brandMap into sourceDateList in display order: one entry carrying the group
       // letter, then one entry per brand with that brand's letter. Each entry is a new bean that
       // holds only a letter.
       for (int i=0;i<brandMap.size();i++){
            GoodsAllBrandBean goodsAllBrandBean = new GoodsAllBrandBean();
            goodsAllBrandBean.setSortLetters(brandMap.get(i).getFirstLetters());
            sourceDateList.add(goodsAllBrandBean);
            List<GoodsAllBrandBean> sortModels = brandMap.get(i).getSortModels();
            for (int j=0;j<sortModels.size();j++){
                GoodsAllBrandBean allBrandBean = new GoodsAllBrandBean();
                allBrandBean.setSortLetters(sortModels.get(j).getSortLetters());
                sourceDateList.add(allBrandBean);
            }
        }
        Debug.d(TAG,"mSortList--" + sourceDateList.size());
        // The first entry whose letter equals the touched one wins, which is the group entry
        // because it comes before its brands. For example, when the list holds group A with two
        // brands and then group B, B's entry is at index 3 and 4 is returned.
        for (int i=0;i<sourceDateList.size();i++){
            GoodsAllBrandBean position = sourceDateList.get(i);
            if (s.equals("" + position.getSortLetters())){
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * 为ListView填充数据
     */
    private List<GoodsAllBrandBean> filledData(List<GoodsAllBrandBean> date) {
        // Builds new beans that carry only the name, logo and id of each parsed brand, then gives
        // each a sort letter.
        List<GoodsAllBrandBean> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            GoodsAllBrandBean sortModel = new GoodsAllBrandBean();
            GoodsAllBrandBean goodsAllBrandBean = date.get(i);
            String brandName = goodsAllBrandBean.getBrandName();
            sortModel.setBrandName(brandName);
            sortModel.setBrandLogo(goodsAllBrandBean.getBrandLogo());
            sortModel.setBrandId(goodsAllBrandBean.getBrandId());
            // The sort letter is the upper-cased first character of the spelling characterParser
            // gives for the name. A spelling starting with n gives N, and one starting with a
            // digit or symbol gives #. An empty name also gets #.
            if (!StringUtils.isEmpty(brandName)){
                String pinyin = characterParser.getSelling(brandName);
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
            }else{
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }

        // pinyinComparator sets the final order. initSectionMap then only picks brands out by
        // letter, so this order is kept within each group.
        Collections.sort(mSortList, pinyinComparator);
        Debug.d(TAG, "mSortList=" + mSortList.size());
        return mSortList;
    }

    /**
     * Builds brandMap by walking SideBar.b letter by letter and collecting every brand whose sort
     * letter matches; a brand whose letter is not in SideBar.b gets no group. For example, brands
     * lettered A, A and C give 0 → A with two brands and 1 → C with one, provided A and C are both
     * in SideBar.b.
     */
    private void initSectionMap(List<GoodsAllBrandBean> sortModels) {
        List<String> strings = new ArrayList<>();
        int num = 0;
        for (int j = 0; j < SideBar.b.length; j++) {
            String letter = SideBar.b[j];
            List<GoodsAllBrandBean> newModels = null;
            GroupBrandBean groupBrandBean = null;
            for (int i = 0; i < sortModels.size(); i++) {
                GoodsAllBrandBean position = sortModels.get(i);
                if (letter.equals("" + position.getSortLetters())) {
                    // strings records each letter once it has matched, so a group is created only
                    // at the first match. If a letter appeared twice in SideBar.b, its second pass
                    // would find it already recorded, leave newModels null and add no group.
                    if (!strings.contains(letter)) {
                        newModels = new ArrayList<>();
                        groupBrandBean = new GroupBrandBean();
                        groupBrandBean.setFirstLetters(letter);
                    }
                    strings.add(letter);
                    if (newModels != null) {
                        newModels.add(position);
                    }
                }
            }
            if (newModels != null) {
                groupBrandBean.setSortModels(newModels);
                // num counts only letters that had brands, so the keys stay gapless from 0 as the
                // adapter expects.
                brandMap.put(num, groupBrandBean);
                num++;
            }
        }
        Debug.d(TAG, "brandMap=" + brandMap.toString());
        adapter1.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    /**
     * Reads brandMap directly, with one section per map entry and one row per brand in it. Binding
     * does not use getItem or getItemId.
     */
    class BrandAllAdapter extends SectionedBaseAdapter {

        @Override
        public Object getItem(int section, int position) {
            return null;
        }

        @Override
        public long getItemId(int section, int position) {
            return 0;
        }

        @Override
        public int getSectionCount() {
            return brandMap.size();
        }

        @Override
        public int getCountForSection(int section) {
            return brandMap.get(section).getSortModels().size();
        }

        @Override
        public View getItemView(int section, int position, View convertView, ViewGroup parent) {
            final GoodsAllBrandBean model = brandMap.get(section).getSortModels().get(position);
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.item_brand_all_main, null);
            }
            View itemLl = ViewHolder.get(convertView, R.id.item_brand_all_main_ll);
            // The listener reads the model from the view tag instead of capturing it. The tag is
            // set at the end of every bind, so a recycled row always opens the brand it now shows.
            itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsAllBrandBean tag = (GoodsAllBrandBean) view.getTag();
                    if (tag != null) {
                        Intent intent = new Intent(GoodsBrandAllActivity.this, BrandPrefectureRcyActivity.class);
                        //参数为是否是品牌
                        intent.putExtra("isBrand", "brand");
                        // The brand id is sent as an int, together with the current store id and
                        // the brand flag.
                        intent.putExtra("CURRENT_BRAND_ID", BaseParser.parseInt(tag.getBrandId()));
                        intent.putExtra("CURRENT_BRAND_STOREID", SysHelper.getCurrentStoreId(GoodsBrandAllActivity.this));
                        startActivity(intent, false);
                    }
                }
            });
            ImageView logoIv = (ImageView) ViewHolder.get(convertView, R.id.item_brand_all_main_logo);
            WelreVioImageLoader.getInstance().loadImage(model.getBrandLogo(), R.drawable.list_loading_goods2, logoIv);
            TextView titleTv = (TextView) ViewHolder.get(convertView, R.id.item_brand_all_main_title);
            StringUtils.setText(titleTv,model.getBrandName());
            itemLl.setTag(model);
            return convertView;
        }

        @Override
        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
            // The header text is the group's letter.
            String catalog = brandMap.get(section).getFirstLetters();
            if(convertView == null){
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.item_brand_all_head, null);
            }
            TextView catalogTv = (TextView) ViewHolder.get(convertView, R.id.item_brand_all_head_catalog);
            StringUtils.setText(catalogTv, catalog);
            return convertView;
        }

    }
}
