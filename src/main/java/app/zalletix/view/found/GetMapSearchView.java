/*
 * Runs a keyword place search while the user types and shows the results in a list. The
 * constructor builds a MapAdapter with the delivery polygons, attaches it to the list view and
 * registers this object as the input's TextWatcher. Each non-blank text change starts a new search
 * and stores it in query. When results arrive, onPoiSearched ignores any whose query no longer
 * matches, turns each place into a MapInfoBean, and, when the adapter holds polygons, puts places
 * inside them first.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.presenter.found.AMapUtil;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.Debug;

import java.util.ArrayList;
import java.util.List;

public class GetMapSearchView implements TextWatcher,
		PoiSearch.OnPoiSearchListener {
	public static final int CODE_AMAP_SUCCESS = 1000;
	/**
	 * Always reset to 0, so only the first page is ever requested.
	 */
	private int currentPage = 0;
	private PoiResult poiResult;
	private AutoCompleteTextView inputTv;
	private Context context;
	private View lvRl;
	private View mEmptyView;
	private MapAdapter adapter;
	private MapInfoBean mapInfoBean;


	public GetMapSearchView(Context context,
                            ListView searchTopLv, AutoCompleteTextView inputTv, View lvRl,
                            MapInfoBean mapInfoBean, List<Polygon> data, View mEmptyView, MapAdapter.OnAddressClickListener onAddressClickListener, boolean isFormType) {
		this.context = context;
		this.inputTv = inputTv;
		this.lvRl = lvRl;
		this.mapInfoBean = mapInfoBean;
        this.mEmptyView = mEmptyView;
        if (adapter == null) {
            adapter = new MapAdapter(context, 0);
            // The adapter keeps the polygons; onPoiSearched reads them back from it to decide
            // whether to sort.
            adapter.setPolygons(data, 1, isFormType);
            if (onAddressClickListener!=null){
                // The address-click listener is attached only when one is given.
                adapter.fromAddressManager(onAddressClickListener);
            }
            searchTopLv.setAdapter(adapter);
        }

		// From here on, every edit of the input triggers onTextChanged.
		inputTv.addTextChangedListener(this);// 添加文本输入框监听事件
	}

	/**
	 * 输入提示监听事件
	 */
	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		// The text is trimmed, so whitespace-only input starts no search. Every other change, on
		// each keystroke, starts a new one.
		String newText = charSequence.toString().trim();
		if (!AMapUtil.IsEmptyOrNullString(newText)) {
			doSearchQuery(newText);
		}
	}
	private PoiSearch poiSearch;

	@Override
	public void afterTextChanged(Editable editable) {

	}

	/**
	 * Most recent query; results from an older one are recognised by comparing against it.
	 */
	private PoiSearch.Query query;

	protected void doSearchQuery(String newText) {
		currentPage = 0;
		query = new PoiSearch.Query(newText, "", "");// 第一个参数表示查询关键字，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
		query.setPageSize(20);// 设置每页最多返回多少条poiitem
		query.setPageNum(currentPage);// 设置查询页码
		// Restricts results to the query's city.
		query.setCityLimit(true);
		poiSearch = new PoiSearch(context.getApplicationContext(), query);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();// 异步搜索
	}


	@Override
	public void onPoiSearched(PoiResult poiResult, int errorCode) {
		// The progress dialog is dismissed whenever results arrive, whether or not they are used.
		if (context instanceof GetMapAddressesActivity){
			((GetMapAddressesActivity) context).dissmissProgressDialog();
		}
		if (errorCode == 1000) {
			if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
				// For example, when typing "ab" then "abc", results for "ab" that arrive after the
				// "abc" search started do not match and are dropped.
				if (poiResult.getQuery().equals(query)) {// 是否是同一条
					this.poiResult = poiResult;
					List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					if (poiItems != null && poiItems.size() > 0) {
						List<MapInfoBean> listString = new ArrayList<>();
						for (int i = 0; i < poiItems.size(); i++) {
							Debug.d("nPoiSearched", "nPoiSearched poiResult2=" + poiItems.get(i).getAdCode());
							Debug.d("nPoiSearched", "nPoiSearched poiResult3=" + poiItems.get(i).getTitle());
							Debug.d("nPoiSearched", "nPoiSearched poiResult4=" + poiItems.get(i).getAdName());
							Debug.d("nPoiSearched", "nPoiSearched poiResult5=" + poiItems.get(i).getCityCode());
							Debug.d("nPoiSearched", "nPoiSearched poiResult6=" + poiItems.get(i).getSnippet());
							LatLonPoint latLonPoint = poiItems.get(i).getLatLonPoint();
							MapInfoBean mapBean = new MapInfoBean();
                            PoiItem poiItem = poiItems.get(i);
                            mapBean.setLatitude(latLonPoint.getLatitude());
                            mapBean.setLongitude(latLonPoint.getLongitude());
                            mapBean.setLocationAddress(poiItem.getTitle());
                            mapBean.setProvinceCode(poiItem.getProvinceCode());
                            mapBean.setProvince(poiItem.getProvinceName());
                            mapBean.setCityCode(poiItem.getCityCode());
                            mapBean.setCurrentCity(poiItem.getCityName());
                            mapBean.setRegionCode(poiItem.getAdCode());
                            mapBean.setSelectedRegionName(poiItem.getAdName());
                            mapBean.setLocationDetailAddress(poiItem.getSnippet()); //详细地址
                            // Each result carries the outer bean's point list, so later screens
                            // can reuse the delivery area.
                            mapBean.setaPointLatLngs(mapInfoBean.getaPointLatLngs());
                            listString.add(mapBean);
						}
						lvRl.setVisibility(View.VISIBLE);
						// Old rows are cleared before new ones are added, so the list never mixes
						// two searches.
						adapter.clear();
						// Results are reordered only when polygons exist; otherwise they keep the
						// service's order.
						if (adapter.getPolygons()!=null){
							List<MapInfoBean> a = sort(listString);
							adapter.addData(a);
						}else{
							adapter.addData(listString);
						}
						mEmptyView.setVisibility(View.GONE);
					} else {
						// An empty result also clears the old rows so stale places are not left
						// showing.
						adapter.clear();// 清除无效的结果
						mEmptyView.setVisibility(View.VISIBLE);
					}
				}
			} else {
				mEmptyView.setVisibility(View.VISIBLE);
			}
		} else {
			// A failed search shows only the numeric error code.
			ToastUtil.showToast(context, errorCode + "");
		}

	}

	/**
	 * 将落在配送区域内的结果排在前面
	 */
	private List<MapInfoBean> sort(List<MapInfoBean> data){
		// The reordering keeps the original order within each group. For example, with results A,
		// B, C and only C inside a polygon, the output is C, A, B.
		List<MapInfoBean> inList = new ArrayList<>();
		List<MapInfoBean> noList = new ArrayList<>();
		List<MapInfoBean> all = new ArrayList<>();
		for (int i = 0; i<data.size(); i++){
			// The break adds a place once, even when it lies inside several overlapping polygons.
			for (Polygon polygon:adapter.getPolygons()){
				LatLng b = new LatLng(data.get(i).getLatitude(), data.get(i).getLongitude());
				if (polygon.contains(b)){
					inList.add(data.get(i));
					break;
				}
			}
		}
		all.addAll(inList);
		for (int i = 0; i<data.size(); i++){
			// The second pass appends the places not already taken, keeping their original order.
			if (!all.contains(data.get(i))){
				all.add(data.get(i));
			}
		}
		return all;
	}

	@Override
	public void onPoiItemSearched(PoiItem poiItem, int i) {

	}
}
