/*
 * Fills each list row with a MapInfoBean's name and detail address, tests its coordinates against
 * the delivery polygons, and decides what a tap on the row does. getView stores the bean and an
 * inside flag as tags on the row view. The shared click listener reads them back to either return
 * the bean as an activity result or pass it to the registered listener. setPolygons replaces the
 * polygons and both flags together and redraws the list, so every row's flag is recomputed.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.MapInfoBean;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;

import java.util.List;

public class MapAdapter extends U1CityAdapter{
    private static final String TAG = "MapAdapter";
    /**
     * Null means no delivery area: every row then counts as inside, and the out-of-range label is
     * left untouched.
     */
    private List<Polygon> polygons;
    private Context context;
    private OnAddressClickListener listener;
    private LayoutInflater inflaters;
    /**
     * When 1, the first row gets the highlighted current-location prefix.
     */
    private int type;
    /**
     * Set through setPolygons; 0 lets rows be picked in GetMapAddressesActivity even when they are
     * outside the polygons.
     */
    private int mViewType;
    private boolean fromDetail;

    public List<Polygon> getPolygons() {
        return polygons;
    }
    public void setPolygons(List<Polygon> polygons,int viewType,boolean fromDetail) {
        this.polygons = polygons;
        this.mViewType=viewType;
        this.fromDetail=fromDetail;
        notifyDataSetChanged();
    }
    public void fromAddressManager(OnAddressClickListener lis){
        this.listener=lis;
    }

    public MapAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       MapInfoBean bean = (MapInfoBean) getItem(position);
        // Only a fresh row is inflated; recycled rows keep their layout and are rebound below.
        if (convertView == null) {
            inflaters = LayoutInflater.from(parent.getContext());
            convertView = inflaters.inflate(R.layout.item_search_value, null);
        }

        TextView nameTv = ViewHolder.get(convertView, R.id.poi_field_id);//位置名称
        TextView dispatchingTv = ViewHolder.get(convertView, R.id.dispatching);//配送范围外
        TextView addressTv = ViewHolder.get(convertView, R.id.poi_value_id);//位置详细地址
        View itemRl = ViewHolder.get(convertView, R.id.item_search_value_rl);//列表项

        // The tags carry the bean and its inside flag to itemOnclick, which has no position of its
        // own.
        itemRl.setTag(R.id.tag_position,bean);//传递对象数据
        itemRl.setOnClickListener(itemOnclick);


        if (position == 0 && type == 1) {
            SpannableStringBuilder sb = new SpannableStringBuilder("[当前]  " + bean.getLocationAddress());
            // The span covers indexes 0 to 4, which are exactly the four characters of the
            // bracketed prefix.
            nameTv.setText(SpannableStringUtil.getColoredText(sb, context.getResources().getColor(R.color.main_color), 0, 4));
        } else {
            StringUtils.setText(nameTv,bean.getLocationAddress());
        }

        LatLng b = new LatLng(bean.getLatitude(), bean.getLongitude());
        boolean  in=false;
        // A row is inside when its point falls in any polygon; the loop stops at the first match.
        if (getPolygons()!=null){
            for (Polygon polygon : getPolygons()) {
                if (polygon.contains(b)){
                    in=true;
                    break;
                }
            }

            if (in){
                dispatchingTv.setVisibility(View.GONE);
            }else {
                dispatchingTv.setVisibility(View.VISIBLE);
            }
        }

        // Without polygons nothing is filtered, so the stored flag is forced to true and taps are
        // accepted.
        if (getPolygons()==null){
            in=true;
        }
        itemRl.setTag(R.id.indexTag,in);//传递状态数据


        StringUtils.setText(addressTv,bean.getLocationDetailAddress());
        return convertView;
    }

    View.OnClickListener itemOnclick =new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            MapInfoBean beanList = (MapInfoBean) v.getTag(R.id.tag_position);
            boolean in = (boolean) v.getTag(R.id.indexTag);
           // In GetMapAddressesActivity a row is accepted if it is inside or mViewType is 0.
           // fromDetail then chooses between finishing with the bean as result code 111 and
           // handing it to the listener.
           if (context instanceof GetMapAddressesActivity){
               if (in || mViewType==0) {
                   if (fromDetail) {
                       Intent intent = new Intent();
                       intent.putExtra("mapList", beanList);
                       ((BaseActivity) context).setResult(111, intent);
                       ((BaseActivity) context).finishAnimation();
                   }else{
                       if (listener!=null){
                           listener.onAddressclick(beanList);
                       }
                   }
               }
           }else {
               // Any other host only receives taps on rows inside the polygons.
               if (listener!=null && in){
                   listener.onAddressclick(beanList);
               }
           }
        }
    };

    public interface OnAddressClickListener{
        void onAddressclick(MapInfoBean bean);
    }

}
