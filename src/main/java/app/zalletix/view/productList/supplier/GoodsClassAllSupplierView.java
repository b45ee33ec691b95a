/*
 * Loads the supplier list from RequestApi with the flag "1" and shows it as an alphabetical,
 * sectioned list in a PinnedHeaderListView with a SideBar letter index. When the response arrives,
 * the callback clears the old data and fills the adapter. filledData then gives each supplier a
 * GoodsAllBrandBean with a first-letter key from CharacterParser and sorts them with
 * PinyinComparator. initSectionMap groups those beans into brandMap in SideBar.b order, and
 * BrandAllAdapter reads brandMap to draw one header per letter and one row per supplier. Touching
 * a SideBar letter finds the matching list position through getSelectItemNum and scrolls there.
 */
package app.zalletix.view.productList.supplier;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.model.javabean.productList.GoodsSupplierBean;
import app.zalletix.model.javabean.productList.GoodsSupplierBean.GoodsSubSupplier;
import app.zalletix.model.javabean.productList.GroupBrandBean;
import app.zalletix.utils.CharacterParser;
import app.zalletix.utils.PinyinComparator;
import app.zalletix.view.customView.SideBar;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pinnedheaderlistview.PinnedHeaderListView;
import com.sylarix.module.pinnedheaderlistview.SectionedBaseAdapter;
import com.sylarix.module.util.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class GoodsClassAllSupplierView {

	private static final String TAG = "GoodsClassSupplierView";

	/**
	 * Keys are section indexes 0, 1, 2… with no gaps, because initSectionMap raises mapKey only
	 * when it stores a group; the adapter relies on this when it calls get(section).
	 */
	private LinkedHashMap<Integer, GroupBrandBean> brandMap = new LinkedHashMap<>();
    /*侧边搜索框*/
	private SideBar sideBar;
	private TextView dialog;
	private PinnedHeaderListView pinnedListView;

	private BrandAllAdapter adapter;
	private StandardCallback callback;
	private AllSupplierActivity activity;

	/**
	 * Flat list with one entry per section header followed by one per row, used by
	 * getSelectItemNum to turn a letter into a list position.
	 */
	private LinkedList<GoodsAllBrandBean> sourceDateList = new LinkedList<>();

	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;

	public GoodsClassAllSupplierView(final AllSupplierActivity context, PinnedHeaderListView pinnedHeaderListView, SideBar indexBar, TextView mTvSideBarHint) {
		// onResult uses adapter, which initCurrentLv creates after the request is sent, so it
		// relies on initCurrentLv having run by the time the result is delivered.
		callback = new StandardCallback(this.activity, false, false) {
			@Override
			public void onResult(BaseAnalysis baseAnalysis) throws Exception {
				activity.stopLoading();
				// Both collections are emptied before rebuilding, so a second response replaces
				// the previous grouping instead of adding to it.
				if (!sourceDateList.isEmpty()){
					sourceDateList.clear();
				}
				if (!brandMap.isEmpty()){
					brandMap.clear();
				}

				JsonAnalysis<GoodsSupplierBean> jsonAnalysis = new JsonAnalysis<>();
				GoodsSupplierBean bean = jsonAnalysis.fromJson(baseAnalysis.getResult(), GoodsSupplierBean.class);
				List<GoodsSubSupplier> supplierList = bean.getSupplierList();
				if (adapter.getCount() > 0) {
					adapter.clear();
				}
				adapter.addData(supplierList);

				// filledData builds and sorts the lettered beans, and initSectionMap groups them
				// and refreshes the list.
				initSectionMap(filledData(supplierList));
			}

			@Override
			public void onError(int errorCode) {
				activity.stopLoading();
			}
		};

		activity = context;
		sideBar = indexBar;
		dialog = mTvSideBarHint;
		pinnedListView = pinnedHeaderListView;
		RequestApi.getInstance().getSupplierList(Constants.getCustomerId() + "", "1", callback);
		initCurrentLv();
	}

	private void initCurrentLv() {
		adapter = new BrandAllAdapter();/*PinnedHeaderListView + SectionedBaseAdapter*/
		pinnedListView.setAdapter(adapter);

		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		//设置右侧[A-Z]快速搜索
		sideBar.setTextView(dialog);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = getSelectItemNum(s);

				Debug.d(TAG, "mSortList=" + position);
				if (position != -1) {
					pinnedListView.setSelection(position);
				}
			}
		});
	}

	/**
	 * Appends to sourceDateList one header entry per brandMap group, then one entry per row of
	 * that group, and returns the first matching index plus one. Example: groups A (2 rows) and B
	 * (1 row) give A,A,A,B,B, so "B" matches index 3 and returns 4. The list is only emptied in
	 * onResult, so entries from earlier calls come first and are the ones matched.
	 */
	private int getSelectItemNum(String s) {
		for (int i = 0; i < brandMap.size(); i++) {
			GoodsAllBrandBean group = new GoodsAllBrandBean();
			group.setSortLetters(brandMap.get(i).getFirstLetters());
			sourceDateList.add(group);

			List<GoodsAllBrandBean> sortModels = brandMap.get(i).getSortModels();
			for (int i1 = 0; i1 < sortModels.size(); i1++) {
				GoodsAllBrandBean model = new GoodsAllBrandBean();
				model.setSortLetters(sortModels.get(i1).getSortLetters());
				sourceDateList.add(model);
			}
		}

		Debug.d(TAG, "mSortList--" + sourceDateList.size());
		for (int i = 0; i < sourceDateList.size(); i++) {
			GoodsAllBrandBean model = sourceDateList.get(i);
			// Appending "" turns a null letter into the text "null", so equals never runs on null.
			String sortStr = model.getSortLetters() + "";
			if (s.equals(sortStr)) {
				return i + 1;
			}
		}
		// No match gives -1, which the SideBar listener ignores, leaving the scroll position
		// unchanged.
		return -1;
	}

	/**
	 * Copies each supplier's name, logo and id into a GoodsAllBrandBean; the supplier id goes into
	 * brandId, which the click handler later passes on.
	 */
	private List<GoodsAllBrandBean> filledData(List<GoodsSubSupplier> mBrandList) {
		List<GoodsAllBrandBean> mSortList = new ArrayList<GoodsAllBrandBean>();

		for (int i = 0; i < mBrandList.size(); i++) {
			GoodsAllBrandBean sortModel = new GoodsAllBrandBean();
			GoodsSubSupplier categorySubBean = mBrandList.get(i);
			String brandName = categorySubBean.getSupplierName();
			sortModel.setBrandName(brandName);
			sortModel.setBrandLogo(categorySubBean.getSupplierLogo());
			sortModel.setBrandId(categorySubBean.getSupplierId());

			// 汉字转换成拼音
			if (!StringUtils.isEmpty(brandName)) {
				String pinyin = characterParser.getSelling(brandName);
				// Only the first character of the pinyin is kept and upper-cased; this assumes
				// getSelling returns at least one character for a non-empty name.
				String sortString = pinyin.substring(0, 1).toUpperCase();
				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());

				} else {
					// A first letter outside A–Z, for example a digit, files the supplier under
					// "#"; an empty name does the same below.
					sortModel.setSortLetters("#");
				}
			} else {
				sortModel.setSortLetters("#");
			}
			mSortList.add(sortModel);
		}
		// 根据a-z进行排序源数据
		Collections.sort(mSortList, pinyinComparator);
		Debug.d(TAG, "mSortList=" + mSortList.size());
		return mSortList;
	}

	/**
	 * For each letter of SideBar.b in order, collects every model with that letter into one
	 * GroupBrandBean. Letters with no models get no key. Example: models only under A and C give
	 * keys 0→A and 1→C. Models whose letter is not in SideBar.b are left out.
	 */
	private void initSectionMap(List<GoodsAllBrandBean> sortModels) {
		List<String> letterList = new ArrayList<>();
		int mapKey = 0;
        /*按SideBar字母顺序分组，依次放入brandMap*/
		for (int i1 = 0; i1 < SideBar.b.length; i1++) {
			String letter = SideBar.b[i1];

			List<GoodsAllBrandBean> newModels = null;
			GroupBrandBean groupBrandBean = null;
			for (int i = 0; i < sortModels.size(); i++) {
				GoodsAllBrandBean sortModel = sortModels.get(i);
				String brandNameAllSortStr = sortModel.getSortLetters() + "";
				if (letter.equals(brandNameAllSortStr)) {
					// letterList makes only the first match of a letter create the group; later
					// matches of the same letter are added to that same newModels list.
					if (!letterList.contains(letter)) {
						newModels = new ArrayList<>();
						groupBrandBean = new GroupBrandBean();
						groupBrandBean.setFirstLetters(letter);
					}
					letterList.add(letter);
					if (newModels != null) {
						newModels.add(sortModel);
					}
				}
			}

			if (newModels != null) {
				groupBrandBean.setSortModels(newModels);
				brandMap.put(mapKey, groupBrandBean);
				mapKey++;
			}
		}
		Debug.d(TAG, "brandMap" + "  11==>" + brandMap.toString());
		// The adapter only reads brandMap, so it is told to redraw once the map is complete.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Sections come straight from brandMap. getItem and getItemId return fixed values, and each
	 * row's data travels through the view tag instead.
	 */
	private class BrandAllAdapter extends SectionedBaseAdapter {

		public BrandAllAdapter() {

		}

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
			GroupBrandBean brandBean = brandMap.get(section);
			return brandBean.getSortModels().size();
		}

		@Override
		public View getItemView(int section, final int position, View convertView, ViewGroup parent) {
			GroupBrandBean brandBean = brandMap.get(section);
			final GoodsAllBrandBean chrildClassModel = brandBean.getSortModels().get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_all_main, null);
			}

			// The click listener reads its model from the view tag set below, so a recycled row
			// opens the supplier it currently shows rather than the one it was first built for.
			View parentLl = ViewHolder.get(convertView, R.id.item_brand_all_main_ll);
			parentLl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					GoodsAllBrandBean model = (GoodsAllBrandBean) view.getTag();
					if (model != null) {
						UIHelper.startSupplierZone(activity, model.getBrandId(), Constants.cust.getGuideBean().getStoreId());
					}
				}
			});

			ImageView ivLogo = (ImageView) ViewHolder.get(convertView, R.id.item_brand_all_main_logo);
			WelreVioImageLoader.getInstance().loadImage(chrildClassModel.getBrandLogo(), R.drawable.list_loading_goods2, ivLogo);

			TextView brandNameTv = (TextView) ViewHolder.get(convertView, R.id.item_brand_all_main_title);
			StringUtils.setText(brandNameTv, chrildClassModel.getBrandName());
			parentLl.setTag(chrildClassModel);
			return convertView;
		}

		@Override
		public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
			GroupBrandBean brandBean = brandMap.get(section);
			String modelLetters = brandBean.getFirstLetters();/*字母*/
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_all_head, null);
			}

			TextView catalogTv = (TextView) ViewHolder.get(convertView, R.id.item_brand_all_head_catalog);
			StringUtils.setText(catalogTv, modelLetters);
			return convertView;
		}
	}
}
