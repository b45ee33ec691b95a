/*
 * Renders the member activity list: each row shows a FoundActivityBean's image, title and
 * start-to-end time, with the dates cut to day precision by formatTime.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.FoundActivityBean;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;

/**
 *发现页 会员活动adapter
 */
public class MemberActivityAdapter extends U1CityAdapter<FoundActivityBean> {

    private DisplayImageOptions option = SimpleImageOption.create(R.drawable.list_loading_goods2);
    private Context context;

    public MemberActivityAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            // Inflated from the stored context only when no row is recycled.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_found_vip_activity,null);
        }
        ImageView activityBgView = (ImageView) ViewHolder.get(convertView,R.id.item_activity_bg_iv);
        TextView activityTitleView = (TextView)ViewHolder.get(convertView,R.id.found_activity_title_tv);
        TextView activityTimeView = (TextView)ViewHolder.get(convertView,R.id.found_activity_time_tv);
        // Reads the model straight from the adapter's list by position.
        FoundActivityBean foundActivityBean = this.getModels().get(position);
        WelreVioImageLoader.getInstance().loadImage(foundActivityBean.getItemWikipediaUrl(),R.drawable.list_loading_goods2,activityBgView);
        activityTitleView.setText(foundActivityBean.getItemWikipediaTitle());
        // Produces text such as 活动时间：2020.01.05 至 2020.02.01; a null time shows as an empty string
        // on its side.
        activityTimeView.setText("活动时间："+formatTime(foundActivityBean.getStartTime())+" 至 "+formatTime(foundActivityBean.getEndTime()));
        return convertView;
    }
    /**
     * Keeps the first 10 characters and swaps "-" for "."; e.g. "2020-01-05 10:00:00" becomes
     * "2020.01.05". Input shorter than 10 characters is kept whole, and null gives "".
     */
    private String formatTime(String originTime){
        if (originTime == null) {
            return "";
        }
        // Math.min keeps substring from throwing on strings shorter than 10 characters.
        String time = originTime.substring(0, Math.min(10, originTime.length()));
        return time.replace("-",".");
    }
}
