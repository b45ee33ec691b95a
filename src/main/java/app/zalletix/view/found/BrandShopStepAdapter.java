/*
 * Fills list rows for the steps of one route, each showing an icon chosen by the step's route type
 * and the step's description. Rows are recycled through convertView, and their child views are
 * found through ViewHolder.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.StepInfoBean;

import com.sylarix.module.util.ViewHolder;

import java.util.List;

public class BrandShopStepAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<StepInfoBean> steps;
	private int type = 1;
	public BrandShopStepAdapter(Context context,List<StepInfoBean> steps,int type){
		inflater = LayoutInflater.from(context);
		this.steps = steps;
		this.type = type;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so getItem is never reached for it.
		return steps==null?0:steps.size();
	}

	@Override
	public StepInfoBean getItem(int position) {
		return steps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StepInfoBean model = getItem(position);
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_brand_shop_step_item, null);
		}
		if(model != null){
			ImageView ivStepPic = ViewHolder.get(convertView, R.id.iv_step_pic);
			TextView tvStepDetail = ViewHolder.get(convertView, R.id.tv_step_detail);
			// Type 1 shows the bus icon, 2 the drive icon, and any other value the walking icon.
			int rt = model.getRouteType();
			if(rt == 1){
				ivStepPic.setBackgroundResource(R.drawable.map_route_line_bus);
			}else if(rt == 2){
				ivStepPic.setBackgroundResource(R.drawable.map_route_line_drive);
			}else{
				ivStepPic.setBackgroundResource(R.drawable.map_route_line_walk);
			}
			tvStepDetail.setText(model.getRouteDes());
		}
		return convertView;
	}

}
