/*
 * Finds places near a chosen map point and passes them to a GetMapCategoryView. startSearch stores
 * the point and keyword, then doSearchQuery sends a 15-result search limited to a 50 km circle
 * around that point. onPoiSearched drops results from older queries and checks whether the first
 * place lies inside a delivery polygon, then labels centerTv to match. It converts every place to
 * a MapInfoBean and hands the list to getMapDat.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.MapInfoBean;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：地图选择地址查询
 */
public class GetMapTouchSearchView implements PoiSearch.OnPoiSearchListener {
	private PoiSearch poiSearch;
	private PoiSearch.Query query;
	private int currentPage = 0;
	/**
	 * Stays null until startSearch runs; doSearchQuery sends nothing while it is null.
	 */
	private LatLonPoint lp = null;
	private String keyWord = "";
	private Context context;
	private double latitude;
	private double longitude;
	private View mEmptyView;
	private GetMapCategoryView getMapCategoryView;
	private TextView centerTv;
	private List<Polygon> mPolygons;
	private MapInfoBean mapInfoBean;

	public GetMapTouchSearchView(GetMapAddressesActivity context,
                                 GetMapCategoryView getMapCategoryView, MapInfoBean mapInfoBean,
                                 List<Polygon> polygons, TextView centerTv) {
		this.context = context;
		this.centerTv = centerTv;
		mPolygons = polygons;
		// The empty view is looked up in the activity's own layout, so that layout must contain
		// bottom_empty_view.
		mEmptyView = context.findViewById(R.id.bottom_empty_view);
		this.getMapCategoryView = getMapCategoryView;
		this.mapInfoBean = mapInfoBean;
	}

	private static final int CODE_AMAP_SUCCESS = 1000;

	/**
	 * Each call replaces the point and keyword and starts a fresh search on page 0.
	 */
	public void startSearch(double latitude, double longitude, String key) {
		this.latitude = latitude;
		this.longitude = longitude;
		lp = new LatLonPoint(latitude, longitude);
		this.keyWord = key;
		doSearchQuery();
	}

	protected void doSearchQuery() {
		currentPage = 0;
		query = new PoiSearch.Query(keyWord, "", "");// 第一个参数表示查询关键字，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
		query.setPageSize(15);// 设置每页最多返回多少条poiitem
		query.setPageNum(currentPage);// 设置查询页码
		if (lp != null) {
			poiSearch = new PoiSearch(context.getApplicationContext(), query);
			poiSearch.setOnPoiSearchListener(this);
			// The radius is in metres: 50000 is 50 km around lp.
			poiSearch.setBound(new PoiSearch.SearchBound(lp, 50000, true));// 设置搜索区域为以lp点为圆心，其周围50000米范围
			poiSearch.searchPOIAsyn();// 异步搜索
		}
	}

	@Override
	public void onPoiItemSearched(PoiItem poiitem, int rcode) {

	}

	@Override
	public void onPoiSearched(PoiResult poiResult, int rcode) {
		// Failures are ignored without a message, and the empty view keeps its current state.
		if (rcode == CODE_AMAP_SUCCESS) {
			if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
				// A result is used only if its query equals the latest one, so a slow response to
				// an earlier point cannot replace newer results.
				if (poiResult.getQuery().equals(query)) {// 是否是同一条
					List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					if (poiItems != null && poiItems.size() > 0) {
						List<MapInfoBean> listString = new ArrayList<MapInfoBean>();
						for (int i = 0; i < poiItems.size(); i++) {
							// Only the first, nearest-listed place decides the label. With no
							// polygons the label is left unchanged.
							if (i == 0&&mPolygons!=null) {
								boolean in = false;
								for (Polygon polygon:mPolygons){
									if (polygon.contains(new LatLng(poiItems.get(i).getLatLonPoint().getLatitude(),poiItems.get(i).getLatLonPoint().getLongitude()))){
										in = true;
										break;
									}
								}
								String addressStr = "当前位置";
								if (in){
									centerTv.setText(addressStr);
								}else{
									// Outside every polygon, an underlined coloured note is
									// appended and rendered through Html.fromHtml.
									addressStr = addressStr+"<u><font color=\"#2294fe\">(不在配送范围)</font></u>";
									centerTv.setText(Html.fromHtml(addressStr));
								}
								centerTv.setVisibility(View.VISIBLE);
							}
							LatLonPoint latLonPoint = poiItems.get(i).getLatLonPoint();
							MapInfoBean mapBean = new MapInfoBean();
							PoiItem poiItem = poiItems.get(i);
							mapBean.setLatitude(latLonPoint.getLatitude());
							mapBean.setLongitude(latLonPoint.getLongitude());
							mapBean.setLocationAddress(poiItem.getTitle()); // 地址
							// Each result carries the outer bean's point list.
							mapBean.setLatLngs(mapInfoBean.getLatLngs());
							mapBean.setProvince(poiItem.getProvinceName());
							mapBean.setProvinceCode(poiItem.getProvinceCode());
							mapBean.setCurrentCity(poiItem.getCityName());
							mapBean.setCityCode(poiItem.getCityCode());
							mapBean.setRegionCode(poiItem.getAdCode());
							mapBean.setSelectedRegionName(poiItem.getAdName());
							mapBean.setLocationDetailAddress(poiItem.getSnippet()); //详细地址
							listString.add(mapBean);
						}
						mEmptyView.setVisibility(View.GONE);
						// The whole converted list goes to the category view in one call, in the
						// service's order.
						getMapCategoryView.getMapDat(listString);
					} else {
						mEmptyView.setVisibility(View.VISIBLE);
					}
				}
			} else {
				mEmptyView.setVisibility(View.VISIBLE);
			}
		}
	}

}
