/*
 * Hosts the address list and drives MapAdapter. setData stores the polygons, the detail flag and
 * the listener. onRefresh later clears the adapter, loads the new beans (inside-first when
 * polygons exist) and hands the stored values to the adapter, so setData must come first for them
 * to apply. Until onCreateView has built the adapter, onRefresh does nothing.
 */
package app.zalletix.view.found;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.MapInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.sylarix.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MapsFragment extends BaseFragment {


    @Bind(R.id.fragment_map_lv)
    ListView mapValueLv;
    private MapAdapter mapAdapter;
    private List<Polygon> polygons;
    private boolean fromDetail;//跨页面传递数据
    private MapAdapter.OnAddressClickListener listener;
    private int mViewType;
    public MapsFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, null);
        ButterKnife.bind(this, view);
        initLv();
        return view;
    }


    /**
     * The adapter is created once and reused; a recreated view's list gets the adapter that
     * survived with the fragment.
     */
    private void initLv() {
        if (mapAdapter == null) {
            mapAdapter = new MapAdapter(getActivity(), 1);
        }
        mapValueLv.setAdapter(mapAdapter);
    }

    public void setData(List<Polygon> polygons, boolean fromDetail, MapAdapter.OnAddressClickListener lis){
        this.polygons=polygons;
        this.fromDetail=fromDetail;
        this.listener=lis;
        // A null polygon list selects view type 0, which makes MapAdapter accept taps on any row
        // in GetMapAddressesActivity.
        if (polygons==null){
            mViewType=0;
        }else {
            mViewType=1;
        }
    }

    public void onRefresh(List<MapInfoBean> beanList) {
        if (mapAdapter != null) {
            mapAdapter.clear();
            if (polygons != null) {
                List<MapInfoBean> a = sort(beanList);
                mapAdapter.addData(a);
            } else {
                mapAdapter.addData(beanList);
            }

            // Skipped when null, so a listener set by an earlier refresh stays on the adapter.
            if (listener!=null) {
                mapAdapter.fromAddressManager(listener);
            }

            // Called last because it triggers notifyDataSetChanged after the data and listener are
            // in place.
            mapAdapter.setPolygons(polygons,mViewType,fromDetail);

        }
    }

    /**
     * 列表排序：配送范围内的地址排在前面
     */
    private List<MapInfoBean> sort(List<MapInfoBean> data) {
        List<MapInfoBean> inList = new ArrayList<>();
        List<MapInfoBean> outList = new ArrayList<>();
        List<MapInfoBean> All = new ArrayList<>();

        // Items inside any polygon are collected in their original order; the break keeps an item
        // that lies in overlapping polygons from being added twice.
        for (int i=0;i<data.size();i++){
            for (Polygon polygon : polygons) {
                LatLng b = new LatLng(data.get(i).getLatitude(), data.get(i).getLongitude());
                if (polygon.contains(b)) {
                    inList.add(data.get(i));
                    break;
                }
            }
        }

        All.addAll(inList);

        // The remaining items follow in their original order; e.g. A out, B in, C out gives B, A,
        // C. The check uses equals, so an entry equal to one already placed is not added again.
        for (int i=0;i<data.size();i++){
            if (!All.contains(data.get(i))) {
                All.add(data.get(i));
            }
        }
        return All;
    }

    /**
     * This no-argument refresh does nothing here; data arrives through onRefresh(List).
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
