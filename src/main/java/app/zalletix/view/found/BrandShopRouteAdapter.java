/*
 * Fills list rows describing route options: a path summary, the duration in whole minutes and the
 * distance in kilometres with two decimals. Type 1 labels the distance as walking and numbers each
 * route; other types show the plain distance and no index.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.RouteInfoBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class BrandShopRouteAdapter extends U1CityAdapter<RouteInfoBean> {
	/**
	 * 1 selects walking labels and route numbers; any other value gives a plain distance and an
	 * empty index.
	 */
	private int type = 1;
	public BrandShopRouteAdapter(Context context,
			List<RouteInfoBean> models,int type) {
		super(context, models);
		this.type = type;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RouteInfoBean model = getItem(position);
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_brand_shop_route_item, null);
		}
		if(model != null){
			TextView tvPath = ViewHolder.get(convertView, R.id.tv_path);
			TextView tvDuration = ViewHolder.get(convertView, R.id.tv_duration);
			TextView tvDistance = ViewHolder.get(convertView, R.id.tv_distance);
			TextView tvRouteIndex = ViewHolder.get(convertView, R.id.tv_route_index);
			String path = model.getPath();
			// A path longer than 18 characters is cut to 18 characters followed by "...". A path
			// of 18 characters or fewer is shown as is; an empty one leaves the text blank.
			if(!StringUtils.isEmpty(path) && path.length() > 18){
				path = path.substring(0, 18) + "...";
				tvPath.setText(path);
			}else{
				tvPath.setText(StringUtils.isEmpty(path) ? "" : path);
			}
			float d = model.getDuration();
			float s = model.getDistance();
			// Treated as seconds: 150 becomes 2.5, and the int cast on the next line shows "2分钟",
			// since the fraction is dropped.
			float d1 = d/60.0f;
			// Treated as metres and shown in kilometres.
			float s1 = s/1000.0f;
			tvDuration.setText((int)d1 + "分钟");
			// Always two decimals and at least one integer digit: 1234 gives "1.23" and 500 gives
			// "0.50".
			DecimalFormat fnum = new DecimalFormat("##0.00");
		    String dd=fnum.format(s1);
			if(type == 1){
				tvDistance.setText("步行"+dd +"公里");
				// Routes are numbered from 1, so position 0 shows "线路1".
				tvRouteIndex.setText("线路"+(position+1));
			}else{
				tvDistance.setText(dd +"公里");
				tvRouteIndex.setText("");
			}
		}
		return convertView;
	}

}
